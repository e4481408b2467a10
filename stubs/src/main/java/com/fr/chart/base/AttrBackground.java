/* Stand-in for the host's AttrBackground class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.base.background.ColorBackground;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Fill of a series or point. XML (a colour fill; no element for no fill):
 * {@code <AttrBackground><ColorBackground color="-16776961"/></AttrBackground>}.
 */
public class AttrBackground extends DataSeriesCondition {
    private Background seriesBackground;

    public AttrBackground() {
    }

    public AttrBackground(Background seriesBackground) {
        this.seriesBackground = seriesBackground;
    }

    public Background getSeriesBackground() {
        return seriesBackground;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("AttrBackground");
        if (seriesBackground instanceof ColorBackground && ((ColorBackground) seriesBackground).getColor() != null) {
            writer.startTAG("ColorBackground").attr("color", ((ColorBackground) seriesBackground).getColor().getRGB()).end();
        }
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "ColorBackground".equals(reader.getTagName())) {
            seriesBackground = ColorBackground.getInstance(reader.getAttrAsColor("color", null));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttrBackground && ComparatorUtils.equals(((AttrBackground) o).seriesBackground, seriesBackground);
    }

    @Override
    public int hashCode() {
        return seriesBackground == null ? 0 : seriesBackground.hashCode();
    }
}
