/*
 * Edits the line width of a condition with a spinner bounded by minWidth and 20. populateBean
 * reads the condition's VanChartAttrLine, and updateBean writes it, creating it first when it is
 * missing.
 */
package com.fr.plugin.chart.designer.component;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.design.beans.BasicBeanPane;
import com.fr.general.Inter;
import com.fr.plugin.chart.base.VanChartAttrLine;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The line joining a series' points: its width, at least 1. Edits the VanChartAttrLine of a
 * condition (the default one or a custom one), adding one when the condition has none.
 */
public class VanChartLineTypePane extends BasicBeanPane<ConditionAttr> {
    /**
     * The lowest width that is shown and stored; it is 1 unless a subclass passes another value to
     * the protected constructor.
     */
    private final int minWidth;
    private final JSpinner width;

    public VanChartLineTypePane() {
        this(1);
    }

    protected VanChartLineTypePane(int minWidth) {
        this.minWidth = minWidth;
        width = new JSpinner(new SpinnerNumberModel(minWidth, minWidth, 20, 1));
        add(new JLabel(Inter.getLocText("Plugin-ChartF_LineWidth")));
        add(width);
    }

    @Override
    public void populateBean(ConditionAttr attr) {
        VanChartAttrLine line = (VanChartAttrLine) attr.getExisted(VanChartAttrLine.class);
        // Widths below minWidth are raised: a saved width of 0 with minWidth 1 shows as 1, and the
        // next updateBean stores 1.
        width.setValue(line == null ? minWidth : Math.max(minWidth, line.getLineWidth()));
    }

    @Override
    public void updateBean(ConditionAttr attr) {
        VanChartAttrLine line = (VanChartAttrLine) attr.getExisted(VanChartAttrLine.class);
        if (line == null) {
            line = new VanChartAttrLine();
            attr.addDataSeriesCondition(line);
        }
        // The model holds Integers, read through Number.
        line.setLineWidth(((Number) width.getValue()).intValue());
    }
}
