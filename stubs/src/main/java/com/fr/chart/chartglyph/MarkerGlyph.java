/* Stand-in for the host's MarkerGlyph class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A marker placed in a shape, drawn with an alpha (default 1).
 */
public class MarkerGlyph {
    private Shape shape;
    private Marker marker;
    private float alpha = 1;

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** The bounds of the shape; null without one. */
    public Rectangle2D getBounds() {
        return shape == null ? null : shape.getBounds2D();
    }

    /** Paints the marker into the shape's bounds with the alpha. */
    public void draw(Graphics g) {
        if (shape == null || marker == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        Composite old = g2.getComposite();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, alpha))));
        marker.paint(g2, getBounds());
        g2.setComposite(old);
    }
}
