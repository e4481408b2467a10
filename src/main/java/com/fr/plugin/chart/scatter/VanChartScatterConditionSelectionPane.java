/*
 * Scatter condition selection reuses the bubble chart's pane unchanged.
 */
package com.fr.plugin.chart.scatter;

import com.fr.plugin.chart.bubble.VanChartBubbleConditionSelectionPane;

public class VanChartScatterConditionSelectionPane extends VanChartBubbleConditionSelectionPane {
}
