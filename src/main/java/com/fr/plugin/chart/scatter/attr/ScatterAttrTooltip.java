/*
 * A tooltip whose content is replaced at construction by a new ScatterAttrTooltipContent, the same
 * content type as the scatter label.
 */
package com.fr.plugin.chart.scatter.attr;

import com.fr.plugin.chart.base.AttrTooltip;

/**
 * The tooltip of the scatter and bubble charts: it shows series, x, y and size.
 */
public class ScatterAttrTooltip extends AttrTooltip {

    public ScatterAttrTooltip() {
        setContent(new ScatterAttrTooltipContent());
    }
}
