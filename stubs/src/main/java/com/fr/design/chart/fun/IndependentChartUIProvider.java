/* Stand-in for the host designer's chart-type UI interface (the report platform cannot be had here). */
package com.fr.design.chart.fun;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;

/**
 * What the host's chart designer asks of a chart type that a plug-in adds: its panes and icon.
 */
public interface IndependentChartUIProvider {

    AbstractChartTypePane getPlotTypePane();

    String getIconPath();

    BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane parent, Plot plot);

    AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent);

    AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent);

    AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener);
}
