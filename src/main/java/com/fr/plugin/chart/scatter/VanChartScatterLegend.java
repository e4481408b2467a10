/*
 * Scatter legend that keeps a legend type alongside a gradual range legend and a section range
 * legend. createLegendGlyph copies the general legend settings, the type and both range glyphs
 * into a scatter legend glyph. XML persistence writes the general attributes, then the type index
 * and only the range legend that matches the type. Reading restores whichever parts are present.
 * Formula handling is passed on to the range legends.
 */
package com.fr.plugin.chart.scatter;

import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.plugin.chart.attr.VanChartLegend;
import com.fr.plugin.chart.glyph.VanChartLegendGlyph;
import com.fr.plugin.chart.range.GradualLegend;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.range.SectionLegend;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

public class VanChartScatterLegend extends VanChartLegend {

    private static final long serialVersionUID = -338653804642389848L;

    /**
     * Defaults to GRADUAL, and the constructor creates both range legends, so neither is null
     * unless set so later.
     */
    private LegendType legendType = LegendType.GRADUAL;
    private GradualLegend gradualLegend;
    private SectionLegend sectionLegend;

    public VanChartScatterLegend() {
        this.gradualLegend = new GradualLegend();
        this.sectionLegend = new SectionLegend();
    }

    public LegendType getLegendType() {
        return legendType;
    }

    public void setLegendType(LegendType legendType) {
        this.legendType = legendType;
    }

    /**
     * Maps 0, 1 and 2 to ORDINARY, GRADUAL and SECTION. Any other value leaves the current type
     * unchanged.
     */
    public void setLegendType(int legendType) {
        switch (legendType) {
            case 0:
                this.legendType = LegendType.ORDINARY;
                break;
            case 1:
                this.legendType = LegendType.GRADUAL;
                break;
            case 2:
                this.legendType = LegendType.SECTION;
                break;
            default:
                break;
        }
    }

    @Override
    public VanChartLegendGlyph createLegendGlyph(PlotGlyph pg) {
        VanChartScatterLegendGlyph lg = new VanChartScatterLegendGlyph();

        lg.setFont(this.getFRFont());
        lg.setGeneralInfo(this);
        lg.setPosition(this.getPosition());
        lg.setVisible(this.isLegendVisible());
        lg.setFloating(this.isFloating());
        lg.setFloatPercentX(this.getFloatPercentX());
        lg.setFloatPercentY(this.getFloatPercentY());
        lg.setMaxHeight(this.getMaxHeight());
        lg.setLimitSize(this.isLimitSize());

        lg.setLegendType(this.getLegendType());
        // Glyphs for both range legends are created whatever the type is, next to the type the
        // glyph receives.
        lg.setGradualLegendGlyph(this.getGradualLegend().createGradualLegendGlyph(pg));
        lg.setSectionLegendGlyph(this.getSectionLegend().createSectionLegendGlyph(pg));

        return lg;
    }

    public GradualLegend getGradualLegend() {
        return gradualLegend;
    }

    public void setGradualLegend(GradualLegend gradualLegend) {
        this.gradualLegend = gradualLegend;
    }

    public SectionLegend getSectionLegend() {
        return sectionLegend;
    }

    public void setSectionLegend(SectionLegend sectionLegend) {
        this.sectionLegend = sectionLegend;
    }

