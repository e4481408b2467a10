/* Stand-in for the host's JSONObject class (the report platform cannot be had here). */
package com.fr.json;

import java.util.Collection;
import java.util.Map;

/**
 * org.json's JSONObject whose put methods return this type, so that they chain.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String source) throws JSONException {
        super(source);
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    @Override
    public JSONObject put(String key, Object value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, boolean value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, double value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, float value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, int value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, long value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, Collection<?> value) throws JSONException {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, Map<?, ?> value) throws JSONException {
        super.put(key, value);
        return this;
    }
}
