/*
 * Shows and edits the bubble attribute of a plot's default condition with two diameter spinners
 * and two check boxes. populateBean reads the attribute, or a new one's defaults when the plot has
 * none, without adding anything to the plot. updateBean adds a new attribute only in that case and
 * then writes all four controls into it. Each control reports every change to the parent style
 * pane.
 */
package com.fr.plugin.chart.bubble;

import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.general.Inter;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import java.awt.Component;

/**
 * Series of a bubble plot: the least and the greatest bubble diameter, the shadow, and whether
 * bubbles of negative size are shown. Edits the VanChartAttrBubble of the plot's default
 * condition.
 */
public class VanChartBubbleSeriesPane extends BasicBeanPane<Plot> {
    /**
     * The range is 0 to 500 in steps of 1, starting at 12; the model holds Doubles, which
     * updateBean reads through Number.
     */
    private final JSpinner minDiameter = new JSpinner(new SpinnerNumberModel(12D, 0D, 500D, 1D));
    /**
     * The same 0 to 500 range, starting at 60.
     */
    private final JSpinner maxDiameter = new JSpinner(new SpinnerNumberModel(60D, 0D, 500D, 1D));
    private final JCheckBox shadow = new JCheckBox(Inter.getLocText("Plugin-ChartF_Shadow"));
    private final JCheckBox displayNegative = new JCheckBox(Inter.getLocText("Plugin-ChartF_DisplayNegative"));

    public VanChartBubbleSeriesPane(final ChartStylePane parent, Plot plot) {
        // Every spinner step and every tick calls attributeChanged on the parent.
        minDiameter.addChangeListener(e -> parent.attributeChanged());
        maxDiameter.addChangeListener(e -> parent.attributeChanged());
        shadow.addActionListener(e -> parent.attributeChanged());
        displayNegative.addActionListener(e -> parent.attributeChanged());
        Component[][] rows = {
                {new JLabel(Inter.getLocText("Plugin-ChartF_MinDiameter")), minDiameter},
                {new JLabel(Inter.getLocText("Plugin-ChartF_MaxDiameter")), maxDiameter},
                {shadow, displayNegative}
        };
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("FR-Chart-Data_Series"),
                TableLayout4VanChartHelper.createTableLayoutPane(rows)));
    }

    @Override
    public void populateBean(Plot plot) {
        // The lookup is by class and gives null when the default condition holds no bubble
        // attribute.
        VanChartAttrBubble bubble = (VanChartAttrBubble) plot.getConditionCollection().getDefaultAttr().getExisted(VanChartAttrBubble.class);
        if (bubble == null) {
            // A throwaway attribute supplies the defaults shown, and the plot stays unchanged
            // until updateBean.
            bubble = new VanChartAttrBubble();
        }
        minDiameter.setValue(bubble.getMinDiameter());
        maxDiameter.setValue(bubble.getMaxDiameter());
        shadow.setSelected(bubble.isShadow());
        displayNegative.setSelected(bubble.isDisplayNegative());
    }

    @Override
    public void updateBean(Plot plot) {
        ConditionAttr attr = plot.getConditionCollection().getDefaultAttr();
        VanChartAttrBubble bubble = (VanChartAttrBubble) attr.getExisted(VanChartAttrBubble.class);
        if (bubble == null) {
            bubble = new VanChartAttrBubble();
            // Added to the default condition only here, so a plot without one gets it on its first
            // update.
            attr.addDataSeriesCondition(bubble);
        }
        bubble.setMinDiameter(((Number) minDiameter.getValue()).doubleValue());
        bubble.setMaxDiameter(((Number) maxDiameter.getValue()).doubleValue());
        bubble.setShadow(shadow.isSelected());
        bubble.setDisplayNegative(displayNegative.isSelected());
    }
}
