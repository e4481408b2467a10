/*
 * Builds the two default scatter chart templates, one on a normal data model and one on a large
 * data model, and returns them as this provider's chart types. For each template a scatter plot
 * gets default style attributes, a default series condition and a Y-axis main grid color. The plot
 * is then wrapped in a VanChart with its data processor. After that, the legend type is chosen
 * from the finished chart: a gradual legend for large data and an ordinary legend otherwise.
 */
package com.fr.plugin.chart.scatter;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.chartdata.model.LargeDataModel;
import com.fr.base.chart.chartdata.model.NormalDataModel;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.vanchart.AbstractIndependentVanChartProvider;
import com.fr.plugin.chart.vanchart.VanChart;

public class ScatterIndependentVanChart extends AbstractIndependentVanChartProvider {

    /**
     * Built once when the class loads: index 0 uses the normal model and index 1 uses the large
     * model. getChartTypes hands out this same array, so whatever is assigned here is what callers
     * receive.
     */
    public static Chart[] ScatterVanChartTypes = {
            createVanChartScatter(new NormalDataModel()),
            createVanChartScatter(new LargeDataModel())
    };

    @Override
    public String getChartName() {
        return "Plugin-ChartF_NewScatter";
    }

    @Override
    public Chart[] getChartTypes() {
        return ScatterVanChartTypes;
    }

    /**
     * The legend decision runs only after setDataProcessor, so it is made on the chart that
     * already holds the given model.
     */
    private static Chart createVanChartScatter(DataProcessor dataModel) {
        VanChartScatterPlot defaultPlot = new VanChartScatterPlot();

        createDefaultPlotStyleAttr(defaultPlot);
        createDefaultCondition(defaultPlot);
        defaultPlot.getDefaultYAxis().setMainGridColor(VanChartAttrHelper.DEFAULT_MAIN_GRID_COLOR);

        VanChart scatter = new VanChart(defaultPlot);
        scatter.setDataProcessor(dataModel);

        // The cast requires the scatter plot's legend to be a VanChartScatterLegend, or a
        // ClassCastException is thrown.
        VanChartScatterLegend legend = (VanChartScatterLegend) defaultPlot.getLegend();
        if (VanChartAttrHelper.largeDataModel(scatter)) {
            legend.setLegendType(LegendType.GRADUAL);
        } else {
            legend.setLegendType(LegendType.ORDINARY);
        }

        return scatter;
    }

    private static void createDefaultCondition(VanChartScatterPlot defaultPlot) {
        // Tooltip settings go on the plot's shared default condition first, and the marker, line
        // and alpha conditions are then appended to that same attribute.
        ConditionAttr attr = defaultPlot.getConditionCollection().getDefaultAttr();
        createDefaultTooltipCondition(attr, defaultPlot);
        // 不显示点
        VanChartAttrMarker markerAttr = new VanChartAttrMarker();
        markerAttr.setMarkerType(MarkerType.MARKER_NULL);
        attr.addDataSeriesCondition(markerAttr);
        // 没有线，默认透明度
        VanChartAttrLine attrLine = new VanChartAttrLine();
        attrLine.setLineWidth(0);
        attr.addDataSeriesCondition(attrLine);
        attr.addDataSeriesCondition(new AttrAlpha());
    }
}
