/*
 * Draws and serialises the scatter legend in one of three modes, chosen by legendType, which
 * defaults to ORDINARY. toJSONObject and draw both switch on that field. Gradual mode reads the
 * GradualLegendGlyph for a min to max colour band, section mode reads the SectionLegendGlyph for
 * coloured ranges, and any other value falls back to the series names and the parent's drawing.
 * The matching glyph must be set through its setter before either method runs in gradual or
 * section mode, because both methods use it directly.
 */
package com.fr.plugin.chart.scatter;

import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.glyph.VanChartLegendGlyph;
import com.fr.plugin.chart.line.VanChartLinePlotGlyph;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.range.glyph.GradualIntervalConfigGlyph;
import com.fr.plugin.chart.range.glyph.GradualLegendGlyph;
import com.fr.plugin.chart.range.glyph.SectionColorDist;
import com.fr.plugin.chart.range.glyph.SectionLegendGlyph;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Legend glyph of the scatter and bubble charts: the series (ordinary), a colour gradient over a
 * value range (gradual) or coloured value sections (section), as its legend type says.
 */
public class VanChartScatterLegendGlyph extends VanChartLegendGlyph {

    /**
     * Fixed pixel width of the gradient bar, which is centred horizontally in the legend bounds
     * whatever their width.
     */
    private static final int BAR_WIDTH = 200;

    /**
     * Starts as ORDINARY, so a legend with no type set behaves as a plain series list and needs
     * neither glyph below.
     */
    private LegendType legendType = LegendType.ORDINARY;
    /**
     * Used only when legendType is GRADUAL; it supplies the colour stops, the min and max, and the
     * label format.
     */
    private GradualLegendGlyph gradualLegendGlyph;
    /**
     * Used only when legendType is SECTION; it supplies the section list and the label format.
     */
    private SectionLegendGlyph sectionLegendGlyph;

    public void setLegendType(LegendType legendType) {
        this.legendType = legendType;
    }

    public void setGradualLegendGlyph(GradualLegendGlyph gradualLegendGlyph) {
        this.gradualLegendGlyph = gradualLegendGlyph;
    }

