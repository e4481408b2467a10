/*
 * Holds a pair of doubles for a running extreme. It does no comparing itself, so callers compare
 * each value with getMax and getMin and then call the setters.
 */
package com.fr.plugin.chart.bubble.utils;

/**
 * A running maximum and minimum; start it with max below min so that the first value sets both.
 */
public class MaxAndMin {
    private double max;
    private double min;

    public MaxAndMin(double max, double min) {
        this.max = max;
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }
}
