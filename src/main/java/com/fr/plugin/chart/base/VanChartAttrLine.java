/*
 * Holds the width of the line through a series' points and stores it in XML as a single Attr child
 * element.
 */
package com.fr.plugin.chart.base;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * The line that joins the points of a series; a width of 0 draws no line.
 */
public class VanChartAttrLine extends DataSeriesCondition {
    public static final String XML_TAG = "VanChartAttrLine";

    /**
     * Default 2; readXML falls back to the same value when the attribute is missing.
     */
    private int lineWidth = 2;

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("Attr").attr("lineWidth", lineWidth).end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            lineWidth = reader.getAttrAsInt("lineWidth", 2);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VanChartAttrLine && ((VanChartAttrLine) o).lineWidth == lineWidth;
    }

    @Override
    public int hashCode() {
        // Equal lines have equal widths, so hashing on the width keeps hashCode consistent with
        // equals.
        return lineWidth;
    }
}
