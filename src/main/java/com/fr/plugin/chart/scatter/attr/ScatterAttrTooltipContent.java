/*
 * Holds the scatter chart's tooltip content settings: x, y and size format items, added to the
 * common flag, series format and HTML label that come from the base class. setAllSelectFalse
 * toggles the four format items together, clone copies them, equals compares them, and writeXML
 * stores them, while readXML restores each one by its tag name. At render time toJSONObject
 * chooses between a common formatter, built from each item's JS text and format function, and the
 * custom HTML label.
 */
package com.fr.plugin.chart.scatter.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.VanChartHtmlLabel;
import com.fr.plugin.chart.base.AttrTooltipContent;
import com.fr.plugin.chart.base.format.AttrTooltipSeriesFormat;
import com.fr.plugin.chart.base.format.AttrTooltipSizeFormat;
import com.fr.plugin.chart.base.format.AttrTooltipXFormat;
import com.fr.plugin.chart.base.format.AttrTooltipYFormat;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 散点图在 tooltip 中具体的信息（系列名、x轴、y轴、大小）
 */
public class ScatterAttrTooltipContent extends AttrTooltipContent {

    /**
     * Each item starts as a default instance so the getters return an object until a setter or
     * readXML replaces it; writeXML and the JSON methods use these fields directly.
     */
    private AttrTooltipXFormat xFormat = new AttrTooltipXFormat();
    private AttrTooltipYFormat yFormat = new AttrTooltipYFormat();
    private AttrTooltipSizeFormat sizeFormat = new AttrTooltipSizeFormat();

    public ScatterAttrTooltipContent() {
    }

    /**
     * 获得X轴值Item
     * @return X轴值Item
     */
    public AttrTooltipXFormat getXFormat() {
        return xFormat;
    }

    /**
     * 设置X轴值AttrTooltipItem
     * @param xFormat 设置X轴值AttrTooltipItem
     */
    public void setXFormat(AttrTooltipXFormat xFormat) {
        this.xFormat = xFormat;
    }

    /**
     * 获得Y轴值AttrTooltipItem
     * @return Y轴值AttrTooltipItem
     */
    public AttrTooltipYFormat getYFormat() {
        return yFormat;
    }

    /**
     * 设置Y轴值AttrTooltipItem
     * @param yFormat Y轴值AttrTooltipItem
     */
    public void setYFormat(AttrTooltipYFormat yFormat) {
        this.yFormat = yFormat;
    }

    /**
     * 获得大小AttrTooltipItem
     * @return 大小AttrTooltipItem
     */
    public AttrTooltipSizeFormat getSizeFormat() {
        return sizeFormat;
    }

    /**
     * 设置大小AttrTooltipItem
     * @param sizeFormat 大小AttrTooltipItem
     */
    public void setSizeFormat(AttrTooltipSizeFormat sizeFormat) {
        this.sizeFormat = sizeFormat;
    }

    /**
     * 全部不选择
     */
    @Override
    public void setAllSelectFalse(){
        // Turns off all four items, including the inherited series item, so hasLabelContent
        // returns false afterwards.
        getSeriesFormat().setEnable(false);
        getXFormat().setEnable(false);
        getYFormat().setEnable(false);
        getSizeFormat().setEnable(false);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The three scatter-specific items are cloned and set on the copy so it does not share
        // those format objects with this instance.
        ScatterAttrTooltipContent content = (ScatterAttrTooltipContent) super.clone();
        content.setSizeFormat((AttrTooltipSizeFormat) getSizeFormat().clone());
        content.setXFormat((AttrTooltipXFormat) getXFormat().clone());
        content.setYFormat((AttrTooltipYFormat) getYFormat().clone());
        return content;
    }

