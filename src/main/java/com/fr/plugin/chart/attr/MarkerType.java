/*
 * Lists the marker shapes a point can take. Each shape is tied to the type string that
 * MarkerFactory builds the marker from and that XML stores, and parse maps a stored string back to
 * its shape, falling back to the empty marker.
 */
package com.fr.plugin.chart.attr;

import com.fr.chart.chartglyph.Marker;
import com.fr.chart.chartglyph.MarkerFactory;

/**
 * The marker shapes of a point; the type string is the one MarkerFactory knows.
 */
public enum MarkerType {
    MARKER_NULL("NullMarker"),
    MARKER_CIRCLE("RoundMarker"),
    MARKER_SQUARE("SquareMarker"),
    MARKER_TRIANGLE("TriangleMarker"),
    MARKER_DIAMOND("DiamondMarker");

    private final String type;

    MarkerType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Marker getMarker() {
        return MarkerFactory.createMarker(getType());
    }

    /**
     * The marker type of a type string as written in XML; MARKER_NULL for an unknown one.
     */
    public static MarkerType parse(String type) {
        for (MarkerType markerType : values()) {
            // The match on the stored string is exact and case-sensitive. A null type matches
            // nothing, because equals(null) is false, so it yields MARKER_NULL.
            if (markerType.type.equals(type)) {
                return markerType;
            }
        }
        return MARKER_NULL;
    }
}
