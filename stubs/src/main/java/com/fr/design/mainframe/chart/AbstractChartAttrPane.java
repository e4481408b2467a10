/* Stand-in for the host designer's AbstractChartAttrPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.design.dialog.BasicPane;

/**
 * A tab of the chart's attributes (style, other...): populated from the chart, and writes its
 * controls back into the chart with update.
 */
public abstract class AbstractChartAttrPane extends BasicPane {

    public abstract void populate(Chart chart);

    public abstract void update(Chart chart);
}
