/*
 * Marks a point with its background image instead of a shape. The width and height are stored for
 * whoever sizes the marker's box, and paint fills that box.
 */
package com.fr.plugin.chart.glyph.marker;

import com.fr.chart.chartglyph.Marker;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A marker drawn as an image (its background) of a given width and height.
 */
public class CustomImageMarker extends Marker {

    private final double width;
    private final double height;

    public CustomImageMarker(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Paints the image background into the box, which the glyph sizes to width by height.
     */
    @Override
    public void paint(Graphics2D g, Rectangle2D box) {
        // Draws nothing when the marker has no background. The stored width and height are not
        // used here.
        if (getBackground() != null) {
            getBackground().paint(g, box);
        }
    }
}
