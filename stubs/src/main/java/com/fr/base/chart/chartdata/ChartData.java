/* Stand-in for the host's ChartData class (the report platform cannot be had here). */
package com.fr.base.chart.chartdata;

/**
 * The data a chart is drawn from.
 */
public abstract class ChartData {

    public abstract Object getCategoryPresentLabel(int index);
}
