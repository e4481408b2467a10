/*
 * Paints a legend icon for a line series into a given box. It draws a 2-pixel horizontal line
 * through the box's middle in the series colour, then an 8 by 8 marker at the centre. The setters
 * must be called before paint, and a missing part is simply not drawn.
 */
package com.fr.plugin.chart.glyph;

import com.fr.base.background.ColorBackground;
import com.fr.chart.chartglyph.Marker;
import com.fr.general.Background;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * The legend icon of a line series: a short line in the series colour (when the line style is
 * above 0) with the series marker in its middle.
 */
public class VanChartLineMarkerIcon {

    private static final double MARKER_SIZE = 8;

    private int lineStyle;
    private Background background;
    private Marker marker;

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void paint(Graphics2D g, Rectangle2D box) {
        // The line is drawn only for a positive line style with a plain colour background. Any
        // other background shows the marker alone.
        if (lineStyle > 0 && background instanceof ColorBackground) {
            g.setColor(((ColorBackground) background).getColor());
            g.setStroke(new BasicStroke(2));
            g.draw(new Line2D.Double(box.getX(), box.getCenterY(), box.getMaxX(), box.getCenterY()));
            // Restores the default 1-pixel stroke so that later drawing on the same Graphics2D is
            // not 2 pixels thick.
            g.setStroke(new BasicStroke());
        }
        if (marker != null) {
            // Centred in the box. For a 24 by 12 box at (0, 0), the marker box starts at (8, 2).
            marker.paint(g, new Rectangle2D.Double(box.getCenterX() - MARKER_SIZE / 2, box.getCenterY() - MARKER_SIZE / 2, MARKER_SIZE, MARKER_SIZE));
        }
    }
}
