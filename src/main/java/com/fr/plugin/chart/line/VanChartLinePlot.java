/*
 * Turns chart data into a line plot glyph and keeps the plot's x and y axis lists.
 * install4PlotGlyph hands the glyph the plot, its condition collection and its data processor, and
 * only then lets subclasses add series through addSeries2PlotGlyph. Those subclasses resolve
 * colours, markers, lines and alpha from the custom conditions with
 * dealDataSeriesAndPointOtherAttr. installAxisGlyph builds axis glyphs from the first axis of each
 * list and sizes them from the glyph's points. The axis lists round-trip through XML under the
 * XAxisList and YAxisList tags, are deep-copied on clone and are compared in equals.
 */
package com.fr.plugin.chart.line;

import com.fr.base.background.ColorBackground;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.AttrBackground;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.axis.VanChartAxis;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.glyph.VanChartDataSeriesWithAlpha;
import com.fr.plugin.chart.glyph.axis.VanChartBaseAxisGlyph;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Plot of points joined by lines on an x and a y axis. Builds the glyph: series and points from
 * the data, the default and custom conditions on each, then the axis glyphs and their ranges.
 */
public abstract class VanChartLinePlot extends VanChartPlot {

    /**
     * Raw lists of VanChartAxis; only the axis at index 0 of each list is used to build axis
     * glyphs here.
     */
    protected List xAxisList;
    protected List yAxisList;

    /**
     * initXYAxisList is overridable and runs during construction, so an override runs before the
     * subclass's own field initialisers.
     */
    public VanChartLinePlot() {
        initXYAxisList();
    }

    /**
     * Defaults are one fresh x axis and the y list the helper creates; reading XAxisList or
     * YAxisList from XML replaces them.
     */
    protected void initXYAxisList() {
        xAxisList = new ArrayList();
        xAxisList.add(new VanChartAxis());
        yAxisList = VanChartAttrHelper.createDefaultYAxisList();
    }

    /**
     * Precondition: xAxisList holds at least one axis, since get(0) throws on an empty list, such
     * as one read from an empty XAxisList tag.
     */
    public VanChartAxis getDefaultXAxis() {
        return (VanChartAxis) xAxisList.get(0);
    }

    /**
     * Same precondition for yAxisList.
     */
    public VanChartAxis getDefaultYAxis() {
        return (VanChartAxis) yAxisList.get(0);
    }

    /**
     * Hands the plot, its conditions and data processor to the glyph, then adds the series.
     */
    protected void install4PlotGlyph(PlotGlyph plotGlyph, ChartData chartData) {
        // The cast requires the glyph made for this plot to be a VanChartLinePlotGlyph.
        VanChartLinePlotGlyph glyph = (VanChartLinePlotGlyph) plotGlyph;
        glyph.setGeneralInfo(this);
        // The condition collection must be set before the series are added, because the glyph
        // reads its default marker, line, label and tooltip from it.
        glyph.setConditionCollection(getConditionCollection());
        glyph.setDataProcessor(getDataProcessor());
        addSeries2PlotGlyph(glyph, chartData);
        // The legend gets the glyph once its series are in place; a plot without a legend skips
        // this.
        if (getLegend() != null) {
            getLegend().setPlotGlyph(glyph);
        }
    }

    /**
     * Adds the series and points of the data to the glyph, then applies the conditions to them.
     */
    protected abstract void addSeries2PlotGlyph(PlotGlyph plotGlyph, ChartData chartData);

