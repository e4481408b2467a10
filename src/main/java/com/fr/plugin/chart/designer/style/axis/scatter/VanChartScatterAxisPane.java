/*
 * Shows one row per value axis of a scatter plot, index 0 for x and 1 for y, each with a
 * show-labels check box and a grid-colour box. populateBean and updateBean fetch the plot's
 * default x and y axes and copy those two settings between the axes and the controls at the same
 * index.
 */
package com.fr.plugin.chart.designer.style.axis.scatter;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.general.Inter;
import com.fr.plugin.chart.attr.axis.VanChartAxis;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.designer.style.VanChartStylePane;
import com.fr.plugin.chart.line.VanChartLinePlot;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import java.awt.Component;

/**
 * The two value axes of a scatter plot, x and y: whether each shows its labels, and the colour
 * of its main grid lines.
 */
public class VanChartScatterAxisPane extends BasicBeanPane<Plot> {
    /**
     * Index 0 is the x axis and index 1 the y axis, matching the order returned by axes.
     */
    private final JCheckBox[] showLabel = new JCheckBox[2];
    private final ColorSelectBox[] gridColor = new ColorSelectBox[2];

    public VanChartScatterAxisPane(final VanChartStylePane parent) {
        Component[][] rows = new Component[2][];
        for (int i = 0; i < 2; i++) {
            showLabel[i] = new JCheckBox(Inter.getLocText("Plugin-ChartF_ShowAxisLabel"));
            // Ticking a box tells the style pane at once that an attribute changed.
            showLabel[i].addActionListener(e -> parent.attributeChanged());
            gridColor[i] = new ColorSelectBox(80);
            rows[i] = new Component[]{new JLabel(i == 0 ? "X" : "Y"), showLabel[i],
                    new JLabel(Inter.getLocText("Plugin-ChartF_GridLineColor")), gridColor[i]};
        }
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_Axis"),
                TableLayout4VanChartHelper.createTableLayoutPane(rows)));
    }

    private static VanChartAxis[] axes(Plot plot) {
        // The plot must be a VanChartLinePlot, or this cast throws a ClassCastException.
        VanChartLinePlot linePlot = (VanChartLinePlot) plot;
        return new VanChartAxis[]{linePlot.getDefaultXAxis(), linePlot.getDefaultYAxis()};
    }

    @Override
    public void populateBean(Plot plot) {
        VanChartAxis[] axes = axes(plot);
        for (int i = 0; i < 2; i++) {
            showLabel[i].setSelected(axes[i].isShowAxisLabel());
            gridColor[i].setSelectObject(axes[i].getMainGridColor());
        }
    }

    @Override
    public void updateBean(Plot plot) {
        VanChartAxis[] axes = axes(plot);
        for (int i = 0; i < 2; i++) {
            // Writes directly into the axis objects that the plot returns.
            axes[i].setShowAxisLabel(showLabel[i].isSelected());
            axes[i].setMainGridColor(gridColor[i].getSelectObject());
        }
    }
}
