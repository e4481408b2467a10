/*
 * Enumerates the three legend kinds, each bound to an explicit int that getIndex returns instead
 * of its ordinal position.
 */
package com.fr.plugin.chart.range;

/**
 * Kind of legend of the scatter and bubble charts: one entry per series, a gradual colour band,
 * or colour sections. The index is the one saved in XML.
 */
public enum LegendType {
    ORDINARY(0),
    GRADUAL(1),
    SECTION(2);

    private final int index;

    LegendType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
