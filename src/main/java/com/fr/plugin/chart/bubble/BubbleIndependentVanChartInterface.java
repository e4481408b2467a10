/*
 * Supplies the designer UI for the bubble chart: its type pane, icon, series pane, data-source
 * panes and attribute panes. The data-source panes depend on the plot. Force bubbles reuse the
 * inherited table and report panes, while plain bubbles get panes specific to bubbles. Each call
 * builds new pane instances, and the style pane is bound to the listener passed in.
 */
package com.fr.plugin.chart.bubble;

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
import com.fr.plugin.chart.data.table.VanChartBubblePlotTableDataContentPane;
import com.fr.plugin.chart.vanchart.AbstractIndependentVanChartUI;

public class BubbleIndependentVanChartInterface extends AbstractIndependentVanChartUI {

    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new VanChartBubblePlotPane();
    }

    @Override
    public String getIconPath() {
        return "com/fr/design/images/form/toolbar/Chart_BubbleChart.png";
    }

    @Override
    public BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane stylePane, Plot selectedPlot) {
        return new VanChartBubbleSeriesPane(stylePane, selectedPlot);
    }

    @Override
    public AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent) {
        // The cast assumes the plot is a VanChartBubblePlot. Any other plot type throws
        // ClassCastException here.
        if (((VanChartBubblePlot) plot).isForceBubble()) {
            return super.getTableDataSourcePane(plot, parent);
        }
        return new VanChartBubblePlotTableDataContentPane(parent);
    }

    @Override
    public AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent) {
        // Same choice as for table data: force bubbles fall back to the inherited report pane.
        if (((VanChartBubblePlot) plot).isForceBubble()) {
            return super.getReportDataSourcePane(plot, parent);
        }
        return new BubblePlotReportDataContentPane(parent);
    }

    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener) {
        VanChartBubbleStylePane stylePane = new VanChartBubbleStylePane(listener);
        VanChartBubbleOtherPane otherPane = new VanChartBubbleOtherPane();
        // Returned in the order style pane, then other pane.
        return new AbstractChartAttrPane[]{stylePane, otherPane};
    }
}
