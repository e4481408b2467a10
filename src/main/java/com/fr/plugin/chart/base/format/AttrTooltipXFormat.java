/*
 * X-coordinate item for scatter-style tooltips. It is enabled by default and has no number format.
 * It overrides getDefaultEnable, so XML without an enable attribute keeps it enabled.
 */
package com.fr.plugin.chart.base.format;

public class AttrTooltipXFormat extends AttrTooltipFormat {
    private static final String X = "this.x";
    private static final String X_PARA = "${X}";
    public static final String XML_TAG = "AttrTooltipXFormat";

    public AttrTooltipXFormat() {
        super(true, null);
    }

    @Override
    public String getFormatterText() {
        return X;
    }

    public String getJs() {
        return X_PARA ;
    }

    public boolean getDefaultEnable(){
        return true;
    }

    public String getXmlTag() {
        return XML_TAG;
    }
}
