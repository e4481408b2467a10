/* Stand-in for the host designer's ChartStylePane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;

/**
 * The style tab of a chart; its panes tell the listener when they change an attribute.
 */
public abstract class ChartStylePane extends AbstractChartAttrPane {
    private final AttributeChangeListener listener;

    public ChartStylePane(AttributeChangeListener listener) {
        this.listener = listener;
    }

    public void attributeChanged() {
        if (listener != null) {
            listener.attributeChange();
        }
    }
}
