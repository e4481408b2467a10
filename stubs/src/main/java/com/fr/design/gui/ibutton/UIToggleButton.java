/* Stand-in for the host designer's UIToggleButton class (the report platform cannot be had here). */
package com.fr.design.gui.ibutton;

import javax.swing.JToggleButton;

/**
 * An on/off button.
 */
public class UIToggleButton extends JToggleButton {

    public UIToggleButton(String text) {
        super(text);
    }
}
