/*
 * Extends MapHotAreaColor to build the bands of a section legend for scatter plots.
 * createSectionIntervalConfigGlyph fills a SectionIntervalConfigGlyph with one SectionColorDist
 * per area. With use type 1 the bands come from the user's area list. Otherwise the plot's rounded
 * value range is cut into equal steps, and each band is coloured from an HSB palette based on the
 * main colour.
 */
package com.fr.plugin.chart.range;

import com.fr.chart.base.AreaColor;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.range.glyph.SectionColorDist;
import com.fr.plugin.chart.range.glyph.SectionIntervalConfigGlyph;
import com.fr.plugin.chart.scatter.VanChartScatterPlotGlyph;

import java.awt.Color;
import java.util.ArrayList;

public class SectionIntervalConfig extends MapHotAreaColor{
	
	private static final double DEFAULTMAX = 100.0;
	private static final double DEFAULTMIN = 0.0;

    public SectionIntervalConfig() {
        super();
    }

	public SectionIntervalConfigGlyph createSectionIntervalConfigGlyph(PlotGlyph plot) {
		SectionIntervalConfigGlyph sectionIntervalConfGlyph = new SectionIntervalConfigGlyph();
		
		dealColors4SectionIntervalConfigGlyph(sectionIntervalConfGlyph, plot);
		
		return sectionIntervalConfGlyph;
	}

    private void dealColors4SectionIntervalConfigGlyph(SectionIntervalConfigGlyph sectionIntervalConfigGlyph, PlotGlyph plot) {
		ArrayList<SectionColorDist> colors = new ArrayList<SectionColorDist>();
		
		int divStage = getAreaNumber();
		Color mainColor = getMainColor();
		// use type 1: user-defined area list
		if (getUseType() == 1) {
			// Areas are added from the last index down to 0, so the area list must hold at least
			// getAreaNumber() entries.
			for(int i = divStage - 1; i >= 0; i--){
				AreaColor areaColor = (AreaColor)getAreaColorList().get(i);
				colors.add(new SectionColorDist(areaColor.getMaxNum(),areaColor.getMinNum(),areaColor.getAreaColor()));
			}
		} else {
			Color[] originColors = ChartBaseUtils.createColorsWithHSB(mainColor, divStage);

			double[] doubles = VanChartAttrHelper.getScatterMinAndMaxValue((VanChartScatterPlotGlyph) plot, DEFAULTMIN, DEFAULTMAX);

			double min = doubles[0];
			double max = doubles[1];

			double roundMin = VanChartAttrHelper.roundValue(min, false);
			double roundMax = VanChartAttrHelper.roundValue(max, true);

			// With roundMin 0, roundMax 100 and 5 areas, the step is roundValue(20, true). The
			// loop's first pass (i = 4) makes the band values[0] to values[1] with
			// originColors[4], so the lowest band gets the last palette colour.
			double[] values = roundValueWithDivNum(roundMin, roundMax, divStage);
			for(int i = divStage - 1; i >= 0; i--){
				colors.add(new SectionColorDist(values[divStage - i - 1],values[divStage - i ],originColors[i]));
			}
		}
		sectionIntervalConfigGlyph.setColors(colors);
	}

	/**
	 * The last boundary is min + divNum * step, which equals max only when rounding leaves the
	 * step unchanged.
	 */
	private double[] roundValueWithDivNum(double min, double max, int divNum) {
		double[] values = new double[divNum + 1];
		double step = VanChartAttrHelper.roundValue((max - min) / divNum,true);
		for (int i = 0; i <= divNum; i++) {
			values[i] = min + step * i;
		}
		return values;
	}
    
    
}
