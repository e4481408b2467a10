/*
 * Extends the host plot with a legend and a data processor. The constructor asks initLegend for
 * the legend. readXML hands each child element to readPlotXML, which restores the processor from
 * its saved mark, replaces the condition collection and reads the legend into the existing object.
 * writeXML writes the same three children in that order, and equals requires the exact same plot
 * class, equal legends and the same processor mark.
 */
package com.fr.plugin.chart.attr.plot;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.chartdata.model.LargeDataModel;
import com.fr.base.chart.chartdata.model.NormalDataModel;
import com.fr.chart.base.DataSeriesCondition;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.attr.VanChartLegend;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Base plot of the plug-in's charts: holds the legend and the data processor of its chart beside
 * the host's condition collection, and saves all three as children of the plot element.
 */
public abstract class VanChartPlot extends Plot {

    private static final String ATTR_TAG = "VanChartPlotAttr";
    private static final String CONDITION_TAG = "ConditionCollection";

    /**
     * May be null if initLegend returns null; reading, writing and cloning all skip a null legend.
     */
    protected VanChartLegend legend;

    /**
     * The normal model unless the saved mark or the chart sets another.
     */
    private DataProcessor dataProcessor = new NormalDataModel();

    public VanChartPlot() {
        // Called from the constructor, so an override runs before the subclass's own field
        // initialisers and must not rely on them.
        legend = initLegend();
    }

    protected VanChartLegend initLegend() {
        return new VanChartLegend();
    }

    @Override
    public VanChartLegend getLegend() {
        return legend;
    }

    public void setLegend(VanChartLegend legend) {
        this.legend = legend;
    }

    public DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    /**
     * Set by the chart (VanChart.setDataProcessor), so that the glyph can read the mark.
     */
    public void setDataProcessor(DataProcessor dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    /**
     * The id of the plot type, saved with the plot.
     */
    public abstract String getPlotID();

    public abstract String getPlotName();

    public abstract FunctionProcessor getFunctionToRecord();

    public boolean accept(Class<? extends Plot> plotClass) {
        // Exact class match: a subclass of the given plot class isn't accepted.
        return ComparatorUtils.equals(getClass(), plotClass);
    }

    public boolean matchPlotType(Plot plot) {
        // Also exact: null or a subclass doesn't match.
        return plot != null && plot.getClass() == getClass();
    }

    public boolean isSupportDataSheet() {
        return true;
    }

    public boolean isSupportZoomCategoryAxis() {
        return true;
    }

    public boolean isSupportTooltipSeriesType() {
        return true;
    }

    public boolean isHaveAxis() {
        return true;
    }

    /**
     * The tooltip a new chart of this plot starts with.
     */
    public AttrTooltip getDefaultAttrTooltip() {
        return new AttrTooltip();
    }

    /**
     * The label a new chart of this plot starts with.
     */
    public AttrLabel getDefaultAttrLabel() {
        return new AttrLabel();
    }

    public DataSeriesCondition getAttrLabelFromConditionCollection() {
        return getConditionCollection().getDefaultAttr().getExisted(AttrLabel.class);
    }

    public DataSeriesCondition getAttrTooltipFromConditionCollection() {
        return getConditionCollection().getDefaultAttr().getExisted(AttrTooltip.class);
    }

    @Override
    public void readXML(XMLableReader reader) {
        readPlotXML(reader);
    }

    /**
     * Called for each child element of the plot element.
     */
    protected void readPlotXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        String tagName = reader.getTagName();
        if (ATTR_TAG.equals(tagName)) {
            // Mark 1 selects the large data model; any other mark, or a missing one, selects the
            // normal model. The saved plotID is not read here.
            setDataProcessor(reader.getAttrAsInt("dataProcessorMark", 0) == 1 ? new LargeDataModel() : new NormalDataModel());
        } else if (CONDITION_TAG.equals(tagName)) {
            // A fresh collection replaces the current one rather than being merged into it.
            ConditionCollection collection = new ConditionCollection();
            reader.readXMLObject(collection);
            setConditionCollection(collection);
        } else if (VanChartLegend.XML_TAG.equals(tagName) && legend != null) {
            // Read into the existing legend, so a subclass legend made by initLegend keeps its
            // class.
            reader.readXMLObject(legend);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The mark written here is what readPlotXML reads back; getConditionCollection must not
        // return null at this point.
        writer.startTAG(ATTR_TAG).attr("plotID", getPlotID()).attr("dataProcessorMark", dataProcessor.getMark()).end();
        getConditionCollection().writeXML(writer);
        if (legend != null) {
            legend.writeXML(writer);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        VanChartPlot plot = (VanChartPlot) super.clone();
        if (legend != null) {
            // Gives the copy its own legend, so changing one plot's legend leaves the other's
            // alone.
            plot.setLegend((VanChartLegend) legend.clone());
        }
        return plot;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VanChartPlot && matchPlotType((Plot) o) && super.equals(o)
                && ComparatorUtils.equals(((VanChartPlot) o).getLegend(), legend)
                && ((VanChartPlot) o).getDataProcessor().getMark() == dataProcessor.getMark();
    }

    @Override
    public int hashCode() {
        // Plots of the same class hash alike, which matches equals, since equals requires the same
        // class.
        return getClass().hashCode();
    }
}
