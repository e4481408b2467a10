/*
 * Lets the designer list, add and edit the plot's custom conditions. populateBean fills attrs and
 * the names combo in step, so combo index i is attrs.get(i). Choosing a name calls show, which
 * saves the controls into the condition shown before and then loads the chosen one. updateBean
 * saves the shown condition and appends the ones added here to the plot. The line and marker panes
 * register with attributesPane, which reads and writes their attributes on the shown
 * ConditionAttr.
 */
package com.fr.plugin.chart.bubble;

import com.fr.base.Utils;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.data.condition.CommonCondition;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.scatter.component.VanChartScatterLineTypeConditionPane;
import com.fr.plugin.chart.scatter.large.VanChartLargeModelMarkerConditionPane;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.List;

/**
 * The plot's custom conditions: a list to choose one and a button that adds one; for the chosen
 * one, its condition (column, operator, value) and what it sets for the points for which it
 * holds: the line and the marker, each only when ticked.
 */
public class VanChartBubbleConditionSelectionPane extends BasicBeanPane<Plot> {
    /**
     * show selects the column by name, so a name not in this list leaves the previous selection in
     * the combo.
     */
    private static final String[] COLUMNS = {ChartConstants.SERIES_NAME, ChartConstants.CATEGORY_NAME, ChartConstants.VALUE};
    /** In the order of CommonCondition's operators. */
    private static final String[] OPERATORS = {"=", "!=", ">", ">=", "<", "<="};

    private final List<ConditionAttr> attrs = new ArrayList<ConditionAttr>();
    private final JComboBox<String> names = new JComboBox<String>();
    private final JComboBox<String> column = new JComboBox<String>(COLUMNS);
    private final JComboBox<String> operator = new JComboBox<String>(OPERATORS);
    private final JTextField value = new JTextField(8);
    private final ConditionAttributesPane attributesPane = new ConditionAttributesPane();
    /**
     * The condition whose values the controls show; while it is null, save writes nothing.
     */
    private ConditionAttr shown;

    public VanChartBubbleConditionSelectionPane() {
        // each item adds itself to the attributes pane
        new VanChartScatterLineTypeConditionPane(attributesPane);
        new VanChartLargeModelMarkerConditionPane(attributesPane, true);
        JButton add = new JButton(Inter.getLocText("Plugin-ChartF_AddCondition"));
        add.addActionListener(e -> addCondition());
        names.addActionListener(e -> show(names.getSelectedIndex()));
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        JPanel choice = new JPanel();
        choice.add(names);
        choice.add(add);
        JPanel condition = new JPanel();
        condition.add(column);
        condition.add(operator);
        condition.add(value);
        pane.add(choice);
        pane.add(condition);
        pane.add(attributesPane);
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_Condition"), pane));
    }

    private void addCondition() {
        ConditionAttr attr = new ConditionAttr();
        // With two conditions listed, for example, the new one's name ends in 3.
        attr.setName(Inter.getLocText("Plugin-ChartF_Condition") + (attrs.size() + 1));
        // A new condition starts as series name equal to an empty value.
        attr.setCondition(new CommonCondition(ChartConstants.SERIES_NAME, CommonCondition.EQUALS, ""));
        attrs.add(attr);
        names.addItem(attr.getName());
        // Selecting the new entry fires the combo's listener, so show saves the previous condition
        // and then loads this one.
        names.setSelectedIndex(attrs.size() - 1);
    }

    /**
     * Writes the controls into the condition shown so far, then shows the one of the index.
     */
    private void show(int index) {
        // Saving first keeps the edits made to the previous condition when the user switches to
        // another.
        save();
        // An index of -1 arrives when the combo has no selection, for example after
        // removeAllItems.
        shown = index < 0 ? null : attrs.get(index);
        if (shown != null) {
            CommonCondition condition = shown.getCondition();
            // When there is no condition, the column, operator and value controls keep what they
            // showed before.
            if (condition != null) {
                column.setSelectedItem(condition.getColumnName());
                operator.setSelectedIndex(condition.getOp());
                value.setText(Utils.objectToString(condition.getValue()));
            }
            attributesPane.populateBean(shown);
        }
    }

    private void save() {
        if (shown != null) {
            // The value is stored as the typed text and the operator as the combo index.
            shown.setCondition(new CommonCondition((String) column.getSelectedItem(), operator.getSelectedIndex(), value.getText()));
            attributesPane.updateBean(shown);
        }
    }

    @Override
    public void populateBean(Plot plot) {
        // Cleared before the combo changes, because the combo's listener calls save, which would
        // otherwise write the controls into a condition of the plot shown before.
        shown = null;
        attrs.clear();
        names.removeAllItems();
        ConditionCollection collection = plot.getConditionCollection();
        for (int i = 0; i < collection.getConditionAttrSize(); i++) {
            // attrs gets each entry before the combo does, because a combo may select its first
            // added item and fire the listener, which looks up attrs at that index.
            attrs.add(collection.getConditionAttr(i));
            names.addItem(collection.getConditionAttr(i).getName());
        }
    }

    /**
     * The conditions shown are the plot's own, changed in place; the ones added here are added
     * to the plot.
     */
    @Override
    public void updateBean(Plot plot) {
        save();
        ConditionCollection collection = plot.getConditionCollection();
        // Indexes below the collection's size hold the plot's own objects, already updated by
        // save. For example, a plot with 2 conditions and 1 added here gives attrs a size of 3,
        // and only attrs.get(2) is added. This holds only for the plot that was given to
        // populateBean.
        for (int i = collection.getConditionAttrSize(); i < attrs.size(); i++) {
            collection.addConditionAttr(attrs.get(i));
        }
    }
}
