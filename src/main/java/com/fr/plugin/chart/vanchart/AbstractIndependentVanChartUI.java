/*
 * Supplies the designer with the panes for one chart type. The type, series and attribute panes
 * are left to each subclass, while the two data source panes default to series, category and value
 * fields.
 */
package com.fr.plugin.chart.vanchart;

import com.fr.chart.chartattr.Plot;
import com.fr.design.chart.fun.IndependentChartUIProvider;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;

/**
 * Designer UI of one of the plug-in's chart types: the panes that the host's chart designer shows
 * for it. Unless a type says otherwise, its data is a series by category grid of values.
 */
public abstract class AbstractIndependentVanChartUI implements IndependentChartUIProvider {

    public abstract AbstractChartTypePane getPlotTypePane();

    /**
     * Class path of the type's toolbar icon.
     */
    public abstract String getIconPath();

    /**
     * The series pane on the style tab; it receives the chart's style pane so it can report edits
     * to it, as VanChartScatterPlotSeriesPane does.
     */
    public abstract BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane parent, Plot plot);

    /**
     * An empty anonymous subclass, created new on each call, fixes the table data pane's three
     * fields as series, category and value; a subclass overrides this for other data.
     */
    public AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent) {
        return new AbstractTableDataContentPane("series", "category", "value") {
        };
    }

    /**
     * The report-cell counterpart of the table data pane, with the same three field names.
     */
    public AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent) {
        return new AbstractReportDataContentPane("series", "category", "value") {
        };
    }

    /**
     * The attribute panes, each given the listener through which it reports changes.
     */
    public abstract AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener);
}
