/* Stand-in for the host designer's AttributeChangeListener interface (the report platform cannot be had here). */
package com.fr.design.gui.frpane;

/**
 * Told when an attribute of the edited chart changes.
 */
public interface AttributeChangeListener {

    void attributeChange();
}
