/* Stand-in for the host's FRFont class (the report platform cannot be had here). */
package com.fr.general;

import java.awt.Color;
import java.awt.Font;

/**
 * A font with a foreground colour.
 */
public class FRFont extends Font {
    private final Color foreground;

    private FRFont(String name, int style, float size, Color foreground) {
        super(name, style, Math.round(size));
        this.pointSize = size;
        this.foreground = foreground == null ? Color.BLACK : foreground;
    }

    /** SansSerif, plain, 9, black. */
    public static FRFont getInstance() {
        return getInstance("SansSerif", Font.PLAIN, 9, Color.BLACK);
    }

    public static FRFont getInstance(String name, int style, float size, Color foreground) {
        return new FRFont(name, style, size, foreground);
    }

    public Color getForeground() {
        return foreground;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FRFont && super.equals(o) && foreground.equals(((FRFont) o).foreground);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + foreground.hashCode();
    }
}
