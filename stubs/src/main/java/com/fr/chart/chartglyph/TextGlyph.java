/* Stand-in for the host's TextGlyph class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.chart.base.TextAttr;
import com.fr.general.FRFont;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A text drawn with a TextAttr's font and colour at its bounds. A text that is a later part of
 * the text the glyph was laid out with (at setBounds) follows the part drawn before it, so that a
 * label can be drawn as runs in several fonts.
 */
public class TextGlyph {
    private String text;
    private TextAttr textAttr;
    private Rectangle2D bounds;
    private String laidOutText;
    private double runEnd;
    private int runEndIndex;

    public TextGlyph() {
    }

    public TextGlyph(String text, TextAttr textAttr) {
        this.text = text;
        this.textAttr = textAttr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextAttr getTextAttr() {
        return textAttr;
    }

    public void setTextAttr(TextAttr textAttr) {
        this.textAttr = textAttr;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
        this.laidOutText = text;
        this.runEndIndex = 0;
        this.runEnd = bounds == null ? 0 : bounds.getX();
    }

    /** Draws the text from the top left of its bounds, turned by rotateAngle degrees about their centre. */
    public void draw(Graphics g, int rotateAngle) {
        if (text == null || bounds == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        FRFont font = textAttr == null || textAttr.getFRFont() == null ? FRFont.getInstance() : textAttr.getFRFont();
        AffineTransform oldTransform = g2.getTransform();
        Font oldFont = g2.getFont();
        Color oldColor = g2.getColor();
        if (rotateAngle != 0) {
            g2.rotate(Math.toRadians(rotateAngle), bounds.getCenterX(), bounds.getCenterY());
        }
        g2.setFont(font);
        g2.setColor(font.getForeground());
        FontMetrics metrics = g2.getFontMetrics();
        int at = laidOutText == null ? 0 : Math.max(laidOutText.indexOf(text, Math.min(runEndIndex, laidOutText.length())), 0);
        double x = at == 0 ? bounds.getX() : runEnd + metrics.stringWidth(laidOutText.substring(runEndIndex, at));
        g2.drawString(text, (float) x, (float) bounds.getY() + metrics.getAscent());
        runEnd = x + metrics.stringWidth(text);
        runEndIndex = at + text.length();
        g2.setTransform(oldTransform);
        g2.setFont(oldFont);
        g2.setColor(oldColor);
    }
}
