/*
 * Render-time list of section color entries, written to JSON as a range array holding one object
 * per entry in list order.
 */
package com.fr.plugin.chart.range.glyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.util.ArrayList;
import java.util.List;

public class SectionIntervalConfigGlyph {
    private ArrayList<SectionColorDist> colors;

    public SectionIntervalConfigGlyph() {
    }


    public ArrayList<SectionColorDist> getColors() {
        return colors;
    }

    public void setColors(ArrayList<SectionColorDist> colors) {
        this.colors = colors;
    }

    /**
     * colors starts null, so it must be set before this is called; an empty list yields an empty
     * range array.
     */
    public void addToJSONObject(JSONObject jo, Repository repo) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < getColors().size(); i++) {
            list.add(getColors().get(i).toJSONObject(repo));
        }
        jo.put("range", list);
    }
}
