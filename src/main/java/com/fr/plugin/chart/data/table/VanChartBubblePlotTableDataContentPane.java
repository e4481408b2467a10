/*
 * Names the four columns that the table data pane asks the user to bind for a bubble chart:
 * series, x, y and size, in that order.
 */
package com.fr.plugin.chart.data.table;

import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;

/**
 * Table data of the bubble chart: series name, x, y and the size of the bubble.
 */
public class VanChartBubblePlotTableDataContentPane extends AbstractTableDataContentPane {

    public VanChartBubblePlotTableDataContentPane(ChartDataPane parent) {
        super("series", "x", "y", "size");
    }
}
