/*
 * A tooltip condition with an on/off flag and the content that decides what it shows. It saves
 * both under an AttrTooltip element and gives the web client an enabled flag plus the content's
 * own keys, like AttrLabel but holding the content directly.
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
 * The tooltip of a series or point: whether it is shown, and what it shows.
 */
public class AttrTooltip extends DataSeriesCondition {
    public static final String XML_TAG = "AttrTooltip";

    /**
     * On by default, and readXML also treats a missing attribute as on.
     */
    private boolean enable = true;
    private AttrTooltipContent content = new AttrTooltipContent();

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public AttrTooltipContent getContent() {
        return content;
    }

    public void setContent(AttrTooltipContent content) {
        // Replaces the content object; readXML, by contrast, reads into whichever content is set
        // at that time.
        this.content = content;
    }

    /**
     * {enabled, formatter, ...}; a tooltip in common mode with no item on is not enabled.
     */
    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = JSONObject.create();
        // E.g. enable true in common mode with no item on still yields false; outside common mode,
        // enable alone decides.
        jo.put("enabled", enable && (!content.isCommon() || content.hasLabelContent()));
        content.toJSONObject(jo);
        return jo;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("Attr").attr("enable", enable).end();
        content.writeXML(writer);
        writer.end();
    }

    /**
     * Reads into the content it holds, so that a subclass of the content keeps its class.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        if ("Attr".equals(reader.getTagName())) {
            enable = reader.getAttrAsBoolean("enable", true);
        } else if (AttrTooltipContent.XML_TAG.equals(reader.getTagName())) {
            reader.readXMLObject(content);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AttrTooltip tooltip = (AttrTooltip) super.clone();
        // The clone gets its own copy of the content, so edits to it leave this tooltip unchanged.
        tooltip.content = (AttrTooltipContent) content.clone();
        return tooltip;
    }

    @Override
    public boolean equals(Object o) {
        // An exact class check, so a subclass tooltip never equals a plain one.
        return o != null && o.getClass() == getClass()
                && ((AttrTooltip) o).enable == enable
                && ComparatorUtils.equals(((AttrTooltip) o).content, content);
    }

    @Override
    public int hashCode() {
        // Leaves out enable, which still keeps equal tooltips hashing alike.
        return content.hashCode();
    }
}
