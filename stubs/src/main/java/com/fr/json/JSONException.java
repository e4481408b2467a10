/* Stand-in for the host's JSONException class (the report platform cannot be had here). */
package com.fr.json;

/**
 * The host's JSON error; unchecked, as org.json's.
 */
public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
