package com.fr.plugin.chart.glyph;

import com.fr.chart.base.AttrBackground;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A point of the plug-in's charts: its own label and tooltip (custom conditions), and its colours.
 */
public class VanChartDataPoint extends DataPoint {

    protected AttrLabel label;
    protected AttrTooltip tooltip;
    protected Color defaultColor;
    protected AttrBackground color;

    public AttrLabel getLabel() {
        return label;
    }

    public void setLabel(AttrLabel label) {
        this.label = label;
    }

    public AttrTooltip getTooltip() {
        return tooltip;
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
        if (getDrawImpl() != null) {
            getDrawImpl().draw(g);
        }
        if (getDataLabel() != null && getDataLabel().getBounds() != null && getDataLabel().getBounds().getWidth() > 0) {
            drawAutoFontLabelText(g, 0);
        }
    }

    /**
     * Draws the data label; subclasses split it into parts with their own fonts.
     */
    public void drawAutoFontLabelText(Graphics g, int rotateAngle) {
        getDataLabel().draw(g, rotateAngle);
    }
}
