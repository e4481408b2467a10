/*
 * Builds the two panel layouts of the plug-in's panes, a titled frame and a grid of components;
 * the constructor is private because both methods are static.
 */
package com.fr.plugin.chart.designer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

/**
 * Layouts of the plug-in's designer panes.
 */
public class TableLayout4VanChartHelper {

    private TableLayout4VanChartHelper() {
    }

    /**
     * A pane framed with the title, holding the component.
     */
    public static JPanel createTableLayoutPaneWithTitle(String title, Component component) {
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBorder(BorderFactory.createTitledBorder(title));
        pane.add(component, BorderLayout.CENTER);
        return pane;
    }

    /**
     * The components in rows and columns, as many columns as the first row has; a null leaves
     * its cell empty.
     */
    public static JPanel createTableLayoutPane(Component[][] components) {
        // Needs at least one row, since components[0] is read. The gaps are 5 pixels both ways;
        // for example, three rows of two components give a 3 by 2 grid.
        JPanel pane = new JPanel(new GridLayout(components.length, components[0].length, 5, 5));
        for (Component[] row : components) {
            for (Component component : row) {
                // An empty JLabel fills a null cell so the later components keep their places.
                pane.add(component == null ? new JLabel() : component);
            }
        }
        return pane;
    }
}
