/* Stand-in for the host's TopChartData class (the report platform cannot be had here). */
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;

/**
 * Chart data with a list of categories.
 */
public abstract class TopChartData extends ChartData {

    public abstract int getCategoryLabelCount();
}
