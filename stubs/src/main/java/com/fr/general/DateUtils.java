/* Stand-in for the host's DateUtils class (the report platform cannot be had here). */
package com.fr.general;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing.
 */
public class DateUtils {

    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss"};
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};

    private DateUtils() {
    }

    /**
     * Parses a date (the whole text must match a pattern); with includeTime, date-and-time forms
     * are tried first. Null when nothing matches.
     */
    public static Date string2Date(String text, boolean includeTime) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (includeTime) {
            Date d = parse(s, DATE_TIME_PATTERNS);
            if (d != null) {
                return d;
            }
        }
        return parse(s, DATE_PATTERNS);
    }

    private static Date parse(String s, String[] patterns) {
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = format.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return d;
            }
        }
        return null;
    }
}
