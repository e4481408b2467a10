/*
 * Supplies the designer panes for the scatter chart: the type pane, toolbar icon, series style
 * pane, table-data and report-data panes, and the attribute tabs. Each call builds a fresh pane.
 * Report data reuses the bubble chart's report pane, while table data uses a scatter-specific pane
 * that gets only the parent data pane.
 */
package com.fr.plugin.chart.scatter;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.report.BubblePlotReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.plugin.chart.data.table.VanChartScatterPlotTableDataContentPane;
import com.fr.plugin.chart.scatter.component.VanChartScatterStylePane;
import com.fr.plugin.chart.scatter.component.other.VanChartScatterOtherPane;
import com.fr.plugin.chart.vanchart.AbstractIndependentVanChartUI;

/**
 * 散点图
 */
public class ScatterIndependentVanChartInterface extends AbstractIndependentVanChartUI {

    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new VanChartScatterPlotPane();
    }

    @Override
    public String getIconPath() {
        return "com/fr/design/images/form/toolbar/ChartF-XYScatter.png";
    }

    @Override
    public BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane parent, Plot plot) {
        return new VanChartScatterPlotSeriesPane(parent, plot);
    }

    @Override
    public AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent) {
        return new VanChartScatterPlotTableDataContentPane(parent);
    }

    @Override
    public AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent) {
        return new BubblePlotReportDataContentPane(parent);
    }

    /**
     * Returns two tabs in the order style, then other. Only the style tab is given the change
     * listener.
     */
    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener) {
        AbstractChartAttrPane styleTab = new VanChartScatterStylePane(listener);
        AbstractChartAttrPane otherTab = new VanChartScatterOtherPane();

        return new AbstractChartAttrPane[]{
                styleTab, otherTab
        };
    }
}
