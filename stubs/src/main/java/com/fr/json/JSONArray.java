/* Stand-in for the host's JSONArray class (the report platform cannot be had here). */
package com.fr.json;

/**
 * org.json's JSONArray whose put(Object) returns this type.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    @Override
    public JSONArray put(Object value) {
        super.put(value);
        return this;
    }
}
