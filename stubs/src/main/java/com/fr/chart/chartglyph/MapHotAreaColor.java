/* Stand-in for the host's MapHotAreaColor class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.chart.base.AreaColor;
import com.fr.general.ComparatorUtils;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Stepped value colours: areaNumber ranges coloured from mainColor (use type 0, automatic) or
 * the ranges of areaColorList (use type 1, custom).
 * XML: {@code <MapHotAreaColor><Attr mainColor="argb" areaNumber="5" useType="0"/>
 * <AreaColorList><AreaColor minNum=".." maxNum=".." color="argb"/>*</AreaColorList></MapHotAreaColor>}.
 */
public class MapHotAreaColor implements XMLable {
    private Color mainColor = new Color(36, 167, 255);
    private int areaNumber = 5;
    private int useType = 0;
    private List areaColorList = new ArrayList();

    public MapHotAreaColor() {
    }

    public Color getMainColor() {
        return mainColor;
    }

    public int getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(int areaNumber) {
        this.areaNumber = areaNumber;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /** The custom ranges, AreaColor elements. */
    public List getAreaColorList() {
        return areaColorList;
    }

    public void setAreaColorList(List areaColorList) {
        this.areaColorList = areaColorList;
    }

    /** Nothing here is a formula: the ranges are plain numbers, so there is nothing to evaluate. */
    public void dealFormula(Calculator calculator) {
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("MapHotAreaColor");
        writer.startTAG("Attr").attr("mainColor", mainColor.getRGB()).attr("areaNumber", areaNumber).attr("useType", useType).end();
        writer.startTAG("AreaColorList");
        for (Object o : areaColorList) {
            AreaColor area = (AreaColor) o;
            writer.startTAG("AreaColor").attr("minNum", area.getMinNum()).attr("maxNum", area.getMaxNum())
                    .attr("color", area.getAreaColor().getRGB()).end();
        }
        writer.end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        if ("Attr".equals(reader.getTagName())) {
            mainColor = reader.getAttrAsColor("mainColor", mainColor);
            areaNumber = reader.getAttrAsInt("areaNumber", 5);
            useType = reader.getAttrAsInt("useType", 0);
        } else if ("AreaColorList".equals(reader.getTagName())) {
            areaColorList.clear();
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader r) {
                    if ("AreaColor".equals(r.getTagName())) {
                        areaColorList.add(new AreaColor(r.getAttrAsDouble("minNum", 0), r.getAttrAsDouble("maxNum", 0),
                                r.getAttrAsColor("color", Color.WHITE)));
                    }
                }
            });
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MapHotAreaColor clone = (MapHotAreaColor) super.clone();
        clone.areaColorList = new ArrayList();
        for (Object o : areaColorList) {
            clone.areaColorList.add(((AreaColor) o).clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapHotAreaColor && ((MapHotAreaColor) o).areaNumber == areaNumber && ((MapHotAreaColor) o).useType == useType
                && ComparatorUtils.equals(((MapHotAreaColor) o).mainColor, mainColor)
                && ComparatorUtils.equals(((MapHotAreaColor) o).areaColorList, areaColorList);
    }

    @Override
    public int hashCode() {
        return areaNumber * 31 + useType;
    }
}
