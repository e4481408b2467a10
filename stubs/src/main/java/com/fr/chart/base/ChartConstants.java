/* Stand-in for the host's ChartConstants class (the report platform cannot be had here). */
package com.fr.chart.base;

import java.awt.Color;

/**
 * Condition column names (and their other spellings) and the map colour palette.
 */
public class ChartConstants {
    public static final String SERIES_NAME = "SERIES_NAME";
    public static final String[] SERIES_NAME_KEYS = {"Series", "SeriesName"};
    public static final String SERIES_INDEX = "SERIES_INDEX";
    public static final String[] SERIES_INDEX_KEYS = {"SeriesIndex"};
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String[] CATEGORY_NAME_KEYS = {"Category", "CategoryName"};
    public static final String CATEGORY_INDEX = "CATEGORY_INDEX";
    public static final String[] CAGORY_INDEX_KEYS = {"CategoryIndex"};
    public static final String VALUE = "VALUE";
    public static final String[] VALUE_KEYS = {"Value", "Size"};

    /** 40 colours: 8 hues, each in 5 shades from deep to pale. */
    public static final Color[] MAP_COLOR_ARRAY = new Color[40];

    static {
        for (int i = 0; i < 40; i++) {
            int shade = i / 8;
            MAP_COLOR_ARRAY[i] = Color.getHSBColor((i % 8) / 8f, 0.9f - shade * 0.18f, 0.6f + shade * 0.1f);
        }
    }

    private ChartConstants() {
    }
}
