/* Stand-in for the host's BaseXMLUtils class (the report platform cannot be had here). */
package com.fr.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * XML helpers for shared value types.
 */
public class BaseXMLUtils {

    private BaseXMLUtils() {
    }

    /** Writes {@code <Format class="CoreDecimalFormat|DecimalFormat|SimpleDateFormat" pattern="..."/>}. */
    public static void writeFormat(XMLPrintWriter writer, Format format) {
        String pattern = null;
        if (format instanceof DecimalFormat) {
            pattern = ((DecimalFormat) format).toPattern();
        } else if (format instanceof SimpleDateFormat) {
            pattern = ((SimpleDateFormat) format).toPattern();
        }
        writer.startTAG("Format").attr("class", format.getClass().getSimpleName()).attr("pattern", pattern).end();
    }

    /**
     * Reads the Format element the reader stands on. An unknown class is taken as a date format
     * when the pattern has date letters, else as a number format; null without a pattern.
     */
    public static Format readFormat(XMLableReader reader) {
        String className = reader.getAttrAsString("class", "");
        String pattern = reader.getAttrAsString("pattern", null);
        if (pattern == null) {
            return null;
        }
        if ("CoreDecimalFormat".equals(className)) {
            return new CoreDecimalFormat(new DecimalFormat(pattern), pattern);
        }
        if ("SimpleDateFormat".equals(className)
                || (!"DecimalFormat".equals(className) && pattern.matches(".*[yMdHhms].*"))) {
            return new SimpleDateFormat(pattern);
        }
        return new DecimalFormat(pattern);
    }
}