    /**
     * Applies the custom conditions to each series, then to each of its points, which also take
     * the series colour (its custom background, else the palette colour of its index).
     */
    protected void dealDataSeriesAndPointOtherAttr(PlotGlyph plotGlyph) {
        ConditionCollection conditionCollection = getConditionCollection();
        Color[] colors = ChartConstants.MAP_COLOR_ARRAY;
        for (int i = 0; i < plotGlyph.getSeriesSize(); i++) {
            VanChartDataSeries series = (VanChartDataSeries) plotGlyph.getSeries(i);
            // Series conditions come first so that a custom background found here already decides
            // seriesColor below.
            dealDataSeriesCustomCondition(series, conditionCollection);
            // The palette colour wraps by series index: if the palette has 8 colours, series index
            // 10 takes colours[2]. Only a custom ColorBackground replaces it; any other background
            // kind keeps the palette colour.
            Color seriesColor = colors[series.getSeriesIndex() % colors.length];
            if (series.getColor() != null && series.getColor().getSeriesBackground() instanceof ColorBackground) {
                seriesColor = ((ColorBackground) series.getColor().getSeriesBackground()).getColor();
            }
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartDataPoint point = (VanChartDataPoint) series.getDataPoint(j);
                // The point takes its series' alpha here, before dealDataPointOtherAttr runs; that
                // order is what lets a point's own custom alpha win.
                if (series instanceof VanChartDataSeriesWithAlpha && point instanceof VanChartLineDataPoint) {
                    ((VanChartLineDataPoint) point).setAlpha(((VanChartDataSeriesWithAlpha) series).getAlpha());
                }
                dealDataPointOtherAttr(point, true, conditionCollection, seriesColor, series);
            }
        }
    }

    /**
     * The default colour set here is the one the glyph's buildAxisMap paints the marker with,
     * ahead of the series line colour; the callers in this class always pass true.
     */
    protected void dealDataPointOtherAttr(VanChartDataPoint point, boolean useSeriesColor, ConditionCollection conditionCollection, Color seriesColor, VanChartDataSeries series) {
        if (useSeriesColor) {
            point.setDefaultColor(seriesColor);
        }
        dealDataPointAttrAlphaCustomCondition(point, conditionCollection);
    }

    /**
     * Background, marker, line, then alpha; a null lookup result leaves the series on the glyph's
     * default attributes, which the glyph falls back to when a series value is null.
     */
    protected void dealDataSeriesCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dealDataSeriesAttrBackgroundCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrMarkerCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrLineCustomCondition(dataSeries, conditionCollection);
        dealDataSeriesAttrAlphaCustomCondition(dataSeries, conditionCollection);
    }

    /**
     * Overwrites any earlier colour of the series, with null as well.
     */
    protected void dealDataSeriesAttrBackgroundCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dataSeries.setColor((AttrBackground) conditionCollection.getCustomDataSeriesCondition(AttrBackground.class, dataSeries));
    }

    /**
     * Trend lines are not drawn by this plot; hook for plots that give series a trend line.
     */
    protected void dealDataSeriesAttrTrendLineCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
    }

    protected void dealDataSeriesAttrMarkerCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dataSeries.setMarker((VanChartAttrMarker) conditionCollection.getCustomDataSeriesCondition(VanChartAttrMarker.class, dataSeries));
    }

    protected void dealDataSeriesAttrLineCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        dataSeries.setAttrLine((VanChartAttrLine) conditionCollection.getCustomDataSeriesCondition(VanChartAttrLine.class, dataSeries));
    }

    /**
     * Only series that carry alpha get it; other series are left unchanged.
     */
    protected void dealDataSeriesAttrAlphaCustomCondition(VanChartDataSeries dataSeries, ConditionCollection conditionCollection) {
        if (dataSeries instanceof VanChartDataSeriesWithAlpha) {
            ((VanChartDataSeriesWithAlpha) dataSeries).setAlpha((AttrAlpha) conditionCollection.getCustomDataSeriesCondition(AttrAlpha.class, dataSeries));
        }
    }

    /**
     * A custom alpha of the point replaces the one it took from its series.
     */
    protected void dealDataPointAttrAlphaCustomCondition(VanChartDataPoint dataPoint, ConditionCollection conditionCollection) {
        AttrAlpha alpha = (AttrAlpha) conditionCollection.getCustomDataSeriesCondition(AttrAlpha.class, dataPoint);
        if (alpha != null) {
            ((VanChartLineDataPoint) dataPoint).setAlpha(alpha);
        }
    }

    /**
     * Gives the glyph its axis glyphs: the x range from the points' x values, the y range from
     * the glyph's value hook. A plot without axes gets none.
     */
    protected void installAxisGlyph(PlotGlyph plotGlyph, ChartData chartData) {
        // A plot without axes leaves both axis glyphs null, and the glyph then places every point
        // at the centre of its bounds.
        if (!isHaveAxis()) {
            return;
        }
        VanChartLinePlotGlyph glyph = (VanChartLinePlotGlyph) plotGlyph;
        VanChartBaseAxisGlyph xAxisGlyph = new VanChartBaseAxisGlyph(true, getDefaultXAxis());
        // The scope starts inverted so the first x value becomes both min and max; for example,
        // series with x values 1..5 and 3..9 widen it to [1, 9]. If no displayed point has an x
        // value, the axis gets MAX_VALUE and -MAX_VALUE.
        double[] scope = new double[]{Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i < glyph.getSeriesSize(); i++) {
            scope = glyph.getSeriesMinMaxCateValue(glyph.getSeries(i), scope);
        }
        xAxisGlyph.initMinMaxValue(scope[0], scope[1]);
        // The y range comes from the glyph, which counts only displayed points that have a value.
        VanChartBaseAxisGlyph yAxisGlyph = new VanChartBaseAxisGlyph(false, getDefaultYAxis());
        glyph.initValueAxisGlyphMinMaxValue(VanChartBaseAxisGlyph.LEFT, yAxisGlyph);
        // The glyphs are set last, so the glyph's layout sees both of them with their ranges
        // already in place.
        glyph.setXAxisGlyph(xAxisGlyph);
        glyph.setYAxisGlyph(yAxisGlyph);
    }

    @Override
    protected void readPlotXML(XMLableReader reader) {
        // The superclass reads first; only child nodes are matched against the two axis tags, and
        // other tags are left to it.
        super.readPlotXML(reader);
        if (!reader.isChildNode()) {
            return;
        }
        // A list read here replaces the default list entirely, so the first axis in the tag
        // becomes the default axis.
        if ("XAxisList".equals(reader.getTagName())) {
            xAxisList = readAxisList(reader);
        } else if ("YAxisList".equals(reader.getTagName())) {
            yAxisList = readAxisList(reader);
        }
    }

    private static List readAxisList(XMLableReader reader) {
        final List list = new ArrayList();
        // Every child element of the list tag is read as a new VanChartAxis, kept in document
        // order.
        reader.readXMLObject(new XMLReadable() {
            @Override
            public void readXML(XMLableReader reader) {
                list.add(reader.readXMLObject(new VanChartAxis()));
            }
        });
        return list;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // These tag names must match the ones readPlotXML looks for, or a saved plot would reload
        // with the default axes.
        super.writeXML(writer);
        writeAxisList(writer, "XAxisList", xAxisList);
        writeAxisList(writer, "YAxisList", yAxisList);
    }

    private static void writeAxisList(XMLPrintWriter writer, String tag, List axisList) {
        writer.startTAG(tag);
        for (Object axis : axisList) {
            ((VanChartAxis) axis).writeXML(writer);
        }
        writer.end();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Axes are cloned one by one so the copy never shares VanChartAxis objects with this plot;
        // super.clone alone would leave both plots on the same lists.
        VanChartLinePlot plot = (VanChartLinePlot) super.clone();
        plot.xAxisList = cloneAxisList(xAxisList);
        plot.yAxisList = cloneAxisList(yAxisList);
        return plot;
    }

    private static List cloneAxisList(List axisList) throws CloneNotSupportedException {
        List list = new ArrayList();
        for (Object axis : axisList) {
            list.add(((VanChartAxis) axis).clone());
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        // Plots are equal only when the superclass agrees and both axis lists compare equal
        // through ComparatorUtils.
        return o instanceof VanChartLinePlot && super.equals(o)
                && ComparatorUtils.equals(((VanChartLinePlot) o).xAxisList, xAxisList)
                && ComparatorUtils.equals(((VanChartLinePlot) o).yAxisList, yAxisList);
    }

    /**
     * The axis lists are left out of the hash; plots equal here are also equal under super.equals,
     * so they share the inherited hash as long as it agrees with the inherited equals.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
