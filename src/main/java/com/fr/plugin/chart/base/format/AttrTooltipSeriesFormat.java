/*
 * Series-name item for tooltips and labels. It is disabled by default, has no number format, and
 * supplies its expression, token and XML tag.
 */
package com.fr.plugin.chart.base.format;

public class AttrTooltipSeriesFormat extends AttrTooltipFormat {
    private static final String SERIES = "this.seriesName";
    public static final String XML_TAG = "AttrTooltipSeriesFormat";

    public AttrTooltipSeriesFormat() {
        super(false, null);
    }

    @Override
    public String getFormatterText() {
        return SERIES;
    }

    public String getJs() {
        return "${SERIES}";
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
