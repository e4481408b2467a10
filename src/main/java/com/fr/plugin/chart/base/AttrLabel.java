/*
 * A label condition that wraps an on/off flag and an AttrLabelDetail, reaching the shown items
 * through the detail's content. It saves both to XML and gives the web client an enabled flag plus
 * the content's own keys.
 */
package com.fr.plugin.chart.base;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * The data label of a series or point: whether it is shown, and its details.
 */
public class AttrLabel extends DataSeriesCondition {
    public static final String XML_TAG = "AttrLabel";

    /**
     * Off by default, unlike a tooltip; a missing attribute also reads as off.
     */
    private boolean enable = false;
    private AttrLabelDetail attrLabelDetail = new AttrLabelDetail();

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public AttrLabelDetail getAttrLabelDetail() {
        return attrLabelDetail;
    }

    public AttrTooltipContent getContent() {
        return attrLabelDetail.getContent();
    }

    /**
     * {enabled, formatter, ...}; a label in common mode with no item on is not enabled.
     */
    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = JSONObject.create();
        // E.g. enable true in common mode with every item off gives false; outside common mode,
        // the flag alone decides.
        jo.put("enabled", enable && (!getContent().isCommon() || getContent().hasLabelContent()));
        getContent().toJSONObject(jo);
        return jo;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("Attr").attr("enable", enable).end();
        // The detail's element is nested inside AttrLabel after Attr, which is where readXML looks
        // for it.
        attrLabelDetail.writeXML(writer);
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        if ("Attr".equals(reader.getTagName())) {
            enable = reader.getAttrAsBoolean("enable", false);
        } else if (AttrLabelDetail.XML_TAG.equals(reader.getTagName())) {
            reader.readXMLObject(attrLabelDetail);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AttrLabel label = (AttrLabel) super.clone();
        // The copy gets its own detail, so edits to one label's content don't reach the other.
        label.attrLabelDetail = (AttrLabelDetail) attrLabelDetail.clone();
        return label;
    }

    @Override
    public boolean equals(Object o) {
        // An exact class check, so a subclass label never equals a plain one.
        return o != null && o.getClass() == getClass()
                && ((AttrLabel) o).enable == enable
                && ComparatorUtils.equals(((AttrLabel) o).attrLabelDetail, attrLabelDetail);
    }

    @Override
    public int hashCode() {
        // Leaves out enable; equal labels still hash alike, so this stays consistent with equals.
        return attrLabelDetail.hashCode();
    }
}
