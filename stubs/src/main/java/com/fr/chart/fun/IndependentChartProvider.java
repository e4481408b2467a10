/* Stand-in for the host's chart-type provider interface (the report platform cannot be had here). */
package com.fr.chart.fun;

import com.fr.chart.chartattr.Chart;

/**
 * What the host asks of a chart type that a plug-in adds: its name (a text key) and its preset charts.
 */
public interface IndependentChartProvider {

    String getChartName();

    Chart[] getChartTypes();
}
