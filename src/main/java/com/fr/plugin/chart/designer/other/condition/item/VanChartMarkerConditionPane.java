/*
 * Edits a custom condition's point marker, with an optional link check box in the same scheme as
 * the line condition pane. The subclass's initMarkerPane supplies the marker pane, which the
 * constructor adds and registers with the conditions pane. populateBean ticks the box when a
 * VanChartAttrMarker already exists. updateBean removes that attribute when the box is cleared,
 * and otherwise hands the condition to the marker pane.
 */
package com.fr.plugin.chart.designer.other.condition.item;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.base.VanChartAttrMarker;

import javax.swing.JCheckBox;

/**
 * The marker of the points under a custom condition, edited by the marker pane that the
 * subclass makes. With the condition link shown, a check box says whether the condition sets the
 * marker at all; without it, the condition always does.
 */
public abstract class VanChartMarkerConditionPane extends BasicBeanPane<ConditionAttr> {
    protected BasicBeanPane<ConditionAttr> markerPane;
    private final JCheckBox link;

    /**
     * Without the link, every update writes the marker.
     */
    public VanChartMarkerConditionPane(ConditionAttributesPane conditionAttributesPane) {
        this(conditionAttributesPane, false);
    }

    public VanChartMarkerConditionPane(ConditionAttributesPane conditionAttributesPane, boolean showConditionLink) {
        link = showConditionLink ? new JCheckBox(Inter.getLocText("Plugin-ChartF_Marker")) : null;
        // initMarkerPane must assign markerPane, because the next lines add it. It runs before the
        // subclass's fields are initialised.
        initMarkerPane();
        if (link != null) {
            add(link);
        }
        add(markerPane);
        conditionAttributesPane.addItem(this);
    }

    protected abstract void initMarkerPane();

    @Override
    public void populateBean(ConditionAttr attr) {
        if (link != null) {
            link.setSelected(attr.getExisted(VanChartAttrMarker.class) != null);
        }
        markerPane.populateBean(attr);
    }

    @Override
    public void updateBean(ConditionAttr attr) {
        if (link != null && !link.isSelected()) {
            attr.removeDataSeriesCondition(VanChartAttrMarker.class);
        } else {
            markerPane.updateBean(attr);
        }
    }
}
