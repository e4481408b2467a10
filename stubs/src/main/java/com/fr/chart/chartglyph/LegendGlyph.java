/* Stand-in for the host's LegendGlyph class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * The drawn legend.
 */
public abstract class LegendGlyph {
    private Rectangle2D bounds;

    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public abstract void draw(Graphics g, int resolution);

    public abstract JSONObject toJSONObject(Repository repo) throws JSONException;
}
