/* Stand-in for the host's CoreDecimalFormat class (the report platform cannot be had here). */
package com.fr.base;

import java.text.DecimalFormat;

/**
 * A DecimalFormat made from a given DecimalFormat's symbols and a pattern; toPattern gives the
 * pattern back as it was given.
 */
public class CoreDecimalFormat extends DecimalFormat {
    private final String pattern;

    public CoreDecimalFormat(DecimalFormat format, String pattern) {
        super(pattern, format.getDecimalFormatSymbols());
        this.pattern = pattern;
    }

    @Override
    public String toPattern() {
        return pattern;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && pattern.equals(((CoreDecimalFormat) o).pattern);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + pattern.hashCode();
    }
}
