/*
 * Stacks the interaction pane above the condition pane and hands the chart to the first and the
 * chart's plot to the second, on both populate and update.
 */
package com.fr.plugin.chart.bubble;

import com.fr.chart.chartattr.Chart;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.plugin.chart.designer.other.VanChartInteractivePane;

import javax.swing.BoxLayout;

/**
 * "Other" tab of the bubble chart: the interaction pane and the custom conditions.
 */
public class VanChartBubbleOtherPane extends AbstractChartAttrPane {
    /**
     * These factories run during field initialisation, before any subclass constructor body, so an
     * override must not rely on its own subclass's fields.
     */
    private final VanChartInteractivePane interactivePane = createInteractivePane();
    private final VanChartBubbleConditionSelectionPane conditionPane = createConditionSelectionPane();

    public VanChartBubbleOtherPane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(interactivePane);
        add(conditionPane);
    }

    protected VanChartInteractivePane createInteractivePane() {
        return new VanChartInteractivePane();
    }

    protected VanChartBubbleConditionSelectionPane createConditionSelectionPane() {
        return new VanChartBubbleConditionSelectionPane();
    }

    @Override
    public void populate(Chart chart) {
        // The interaction pane builds its controls in populateBean, so populate has to run before
        // update.
        interactivePane.populateBean(chart);
        conditionPane.populateBean(chart.getPlot());
    }

    @Override
    public void update(Chart chart) {
        interactivePane.updateBean(chart);
        conditionPane.updateBean(chart.getPlot());
    }
}
