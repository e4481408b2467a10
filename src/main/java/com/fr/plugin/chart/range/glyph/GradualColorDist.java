/*
 * One stop of a color gradient, a position paired with a color, sent to the client as a
 * two-element list and compared by both values.
 */
package com.fr.plugin.chart.range.glyph;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GradualColorDist implements Cloneable, Serializable {
    private float position;
    private Color color;

    public GradualColorDist(float position, Color color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Returns [position, color] with the color turned into a CSS color string; for example a stop
     * at 0.5 gives a list whose first element is 0.5.
     */
    public List toJs(Repository repo) throws JSONException {
        List list = new ArrayList();
        list.add(getPosition());
        //转换成css支持的颜色
        list.add(StableUtils.javaColorToCSSColor(getColor()));
        return list;
    }


    /**
     * super.clone already copies both fields; the setters reassign the same values, and the Color
     * instance is shared, which is harmless because java.awt.Color is immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        GradualColorDist gradualColorDist = (GradualColorDist) super.clone();
        gradualColorDist.setColor(this.getColor());
        gradualColorDist.setPosition(this.getPosition());
        return gradualColorDist;
    }

    public boolean equals(Object obj) {
        return (obj instanceof GradualColorDist) &&
                ((GradualColorDist) obj).getPosition() == this.getPosition() &&
                ComparatorUtils.equals(((GradualColorDist) obj).getColor(), this.getColor());
    }
}
