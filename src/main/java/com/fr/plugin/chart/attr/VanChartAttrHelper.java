/*
 * Builds the display pieces that plots and glyphs share. The label text methods call textOf for
 * each content item and join the non-empty results, so an item that is switched off drops out
 * together with its separator. getFormatFunction turns a Java format into JS source for the web
 * client. The remaining static methods make default axes and series markers, and find and round
 * the value range a range legend spans. The class holds no state and cannot be instantiated.
 */
package com.fr.plugin.chart.attr;

import com.fr.base.Utils;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.axis.VanChartAxis;
import com.fr.plugin.chart.base.AttrTooltipContent;
import com.fr.plugin.chart.base.format.AttrTooltipFormat;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.scatter.VanChartScatterDataPoint;
import com.fr.plugin.chart.scatter.VanChartScatterPlotGlyph;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltipContent;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the plots, glyphs and attributes: label texts, format functions for the web
 * client, default axes and markers, and the value range of the range legends.
 */
public class VanChartAttrHelper {

    /**
     * Light gray used for the scatter x axis grid lines; the default y axis leaves its grid color
     * unset.
     */
    public static final Color DEFAULT_MAIN_GRID_COLOR = new Color(226, 226, 226);

    /**
     * Goes between label parts; join inserts it only between two non-empty parts.
     */
    private static final String SEPARATOR = " ";
    /** The shapes getDefaultMarkerType cycles through, one per series. */
    private static final MarkerType[] DEFAULT_MARKER_TYPES = {
            MarkerType.MARKER_CIRCLE, MarkerType.MARKER_SQUARE, MarkerType.MARKER_TRIANGLE, MarkerType.MARKER_DIAMOND
    };

    private VanChartAttrHelper() {
    }

    /**
     * Whether the chart uses the large data model (data processor mark 1).
     */
    public static boolean largeDataModel(Chart chart) {
        // Mark 1 is the same value readPlotXML maps to LargeDataModel; any other mark counts as
        // the normal model.
        return chart.getDataProcessor().getMark() == 1;
    }

    /**
     * The series part of a scatter label: the series name when that item is on, else "".
     */
    public static String getScatterSeries(AttrTooltipContent content, VanChartDataPoint point) {
        return textOf(content.getSeriesFormat(), point.getSeriesName());
    }

    /**
     * The x, y and size part of a scatter label, the items that are on, e.g. "(12.5, 59, 60)";
     * "" when none is on.
     */
    public static String getScatterXAndYAndSize(AttrTooltipContent content, VanChartDataPoint point) {
        // These casts require scatter content and a scatter point; any other pair throws
        // ClassCastException.
        ScatterAttrTooltipContent scatterContent = (ScatterAttrTooltipContent) content;
        VanChartScatterDataPoint scatterPoint = (VanChartScatterDataPoint) point;
        // The x value is the point's category name, which textOf turns into a number when it holds
        // one. With x off and y and size on, only those two are joined, e.g. "(59, 60)".
        String text = join(", ", textOf(scatterContent.getXFormat(), point.getCategoryName()),
                textOf(scatterContent.getYFormat(), point.getValue()),
                textOf(scatterContent.getSizeFormat(), scatterPoint.getSizeValue()));
        // Parentheses go only around a non-empty text, so a label with all three items off
        // contributes nothing.
        return text.isEmpty() ? text : "(" + text + ")";
    }

    /**
     * The category and series part of a label, the items that are on.
     */
    public static String getCateAndSeries(AttrTooltipContent content, VanChartDataPoint point) {
        return join(SEPARATOR, textOf(content.getCategoryFormat(), point.getCategoryName()),
                textOf(content.getSeriesFormat(), point.getSeriesName()));
    }

    /**
     * The value and percent part of a label, the items that are on.
     */
    public static String getValueAndPercent(AttrTooltipContent content, VanChartDataPoint point) {
        return join(SEPARATOR, textOf(content.getValueFormat(), point.getValue()),
                textOf(content.getPercentFormat(), point.getPercentage()));
    }

    /**
     * The label text of a point: category and series, then value and percent.
     */
    public static String getLabelText(AttrTooltipContent content, VanChartDataPoint point) {
        // Each half is already joined, so an empty half adds no separator: with category and
        // series off, the label is just the value and percent.
        return join(SEPARATOR, getCateAndSeries(content, point), getValueAndPercent(content, point));
    }

    /**
     * The label text of a scatter point: the series, then x, y and size.
     */
    public static String getScatterLabelText(AttrTooltipContent content, VanChartDataPoint point) {
        return join(SEPARATOR, getScatterSeries(content, point), getScatterXAndYAndSize(content, point));
    }

