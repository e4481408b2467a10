/*
 * Holds one data point of the plug-in's charts: its indices, names, value, share of its series,
 * the label and tooltip from its conditions, and its colours. The glyph that builds points fills
 * them through the setters. draw paints the marker glyph and then the data label, and subclasses
 * can change how the label text is painted through drawAutoFontLabelText.
 */
package com.fr.plugin.chart.glyph;

import com.fr.chart.base.AttrBackground;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A point of the plug-in's charts: its series and category, its value, its own label and tooltip
 * (custom conditions), and its colours.
 */
public class VanChartDataPoint extends DataPoint {

    /**
     * Protected so that subclasses can read the point's own label and tooltip when writing JSON.
     */
    protected AttrLabel label;
    protected AttrTooltip tooltip;
    /**
     * A plain colour kept apart from the AttrBackground in color.
     */
    protected Color defaultColor;
    protected AttrBackground color;

    private int categoryIndex;
    private int seriesIndex;
    /**
     * Stays 0 when the point has no value. valueIsNull is the flag that tells a real 0 from a
     * missing value.
     */
    private double value;
    /**
     * False by default, so a point counts as having a value unless it is marked otherwise.
     */
    private boolean valueIsNull = false;
    private String categoryName;
    private String categoryOriginalName;
    private String seriesName;
    private String seriesOriginalName;
    private double percentage;

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isValueIsNull() {
        return valueIsNull;
    }

    public void setValueIsNull(boolean valueIsNull) {
        this.valueIsNull = valueIsNull;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryOriginalName(String categoryOriginalName) {
        this.categoryOriginalName = categoryOriginalName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesOriginalName(String seriesOriginalName) {
        this.seriesOriginalName = seriesOriginalName;
    }

    /**
     * The point's share of its series (absolute values).
     */
    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public AttrLabel getLabel() {
        return label;
    }

    public void setLabel(AttrLabel label) {
        this.label = label;
    }

    public void setTooltip(AttrTooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Color getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(Color defaultColor) {
        this.defaultColor = defaultColor;
    }

    public AttrBackground getColor() {
        return color;
    }

    public void setColor(AttrBackground color) {
        this.color = color;
    }

    /**
     * Paints the marker glyph, then the label when the layout gave it one.
     */
    @Override
    public void draw(Graphics g, int resolution) {
        // Nothing is painted for the marker until a draw implementation has been set.
        if (getDrawImpl() != null) {
            getDrawImpl().draw(g);
        }
        // The label is painted only when it exists, has bounds and those bounds have a positive
        // width. A label that was never placed, or was placed with zero width, is skipped.
        if (getDataLabel() != null && getDataLabel().getBounds() != null && getDataLabel().getBounds().getWidth() > 0) {
            // Points draw their labels unrotated.
            drawAutoFontLabelText(g, 0);
        }
    }

    /**
     * Draws the data label; subclasses split it into parts with their own fonts.
     */
    public void drawAutoFontLabelText(Graphics g, int rotateAngle) {
        // The base form paints the whole label in one go at the given angle.
        getDataLabel().draw(g, rotateAngle);
    }
}
