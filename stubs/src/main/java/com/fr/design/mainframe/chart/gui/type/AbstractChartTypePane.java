/* Stand-in for the host designer's AbstractChartTypePane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui.type;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.general.Inter;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * The type pane of a chart type: one choice for each preset of the type. Choosing another preset
 * gives the chart a copy of that preset's plot and its data model.
 */
public abstract class AbstractChartTypePane extends BasicBeanPane<Chart> {
    private final JToggleButton[] typeButtons;

    public AbstractChartTypePane() {
        String[] names = getTypeNames();
        typeButtons = new JToggleButton[names.length];
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < names.length; i++) {
            typeButtons[i] = new JToggleButton(Inter.getLocText(names[i]));
            group.add(typeButtons[i]);
            add(typeButtons[i]);
        }
    }

    /**
     * Text keys of the choices, in the order of the presets.
     */
    protected abstract String[] getTypeNames();

    protected abstract Chart[] getDefaultCharts();

    /**
     * The index of the preset that the chart is one of.
     */
    protected abstract int getSelectedIndex(Chart chart);

    @Override
    public void populateBean(Chart chart) {
        typeButtons[getSelectedIndex(chart)].setSelected(true);
    }

    @Override
    public void updateBean(Chart chart) {
        for (int i = 0; i < typeButtons.length; i++) {
            if (typeButtons[i].isSelected() && i != getSelectedIndex(chart)) {
                Chart preset = getDefaultCharts()[i];
                try {
                    chart.setPlot((Plot) preset.getPlot().clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                chart.setDataProcessor(preset.getDataProcessor());
            }
        }
    }
}
