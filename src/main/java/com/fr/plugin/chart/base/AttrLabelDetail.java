/*
 * Wraps the content of a data label and nests the content's XML inside an AttrLabelDetail element.
 * Cloning, equality and hashing all go through that content.
 */
package com.fr.plugin.chart.base;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * The details of a data label: what it shows.
 */
public class AttrLabelDetail implements XMLable {
    public static final String XML_TAG = "AttrLabelDetail";

    /**
     * Replaced only by setContent; readXML fills the existing object instead.
     */
    private AttrTooltipContent content = new AttrTooltipContent();

    public AttrTooltipContent getContent() {
        return content;
    }

    public void setContent(AttrTooltipContent content) {
        this.content = content;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        content.writeXML(writer);
        // Closes the AttrLabelDetail element after the content's own element, which is the order
        // readXML expects.
        writer.end();
    }

    /**
     * Reads into the content it holds, so that a subclass of the content keeps its class.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && AttrTooltipContent.XML_TAG.equals(reader.getTagName())) {
            reader.readXMLObject(content);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AttrLabelDetail detail = (AttrLabelDetail) super.clone();
        // A copy of the content, so the clone and the original don't share it.
        detail.content = (AttrTooltipContent) content.clone();
        return detail;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttrLabelDetail && ComparatorUtils.equals(((AttrLabelDetail) o).content, content);
    }

    @Override
    public int hashCode() {
        // Based on the same field as equals, so equal details hash alike.
        return content.hashCode();
    }
}
