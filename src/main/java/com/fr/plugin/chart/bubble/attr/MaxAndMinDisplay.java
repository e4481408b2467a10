package com.fr.plugin.chart.bubble.attr;

import com.fr.plugin.chart.bubble.utils.MaxAndMin;

import java.util.HashMap;
import java.util.Map;

public class MaxAndMinDisplay {

    private static final double MAX_VALUE = -Double.MAX_VALUE;
    private MaxAndMin maxAndMin;
    private Map<String, MaxAndMin> seriesMaxAndMinMap = new HashMap<String, MaxAndMin>();

    public MaxAndMinDisplay() {
        // Starts with max at -Double.MAX_VALUE and min at its negation, so the first value sets both.
        maxAndMin = new MaxAndMin(MAX_VALUE, MAX_VALUE * (-1));
    }

    public MaxAndMin getMaxAndMin() {
        return maxAndMin;
    }

    public void setMaxAndMin(MaxAndMin maxAndMin) {
        this.maxAndMin = maxAndMin;
    }

    /**
     * Returns the field itself, so callers fill the per-series entries in place.
     */
    public Map<String, MaxAndMin> getSeriesMaxAndMinMap() {
        return seriesMaxAndMinMap;
    }
}
