/*
 * Holds a bubble chart's series settings (smallest and largest bubble diameter, shadow, and
 * whether negative values are shown) and carries them between XML, JSON and equality checks.
 * readXML restores the four values from an Attr child node, writeXML writes them back in the same
 * shape nested under the VanChartAttrBubble tag, and toJSONObject copies them into an object the
 * caller supplies.
 */
package com.fr.plugin.chart.bubble.attr;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class VanChartAttrBubble extends DataSeriesCondition {

    public static final String XML_TAG = "VanChartAttrBubble";
    /**
     * Defaults of 12 and 60 repeat the fallbacks in readXML, so a saved node without these
     * attributes comes back with the same values as a new instance.
     */
    private double minDiameter = 12D;
    private double maxDiameter = 60D;

    private boolean shadow = true;
    private boolean displayNegative = true;

    public boolean isDisplayNegative() {
        return displayNegative;
    }

    public boolean isShadow() {
        return shadow;
    }

    public double getMaxDiameter() {
        return maxDiameter;
    }

    public double getMinDiameter() {
        return minDiameter;
    }

    public void setDisplayNegative(boolean displayNegativeValues) {
        this.displayNegative = displayNegativeValues;
    }

    public void setMaxDiameter(double maxDiameter) {
        this.maxDiameter = maxDiameter;
    }

    public void setMinDiameter(double minDiameter) {
        this.minDiameter = minDiameter;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public JSONObject toJSONObject(JSONObject jo, Repository repository) throws JSONException {
        jo.put("displayNegative", this.displayNegative);
        jo.put("shadow", this.shadow);
        jo.put("minSize", this.minDiameter);
        jo.put("maxSize", this.maxDiameter);
        // Sizing mode is not a stored setting: every output names area.
        jo.put("sizeBy", "area");

        return jo;
    }

    public JSONObject toJSONObject(Repository repository) throws JSONException {
        return null;
    }

    public String getConditionType() {
        return XML_TAG;
    }

    /**
     * Only a child node named Attr is read; any other tag leaves the current values as they are. A
     * missing attribute takes its default, so an Attr with no maxDiameter gives 60.
     */
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals("Attr")) {
                setMinDiameter(reader.getAttrAsDouble("minDiameter", 12D));
                setMaxDiameter(reader.getAttrAsDouble("maxDiameter", 60D));
                setShadow(reader.getAttrAsBoolean("shadow", true));
                setDisplayNegative(reader.getAttrAsBoolean("displayNegative", true));
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // Attribute names here must match the keys readXML looks up, or saved values fall back to
        // defaults on load.
        writer.startTAG("Attr").attr("minDiameter", this.minDiameter).attr("maxDiameter", this.maxDiameter).attr("shadow", this.shadow)
                .attr("displayNegative", this.displayNegative).end();
        writer.end();
    }

    @Override
    public boolean equals(Object o) {
        // All four settings must match, and since instanceof is used, a subclass instance can
        // compare equal.
        return o instanceof VanChartAttrBubble
                && ComparatorUtils.equals(((VanChartAttrBubble) o).getMinDiameter(), getMinDiameter())
                && ComparatorUtils.equals(((VanChartAttrBubble) o).getMaxDiameter(), getMaxDiameter())
                && ComparatorUtils.equals(((VanChartAttrBubble) o).isDisplayNegative(), isDisplayNegative())
                && ComparatorUtils.equals(((VanChartAttrBubble) o).isShadow(), isShadow());
    }
}
