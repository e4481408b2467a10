/*
 * Lays out, paints and serialises a line chart once the plot has handed it conditions, series and
 * axis glyphs. layoutDataSeriesGlyph first fits the axis glyphs into the bounds and creates each
 * point's label text. buildAxisMap then turns every displayed point into a marker glyph at its
 * axis coordinates with a placed label, and buildSingleAxisLines joins each series' points into a
 * path stored in lines. draw paints the axes, those paths and the point markers, while
 * toJSONObject writes the same series, defaults and axes as JSON. Attributes resolve from point to
 * series to the condition collection's defaults, so the collection must be set before any of these
 * run.
 */
package com.fr.plugin.chart.line;

import com.fr.base.background.ColorBackground;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.base.TextAttr;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.MarkerFactory;
import com.fr.chart.chartglyph.MarkerGlyph;
import com.fr.chart.chartglyph.Marker;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.chart.chartglyph.TextGlyph;
import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.general.Background;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.glyph.VanChartLineMarkerIcon;
import com.fr.plugin.chart.glyph.axis.VanChartBaseAxisGlyph;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import javax.swing.SwingConstants;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Glyph of a line plot: places each displayed point into the bounds through the x and y axis
 * glyphs, gives it a marker glyph and a label, joins the points of a series into a line where
 * the series has a line width, and writes the chart's JSON.
 */
public class VanChartLinePlotGlyph extends PlotGlyph {

