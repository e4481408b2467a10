/*
 * Offers the scatter chart's two presets in the designer's type pane and works out which one a
 * given chart matches.
 */
package com.fr.plugin.chart.scatter;

import com.fr.chart.chartattr.Chart;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.plugin.chart.attr.VanChartAttrHelper;

/**
 * Type pane of the scatter chart: its two presets, normal and large data.
 */
public class VanChartScatterPlotPane extends AbstractChartTypePane {

    @Override
    protected String[] getTypeNames() {
        // The names pair by index with the charts from getDefaultCharts, so they must stay in the
        // same order as those presets.
        return new String[]{"Plugin-ChartF_NewScatter", "Plugin-ChartF_LargeDataScatter"};
    }

    @Override
    protected Chart[] getDefaultCharts() {
        return new ScatterIndependentVanChart().getChartTypes();
    }

    @Override
    protected int getSelectedIndex(Chart chart) {
        // A chart in the large data model selects the second entry, index 1; any other chart
        // selects index 0.
        return VanChartAttrHelper.largeDataModel(chart) ? 1 : 0;
    }
}
