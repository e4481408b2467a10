/*
 * Holds one value range and its colour, set once in the constructor with no setters, and writes
 * them as a JSON object for the web chart.
 */
package com.fr.plugin.chart.range.glyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import java.awt.Color;

/**
 * One section of a section legend: the values from and to, and the colour of the points in it.
 */
public class SectionColorDist {
    private double from;
    private double to;
    private Color color;

    public SectionColorDist(double from, double to, Color color) {
        this.from = from;
        this.to = to;
        this.color = color;
    }

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    public Color getColor() {
        return color;
    }

    public JSONObject toJSONObject(Repository repo) throws JSONException {
        // The colour is written as the CSS colour string from StableUtils.javaColorToCSSColor,
        // while from and to are written as plain numbers in whatever order the constructor
        // received them.
        return JSONObject.create().put("from", from).put("to", to).put("color", StableUtils.javaColorToCSSColor(color));
    }
}
