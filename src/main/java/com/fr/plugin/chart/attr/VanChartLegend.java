/*
 * Keeps the appearance settings of a chart legend and saves font, position and visibility as
 * children of a Legend element. A subclass adds its own children through the two hooks, which run
 * inside that element. createLegendGlyph hands this object to a new VanChartLegendGlyph, which
 * takes its settings from it. The plot glyph set on it is runtime state only: it is neither saved
 * nor compared.
 */
package com.fr.plugin.chart.attr;

import com.fr.chart.chartattr.Legend;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.plugin.chart.glyph.VanChartLegendGlyph;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import javax.swing.SwingConstants;
import java.awt.Color;

/**
 * Legend of the plug-in's charts: font, position, visibility, and the floating and size-limit
 * settings that subclasses save through the readAttrXML / writeAttrXML hooks.
 */
public class VanChartLegend extends Legend {

    public static final String XML_TAG = "Legend";

    private FRFont frFont = FRFont.getInstance();
    /** A SwingConstants side: TOP, LEFT, BOTTOM or RIGHT. */
    private int position = SwingConstants.RIGHT;
    /**
     * When false the legend is not shown; it is saved as the visible attribute.
     */
    private boolean legendVisible = true;
    private boolean floating = false;
    /** Where a floating legend sits, in percent of the chart's width and height. */
    private int floatPercentX = 0;
    private int floatPercentY = 0;
    private double maxHeight = 30;
    private boolean limitSize = false;

    /** The glyph of the plot last built from the legend's plot, for the series of an ordinary legend. */
    private transient PlotGlyph plotGlyph;

    public FRFont getFRFont() {
        return frFont;
    }

    public void setFRFont(FRFont frFont) {
        this.frFont = frFont;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLegendVisible() {
        return legendVisible;
    }

    public void setLegendVisible(boolean legendVisible) {
        this.legendVisible = legendVisible;
    }

    public boolean isFloating() {
        return floating;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    public int getFloatPercentX() {
        return floatPercentX;
    }

    public void setFloatPercentX(int floatPercentX) {
        this.floatPercentX = floatPercentX;
    }

    public int getFloatPercentY() {
        return floatPercentY;
    }

    public void setFloatPercentY(int floatPercentY) {
        this.floatPercentY = floatPercentY;
    }

    public double getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public boolean isLimitSize() {
        return limitSize;
    }

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
    }

    public PlotGlyph getPlotGlyph() {
        return plotGlyph;
    }

    public void setPlotGlyph(PlotGlyph plotGlyph) {
        this.plotGlyph = plotGlyph;
    }

    @Override
    public VanChartLegendGlyph createLegendGlyph(PlotGlyph plotGlyph) {
        // The plotGlyph argument isn't used; the glyph gets its settings from this legend.
        VanChartLegendGlyph glyph = new VanChartLegendGlyph();
        glyph.setGeneralInfo(this);
        return glyph;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only children carry data; the opening Legend element itself is skipped.
        if (!reader.isChildNode()) {
            return;
        }
        String tagName = reader.getTagName();
        if ("Attr".equals(tagName)) {
            // A missing attribute falls back to the same defaults the fields start with: right
            // side and visible.
            position = reader.getAttrAsInt("position", SwingConstants.RIGHT);
            legendVisible = reader.getAttrAsBoolean("visible", true);
        } else if ("FRFont".equals(tagName)) {
            // Rebuilds the font from its four attributes; the defaults are SansSerif, plain, size
            // 9 and black.
            frFont = FRFont.getInstance(reader.getAttrAsString("name", "SansSerif"), reader.getAttrAsInt("style", 0),
                    reader.getAttrAsFloat("size", 9), reader.getAttrAsColor("foreground", Color.BLACK));
        }
        // Runs for every child, including Attr and FRFont, so a subclass override must check the
        // tag name itself.
        readAttrXML(reader);
    }

    /**
     * Hook for the children a subclass saves in writeAttrXML; called for each child element.
     */
    protected void readAttrXML(XMLableReader reader) {
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // Attr and FRFont come first, then the subclass children, all before the closing end().
        writer.startTAG("Attr").attr("position", position).attr("visible", legendVisible).end();
        writer.startTAG("FRFont").attr("name", frFont.getName()).attr("style", frFont.getStyle())
                .attr("size", frFont.getSize2D()).attr("foreground", frFont.getForeground().getRGB()).end();
        writeAttrXML(writer);
        writer.end();
    }

    /**
     * Hook for a subclass's own children of the legend element.
     */
    protected void writeAttrXML(XMLPrintWriter writer) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VanChartLegend)) {
            return false;
        }
        VanChartLegend legend = (VanChartLegend) o;
        // Compares the settings fields but leaves out plotGlyph, so legends that differ only in
        // their runtime glyph are equal.
        return ComparatorUtils.equals(legend.frFont, frFont) && legend.position == position
                && legend.legendVisible == legendVisible && legend.floating == floating
                && legend.floatPercentX == floatPercentX && legend.floatPercentY == floatPercentY
                && legend.maxHeight == maxHeight && legend.limitSize == limitSize;
    }

    @Override
    public int hashCode() {
        // Position alone is enough, because equal legends always share it.
        return position;
    }
}
