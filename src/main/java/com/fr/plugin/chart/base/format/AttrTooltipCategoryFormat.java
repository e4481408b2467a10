/*
 * Category item for chart tooltips and labels. It is disabled by default and has no number format.
 * It supplies the formatter expression, the placeholder token and the XML tag that the base class
 * uses.
 */
package com.fr.plugin.chart.base.format;

public class AttrTooltipCategoryFormat extends AttrTooltipFormat {
    private static final String CATEGORY = "this.category";
    public static final String XML_TAG = "AttrToolTipCategoryFormat";

    public AttrTooltipCategoryFormat() {
        super(false, null);
    }

    @Override
    public String getFormatterText() {
        return CATEGORY;
    }

    public String getJs() {
        return "${CATEGORY}";
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
