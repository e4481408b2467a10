/*
 * Data-value item for tooltips. It is enabled at construction with a two-decimal format, so 12.345
 * shows as 12.35. It does not override getDefaultEnable, so an Attr lacking the enable attribute
 * reads back as disabled.
 */
package com.fr.plugin.chart.base.format;

import com.fr.base.CoreDecimalFormat;

import java.text.DecimalFormat;

public class AttrTooltipValueFormat extends AttrTooltipFormat {
    private static final String VALUE = "this.value";
    public static final String XML_TAG = "AttrTooltipValueFormat";

    public AttrTooltipValueFormat() {
        super(true, new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
    }

    @Override
    public String getFormatterText() {
        return VALUE;
    }

    public String getJs() {
        return "${VALUE}";
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
