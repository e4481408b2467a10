/*
 * Percentage item for tooltips. It is disabled by default and formatted as a percent with up to
 * two decimals, so 0.1234 shows as 12.34%.
 */
package com.fr.plugin.chart.base.format;

import com.fr.base.CoreDecimalFormat;

import java.text.DecimalFormat;

public class AttrTooltipPercentFormat extends AttrTooltipFormat {
    private static final String PERCENT = "this.percentage";
    public static final String XML_TAG = "AttrTooltipPercentFormat";

    public AttrTooltipPercentFormat() {
        super(false, new CoreDecimalFormat(new DecimalFormat("#.##%"),"#.##%"));
    }

    @Override
    public String getFormatterText() {
        return PERCENT;
    }

    public String getJs() {
        return "${PERCENT}";
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
