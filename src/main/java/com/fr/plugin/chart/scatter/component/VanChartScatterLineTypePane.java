/*
 * Passes 0 to the parent line-type pane and changes nothing else, so all editing comes from
 * VanChartLineTypePane.
 */
package com.fr.plugin.chart.scatter.component;

import com.fr.plugin.chart.designer.component.VanChartLineTypePane;

/**
 * Line of a scatter series: its points need not be joined, so the width may be 0 (no line).
 */
public class VanChartScatterLineTypePane extends VanChartLineTypePane {

    public VanChartScatterLineTypePane() {
        super(0);
    }
}
