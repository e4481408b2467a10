/*
 * Draws the plug-in's legend and describes it to the web client. toJSONObject sends visibility,
 * position, floating place, maximum height and font style. draw finds the line plot glyph through
 * the legend settings and paints one icon and name per series in a single row.
 */
package com.fr.plugin.chart.glyph;

import com.fr.chart.chartglyph.LegendGlyph;
import com.fr.general.FRFont;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartLegend;
import com.fr.plugin.chart.line.VanChartLinePlotGlyph;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import javax.swing.SwingConstants;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * The drawn legend of the plug-in's charts: its attributes for the web client, and in the image
 * one icon and name per series of the legend's plot glyph.
 */
public class VanChartLegendGlyph extends LegendGlyph {

    /**
     * In pixels. Each icon box is twice this wide and this tall.
     */
    protected static final int ICON_SIZE = 12;
    /**
     * In pixels. It is the inset from the bounds, the gap between icon and name, and three times
     * this between entries.
     */
    protected static final int GAP = 6;

    /**
     * Its name, size and foreground colour drive both the JSON style and the drawn text.
     */
    private FRFont font = FRFont.getInstance();
    /**
     * Also the only route to the plot glyph that draw reads.
     */
    private VanChartLegend generalInfo;
    /**
     * A SwingConstants side. Any value other than TOP, LEFT or BOTTOM is reported as right.
     */
    private int position;
    private boolean visible = true;
    private boolean floating;
    private double floatPercentX;
    private double floatPercentY;
    private double maxHeight;
    private boolean limitSize;

    public FRFont getFont() {
        return font;
    }

    public void setFont(FRFont font) {
        this.font = font;
    }

    public VanChartLegend getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(VanChartLegend generalInfo) {
        this.generalInfo = generalInfo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    public void setFloatPercentX(double floatPercentX) {
        this.floatPercentX = floatPercentX;
    }

    public void setFloatPercentY(double floatPercentY) {
        this.floatPercentY = floatPercentY;
    }

    public void setMaxHeight(double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
    }

    private String getPositionName() {
        switch (position) {
            case SwingConstants.TOP:
                return "top";
            case SwingConstants.LEFT:
                return "left";
            case SwingConstants.BOTTOM:
                return "bottom";
            default:
                return "right";
        }
    }

    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        JSONObject jo = JSONObject.create();
        jo.put("enabled", visible);
        jo.put("position", getPositionName());
        jo.put("floating", floating);
        // The offsets are sent only for a floating legend. For example, 10.0 becomes "10.0%".
        if (floating) {
            jo.put("x", floatPercentX + "%").put("y", floatPercentY + "%");
        }
        // maxHeight is sent only when the size is limited.
        if (limitSize) {
            jo.put("maxHeight", maxHeight);
        }
        jo.put("style", JSONObject.create().put("fontFamily", font.getName()).put("fontSize", font.getSize2D())
                .put("color", StableUtils.javaColorToCSSColor(font.getForeground())));
        return jo;
    }

    /**
     * The legend's plot glyph, when its plot built one of the line plots.
     */
    protected VanChartLinePlotGlyph getPlotGlyph() {
        // Null when there are no legend settings or their plot glyph is not a line plot glyph.
        // draw then paints nothing.
        return generalInfo != null && generalInfo.getPlotGlyph() instanceof VanChartLinePlotGlyph
                ? (VanChartLinePlotGlyph) generalInfo.getPlotGlyph() : null;
    }

    @Override
    public void draw(Graphics g, int resolution) {
        VanChartLinePlotGlyph plotGlyph = getPlotGlyph();
        // Nothing is drawn for a hidden legend, a missing line plot glyph or a legend that has no
        // bounds yet.
        if (!visible || plotGlyph == null || getBounds() == null) {
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        g2d.setFont(font);
        Rectangle2D bounds = getBounds();
        // Entries start GAP pixels in from the top-left of the bounds and all share one row.
        // Nothing wraps at the right edge.
        double x = bounds.getX() + GAP;
        double y = bounds.getY() + GAP;
        for (int i = 0; i < plotGlyph.getSeriesSize(); i++) {
            String name = plotGlyph.getSeries(i).getSeriesName();
            // Each icon gets a 24 by 12 box at the current x.
            plotGlyph.createLegendMarkerIcon(i).paint(g2d, new Rectangle2D.Double(x, y, ICON_SIZE * 2, ICON_SIZE));
            g2d.setColor(font.getForeground());
            // The name starts GAP past the icon, with its baseline 10 pixels below the row top.
            g2d.drawString(name, (float) (x + ICON_SIZE * 2 + GAP), (float) (y + ICON_SIZE - 2));
            // Moves past icon, gaps and text. For a name 30 pixels wide, x advances 24 + 18 + 30 =
            // 72.
            x += ICON_SIZE * 2 + GAP * 3 + g2d.getFontMetrics().stringWidth(name);
        }
    }
}
