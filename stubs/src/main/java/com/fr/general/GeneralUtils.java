/* Stand-in for the host's GeneralUtils class (the report platform cannot be had here). */
package com.fr.general;

import com.fr.base.Formula;
import com.fr.base.Utils;
import com.fr.script.Calculator;

import java.util.List;

/**
 * General helpers.
 */
public class GeneralUtils {

    private GeneralUtils() {
    }

    /** A Number as it is, a numeric text parsed; null for anything else. */
    public static Number objectToNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        return value == null ? null : Utils.string2Number(value.toString());
    }

    /** Adds the formula to the execution sequence when it is not there yet. */
    public static void dealBuidExecuteSequence(Formula formula, List sequence, Calculator calculator) {
        if (formula != null && !sequence.contains(formula)) {
            sequence.add(formula);
        }
    }
}
