/*
 * Builds the chart designer's panes through ChartHost.Designer without a window and works their
 * Swing controls directly. Controls are found by walking each pane's tree with find, and buttons
 * by their localized caption with button. After the edits, designer.update() runs before the chart
 * is written with ChartHost.toXML. The scatter case also parses that XML back and renders it, so
 * settings are checked both as saved and as rendered.
 */
package com.fr.host;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.base.ChartConstants;
import com.fr.design.style.color.ColorCell;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.bubble.VanChartBubbleSeriesPane;
import com.fr.plugin.chart.data.table.VanChartBubblePlotTableDataContentPane;
import com.fr.plugin.chart.designer.style.label.VanChartLabelPane;
import com.fr.plugin.chart.range.component.ColorSelectBox4RangeLegend;
import com.fr.plugin.chart.scatter.large.VanChartLargeModelScatterSeriesPane;
import com.fr.stable.xml.XMLableReader;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The designer's jobs, with the panes built as the host's part builds them, without a window.
 */
public class DesignerTest {

    /**
     * Depth-first, with a parent before its children and the children in getComponents order; the
     * root itself is included when it matches. Tests index the result (get(0), get(1),
     * cells.get(17)), so they depend on this order. A non-container is only checked itself, and no
     * match gives an empty list.
     */
    static <T extends Component> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * Compares each button's text with the localized text of key and returns the first match in
     * find order. Throwing AssertionError fails the test with the key named, so calls whose result
     * is ignored serve as presence checks.
     */
    static AbstractButton button(Component root, String key) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (com.fr.general.Inter.getLocText(key).equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + key);
    }


    @Test
    public void scatterDesignerEditsTheChartAndFollowsTheDataModel() throws Exception {
        Chart chart = ChartHost.loadChart("Scatter", "0");
        ChartHost.Designer designer = new ChartHost.Designer(ChartHost.loadUI("Scatter"), chart);
        assertEquals(2, find(designer.typePane, JToggleButton.class).size());
        assertEquals(1, find(designer.attrPanes[0], VanChartLabelPane.class).size());
        assertTrue(button(designer.attrPanes[1], "Plugin-ChartF_OpenAnimation").isEnabled());
        button(designer.attrPanes[1], "Plugin-ChartF_ExportImage");
        button(designer.attrPanes[1], "Plugin-ChartF_FullScreenDisplay");
        button(designer.attrPanes[1], "Plugin-ChartF_Collapse");

        // Index 0 relies on the marker type combo being the first combo box in the series pane's
        // tree; the XML later shows markerType="SquareMarker".
        find(designer.seriesPane, JComboBox.class).get(0).setSelectedItem(MarkerType.MARKER_SQUARE);
        // Each doClick flips its button, so the asserted results show the starting states:
        // ShowLabel, ExportImage and OpenAnimation end up true, and ShowAxisLabel ends up false.
        button(designer.attrPanes[0], "Plugin-ChartF_ShowLabel").doClick();
        button(designer.attrPanes[0], "Plugin-ChartF_ShowAxisLabel").doClick();
        button(designer.attrPanes[1], "Plugin-ChartF_ExportImage").doClick();
        button(designer.attrPanes[1], "Plugin-ChartF_OpenAnimation").doClick();
        // The XML is taken only after update; the assertions rely on update having written the
        // panes' state into chart.
        designer.update();
        String xml = ChartHost.toXML(chart);
        assertTrue(xml.contains("markerType=\"SquareMarker\""));
        assertTrue(xml.contains("ScatterAttrLabel") && xml.contains("<Attr enable=\"true\"/>"));
        assertTrue(xml.contains("showAxisLabel=\"false\"") && xml.contains("exportImages=\"true\"") && xml.contains("animation=\"true\""));
        // Renders a new Chart read from the saved XML, with ChartJobsTest's POINTS data and no
        // image file, so the settings are checked after a round trip.
        JSONObject json = ChartHost.render(Chart.readChart(XMLableReader.createXMLableReader(new StringReader(xml))),
                ChartJobsTest.data(ChartJobsTest.POINTS), null);
        assertFalse(json.getJSONObject("xAxis").getBoolean("showAxisLabel"));
        assertTrue(json.getJSONObject("tools").getBoolean("exportImages") && json.getBoolean("animation"));

        // Variant "1" gets no label pane, a large-model series pane and a disabled animation
        // button.
        ChartHost.Designer large = new ChartHost.Designer(ChartHost.loadUI("Scatter"), ChartHost.loadChart("Scatter", "1"));
        assertTrue(find(large.attrPanes[0], VanChartLabelPane.class).isEmpty());
        assertEquals(1, find(large.attrPanes[0], VanChartLargeModelScatterSeriesPane.class).size());
        assertFalse(button(large.attrPanes[1], "Plugin-ChartF_OpenAnimation").isEnabled());
    }

    @Test
    public void bubbleDesignerEditsTheBubbleAttributes() throws Exception {
        Chart chart = ChartHost.loadChart("Bubble", "0");
        ChartHost.Designer designer = new ChartHost.Designer(ChartHost.loadUI("Bubble"), chart);
        assertTrue(designer.seriesPane instanceof VanChartBubbleSeriesPane);
        assertTrue(designer.tableDataPane instanceof VanChartBubblePlotTableDataContentPane);
        // The second spinner in find order is the one saved as maxDiameter; 80D makes the value a
        // Double, written as "80.0".
        find(designer.seriesPane, JSpinner.class).get(1).setValue(80D);
        // DisplayNegative is false after one click, so it starts checked.
        button(designer.seriesPane, "Plugin-ChartF_DisplayNegative").doClick();
        designer.update();
        String xml = ChartHost.toXML(chart);
        assertTrue(xml, xml.contains("maxDiameter=\"80.0\"") && xml.contains("displayNegative=\"false\""));

        ChartHost.Designer force = new ChartHost.Designer(ChartHost.loadUI("Bubble"), ChartHost.loadChart("Bubble", "1"));
        assertFalse(force.tableDataPane instanceof VanChartBubblePlotTableDataContentPane);
    }

    @Test
    public void rangeLegendColourBoxOffersTheMapPalette() {
        ColorSelectBox4RangeLegend box = new ColorSelectBox4RangeLegend(120);
        Component palette = box.getComponentPopupMenu().getComponent(0);
        List<ColorCell> cells = find(palette, ColorCell.class);
        assertEquals(40, cells.size());
        GridLayout grid = (GridLayout) cells.get(0).getParent().getLayout();
        assertEquals(5, grid.getRows());
        assertEquals(8, grid.getColumns());
        ColorCell cell = cells.get(17);
        // Calls every mouse listener of cell 17 directly with a one-click event, so the selection
        // happens at once without an event queue. The box must then hold MAP_COLOR_ARRAY[17], so
        // the cells follow the array's order.
        for (java.awt.event.MouseListener listener : cell.getMouseListeners()) {
            listener.mouseClicked(new MouseEvent(cell, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        }
        assertEquals(ChartConstants.MAP_COLOR_ARRAY[17], box.getSelectObject());
    }
}
