/*
 * Edits a custom condition's series line through a line pane, with an optional link check box. The
 * constructor builds both, adds them and registers the pane with the conditions pane. populateBean
 * ticks the box when the condition already holds a VanChartAttrLine, then fills the line pane.
 * updateBean either strips that attribute when the box is cleared or lets the line pane write it,
 * so a cleared box wins over whatever the line pane shows.
 */
package com.fr.plugin.chart.designer.other.condition.item;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.designer.component.VanChartLineTypePane;

import javax.swing.JCheckBox;

/**
 * The line of the series under a custom condition. With the condition link shown, a check box
 * says whether the condition sets the line at all; without it, the condition always does.
 */
public class VanChartLineTypeConditionPane extends BasicBeanPane<ConditionAttr> {
    private final JCheckBox link;
    private final VanChartLineTypePane linePane;

    public VanChartLineTypeConditionPane(ConditionAttributesPane conditionAttributesPane, boolean showConditionLink) {
        link = showConditionLink ? new JCheckBox(Inter.getLocText("Plugin-ChartF_LineStyle")) : null;
        // createLinePane is called from this constructor, before a subclass's own fields are
        // initialised, so an override must not depend on them.
        linePane = createLinePane();
        if (link != null) {
            add(link);
        }
        add(linePane);
        conditionAttributesPane.addItem(this);
    }

    protected VanChartLineTypePane createLinePane() {
        return new VanChartLineTypePane();
    }

    @Override
    public void populateBean(ConditionAttr attr) {
        if (link != null) {
            link.setSelected(attr.getExisted(VanChartAttrLine.class) != null);
        }
        linePane.populateBean(attr);
    }

    @Override
    public void updateBean(ConditionAttr attr) {
        // With no link, this test is always false and the line pane always writes.
        if (link != null && !link.isSelected()) {
            attr.removeDataSeriesCondition(VanChartAttrLine.class);
        } else {
            linePane.updateBean(attr);
        }
    }
}
