/* Stand-in for the host's TextAttr class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.general.FRFont;

import java.io.Serializable;

/**
 * How a text is drawn: its font (with colour).
 */
public class TextAttr implements Serializable, Cloneable {
    private FRFont frFont = FRFont.getInstance();

    public TextAttr() {
    }

    public FRFont getFRFont() {
        return frFont;
    }

    public void setFRFont(FRFont frFont) {
        this.frFont = frFont;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextAttr && (frFont == null ? ((TextAttr) o).frFont == null : frFont.equals(((TextAttr) o).frFont));
    }

    @Override
    public int hashCode() {
        return frFont == null ? 0 : frFont.hashCode();
    }
}