    @Override
    protected void readAttrXML(XMLableReader reader) {
        String tagName = reader.getTagName();
        // Missing attributes fall back to false or 0, so a file without them yields a non-floating
        // legend with zero position and height.
        if ("Attr4VanChart".equals(tagName)) {
            this.setFloating(reader.getAttrAsBoolean("floating", false));
            this.setFloatPercentX(reader.getAttrAsInt("x", 0));
            this.setFloatPercentY(reader.getAttrAsInt("y", 0));
            this.setLimitSize(reader.getAttrAsBoolean("limitSize", false));
            this.setMaxHeight(reader.getAttrAsFloat("maxHeight", 0));
        }

        if ("Attr4VanChartScatter".equals(tagName)) {
            // The scatter block is read through a nested reader, so readAttr4Scatter is called for
            // each of its child nodes.
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    readAttr4Scatter(reader);
                }
            });
        }
    }

    private void readAttr4Scatter(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("Type".equals(tagName)) {
                // If the attribute is missing, the index defaults to 1, which gives GRADUAL.
                this.setLegendType(reader.getAttrAsInt("rangeLegendType", 1));
            }

            if ("GradualLegend".equals(tagName)) {
                // A range legend found in the XML replaces the current one. Since only the range
                // legend matching the type is written, the other range legend keeps its
                // constructor default when read.
                this.setGradualLegend((GradualLegend) reader.readXMLObject(new GradualLegend()));
            } else if ("SectionLegend".equals(tagName)) {
                this.setSectionLegend((SectionLegend) reader.readXMLObject(new SectionLegend()));
            }
        }
    }

    @Override
    protected void writeAttrXML(XMLPrintWriter writer) {
        // The general attributes are written before the scatter block, matching the two tags that
        // readAttrXML handles.
        writer.startTAG("Attr4VanChart").attr("floating", this.isFloating())
                .attr("x", this.getFloatPercentX())
                .attr("y", this.getFloatPercentY())
                .attr("limitSize", this.isLimitSize())
                .attr("maxHeight", this.getMaxHeight()).end();
        writeAttr4Scatter(writer);
    }

    private void writeAttr4Scatter(XMLPrintWriter writer) {
        writer.startTAG("Attr4VanChartScatter");
        // The type is stored as its index and read back through setLegendType(int), which knows
        // indices 0 to 2.
        writer.startTAG("Type").attr("rangeLegendType", this.getLegendType().getIndex()).end();

        writeRangeLegendXML(writer);
        writer.end();
    }

    private void writeRangeLegendXML(XMLPrintWriter writer) {
        // ORDINARY writes no range legend, so reading one back leaves both range legends at their
        // defaults.
        switch(this.getLegendType()) {
            case GRADUAL:
                this.getGradualLegend().writeXML(writer);
                break;
            case SECTION:
                this.getSectionLegend().writeXML(writer);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Both range legends are compared even when the type uses neither, so two ORDINARY legends
        // differ if their unused range settings differ.
        return obj instanceof VanChartScatterLegend
                && super.equals(obj)
                && ((VanChartScatterLegend) obj).getLegendType() == this.getLegendType()
                && ComparatorUtils.equals(((VanChartScatterLegend) obj).getGradualLegend(), this.getGradualLegend())
                && ComparatorUtils.equals(((VanChartScatterLegend) obj).getSectionLegend(), this.getSectionLegend());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
       // The range legends are cloned separately so that editing the copy's range settings does
       // not change this legend.
       VanChartScatterLegend legend =  (VanChartScatterLegend) super.clone();
       legend.setGradualLegend((GradualLegend) this.getGradualLegend().clone());
       legend.setSectionLegend((SectionLegend) this.getSectionLegend().clone());
       legend.setLegendType(this.getLegendType());
       return legend;
    }

    public void dealFormula(Calculator calculator) {
        if (gradualLegend != null) {
            gradualLegend.dealFormula(calculator);
        }
        if (sectionLegend != null) {
            sectionLegend.dealFormula(calculator);
        }
    }

    /**
     * Unlike dealFormula, only the gradual legend takes part here and in modFormulaString.
     */
    public  void buidExecuteSequenceList(List sequence, Calculator calculator) {
        if (gradualLegend != null) {
            gradualLegend.buidExecuteSequenceList(sequence, calculator);
        }
    }

    public void modFormulaString(MOD_COLUMN_ROW mod) {
        if (gradualLegend != null) {
            gradualLegend.modFormulaString(mod);
        }
    }
}
