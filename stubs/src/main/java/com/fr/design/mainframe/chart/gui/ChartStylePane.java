/* Stand-in for the host designer's ChartStylePane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;

/**
 * The style tab of a chart; the listener is told when one of its panes changes an attribute.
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
