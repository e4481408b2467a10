/* Stand-in for the host's Chart class (the report platform cannot be had here). */
package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.chartdata.model.NormalDataModel;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A chart: its plot and its data model.
 * XML: {@code <Chart class="fqcn"><DataProcessor class="fqcn"/><Plot class="fqcn"> plot.writeXML </Plot></Chart>}.
 */
public class Chart implements XMLable {
    private Plot plot;
    private DataProcessor dataProcessor = new NormalDataModel();

    public Chart() {
    }

    public Chart(Plot plot) {
        this.plot = plot;
    }

    public Plot getPlot() {
        return plot;
    }

    public void setPlot(Plot plot) {
        this.plot = plot;
    }

    public DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    public void setDataProcessor(DataProcessor dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    /** Reads the chart whose root element the reader stands on (its class made with the no-arg constructor). */
    public static Chart readChart(XMLableReader reader) {
        Chart chart = (Chart) StableUtils.newInstance(reader.getAttrAsString("class", Chart.class.getName()));
        reader.readXMLObject(chart);
        return chart;
    }

    /** The chart's JSON for the web client: that of its plot glyph. */
    public JSONObject toJSONObject(Repository repo, PlotGlyph plotGlyph) throws JSONException {
        return plotGlyph.toJSONObject(repo);
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("Chart").attr("class", getClass().getName());
        writeContentXML(writer);
        writer.end();
    }

    /** The children of the chart element: the data model and the plot. */
    protected void writeContentXML(XMLPrintWriter writer) {
        if (dataProcessor != null) {
            writer.startTAG("DataProcessor").attr("class", dataProcessor.getClass().getName());
            dataProcessor.writeXML(writer);
            writer.end();
        }
        if (plot != null) {
            writer.startTAG("Plot").attr("class", plot.getClass().getName());
            plot.writeXML(writer);
            writer.end();
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            return;
        }
        if ("DataProcessor".equals(reader.getTagName())) {
            dataProcessor = (DataProcessor) StableUtils.newInstance(reader.getAttrAsString("class", NormalDataModel.class.getName()));
            reader.readXMLObject(dataProcessor);
        } else if ("Plot".equals(reader.getTagName())) {
            plot = (Plot) StableUtils.newInstance(reader.getAttrAsString("class", null));
            reader.readXMLObject(plot);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Chart clone = (Chart) super.clone();
        clone.plot = plot == null ? null : (Plot) plot.clone();
        clone.dataProcessor = dataProcessor == null ? null : (DataProcessor) dataProcessor.clone();
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ComparatorUtils.equals(((Chart) o).plot, plot)
                && ComparatorUtils.equals(((Chart) o).dataProcessor, dataProcessor);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
