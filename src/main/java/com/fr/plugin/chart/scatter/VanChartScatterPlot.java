/*
 * Turns bubble-style chart data into a scatter chart by extending the line plot. Each item becomes
 * one series, and each category index becomes one point in it, carrying x, y and size values.
 * createPlotGlyph builds the glyph, installs its content and then the axes. addSeries2PlotGlyph
 * converts the data, adds all series and then applies the series-level and point-level custom
 * conditions. The class also supplies default tooltip and label settings and sample data, and it
 * forwards formula handling to the legend whenever that legend is a VanChartScatterLegend.
 */
package com.fr.plugin.chart.scatter;

import com.fr.base.Utils;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.AttrBackground;
import com.fr.chart.base.ChartFunctionProcessor;
import com.fr.chart.base.DataSeriesCondition;
import com.fr.chart.chartattr.ChartXMLUtils;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartdata.BubbleChartData;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.VanChartLegend;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.glyph.VanChartDataSeriesWithAlpha;
import com.fr.plugin.chart.line.VanChartLinePlot;
import com.fr.plugin.chart.scatter.attr.ScatterAttrLabel;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltipContent;
import com.fr.script.Calculator;
import com.fr.stable.fun.FunctionProcessor;

import java.awt.Color;
import java.util.List;

public class VanChartScatterPlot extends VanChartLinePlot {

    private static final long serialVersionUID = 6847988748828676249L;
    public final static String VAN_CHART_SCATTER_PLOT_ID = "VanChartScatterPlot";

    /**
     * Sample data for defaultChartData has two rows, one for each X_ITEM entry, with ten values
     * per row. X_VALUE[i][j], Y_VALUE[i][j] and Z_VALUE[i][j] together describe point j of series
     * i; the Z values include zero and a negative number.
     */
    private static final String[][] X_VALUE = new String[][]{
            {"12.5", "37.8", "37.8", "80.3", "56.0", "93.4", "110.0", "115.6", "120", "123.4"},
            {"17.5", "33.6", "40.8", "86.3", "50.0", "98.4", "10.0", "113.6", "120.4", "133.0"}};
    private static final String[][] Y_VALUE = new String[][]{
            {"59.0", "49.2", "63.0", "73.6", "59.0", "147.6", "99.8", "166.8", "100", "198.6"},
            {"65.6", "60.8", "80.7", "72.6", "88.8", "174.8", "106.4", "178.4", "92.0", "158.6"}};
    private static final String[][] Z_VALUE = new String[][]{
            {"60", "70.2", "67.8", "0", "54", "50.8", "87.3", "60.8", "-20", "30.2"},
            {"70", "80.2", "77.8", "62.8", "64", "0", "97.3", "70.8", "33.0", "40.2"}};
    private static final String[] X_ITEM = new String[]{"Female", "Male"};

    /**
     * The formula methods at the end of the class act on the legend only when it is a
     * VanChartScatterLegend, which this factory supplies.
     */
    protected VanChartLegend initLegend() {
        return new VanChartScatterLegend();
    }

    /**
     * 初始化x、y坐标轴列表
     */
    protected void initXYAxisList() {
        // The x axis comes from a scatter-specific creator, while the y axis list uses the default
        // creator.
        xAxisList = VanChartAttrHelper.createScatterXAxisList();
        yAxisList = VanChartAttrHelper.createDefaultYAxisList();
    }

    @Override
    public PlotGlyph createPlotGlyph(ChartData chartData) {
        VanChartScatterPlotGlyph plotGlyph = new VanChartScatterPlotGlyph();

        // The plot content is installed before the axis glyphs.
        install4PlotGlyph(plotGlyph, chartData);
        installAxisGlyph(plotGlyph, chartData);

        return plotGlyph;
    }

    protected void addSeries2PlotGlyph(PlotGlyph plotGlyph, ChartData chartData) {
        // The incoming data is read as bubble data so that each point can take its x, y and size
        // values.
        BubbleChartData bubbleChartData = ChartXMLUtils.chartData4Bubble(chartData);

        // The range 0 to getItemCount() turns every item into a series.
        addSeriesByIndex(0, bubbleChartData.getItemCount(), plotGlyph, bubbleChartData);
        dealDataSeriesAndPointOtherAttr(plotGlyph);
    }

    /**
     * Point-level custom conditions and the series default color are applied only when
     * useSeriesColor is true; otherwise this method leaves the point unchanged.
     */
    protected void dealDataPointOtherAttr(VanChartDataPoint point, boolean useSeriesColor, ConditionCollection conditionCollection, Color seriesColor, VanChartDataSeries series) {
        if (useSeriesColor) {
            dealDataPointCustomCondition(point, conditionCollection, series);
            point.setDefaultColor(seriesColor);
        }
    }

    protected void dealDataPointCustomCondition(VanChartDataPoint point, ConditionCollection conditionCollection, VanChartDataSeries dataSeries) {
        dealDataPointAttrLabelCustomCondition(point, conditionCollection);
        dealDataPointAttrTooltipCustomCondition(point, conditionCollection);
        dealDataPointAttrMarkerCustomCondition(point, conditionCollection, dataSeries);
        dealDataPointAttrBackgroundCustomCondition(point, conditionCollection, dataSeries);
        dealDataPointAttrAlphaCustomCondition(point, conditionCollection);
    }

