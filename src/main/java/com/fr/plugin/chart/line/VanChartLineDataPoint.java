/*
 * Holds a line-plot data point. It adds the alpha, marker and default label set by the plot and
 * glyph, label fonts for text outside or inside the marker, answers to condition columns, and the
 * JSON the web client receives. toJSONObject combines the x value from the category name, the y
 * value, names, the point's own tooltip, label and marker, then colour and alpha.
 */
package com.fr.plugin.chart.line;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.ChartConstants;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.awt.Font;

/**
 * A point of a line plot: its category name as the x value, and the marker, alpha and default
 * label that the plot and the glyph give it.
 */
public class VanChartLineDataPoint extends VanChartDataPoint {

    /**
     * Value and percent text is plain 9-point, dark gray outside the marker and white inside it.
     */
    private static final FRFont OUTSIDE_FONT = FRFont.getInstance("SansSerif", Font.PLAIN, 9, Color.DARK_GRAY);
    private static final FRFont INSIDE_FONT = FRFont.getInstance("SansSerif", Font.PLAIN, 9, Color.WHITE);
    /** The category and series part of a label stands out in bold. */
    private static final FRFont OUTSIDE_SERIES_FONT = FRFont.getInstance("SansSerif", Font.BOLD, 9, Color.DARK_GRAY);
    private static final FRFont INSIDE_SERIES_FONT = FRFont.getInstance("SansSerif", Font.BOLD, 9, Color.WHITE);

    /** The label of the plot's default condition, used when the point has no label of its own. */
    protected AttrLabel defaultAttrLabel;

    private AttrAlpha alpha;
    private VanChartAttrMarker attrMarker;

    public AttrLabel getDefaultAttrLabel() {
        return defaultAttrLabel;
    }

    public void setDefaultAttrLabel(AttrLabel defaultAttrLabel) {
        this.defaultAttrLabel = defaultAttrLabel;
    }

    public AttrAlpha getAlpha() {
        return alpha;
    }

    public void setAlpha(AttrAlpha alpha) {
        this.alpha = alpha;
    }

    public VanChartAttrMarker getAttrMarker() {
        return attrMarker;
    }

    public void setAttrMarker(VanChartAttrMarker attrMarker) {
        this.attrMarker = attrMarker;
    }

    /**
     * The x value: the category name as a number; null when it is none.
     */
    public Number getXValue() {
        // Parses the category name each time it is called. toJSONObject sends "-" when this gives
        // null.
        return Utils.string2Number(getCategoryName());
    }

    /**
     * Whether the label sits outside the marker (dark text) rather than inside it (light text).
     */
    public boolean isOutside() {
        // Always true here, so the dark outside fonts apply.
        return true;
    }

    public FRFont getOutSideCateAndSeriesFont() {
        return OUTSIDE_SERIES_FONT;
    }

    public FRFont getInSideCateAndSeriesFont() {
        return INSIDE_SERIES_FONT;
    }

    public FRFont getOutSideValueAndPercentFont() {
        return OUTSIDE_FONT;
    }

    public FRFont getInSideValueAndPercentFont() {
        return INSIDE_FONT;
    }

    /**
     * Condition columns: series and category names, the value; otherwise the point itself.
     */
    @Override
    public Object toResult(CommonCondition condition) {
        // Each column matches its constant or any of its alternative keys, and the first match in
        // this order wins.
        String columnName = condition.getColumnName();
        if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_NAME) || ArrayUtils.contains(ChartConstants.SERIES_NAME_KEYS, columnName)) {
            return getSeriesName();
        } else if (ComparatorUtils.equals(columnName, ChartConstants.CATEGORY_NAME) || ArrayUtils.contains(ChartConstants.CATEGORY_NAME_KEYS, columnName)) {
            return getCategoryName();
        } else if (ComparatorUtils.equals(columnName, ChartConstants.VALUE) || ArrayUtils.contains(ChartConstants.VALUE_KEYS, columnName)) {
            return getValue();
        }
        // An unknown column gets the point itself, not a column value.
        return this;
    }

    /**
     * The point for the web client: x, y ("-" when missing), names, its own tooltip and label,
     * then colour and alpha.
     */
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = JSONObject.create();
        // getXValue is called twice, so the category name is parsed twice.
        jo.put("x", getXValue() == null ? "-" : (Object) getXValue());
        // A missing value is sent as "-". A real 0 is still sent as 0.
        jo.put("y", isValueIsNull() ? "-" : (Object) getValue());
        jo.put("seriesName", getSeriesName());
        jo.put("categoryName", getCategoryName());
        if (tooltip != null) {
            jo.put("tooltip", tooltip.toJSONObject(repo));
        }
        if (label != null) {
            // Only the point's own label is sent. The default label is not written here.
            jo.put("dataLabels", label.toJSONObject(repo));
        }
        if (attrMarker != null) {
            jo.put("marker", attrMarker.toJSONObject(repo));
        }
        addColorAndAlphaJSON(jo);
        return jo;
    }

    protected void addColorAndAlphaJSON(JSONObject jo) throws JSONException {
        // The colour is sent only when the series background is a plain colour. Any other
        // background is left for the client to decide.
        if (color != null && color.getSeriesBackground() instanceof ColorBackground) {
            jo.put("color", StableUtils.javaColorToCSSColor(((ColorBackground) color.getSeriesBackground()).getColor()));
        }
        if (alpha != null) {
            // Sent only when the point has an alpha.
            jo.put("opacity", alpha.getAlpha());
        }
    }
}
