/* Stand-in for the host's ChartFunctionProcessor class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.stable.fun.FunctionProcessor;

/**
 * The chart features whose use the host records.
 */
public class ChartFunctionProcessor implements FunctionProcessor {
    public static final FunctionProcessor BUBBLE_VAN_CHART = new ChartFunctionProcessor(1, "Plugin-ChartF_NewBubble");
    public static final FunctionProcessor XY_SCATTER_VAN_CHART = new ChartFunctionProcessor(2, "Plugin-ChartF_NewScatter");

    private final int id;
    private final String localeKey;

    private ChartFunctionProcessor(int id, String localeKey) {
        this.id = id;
        this.localeKey = localeKey;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getLocaleKey() {
        return localeKey;
    }
}
