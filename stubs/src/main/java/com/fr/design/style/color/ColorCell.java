/* Stand-in for the host designer's ColorCell class (the report platform cannot be had here). */
package com.fr.design.style.color;

import javax.swing.JComponent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * One cell of a palette: a square of its colour, framed thicker while it is the pane's colour; a
 * click chooses its colour in the pane.
 */
public class ColorCell extends JComponent {
    private final Color color;
    private final ColorSelectPane pane;

    public ColorCell(Color color, ColorSelectPane pane) {
        this.color = color;
        this.pane = pane;
        setPreferredSize(new Dimension(16, 16));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                ColorCell.this.pane.setColor(ColorCell.this.color);
            }
        });
    }

    public Color getColor() {
        return color;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        if (color.equals(pane.getColor())) {
            g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
        }
    }
}
