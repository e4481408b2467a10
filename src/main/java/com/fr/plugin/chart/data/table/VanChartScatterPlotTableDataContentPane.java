/*
 * Gives the scatter chart's table data pane four columns, series, x, y and size, in the same order
 * as the bubble chart's pane.
 */
package com.fr.plugin.chart.data.table;

import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;

/**
 * Table data of the scatter chart: series name, x and y, and the size that the range legend
 * colours by.
 */
public class VanChartScatterPlotTableDataContentPane extends AbstractTableDataContentPane {

    public VanChartScatterPlotTableDataContentPane(ChartDataPane parent) {
        super("series", "x", "y", "size");
    }
}
