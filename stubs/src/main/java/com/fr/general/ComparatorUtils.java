/* Stand-in for the host's ComparatorUtils class (the report platform cannot be had here). */
package com.fr.general;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Null-safe equality; arrays and lists are compared element by element with the same rule.
 */
public class ComparatorUtils {

    private ComparatorUtils() {
    }

    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return a instanceof Object[] && b instanceof Object[]
                    ? equalsAll(Arrays.asList((Object[]) a).iterator(), Arrays.asList((Object[]) b).iterator())
                    : Arrays.deepEquals(new Object[]{a}, new Object[]{b});
        }
        if (a instanceof List && b instanceof List) {
            return ((List) a).size() == ((List) b).size() && equalsAll(((List) a).iterator(), ((List) b).iterator());
        }
        return a.equals(b);
    }

    private static boolean equalsAll(Iterator a, Iterator b) {
        while (a.hasNext() && b.hasNext()) {
            if (!equals(a.next(), b.next())) {
                return false;
            }
        }
        return !a.hasNext() && !b.hasNext();
    }
}
