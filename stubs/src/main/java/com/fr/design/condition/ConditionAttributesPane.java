/* Stand-in for the host designer's ConditionAttributesPane class (the report platform cannot be had here). */
package com.fr.design.condition;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;

import javax.swing.BoxLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the attributes of one custom condition: each item pane (line type, marker...) adds
 * itself here and edits one attribute of the condition.
 */
public class ConditionAttributesPane extends BasicBeanPane<ConditionAttr> {
    private final List<BasicBeanPane<ConditionAttr>> items = new ArrayList<BasicBeanPane<ConditionAttr>>();

    public ConditionAttributesPane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addItem(BasicBeanPane<ConditionAttr> item) {
        items.add(item);
        add(item);
    }

    @Override
    public void populateBean(ConditionAttr attr) {
        for (BasicBeanPane<ConditionAttr> item : items) {
            item.populateBean(attr);
        }
    }

    @Override
    public void updateBean(ConditionAttr attr) {
        for (BasicBeanPane<ConditionAttr> item : items) {
            item.updateBean(attr);
        }
    }
}
