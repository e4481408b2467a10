/*
 * A data label whose detail content is set at construction to ScatterAttrTooltipContent, the
 * content type the scatter tooltip also uses.
 */
package com.fr.plugin.chart.scatter.attr;

import com.fr.plugin.chart.base.AttrLabel;

/**
 * The data label of the scatter and bubble charts: it shows series, x, y and size.
 */
public class ScatterAttrLabel extends AttrLabel {

    public ScatterAttrLabel() {
        getAttrLabelDetail().setContent(new ScatterAttrTooltipContent());
    }
}
