/* Stand-in for the host's AreaColor class (the report platform cannot be had here). */
package com.fr.chart.base;

import java.awt.Color;
import java.io.Serializable;

/**
 * One value range and its colour. As the plug-in reads it (areas listed from the top down), maxNum is
 * the range's lower edge and minNum its upper one. The constructor takes (minNum, maxNum, colour).
 */
public class AreaColor implements Serializable, Cloneable {
    private double minNum;
    private double maxNum;
    private Color areaColor;

    public AreaColor(double minNum, double maxNum, Color areaColor) {
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.areaColor = areaColor;
    }

    public double getMinNum() {
        return minNum;
    }

    public double getMaxNum() {
        return maxNum;
    }

    public Color getAreaColor() {
        return areaColor;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AreaColor && ((AreaColor) o).minNum == minNum && ((AreaColor) o).maxNum == maxNum
                && (areaColor == null ? ((AreaColor) o).areaColor == null : areaColor.equals(((AreaColor) o).areaColor));
    }

    @Override
    public int hashCode() {
        return Double.valueOf(minNum).hashCode() * 31 + Double.valueOf(maxNum).hashCode();
    }
}
