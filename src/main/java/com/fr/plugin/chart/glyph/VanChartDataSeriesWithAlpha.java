/*
 * Adds the alpha taken from the custom conditions to a series.
 */
package com.fr.plugin.chart.glyph;

import com.fr.chart.base.AttrAlpha;

/**
 * A series that also takes the alpha of its custom conditions, handed on to its points.
 */
public class VanChartDataSeriesWithAlpha extends VanChartDataSeries {

    private AttrAlpha alpha;

    public VanChartDataSeriesWithAlpha(int seriesIndex) {
        super(seriesIndex);
    }

    public AttrAlpha getAlpha() {
        return alpha;
    }

    public void setAlpha(AttrAlpha alpha) {
        this.alpha = alpha;
    }
}
