/*
 * Bubble-size item for tooltips. It is enabled by default with a two-decimal format, so 3.456
 * shows as 3.46. Its placeholder token is public as SIZE_PARA.
 */
package com.fr.plugin.chart.base.format;

import com.fr.base.CoreDecimalFormat;

import java.text.DecimalFormat;

public class AttrTooltipSizeFormat extends AttrTooltipFormat {
    public static final String SIZE_PARA = "${SIZE}";
    private static final String SIZE = "this.size";
    public static final String XML_TAG = "AttrTooltipSizeFormat";

    public AttrTooltipSizeFormat() {
        super(true, new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
    }

    @Override
    public String getFormatterText() {
        return SIZE;
    }

    public String getJs() {
        return SIZE_PARA;
    }

    /**
     * Matches the enabled constructor default, so a saved Attr without an enable attribute reads
     * back as enabled.
     */
    public boolean getDefaultEnable(){
        return true;
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
