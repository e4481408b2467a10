/*
 * Tick line placements, saved by name in VanChartAxis XML.
 */
package com.fr.plugin.chart.attr.axis;

/**
 * Where the main tick lines of an axis are drawn.
 */
public enum AxisTickLineType {
    TICK_LINE_NONE,
    TICK_LINE_INSIDE,
    TICK_LINE_OUTSIDE
}
