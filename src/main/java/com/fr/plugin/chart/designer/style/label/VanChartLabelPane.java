/*
 * Switches point labels on and off through the label in the plot's condition collection.
 * populateBean reads that label, and updateBean enables or disables it, creating one when needed.
 */
package com.fr.plugin.chart.designer.style.label;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.designer.style.VanChartStylePane;

import javax.swing.JCheckBox;

/**
 * Whether the points show their labels: the plot's default label, the plot's own default label
 * added when labels are first switched on.
 */
public class VanChartLabelPane extends BasicBeanPane<Plot> {
    private final JCheckBox show = new JCheckBox(Inter.getLocText("Plugin-ChartF_ShowLabel"));

    public VanChartLabelPane(final VanChartStylePane parent) {
        show.addActionListener(e -> parent.attributeChanged());
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_Label"), show));
    }

    @Override
    public void populateBean(Plot plot) {
        // When there is no label, the box shows as unticked.
        AttrLabel label = (AttrLabel) ((VanChartPlot) plot).getAttrLabelFromConditionCollection();
        show.setSelected(label != null && label.isEnable());
    }

    @Override
    public void updateBean(Plot plot) {
        VanChartPlot vanChartPlot = (VanChartPlot) plot;
        AttrLabel label = (AttrLabel) vanChartPlot.getAttrLabelFromConditionCollection();
        // A label is created only when labels are switched on and none exists. For example, with
        // no label and the box ticked, the plot's default label is added to the default condition
        // and enabled. With no label and the box clear, the plot is left unchanged.
        if (label == null && show.isSelected()) {
            label = vanChartPlot.getDefaultAttrLabel();
            plot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(label);
        }
        // An existing label is only enabled or disabled, never removed, so its other settings
        // survive.
        if (label != null) {
            label.setEnable(show.isSelected());
        }
    }
}
