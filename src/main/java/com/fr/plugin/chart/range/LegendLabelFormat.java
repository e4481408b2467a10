/*
 * Holds how gradual-legend labels are formatted: with a java.text.Format when commonValueFormat is
 * true, otherwise with a VanChartHtmlLabel. createLegendLabelFormatGlyph passes the three fields
 * on to a glyph. writeXML always saves the mode flag but saves only the part that mode uses.
 * readXML reads the flag and whichever Format or HtmlLabel child appears.
 */
package com.fr.plugin.chart.range;

import com.fr.base.BaseXMLUtils;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.attr.VanChartHtmlLabel;
import com.fr.plugin.chart.range.glyph.LegendLabelFormatGlyph;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.text.Format;

public class LegendLabelFormat implements XMLReadable, Cloneable, Serializable{
	
    private Format format;
    private VanChartHtmlLabel htmlLabel;
    /**
     * True selects format and false selects htmlLabel; both fields are kept whichever mode is
     * active.
     */
    private boolean commonValueFormat;

    public LegendLabelFormat() {
        // The default label text is a script function that returns its own context. Common mode is
        // on and format stays null.
        this("function(){ return this; }");
    }

    /**
     * Every instance starts in common mode, so htmlLabel is used only after
     * setCommonValueFormat(false) or after reading a false flag.
     */
    public LegendLabelFormat(String formatString) {
    	this.commonValueFormat = true;
    	htmlLabel = new VanChartHtmlLabel(formatString);
    }


    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }
    
    public VanChartHtmlLabel getHtmlLabel() {
		return htmlLabel;
	}

	public void setHtmlLabel(VanChartHtmlLabel htmlLabel) {
		this.htmlLabel = htmlLabel;
	}
	
	public boolean isCommonValueFormat() {
		return commonValueFormat;
	}

	public void setCommonValueFormat(boolean commonValueFormat) {
		this.commonValueFormat = commonValueFormat;
	}

	public LegendLabelFormatGlyph createLegendLabelFormatGlyph() {
		// The glyph receives the same Format and label references this object holds.
		LegendLabelFormatGlyph legendLabelFormatGlyph = new LegendLabelFormatGlyph();
		
		legendLabelFormatGlyph.setFormat(getFormat());
		legendLabelFormatGlyph.setHtmlLabel(getHtmlLabel());
		legendLabelFormatGlyph.setCommonValueFormat(isCommonValueFormat());
		
		return legendLabelFormatGlyph;
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("LegendLabelFormat");
        writer.startTAG("IsCommon").attr("commonValueFormat",
                isCommonValueFormat()).end();

        // In common mode with a null format, only the IsCommon flag is written, and reading it
        // back leaves format null.
        if (isCommonValueFormat()) {
            if (getFormat() != null) {
            	BaseXMLUtils.writeFormat(writer, getFormat());
            }
        } else {
            if (getHtmlLabel() != null) {
            	getHtmlLabel().writeXML(writer);
            }
        }
        
        writer.end();

	}

	@Override
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("IsCommon".equals(tagName)) {
                setCommonValueFormat(reader.getAttrAsBoolean(
                        "commonValueFormat", true));
            }
            // A Format child is parsed by BaseXMLUtils. An HtmlLabel child is read from its
            // customText and useHtml attributes.
            if (ComparatorUtils.equals(tagName,"Format")){
            	Format resultFormat = BaseXMLUtils.readFormat(reader);
            	setFormat(resultFormat);
            } else if (ComparatorUtils.equals(tagName,"HtmlLabel")){
                readOldHtmlLabel(reader);
            }
        }
	}
	
	/**
	 * The label is touched only when the text is non-empty or useHtml is true. Otherwise the
	 * constructor's default function text stays. A null label is created before being filled.
	 */
	private void readOldHtmlLabel(XMLableReader reader) {
		String formatStringKey = "customText";
		String useHtmlKey = "useHtml";
		String customText = reader.getAttrAsString(formatStringKey, "");
		boolean useHtml = reader.getAttrAsBoolean(useHtmlKey, false);
		if (StringUtils.isNotEmpty(customText) || useHtml) {
			if (this.htmlLabel == null) {
				this.htmlLabel = new VanChartHtmlLabel();
			}
			this.htmlLabel.setCustomText(customText);
			this.htmlLabel.setUseHtml(useHtml);
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The mode flag is already copied by super.clone. The Format is cloned only when present,
		// and htmlLabel is cloned directly, so it must be non-null at this point.
		LegendLabelFormat legendLabelFormat = (LegendLabelFormat)super.clone();

		legendLabelFormat.setCommonValueFormat(isCommonValueFormat());
        if (getFormat() != null) {
        	legendLabelFormat.setFormat((Format)getFormat().clone());
        }
        legendLabelFormat.setHtmlLabel((VanChartHtmlLabel) getHtmlLabel().clone());
		
		return legendLabelFormat;
	}

	/**
	 * Compares the mode and, as writeXML saves them, only the part that the mode uses.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof LegendLabelFormat
				&& ((LegendLabelFormat) obj).isCommonValueFormat() == isCommonValueFormat()
				&& (isCommonValueFormat() ? ComparatorUtils.equals(((LegendLabelFormat) obj).getFormat(), getFormat())
				: ComparatorUtils.equals(((LegendLabelFormat) obj).getHtmlLabel(), getHtmlLabel()));
	}
}
