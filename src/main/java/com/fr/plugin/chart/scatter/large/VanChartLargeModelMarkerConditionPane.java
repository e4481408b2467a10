/*
 * Marker condition pane for the large data model: both constructors pass straight to the base
 * class, and initMarkerPane fills the marker editor with a VanChartLargeModelMarkerPane.
 */
package com.fr.plugin.chart.scatter.large;

import com.fr.design.condition.ConditionAttributesPane;
import com.fr.plugin.chart.designer.other.condition.item.VanChartMarkerConditionPane;

public class VanChartLargeModelMarkerConditionPane extends VanChartMarkerConditionPane {
    public VanChartLargeModelMarkerConditionPane(ConditionAttributesPane conditionAttributesPane) {
        super(conditionAttributesPane);
    }

    public VanChartLargeModelMarkerConditionPane(ConditionAttributesPane conditionAttributesPane, boolean showConditionLink) {
        super(conditionAttributesPane, showConditionLink);
    }

    @Override
    protected void initMarkerPane() {
        // Assigns the inherited markerPane field, so the large-model marker pane is the one this
        // condition pane holds.
        markerPane = new VanChartLargeModelMarkerPane();
    }
}
