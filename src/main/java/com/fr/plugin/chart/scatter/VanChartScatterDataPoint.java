/*
 * Extends the line chart data point with a bubble-style size value and a flag marking that size as
 * null. toResult maps a condition's column name to the matching figure of the point. The label is
 * drawn in two passes with separate fonts, one for the series part and one for the X, Y and size
 * part. The JSON output adds a "size" entry and writes color and fill opacity.
 */
package com.fr.plugin.chart.scatter;

import com.fr.base.background.ColorBackground;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.base.TextAttr;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.line.VanChartLineDataPoint;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;

import java.awt.Graphics;

public class VanChartScatterDataPoint extends VanChartLineDataPoint {

    private static final long serialVersionUID = -7198809115831695586L;

    private double sizeValue = 0;

    /**
     * When true, the JSON "size" entry becomes "-" whatever sizeValue holds.
     */
    private boolean sizeIsNull = false;

    public double getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(double sizeValue) {
        this.sizeValue = sizeValue;
    }

    @Override
    public Object toResult(CommonCondition common) {
        String columnName = common.getColumnName();
        if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_INDEX) || ArrayUtils.contains(ChartConstants.SERIES_INDEX_KEYS, columnName)) {
            return getSeriesIndex() + 1;
        } else {
            if (isUseY(columnName)) {
                return getValue();
            } else if (isUseValue(columnName)) {
                return sizeValue;
            } else if (isUseX(columnName)) {
                // X is parsed from the category name, so a non-numeric name such as "a" throws
                // NumberFormatException.
                return Double.parseDouble(getCategoryName());
            } else if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_NAME) || ArrayUtils.contains(ChartConstants.SERIES_NAME_KEYS, columnName)) {
                return getSeriesName();
            } else {
                return this;
            }
        }
    }

    protected boolean isUseValue(String columnName) {
        return ComparatorUtils.equals(columnName, ChartConstants.VALUE) || ArrayUtils.contains(ChartConstants.VALUE_KEYS, columnName);
    }

    protected boolean isUseY(String columnName) {
        return ComparatorUtils.equals(columnName, "Y");
    }

    private boolean isUseX(String columnName) {
        return ComparatorUtils.equals(columnName, "X");
    }


    @Override
    public void drawAutoFontLabelText(Graphics g2D, int rotateAngle) {
        // The original text and TextAttr are kept so the label can still be matched against the
        // full text and its attribute restored after both passes.
        String originLabel = getDataLabel().getText();
        TextAttr textAttr = getDataLabel().getTextAttr();

        // 分别绘制系列 和 X、Y、大小
        String labelSeries = VanChartAttrHelper.getScatterSeries(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);
        String labelXAndYAndSize = VanChartAttrHelper.getScatterXAndYAndSize(label == null ? defaultAttrLabel.getContent() : label.getContent(), this);

        TextAttr tmpTextAttr = new TextAttr();
        // A temporary TextAttr is swapped in so each pass can change the font without altering the
        // saved attribute.
        getDataLabel().setTextAttr(tmpTextAttr);

        FRFont cateSeriesFont = isOutside() ? getOutSideCateAndSeriesFont() : getInSideCateAndSeriesFont();
        FRFont valueAndPercentFont = isOutside() ? getOutSideValueAndPercentFont() : getInSideValueAndPercentFont();
        drawTextWithFont(originLabel, tmpTextAttr, labelSeries, cateSeriesFont, g2D, rotateAngle);
        drawTextWithFont(originLabel, tmpTextAttr, labelXAndYAndSize, valueAndPercentFont, g2D, rotateAngle);

        // Only the TextAttr is restored here; the label text is left as the last part that was
        // drawn.
        getDataLabel().setTextAttr(textAttr);
    }

    protected void drawTextWithFont(String originLabel, TextAttr tmpTextAttr, String labelPart, FRFont font, Graphics g2D, int rotateAngle) {
        // A part is drawn only if it is non-empty and occurs in the original label text, so a part
        // missing from the label is skipped.
        if (StringUtils.isNotEmpty(labelPart) && StringUtils.contains(originLabel, labelPart)) {
            tmpTextAttr.setFRFont(font);
            getDataLabel().setText(labelPart);
            getDataLabel().draw(g2D, rotateAngle);
        }
    }

    public boolean isSizeIsNull() {
        return sizeIsNull;
    }

    public void setSizeIsNull(boolean sizeIsNull) {
        this.sizeIsNull = sizeIsNull;
    }

    @Override
    public JSONObject toJSONObject(Repository data) throws JSONException {
        JSONObject jo = super.toJSONObject(data);
        // For example, with sizeIsNull true and sizeValue 5 the entry is "-", and with the flag
        // false it is 5.0.
        jo.put("size", isSizeIsNull() ? "-" : getSizeValue());
        return jo;
    }

    @Override
    protected void addColorAndAlphaJSON(JSONObject jo) throws JSONException {
        // Color is written only when a series color is set, and its background is expected to be a
        // ColorBackground for the cast to succeed.
        if (color != null) {
            jo.put("color", StableUtils.javaColorToCSSColor(((ColorBackground) color.getSeriesBackground()).getColor()));
        }
        if (getAlpha() != null) {
            jo.put("fillColorOpacity", getAlpha().getAlpha());
        }
    }
}
