/* Stand-in for the host's Repository class (the report platform cannot be had here). */
package com.fr.stable.web;

/**
 * A web request context; the JSON writers take it but read nothing from it here.
 */
public class Repository {
}
