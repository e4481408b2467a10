/* Stand-in for the host's Background class (the report platform cannot be had here). */
package com.fr.general;

import java.awt.Graphics;
import java.awt.Shape;
import java.io.Serializable;

/**
 * How an area is filled.
 */
public abstract class Background implements Serializable, Cloneable {

    public abstract void paint(Graphics g, Shape shape);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
