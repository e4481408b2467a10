/* Stand-in for the host's XMLable interface (the report platform cannot be had here). */
package com.fr.stable.xml;

import java.io.Serializable;

/**
 * Something that reads and writes itself as XML.
 */
public interface XMLable extends XMLReadable, Cloneable, Serializable {

    void writeXML(XMLPrintWriter writer);
}