    @Override
    public boolean equals(Object object) {

        // Two contents are equal only when both are scatter contents and agree on the common flag,
        // the HTML label and all four format items.
        return object instanceof ScatterAttrTooltipContent
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).isCommon(), this.isCommon())
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).getHtmlLabel(), this.getHtmlLabel())
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).getSeriesFormat(), this.getSeriesFormat())
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).getSizeFormat(), this.getSizeFormat())
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).getXFormat(), this.getXFormat())
                && ComparatorUtils.equals(((ScatterAttrTooltipContent) object).getYFormat(), this.getYFormat());
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only child nodes are handled, and tags outside the six names below are ignored, leaving
        // current values in place; each known tag reads into a fresh object that replaces the
        // existing one.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals("CommonAttr")) {
                // A CommonAttr element without an isCommon attribute turns common mode on.
                this.setCommon(reader.getAttrAsBoolean("isCommon", true));
            } else if (tagName.equals("AttrTooltipSeriesFormat")) {
                this.setSeriesFormat((AttrTooltipSeriesFormat) reader.readXMLObject(new AttrTooltipSeriesFormat()));
            } else if (tagName.equals("AttrTooltipXFormat")) {
                this.setXFormat((AttrTooltipXFormat) reader.readXMLObject(new AttrTooltipXFormat()));
            } else if (tagName.equals("AttrTooltipYFormat")) {
                this.setYFormat((AttrTooltipYFormat) reader.readXMLObject(new AttrTooltipYFormat()));
            } else  if (tagName.equals("AttrTooltipSizeFormat")) {
                this.setSizeFormat((AttrTooltipSizeFormat) reader.readXMLObject(new AttrTooltipSizeFormat()));
            } else if (tagName.equals("HtmlLabel")) {
                this.setHtmlLabel((VanChartHtmlLabel) reader.readXMLObject(new VanChartHtmlLabel()));
            }

        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Writes one AttrToolTipContent element holding CommonAttr, then the series, x, y and size
        // items in that order, with the HTML label only when one is set.
        writer.startTAG("AttrToolTipContent");
        writer.startTAG("CommonAttr").attr("isCommon", this.isCommon()).end();
        this.getSeriesFormat().writeXML(writer);
        xFormat.writeXML(writer);
        yFormat.writeXML(writer);
        sizeFormat.writeXML(writer);
        if (this.getHtmlLabel() != null) {
            this.getHtmlLabel().writeXML(writer);
        }
        // Closes the AttrToolTipContent element opened at the start of the method.
        writer.end();
    }

    @Override
    public void toJSONObject(JSONObject jo) throws JSONException {
        // In common mode a formatter object carries the identifier text and one format function
        // per item; otherwise the HTML label, if set, writes its own keys into jo, and with
        // neither, jo is left unchanged.
        if (this.isCommon()) {
            JSONObject formatterJo = JSONObject.create();

            formatterJo.put("identifier", this.getCommonLabelContent());
            formatterJo.put("seriesFormat", VanChartAttrHelper.getFormatFunction(this.getSeriesFormat().getFormat()));
            formatterJo.put("sizeFormat", VanChartAttrHelper.getFormatFunction(this.sizeFormat.getFormat()));
            formatterJo.put("xFormat", VanChartAttrHelper.getFormatFunction(this.xFormat.getFormat()));
            formatterJo.put("yFormat", VanChartAttrHelper.getFormatFunction(this.yFormat.getFormat()));
            jo.put("formatter", formatterJo);
        } else if (this.getHtmlLabel() != null) {
            this.getHtmlLabel().addToJSONObject(jo);
        }
    }

    @Override
    public String getCommonLabelContent() {
        // Joins the JS text of the series, x, y and size items in that fixed order.
        return  "" + getSeriesFormat().getJsText() +
                xFormat.getJsText() + yFormat.getJsText() + sizeFormat.getJsText();
    }

    @Override
    public String getFormatterTextFromCommon() {
        // Each item's getFormatterString is given the text gathered so far, and its result is
        // appended, in series, x, y, size order.
        String formatterText = "";
        formatterText += getSeriesFormat().getFormatterString(formatterText);
        formatterText += xFormat.getFormatterString(formatterText);
        formatterText += yFormat.getFormatterString(formatterText);
        formatterText += sizeFormat.getFormatterString(formatterText);
        // The text is wrapped in a JavaScript function only when some item added to it; for
        // example, if only the x item returns A, the result is function(){ return A;}.
        if (!ComparatorUtils.equals(formatterText, "")) {
            formatterText = "function(){ return " + formatterText + ";}";
        }
        return formatterText;
    }

    @Override
    public boolean hasLabelContent() {
        // True when at least one of the four items is enabled.
        return getSeriesFormat().isEnable() || xFormat.isEnable() ||
                yFormat.isEnable() || sizeFormat.isEnable();
    }
}