    /**
     * A custom marker is stored only when a matching condition exists and differs from the series
     * marker, so otherwise the point keeps following the series. The cast relies on
     * createDataPoint producing VanChartScatterDataPoint instances.
     */
    protected void dealDataPointAttrMarkerCustomCondition(VanChartDataPoint point, ConditionCollection conditionCollection, VanChartDataSeries series) {
        VanChartAttrMarker attrMarker = (VanChartAttrMarker) conditionCollection.getCustomDataSeriesCondition(VanChartAttrMarker.class, point);
        VanChartAttrMarker seriesAttrMarker = series.getMarker();
        if (attrMarker != null && !ComparatorUtils.equals(attrMarker, seriesAttrMarker)) {
            ((VanChartScatterDataPoint) point).setAttrMarker(attrMarker);
        }
    }
    /**
     * Like the marker rule, the point color changes only when the condition's background differs
     * from the series color.
     */
    protected void dealDataPointAttrBackgroundCustomCondition(VanChartDataPoint point, ConditionCollection conditionCollection, VanChartDataSeries series) {
        AttrBackground background = (AttrBackground) conditionCollection.getCustomDataSeriesCondition(AttrBackground.class, point);
        AttrBackground seriesBack = series.getColor();
        if (background != null && !ComparatorUtils.equals(background, seriesBack)) {
            point.setColor(background);
        }
    }

    /**
     * The lookup result is assigned directly, so when no condition matches the point's label
     * becomes null.
     */
    protected void dealDataPointAttrLabelCustomCondition(VanChartDataPoint point, ConditionCollection conditionCollection) {
        point.setLabel((ScatterAttrLabel) conditionCollection.getCustomDataSeriesCondition(ScatterAttrLabel.class, point));
    }

    protected void dealDataPointAttrTooltipCustomCondition(VanChartDataPoint point, ConditionCollection conditionCollection) {
        point.setTooltip((ScatterAttrTooltip) conditionCollection.getCustomDataSeriesCondition(ScatterAttrTooltip.class, point));
    }

