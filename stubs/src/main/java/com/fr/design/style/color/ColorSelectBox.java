/* Stand-in for the host designer's ColorSelectBox class (the report platform cannot be had here). */
package com.fr.design.style.color;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A box showing the chosen colour; a click opens the colour pane below it, and a colour chosen
 * there becomes the box's colour. The pane is the first child of getComponentPopupMenu().
 */
public class ColorSelectBox extends JButton {
    private final JPopupMenu popup = new JPopupMenu();
    private Color color;

    public ColorSelectBox(int width) {
        setPreferredSize(new Dimension(width, 20));
        final ColorSelectPane pane = getColorSelectPane();
        pane.addChangeListener(e -> {
            setSelectObject(pane.getColor());
            popup.setVisible(false);
        });
        popup.add(pane);
        setComponentPopupMenu(popup);
        addActionListener(e -> popup.show(this, 0, getHeight()));
    }

    protected ColorSelectPane getColorSelectPane() {
        return new ColorSelectPane(true);
    }

    public Color getSelectObject() {
        return color;
    }

    public void setSelectObject(Color color) {
        this.color = color;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (color != null) {
            g.setColor(color);
            g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
        }
    }
}
