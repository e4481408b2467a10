/* Stand-in for the host designer's BubblePlotReportDataContentPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui.data.report;

import com.fr.design.mainframe.chart.gui.ChartDataPane;

/**
 * Report data of a bubble-like chart: series name, x, y and size.
 */
public class BubblePlotReportDataContentPane extends AbstractReportDataContentPane {

    public BubblePlotReportDataContentPane(ChartDataPane parent) {
        super("series", "x", "y", "size");
    }
}