    /**
     * The text of one item: "" when it is off; a value as its format gives it, a text that holds
     * a number likewise, other texts as they are.
     */
    private static String textOf(AttrTooltipFormat item, Object value) {
        // An item that is off yields "", which join then skips.
        if (!item.isEnable()) {
            return "";
        }
        Format format = item.getFormat();
        // A string is converted so that a numeric category name can take a number format too;
        // value itself stays as it was for the fallbacks below.
        Object number = value instanceof String ? Utils.string2Number((String) value) : value;
        // A format is applied only to a Number; a text that did not convert, or any value with no
        // format, falls through.
        if (format != null && number instanceof Number) {
            return format.format(number);
        }
        // Drops the ".0" of a whole double, e.g. 59.0 gives "59" while 12.5 goes on to
        // objectToString. Only magnitudes below 1e15 take this path; larger whole doubles also go
        // to objectToString.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15) {
            return Long.toString(((Double) value).longValue());
        }
        return Utils.objectToString(value);
    }

    /**
     * Joins the non-empty parts with separator, e.g. join(" ", "", "A", "B") gives "A B"; the
     * separator never starts the text or doubles up.
     */
    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                text.append(text.length() == 0 ? "" : separator).append(part);
            }
        }
        return text.toString();
    }

    /**
     * The JS function the web client formats a value with, e.g.
     * {@code function(){return FR.format(arguments[0], "#.##");}}; a date pattern gets the prefix
     * "D:". Null for no format.
     */
    public static String getFormatFunction(Format format) {
        if (format == null) {
            return null;
        }
        // Any format that is not a SimpleDateFormat must be a DecimalFormat, else the cast throws
        // ClassCastException. The "D:" prefix is what marks a date pattern in the generated call.
        String pattern = format instanceof SimpleDateFormat
                ? "D:" + ((SimpleDateFormat) format).toPattern() : ((DecimalFormat) format).toPattern();
        // JSONObject.quote wraps the pattern in quotes and escapes it, so it becomes a valid JS
        // string literal inside the function source.
        return "function(){return FR.format(arguments[0], " + JSONObject.quote(pattern) + ");}";
    }

    /**
     * The x axes of a scatter plot: one value axis with main grid lines.
     */
    public static List createScatterXAxisList() {
        VanChartAxis xAxis = new VanChartAxis();
        // A non-zero grid style means the main grid lines are drawn.
        xAxis.setMainGridStyle(1);
        xAxis.setMainGridColor(DEFAULT_MAIN_GRID_COLOR);
        List list = new ArrayList();
        list.add(xAxis);
        return list;
    }

    /**
     * The y axes of a plot: one value axis with main grid lines and no axis line.
     */
    public static List createDefaultYAxisList() {
        VanChartAxis yAxis = new VanChartAxis();
        yAxis.setMainGridStyle(1);
        // Axis style 0 hides the axis line. The grid color stays null, so VanChartAxis writes no
        // color attribute for this axis.
        yAxis.setAxisStyle(0);
        List list = new ArrayList();
        list.add(yAxis);
        return list;
    }

    /**
     * The marker type of a series whose marker is MARKER_NULL: circle, square, triangle, diamond,
     * then again from the circle.
     */
    public static String getDefaultMarkerType(int seriesIndex) {
        // E.g. series 5 gives 5 % 4 = 1, the square. The index must not be negative, since a
        // negative remainder would fall outside the array.
        return DEFAULT_MARKER_TYPES[seriesIndex % DEFAULT_MARKER_TYPES.length].getType();
    }

    /**
     * {min, max} of the glyph's getDataPointValue over the points it shows (its bubble attributes
     * let them show and their value is not null); {defaultMin, defaultMax} when there is none.
     */
    public static double[] getScatterMinAndMaxValue(VanChartScatterPlotGlyph glyph, double defaultMin, double defaultMax) {
        // Start values that any real value replaces; if no point qualifies, min stays above max,
        // which the return checks.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < glyph.getSeriesSize(); i++) {
            DataSeries series = glyph.getSeries(i);
            for (int j = 0; j < series.getDataPointCount(); j++) {
                VanChartScatterDataPoint point = (VanChartScatterDataPoint) series.getDataPoint(j);
                // Points hidden by their bubble attributes, or with a null value, don't widen the
                // range.
                if (glyph.isDisplayDataPointWithAttrBubble(point) && !glyph.isDataPointValueIsNull(point)) {
                    double value = glyph.getDataPointValue(point);
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        // E.g. shown values 3, 8 and 5 give {3, 8}.
        return min > max ? new double[]{defaultMin, defaultMax} : new double[]{min, max};
    }

    /**
     * Rounds outward to a multiple of half the value's order of magnitude: down for a minimum,
     * up for a maximum. E.g. 3.33 up gives 3.5, 25 stays 25, 147 up gives 150, -33 down gives -35.
     */
    public static double roundValue(double value, boolean up) {
        // Zero has no order of magnitude, since log10 of 0 is negative infinity, and NaN or
        // infinite input can't be scaled, so these come back unchanged.
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // The power of ten of the leading digit, e.g. 2 for 147 and -1 for 0.42.
        int exponent = (int) Math.floor(Math.log10(Math.abs(value)));
        // Half of the next power of ten: 5 × 10^(exponent-1), e.g. 50 for 147 and 0.05 for 0.42.
        BigDecimal unit = BigDecimal.valueOf(5).scaleByPowerOfTen(exponent - 1);
        // Whole number of units, rounded toward positive infinity for up and negative infinity for
        // down, so both ends move outward. BigDecimal keeps the step exact, e.g. 3.33 / 0.5 = 6.66
        // rounds up to 7, and 7 × 0.5 gives 3.5.
        BigDecimal units = BigDecimal.valueOf(value).divide(unit, 0, up ? RoundingMode.CEILING : RoundingMode.FLOOR);
        return units.multiply(unit).doubleValue();
    }
}
