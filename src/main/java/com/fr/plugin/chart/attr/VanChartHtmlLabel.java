/*
 * Holds a user-written JS formatter and an HTML flag for a label or tooltip. It puts both into the
 * JSON the web client gets and saves them to XML, and equality covers both fields.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A label or tooltip whose text the user writes: a JS formatter function, shown as HTML or not.
 */
public class VanChartHtmlLabel implements XMLable {
    public static final String XML_TAG = "HtmlLabel";

    /**
     * Empty by default; addToJSONObject passes it on unchanged as the formatter.
     */
    private String customText = "";
    private boolean useHtml = false;

    public VanChartHtmlLabel() {
    }

    public VanChartHtmlLabel(String customText) {
        this.customText = customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public void addToJSONObject(JSONObject jo) throws JSONException {
        jo.put("useHtml", useHtml);
        jo.put("formatter", customText);
    }

    /**
     * The values go on the element itself (LegendLabelFormat reads them there) and on an Attr
     * child, which readXML reads.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("customText", customText).attr("useHtml", useHtml);
        writer.startTAG("Attr").attr("customText", customText).attr("useHtml", useHtml).end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only the Attr child is read; the attributes on the element itself are ignored here, and
        // missing ones fall back to "" and false.
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            customText = reader.getAttrAsString("customText", "");
            useHtml = reader.getAttrAsBoolean("useHtml", false);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The fields are a String and a boolean, so the shallow copy shares nothing that can
        // change.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VanChartHtmlLabel
                && ComparatorUtils.equals(((VanChartHtmlLabel) o).customText, customText)
                && ((VanChartHtmlLabel) o).useHtml == useHtml;
    }

    @Override
    public int hashCode() {
        // Uses only customText, which is enough for equal labels to hash alike, and copes with a
        // null text.
        return customText == null ? 0 : customText.hashCode();
    }
}
