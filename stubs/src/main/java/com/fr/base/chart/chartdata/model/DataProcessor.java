/* Stand-in for the host's DataProcessor class (the report platform cannot be had here). */
package com.fr.base.chart.chartdata.model;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * How a chart's data is handled; the mark tells the models apart (0 normal, 1 large data).
 * Saved by its class name only (see Chart), so it reads and writes nothing itself.
 */
public abstract class DataProcessor implements XMLable {

    public abstract int getMark();

    @Override
    public void readXML(XMLableReader reader) {
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getMark();
    }
}
