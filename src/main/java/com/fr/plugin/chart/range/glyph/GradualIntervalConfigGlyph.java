/*
 * Render-time form of a gradient legend: the value range min to max mapped onto an ordered list of
 * color stops, serialized as a JSON object with min, max and color keys.
 */
package com.fr.plugin.chart.range.glyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.util.ArrayList;
import java.util.List;

public class GradualIntervalConfigGlyph {

    private Number min;
    private Number max;
    private ArrayList<GradualColorDist> colors;

    /**
     * The range starts as 0 to 0 and the stop list as null, so setColors must be called before
     * toJSONObject.
     */
    public GradualIntervalConfigGlyph() {
        this.min = 0;
        this.max = 0;
        this.colors = null;//默认为空
    }

    public GradualIntervalConfigGlyph(Number min, Number max) {
        this.min = min;
        this.max = max;
        this.colors = null;
    }

    public Number getMin() {
        return min;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public Number getMax() {
        return max;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public ArrayList<GradualColorDist> getColors() {
        return colors;
    }

    public void setColors(ArrayList<GradualColorDist> colors) {
        this.colors = colors;
    }

    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = new JSONObject();

        //映射区间
        jo.put("min", getMin());
        jo.put("max", getMax());

        //色彩渐变范围
        List list = new ArrayList();
        // Each stop becomes a [position, color] list, so color ends up as a list of pairs in stop
        // order.
        for (int i = 0; i < getColors().size(); i++) {
            list.add(getColors().get(i).toJs(repo));
        }
        jo.put("color", list);
        return jo;
    }
}
