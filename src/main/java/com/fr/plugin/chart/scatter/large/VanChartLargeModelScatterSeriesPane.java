/*
 * Extends the host's series style pane with a point radius spinner whose value is stored in the
 * VanChartAttrMarker of the plot's default condition. populateBean and updateBean each run the
 * parent's version first and then handle the radius. Any change to the spinner tells the style
 * pane to refresh.
 */
package com.fr.plugin.chart.scatter.large;

import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.mainframe.chart.gui.style.series.ChartSeriesPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.designer.style.VanChartStylePane;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Series pane of the style tab in large data mode, where the many points are all the series
 * shows: beside the opacity, the radius of the points' marker.
 */
public class VanChartLargeModelScatterSeriesPane extends ChartSeriesPane {
    /**
     * Same range as the marker pane's radius: 0.5 to 50 in steps of 0.5, starting at 4.5.
     */
    private final JSpinner radius = new JSpinner(new SpinnerNumberModel(4.5, 0.5, 50, 0.5));

    public VanChartLargeModelScatterSeriesPane(VanChartStylePane parent) {
        super(parent);
        // Every radius change notifies the parent, including the setValue in populateBean whenever
        // it changes the value.
        radius.addChangeListener(e -> parent.attributeChanged());
        add(new JLabel(Inter.getLocText("Plugin-ChartF_Radius")));
        add(radius);
    }

    @Override
    public void populateBean(Plot plot) {
        super.populateBean(plot);
        VanChartAttrMarker marker = (VanChartAttrMarker) plot.getConditionCollection().getDefaultAttr().getExisted(VanChartAttrMarker.class);
        // Without a marker the spinner shows the default radius of a new VanChartAttrMarker, and
        // the plot is left unchanged.
        radius.setValue(marker == null ? new VanChartAttrMarker().getRadius() : marker.getRadius());
    }

    @Override
    public void updateBean(Plot plot) {
        super.updateBean(plot);
        ConditionAttr attr = plot.getConditionCollection().getDefaultAttr();
        VanChartAttrMarker marker = (VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class);
        // A marker is created and added only on saving, and it carries its default type along with
        // the chosen radius.
        if (marker == null) {
            marker = new VanChartAttrMarker();
            attr.addDataSeriesCondition(marker);
        }
        marker.setRadius(((Number) radius.getValue()).doubleValue());
    }
}
