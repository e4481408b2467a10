/*
 * Edits the marker type and the joining line of a scatter plot's series through the default
 * condition attribute of the plot's condition collection. populateBean reads the
 * VanChartAttrMarker there, shows MARKER_NULL when there is none, and hands the same attribute to
 * the line pane. updateBean writes the selection back and adds a marker when the condition has
 * none, so populating alone never changes the plot.
 */
package com.fr.plugin.chart.scatter;

import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.general.Inter;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.scatter.component.VanChartScatterLineTypePane;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Series of a scatter plot: the marker type of the points (MARKER_NULL picks one by series) and
 * the width of the line joining them (0, no line). Edits the plot's default condition.
 */
public class VanChartScatterPlotSeriesPane extends BasicBeanPane<Plot> {
    /**
     * Lists every MarkerType value, so MARKER_NULL is a selectable choice as well as the fallback.
     */
    private final JComboBox<MarkerType> markerType = new JComboBox<MarkerType>(MarkerType.values());
    private final VanChartScatterLineTypePane linePane = new VanChartScatterLineTypePane();

    public VanChartScatterPlotSeriesPane(final ChartStylePane parent, Plot plot) {
        // Choosing a marker type tells the style pane that an attribute changed.
        markerType.addActionListener(e -> parent.attributeChanged());
        JPanel pane = new JPanel();
        pane.add(new JLabel(Inter.getLocText("Plugin-ChartF_MarkerType")));
        pane.add(markerType);
        pane.add(linePane);
        // The label, the combo box and the line pane sit in one panel under the localised
        // data-series title.
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("FR-Chart-Data_Series"), pane));
    }

    @Override
    public void populateBean(Plot plot) {
        ConditionAttr attr = plot.getConditionCollection().getDefaultAttr();
        VanChartAttrMarker marker = (VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class);
        // With no marker yet the pane shows MARKER_NULL, which updateBean then stores unless the
        // user picks another type.
        markerType.setSelectedItem(marker == null ? MarkerType.MARKER_NULL : marker.getMarkerType());
        linePane.populateBean(attr);
    }

    @Override
    public void updateBean(Plot plot) {
        ConditionAttr attr = plot.getConditionCollection().getDefaultAttr();
        VanChartAttrMarker marker = (VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class);
        // A marker is added to the condition only here, on saving, so reading a plot without one
        // leaves it without one.
        if (marker == null) {
            marker = new VanChartAttrMarker();
            attr.addDataSeriesCondition(marker);
        }
        marker.setMarkerType((MarkerType) markerType.getSelectedItem());
        // The line pane edits the same default attribute, after the marker is in place.
        linePane.updateBean(attr);
    }
}
