/*
 * Builds the style tabs of a bubble chart by overriding two hooks of VanChartStylePane that add
 * panes to the tab list; a hook that adds nothing leaves its tab out.
 */
package com.fr.plugin.chart.bubble;

import com.fr.design.dialog.BasicPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.designer.style.VanChartStylePane;
import com.fr.plugin.chart.designer.style.axis.scatter.VanChartScatterAxisPane;
import com.fr.plugin.chart.designer.style.label.VanChartLabelPane;

import java.util.List;

/**
 * Style tab of the bubble chart: the x and y value axes as a scatter's, but none for force
 * bubbles, which have no axes; no label pane in large data mode, which draws no labels.
 */
public class VanChartBubbleStylePane extends VanChartStylePane {

    public VanChartBubbleStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected void createVanChartAxisPane(List<BasicPane> list) {
        // The plot's isHaveAxis decides, and the cast needs the plot to be a VanChartPlot.
        if (((VanChartPlot) getChart().getPlot()).isHaveAxis()) {
            list.add(new VanChartScatterAxisPane(this));
        }
    }

    @Override
    protected void createVanChartLabelPane(List<BasicPane> list) {
        // This is the same large data test that the type pane uses to pick its third preset.
        if (!VanChartAttrHelper.largeDataModel(getChart())) {
            list.add(new VanChartLabelPane(this));
        }
    }
}
