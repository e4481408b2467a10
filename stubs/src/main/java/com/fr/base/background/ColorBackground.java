/* Stand-in for the host's ColorBackground class (the report platform cannot be had here). */
package com.fr.base.background;

import com.fr.general.Background;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Fills with one colour.
 */
public class ColorBackground extends Background {
    private final Color color;

    private ColorBackground(Color color) {
        this.color = color;
    }

    public static ColorBackground getInstance(Color color) {
        return new ColorBackground(color);
    }

    public Color getColor() {
        return color;
    }

    @Override
    public void paint(Graphics g, Shape shape) {
        if (color != null) {
            Color old = g.getColor();
            g.setColor(color);
            ((Graphics2D) g).fill(shape);
            g.setColor(old);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorBackground
                && (color == null ? ((ColorBackground) o).color == null : color.equals(((ColorBackground) o).color));
    }

    @Override
    public int hashCode() {
        return color == null ? 0 : color.hashCode();
    }
}
