/*
 * Pairs the section interval glyph with the label format glyph for one section legend, as filled
 * in by SectionLegend.createSectionLegendGlyph; the class only stores the two references and does
 * no work of its own.
 */
package com.fr.plugin.chart.range.glyph;

public class SectionLegendGlyph {
    private SectionIntervalConfigGlyph sectionIntervalConfigGlyph;
    private LegendLabelFormatGlyph legendLabelFormatGlyph;

    public SectionLegendGlyph() {
    }


    public LegendLabelFormatGlyph getLegendLabelFormatGlyph() {
        return legendLabelFormatGlyph;
    }

    public void setLegendLabelFormatGlyph(LegendLabelFormatGlyph legendLabelFormatGlyph) {
        this.legendLabelFormatGlyph = legendLabelFormatGlyph;
    }

    public SectionIntervalConfigGlyph getSectionIntervalConfigGlyph() {
        return sectionIntervalConfigGlyph;
    }

    public void setSectionIntervalConfigGlyph(SectionIntervalConfigGlyph sectionIntervalConfigGlyph) {
        this.sectionIntervalConfigGlyph = sectionIntervalConfigGlyph;
    }
}
