/*
 * Gives chart providers two static helpers for building preset plots: one shows the legend below
 * the plot, and the other adds the plot's default tooltip to a condition.
 */
package com.fr.plugin.chart.vanchart;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.base.AttrTooltip;

import javax.swing.SwingConstants;

/**
 * Base of the plug-in's chart providers, with the defaults every preset plot starts with.
 */
public abstract class AbstractIndependentVanChartProvider implements IndependentChartProvider {

    /**
     * A preset shows its legend, below the plot.
     */
    protected static void createDefaultPlotStyleAttr(VanChartPlot plot) {
        plot.getLegend().setLegendVisible(true);
        plot.getLegend().setPosition(SwingConstants.BOTTOM);
    }

    /**
     * The plot's default tooltip, unless the condition already has one of its class.
     */
    protected static void createDefaultTooltipCondition(ConditionAttr attr, VanChartPlot plot) {
        AttrTooltip tooltip = plot.getDefaultAttrTooltip();
        // The check uses the tooltip's class, so calling this again on the same condition adds no
        // second tooltip of that class.
        if (attr.getExisted(tooltip.getClass()) == null) {
            attr.addDataSeriesCondition(tooltip);
        }
    }
}
