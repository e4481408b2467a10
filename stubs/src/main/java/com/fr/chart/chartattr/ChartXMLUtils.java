/* Stand-in for the host's ChartXMLUtils class (the report platform cannot be had here). */
package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartdata.BubbleChartData;

/**
 * Chart data helpers.
 */
public class ChartXMLUtils {

    private ChartXMLUtils() {
    }

    /** The data itself when it is bubble data, else null. */
    public static BubbleChartData chartData4Bubble(ChartData data) {
        return data instanceof BubbleChartData ? (BubbleChartData) data : null;
    }
}
