/*
 * Pairs the gradient range glyph with the label format glyph for one gradient legend; both start
 * null and are only stored here, so whoever builds the legend must set them before they are read.
 */
package com.fr.plugin.chart.range.glyph;

public class GradualLegendGlyph {
    private GradualIntervalConfigGlyph gradualIntervalConfigGlyph;
    private LegendLabelFormatGlyph legendLabelFormatGlyph;

    public GradualIntervalConfigGlyph getGradualIntervalConfigGlyph() {
        return gradualIntervalConfigGlyph;
    }

    public void setGradualIntervalConfigGlyph(GradualIntervalConfigGlyph gradualIntervalConfigGlyph) {
        this.gradualIntervalConfigGlyph = gradualIntervalConfigGlyph;
    }

    public LegendLabelFormatGlyph getLegendLabelFormatGlyph() {
        return legendLabelFormatGlyph;
    }

    public void setLegendLabelFormatGlyph(LegendLabelFormatGlyph legendLabelFormatGlyph) {
        this.legendLabelFormatGlyph = legendLabelFormatGlyph;
    }
}