    /**
     * The only key of the map buildAxisMap returns; all series share one pair of axes.
     */
    private static final String AXIS_KEY = "xAxis0-yAxis0";
    /**
     * Pixel gap between a marker and a label above it; multiples of it also pad the plot area.
     */
    private static final int LABEL_GAP = 2;
    /** Room left of and below the axes for their tick values. */
    private static final int AXIS_SPACE = 40;
    /**
     * Identity transform with antialiasing and fractional metrics, used only to measure label
     * text.
     */
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, true);

    /**
     * Cached by the getters below after the first non-null lookup.
     */
    protected AttrLabel defaultAttrLabel;
    protected AttrTooltip defaultAttrTooltip;

    private Plot generalInfo;
    private ConditionCollection conditionCollection;
    private DataProcessor dataProcessor;
    private VanChartBaseAxisGlyph xAxisGlyph;
    private VanChartBaseAxisGlyph yAxisGlyph;
    /**
     * Paths built during layout and painted by draw, one entry per series that draws a line.
     */
    private List<SeriesLine> lines = new ArrayList<SeriesLine>();

    public Plot getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(Plot generalInfo) {
        this.generalInfo = generalInfo;
    }

    public ConditionCollection getConditionCollection() {
        return conditionCollection;
    }

    public void setConditionCollection(ConditionCollection conditionCollection) {
        this.conditionCollection = conditionCollection;
    }

    public DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    public void setDataProcessor(DataProcessor dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    public void setXAxisGlyph(VanChartBaseAxisGlyph xAxisGlyph) {
        this.xAxisGlyph = xAxisGlyph;
    }

    public void setYAxisGlyph(VanChartBaseAxisGlyph yAxisGlyph) {
        this.yAxisGlyph = yAxisGlyph;
    }

    /**
     * Read fresh from the default attributes on each call; conditionCollection must already be
     * set, or this throws NullPointerException.
     */
    public VanChartAttrMarker getDefaultAttrMarker() {
        return (VanChartAttrMarker) conditionCollection.getDefaultAttr().getExisted(VanChartAttrMarker.class);
    }

    public AttrAlpha getDefaultAttrAlpha() {
        return (AttrAlpha) conditionCollection.getDefaultAttr().getExisted(AttrAlpha.class);
    }

    public VanChartAttrLine getDefaultAttrLine() {
        return (VanChartAttrLine) conditionCollection.getDefaultAttr().getExisted(VanChartAttrLine.class);
    }

    /**
     * Caches the default label after the first non-null lookup; a null result is looked up again
     * on the next call.
     */
    protected AttrLabel getDefaultAttrLabel() {
        if (defaultAttrLabel == null) {
            defaultAttrLabel = (AttrLabel) conditionCollection.getDefaultAttr().getExisted(AttrLabel.class);
        }
        return defaultAttrLabel;
    }

    protected AttrTooltip getDefaultAttrTooltip() {
        if (defaultAttrTooltip == null) {
            defaultAttrTooltip = (AttrTooltip) conditionCollection.getDefaultAttr().getExisted(AttrTooltip.class);
        }
        return defaultAttrTooltip;
    }

    /**
     * A point's own label wins over the default one.
     */
    protected AttrLabel getAttrLabel(VanChartDataPoint dataPoint) {
        return dataPoint.getLabel() == null ? getDefaultAttrLabel() : dataPoint.getLabel();
    }

    protected String getLabelText(AttrLabel label, VanChartDataPoint dataPoint) {
        return VanChartAttrHelper.getLabelText(label.getContent(), dataPoint);
    }

    /**
     * The marker falls back from the point to its series, found by index, and then to the default
     * marker.
     */
    protected VanChartAttrMarker getAttrMarker(VanChartLineDataPoint dataPoint) {
        return dataPoint.getAttrMarker() == null ? getAttrMarker((VanChartDataSeries) getSeries(dataPoint.getSeriesIndex())) : dataPoint.getAttrMarker();
    }

    protected VanChartAttrMarker getAttrMarker(VanChartDataSeries dataSeries) {
        return dataSeries.getMarker() == null ? getDefaultAttrMarker() : dataSeries.getMarker();
    }

    /**
     * Width 0 means no line, and it also covers a missing line attribute: buildSingleAxisLines
     * skips the series and the legend icon gets line style 0.
     */
    protected int getAttrLineWidth(VanChartDataSeries dataSeries) {
        VanChartAttrLine attrLine = dataSeries.getAttrLine() == null ? getDefaultAttrLine() : dataSeries.getAttrLine();
        return attrLine == null ? 0 : attrLine.getLineWidth();
    }

    /**
     * The series' own colour, else the palette colour of its index.
     */
    protected Color getAttrLineColor(VanChartDataSeries dataSeries, Color[] colors) {
        // Only a ColorBackground gives the series colour; any other background falls to the
        // palette, wrapping by series index.
        if (dataSeries.getColor() != null && dataSeries.getColor().getSeriesBackground() instanceof ColorBackground) {
            return ((ColorBackground) dataSeries.getColor().getSeriesBackground()).getColor();
        }
        return colors[dataSeries.getSeriesIndex() % colors.length];
    }

    /**
     * The background the markers are painted on; none here.
     */
    protected Background getMarkerBackground() {
        return null;
    }

    /**
     * Subclasses may return their own MarkerGlyph kind; initMarkerGlyph configures whatever is
     * returned.
     */
    protected MarkerGlyph createMarkerGlyph() {
        return new MarkerGlyph();
    }

    /**
     * A point without a colour of its own takes the series colour.
     */
    protected void setSeriesColor(VanChartDataPoint dataPoint, VanChartDataSeries series) {
        // The series colour may itself be null, which leaves the point without a colour.
        if (dataPoint.getColor() == null) {
            dataPoint.setColor(series.getColor());
        }
    }

    /**
     * Every point counts here. The same check decides axis ranges, percentages, labels, layout and
     * JSON, so an override hides a point from all of them at once.
     */
    protected boolean isDisplayDataPoint(VanChartLineDataPoint point) {
        return true;
    }

    /**
     * The point's marker: the type of its marker attribute, its radius and colour, centred on the
     * point.
     */
    protected void initMarkerGlyph(VanChartLineDataPoint dataPoint, float pos_x, float pos_y, Color color) {
        // The shape is the square around the point: radius 4 at (100, 50) gives the rectangle (96,
        // 46, 8, 8), and those bounds later decide where the label goes.
        VanChartAttrMarker attrMarker = getAttrMarker(dataPoint);
        Marker marker = MarkerFactory.createMarker(attrMarker.getMarkerType().getType());
        double radius = attrMarker.getRadius();
        marker.setSize(radius);
        marker.setBackground(ColorBackground.getInstance(color));
        marker.setPlotBackground(getMarkerBackground());
        MarkerGlyph markerGlyph = createMarkerGlyph();
        markerGlyph.setShape(new Rectangle2D.Double(pos_x - radius, pos_y - radius, radius * 2, radius * 2));
        markerGlyph.setMarker(marker);
        // Alpha is applied only when the point has one; otherwise the glyph's alpha is left as
        // created.
        dealAlpha4MakerGlyph(markerGlyph, dataPoint);
        // Having a draw implementation is what makes draw paint this point and lets its label be
        // placed.
        dataPoint.setDrawImpl(markerGlyph);
    }

    protected void dealAlpha4MakerGlyph(MarkerGlyph markerGlyph, VanChartLineDataPoint dataPoint) {
        if (dataPoint.getAlpha() != null) {
            markerGlyph.setAlpha(dataPoint.getAlpha().getAlpha());
        }
    }

    /**
     * The legend icon of a series: its line colour, and its marker when it has a line.
     */
    protected void dealMarkerStyle(VanChartLineMarkerIcon icon, VanChartDataSeries series, Color[] colors) {
        ColorBackground color = ColorBackground.getInstance(getAttrLineColor(series, colors));
        Marker marker = MarkerFactory.createMarker(getAttrMarker(series).getMarkerType().getType());
        marker.setBackground(color);
        // Style 1 draws a line through the icon and 0 shows the marker alone, matching whether
        // buildSingleAxisLines draws a line for the series.
        icon.setLineStyle(getAttrLineWidth(series) > 0 ? 1 : 0);
        icon.setBackground(color);
        icon.setMarker(marker);
    }

    /**
     * The icon an ordinary legend shows for a series.
     */
    public VanChartLineMarkerIcon createLegendMarkerIcon(int seriesIndex) {
        VanChartLineMarkerIcon icon = new VanChartLineMarkerIcon();
        dealMarkerStyle(icon, (VanChartDataSeries) getSeries(seriesIndex), ChartConstants.MAP_COLOR_ARRAY);
        return icon;
    }

    /**
     * Widens the [min, max] scope by the x values of the displayed points of the series.
     */
    public double[] getSeriesMinMaxCateValue(DataSeries dataSeries, double[] valueScope) {
        // The array passed in is changed in place and returned, so one scope can be threaded
        // through all series; points without an x value are skipped.
        for (int i = 0; i < dataSeries.getDataPointCount(); i++) {
            VanChartLineDataPoint point = (VanChartLineDataPoint) dataSeries.getDataPoint(i);
            if (isDisplayDataPoint(point) && point.getXValue() != null) {
                valueScope[0] = Math.min(valueScope[0], point.getXValue().doubleValue());
                valueScope[1] = Math.max(valueScope[1], point.getXValue().doubleValue());
            }
        }
        return valueScope;
    }

    /**
     * The range of the value axis: the values of the displayed points.
     */
    protected void initValueAxisGlyphMinMaxValue(int orient, VanChartBaseAxisGlyph axisGlyph) {
        // Starts inverted so the first counted value sets both ends; values 3, -2 and 7 give [-2,
        // 7]. With no displayed non-null value, the axis receives MAX_VALUE and -MAX_VALUE.
        double min = Double.MAX_VALUE, max = -min;
        for (int i = 0; i < getSeriesSize(); i++) {
            DataSeries series = getSeries(i);
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartLineDataPoint point = (VanChartLineDataPoint) series.getDataPoint(j);
                if (isDisplayDataPoint(point) && !point.isValueIsNull()) {
                    min = Math.min(min, point.getValue());
                    max = Math.max(max, point.getValue());
                }
            }
        }
        axisGlyph.initMinMaxValue(min, max);
    }

    @Override
    public void layoutDataSeriesGlyph(int resolution) {
        // Labels must exist before buildAxisMap, which places each label against its marker's
        // bounds.
        createDataPointLabelAfterInstallAxisGlyph();
        // Passing false means points whose value is null get no marker and stay out of the lines.
        Map lineAxisMap = buildAxisMap(false);
        for (Iterator iterator = lineAxisMap.keySet().iterator(); iterator.hasNext(); ) {
            buildSingleAxisLines((List) lineAxisMap.get(iterator.next()), resolution);
        }
    }

    /**
     * Puts the axis glyphs along the bounds (the x axis at the bottom, the y axis on the left),
     * gives each point its share of its series, and each displayed point the text of its label
     * (its place comes with its marker).
     */
    protected void createDataPointLabelAfterInstallAxisGlyph() {
        // For bounds (0, 0, 400, 300) the plot area is (40, 10, 340, 260). That leaves 40 pixels
        // left of and below the axes and trims 20 on the right; both axes share the area.
        if (xAxisGlyph != null && yAxisGlyph != null) {
            Rectangle2D b = getBounds();
            Rectangle2D plotArea = new Rectangle2D.Double(b.getX() + AXIS_SPACE, b.getY() + LABEL_GAP * 5,
                    b.getWidth() - AXIS_SPACE - LABEL_GAP * 10, b.getHeight() - AXIS_SPACE);
            xAxisGlyph.setBounds(plotArea);
            yAxisGlyph.setBounds(plotArea);
        }
        for (int i = 0; i < getSeriesSize(); i++) {
            DataSeries series = getSeries(i);
            // Each point's percentage is its share of the absolute values of its series' displayed
            // points: values 3 and -1 give 0.75 and 0.25. A series totalling 0 gives every point
            // 0, and hidden points still get a percentage but add nothing to the total.
            double total = 0;
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartLineDataPoint point = (VanChartLineDataPoint) series.getDataPoint(j);
                total += isDisplayDataPoint(point) ? Math.abs(point.getValue()) : 0;
            }
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartLineDataPoint point = (VanChartLineDataPoint) series.getDataPoint(j);
                point.setPercentage(total == 0 ? 0 : Math.abs(point.getValue()) / total);
                point.setDefaultAttrLabel(getDefaultAttrLabel());
                // Hidden points, and points whose label is disabled, get a null label, so no
                // earlier label survives.
                AttrLabel label = isDisplayDataPoint(point) ? getAttrLabel(point) : null;
                point.setDataLabel(label != null && label.isEnable() ? new TextGlyph(getLabelText(label, point), new TextAttr()) : null);
            }
        }
    }

    /**
     * Places the displayed points (those with an x value on an x axis, and with a value unless
     * withNull), gives each its marker
     * glyph and its label bounds, and groups them by axis pair: one list of points a series.
     */
    protected Map buildAxisMap(boolean withNull) {
        List seriesPoints = new ArrayList();
        for (int i = 0; i < getSeriesSize(); i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            List points = new ArrayList();
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartLineDataPoint point = (VanChartLineDataPoint) series.getDataPoint(j);
                // Without an x axis glyph, a missing x value does not hide the point, since it is
                // then placed at the centre.
                boolean noX = xAxisGlyph != null && point.getXValue() == null;
                if (!isDisplayDataPoint(point) || noX || (!withNull && point.isValueIsNull())) {
                    continue;
                }
                // Screen coordinates come through the axis glyphs, or from the centre of the
                // bounds on a side without an axis glyph.
                float x = (float) (xAxisGlyph == null ? getBounds().getCenterX() : xAxisGlyph.getPoint2D(point.getXValue().doubleValue()));
                float y = (float) (yAxisGlyph == null ? getBounds().getCenterY() : yAxisGlyph.getPoint2D(point.getValue()));
                setSeriesColor(point, series);
                // The default colour set by the plot wins; otherwise the series line colour is
                // used.
                Color color = point.getDefaultColor() == null ? getAttrLineColor(series, ChartConstants.MAP_COLOR_ARRAY) : point.getDefaultColor();
                initMarkerGlyph(point, x, y, color);
                layoutDataPointLabel(point);
                // Each entry is {point, Float x, Float y}; buildSingleAxisLines and presentValue
                // read indices 1 and 2 as Float.
                points.add(new Object[]{point, x, y});
            }
            // One list per series, empty ones included, so list i stays paired with series i in
            // buildSingleAxisLines.
            seriesPoints.add(points);
        }
        Map map = new HashMap();
        map.put(AXIS_KEY, seriesPoints);
        return map;
    }

    private void layoutDataPointLabel(VanChartLineDataPoint point) {
        TextGlyph label = point.getDataLabel();
        // A label is placed only when it exists and its marker has been made, since its bounds
        // come from the marker's.
        if (label == null || point.getDrawImpl() == null) {
            return;
        }
        Rectangle2D text = label.getTextAttr().getFRFont().getStringBounds(label.getText(), FONT_CONTEXT);
        // The text size is rounded up to whole pixels, so a width of 12.3 becomes 13.
        Dimension2D size = new Dimension((int) Math.ceil(text.getWidth()), (int) Math.ceil(text.getHeight()));
        // Outside labels sit above the marker; all others sit on its centre.
        int position = point.isOutside() ? SwingConstants.TOP : SwingConstants.CENTER;
        label.setBounds(getDataPointLabelBoundsWithPosition(size, point.getDrawImpl().getBounds(), position, point));
    }

    /**
     * The label box of the given size: above the marker bounds for TOP, else centred on them.
     */
    protected Rectangle2D getDataPointLabelBoundsWithPosition(Dimension2D size, Rectangle2D bounds, int position, DataPoint dataPoint) {
        double x = bounds.getCenterX() - size.getWidth() / 2;
        // For TOP, marker bounds (96, 46, 8, 8) and a 20 by 10 label give x = 100 - 10 = 90 and y
        // = 46 - 10 - 2 = 34.
        double y = position == SwingConstants.TOP ? bounds.getY() - size.getHeight() - LABEL_GAP : bounds.getCenterY() - size.getHeight() / 2;
        return new Rectangle2D.Double(x, y, size.getWidth(), size.getHeight());
    }

    /**
     * The value by which the points of a line follow each other: along the x axis.
     */
    protected double getPointPresentValue(double x, double y) {
        // This is the sort key for joining points; the y argument is there for subclasses that
        // order by another value.
        return x;
    }

    /**
     * Exact float comparison, so only identical coordinates count as the same point.
     */
    protected boolean samePoint(double pre_x, double pre_y, double x, double y) {
        return pre_x == x && pre_y == y;
    }

    /**
     * Joins the points of each series whose line width is above 0, in the order of their present
     * value, leaving out a point that repeats the one before it.
     */
    protected void buildSingleAxisLines(List seriesPoints, int resolution) {
        for (int i = 0; i < seriesPoints.size(); i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            int lineWidth = getAttrLineWidth(series);
            // A copy is sorted, so the per-series lists from buildAxisMap keep their original
            // order.
            List points = new ArrayList((List) seriesPoints.get(i));
            // A line needs a positive width and at least two placed points.
            if (lineWidth <= 0 || points.size() < 2) {
                continue;
            }
            // Collections.sort is stable, so points with an equal present value keep their data
            // order.
            Collections.sort(points, new Comparator() {
                public int compare(Object a, Object b) {
                    return Double.compare(presentValue((Object[]) a), presentValue((Object[]) b));
                }
            });
            GeneralPath path = new GeneralPath();
            float preX = 0, preY = 0;
            for (int j = 0; j < points.size(); j++) {
                float x = (Float) ((Object[]) points.get(j))[1];
                float y = (Float) ((Object[]) points.get(j))[2];
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (!samePoint(preX, preY, x, y)) {
                    path.lineTo(x, y);
                }
                preX = x;
                preY = y;
            }
            // The width is scaled from 96 dpi to the drawing resolution: width 2 at resolution 192
            // becomes 4.0.
            lines.add(new SeriesLine(path, getAttrLineColor(series, ChartConstants.MAP_COLOR_ARRAY), lineWidth * resolution / 96f));
        }
    }

    private double presentValue(Object[] coords) {
        return getPointPresentValue((Float) coords[1], (Float) coords[2]);
    }

    public String getChartType() {
        return "line";
    }

    /**
     * Options shared by all points: the default tooltip, label, marker and line width.
     */
    public JSONObject getPlotOptionsJSON(Repository repo, boolean isDefault) throws JSONException {
        // Each key appears only when the matching default attribute exists.
        JSONObject jo = JSONObject.create();
        if (getDefaultAttrMarker() != null) {
            jo.put("marker", getDefaultAttrMarker().toJSONObject(repo));
        }
        if (getDefaultAttrLine() != null) {
            jo.put("lineWidth", getDefaultAttrLine().getLineWidth());
        }
        if (getDefaultAttrTooltip() != null) {
            jo.put("tooltip", getDefaultAttrTooltip().toJSONObject(repo));
        }
        if (getDefaultAttrLabel() != null) {
            jo.put("dataLabels", getDefaultAttrLabel().toJSONObject(repo));
        }
        return jo;
    }

    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = JSONObject.create();
        jo.put("chartType", getChartType());
        jo.put("plotOptions", getPlotOptionsJSON(repo, true));
        JSONArray series = new JSONArray();
        // Every series gets an entry, even with no displayed point, so the JSON series keep the
        // glyph's series order.
        for (int i = 0; i < getSeriesSize(); i++) {
            DataSeries dataSeries = getSeries(i);
            JSONArray data = new JSONArray();
            for (int j = 0; j < dataSeries.getDataPointCount(); j++) {
                VanChartLineDataPoint point = (VanChartLineDataPoint) dataSeries.getDataPoint(j);
                if (isDisplayDataPoint(point)) {
                    data.put(point.toJSONObject(repo));
                }
            }
            series.put(addSeriesAttrJSON(JSONObject.create().put("name", dataSeries.getSeriesName()).put("data", data), (VanChartDataSeries) dataSeries, repo));
        }
        jo.put("series", series);
        // Axes are written only when installAxisGlyph has set them.
        if (xAxisGlyph != null) {
            jo.put("xAxis", xAxisGlyph.toJSONObject());
        }
        if (yAxisGlyph != null) {
            jo.put("yAxis", yAxisGlyph.toJSONObject());
        }
        return jo;
    }

    /**
     * The attributes that the custom conditions gave the series itself (its points leave out
     * those equal to the series ones): colour, marker, line width and bubble attribute.
     */
    private JSONObject addSeriesAttrJSON(JSONObject jo, VanChartDataSeries series, Repository repo) throws JSONException {
        // The colour key is written only for series with a custom background. Its value is the
        // resolved line colour, which still falls to the palette when the background is not a
        // plain colour.
        if (series.getColor() != null) {
            jo.put("color", StableUtils.javaColorToCSSColor(getAttrLineColor(series, ChartConstants.MAP_COLOR_ARRAY)));
        }
        if (series.getMarker() != null) {
            jo.put("marker", series.getMarker().toJSONObject(repo));
        }
        if (series.getAttrLine() != null) {
            jo.put("lineWidth", series.getAttrLine().getLineWidth());
        }
        if (series.getAttrBubble() != null) {
            series.getAttrBubble().toJSONObject(jo, repo);
        }
        return jo;
    }

    /**
     * The axes, the lines, then each point's marker and label.
     */
    @Override
    public void draw(Graphics g, int resolution) {
        Graphics2D g2d = (Graphics2D) g;
        // Painted in layers: axes first, then lines, then markers and labels on top.
        if (xAxisGlyph != null) {
            xAxisGlyph.draw(g2d);
        }
        if (yAxisGlyph != null) {
            yAxisGlyph.draw(g2d);
        }
        for (SeriesLine line : lines) {
            g2d.setColor(line.color);
            g2d.setStroke(new BasicStroke(line.width));
            g2d.draw(line.path);
        }
        // Resets the stroke so markers are not drawn with the last line's width.
        g2d.setStroke(new BasicStroke());
        for (int i = 0; i < getSeriesSize(); i++) {
            DataSeries series = getSeries(i);
            for (int j = 0; j < series.getDataPointCount(); j++) {
                // Only points given a marker in buildAxisMap are painted; hidden and null-valued
                // points are skipped.
                if (series.getDataPoint(j).getDrawImpl() != null) {
                    series.getDataPoint(j).draw(g2d, resolution);
                }
            }
        }
    }

    /**
     * Holds a finished path with its colour and its width, already scaled to the resolution.
     */
    private static class SeriesLine {
        private final GeneralPath path;
        private final Color color;
        private final float width;

        SeriesLine(GeneralPath path, Color color, float width) {
            this.path = path;
            this.color = color;
            this.width = width;
        }
    }
}
