/* Stand-in for the host's ConditionAttr class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of series/point attributes, at most one of each class, with the condition under
 * which they apply (none for the default set).
 * XML: {@code <ConditionAttr name=".."><Condition>..</Condition>?<DataSeriesCondition class="fqcn">
 * cond.writeXML </DataSeriesCondition>*</ConditionAttr>}. The name is read by whoever reads the
 * element itself (see ConditionCollection); readXML reads the children.
 */
public class ConditionAttr implements XMLable {
    private String name;
    private CommonCondition condition;
    private List<DataSeriesCondition> conditions = new ArrayList<DataSeriesCondition>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommonCondition getCondition() {
        return condition;
    }

    public void setCondition(CommonCondition condition) {
        this.condition = condition;
    }

    /** The attribute whose class is exactly the given one; null when none. */
    public DataSeriesCondition getExisted(Class cls) {
        for (DataSeriesCondition c : conditions) {
            if (c.getClass() == cls) {
                return c;
            }
        }
        return null;
    }

    /** Adds the attribute, in place of one of the same class. */
    public void addDataSeriesCondition(DataSeriesCondition c) {
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i).getClass() == c.getClass()) {
                conditions.set(i, c);
                return;
            }
        }
        conditions.add(c);
    }

    public void removeDataSeriesCondition(Class cls) {
        DataSeriesCondition c = getExisted(cls);
        if (c != null) {
            conditions.remove(c);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("ConditionAttr").attr("name", name);
        if (condition != null) {
            condition.writeXML(writer);
        }
        for (DataSeriesCondition c : conditions) {
            writer.startTAG("DataSeriesCondition").attr("class", c.getClass().getName());
            c.writeXML(writer);
            writer.end();
        }
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        String tag = reader.getTagName();
        if ("Condition".equals(tag)) {
            condition = (CommonCondition) reader.readXMLObject(new CommonCondition());
        } else if ("DataSeriesCondition".equals(tag)) {
            final DataSeriesCondition c = (DataSeriesCondition) StableUtils.newInstance(reader.getAttrAsString("class", null));
            // the condition wrote one element of its own: it reads that element's children
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader r) {
                    r.readXMLObject(c);
                }
            });
            addDataSeriesCondition(c);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ConditionAttr clone = (ConditionAttr) super.clone();
        clone.condition = condition == null ? null : (CommonCondition) condition.clone();
        clone.conditions = new ArrayList<DataSeriesCondition>();
        for (DataSeriesCondition c : conditions) {
            clone.conditions.add((DataSeriesCondition) c.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConditionAttr && ComparatorUtils.equals(((ConditionAttr) o).name, name)
                && ComparatorUtils.equals(((ConditionAttr) o).condition, condition)
                && ComparatorUtils.equals(((ConditionAttr) o).conditions, conditions);
    }

    @Override
    public int hashCode() {
        return conditions.size();
    }
}
