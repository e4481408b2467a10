/* Stand-in for the host's MarkerFactory class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Makes markers by type name: "NullMarker" (paints nothing), "RoundMarker", "SquareMarker",
 * "TriangleMarker", "DiamondMarker"; an unknown name gives a RoundMarker.
 */
public class MarkerFactory {
    private static final String NULL = "NullMarker";
    private static final String ROUND = "RoundMarker";
    private static final String SQUARE = "SquareMarker";
    private static final String TRIANGLE = "TriangleMarker";
    private static final String DIAMOND = "DiamondMarker";

    private MarkerFactory() {
    }

    public static Marker createMarker(String type) {
        boolean known = NULL.equals(type) || SQUARE.equals(type) || TRIANGLE.equals(type) || DIAMOND.equals(type);
        return new ShapeMarker(known ? type : ROUND);
    }

    /** A marker of one of the plain shapes. */
    private static class ShapeMarker extends Marker {
        private final String type;

        ShapeMarker(String type) {
            this.type = type;
        }

        @Override
        public String getMarkerType() {
            return type;
        }

        @Override
        public void paint(Graphics2D g, Rectangle2D box) {
            Shape shape = shape(box);
            if (shape != null && getBackground() != null) {
                getBackground().paint(g, shape);
            }
        }

        private Shape shape(Rectangle2D b) {
            double x = b.getX();
            double y = b.getY();
            double w = b.getWidth();
            double h = b.getHeight();
            Path2D.Double path = new Path2D.Double();
            switch (type) {
                case NULL:
                    return null;
                case SQUARE:
                    return new Rectangle2D.Double(x, y, w, h);
                case TRIANGLE:
                    path.moveTo(x + w / 2, y);
                    path.lineTo(x + w, y + h);
                    path.lineTo(x, y + h);
                    break;
                case DIAMOND:
                    path.moveTo(x + w / 2, y);
                    path.lineTo(x + w, y + h / 2);
                    path.lineTo(x + w / 2, y + h);
                    path.lineTo(x, y + h / 2);
                    break;
                default:
                    return new Ellipse2D.Double(x, y, w, h);
            }
            path.closePath();
            return path;
        }
    }
}
