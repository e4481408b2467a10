/* Stand-in for the host's ArrayUtils class (the report platform cannot be had here). */
package com.fr.stable;

import com.fr.general.ComparatorUtils;

/**
 * Array helpers.
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    /** True when an element equals the value (null-safe); false for a null array. */
    public static boolean contains(Object[] array, Object value) {
        if (array != null) {
            for (Object o : array) {
                if (ComparatorUtils.equals(o, value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
