/* Stand-in for the host's CommonCondition class (the report platform cannot be had here). */
package com.fr.data.condition;

import com.fr.base.Utils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * "column op value": holds for a result (what a point or series gives for the column) that
 * compares to the value as the operator says. Numbers compare as doubles (a numeric text counts
 * as a number), anything else by its text; a null result never holds.
 * XML: {@code <Condition><Attr columnName=".." op="2" value=".." number="true"/></Condition>}.
 */
public class CommonCondition implements XMLable {
    public static final int EQUALS = 0;
    public static final int NOT_EQUAL = 1;
    public static final int GREATER = 2;
    public static final int GREATER_OR_EQUAL = 3;
    public static final int LESS = 4;
    public static final int LESS_OR_EQUAL = 5;

    private String columnName;
    private int op;
    /** A Double for a number, else the value as given. */
    private Object value;

    public CommonCondition() {
    }

    public CommonCondition(String columnName, int op, Object value) {
        this.columnName = columnName;
        this.op = op;
        this.value = value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getOp() {
        return op;
    }

    public Object getValue() {
        return value;
    }

    public boolean eval(Object result) {
        if (result == null) {
            return false;
        }
        Number a = toNumber(result);
        Number b = toNumber(value);
        int cmp = a != null && b != null ? Double.compare(a.doubleValue(), b.doubleValue())
                : Utils.objectToString(result).compareTo(Utils.objectToString(value));
        switch (op) {
            case EQUALS: return cmp == 0;
            case NOT_EQUAL: return cmp != 0;
            case GREATER: return cmp > 0;
            case GREATER_OR_EQUAL: return cmp >= 0;
            case LESS: return cmp < 0;
            case LESS_OR_EQUAL: return cmp <= 0;
            default: return false;
        }
    }

    private static Number toNumber(Object o) {
        return o instanceof Number ? (Number) o : o instanceof String ? Utils.string2Number((String) o) : null;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("Condition");
        writer.startTAG("Attr").attr("columnName", columnName).attr("op", op)
                .attr("value", value == null ? null : value.toString()).attr("number", value instanceof Number).end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            columnName = reader.getAttrAsString("columnName", null);
            op = reader.getAttrAsInt("op", EQUALS);
            value = reader.getAttrAsString("value", null);
            if (value != null && reader.getAttrAsBoolean("number", false)) {
                value = Double.valueOf((String) value);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CommonCondition)) {
            return false;
        }
        CommonCondition c = (CommonCondition) o;
        return op == c.op && (columnName == null ? c.columnName == null : columnName.equals(c.columnName))
                && (value == null ? c.value == null : value.equals(c.value));
    }

    @Override
    public int hashCode() {
        return (columnName == null ? 0 : columnName.hashCode()) * 31 + op;
    }
}
