/*
 * Holds the drawing options of one axis and saves them all as attributes of a single Attr child. A
 * missing grid color means none was set.
 */
package com.fr.plugin.chart.attr.axis;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * Style of an axis: its line, main tick lines, labels and main grid lines.
 * A style of 0 means the line is not drawn.
 */
public class VanChartAxis implements XMLable {
    public static final String XML_TAG = "VanChartAxis";

    /**
     * Null until set; writeXML then omits the attribute and readXML restores null.
     */
    private Color mainGridColor;
    private int mainGridStyle = 0;
    /**
     * Saved under its enum name; readXML turns the name back with valueOf.
     */
    private AxisTickLineType mainTickLine = AxisTickLineType.TICK_LINE_OUTSIDE;
    private int axisStyle = 1;
    private boolean showAxisLabel = true;

    public Color getMainGridColor() {
        return mainGridColor;
    }

    public void setMainGridColor(Color mainGridColor) {
        this.mainGridColor = mainGridColor;
    }

    public int getMainGridStyle() {
        return mainGridStyle;
    }

    public void setMainGridStyle(int mainGridStyle) {
        this.mainGridStyle = mainGridStyle;
    }

    public AxisTickLineType getMainTickLine() {
        return mainTickLine;
    }

    public void setMainTickLine(AxisTickLineType mainTickLine) {
        this.mainTickLine = mainTickLine;
    }

    public int getAxisStyle() {
        return axisStyle;
    }

    public void setAxisStyle(int axisStyle) {
        this.axisStyle = axisStyle;
    }

    public boolean isShowAxisLabel() {
        return showAxisLabel;
    }

    public void setShowAxisLabel(boolean showAxisLabel) {
        this.showAxisLabel = showAxisLabel;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // All attributes go on the one open Attr tag; the grid color is appended only when it is
        // set.
        writer.startTAG("Attr").attr("mainGridStyle", mainGridStyle).attr("mainTickLine", mainTickLine.name())
                .attr("axisStyle", axisStyle).attr("showAxisLabel", showAxisLabel);
        if (mainGridColor != null) {
            writer.attr("mainGridColor", mainGridColor.getRGB());
        }
        // The first end() closes Attr, the second closes the VanChartAxis element.
        writer.end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            mainGridStyle = reader.getAttrAsInt("mainGridStyle", 0);
            // valueOf throws IllegalArgumentException for a name that is not an AxisTickLineType
            // constant.
            mainTickLine = AxisTickLineType.valueOf(reader.getAttrAsString("mainTickLine", AxisTickLineType.TICK_LINE_OUTSIDE.name()));
            axisStyle = reader.getAttrAsInt("axisStyle", 1);
            showAxisLabel = reader.getAttrAsBoolean("showAxisLabel", true);
            // A file without this attribute resets the color to null.
            mainGridColor = reader.getAttrAsColor("mainGridColor", null);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Color objects can't be changed and the other fields are primitives or an enum, so the
        // shallow copy shares nothing mutable.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VanChartAxis
                && ComparatorUtils.equals(((VanChartAxis) o).mainGridColor, mainGridColor)
                && ((VanChartAxis) o).mainGridStyle == mainGridStyle
                && ((VanChartAxis) o).mainTickLine == mainTickLine
                && ((VanChartAxis) o).axisStyle == axisStyle
                && ((VanChartAxis) o).showAxisLabel == showAxisLabel;
    }

    @Override
    public int hashCode() {
        // Built from two of the fields equals compares, so equal axes hash alike.
        return mainGridStyle * 31 + axisStyle;
    }
}
