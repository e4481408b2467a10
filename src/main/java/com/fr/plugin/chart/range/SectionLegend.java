/*
 * Holds the settings of a legend that splits values into colored sections: an interval config and
 * a label format, the latter defaulting to a script that shows each section as its start and end
 * joined by a dash. Both parts are read from and written to XML, cloned deeply and compared field
 * by field. createSectionLegendGlyph turns them into a SectionLegendGlyph for drawing, while
 * dealFormula evaluates formulas held in the interval config.
 */
package com.fr.plugin.chart.range;

import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.range.glyph.SectionLegendGlyph;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

public class SectionLegend implements XMLReadable, Cloneable, Serializable {
    private SectionIntervalConfig sectionIntervalConfig = new SectionIntervalConfig();
    private LegendLabelFormat legendLabelFormat = new LegendLabelFormat("function(){ return this.from + '-' + this.to }");

    public SectionLegend() {
    }

    public SectionIntervalConfig getSectionIntervalConfig() {
        return sectionIntervalConfig;
    }

    public void setSectionIntervalConfig(SectionIntervalConfig sectionIntervalConfig) {
        this.sectionIntervalConfig = sectionIntervalConfig;
    }

    public LegendLabelFormat getLegendLabelFormat() {
        return legendLabelFormat;
    }

    public void setLegendLabelFormat(LegendLabelFormat legendLabelFormat) {
        this.legendLabelFormat = legendLabelFormat;
    }

    /**
     * Converts both parts into their glyph forms; only the interval config receives the plot
     * glyph, and neither part may be null here.
     */
    public SectionLegendGlyph createSectionLegendGlyph(PlotGlyph plotGlyph) {
        SectionLegendGlyph sectionLegendGlyph = new SectionLegendGlyph();
        sectionLegendGlyph.setSectionIntervalConfigGlyph(getSectionIntervalConfig().createSectionIntervalConfigGlyph(plotGlyph));
        sectionLegendGlyph.setLegendLabelFormatGlyph(getLegendLabelFormat().createLegendLabelFormatGlyph());
        return sectionLegendGlyph;
    }


    /**
     * Clones both child objects too, so editing the copy's intervals or label format leaves the
     * original unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
        SectionLegend c = (SectionLegend) super.clone();
        c.setSectionIntervalConfig((SectionIntervalConfig) getSectionIntervalConfig().clone());
        c.setLegendLabelFormat((LegendLabelFormat) getLegendLabelFormat().clone());
        return c;
    }

    /**
     * Children are written inside one SectionLegend element, interval config first, then label
     * format.
     */
    public void writeXML(XMLPrintWriter xmlPrintWriter) {
        xmlPrintWriter.startTAG("SectionLegend");
        getSectionIntervalConfig().writeXML(xmlPrintWriter);
        getLegendLabelFormat().writeXML(xmlPrintWriter);
        xmlPrintWriter.end();
    }

    /**
     * Called for each child element; a child tagged MapHotAreaColor is read as the interval
     * config, LegendLabelFormat as the label format, and any other tag is ignored so the current
     * value stays.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String key = reader.getTagName();
            if (ComparatorUtils.equals(key, "MapHotAreaColor")) {
                setSectionIntervalConfig(
                        (SectionIntervalConfig) reader.readXMLObject(new SectionIntervalConfig())
                );
            } else if ("LegendLabelFormat".equals(key)) {
                setLegendLabelFormat((LegendLabelFormat) reader.readXMLObject(new LegendLabelFormat()));
            }
        }
    }

    public boolean equals(Object obj) {
        return (obj instanceof SectionLegend) &&
                ComparatorUtils.equals(((SectionLegend) obj).getSectionIntervalConfig(), this.getSectionIntervalConfig()) &&
                ComparatorUtils.equals(((SectionLegend) obj).getLegendLabelFormat(), this.getLegendLabelFormat());
    }

    /**
     * Only the interval config is evaluated; a null config is skipped and the label format is left
     * untouched.
     */
    public void dealFormula(Calculator calculator) {
        if (sectionIntervalConfig != null) {
            sectionIntervalConfig.dealFormula(calculator);
        }
    }
}
