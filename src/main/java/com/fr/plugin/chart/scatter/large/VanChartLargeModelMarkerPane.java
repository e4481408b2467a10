/*
 * Edits a condition's marker type and radius with a combo box and a spinner. populateBean shows
 * the condition's marker, or the values of a fresh VanChartAttrMarker when the condition has none,
 * without adding that marker. updateBean writes both fields back into the existing marker or into
 * a newly added one.
 */
package com.fr.plugin.chart.scatter.large;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.base.VanChartAttrMarker;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Marker of the points as the large data model draws it: a plain shape (MARKER_NULL picks one by
 * series) and its radius. Edits the VanChartAttrMarker of a condition, adding one when the
 * condition has none.
 */
public class VanChartLargeModelMarkerPane extends BasicBeanPane<ConditionAttr> {
    private final JComboBox<MarkerType> type = new JComboBox<MarkerType>(MarkerType.values());
    /**
     * The radius spinner starts at 4.5 and allows 0.5 to 50 in steps of 0.5; populateBean replaces
     * the start value.
     */
    private final JSpinner radius = new JSpinner(new SpinnerNumberModel(4.5, 0.5, 50, 0.5));

    public VanChartLargeModelMarkerPane() {
        add(new JLabel(Inter.getLocText("Plugin-ChartF_MarkerType")));
        add(type);
        add(new JLabel(Inter.getLocText("Plugin-ChartF_Radius")));
        add(radius);
    }

    @Override
    public void populateBean(ConditionAttr attr) {
        VanChartAttrMarker marker = (VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class);
        if (marker == null) {
            // This temporary marker is never added to attr; it only supplies the default type and
            // radius for the controls.
            marker = new VanChartAttrMarker();
        }
        type.setSelectedItem(marker.getMarkerType());
        radius.setValue(marker.getRadius());
    }

    @Override
    public void updateBean(ConditionAttr attr) {
        VanChartAttrMarker marker = (VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class);
        if (marker == null) {
            marker = new VanChartAttrMarker();
            attr.addDataSeriesCondition(marker);
        }
        marker.setMarkerType((MarkerType) type.getSelectedItem());
        // Reading the value through Number avoids depending on the exact boxed type the spinner
        // returns; the result is stored as a double.
        marker.setRadius(((Number) radius.getValue()).doubleValue());
    }
}
