/*
 * Renders scatter series on top of the line-plot glyph: each data point gets a marker glyph whose
 * type, size, position, fill and alpha come from point, series or default settings.
 * initMarkerGlyph resolves the marker via getAttrMarker, then dealMarkerShapeAndColor sizes it and
 * calls dealMarkerBackGround, which may ask the range legend for a colour. With a gradual or
 * section legend, that colour is derived from the point's size value, through interpolation or
 * interval lookup. The same legend settings feed isDisplayDataPoint, which hides points outside
 * custom ranges from both drawing and axis extents. Default label and tooltip attributes are
 * cached lazily in inherited fields after first lookup.
 */
package com.fr.plugin.chart.scatter;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.chart.base.AreaColor;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.AttrBackground;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.Marker;
import com.fr.chart.chartglyph.MarkerFactory;
import com.fr.chart.chartglyph.MarkerGlyph;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.glyph.VanChartLineMarkerIcon;
import com.fr.plugin.chart.glyph.axis.VanChartBaseAxisGlyph;
import com.fr.plugin.chart.glyph.marker.CustomImageMarker;
import com.fr.plugin.chart.line.VanChartLineDataPoint;
import com.fr.plugin.chart.line.VanChartLinePlotGlyph;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.range.MinAndMaxValue;
import com.fr.plugin.chart.range.SectionIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.scatter.attr.ScatterAttrLabel;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VanChartScatterPlotGlyph extends VanChartLinePlotGlyph {

    /**
     * Fallback extremes handed to VanChartAttrHelper.getScatterMinAndMaxValue by the two legend
     * range helpers, getRange and dealSectionAutoColor.
     */
    protected static final double DEFAULT_MAX = -100;
    protected static final double DEFAULT_MIN = 100;

    @Override
    protected  VanChartAttrMarker getAttrMarker (VanChartLineDataPoint dataPoint) {
        VanChartAttrMarker dpMarker = dataPoint.getAttrMarker();
        if (dpMarker == null) {
            VanChartAttrMarker seriesMarker = ((VanChartDataSeries) getSeries(dataPoint.getSeriesIndex())).getMarker();
            dpMarker = seriesMarker == null ? this.getDefaultAttrMarker() : seriesMarker;
        }

        return dpMarker;
    }

    @Override
    protected VanChartAttrMarker getAttrMarker(VanChartDataSeries dataSeries) {
        VanChartAttrMarker seriesMarker = dataSeries.getMarker();
        if(seriesMarker == null) {
             seriesMarker = this.getDefaultAttrMarker();
        }

        return seriesMarker;
    }

    @Override
    protected void initMarkerGlyph(VanChartLineDataPoint dataPoint, float pos_x, float pos_y, Color color) {
        VanChartScatterDataPoint newDataPoint =  (VanChartScatterDataPoint) dataPoint;
        MarkerGlyph markerGlyph = this.createMarkerGlyph();
        VanChartAttrMarker dpMarker = this.getAttrMarker(dataPoint);
        Marker marker = null;
        // MARKER_NULL means no explicit type, so a default type is chosen by series index, giving
        // different series different shapes.
        if (dpMarker.getMarkerType() ==  MarkerType.MARKER_NULL) {
            marker = MarkerFactory.createMarker(VanChartAttrHelper.getDefaultMarkerType(dataPoint.getSeriesIndex()));
        } else {
            marker = dpMarker.getMarkerType().getMarker();
        }

        // Shape, size and fill are settled after the marker is attached to the glyph (an image
        // marker replaces it there) and before the glyph is stored on the point.
        marker.setPlotBackground(this.getMarkerBackground());
        markerGlyph.setMarker(marker);
        this.dealMarkerShapeAndColor(marker, dpMarker, markerGlyph, newDataPoint, color, pos_x, pos_y);
        this.dealAlpha4MakerGlyph(markerGlyph, dataPoint);
        dataPoint.setDrawImpl(markerGlyph);
    }

    /**
     * Common markers get a fill colour, a radius and a square box. A marker with an image
     * background is swapped for a CustomImageMarker sized by width and height. If neither applies,
     * the marker keeps no size or shape here.
     */
    protected void dealMarkerShapeAndColor(Marker marker, VanChartAttrMarker dpMarker, MarkerGlyph markerGlyph,
                                           VanChartScatterDataPoint dataPoint, Color color,
                                           float pos_x, float pos_y) {

        if (dpMarker.isCommon()) {
            this.dealMarkerBackGround(marker, dataPoint, color);

            double size = dpMarker.getRadius();
            marker.setSize(size);

            this.setMakerGlyphShapeWithDataPoint(markerGlyph, pos_x, pos_y, size, dataPoint);
        } else if (dpMarker.getImageBackground() != null) {
            double width = dpMarker.getWidth();
            double height = dpMarker.getHeight();
            // The new image marker must be set on the glyph again, because the marker passed in is
            // already attached and would otherwise stay.
            marker = new CustomImageMarker(width, height);
            marker.setBackground(dpMarker.getImageBackground());
            markerGlyph.setMarker(marker);
            // Centres the box on the point; e.g. width 20, height 10 at (50,50) gives the box
            // (40,45,20,10).
            Rectangle2D shape = new Rectangle2D.Double(pos_x - width / 2, pos_y - height / 2, width, height);
            markerGlyph.setShape(shape);
        }
    }

    /**
     * Returns null when there is no legend or it is ORDINARY, so dealMarkerBackGround falls
     * through to its later colour sources. GRADUAL and SECTION also return null when the point's
     * value falls outside every range.
     */
    protected ColorBackground getRangeLegendColorBackGround4DataPoint (VanChartScatterDataPoint point) {
        VanChartScatterPlot plot = (VanChartScatterPlot) this.getGeneralInfo();
        VanChartScatterLegend vanChartScatterLegend = (VanChartScatterLegend) plot.getLegend();
        if (vanChartScatterLegend == null) {
            return null;
        }

        LegendType legendType = vanChartScatterLegend.getLegendType();
        switch (legendType) {
            case ORDINARY:
                return null;
            case GRADUAL:
                GradualIntervalConfig gradualConfig = vanChartScatterLegend.getGradualLegend().getGradualIntervalConfig();
                Color gradualColor = this.getGradualLegendColor(point, gradualConfig);
                return gradualColor == null ? null : ColorBackground.getInstance(gradualColor);
            case SECTION:
                SectionIntervalConfig sectionConfig = vanChartScatterLegend.getSectionLegend().getSectionIntervalConfig();
                Color sectionColor = this.getGradualSectionColor(point, sectionConfig);
                return sectionColor == null ? null : ColorBackground.getInstance(sectionColor);
            default:break;
        }
        return null;
    }

    /**
     * A value outside the computed range yields null rather than a clamped colour, so such points
     * take their colour from later fallbacks.
     */
    private Color getGradualLegendColor (VanChartScatterDataPoint point, GradualIntervalConfig config) {
        MinAndMaxValue minMaxValue = config.getMinAndMaxValue();
        double [] range = getRange(minMaxValue, DEFAULT_MIN, DEFAULT_MAX);
        ArrayList<GradualColorDist> colorList = config.getGradualColorDistList();

        double value = this.getDataPointValue(point);

        if (value < range[0] || value > range[1]) {
            return null;
        }

        return this.getColorWithColorDist(value, range, colorList);
    }

    private Color getGradualSectionColor (VanChartScatterDataPoint point, SectionIntervalConfig config) {
        double value = this.getDataPointValue(point);

        // Use type 1 selects the user-defined area list; any other value splits the data range
        // automatically.
        if (config.getUseType() == 1) {
            return this.dealSectionCustomColor(value, config);
        }
        return this.dealSectionAutoColor(value, config);
    }

    /**
     * Splits the rounded data extent into areaNumber equal steps and returns the colour of the
     * interval containing the value. Intervals are open below and closed above, with the lowest
     * boundary itself mapped to the first colour; e.g. boundaries 0,25,50,75,100 put 25 in colour
     * 0 and 26 in colour 1. Values above the top boundary get null.
     */
    private Color dealSectionAutoColor (double value, SectionIntervalConfig config) {
        int areaNumber = config.getAreaNumber();
        Color mainColor = config.getMainColor();
        Color[] colors = ChartBaseUtils.createColorsWithHSB(mainColor, areaNumber);
        // After reversal, index 0, the lowest interval, takes the last colour generated from the
        // main colour.
        colors = this.reverseColors(colors);

        double[] range = VanChartAttrHelper.getScatterMinAndMaxValue(this, DEFAULT_MAX, DEFAULT_MIN);
        double min = range[0];
        double max = range[1];
        min = VanChartAttrHelper.roundValue(min, false);
        max = VanChartAttrHelper.roundValue(max, true);
        double[] divNum = this.roundValueWithDivNum(min, max, areaNumber);

        if (value == divNum[0]) {
            return colors[0];
        }
        for (int i = 0; i < areaNumber; i++) {
            if (divNum[i] < value && value <= divNum[i + 1]) {
                return colors[i];
            }
        }

        return null;
    }

    /**
     * Reads each AreaColor's getMaxNum as that area's lower bound and getMinNum as its upper
     * bound. Index 0 is the highest area and the last index the lowest, so the overall extent runs
     * from the last area's getMaxNum up to the first area's getMinNum.
     */
    private Color dealSectionCustomColor (double value, SectionIntervalConfig config) {
        int areaNumber = config.getAreaNumber();
        AreaColor remoteArea = (AreaColor) config.getAreaColorList().get(areaNumber - 1);
        AreaColor closeArea = (AreaColor) config.getAreaColorList().get(0);
        double min = remoteArea.getMaxNum();
        double max = closeArea.getMinNum();

        if (value < min || value > max) {
            return null;
        }

        // The loop below excludes each area's lower bound, so the overall lowest value is matched
        // here to the lowest area.
        if (value == min) {
            return remoteArea.getAreaColor();
        }

        // Scans from the lowest area upward and returns the first area whose half-open interval
        // (lower, upper] holds the value; overlapping areas resolve to the lower one.
        for (int i = areaNumber - 1; i >= 0; i--) {
            AreaColor areaColor = (AreaColor) config.getAreaColorList().get(i);
            double slaveMin = areaColor.getMaxNum();
            double slaveMax = areaColor.getMinNum();
            if (slaveMin < value && value <= slaveMax) {
                return areaColor.getAreaColor();
            }
        }
        return null;
    }

    /**
     * Returns a new array in reverse order, e.g. [a,b,c] becomes [c,b,a]; the input is left
     * unchanged.
     */
    private Color[] reverseColors (Color[] colors) {
        Color[] newColors = new Color[colors.length];

        for (int i = 0; i < colors.length; i++) {
            newColors[i] = colors[colors.length - 1 - i]; 
        }

        return newColors;
    }

    /**
     * Builds divNum+1 boundaries starting at min with a rounded-up step. E.g. min 0, max 100,
     * divNum 4 gives a raw step of 25, and if that rounding leaves it at 25 the boundaries are
     * 0,25,50,75,100. Rounding up can push the last boundary beyond max.
     */
    private double[] roundValueWithDivNum (double min, double max, int divNum) {
        double[] result = new double[divNum + 1];

        double newDivNum = (max - min) / divNum;
        newDivNum = VanChartAttrHelper.roundValue(newDivNum, true);
        for (int i = 0; i <= divNum; i++) {
            result[i] = min + newDivNum * i;
        }

        return result;
    }

    /**
     * Turns the value into a fraction of the range and interpolates between the two colour stops
     * that bracket it. E.g. range [0,200] and value 50 give a fraction of 0.25, which falls
     * between stops at 0 and 0.5.
     */
    private Color getColorWithColorDist(double value, double[] range, ArrayList<GradualColorDist> colorList) {
        // A zero-width range would divide by zero below, so the first stop's colour is used.
        if (range[0] == range[1]) {
            return colorList.get(0).getColor();
        }
        float percent = (float)((value - range[0]) / (range[1] - range[0]));
        int size = colorList.size();
        float startPos = colorList.get(0).getPosition();
        float endPos = colorList.get(size - 1).getPosition();
        Color startColor = colorList.get(0).getColor();
        Color endColor = colorList.get(size - 1).getColor();
        if (percent == startPos) {
            return startColor;
        }

        // Finds the first pair of adjacent stops with pos[i] < percent <= pos[i+1]. If none
        // brackets the fraction, the first and last stops set above are used.
        for (int i = 0; i < size - 1; i++) {
            if (colorList.get(i).getPosition() < percent && percent <= colorList.get(i + 1).getPosition()) {
                startPos = colorList.get(i).getPosition();
                endPos = colorList.get(i + 1).getPosition();
                startColor = colorList.get(i).getColor();
                endColor = colorList.get(i + 1).getColor();
                break;
            }
        }

        return getColorFrom2Colors(startColor, startPos, endColor, endPos, percent);
    }

    /**
     * Linear interpolation per RGB channel. E.g. start red 255 at 0, end red 0 at 0.5, percent
     * 0.25 gives 255 - 255/0.5*0.25 = 127.5, which rounds to 128. Alpha is not carried over; the
     * result is opaque.
     */
    private Color getColorFrom2Colors (Color startColor, float startPos, Color endColor, float endPos, float percent) {
        float[] startColorArray = new float[] {startColor.getRed(), startColor.getGreen(), startColor.getBlue()};
        float[] endColorArray = new float[] {endColor.getRed(), endColor.getGreen(), endColor.getBlue()};

        int[] result = new int[3];

        for (int i = 0; i < 3; i++) {
            result[i] = Math.round(startColorArray[i] -
                    (startColorArray[i] - endColorArray[i]) / (endPos - startPos) * (percent - startPos));
        }

        return new Color(result[0], result[1], result[2]);
    }

    /**
     * The size value, not the y value, drives legend colouring and range filtering; subclasses can
     * override this to key on another value.
     */
    public double getDataPointValue(VanChartScatterDataPoint point) {
        return point.getSizeValue();
    }

    /**
     * A custom min and a custom max each override only their own side of the rounded data
     * extremes. As in the gradual legend, a positive minimum starts the range at 0.
     */
    private double[] getRange (MinAndMaxValue minAndMax, double defaultX, double defaultY) {
        // The rounded minimum is capped at 0, so for example data from 5 to 80 gives a lower end
        // of 0 unless a custom minimum is set.
        double[] minAndMaxValue = VanChartAttrHelper.getScatterMinAndMaxValue(this, defaultX, defaultY);
        double min = minAndMaxValue[0];
        double max = minAndMaxValue[1];
        min = Math.min(VanChartAttrHelper.roundValue(min, false), 0);
        max = VanChartAttrHelper.roundValue(max, true);
        if (minAndMax.isCustomMin()) {
            min = minAndMax.getMinNum();
        }
        if (minAndMax.isCustomMax()) {
            max = minAndMax.getMaxNum();
        }
        return new double[] {min, max};
    }

    @Override
    protected boolean samePoint(double pre_x, double pre_y, double x, double y) {
        return false;
    }

    /**
     * Empty hook, called in layoutDataSeriesGlyph before lines are built, for subclasses to
     * prepare their points.
     */
    protected void initAllBubbleDataPoint() {}

    /**
     * Decides whether a point passes the legend's custom limits. With no legend or an ORDINARY
     * legend every point passes. For GRADUAL and SECTION, a point with a null size never passes.
     */
    protected boolean isInCustomValueRange (VanChartScatterDataPoint point) {
        double value = this.getDataPointValue(point);
        VanChartScatterPlot plot = (VanChartScatterPlot) this.getGeneralInfo();
        VanChartScatterLegend vanChartScatterLegend = (VanChartScatterLegend) plot.getLegend();
        if (vanChartScatterLegend == null) {
            return true;
        }
        GradualIntervalConfig gradualConfig;
        SectionIntervalConfig sectionConfig;
        LegendType legendType = vanChartScatterLegend.getLegendType();
        switch (legendType) {
            case ORDINARY:
                return true;
            case GRADUAL:
                if (point.isSizeIsNull()) {
                    return false;
                }
                gradualConfig = vanChartScatterLegend.getGradualLegend().getGradualIntervalConfig();
                double max = gradualConfig.getMinAndMaxValue().getMaxNum();
                double min = gradualConfig.getMinAndMaxValue().getMinNum();
                // Only the sides marked custom are checked; the other side does not limit the
                // point.
                if (gradualConfig.getMinAndMaxValue().isCustomMax() && value > max) {
                    return false;
                }
                if (gradualConfig.getMinAndMaxValue().isCustomMin() && value < min) {
                    return false;
                }
                return true;
            case SECTION:
                if (point.isSizeIsNull()) {
                    return false;
                }
                sectionConfig = vanChartScatterLegend.getSectionLegend().getSectionIntervalConfig();
                // Only user-defined sections limit points; automatic sections accept every
                // non-null size. This uses the same bound reading as dealSectionCustomColor: the
                // first area's getMinNum is the upper limit and the last area's getMaxNum the
                // lower limit.
                if (sectionConfig.getUseType() == 1) {
                    int size = sectionConfig.getAreaColorList().size();
                    min = ((AreaColor) sectionConfig.getAreaColorList().get(0)).getMinNum();
                    max = ((AreaColor) sectionConfig.getAreaColorList().get(size - 1)).getMaxNum();
                    if (value > min || value < max) {
                        return false;
                    }
                }
                return true;
            default:break;
        }
        return true;
    }

    /**
     * Hook that, when true, makes dealMarkerBackGround paint the point grey; here it is always
     * false.
     */
    protected boolean isNegative(VanChartScatterDataPoint point) {
        return false;
    }
    /**
     * Picks the first fill found in this order: point marker colour, point colour, series marker
     * colour, series colour, range legend colour, the grey used for negative points, default
     * marker colour, and finally the passed colour. Explicit point and series colours therefore
     * beat the range legend.
     */
    protected void dealMarkerBackGround (Marker marker, VanChartScatterDataPoint dataPoint, Color color) {
        VanChartAttrMarker dpMarker = dataPoint.getAttrMarker();
        AttrBackground dpColor =  dataPoint.getColor();
        VanChartAttrMarker seriesMarker =  ((VanChartDataSeries) this.getSeries(dataPoint.getSeriesIndex())).getMarker();
        AttrBackground seriesColor = ( (VanChartDataSeries) this.getSeries(dataPoint.getSeriesIndex())).getColor();
        ColorBackground legendColor = this.getRangeLegendColorBackGround4DataPoint(dataPoint);

        if (dpMarker != null && dpMarker.getColorBackground() != null) {
            marker.setBackground(dpMarker.getColorBackground());
        } else if (dpColor != null && dpColor.getSeriesBackground() != null) {
            marker.setBackground(dpColor.getSeriesBackground());
        } else if (seriesMarker != null && seriesMarker.getColorBackground() != null) {
            marker.setBackground(seriesMarker.getColorBackground());
        }else if (seriesColor != null && seriesColor.getSeriesBackground() != null) {
            marker.setBackground(seriesColor.getSeriesBackground());
        } else if (legendColor != null) {
            marker.setBackground(legendColor);
        } else if (this.isNegative(dataPoint)) {
            marker.setBackground(ColorBackground.getInstance(new Color(138, 138, 138)));
        } else if (this.getDefaultAttrMarker() != null && this.getDefaultAttrMarker().getColorBackground() != null) {
            marker.setBackground(this.getDefaultAttrMarker().getColorBackground());
        } else {
            marker.setBackground(ColorBackground.getInstance(color));
        }
    }

    /**
     * Size is treated as a radius, so the box is twice the size on each side; e.g. radius 4 at
     * (10,20) gives (6,16,8,8).
     */
    protected void setMakerGlyphShapeWithDataPoint(MarkerGlyph markerGlyph, float pos_x, float pos_y, double size, VanChartScatterDataPoint dataPoint) {
        Rectangle2D shape = new Rectangle2D.Double(pos_x - size, pos_y - size, size * 2, size * 2);
        markerGlyph.setShape(shape);
    }

    @Override
    protected void dealMarkerStyle(VanChartLineMarkerIcon icon, VanChartDataSeries series, Color []colors) {
        VanChartAttrMarker dpMarker = this.getAttrMarker(series);
        ColorBackground color = ColorBackground.getInstance(this.getAttrLineColor(series, colors));
        Marker marker = null;
        if (dpMarker.getMarkerType() ==  MarkerType.MARKER_NULL) {
            marker = MarkerFactory.createMarker(VanChartAttrHelper.getDefaultMarkerType(series.getSeriesIndex()));
            marker.setBackground(color);
            marker.setPlotBackground(Marker.SCATTER_PLOT_BACKROUNG);
        } else { //直接创建散点图的LegendMarker.
            marker = MarkerFactory.createMarker(dpMarker.getMarkerType().getType());
            marker.setPlotBackground(Marker.SCATTER_PLOT_BACKROUNG);
            if (dpMarker.isCommon()) {
                marker.setBackground(color);
            }
        }

        icon.setLineStyle(0);
        icon.setBackground(color);
        icon.setMarker(marker);
    }

    @Override
    public String getChartType() {
        return "scatter";
    }

    @Override
    protected void dealAlpha4MakerGlyph(MarkerGlyph markerGlyph, VanChartLineDataPoint dataPoint) {
        AttrAlpha defaultAlpha = this.getDefaultAttrAlpha();
        markerGlyph.setAlpha(defaultAlpha.getAlpha());
        AttrAlpha alpha = dataPoint.getAlpha();
        if (alpha != null) {
            markerGlyph.setAlpha(alpha.getAlpha());
        }
    }


    @Override
    protected AttrLabel getDefaultAttrLabel() {
        if (this.getDataProcessor().getMark() == 1) {
            return null;
        }
        if (this.defaultAttrLabel == null) {
            this.defaultAttrLabel = (ScatterAttrLabel) this.getConditionCollection().getDefaultAttr().getExisted(ScatterAttrLabel.class);
        }
        return this.defaultAttrLabel;
    }

    @Override
    protected AttrLabel getAttrLabel(VanChartDataPoint dataPoint) {
        if (this.getDataProcessor().getMark() == 1) {
            return null;
        }
        AttrLabel dpLabel = dataPoint.getLabel();
        if (dpLabel == null) {
            dpLabel = this.getDefaultAttrLabel();
        }
        return dpLabel;
    }

    @Override
    protected void setSeriesColor(VanChartDataPoint dataPoint, VanChartDataSeries series) {
        return;
    }

    @Override
    public JSONObject getPlotOptionsJSON(Repository repository, boolean isMapStreamPathCreated) throws JSONException {
        JSONObject jo = super.getPlotOptionsJSON(repository, isMapStreamPathCreated);
        AttrAlpha defaultAlpha = this.getDefaultAttrAlpha();
        if(defaultAlpha != null){
            jo.put("fillColorOpacity", defaultAlpha.getAlpha());
        }
        return jo;
    }

    @Override
    protected String getLabelText(AttrLabel label, VanChartDataPoint dataPoint) {
        return VanChartAttrHelper.getScatterLabelText(label.getContent(), dataPoint);
    }

    @Override
    protected double getPointPresentValue(double x, double y) {
        return x;
    }

    @Override
    protected AttrTooltip getDefaultAttrTooltip() {
        if (this.defaultAttrTooltip == null) {
            this.defaultAttrTooltip = (ScatterAttrTooltip) this.getConditionCollection().getDefaultAttr().getExisted(ScatterAttrTooltip.class);
        }
        return this.defaultAttrTooltip;
    }

    @Override
    protected int getAttrLineWidth(VanChartDataSeries vanChartDataSeries) {
        VanChartAttrLine lineAttr = vanChartDataSeries.getAttrLine();
        if (lineAttr == null) {
            lineAttr = this.getDefaultAttrLine();
        }
        if (lineAttr == null) {
            lineAttr = new VanChartAttrLine();
            lineAttr.setLineWidth(0);
        }
        return lineAttr.getLineWidth();
    }


    @Override
    public double[] getSeriesMinMaxCateValue(DataSeries dataSeries, double[] valueScope) {
        int size = dataSeries.getDataPointCount();
        for (int i = 0; i < size; i++) {
            VanChartScatterDataPoint point = (VanChartScatterDataPoint) dataSeries.getDataPoint(i);
            if (!this.isDisplayDataPoint(point)) {
                continue;
            }
            Number category = Utils.string2Number(point.getCategoryName());
            if (category != null) {
                double cate = category.doubleValue();
                valueScope[0] = Math.min(valueScope[0], cate);
                valueScope[1] = Math.max(valueScope[1], cate);
            }
        }
        return valueScope;
    }

    /**
     * Percentage axes are fixed to 0..1. Otherwise the range spans the y values of displayed,
     * non-null points. With none, min stays Double.MAX_VALUE and max -Double.MAX_VALUE, since -min
     * negates it, and those are passed on as is.
     */
    @Override
    protected void initValueAxisGlyphMinMaxValue(int orient, VanChartBaseAxisGlyph gls) {
        if(gls.isPercentage()) {
            gls.initMinMaxValue(0, 1);
            return;
        }
        double min = Double.MAX_VALUE, max = -min;
        for (int i = 0; i < this.getSeriesSize(); i++) {
            VanChartDataSeries lds = (VanChartDataSeries) this.getSeries(i);

            int count = lds.getDataPointCount();
            for (int j = 0; j < count; j++) {
                VanChartScatterDataPoint dataPoint = (VanChartScatterDataPoint) lds.getDataPoint(j);

                if (!isDisplayDataPoint(dataPoint)) {
                    continue;
                }

                Number val = dataPoint.getValue();

                if (!dataPoint.isValueIsNull()) {
                    double d = val.doubleValue();
                    min = Math.min(min, d);
                    max = Math.max(max, d);
                }
            }

        }
        gls.initMinMaxValue(min, max);
    }


    @Override
    protected boolean isDisplayDataPoint(VanChartLineDataPoint point){
        return isDisplayDataPointWithAttrBubble((VanChartScatterDataPoint) point)
                && isInCustomValueRange((VanChartScatterDataPoint) point)
                && isNullDisplay((VanChartScatterDataPoint) point);
    }

    public boolean isDisplayDataPointWithAttrBubble(VanChartScatterDataPoint point){
        return true;
    }

    protected boolean isNullDisplay(VanChartScatterDataPoint point){return true;}
    @Override
    public void layoutDataSeriesGlyph(int seriesIndex) {
        this.createDataPointLabelAfterInstallAxisGlyph();
        this.initAllBubbleDataPoint();

        Map lineAxisMap = buildAxisMap(false);

        for (Iterator iterator = lineAxisMap.keySet().iterator(); iterator.hasNext();) {
            String cateAxis = (String)iterator.next();
            List pointCoords = (List)lineAxisMap.get(cateAxis);
            buildSingleAxisLines(pointCoords, seriesIndex);
        }
    }

    /**
     * Nullness is judged by the size value, matching the legend logic, rather than by the y value.
     */
    public boolean isDataPointValueIsNull(VanChartScatterDataPoint dp){
        return dp.isSizeIsNull();
    }
}
