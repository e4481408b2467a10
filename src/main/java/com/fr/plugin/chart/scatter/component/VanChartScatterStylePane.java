/*
 * Style pane for scatter charts: it adds a scatter axis pane to the base class's pane list, and it
 * picks the label and series panes by whether the chart uses the large data model.
 */
package com.fr.plugin.chart.scatter.component;

import com.fr.design.dialog.BasicPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.style.series.ChartSeriesPane;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.designer.style.VanChartStylePane;
import com.fr.plugin.chart.designer.style.axis.scatter.VanChartScatterAxisPane;
import com.fr.plugin.chart.designer.style.label.VanChartLabelPane;
import com.fr.plugin.chart.scatter.large.VanChartLargeModelScatterSeriesPane;

import java.util.List;

public class VanChartScatterStylePane extends VanChartStylePane {
    private static final long serialVersionUID = 186776958263021761L;

    public VanChartScatterStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected void createVanChartAxisPane(List<BasicPane> list) {
        list.add(new VanChartScatterAxisPane(this));
    }

    @Override
    protected void createVanChartLabelPane(List<BasicPane> list) {
        // In large data model mode no label pane is added to the list.
        if (!VanChartAttrHelper.largeDataModel(getChart())) {
            list.add(new VanChartLabelPane(this));
        }
    }

    @Override
    protected ChartSeriesPane createChartSeriesPane() {
        // Large data model charts get the large-model scatter series pane, and all others get the
        // generic ChartSeriesPane.
        return VanChartAttrHelper.largeDataModel(getChart()) ?
                new VanChartLargeModelScatterSeriesPane(this) :
                new ChartSeriesPane(this);
    }
}
