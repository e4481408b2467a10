/* Stand-in for the host's FunctionProcessor interface (the report platform cannot be had here). */
package com.fr.stable.fun;

/**
 * Names a feature whose use the host records.
 */
public interface FunctionProcessor {

    int getId();

    String getLocaleKey();
}
