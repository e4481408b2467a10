/* Stand-in for the host's ConditionCollection class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A plot's attributes: the default set and the custom sets, each custom set applying to the
 * points (or series) for which its condition holds.
 * XML: {@code <ConditionCollection><DefaultAttr><ConditionAttr ..>..</ConditionAttr></DefaultAttr>
 * <ConditionAttr ..>..</ConditionAttr>*</ConditionCollection>}.
 */
public class ConditionCollection implements XMLable {
    private ConditionAttr defaultAttr = new ConditionAttr();
    private List<ConditionAttr> conditionAttrs = new ArrayList<ConditionAttr>();

    public ConditionAttr getDefaultAttr() {
        return defaultAttr;
    }

    public void addConditionAttr(ConditionAttr attr) {
        conditionAttrs.add(attr);
    }

    public int getConditionAttrSize() {
        return conditionAttrs.size();
    }

    public ConditionAttr getConditionAttr(int index) {
        return conditionAttrs.get(index);
    }

    /**
     * The attribute of exactly the given class from the first custom set whose condition holds
     * for the point and that has such an attribute; null when none.
     */
    public DataSeriesCondition getCustomDataSeriesCondition(Class cls, DataPoint point) {
        return getCustom(cls, point, null);
    }

    /** As for a point, with the series' toResult. */
    public DataSeriesCondition getCustomDataSeriesCondition(Class cls, DataSeries series) {
        return getCustom(cls, null, series);
    }

    private DataSeriesCondition getCustom(Class cls, DataPoint point, DataSeries series) {
        for (ConditionAttr attr : conditionAttrs) {
            CommonCondition condition = attr.getCondition();
            DataSeriesCondition c = attr.getExisted(cls);
            if (c != null && condition != null
                    && condition.eval(point != null ? point.toResult(condition) : series.toResult(condition))) {
                return c;
            }
        }
        return null;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("ConditionCollection");
        writer.startTAG("DefaultAttr");
        defaultAttr.writeXML(writer);
        writer.end();
        for (ConditionAttr attr : conditionAttrs) {
            attr.writeXML(writer);
        }
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        if ("DefaultAttr".equals(reader.getTagName())) {
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader r) {
                    if ("ConditionAttr".equals(r.getTagName())) {
                        defaultAttr = readConditionAttr(r);
                    }
                }
            });
        } else if ("ConditionAttr".equals(reader.getTagName())) {
            addConditionAttr(readConditionAttr(reader));
        }
    }

    private static ConditionAttr readConditionAttr(XMLableReader reader) {
        ConditionAttr attr = new ConditionAttr();
        attr.setName(reader.getAttrAsString("name", null));
        reader.readXMLObject(attr);
        return attr;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ConditionCollection clone = (ConditionCollection) super.clone();
        clone.defaultAttr = (ConditionAttr) defaultAttr.clone();
        clone.conditionAttrs = new ArrayList<ConditionAttr>();
        for (ConditionAttr attr : conditionAttrs) {
            clone.conditionAttrs.add((ConditionAttr) attr.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConditionCollection && ComparatorUtils.equals(((ConditionCollection) o).defaultAttr, defaultAttr)
                && ComparatorUtils.equals(((ConditionCollection) o).conditionAttrs, conditionAttrs);
    }

    @Override
    public int hashCode() {
        return conditionAttrs.size();
    }
}