    public void setSectionLegendGlyph(SectionLegendGlyph sectionLegendGlyph) {
        this.sectionLegendGlyph = sectionLegendGlyph;
    }

    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        // Starts from the parent's JSON and adds the type-specific keys on top of it.
        JSONObject jo = super.toJSONObject(repo);
        // The lower-case enum name, so SECTION becomes "section"; toLowerCase uses the default
        // locale.
        jo.put("type", legendType.name().toLowerCase());
        switch (legendType) {
            case GRADUAL:
                JSONObject range = gradualLegendGlyph.getGradualIntervalConfigGlyph().toJSONObject(repo);
                // Only min, max and color are taken from the interval config's JSON, and they are
                // set directly on the legend object rather than nested.
                jo.put("min", range.get("min")).put("max", range.get("max")).put("color", range.get("color"));
                gradualLegendGlyph.getLegendLabelFormatGlyph().addToJSONObject(jo, repo);
                break;
            case SECTION:
                // In section mode the interval config and the label format each write their own
                // keys straight into jo.
                sectionLegendGlyph.getSectionIntervalConfigGlyph().addToJSONObject(jo, repo);
                sectionLegendGlyph.getLegendLabelFormatGlyph().addToJSONObject(jo, repo);
                break;
            default:
                VanChartLinePlotGlyph plotGlyph = getPlotGlyph();
                JSONArray items = new JSONArray();
                // The null test in the loop condition leaves items empty when there is no plot
                // glyph, so "items" is written in every ordinary case.
                for (int i = 0; plotGlyph != null && i < plotGlyph.getSeriesSize(); i++) {
                    items.put(plotGlyph.getSeries(i).getSeriesName());
                }
                jo.put("items", items);
                break;
        }
        return jo;
    }

    @Override
    public void draw(Graphics g, int resolution) {
        // Nothing is drawn while the legend is hidden or before bounds are set, because every
        // branch positions itself from getBounds().
        if (!isVisible() || getBounds() == null) {
            return;
        }
        switch (legendType) {
            case GRADUAL:
                drawGradual((Graphics2D) g);
                break;
            case SECTION:
                drawSection((Graphics2D) g);
                break;
            default:
                // ORDINARY draws as the parent legend does and receives the resolution; the two
                // custom modes do not use it.
                super.draw(g, resolution);
                break;
        }
    }

    /**
     * A bar filled with the colour stops, the min at its left end and the max at its right.
     */
    private void drawGradual(Graphics2D g) {
        GradualIntervalConfigGlyph config = gradualLegendGlyph.getGradualIntervalConfigGlyph();
        List<GradualColorDist> stops = config.getColors();
        // Builds the parallel fraction and colour arrays that LinearGradientPaint takes.
        float[] fractions = new float[stops.size()];
        Color[] colors = new Color[stops.size()];
        // For example, stops at 0, 0.5 and 0.5 become fractions 0, 0.5 and 0.5001: each fraction
        // after the first is raised to at least the previous one plus 0.0001, and the first is
        // kept as given.
        for (int i = 0; i < stops.size(); i++) {
            // LinearGradientPaint needs strictly increasing fractions.
            fractions[i] = i == 0 ? stops.get(i).getPosition() : Math.max(stops.get(i).getPosition(), fractions[i - 1] + 0.0001f);
            colors[i] = stops.get(i).getColor();
        }
        // The bar is BAR_WIDTH wide and ICON_SIZE high, centred on the bounds' centre x and placed
        // GAP below their top. With a centre x of 400 it spans x 300 to 500, since 200 / 2 is 100.
        Rectangle2D bar = new Rectangle2D.Double(getBounds().getCenterX() - BAR_WIDTH / 2, getBounds().getY() + GAP, BAR_WIDTH, ICON_SIZE);
        // A gradient needs at least two stops. A single stop fills the bar with that solid colour,
        // and with no stops the bar is filled with whatever paint g already holds.
        if (stops.size() > 1) {
            // The gradient runs from the bar's left edge to its right edge with y 0 at both ends,
            // so the colour changes only horizontally.
            g.setPaint(new LinearGradientPaint((float) bar.getX(), 0, (float) bar.getMaxX(), 0, fractions, colors));
        } else if (stops.size() == 1) {
            g.setColor(colors[0]);
        }
        g.fill(bar);
        g.setFont(getFont());
        // The labels use the font's foreground colour, which replaces the paint that the fill set.
        g.setColor(getFont().getForeground());
        String min = String.valueOf(config.getMin());
        // The min label ends GAP to the left of the bar, its width measured with the font just
        // set, and its baseline is 2 pixels above the bar's bottom, like the max label.
        g.drawString(min, (float) (bar.getX() - GAP - g.getFontMetrics().stringWidth(min)), (float) bar.getMaxY() - 2);
        // The max label starts GAP to the right of the bar. Both labels are String.valueOf of the
        // config values, such as 10.0, and do not use the legend label format.
        g.drawString(String.valueOf(config.getMax()), (float) (bar.getMaxX() + GAP), (float) bar.getMaxY() - 2);
    }

    /**
     * One coloured box per section, with its range.
     */
    private void drawSection(Graphics2D g) {
        g.setFont(getFont());
        // The boxes run left to right in one row, starting GAP inside the top-left corner of the
        // bounds.
        double x = getBounds().getX() + GAP;
        double y = getBounds().getY() + GAP;
        for (SectionColorDist section : sectionLegendGlyph.getSectionIntervalConfigGlyph().getColors()) {
            g.setColor(section.getColor());
            g.fill(new Rectangle2D.Double(x, y, ICON_SIZE, ICON_SIZE));
            // The range text joins the raw doubles, for example "0.0 - 50.0".
            String text = section.getFrom() + " - " + section.getTo();
            g.setColor(getFont().getForeground());
            g.drawString(text, (float) (x + ICON_SIZE + GAP), (float) (y + ICON_SIZE - 2));
            // Moves past the box, the text and three GAPs in all: one before the text and two
            // after it.
            x += ICON_SIZE + GAP * 3 + g.getFontMetrics().stringWidth(text);
        }
    }
}
