/*
 * Names the four ways a bubble's radius range is chosen; the constants carry no data.
 */
package com.fr.plugin.chart.bubble.utils;

/**
 * Which range a bubble's radius is scaled in: all points of the chart, the points of its series,
 * its own bubble attribute alone, or none (the bubble is not shown).
 */
public enum DisplayType {
    IN_ALL,
    IN_SERIES,
    INDEPENDENT,
    NO_DISPLAY
}
