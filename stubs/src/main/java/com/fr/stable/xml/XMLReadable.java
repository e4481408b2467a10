/* Stand-in for the host's XMLReadable interface (the report platform cannot be had here). */
package com.fr.stable.xml;

/**
 * Something that reads itself from XML, one child element at a time.
 */
public interface XMLReadable {

    void readXML(XMLableReader reader);
}
