/*
 * Maps a chart to one of the three bubble presets for the type chooser.
 */
package com.fr.plugin.chart.bubble;

import com.fr.chart.chartattr.Chart;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.plugin.chart.attr.VanChartAttrHelper;

/**
 * Type pane of the bubble chart: its three presets, bubble, force bubble and large data bubble.
 */
public class VanChartBubblePlotPane extends AbstractChartTypePane {

    @Override
    protected String[] getTypeNames() {
        return new String[]{"Plugin-ChartF_NewBubble", "Plugin-ChartF_ForceBubble", "Plugin-ChartF_LargeDataBubble"};
    }

    @Override
    protected Chart[] getDefaultCharts() {
        return new BubbleIndependentVanChart().getChartTypes();
    }

    @Override
    protected int getSelectedIndex(Chart chart) {
        // Indexes follow getTypeNames. Large data mode wins, so a force bubble in large data mode
        // still shows as 2; otherwise a force bubble gives 1 and a plain bubble 0, and the cast
        // needs a VanChartBubblePlot.
        if (VanChartAttrHelper.largeDataModel(chart)) {
            return 2;
        }
        return ((VanChartBubblePlot) chart.getPlot()).isForceBubble() ? 1 : 0;
    }
}
