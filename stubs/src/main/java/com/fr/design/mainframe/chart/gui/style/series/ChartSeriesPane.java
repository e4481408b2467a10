/* Stand-in for the host designer's ChartSeriesPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui.style.series;

import com.fr.chart.base.AttrAlpha;
import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.general.Inter;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The series part of the style tab: the opacity of the series (the plot's default AttrAlpha), in
 * percent.
 */
public class ChartSeriesPane extends BasicBeanPane<Plot> {
    private final JSpinner alpha = new JSpinner(new SpinnerNumberModel(100, 0, 100, 5));

    public ChartSeriesPane(final ChartStylePane parent) {
        alpha.addChangeListener(e -> parent.attributeChanged());
        add(new JLabel(Inter.getLocText("FR-Chart-Alpha")));
        add(alpha);
    }

    @Override
    public void populateBean(Plot plot) {
        AttrAlpha attrAlpha = (AttrAlpha) plot.getConditionCollection().getDefaultAttr().getExisted(AttrAlpha.class);
        alpha.setValue(Math.round(attrAlpha == null ? 100 : attrAlpha.getAlpha() * 100));
    }

    @Override
    public void updateBean(Plot plot) {
        AttrAlpha attrAlpha = new AttrAlpha();
        attrAlpha.setAlpha(((Number) alpha.getValue()).floatValue() / 100);
        plot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(attrAlpha);
    }
}
