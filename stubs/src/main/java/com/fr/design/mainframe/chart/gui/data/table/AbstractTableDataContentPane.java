/* Stand-in for the host designer's AbstractTableDataContentPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui.data.table;

import com.fr.design.dialog.BasicPane;

import javax.swing.JLabel;
import javax.swing.JTextField;
import java.awt.GridLayout;

/**
 * Table data of a chart: for each part of the data (series name, x, y...) the column of the
 * table that gives it, at first the column of the same name.
 */
public abstract class AbstractTableDataContentPane extends BasicPane {

    protected AbstractTableDataContentPane(String... parts) {
        setLayout(new GridLayout(0, 2, 4, 4));
        for (String part : parts) {
            add(new JLabel(part));
            add(new JTextField(part, 12));
        }
    }
}
