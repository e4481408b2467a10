/* Stand-in for the host's Marker class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.base.background.ColorBackground;
import com.fr.general.Background;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A point marker: a shape of a size, filled with its background.
 */
public abstract class Marker implements Serializable, Cloneable {
    /** The plot background scatter markers sit on (white). */
    public static final Background SCATTER_PLOT_BACKROUNG = ColorBackground.getInstance(Color.WHITE);

    private double size;
    private Background background;
    private Background plotBackground;

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setPlotBackground(Background plotBackground) {
        this.plotBackground = plotBackground;
    }

    /** The type name MarkerFactory knows it by; here the simple class name. */
    public String getMarkerType() {
        return getClass().getSimpleName();
    }

    /** Fills the marker's shape, fitted into box, with its background. */
    public abstract void paint(Graphics2D g, Rectangle2D box);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
