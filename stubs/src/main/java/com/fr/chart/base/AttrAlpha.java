/* Stand-in for the host's AttrAlpha class (the report platform cannot be had here). */
package com.fr.chart.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Opacity of a series or point, 0..1 (default 1).
 * XML: {@code <AttrAlpha><Attr alpha="0.5"/></AttrAlpha>}.
 */
public class AttrAlpha extends DataSeriesCondition {
    private float alpha = 1;

    public AttrAlpha() {
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("AttrAlpha");
        writer.startTAG("Attr").attr("alpha", alpha).end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            alpha = reader.getAttrAsFloat("alpha", 1);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttrAlpha && ((AttrAlpha) o).alpha == alpha;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(alpha);
    }
}
