/*
 * Condition pane for scatter line types: it passes true to the base constructor and overrides
 * createLinePane so the pane it hosts is a VanChartScatterLineTypePane.
 */
package com.fr.plugin.chart.scatter.component;

import com.fr.design.condition.ConditionAttributesPane;
import com.fr.plugin.chart.designer.component.VanChartLineTypePane;
import com.fr.plugin.chart.designer.other.condition.item.VanChartLineTypeConditionPane;

public class VanChartScatterLineTypeConditionPane extends VanChartLineTypeConditionPane {
    private static final long serialVersionUID = 1924676751313839477L;

    public VanChartScatterLineTypeConditionPane(ConditionAttributesPane conditionAttributesPane) {
        super(conditionAttributesPane, true);
    }

    @Override
    protected VanChartLineTypePane createLinePane() {
        return new VanChartScatterLineTypePane();
    }
}
