/* Stand-in for the host's StableUtils class (the report platform cannot be had here). */
package com.fr.stable;

import java.awt.Color;

/**
 * Small helpers.
 */
public class StableUtils {

    private StableUtils() {
    }

    /** "rgb(r,g,b)", or "rgba(r,g,b,a)" with a in 0..1 when the colour is not opaque. */
    public static String javaColorToCSSColor(Color color) {
        if (color.getAlpha() < 255) {
            return "rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ","
                    + Math.round(color.getAlpha() / 255d * 100) / 100d + ")";
        }
        return "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
    }

    /** A new object of the named class, made with its no-arg constructor (how saved objects are re-created). */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + className, e);
        }
    }
}
