/* Stand-in for the host's XMLPrintWriter class (the report platform cannot be had here). */
package com.fr.stable.xml;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes indented, well-formed XML: startTAG opens an element, attr adds to the open start tag,
 * textNode writes text, end closes the innermost element.
 */
public class XMLPrintWriter {
    private final PrintWriter out;
    private final Deque<String> tags = new ArrayDeque<String>();
    /** True while the start tag of the innermost element is not yet closed with '>'. */
    private boolean startOpen;
    /** True when the innermost element has child elements (its end tag goes on a new line). */
    private boolean hasChildren;
    private boolean hasText;

    private XMLPrintWriter(Writer writer) {
        this.out = writer instanceof PrintWriter ? (PrintWriter) writer : new PrintWriter(writer);
    }

    public static XMLPrintWriter create(Writer writer) {
        return new XMLPrintWriter(writer);
    }

    public XMLPrintWriter startTAG(String tag) {
        closeStart();
        if (!tags.isEmpty()) {
            out.print('\n');
        }
        indent(tags.size());
        out.print('<');
        out.print(tag);
        tags.push(tag);
        startOpen = true;
        hasChildren = false;
        hasText = false;
        return this;
    }

    public XMLPrintWriter attr(String name, String value) {
        if (value != null) {
            out.print(' ');
            out.print(name);
            out.print("=\"");
            out.print(escape(value));
            out.print('"');
        }
        return this;
    }

    public XMLPrintWriter attr(String name, int value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, long value) {
        return attr(name, String.valueOf(value));
    }

    /** A float argument is widened; Double.toString gives back the same double (and float). */
    public XMLPrintWriter attr(String name, double value) {
        return attr(name, Double.toString(value));
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter textNode(String text) {
        closeStart();
        out.print(escape(text));
        hasText = true;
        return this;
    }

    public XMLPrintWriter end() {
        String tag = tags.pop();
        if (startOpen) {
            out.print("/>");
            startOpen = false;
        } else {
            if (hasChildren && !hasText) {
                out.print('\n');
                indent(tags.size());
            }
            out.print("</");
            out.print(tag);
            out.print('>');
        }
        // the parent now has (at least) this child element
        hasChildren = true;
        hasText = false;
        if (tags.isEmpty()) {
            out.print('\n');
        }
        return this;
    }

    public void flush() {
        out.flush();
    }

    public void close() {
        out.close();
    }

    private void closeStart() {
        if (startOpen) {
            out.print('>');
            startOpen = false;
        }
    }

    private void indent(int depth) {
        for (int i = 0; i < depth; i++) {
            out.print("    ");
        }
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': sb.append("&#9;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
