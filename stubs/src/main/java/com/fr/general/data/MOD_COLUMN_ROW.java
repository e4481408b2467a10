/* Stand-in for the host's MOD_COLUMN_ROW class (the report platform cannot be had here). */
package com.fr.general.data;

import com.fr.base.Formula;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A row or column insertion/removal, applied to the cell references (A1 style) in a formula's
 * text. index is the 0-based row/column where the change starts (row "5" in A5 has index 4).
 * Insert: references at or after index move by count. Remove: references after the removed
 * block move back by count; references inside the block are left as they are.
 */
public class MOD_COLUMN_ROW {
    public static final int INSERT_ROW = 0;
    public static final int INSERT_COLUMN = 1;
    public static final int REMOVE_ROW = 2;
    public static final int REMOVE_COLUMN = 3;

    private static final Pattern CELL = Pattern.compile("(?<![A-Za-z0-9_.])(\\$?)([A-Z]{1,3})(\\$?)([1-9][0-9]*)(?![A-Za-z0-9_(])");

    private final int type;
    private final int index;
    private final int count;

    public MOD_COLUMN_ROW(int type, int index, int count) {
        this.type = type;
        this.index = index;
        this.count = count;
    }

    public void mod_object(Formula formula) {
        String content = formula.getContent();
        if (content == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // text inside double quotes is left alone: split on quotes, rewrite every even part
        String[] parts = content.split("\"", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('"');
            }
            sb.append(i % 2 == 0 ? modText(parts[i]) : parts[i]);
        }
        formula.setContent(sb.toString());
    }

    private String modText(String text) {
        Matcher m = CELL.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int col = columnIndex(m.group(2));
            int row = Integer.parseInt(m.group(4)) - 1;
            if (type == INSERT_ROW || type == REMOVE_ROW) {
                row = shift(row);
            } else {
                col = shift(col);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + columnName(col) + m.group(3) + (row + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private int shift(int i) {
        if (type == INSERT_ROW || type == INSERT_COLUMN) {
            return i >= index ? i + count : i;
        }
        return i >= index + count ? i - count : i;
    }

    private static int columnIndex(String letters) {
        int n = 0;
        for (int i = 0; i < letters.length(); i++) {
            n = n * 26 + (letters.charAt(i) - 'A' + 1);
        }
        return n - 1;
    }

    private static String columnName(int index) {
        StringBuilder sb = new StringBuilder();
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return sb.toString();
    }
}
