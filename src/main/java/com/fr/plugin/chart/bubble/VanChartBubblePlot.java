/*
 * Builds bubble-chart glyphs from chart data and stores the plot's one extra setting, forceBubble.
 * With the flag clear, incoming data is converted to bubble form, and each point takes its x as
 * its category name, its y as its value and a size. With it set, normal category/series/value data
 * is read and no size is assigned, isHaveAxis and isSupportZoomCategoryAxis report false, and
 * labels and tooltips use the plain attribute classes instead of the scatter ones.
 * getDiffInfoFromChartData is the one switch that hides from addSeriesByIndex which data shape is
 * in use. The flag is written as a child XML tag after the parent's output, read back with false
 * as its default, and takes part in equals and clone.
 */
package com.fr.plugin.chart.bubble;

import com.fr.base.Utils;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.ChartFunctionProcessor;
import com.fr.chart.base.DataSeriesCondition;
import com.fr.chart.chartattr.ChartXMLUtils;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartdata.BubbleChartData;
import com.fr.chart.chartdata.NormalChartData;
import com.fr.chart.chartdata.TopChartData;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrLabelDetail;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.AttrTooltipContent;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.scatter.VanChartScatterPlot;
import com.fr.plugin.chart.scatter.attr.ScatterAttrLabel;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class VanChartBubblePlot extends VanChartScatterPlot {
    /**
     * Returned by getPlotID.
     */
    public final static String VAN_CHART_BUBBLE_PLOT_ID = "VanChartBubblePlot";

    /**
     * False by default, so a plot built with the no-argument constructor behaves as a plain bubble
     * plot.
     */
    private boolean forceBubble = false;

    public boolean isForceBubble() {
        return forceBubble;
    }

	public void setForceBubble(boolean forceBubble) {
		this.forceBubble = forceBubble;
	}

	public VanChartBubblePlot() {
    }

    public VanChartBubblePlot(boolean isForceBubble) {
        this.forceBubble = isForceBubble;
    }

    public PlotGlyph createPlotGlyph(ChartData data) {
        VanChartBubblePlotGlyph plotGlyph = new VanChartBubblePlotGlyph();
        // The glyph gets the flag before install4PlotGlyph and installAxisGlyph run, so it is
        // already set while they fill it.
        plotGlyph.setForceBubble(isForceBubble());

        install4PlotGlyph(plotGlyph, data);
        installAxisGlyph(plotGlyph, data);
        return plotGlyph;
    }



    @Override
    protected void addSeries2PlotGlyph(PlotGlyph plotGlyph, ChartData data) {
        // 强制气泡图时不处理气泡图数据
        if (isForceBubble() && data instanceof BubbleChartData) {
            // In forced mode every later read casts the data to NormalChartData, so bubble-shaped
            // data is dropped here and no series are added.
            return;
        }
		// Outside forced mode the data is converted first, because the readers below cast it to
		// BubbleChartData.
		addSeriesByIndex(plotGlyph, isForceBubble() ? data : ChartXMLUtils.chartData4Bubble(data));
		// Runs only after all series and points have been added to the glyph.
		dealDataSeriesAndPointOtherAttr(plotGlyph);
    }

    @Override
    protected void dealDataPointCustomCondition(VanChartDataPoint dataPoint, ConditionCollection conditionCollection,
                                                VanChartDataSeries dataSeries) {
        dealDataPointAttrBackgroundCustomCondition(dataPoint, conditionCollection, dataSeries);
        dealDataPointAttrLabelCustomCondition(dataPoint, conditionCollection);
        dealDataPointAttrTooltipCustomCondition(dataPoint, conditionCollection);
        // Must follow the series-level handling, since it compares each point's bubble attribute
        // with the one already stored on its series.
        dealDataPointAttrBubbleCustomCondition(dataPoint, conditionCollection, dataSeries);
        dealDataPointAttrAlphaCustomCondition(dataPoint, conditionCollection);
    }

    @Override
    protected void dealDataSeriesCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dealDataSeriesAttrBackgroundCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrBubbleCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrAlphaCustomCondition(dataSeries, conditionCollection);
    }

    /**
     * Names the item that getDiffInfoFromChartData fetches, so a single method covers both data
     * shapes.
     */
    private enum Diff {
        SERIES_COUNT(0), SERIES_PRESENT_LABEL(1), CATEGORY_PRESENT_LABEL(2), VALUE(3);
        private int index;

        Diff(int index) {
            this.index = index;
        }
    }

    protected void addSeriesByIndex(PlotGlyph plotGlyph, ChartData data) {
        // Both data shapes are read as TopChartData here to get the category count that bounds the
        // inner loop.
        TopChartData chartData = (TopChartData) data;

        // For SERIES_COUNT the two index arguments are not read, so -1 is passed for both.
        int seriesCount = GeneralUtils.objectToNumber(getDiffInfoFromChartData(data, Diff.SERIES_COUNT, -1, -1)).intValue();
        for (int i = 0; i < seriesCount; i++) {
            DataSeries dataSeries = createDataSeries(i);
            // 系列
            Object seriesName = getDiffInfoFromChartData(data, Diff.SERIES_PRESENT_LABEL, i, -1);
            dataSeries.setSeriesName(Utils.objectToString(seriesName));
            plotGlyph.addSeries(dataSeries);

            for (int j = 0; j < chartData.getCategoryLabelCount(); j++) {
                // createDataPoint is overridden below to return VanChartBubbleDataPoint, which is
                // what makes this cast hold.
                VanChartBubbleDataPoint dataPoint = (VanChartBubbleDataPoint)createDataPoint();
                dataPoint.setCategoryIndex(j);
                dataPoint.setSeriesIndex(i);
                double dataValue = 0.0;
                if (i < seriesCount && j < chartData.getCategoryLabelCount()) {
                    // 值
                    Number value = (Number) getDiffInfoFromChartData(data, Diff.VALUE, i, j);
                    // A missing value becomes 0.0 and is flagged. For example, a null at series 1,
                    // category 4 gives value 0.0 with valueIsNull set, so it can be told apart
                    // from a real zero.
                    dataValue = (value == null) ? 0.0 : value.doubleValue();
                    if (value == null) {
                        dataPoint.setValueIsNull(true);
                    }
                    dataPoint.setValue(dataValue);

                    if (!isForceBubble()) {
                        // Size is read only for bubble data. In forced mode the point's size value
                        // is never set here.
                        Number size = ((BubbleChartData) data).getSize(i, j);
                        dataValue = (size == null) ? 0.0 : size.doubleValue();
                        if (size == null) {
                            dataPoint.setSizeIsNull(true);
                        }
                        dataPoint.setSizeValue(dataValue);
                    }
                    dataPoint.setForceBubble(isForceBubble());
                }
                // 类别
                if (j < chartData.getCategoryLabelCount()) {
                    // In bubble mode this is the x value of point (i, j), so points in one series
                    // can each have a different category name. In forced mode it is the shared
                    // category label j.
                    Object categoryName = getDiffInfoFromChartData(data, Diff.CATEGORY_PRESENT_LABEL, i, j);
                    dataPoint.setCategoryName(Utils.objectToString(categoryName));
                    dataPoint.setCategoryOriginalName(Utils.objectToString(categoryName));
                }
                // 系列
                if (i < seriesCount) {
                    // seriesName was read once per series above and is reused for every point in
                    // it.
                    dataPoint.setSeriesName(Utils.objectToString(seriesName));
                    dataPoint.setSeriesOriginalName(Utils.objectToString(seriesName));
                }
                dataSeries.addDataPoint(dataPoint);
            }
        }
    }

    /**
     * Casts the data by mode: NormalChartData when forced, BubbleChartData otherwise. Any data of
     * the wrong shape fails the cast. The default branch returns null.
     */
    private Object getDiffInfoFromChartData(ChartData data, Diff diffIndex, int i, int j) {
        switch (diffIndex) {
            case SERIES_COUNT:
                // 系列数量 强制气泡图是normal, 其他的是bubble
                return (isForceBubble() ? ((NormalChartData) data).getSeriesCount() : ((BubbleChartData) data).getItemCount());
            case SERIES_PRESENT_LABEL:
                // 系列名
                return (isForceBubble() ? ((NormalChartData) data).getSeriesPresentLabel(i) : ((BubbleChartData) data).getItems()[i]);
            case CATEGORY_PRESENT_LABEL:
                // 类别名
                return (isForceBubble() ? data.getCategoryPresentLabel(j) : ((BubbleChartData) data).getX(i, j));
            case VALUE:
                // value
                return (isForceBubble() ? ((NormalChartData) data).getValueAt(i, j) : ((BubbleChartData) data).getY(i, j));
            default:
                return null;
        }
    }

    /**
     * Stores the series' bubble condition on the series, possibly null. Point-level handling reads
     * it back later.
     */
    protected void dealDataSeriesAttrBubbleCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        // 系列下属气泡的属性
        VanChartAttrBubble attrBubble = (VanChartAttrBubble) conditionCollection
                .getCustomDataSeriesCondition(VanChartAttrBubble.class, dataSeries);
        dataSeries.setAttrBubble(attrBubble);
    }

    /**
     * A point keeps its own bubble attribute only when one exists and differs from its series'
     * attribute. An equal one leaves the point's attribute null, so its JSON does not repeat the
     * series setting.
     */
    private void dealDataPointAttrBubbleCustomCondition(VanChartDataPoint dataPoint, ConditionCollection conditionCollection, VanChartDataSeries dataSeries) {
        VanChartBubbleDataPoint bubble = (VanChartBubbleDataPoint)dataPoint;
        // 点下属气泡的属性
        VanChartAttrBubble attrBubble = (VanChartAttrBubble) conditionCollection
                .getCustomDataSeriesCondition(VanChartAttrBubble.class, dataPoint);
        VanChartAttrBubble seriesAttrBubble = dataSeries.getAttrBubble();
        if (attrBubble != null && !ComparatorUtils.equals(seriesAttrBubble, attrBubble)) {
            bubble.setAttrBubble(attrBubble);
        }
    }

    @Override
    public String getPlotID() {
        return VAN_CHART_BUBBLE_PLOT_ID;
    }

    public boolean matchPlotType(Plot plot) {
        return plot instanceof VanChartBubblePlot;
    }

    @Override
    public FunctionProcessor getFunctionToRecord() {
        return ChartFunctionProcessor.BUBBLE_VAN_CHART;
    }

    public String getPlotName() {
        return Inter.getLocText("Plugin-ChartF_NewBubble");
    }

    @Override
    public boolean equals(Object o) {
        // Two bubble plots with equal parent state still differ when one is forced and the other
        // is not.
        return o instanceof VanChartBubblePlot && super.equals(o) && ComparatorUtils.equals(((VanChartBubblePlot) o).isForceBubble(), isForceBubble());
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        VanChartBubblePlot plot = (VanChartBubblePlot) super.clone();
        // Copies the flag onto the clone explicitly after the parent's clone.
        plot.setForceBubble(isForceBubble());
        return plot;
    }

    protected void readPlotXML(XMLableReader reader) {
        super.readPlotXML(reader);
        // Reads the flag only from a child tag named VanChartBubblePlotAttr. If the tag is absent
        // the flag stays as it was, and if the attribute is absent it reads as false.
        if (reader.isChildNode() && reader.getTagName().equals("VanChartBubblePlotAttr")) {
            setForceBubble(reader.getAttrAsBoolean("forceBubble", false));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // Writes the tag after the parent's XML, which readPlotXML picks up when it meets it as a
        // child node.
        writer.startTAG("VanChartBubblePlotAttr")
                .attr("forceBubble", isForceBubble())
                .end();
    }

    @Override
    public DataSeriesCondition getAttrLabelFromConditionCollection() {
        ConditionCollection conditionCollection = getConditionCollection();
        // Picks the default label class by mode, matching the class used for point labels below.
        ConditionAttr condition = conditionCollection.getDefaultAttr();
        if (isForceBubble()) {
            return condition.getExisted(AttrLabel.class);
        } else {
            return condition.getExisted(ScatterAttrLabel.class);
        }
    }

    @Override
    public DataSeriesCondition getAttrTooltipFromConditionCollection() {
        ConditionCollection conditionCollection = getConditionCollection();
        ConditionAttr condition = conditionCollection.getDefaultAttr();
        if (isForceBubble()) {
            return condition.getExisted(AttrTooltip.class);
        } else {
            return condition.getExisted(ScatterAttrTooltip.class);
        }
    }

    @Override
    protected void dealDataPointAttrLabelCustomCondition(VanChartDataPoint dataPoint, ConditionCollection conditionCollection) {
        if (isForceBubble()) {
            // Point labels must be looked up with the same class as the default label, so the
            // lookup class switches with the flag.
            dataPoint.setLabel((AttrLabel) conditionCollection.getCustomDataSeriesCondition(AttrLabel.class, dataPoint));
        } else {
            dataPoint.setLabel((ScatterAttrLabel) conditionCollection.getCustomDataSeriesCondition(ScatterAttrLabel.class, dataPoint));
        }
    }

    @Override
    protected void dealDataPointAttrTooltipCustomCondition(VanChartDataPoint dataPoint, ConditionCollection conditionCollection) {
        if (isForceBubble()) {
            dataPoint.setTooltip((AttrTooltip) conditionCollection.getCustomDataSeriesCondition(AttrTooltip.class, dataPoint));
        } else {
            dataPoint.setTooltip((ScatterAttrTooltip) conditionCollection.getCustomDataSeriesCondition(ScatterAttrTooltip.class, dataPoint));
        }
    }

	@Override
    public boolean isSupportZoomCategoryAxis() {
        // Category-axis zoom is reported as supported only outside forced mode.
        return !forceBubble;
    }

    @Override
    protected DataPoint createDataPoint() {
        return new VanChartBubbleDataPoint();
    }

    @Override
    public AttrTooltip getDefaultAttrTooltip() {
        if (isForceBubble()) {
            // In forced mode the default tooltip shows category, value and series but not percent.
            AttrTooltip tooltip = new AttrTooltip();
            AttrTooltipContent content = tooltip.getContent();
            content.getCategoryFormat().setEnable(true);
            content.getValueFormat().setEnable(true);
            content.getPercentFormat().setEnable(false);
            content.getSeriesFormat().setEnable(true);
            return tooltip;
        } else {
            return super.getDefaultAttrTooltip();
        }
    }

    @Override
    public AttrLabel getDefaultAttrLabel() {
        if (isForceBubble()) {
            // In forced mode the default label shows only the series name.
            AttrLabel label = new AttrLabel();
            AttrLabelDetail detail = label.getAttrLabelDetail();
            detail.getContent().getCategoryFormat().setEnable(false);
            detail.getContent().getValueFormat().setEnable(false);
            detail.getContent().getPercentFormat().setEnable(false);
            detail.getContent().getSeriesFormat().setEnable(true);
            return label;
        } else {
            return super.getDefaultAttrLabel();
        }
    }

    @Override
    public boolean isHaveAxis() {
        return !forceBubble;
    }

    /**
     * Default x values for two bubble series of ten points each. They pair index by index with
     * Y_VALUE and Z_VALUE.
     */
    private static final String[][] X_VALUE = new String[][]{
            {"157.93", "134.56", "102.10", "179.98", "30.62", "80.94", "22.58", "62.90", "70.86", "78.06"},
            {"36.37", "113.45", "110.07", "171.80", "146.70", "33.54", "57.55", "31.47", "35.29", "67.29"}
    };
    private static final String[][] Y_VALUE = new String[][]{
            {"160.68", "28.60", "96.92", "83.14", "129.47", "124.15", "32.36", "31.55", "71.36", "79.88"},
            {"152.59", "140.72", "177.82", "170.27", "159.00", "162.55", "54.41", "67.04", "81.10", "147.19"}
    };
    private static final String[][] Z_VALUE = new String[][]{
            {"-34.66", "-93.93", "39.39", "77.58", "92.53", "-18.55", "-52.03", "71.72", "-1.67", "-83.00"},
            {"5.20", "-26.66", "-46.43", "83.37", "64.34", "34.82", "-43.43", "89.76", "27.57", "6.09"}
    };
    /**
     * Two item names, one for each row of the X, Y and Z arrays.
     */
    private static final String[] X_ITEM = new String[]{"North", "South"};
    /**
     * Ten category labels, one for each column of FORCE_BUBBLE_VALUE.
     */
    private static final Object[] CATEGORY_VALUE = new Object[]{"16", "51", "60", "52", "24", "49", "50", "54", "60", "39"};
    /**
     * The localized data-series text with 1 and 2 appended, giving one name for each row of
     * FORCE_BUBBLE_VALUE.
     */
    private static final Object[] BUBBLE_SERIES_NAME = new Object[]{Inter.getLocText("FR-Chart-Data_Series")+"1", Inter.getLocText("FR-Chart-Data_Series")+"2"};
    private static final Object[][] FORCE_BUBBLE_VALUE = new Object[][]{
            {"-7.96", "41.86", "-74.58", "12.24", "17.10", "-43.69", "36.81", "-1.03", "54.81", "-21.59"},
            {"32.15", "-20.92", "65.04", "73.23", "2.86", "-41.71", "37.40", "-7.53", "15.14", "52.80"}
    };

    public ChartData defaultChartData() {
        // 气泡与普通图不同
        return (isForceBubble() ? new NormalChartData(CATEGORY_VALUE, BUBBLE_SERIES_NAME, FORCE_BUBBLE_VALUE) : new BubbleChartData(X_ITEM, X_VALUE, Y_VALUE, Z_VALUE));
    }
}
