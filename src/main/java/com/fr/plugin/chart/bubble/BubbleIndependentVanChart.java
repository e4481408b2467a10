/*
 * Registers the bubble chart type and builds its three preset charts: a plain bubble on normal
 * data, a force-layout bubble, and a plain bubble on the large data model. Each preset goes
 * through createVanChartBubble. That method creates the plot, fills the plot's default condition
 * with tooltip, label, alpha, bubble, line and marker settings, hides axis decoration for the
 * force variant, wraps the plot in a VanChart and picks the legend type. The preset array is built
 * once when the class loads, and getChartTypes returns that same array.
 */
package com.fr.plugin.chart.bubble;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.chartdata.model.LargeDataModel;
import com.fr.base.chart.chartdata.model.NormalDataModel;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.axis.AxisTickLineType;
import com.fr.plugin.chart.attr.axis.VanChartAxis;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrLabelDetail;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.scatter.VanChartScatterLegend;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltipContent;
import com.fr.plugin.chart.vanchart.AbstractIndependentVanChartProvider;
import com.fr.plugin.chart.vanchart.VanChart;

public class BubbleIndependentVanChart extends AbstractIndependentVanChartProvider {

    /**
     * Index 0 is the plain bubble, 1 is the force bubble and 2 is the large-data plain bubble.
     */
    public static Chart[] BubbleVanChartTypes = new Chart[]{
        createVanChartBubble(new NormalDataModel(), false),
        createVanChartBubble(new NormalDataModel(), true),
        createVanChartBubble(new LargeDataModel(), false)
    };

    @Override
    public String getChartName() {
        return "Plugin-ChartF_NewBubble";
    }

    @Override
    public Chart[] getChartTypes() {
        return BubbleVanChartTypes;
    }

    /**
     * forceBubble selects the force-layout plot. dataProcessor is stored on the chart and later
     * decides the legend type.
     */
    private static Chart createVanChartBubble(DataProcessor dataProcessor, boolean forceBubble){
        VanChartBubblePlot plot = new VanChartBubblePlot(forceBubble);
        //初始化Bubble必须的一些特殊属性
        createDefaultPlotStyleAttr(plot);
        createDefaultCondition(plot);
        // This runs for every preset. The force branch then sets the main grid style of both axes
        // to 0.
        plot.getDefaultYAxis().setMainGridColor(VanChartAttrHelper.DEFAULT_MAIN_GRID_COLOR);

        if(plot.isForceBubble()){
            // 力学气泡图不显示网格线、刻度线、轴线和轴标签
            VanChartAxis xAxis = plot.getDefaultXAxis();
            xAxis.setMainGridStyle(0);
            xAxis.setMainTickLine(AxisTickLineType.TICK_LINE_NONE);
            xAxis.setAxisStyle(0);
            xAxis.setShowAxisLabel(false);

            VanChartAxis yAxis = plot.getDefaultYAxis();
            yAxis.setMainGridStyle(0);
            yAxis.setMainTickLine(AxisTickLineType.TICK_LINE_NONE);
            yAxis.setShowAxisLabel(false);
        }

        VanChart bubbleVanChart = new VanChart(plot);
        // Set before the legend branch below, because that branch tests this chart with
        // largeDataModel.
        bubbleVanChart.setDataProcessor(dataProcessor);

        // The cast assumes the bubble plot's legend is a VanChartScatterLegend. Any other legend
        // type throws ClassCastException.
        VanChartScatterLegend legend = (VanChartScatterLegend) plot.getLegend();
        if (VanChartAttrHelper.largeDataModel(bubbleVanChart)) {
            // The LargeDataModel preset therefore gets a gradual legend, and the two normal-data
            // presets get an ordinary one.
            legend.setLegendType(LegendType.GRADUAL);
        } else {
            legend.setLegendType(LegendType.ORDINARY);
        }

        return bubbleVanChart;
    }

