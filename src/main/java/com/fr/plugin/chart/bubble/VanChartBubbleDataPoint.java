/*
 * Holds per-point state for a bubble chart on top of the scatter data point: a radius, a display
 * mode, two pairs of coordinates, an optional bubble attribute of the point's own and a
 * forceBubble flag that the plot copies in while building points. The flag chooses between two
 * behaviours. When it is set, labels are drawn as category/series text plus value/percent text,
 * and condition lookups resolve column names to indices, value or names. When it is clear, labels
 * use scatter-style series and x/y/size text, and lookups defer to the parent's toResult.
 * toJSONObject adds the bubble attribute to the parent's JSON only when this point has one.
 */
package com.fr.plugin.chart.bubble;

import com.fr.chart.base.ChartConstants;
import com.fr.chart.base.TextAttr;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.bubble.utils.DisplayType;
import com.fr.plugin.chart.scatter.VanChartScatterDataPoint;
import com.fr.stable.ArrayUtils;
import com.fr.stable.web.Repository;

import java.awt.Graphics;

public class VanChartBubbleDataPoint extends VanChartScatterDataPoint {
    private double radius;
    /**
     * Starts as IN_ALL until a caller sets another display mode.
     */
    private DisplayType bubbleDisplay = DisplayType.IN_ALL;

    private double posX;
    private double posY;
    private double px;
    private double py;

    /**
     * Stays null unless the plot finds a point-level bubble condition that differs from the
     * series' one, so most points carry none.
     */
    private VanChartAttrBubble attrBubble;

    /**
     * Defaults to false, which gives scatter-style labels and the parent's condition lookup.
     */
    private boolean forceBubble = false;

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Always false, so both label helpers below pick the inside fonts and never the outside ones.
     */
    public boolean isOutside() {
        return false;
    }

    public DisplayType getBubbleDisplay() {
        return bubbleDisplay;
    }

    public void setBubbleDisplay(DisplayType bubbleDisplay) {
        this.bubbleDisplay = bubbleDisplay;
    }

    public double getPosX() {
        return posX;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public double getPosY() {
        return posY;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public double getPx() {
        return px;
    }

    public void setPx(double px) {
        this.px = px;
    }

    public double getPy() {
        return py;
    }

    public void setPy(double py) {
        this.py = py;
    }

	public VanChartAttrBubble getAttrBubble() {
		return attrBubble;
	}

	public void setAttrBubble(VanChartAttrBubble attrBubble) {
		this.attrBubble = attrBubble;
	}

    public boolean isForceBubble() {
        return forceBubble;
    }

    public void setForceBubble(boolean forceBubble) {
        this.forceBubble = forceBubble;
    }

    @Override
    public JSONObject toJSONObject(Repository arch) throws JSONException {
        JSONObject jo = super.toJSONObject(arch);
        // With no point-level bubble attribute, only the scatter fields from the parent are
        // written.
        if (attrBubble != null) {
            attrBubble.toJSONObject(jo, arch);
        }
        return jo;
    }

    public void drawAutoFontLabelText(Graphics g2d, int rotateAngle) {
        String content = getDataLabel().getText();
        // Both helpers replace the label's TextAttr with a fresh one, so the original is kept here
        // and put back after drawing; without this the label would lose its configured text
        // attributes.
        TextAttr lastTextAttr = getDataLabel().getTextAttr();
        if (isForceBubble()) {
            drawLabelText(g2d, rotateAngle, content);
        } else {
            drawScatterLabelText(g2d, rotateAngle, content);
        }
        getDataLabel().setTextAttr(lastTextAttr);
    }

    private void drawScatterLabelText(Graphics g2d,int rotateAngle,String content) {
        // Uses the point's own label content, or defaultAttrLabel's when no point label is set,
        // and splits it into a series part and an x/y/size part.
        String labelSeries = VanChartAttrHelper.getScatterSeries(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);
        String labelXAndYAndSize = VanChartAttrHelper.getScatterXAndYAndSize(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);
        TextAttr textAttr = new TextAttr();
        getDataLabel().setTextAttr(textAttr);
        FRFont cateSeriesFont = isOutside() ? getOutSideCateAndSeriesFont() : getInSideCateAndSeriesFont();
        FRFont valueAndPercentFont = isOutside() ? getOutSideValueAndPercentFont() : getInSideValueAndPercentFont();
        // The series text is drawn first and the x/y/size text second, both into the same new
        // TextAttr, each with its own font.
        drawTextWithFont(content, textAttr, labelSeries, cateSeriesFont, g2d, rotateAngle);
        drawTextWithFont(content, textAttr, labelXAndYAndSize, valueAndPercentFont, g2d, rotateAngle);
    }

    private void drawLabelText(Graphics g2d,int rotateAngle, String content) {
        // Same layout as the scatter helper, but the content is split into category/series text
        // and value/percent text.
        String labelCateAndSeries = VanChartAttrHelper.getCateAndSeries(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);
        String labelValueAndPercent = VanChartAttrHelper.getValueAndPercent(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);
        TextAttr textAttr = new TextAttr();
        getDataLabel().setTextAttr(textAttr);
        FRFont cateSeriesFont = isOutside() ? getOutSideCateAndSeriesFont() : getInSideCateAndSeriesFont();
        FRFont valueAndPercentFont = isOutside() ? getOutSideValueAndPercentFont() : getInSideValueAndPercentFont();
        drawTextWithFont(content, textAttr, labelCateAndSeries, cateSeriesFont, g2d, rotateAngle);
        drawTextWithFont(content, textAttr, labelValueAndPercent, valueAndPercentFont, g2d, rotateAngle);
    }


    @Override
    public Object toResult(CommonCondition condition) {
        // Indices are returned 1-based: a point with category index 3 gives 4 for a category-index
        // column. A column that matches none of the checks returns the point itself.
        if (isForceBubble()) {
            String columnName = condition.getColumnName();
            // 类别
            if (ComparatorUtils.equals(columnName, ChartConstants.CATEGORY_INDEX)
                    || ArrayUtils.contains(ChartConstants.CAGORY_INDEX_KEYS, columnName)) {
                return getCategoryIndex() + 1;
            } else if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_INDEX)
                    || ArrayUtils.contains(ChartConstants.SERIES_INDEX_KEYS, columnName)) {
                return getSeriesIndex() + 1;
            } else if (isUseValue(columnName)) {
                return getValue();
            } else if (isUseCateName(columnName)) {
                return getCategoryName();
            }
            if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_NAME)
                    || ArrayUtils.contains(ChartConstants.SERIES_NAME_KEYS, columnName)) {
                return getSeriesName();
            }
            return this;
        } else {
            return super.toResult(condition);
        }

    }

    /**
     * True when the column is the category-name constant or one of its alternative keys.
     */
    private boolean isUseCateName(String columnName) {
        return ComparatorUtils.equals(columnName, ChartConstants.CATEGORY_NAME)
                || ArrayUtils.contains(ChartConstants.CATEGORY_NAME_KEYS, columnName);
    }

}
