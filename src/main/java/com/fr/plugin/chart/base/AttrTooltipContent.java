/*
 * Holds what a chart tooltip or label displays and turns it into the web client's formatter, into
 * XML and back again. toJSONObject picks one of three outputs from the common flag and the HTML
 * label. getCommonLabelContent and getFormatterTextFromCommon build the two shapes of item text in
 * a fixed order: category, series, value, percent. The four item formats start as separate
 * objects, are replaced by new ones when their XML element is read and are deep-copied by clone.
 * The HTML label exists only once it is set or read.
 */
package com.fr.plugin.chart.base;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.VanChartHtmlLabel;
import com.fr.plugin.chart.base.format.AttrTooltipCategoryFormat;
import com.fr.plugin.chart.base.format.AttrTooltipPercentFormat;
import com.fr.plugin.chart.base.format.AttrTooltipSeriesFormat;
import com.fr.plugin.chart.base.format.AttrTooltipValueFormat;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * What a tooltip or label shows: in common mode the chosen items (category, series, value,
 * percent) with their formats, otherwise the user's own formatter (the HTML label).
 */
public class AttrTooltipContent implements XMLable {
    /**
     * Name of the element that writeXML opens around all the children.
     */
    public static final String XML_TAG = "AttrToolTipContent";

    private AttrTooltipCategoryFormat categoryFormat = new AttrTooltipCategoryFormat();
    private AttrTooltipSeriesFormat seriesFormat = new AttrTooltipSeriesFormat();
    private AttrTooltipValueFormat valueFormat = new AttrTooltipValueFormat();
    private AttrTooltipPercentFormat percentFormat = new AttrTooltipPercentFormat();
    /**
     * True by default, so a new content uses the item mode until it is set otherwise or a
     * CommonAttr element is read.
     */
    private boolean common = true;
    /**
     * Null until set or read; null makes toJSONObject fall back to the item function and makes
     * writeXML skip the label element.
     */
    private VanChartHtmlLabel htmlLabel;

    public AttrTooltipCategoryFormat getCategoryFormat() {
        return categoryFormat;
    }

    public AttrTooltipSeriesFormat getSeriesFormat() {
        return seriesFormat;
    }

