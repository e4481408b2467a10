/*
 * Extends the host Chart with four interaction switches (export images, full screen, tool bar
 * collapse and animation) and keeps the plot's data processor in step with the chart's. The
 * switches go to the web page as a "tools" object plus an "animation" flag in toJSONObject. They
 * are saved and read back as one VanChartInteractive XML element, and all four are false unless
 * set or read.
 */
package com.fr.plugin.chart.vanchart;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Chart of the plug-in's plots; its data processor also reaches the plot, whose glyph reads the
 * mark. It keeps the interaction of the chart in the web page: the tool bar buttons (export
 * images, full screen, collapse the tool bar) and the animation.
 */
public class VanChart extends Chart {
    /**
     * The element name shared by writeContentXML and readXML; if the two disagreed, saved switches
     * would not load back.
     */
    private static final String INTERACTIVE_TAG = "VanChartInteractive";

    private boolean exportImages;
    private boolean fullScreenDisplay;
    private boolean collapse;
    private boolean animation;

    /**
     * Leaves all four switches false.
     */
    public VanChart() {
    }

    public VanChart(VanChartPlot plot) {
        super(plot);
        // Gives the plot the chart's own processor, so both start with the same one.
        plot.setDataProcessor(getDataProcessor());
    }

    @Override
    public void setDataProcessor(DataProcessor dataProcessor) {
        // Every later processor change is passed on to the plot as well, but only when the plot is
        // a VanChartPlot.
        super.setDataProcessor(dataProcessor);
        if (getPlot() instanceof VanChartPlot) {
            ((VanChartPlot) getPlot()).setDataProcessor(dataProcessor);
        }
    }

    public boolean isExportImages() {
        return exportImages;
    }

    public void setExportImages(boolean exportImages) {
        this.exportImages = exportImages;
    }

    public boolean isFullScreenDisplay() {
        return fullScreenDisplay;
    }

    public void setFullScreenDisplay(boolean fullScreenDisplay) {
        this.fullScreenDisplay = fullScreenDisplay;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * The plot glyph's JSON with the tool bar buttons and the animation.
     */
    @Override
    public JSONObject toJSONObject(Repository repo, PlotGlyph plotGlyph) throws JSONException {
        // The tool flags go in a nested "tools" object, with fullScreenDisplay written under the
        // key "fullScreen", while animation stays at the top level.
        return super.toJSONObject(repo, plotGlyph).put("tools", JSONObject.create().put("exportImages", exportImages)
                .put("fullScreen", fullScreenDisplay).put("collapse", collapse)).put("animation", animation);
    }

    @Override
    protected void writeContentXML(XMLPrintWriter writer) {
        super.writeContentXML(writer);
        // The switches are written after the parent's content, as attributes of one empty
        // VanChartInteractive element.
        writer.startTAG(INTERACTIVE_TAG).attr("exportImages", exportImages).attr("fullScreenDisplay", fullScreenDisplay)
                .attr("collapse", collapse).attr("animation", animation).end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // readXML is called for each node, and only a child node with the interactive tag sets the
        // switches. A missing attribute reads as false, and a file without the element leaves the
        // fields as they were, which is false on a new chart.
        if (reader.isChildNode() && INTERACTIVE_TAG.equals(reader.getTagName())) {
            exportImages = reader.getAttrAsBoolean("exportImages", false);
            fullScreenDisplay = reader.getAttrAsBoolean("fullScreenDisplay", false);
            collapse = reader.getAttrAsBoolean("collapse", false);
            animation = reader.getAttrAsBoolean("animation", false);
        }
    }
}