    /**
     * Series-level conditions run in a fixed order: background, trend line, marker, line, then
     * alpha.
     */
    @Override
    protected void dealDataSeriesCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dealDataSeriesAttrBackgroundCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrTrendLineCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrMarkerCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrLineCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrAlphaCustomCondition(dataSeries, conditionCollection);
    }

    /**
     * 加入数据
     */
    protected void addSeriesByIndex(int start, int end, PlotGlyph plotGlyph, ChartData chartData) {
        // Callers pass bubble data; addSeries2PlotGlyph converts it before calling this method.
        BubbleChartData newData = (BubbleChartData) chartData;
        // Null data gives a size of 0, so the loop below never runs and no series is added.
        int itemSize = newData == null ? 0 : newData.getItemCount();

        // Both the requested end and the real item count bound the loop. For example, start 0 and
        // end 5 with 2 items produce series 0 and 1 only.
        for (int i = start; i < end && i < itemSize; i++) {

            // Series indexes count from start, so with start 2, item 2 becomes series index 0.
            DataSeries dataseries = createDataSeries(i - start);
            dataseries.setSeriesName(Utils.objectToString(newData.getItems()[i]));
            plotGlyph.addSeries(dataseries);

            // Each category index j yields one point in this series.
            for (int j = 0; j < newData.getCategoryLabelCount(); j++) {
                VanChartScatterDataPoint dp = (VanChartScatterDataPoint) createDataPoint();
                dp.setCategoryIndex(j);

                // A null y leaves the stored value at 0 and sets valueIsNull, so the 0 can be told
                // apart from a real zero.
                double value = 0d;
                dp.setSeriesIndex(i - start);
                if (i < newData.getItemCount() && j < newData.getCategoryLabelCount()) {
                    Number y = newData.getY(i, j);
                    if (y != null) {
                        value = y.doubleValue();
                    } else {
                        dp.setValueIsNull(true);
                    }
                    dp.setValue(value);
                    // A missing size works the same way: sizeValue is 0 and sizeIsNull is set.
                    Number s = newData.getSize(i, j);
                    double sizeValue;
                    if (s != null) {
                        sizeValue = s.doubleValue();
                    } else {
                        dp.setSizeIsNull(true);
                        sizeValue = 0;
                    }

                    dp.setSizeValue(sizeValue);
                }

                if (j < newData.getCategoryLabelCount()) {
                    // The category name is this point's own x value, read per series, so two
                    // series can show different names at the same index j.
                    dp.setCategoryName(Utils.objectToString(newData.getX(i, j)));
                    dp.setCategoryOriginalName(Utils.objectToString(newData.getX(i, j)));
                }

                if (i < newData.getItemCount()) {
                    // Every point also copies the item name as its series name.
                    dp.setSeriesName(Utils.objectToString(newData.getItems()[i]));
                    dp.setSeriesOriginalName(Utils.objectToString(newData.getItems()[i]));
                }

                dataseries.addDataPoint(dp);
            }
        }
    }

    /**
     * This plot reports no data sheet support.
     */
    @Override
    public boolean isSupportDataSheet() {
        return false;
    }

    /**
     * The casts in addSeriesByIndex and dealDataPointAttrMarkerCustomCondition depend on this
     * factory returning scatter points.
     */
    protected DataPoint createDataPoint() {
        return new VanChartScatterDataPoint();
    }

    /**
     * Series are created with alpha support, which the alpha condition steps work on.
     */
    protected DataSeries createDataSeries(int index) {
        return new VanChartDataSeriesWithAlpha(index);
    }

    /**
     * 获取自己扩展的图的类型
     *
     * @return 图的类型
     */
    public String getPlotID() {
        return VAN_CHART_SCATTER_PLOT_ID;
    }

    /**
     * 默认数据点提示
     *
     * @return AttrTooltip 默认
     */
    public AttrTooltip getDefaultAttrTooltip() {
        // The default tooltip shows x, y, size and series name.
        ScatterAttrTooltip tooltip = new ScatterAttrTooltip();
        ScatterAttrTooltipContent content = (ScatterAttrTooltipContent) tooltip.getContent();
        content.getXFormat().setEnable(true);
        content.getYFormat().setEnable(true);
        content.getSizeFormat().setEnable(true);
        content.getSeriesFormat().setEnable(true);

        return tooltip;
    }

    public AttrLabel getDefaultAttrLabel() {
        // The default label shows x, y and size, but not the series name, unlike the default
        // tooltip.
        ScatterAttrLabel attrLabel = new ScatterAttrLabel();
        ScatterAttrTooltipContent content = (ScatterAttrTooltipContent) attrLabel.getAttrLabelDetail().getContent();
        content.getXFormat().setEnable(true);
        content.getYFormat().setEnable(true);
        content.getSizeFormat().setEnable(true);
        content.getSeriesFormat().setEnable(false);

        return attrLabel;
    }


    /**
     * Builds the two-series sample from the static arrays above.
     */
    public ChartData defaultChartData() {
        return new BubbleChartData(X_ITEM, X_VALUE, Y_VALUE, Z_VALUE);
    }

    /**
     * 获取函数处理器
     *
     * @return 返回函数处理器
     */
    public FunctionProcessor getFunctionToRecord() {
        // Returns the processor constant for this chart type.
        return ChartFunctionProcessor.XY_SCATTER_VAN_CHART;
    }

    /**
     * 接收
     *
     * @param plotClass Plot类
     * @return 如果能接收，返回true。
     */
    public boolean accept(Class<? extends Plot> plotClass) {
        // Only an exact class match is accepted; subclasses of this plot return false.
        return ComparatorUtils.equals(VanChartScatterPlot.class, plotClass);
    }

    /**
     * 返回Plot类型
     *
     * @return 名称
     */
    public String getPlotName() {
        // The display name is looked up in the localized text resources.
        return Inter.getLocText("Plugin-ChartF_NewScatter");
    }

    /**
     * This plot reports no support for a tooltip series type.
     */
    public boolean isSupportTooltipSeriesType() {
        return false;
    }

    /**
     * 获取ATTRLABEL 属性
     *
     * @return 返回属性
     */
    public DataSeriesCondition getAttrLabelFromConditionCollection() {
        // Reads the scatter label from the condition collection's default attributes rather than
        // the base label type.
        return this.getConditionCollection().getDefaultAttr().getExisted(ScatterAttrLabel.class);
    }

    /**
     * 获取 ATTRTOOLTIP属性
     *
     * @return 返回属性
     */
    public DataSeriesCondition getAttrTooltipFromConditionCollection() {
        // Reads the scatter tooltip from the default attributes in the same way.
        return this.getConditionCollection().getDefaultAttr().getExisted(ScatterAttrTooltip.class);
    }


    @Override
    public void dealFormula(Calculator cal) {
        // The superclass evaluates its formulas first, then the scatter legend evaluates its own
        // with the same calculator.
        super.dealFormula(cal);
        if (getLegend() != null && getLegend() instanceof VanChartScatterLegend) {
            ((VanChartScatterLegend) getLegend()).dealFormula(cal);
        }
    }

    @Override
    public void buidExecuteSequenceList(List ret, Calculator cal) {
        // The legend's entries are appended to ret after the superclass's entries.
        super.buidExecuteSequenceList(ret, cal);
        if (getLegend() != null && getLegend() instanceof VanChartScatterLegend) {
            ((VanChartScatterLegend) getLegend()).buidExecuteSequenceList(ret, cal);
        }
    }

    @Override
    public void modFormulaString(MOD_COLUMN_ROW mcr) {
        // Row and column changes are applied to the superclass formulas and then to the scatter
        // legend's formulas.
        super.modFormulaString(mcr);
        if (getLegend() != null && getLegend() instanceof VanChartScatterLegend) {
            ((VanChartScatterLegend) getLegend()).modFormulaString(mcr);
        }
    }

}
