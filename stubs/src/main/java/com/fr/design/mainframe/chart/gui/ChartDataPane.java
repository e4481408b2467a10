/* Stand-in for the host designer's ChartDataPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui;

import com.fr.design.dialog.BasicPane;

/**
 * The data tab of a chart: it holds the table data and report data panes.
 */
public class ChartDataPane extends BasicPane {
}