    public void setSeriesFormat(AttrTooltipSeriesFormat seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    public AttrTooltipValueFormat getValueFormat() {
        return valueFormat;
    }

    public AttrTooltipPercentFormat getPercentFormat() {
        return percentFormat;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public VanChartHtmlLabel getHtmlLabel() {
        return htmlLabel;
    }

    public void setHtmlLabel(VanChartHtmlLabel htmlLabel) {
        this.htmlLabel = htmlLabel;
    }

    /**
     * Turns every item off.
     */
    public void setAllSelectFalse() {
        // The format objects stay in place and only their flags are cleared, so hasLabelContent
        // returns false afterwards.
        categoryFormat.setEnable(false);
        seriesFormat.setEnable(false);
        valueFormat.setEnable(false);
        percentFormat.setEnable(false);
    }

    /**
     * Whether at least one item is on.
     */
    public boolean hasLabelContent() {
        return categoryFormat.isEnable() || seriesFormat.isEnable() || valueFormat.isEnable() || percentFormat.isEnable();
    }

    /**
     * The placeholders of the items that are on, e.g. "${CATEGORY}${VALUE}".
     */
    public String getCommonLabelContent() {
        // The result becomes the "identifier" of the common-mode formatter in toJSONObject.
        return categoryFormat.getJsText() + seriesFormat.getJsText() + valueFormat.getJsText() + percentFormat.getJsText();
    }

    /**
     * A JS function joining the items that are on, e.g. "function(){ return this.category+this.value;}";
     * "" when none is on.
     */
    public String getFormatterTextFromCommon() {
        String formatterText = "";
        // Each item receives the text built so far, and what it returns is appended, so the order
        // of these calls fixes the order of terms in the function.
        formatterText += categoryFormat.getFormatterString(formatterText);
        formatterText += seriesFormat.getFormatterString(formatterText);
        formatterText += valueFormat.getFormatterString(formatterText);
        formatterText += percentFormat.getFormatterString(formatterText);
        // Only a non-empty expression is wrapped, so with every item off the result stays ""
        // rather than becoming a function that returns nothing.
        if (!ComparatorUtils.equals(formatterText, "")) {
            formatterText = "function(){ return " + formatterText + ";}";
        }
        return formatterText;
    }

    /**
     * Puts the formatter of the tooltip or label: in common mode the placeholders and one format
     * function per item; otherwise the HTML label, or without one the function of the items.
     */
    public void toJSONObject(JSONObject jo) throws JSONException {
        if (isCommon()) {
            // In common mode the client gets an object: the placeholders plus a format function
            // for all four items, whether each item is on or not.
            JSONObject formatterJo = JSONObject.create();
            formatterJo.put("identifier", getCommonLabelContent());
            formatterJo.put("categoryFormat", VanChartAttrHelper.getFormatFunction(categoryFormat.getFormat()));
            formatterJo.put("seriesFormat", VanChartAttrHelper.getFormatFunction(seriesFormat.getFormat()));
            formatterJo.put("valueFormat", VanChartAttrHelper.getFormatFunction(valueFormat.getFormat()));
            formatterJo.put("percentFormat", VanChartAttrHelper.getFormatFunction(percentFormat.getFormat()));
            jo.put("formatter", formatterJo);
        } else if (htmlLabel != null) {
            // Custom mode with a label: the label writes its own keys into jo, and no formatter is
            // put here.
            htmlLabel.addToJSONObject(jo);
        } else {
            // Custom mode without a label: the formatter is the item function as a string, which
            // is "" when every item is off.
            jo.put("formatter", getFormatterTextFromCommon());
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // CommonAttr goes first, but readXML matches each child by tag, so reading does not depend
        // on this order.
        writer.startTAG("CommonAttr").attr("isCommon", common).end();
        categoryFormat.writeXML(writer);
        seriesFormat.writeXML(writer);
        valueFormat.writeXML(writer);
        percentFormat.writeXML(writer);
        // With no label nothing is written, and readXML then leaves htmlLabel as it was.
        if (htmlLabel != null) {
            htmlLabel.writeXML(writer);
        }
        writer.end();
    }

    /**
     * Reads the children of the content element; an item missing from the XML keeps its value.
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Only child elements carry data; any other node passed in is ignored.
        if (!reader.isChildNode()) {
            return;
        }
        String tagName = reader.getTagName();
        if ("CommonAttr".equals(tagName)) {
            // A missing isCommon attribute reads as true, the same as the field's start value.
            common = reader.getAttrAsBoolean("isCommon", true);
        } else if (AttrTooltipCategoryFormat.XML_TAG.equals(tagName)) {
            // Each item element replaces the format with a new object filled from the XML, so
            // objects handed out earlier by the getters are no longer this content's.
            categoryFormat = (AttrTooltipCategoryFormat) reader.readXMLObject(new AttrTooltipCategoryFormat());
        } else if (AttrTooltipSeriesFormat.XML_TAG.equals(tagName)) {
            seriesFormat = (AttrTooltipSeriesFormat) reader.readXMLObject(new AttrTooltipSeriesFormat());
        } else if (AttrTooltipValueFormat.XML_TAG.equals(tagName)) {
            valueFormat = (AttrTooltipValueFormat) reader.readXMLObject(new AttrTooltipValueFormat());
        } else if (AttrTooltipPercentFormat.XML_TAG.equals(tagName)) {
            percentFormat = (AttrTooltipPercentFormat) reader.readXMLObject(new AttrTooltipPercentFormat());
        } else if (VanChartHtmlLabel.XML_TAG.equals(tagName)) {
            // An unknown tag matches no branch and is ignored.
            htmlLabel = (VanChartHtmlLabel) reader.readXMLObject(new VanChartHtmlLabel());
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields as they are, so the shared format objects are replaced
        // below.
        AttrTooltipContent content = (AttrTooltipContent) super.clone();
        // Formats are cloned so that editing the copy's formats leaves this content untouched.
        content.categoryFormat = (AttrTooltipCategoryFormat) categoryFormat.clone();
        content.seriesFormat = (AttrTooltipSeriesFormat) seriesFormat.clone();
        content.valueFormat = (AttrTooltipValueFormat) valueFormat.clone();
        content.percentFormat = (AttrTooltipPercentFormat) percentFormat.clone();
        // A null label stays null in the copy.
        if (htmlLabel != null) {
            content.htmlLabel = (VanChartHtmlLabel) htmlLabel.clone();
        }
        return content;
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // content.
        return o != null && o.getClass() == getClass()
                && ((AttrTooltipContent) o).common == common
                && ComparatorUtils.equals(((AttrTooltipContent) o).htmlLabel, htmlLabel)
                && ComparatorUtils.equals(((AttrTooltipContent) o).categoryFormat, categoryFormat)
                && ComparatorUtils.equals(((AttrTooltipContent) o).seriesFormat, seriesFormat)
                && ComparatorUtils.equals(((AttrTooltipContent) o).valueFormat, valueFormat)
                && ComparatorUtils.equals(((AttrTooltipContent) o).percentFormat, percentFormat);
    }

    @Override
    public int hashCode() {
        // Equal contents always share a class and so a hash code, which keeps this consistent with
        // equals.
        return getClass().hashCode();
    }
}
