package com.fr.plugin.chart.vanchart;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.chart.chartattr.Chart;
import com.fr.plugin.chart.attr.plot.VanChartPlot;

/**
 * Chart of the plug-in's plots; its data processor also reaches the plot, whose glyph reads the
 * mark.
 */
public class VanChart extends Chart {

    public VanChart() {
    }

    public VanChart(VanChartPlot plot) {
        super(plot);
        plot.setDataProcessor(getDataProcessor());
    }

    @Override
    public void setDataProcessor(DataProcessor dataProcessor) {
        super.setDataProcessor(dataProcessor);
        if (getPlot() instanceof VanChartPlot) {
            ((VanChartPlot) getPlot()).setDataProcessor(dataProcessor);
        }
    }
}
