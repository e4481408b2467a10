/* Stand-in for the host's Utils class (the report platform cannot be had here). */
package com.fr.base;

import com.fr.script.Calculator;

import java.util.regex.Pattern;

/**
 * Conversion helpers.
 */
public class Utils {
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

    private Utils() {
    }

    /** "" for null, else toString(). */
    public static String objectToString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The number the text holds (an Integer or Long when whole, else a Double); null otherwise. */
    public static Number string2Number(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (!NUMBER.matcher(s).matches()) {
            return null;
        }
        try {
            long l = Long.parseLong(s);
            return l == (int) l ? Integer.valueOf((int) l) : (Number) Long.valueOf(l);
        } catch (NumberFormatException e) {
            return Double.valueOf(s);
        }
    }

    /** Evaluates the formula and keeps the result in it; a failure leaves the result null. */
    public static void dealFormulaValue(Formula formula, Calculator calculator) {
        try {
            formula.setResult(calculator.eval(formula.getContent()));
        } catch (Exception e) {
            formula.setResult(null);
        }
    }
}
