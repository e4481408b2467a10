/*
 * Base for one switchable item of a chart tooltip or label. It holds an on/off flag and an
 * optional java.text.Format, and subclasses supply the formatter expression, the placeholder token
 * and the XML tag. getFormatterString and getJsText return text only when the item is enabled.
 * writeXML emits the subclass tag with an Attr child and, when present, the format. readXML is fed
 * one child node at a time to restore both. clone copies the format, so a clone can change its
 * format without touching the original's.
 */
package com.fr.plugin.chart.base.format;

import com.fr.base.BaseXMLUtils;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.text.Format;

public abstract class AttrTooltipFormat implements Cloneable, XMLable{
    private boolean enable;


    private Format format;

    protected static final String ADD = "+";

    /*
     * 构造函数
     */
    public AttrTooltipFormat(boolean enable, Format format){
        this.enable = enable;
        this.format = format;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * A disabled item yields an empty string, so it contributes nothing when the texts of several
     * items are joined.
     */
    public String getJsText(){
        return isEnable() ? getJs() : "";
    }

    public abstract String getFormatterText();

    public abstract String getJs();

    public String getFormatterString(String toolTipText){
        String tooltipText = "";

        if (enable){
            // The '+' prefix is added only when the passed text is not empty. For example, ""
            // gives "this.category", and "this.seriesName" gives "+this.category". Only this
            // item's piece is returned; the caller appends it to its own text.
            tooltipText += ComparatorUtils.equals(toolTipText,"") ? "" : ADD;
            tooltipText += getFormatterText();
        }
        return tooltipText;
    }

    /**
     * Clone
     * @return 克隆
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException{
        AttrTooltipFormat attrTooltipFormat = (AttrTooltipFormat)super.clone();
        if (this.getFormat() != null) {
            // Format objects are mutable, so the clone gets its own copy instead of sharing the
            // original instance.
            attrTooltipFormat.setFormat((Format) this.getFormat().clone());
        }
        attrTooltipFormat.setEnable(this.isEnable());
        return attrTooltipFormat;
    }

    public boolean equals(Object obj){
        if (obj instanceof AttrTooltipFormat){
            // Compares the flag, the format and both text forms. Because getJsText depends on the
            // flag, two disabled items compare their JS text as empty strings.
            return  ComparatorUtils.equals(((AttrTooltipFormat) obj).isEnable(), this.isEnable()) &&
                    ComparatorUtils.equals(((AttrTooltipFormat) obj).getFormat(), this.getFormat()) &&
                    ComparatorUtils.equals(((AttrTooltipFormat) obj).getFormatterText(), this.getFormatterText()) &&
                    ComparatorUtils.equals(((AttrTooltipFormat) obj).getJsText(), this.getJsText());
        }

        return false;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(getXmlTag());
        writer.startTAG("Attr").attr("enable", isEnable()).end();
        if (getFormat() != null){
            BaseXMLUtils.writeFormat(writer, getFormat());
        }
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Called once per element while reading. Only the Attr and Format children are handled,
        // and other tags are ignored. If Attr has no enable attribute, the flag falls back to
        // getDefaultEnable.
        if(reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("Attr".equals(tagName)) {
                enable = reader.getAttrAsBoolean("enable", getDefaultEnable());
            }
            if ("Format".equals(tagName)) {
                setFormat(BaseXMLUtils.readFormat(reader));
            }
        }
    }

    /**
     * The default that readXML uses when the enable attribute is absent. Subclasses may override
     * it to return true.
     */
    public boolean getDefaultEnable(){
        return false;
    }

    public abstract String getXmlTag();
}
