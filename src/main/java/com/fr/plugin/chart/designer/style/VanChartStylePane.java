/*
 * Builds the style tab from a list of panes on every populate: axis panes, the label pane, then
 * the series pane, stacked vertically. The panes are also kept in a field, so that update later
 * writes back through the same instances. Each pane receives the chart's plot as its bean.
 * populate must run before update, or update has nothing to write.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.dialog.BasicPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.style.series.ChartSeriesPane;
import com.fr.plugin.chart.designer.style.label.VanChartLabelPane;

import javax.swing.BoxLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Style tab of the plug-in's charts: the axis panes, the label pane and the series pane, one
 * below the other. Which panes there are may depend on the chart (its data model, say), so they
 * are made anew each time a chart is populated. Each of them edits the chart's plot.
 */
public class VanChartStylePane extends ChartStylePane {
    /**
     * Filled only by populate. Every entry must be a BasicBeanPane of Plot, because populate and
     * update cast to that type.
     */
    private final List<BasicPane> panes = new ArrayList<BasicPane>();
    private Chart chart;

    public VanChartStylePane(AttributeChangeListener listener) {
        super(listener);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * None by default: a chart without axes.
     */
    protected void createVanChartAxisPane(List<BasicPane> list) {
    }

    protected void createVanChartLabelPane(List<BasicPane> list) {
        list.add(new VanChartLabelPane(this));
    }

    protected ChartSeriesPane createChartSeriesPane() {
        return new ChartSeriesPane(this);
    }

    @Override
    public void populate(Chart chart) {
        this.chart = chart;
        // Clearing the list and removing all components keeps panes from an earlier chart from
        // being shown or written again.
        panes.clear();
        createVanChartAxisPane(panes);
        createVanChartLabelPane(panes);
        panes.add(createChartSeriesPane());
        removeAll();
        for (BasicPane pane : panes) {
            // The cast fails with a ClassCastException if a factory method added a pane that is
            // not a BasicBeanPane of Plot.
            add(pane);
            ((BasicBeanPane<Plot>) pane).populateBean(chart.getPlot());
        }
        // The component tree was replaced, so the layout has to be redone.
        revalidate();
    }

    @Override
    public void update(Chart chart) {
        // Writes through the panes built by the last populate, even if this chart differs from
        // that one.
        for (BasicPane pane : panes) {
            ((BasicBeanPane<Plot>) pane).updateBean(chart.getPlot());
        }
    }
}
