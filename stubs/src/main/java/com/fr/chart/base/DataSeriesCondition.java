/* Stand-in for the host's DataSeriesCondition class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * One attribute of a series or point (colour, alpha, label, ...), held by a ConditionAttr.
 * Convention: writeXML writes one element of its own, readXML reads that element's children.
 */
public abstract class DataSeriesCondition implements XMLable {

    public DataSeriesCondition() {
    }

    /** The simple class name. */
    public String getConditionType() {
        return getClass().getSimpleName();
    }

    public JSONObject toJSONObject(Repository repo) throws JSONException {
        return new JSONObject();
    }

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
}
