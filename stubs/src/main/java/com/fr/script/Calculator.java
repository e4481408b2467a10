/* Stand-in for the host's Calculator class (the report platform cannot be had here). */
package com.fr.script;

import com.fr.base.Utils;
import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates a formula's arithmetic with exp4j. Names (cell references such as A1) take the
 * values given with set; an unknown name is an error. A formula that is one quoted text gives
 * that text.
 */
public class Calculator {
    /** A name not followed by "(" (a following "(" makes it one of exp4j's functions). */
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z0-9_.])[A-Za-z_][A-Za-z0-9_]*(?!\\s*\\(|[A-Za-z0-9_])");
    private static final Set<String> CONSTANTS = new HashSet<String>(Arrays.asList("pi", "e"));

    private final Map<String, Object> values = new HashMap<String, Object>();

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public Object eval(String formulaText) {
        String text = formulaText.trim();
        if (text.startsWith("=")) {
            text = text.substring(1).trim();
        }
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") && text.indexOf('"', 1) == text.length() - 1) {
            return text.substring(1, text.length() - 1);
        }
        Map<String, Double> vars = new HashMap<String, Double>();
        Matcher m = NAME.matcher(text);
        while (m.find()) {
            String name = m.group();
            if (CONSTANTS.contains(name)) {
                continue;
            }
            if (!values.containsKey(name)) {
                throw new IllegalArgumentException("Unknown name " + name + " in " + formulaText);
            }
            Object value = values.get(name);
            Number number = value instanceof Number ? (Number) value : Utils.string2Number(Utils.objectToString(value));
            if (number == null) {
                throw new IllegalArgumentException(name + " is not a number: " + value);
            }
            vars.put(name, number.doubleValue());
        }
        Expression expression = new ExpressionBuilder(text).variables(vars.keySet()).build();
        return expression.setVariables(vars).evaluate();
    }
}
