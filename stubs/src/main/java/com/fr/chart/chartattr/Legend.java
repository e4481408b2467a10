/* Stand-in for the host's Legend class (the report platform cannot be had here). */
package com.fr.chart.chartattr;

import com.fr.chart.chartglyph.LegendGlyph;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.stable.xml.XMLable;

/**
 * A plot's legend settings; builds the legend glyph for a plot glyph.
 */
public abstract class Legend implements XMLable {

    public abstract LegendGlyph createLegendGlyph(PlotGlyph plotGlyph);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Same class (the legend types add their settings). */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
