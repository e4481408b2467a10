/* Stand-in for the host designer's AbstractReportDataContentPane class (the report platform cannot be had here). */
package com.fr.design.mainframe.chart.gui.data.report;

import com.fr.design.dialog.BasicPane;

import javax.swing.JLabel;
import javax.swing.JTextField;
import java.awt.GridLayout;

/**
 * Report data of a chart: for each part of the data (series name, x, y...) the formula over the
 * report's cells that gives it (e.g. =A2:A10).
 */
public abstract class AbstractReportDataContentPane extends BasicPane {

    protected AbstractReportDataContentPane(String... parts) {
        setLayout(new GridLayout(0, 2, 4, 4));
        for (String part : parts) {
            add(new JLabel(part));
            add(new JTextField("=", 12));
        }
    }
}
