/*
 * A color dropdown of the given width whose popup is the range-legend palette pane instead of the
 * inherited one.
 */
package com.fr.plugin.chart.range.component;

import com.fr.design.style.color.ColorSelectBox;
import com.fr.design.style.color.ColorSelectPane;

public class ColorSelectBox4RangeLegend extends ColorSelectBox {


    public ColorSelectBox4RangeLegend(int width) {
        super(width);
    }


    @Override
    protected ColorSelectPane getColorSelectPane() {
        return new ColorSelectPane4RangeLegend();
    }
}
