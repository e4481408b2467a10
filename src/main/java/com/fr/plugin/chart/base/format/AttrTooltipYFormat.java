/*
 * Y-coordinate item for scatter-style tooltips. It is enabled by default and has no number format.
 * It overrides getDefaultEnable, so XML without an enable attribute keeps it enabled.
 */
package com.fr.plugin.chart.base.format;

public class AttrTooltipYFormat extends AttrTooltipFormat {
    private static final String Y = "this.y";
    private static final String Y_PARA = "${Y}";
    public static final String XML_TAG = "AttrTooltipYFormat";

    public AttrTooltipYFormat() {
        super(true, null);
    }

    @Override
    public String getFormatterText() {
        return Y;
    }

    public String getJs() {
        return Y_PARA;
    }

    public boolean getDefaultEnable(){
        return true;
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
