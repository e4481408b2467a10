/* Stand-in for the host designer's ColorSelectPane class (the report platform cannot be had here). */
package com.fr.design.style.color;

import com.fr.design.dialog.BasicPane;
import com.fr.general.Inter;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.Color;
import java.awt.GridLayout;

/**
 * A palette of colour cells; a click on a cell chooses its colour and tells the change listeners.
 * With transparency supported, a button above the palette chooses no colour.
 */
public class ColorSelectPane extends BasicPane {
    private Color color;

    public ColorSelectPane(boolean supportTransparent) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        if (supportTransparent) {
            JButton none = new JButton(Inter.getLocText("FR-Designer_Transparent"));
            none.addActionListener(e -> setColor(null));
            add(none);
        }
        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
        initCenterPaneChildren(center);
        add(center);
    }

    /**
     * Fills the centre with a cell for each colour of getColorArray, eight a row.
     */
    public void initCenterPaneChildren(JPanel panel) {
        JPanel cells = new JPanel(new GridLayout(0, 8, 5, 5));
        for (Color c : getColorArray()) {
            cells.add(new ColorCell(c, this));
        }
        panel.add(cells);
    }

    protected Color[] getColorArray() {
        return new Color[]{Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.WHITE, Color.PINK, Color.RED,
                Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        repaint();
        for (ChangeListener l : listenerList.getListeners(ChangeListener.class)) {
            l.stateChanged(new ChangeEvent(this));
        }
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }
}