    /**
     * Unlike the tooltip and label helpers, which add their attributes only when absent, this adds
     * the alpha, bubble, line and marker attributes without checking for existing ones.
     */
    private static void createDefaultCondition(VanChartBubblePlot plot) {
        ConditionAttr conditionAttr = plot.getConditionCollection().getDefaultAttr();
        createDefaultTooltipCondition(conditionAttr, plot);
        createDefaultAttrCondition4Force(conditionAttr, plot);
        AttrAlpha attrAlpha = new AttrAlpha();
        // Force bubbles are fully opaque (1), and plain bubbles are 70% opaque (0.7).
        attrAlpha.setAlpha(plot.isForceBubble() ? 1f : 0.7f);
        conditionAttr.addDataSeriesCondition(attrAlpha);
        // bubble 默认属性
        conditionAttr.addDataSeriesCondition(new VanChartAttrBubble());
        // 默认无线宽
        VanChartAttrLine attrLine = new VanChartAttrLine();
        attrLine.setLineWidth(0);
        conditionAttr.addDataSeriesCondition(attrLine);
        // 默认实心圆
        VanChartAttrMarker attrMarker = new VanChartAttrMarker();
        attrMarker.setMarkerType(MarkerType.MARKER_CIRCLE);
        conditionAttr.addDataSeriesCondition(attrMarker);
    }

    /**
     * Adds a default VanChartAttrBubble only when the condition has none yet.
     */
    private static void createDefaultAttrBubble(ConditionAttr conditionAttr, VanChartBubblePlot plot) {
        VanChartAttrBubble attrBubble = (VanChartAttrBubble) conditionAttr.getExisted(VanChartAttrBubble.class);
        if (attrBubble == null) {
            conditionAttr.addDataSeriesCondition(new VanChartAttrBubble());
        }
    }

    /**
     * Despite its name, this runs for every preset. It adds a label that shows only the series
     * name, and only when the condition has no AttrLabel yet. An existing label is left as it is.
     */
    protected static void createDefaultAttrCondition4Force(ConditionAttr conditionAttr, VanChartPlot plot){
        AttrLabel attrLabel = (AttrLabel) conditionAttr.getExisted(AttrLabel.class);
        if (attrLabel == null) {
            attrLabel = new AttrLabel();
            attrLabel.setEnable(true);
            AttrLabelDetail detail = attrLabel.getAttrLabelDetail();

            detail.getContent().getCategoryFormat().setEnable(false);
            detail.getContent().getValueFormat().setEnable(false);
            detail.getContent().getPercentFormat().setEnable(false);
            detail.getContent().getSeriesFormat().setEnable(true);

            conditionAttr.addDataSeriesCondition(attrLabel);
        }
    }

    /**
     * Sets up two tooltips, each only if absent. The general one shows series, category and value
     * but not percentage. The scatter one shows x, y, size and series.
     */
    protected static void createDefaultTooltipCondition(ConditionAttr conditionAttr, VanChartPlot plot) {

        // 常规Tool Tip
        AttrTooltip attrTooltip = (AttrTooltip) conditionAttr.getExisted(AttrTooltip.class);
        if (attrTooltip == null) {
            attrTooltip = new AttrTooltip();
            attrTooltip.getContent().getSeriesFormat().setEnable(true);
            attrTooltip.getContent().getCategoryFormat().setEnable(true);
            attrTooltip.getContent().getValueFormat().setEnable(true);
            attrTooltip.getContent().getPercentFormat().setEnable(false);

            conditionAttr.addDataSeriesCondition(attrTooltip);
        }

        // 散点 Tool Tip
        ScatterAttrTooltip scatterAttrTooltip = (ScatterAttrTooltip) conditionAttr.getExisted(ScatterAttrTooltip.class);
        if (scatterAttrTooltip == null) {
            scatterAttrTooltip = new ScatterAttrTooltip();
            // The cast relies on a ScatterAttrTooltip returning a ScatterAttrTooltipContent from
            // getContent.
            ScatterAttrTooltipContent attrTooltipContent = (ScatterAttrTooltipContent) scatterAttrTooltip.getContent();
            attrTooltipContent.getXFormat().setEnable(true);
            attrTooltipContent.getYFormat().setEnable(true);
            attrTooltipContent.getSizeFormat().setEnable(true);
            attrTooltipContent.getSeriesFormat().setEnable(true);

            conditionAttr.addDataSeriesCondition(scatterAttrTooltip);
        }
    }
}
