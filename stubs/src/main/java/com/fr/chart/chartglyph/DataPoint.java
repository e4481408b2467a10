/* Stand-in for the host's DataPoint class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.data.condition.CommonCondition;

import java.awt.Graphics;
import java.awt.Shape;

/**
 * One data point: the glyph that draws it (drawImpl) and its label.
 */
public class DataPoint {
    private MarkerGlyph drawImpl;
    private TextGlyph dataLabel;

    public MarkerGlyph getDrawImpl() {
        return drawImpl;
    }

    public void setDrawImpl(MarkerGlyph drawImpl) {
        this.drawImpl = drawImpl;
    }

    /** The bounds of the drawing glyph; null when there is none. */
    public Shape getShape() {
        return drawImpl == null ? null : drawImpl.getBounds();
    }

    public TextGlyph getDataLabel() {
        return dataLabel;
    }

    public void setDataLabel(TextGlyph dataLabel) {
        this.dataLabel = dataLabel;
    }

    /** What a condition on this point compares; here the point itself. */
    public Object toResult(CommonCondition condition) {
        return this;
    }

    public void draw(Graphics g, int resolution) {
    }
}
