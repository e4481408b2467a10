/* Stand-in for the host's PlotGlyph class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawn plot: its series, its bounds; lays itself out, draws itself and gives its JSON.
 */
public abstract class PlotGlyph {
    private final List<DataSeries> series = new ArrayList<DataSeries>();
    private Rectangle2D bounds;

    public void addSeries(DataSeries dataSeries) {
        series.add(dataSeries);
    }

    public DataSeries getSeries(int index) {
        return series.get(index);
    }

    public int getSeriesSize() {
        return series.size();
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    /** Called by the host once, after setBounds. */
    public abstract void layoutDataSeriesGlyph(int resolution);

    public abstract void draw(Graphics g, int resolution);

    /** The plot part of the chart's JSON: chartType, plotOptions, series, axes. */
    public abstract JSONObject toJSONObject(Repository repo) throws JSONException;
}
