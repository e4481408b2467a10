/* Stand-in for the host's StringUtils class (the report platform cannot be had here). */
package com.fr.stable;

/**
 * String helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /** Null-safe: false when either is null. */
    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }
}
