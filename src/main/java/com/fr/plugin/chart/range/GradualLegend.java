/*
 * Joins a GradualIntervalConfig (colour stops and value range) with a LegendLabelFormat (label
 * text) into one gradual legend setting. createGradualLegendGlyph builds each part's glyph and
 * sets both on a GradualLegendGlyph. writeXML nests each part's XML inside a GradualLegend
 * element, and readXML rebuilds a part from a fresh instance whenever that part's tag appears.
 * Formula work is passed to the interval config only.
 */
package com.fr.plugin.chart.range;

import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.plugin.chart.range.glyph.GradualLegendGlyph;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.List;

public class GradualLegend implements XMLReadable, Cloneable, Serializable{
	
	private GradualIntervalConfig gradualIntervalConfig;
	private LegendLabelFormat legendLabelFormat;
	
	/**
	 * Both parts are created up front, so getters on a new legend return non-null objects. readXML
	 * can then replace either part and leave the other as it is.
	 */
	public GradualLegend() {
		gradualIntervalConfig = new GradualIntervalConfig();
		legendLabelFormat = new LegendLabelFormat();
	}
	
	public GradualIntervalConfig getGradualIntervalConfig() {
		return gradualIntervalConfig;
	}

	public void setGradualIntervalConfig(GradualIntervalConfig gradualIntervalConfig) {
		this.gradualIntervalConfig = gradualIntervalConfig;
	}

	public LegendLabelFormat getLegendLabelFormat() {
		return legendLabelFormat;
	}

	public void setLegendLabelFormat(LegendLabelFormat legendLabelFormat) {
		this.legendLabelFormat = legendLabelFormat;
	}
	
	/**
	 * The plot goes to the interval config, which reads its value range through a scatter plot
	 * cast. The label part needs no plot.
	 */
	public GradualLegendGlyph createGradualLegendGlyph(PlotGlyph plot) {
		GradualLegendGlyph legendGlyph = new GradualLegendGlyph();
		legendGlyph.setGradualIntervalConfigGlyph(getGradualIntervalConfig()
				.createGradualIntervalConfigGlyph(plot));
		legendGlyph.setLegendLabelFormatGlyph(getLegendLabelFormat()
				.createLegendLabelFormatGlyph());
		return legendGlyph;
	}

	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone would share both parts, so each is cloned and the copy owns separate config
		// and format objects.
		GradualLegend legend = (GradualLegend) super.clone();
		legend.setGradualIntervalConfig((GradualIntervalConfig)getGradualIntervalConfig().clone());
		legend.setLegendLabelFormat((LegendLabelFormat)getLegendLabelFormat().clone());
		return legend;
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("GradualLegend");
		
		getGradualIntervalConfig().writeXML(writer);
		getLegendLabelFormat().writeXML(writer);
		
		writer.end();
	}

	@Override
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tagName = reader.getTagName();
			if ("GradualIntervalConfig".equals(tagName)) {
				// The new config's constructor fills default stops, and its own ColorDistList
				// handling clears them before the saved stops are read. A tag that is absent
				// leaves this legend's existing part in place.
				GradualIntervalConfig config = (GradualIntervalConfig) reader.readXMLObject(new GradualIntervalConfig());
				this.setGradualIntervalConfig(config);
			} else if ("LegendLabelFormat".equals(tagName)) {
				LegendLabelFormat format = (LegendLabelFormat) reader.readXMLObject(new LegendLabelFormat());
				this.setLegendLabelFormat(format);
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Two legends are equal when both parts are equal through ComparatorUtils.
		return obj instanceof GradualLegend 
				&& ComparatorUtils.equals(((GradualLegend) obj).getGradualIntervalConfig(), getGradualIntervalConfig())
				&& ComparatorUtils.equals(((GradualLegend) obj).getLegendLabelFormat(), getLegendLabelFormat());
	}

    public void dealFormula(Calculator calculator) {
        if(gradualIntervalConfig != null) {
            gradualIntervalConfig.dealFormula(calculator);
        }
    }

    public void buidExecuteSequenceList(List tempSequenceList, Calculator calculator) {
        if(gradualIntervalConfig != null) {
            gradualIntervalConfig.buidExecuteSequenceList(tempSequenceList, calculator);
        }
    }

    public void modFormulaString(MOD_COLUMN_ROW mod) {
        if (gradualIntervalConfig != null) {
            gradualIntervalConfig.modFormulaString(mod);
        }
    }

}
