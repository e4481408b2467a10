package com.fr.plugin.chart.bubble.attr;

import com.fr.plugin.chart.bubble.utils.MaxAndMin;

import java.util.HashMap;
import java.util.Map;

public class MaxAndMinDisplay {

    private static final double MAX_VALUE = -100;
    private MaxAndMin maxAndMin;
    private Map<String, MaxAndMin> seriesMaxAndMinMap = new HashMap<String, MaxAndMin>();

    public MaxAndMinDisplay() {
        // Starts from the pair (-100, 100): MAX_VALUE is passed first and its negation second.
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
