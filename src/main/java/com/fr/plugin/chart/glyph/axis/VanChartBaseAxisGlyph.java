/*
 * Turns values into pixel positions along one side of the plot bounds and paints the axis.
 * initMinMaxValue sets the rounded range, setBounds sets the area, and getPoint2D then maps values
 * linearly. draw places six evenly spaced ticks, with optional grid lines and labels, using the
 * axis settings. toJSONObject sends the same range and settings to the web client. Call
 * initMinMaxValue and setBounds before mapping or drawing, otherwise the defaults of 0 to 100 and
 * an empty rectangle apply.
 */
package com.fr.plugin.chart.glyph.axis;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.axis.AxisTickLineType;
import com.fr.plugin.chart.attr.axis.VanChartAxis;
import com.fr.stable.StableUtils;

import javax.swing.SwingConstants;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * A value axis: a range rounded outward to plain figures, mapped onto a side of the plot bounds.
 * The horizontal axis runs left to right, the vertical one bottom to top. Its style (line, labels,
 * main grid and ticks) comes from the plot's axis.
 */
public class VanChartBaseAxisGlyph {

    public static final int LEFT = SwingConstants.LEFT;
    public static final int BOTTOM = SwingConstants.BOTTOM;
    /**
     * Five intervals, so draw visits six values including both ends.
     */
    private static final int TICK_COUNT = 5;
    /**
     * In pixels. Its sign in draw decides whether ticks point out of or into the bounds.
     */
    private static final int TICK_LENGTH = 4;

    private final boolean horizontal;
    private final VanChartAxis axis;
    private double minValue = 0;
    private double maxValue = 100;
    private Rectangle2D bounds = new Rectangle2D.Double();

    public VanChartBaseAxisGlyph(boolean horizontal, VanChartAxis axis) {
        this.horizontal = horizontal;
        this.axis = axis;
    }

    /**
     * Whether the axis shows shares of a whole (a range of 0 to 1); the axes of the line plots
     * show the values themselves.
     */
    public boolean isPercentage() {
        return false;
    }

    /**
     * Rounds the range outward; no data (min above max) gives 0 to 100, a single value a range
     * around it.
     */
    public void initMinMaxValue(double min, double max) {
        // A minimum above the maximum is treated as no data.
        if (min > max) {
            min = 0;
            max = 100;
        } else if (min == max) {
            // Widens a single value so the range is not empty. For example, 5 and 5 become 4 and 6
            // before rounding.
            min -= 1;
            max += 1;
        }
        // The minimum is rounded with false and the maximum with true, so each end is rounded in
        // its own direction.
        minValue = VanChartAttrHelper.roundValue(min, false);
        maxValue = VanChartAttrHelper.roundValue(max, true);
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    /**
     * The pixel (x for the horizontal axis, y for the vertical one) of a value.
     */
    public double getPoint2D(double value) {
        // Returns the start of the axis when the range is zero, which avoids a division by zero.
        double percent = maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue);
        // The vertical axis counts up from the bottom. For example, with a range of 0 to 100 and
        // bounds at y 0 of height 200, the value 25 maps to 200 - 0.25 * 200 = 150.
        return horizontal ? bounds.getX() + percent * bounds.getWidth() : bounds.getMaxY() - percent * bounds.getHeight();
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = JSONObject.create().put("min", minValue).put("max", maxValue)
                .put("axisStyle", axis.getAxisStyle()).put("showAxisLabel", axis.isShowAxisLabel())
                .put("mainTickLine", axis.getMainTickLine().name()).put("mainGridStyle", axis.getMainGridStyle());
        if (axis.getMainGridColor() != null) {
            jo.put("mainGridColor", StableUtils.javaColorToCSSColor(axis.getMainGridColor()));
        }
        return jo;
    }

    /**
     * At each tick value: the main grid line across the bounds (where the axis has a grid style
     * and colour), the tick outside or inside the bounds, and the label when shown; then the axis
     * line along its side of the bounds, unless its style is 0.
     */
    public void draw(Graphics g) {
        int x = (int) bounds.getX();
        int y = (int) bounds.getMaxY();
        // Outside ticks get +4 and inside ticks -4. Any other tick type gets 0, which draws a
        // zero-length tick.
        int tick = axis.getMainTickLine() == AxisTickLineType.TICK_LINE_OUTSIDE ? TICK_LENGTH
                : axis.getMainTickLine() == AxisTickLineType.TICK_LINE_INSIDE ? -TICK_LENGTH : 0;
        for (int i = 0; i <= TICK_COUNT; i++) {
            // For example, a range of 0 to 100 gives 0, 20, 40, 60, 80 and 100.
            double value = minValue + (maxValue - minValue) * i / TICK_COUNT;
            int pos = (int) getPoint2D(value);
            // The grid line spans the whole bounds at this tick. It is drawn only when the grid
            // style is non-zero and a colour is set.
            if (axis.getMainGridStyle() != 0 && axis.getMainGridColor() != null) {
                g.setColor(axis.getMainGridColor());
                g.drawLine(horizontal ? pos : x, horizontal ? y : pos, horizontal ? pos : (int) bounds.getMaxX(), horizontal ? (int) bounds.getY() : pos);
            }
            g.setColor(Color.GRAY);
            // For the horizontal axis, the tick runs down from the bottom edge when tick is
            // positive. For the vertical axis, it runs left from the left edge.
            g.drawLine(horizontal ? pos : x, horizontal ? y : pos, horizontal ? pos : x - tick, horizontal ? y + tick : pos);
            if (!axis.isShowAxisLabel()) {
                continue;
            }
            // Rounded to two decimals. For example, 33.333 prints as "33.33" and 20 prints as
            // "20.0".
            String text = Double.toString(Math.round(value * 100) / 100d);
            int width = g.getFontMetrics().stringWidth(text);
            if (horizontal) {
                g.drawString(text, pos - width / 2, y + g.getFontMetrics().getAscent() + 2);
            } else {
                // The label is right-aligned 3 pixels left of the axis and roughly centred on the
                // tick.
                g.drawString(text, x - width - 3, pos + g.getFontMetrics().getAscent() / 2);
            }
        }
        if (axis.getAxisStyle() != 0) {
            // Still drawn in the gray set by the tick loop.
            g.drawLine(x, y, horizontal ? (int) bounds.getMaxX() : x, horizontal ? y : (int) bounds.getY());
        }
    }
}
