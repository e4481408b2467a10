/* Stand-in for the host's ChartBaseUtils class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.base.Formula;
import com.fr.base.Utils;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;

/**
 * Chart helpers: colour series, formula and date values.
 */
public class ChartBaseUtils {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private ChartBaseUtils() {
    }

    /**
     * n colours from one: the first is the colour itself, each next one lighter (in HSB,
     * saturation falls towards 0 and brightness rises towards 1 in n equal steps, never reaching
     * white). E.g. a saturated blue gives blue, then paler and paler blues.
     */
    public static Color[] createColorsWithHSB(Color color, int n) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        Color[] colors = new Color[n];
        for (int i = 0; i < n; i++) {
            float t = (float) i / n;
            colors[i] = Color.getHSBColor(hsb[0], hsb[1] * (1 - t), hsb[2] + (1 - hsb[2]) * t);
        }
        if (n > 0) {
            colors[0] = color;
        }
        return colors;
    }

    /** The number of the formula's result, else of its text (a leading "=" dropped); null when neither is a number. */
    public static Number formula2Number(Formula formula) {
        if (formula == null) {
            return null;
        }
        Object result = formula.getResult();
        Number number = result instanceof Number ? (Number) result : Utils.string2Number(Utils.objectToString(result));
        if (number == null) {
            String content = Utils.objectToString(formula.getContent()).trim();
            number = Utils.string2Number(content.startsWith("=") ? content.substring(1) : content);
        }
        return number;
    }

    /**
     * The date as a count of whole units since 1970-01-01 (default time zone for months and
     * years, plain epoch arithmetic for the rest). unit: 0 days, 1 months, 2 years, 3 hours,
     * 4 minutes, 5 seconds, anything else milliseconds (6 as MinAndMaxValue passes, i.e. getTime()).
     */
    public static double date2Int(Date date, int unit) {
        long ms = date.getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (unit) {
            case 0: return Math.floorDiv(ms, DAY);
            case 1: return (c.get(Calendar.YEAR) - 1970) * 12 + c.get(Calendar.MONTH);
            case 2: return c.get(Calendar.YEAR) - 1970;
            case 3: return Math.floorDiv(ms, HOUR);
            case 4: return Math.floorDiv(ms, MINUTE);
            case 5: return Math.floorDiv(ms, SECOND);
            default: return ms;
        }
    }
}
