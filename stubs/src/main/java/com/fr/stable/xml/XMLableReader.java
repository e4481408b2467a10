/* Stand-in for the host's XMLableReader class (the report platform cannot be had here). */
package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.io.Reader;

/**
 * Reads XML parsed with the JDK DOM. The reader stands on one element (at first the root);
 * readXMLObject moves it onto each child element in turn and hands it to an XMLReadable.
 */
public class XMLableReader {
    private Element current;
    /** How many readXMLObject calls the reader is inside; above 0 it stands on a child. */
    private int depth;

    private XMLableReader(Element root) {
        this.current = root;
    }

    public static XMLableReader createXMLableReader(Reader reader) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Element root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
            return new XMLableReader(root);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable XML: " + e.getMessage(), e);
        }
    }

    public String getTagName() {
        return current.getTagName();
    }

    public boolean isChildNode() {
        return depth > 0;
    }

    /**
     * For each child element of the current element, in order: stands on it, calls r.readXML(this)
     * and steps back. Returns r.
     */
    public Object readXMLObject(XMLReadable r) {
        Element parent = current;
        NodeList children = parent.getChildNodes();
        depth++;
        try {
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if (node instanceof Element) {
                    current = (Element) node;
                    r.readXML(this);
                    current = parent;
                }
            }
        } finally {
            current = parent;
            depth--;
        }
        return r;
    }

    public String getAttrAsString(String name, String def) {
        return current.hasAttribute(name) ? current.getAttribute(name) : def;
    }

    public int getAttrAsInt(String name, int def) {
        String v = getAttrAsString(name, null);
        return v == null ? def : Integer.parseInt(v.trim());
    }

    public float getAttrAsFloat(String name, float def) {
        String v = getAttrAsString(name, null);
        return v == null ? def : Float.parseFloat(v.trim());
    }

    public double getAttrAsDouble(String name, double def) {
        String v = getAttrAsString(name, null);
        return v == null ? def : Double.parseDouble(v.trim());
    }

    public boolean getAttrAsBoolean(String name, boolean def) {
        String v = getAttrAsString(name, null);
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    /** The value is an int ARGB as written by attr(name, color.getRGB()). */
    public Color getAttrAsColor(String name, Color def) {
        String v = getAttrAsString(name, null);
        return v == null ? def : new Color((int) Long.parseLong(v.trim()), true);
    }

}
