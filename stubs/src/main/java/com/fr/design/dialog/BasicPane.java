/* Stand-in for the host designer's BasicPane class (the report platform cannot be had here). */
package com.fr.design.dialog;

import javax.swing.JPanel;

/**
 * A pane of the designer: a plain Swing panel.
 */
public class BasicPane extends JPanel {
}
