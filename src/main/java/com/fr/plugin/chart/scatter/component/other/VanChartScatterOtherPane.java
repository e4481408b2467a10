/*
 * Reuses the bubble chart's "other" tab for scatter charts by swapping in scatter versions of its
 * two sub-panes through factory methods that the parent calls.
 */
package com.fr.plugin.chart.scatter.component.other;

import com.fr.plugin.chart.bubble.VanChartBubbleConditionSelectionPane;
import com.fr.plugin.chart.bubble.VanChartBubbleOtherPane;
import com.fr.plugin.chart.designer.other.VanChartInteractivePane;
import com.fr.plugin.chart.scatter.VanChartScatterConditionSelectionPane;

/**
 * "Other" tab of the scatter chart: the bubble chart's, with the scatter's interaction pane
 * (no animation in large data mode) and condition pane.
 */
public class VanChartScatterOtherPane extends VanChartBubbleOtherPane {

    @Override
    protected VanChartInteractivePane createInteractivePane() {
        return new VanChartScatterInteractivePane();
    }

    @Override
    protected VanChartBubbleConditionSelectionPane createConditionSelectionPane() {
        // The declared return type is still the bubble condition pane, so the scatter pane must be
        // a subtype of it.
        return new VanChartScatterConditionSelectionPane();
    }
}
