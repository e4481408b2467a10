/*
 * Holds the settings for a gradual (continuous-colour) legend: a base colour, a stage count, an
 * optional custom min/max, and a list of colour stops at fractional positions. The constructor
 * derives default stops from the base colour. createGradualIntervalConfigGlyph turns the settings
 * into a glyph, taking any non-custom bound from the scatter plot's data. writeXML and readXML use
 * the same tag names, so a saved config reads back into a new instance. The formula hooks
 * (dealFormula, buidExecuteSequenceList, modFormulaString) reach only the min/max holder, since
 * only it stores formulas.
 */
package com.fr.plugin.chart.range;

import com.fr.base.Formula;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.range.glyph.GradualIntervalConfigGlyph;
import com.fr.plugin.chart.scatter.VanChartScatterPlotGlyph;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GradualIntervalConfig implements XMLReadable, Cloneable, Serializable{

    private Color subColor;
    private ArrayList<GradualColorDist> gradualColorDistList;
    /**
     * Both bounds start as the formula "0" with their custom flags false, so a new config takes
     * its range from the plot data.
     */
    private MinAndMaxValue minAndMaxValue = new MinAndMaxValue(new Formula("0"), new Formula("0"));
    
	private static final double DEFAULTMAX = 100.0;
	private static final double DEFAULTMIN = 0.0;

    /**
     * Number of colour intervals; the stop count is divStage + 1, so the default 2 gives three
     * stops.
     */
    private double divStage = 2;
    
    
    public GradualIntervalConfig(){
    	gradualColorDistList = new ArrayList<GradualColorDist>();
    	subColor =  new Color(36,167,255);
    	initDistAndColors();
    }
    
    private void initDistAndColors() {
    	// The HSB palette is copied in reverse, so the last generated colour lands at position 0
    	// and the first at position 1. Positions are spread evenly as i / (len - 1); with len 3
    	// they are 0, 0.5 and 1.
    	int len = (int) getDivStage() + 1;
		Color[] originColors = ChartBaseUtils.createColorsWithHSB(getSubColor(), len);
		Color[] colors = new Color[len];
		for (int i = 0 ; i < len; i++) {
			colors[i] = originColors[len - 1 - i];
		}
		float[] positions = new float[len];
		for (int i = 0; i < len; i++) {
			positions[i] = (float)i / (float)(len - 1);
		}
		// 初始化渐变图例颜色块列表
		initGradualColorDistList(colors, positions);
	}

	/**
	 * Appends rather than replaces, so it relies on the list being empty, as it is in the
	 * constructor. Both arrays must hold at least divStage + 1 entries.
	 */
	private void initGradualColorDistList(final Color[] colors,
			final float[] positions) {
		for (int i = 0, len = (int) getDivStage() + 1; i < len; i++) {
			gradualColorDistList.add(new GradualColorDist(positions[i], colors[i]));
		}
		
	}

	public Color getSubColor() {
        return subColor;
    }

    public void setSubColor(Color subColor) {
        this.subColor = subColor;
    }

    public double getDivStage() {
        return divStage;
    }

    /**
     * Only stores the value; the stop list is not rebuilt, so the stops can differ in number from
     * divStage + 1.
     */
    public void setDivStage(double divStage) {
        this.divStage = divStage;
    }

    /**
     * Returns the live list, so changes made through it change this config.
     */
    public ArrayList<GradualColorDist> getGradualColorDistList() {
		return gradualColorDistList;
	}

	public void setGradualColorDistList(
			ArrayList<GradualColorDist> gradualColorDistList) {
		this.gradualColorDistList = gradualColorDistList;
	}
	
	public void addGradualColorDistList(GradualColorDist gradualColorDist) {
		this.gradualColorDistList.add(gradualColorDist);
	}

	public MinAndMaxValue getMinAndMaxValue() {
        return minAndMaxValue;
    }

    public void setMinAndMaxValue(MinAndMaxValue minAndMaxValue) {
        this.minAndMaxValue = minAndMaxValue;
    }

    /**
     * Sets the value range first, then hands this config's stop list to the glyph.
     */
    public GradualIntervalConfigGlyph createGradualIntervalConfigGlyph(PlotGlyph plot) {
        GradualIntervalConfigGlyph gradualIntervalConfigGlyph = new GradualIntervalConfigGlyph();
        dealMinAndMaxValue4GradualIntervalConfigGlyph(gradualIntervalConfigGlyph, plot);
        dealColorDist4GradualIntervalConfigGlyph(gradualIntervalConfigGlyph, getGradualColorDistList());
        return gradualIntervalConfigGlyph;
    }

    private void dealColorDist4GradualIntervalConfigGlyph(
			GradualIntervalConfigGlyph gradualIntervalConfigGlyph,
			ArrayList<GradualColorDist> gradualColorDistList) {
    	gradualIntervalConfigGlyph.setColors(gradualColorDistList);
	}

	/**
	 * The plot is cast to VanChartScatterPlotGlyph, so any other glyph type throws
	 * ClassCastException. The data min is rounded with flag false and the max with flag true. A
	 * custom bound uses the formula's number instead, with fallbacks of 0 and 100 when the formula
	 * gives none.
	 */
	private void dealMinAndMaxValue4GradualIntervalConfigGlyph(GradualIntervalConfigGlyph gradualIntervalConfigGlyph, PlotGlyph plot) {
		double[] doubles = VanChartAttrHelper.getScatterMinAndMaxValue((VanChartScatterPlotGlyph) plot, DEFAULTMIN, DEFAULTMAX);

		double min = doubles[0];
		double max = doubles[1];

		double roundMin = VanChartAttrHelper.roundValue(min, false);
		double roundMax = VanChartAttrHelper.roundValue(max, true);

		if (getMinAndMaxValue().isCustomMin()) {
			gradualIntervalConfigGlyph.setMin(getMinAndMaxValue().getMinNum());
		} else {
			// A positive rounded min is replaced by 0, so an automatic range never starts above
			// zero. For data from 12 to 87, the min becomes 0 while the max stays the rounded 87.
			gradualIntervalConfigGlyph.setMin(roundMin > 0 ? DEFAULTMIN : roundMin);
		}
		if (getMinAndMaxValue().isCustomMax()) {
			gradualIntervalConfigGlyph.setMax(getMinAndMaxValue().getMaxNum());
		} else {
			gradualIntervalConfigGlyph.setMax(roundMax);
		}
	}

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("GradualIntervalConfig");
        // subColor is stored as its packed RGB int, and readXML reads it back as a colour.
        writer.startTAG("IntervalConfigAttr").attr("subColor", getSubColor().getRGB()).attr("divStage", getDivStage()).end();

        writeValueRangeXML(writer);
        writeColorDistXML(writer);
        
        writer.end();
    }
    
    private void writeValueRangeXML(XMLPrintWriter writer) {
    	writer.startTAG("ValueRange");
        // A bound's formula is written only when its custom flag is set, so a non-custom bound
        // reads back with the formula it had before reading.
        writer.attr("IsCustomMin", getMinAndMaxValue().isCustomMin());
        if (getMinAndMaxValue().isCustomMin()) {
        	 writer.attr("minValue", getMinAndMaxValue().getMinValue().toString());
        }
        writer.attr("IsCustomMax", getMinAndMaxValue().isCustomMax());
        if (getMinAndMaxValue().isCustomMax()) {
        	 writer.attr("maxValue", getMinAndMaxValue().getMaxValue().toString());
        }
        writer.end();
	}

	private void writeColorDistXML(XMLPrintWriter writer) {
		writer.startTAG("ColorDistList");
		for (GradualColorDist dist : getGradualColorDistList()) {
			writer.startTAG("ColorDist").attr("color", dist.getColor().getRGB()).attr("dist", dist.getPosition()).end();
		}
		writer.end();
	}

	@Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("IntervalConfigAttr".equals(tagName)) {
                setSubColor(reader.getAttrAsColor("subColor", null));
                setDivStage(reader.getAttrAsDouble("divStage", 2));
            }
            if ("ValueRange".equals(tagName)) {
            	String stringValue = "";
            	getMinAndMaxValue().setCustomMin(reader.getAttrAsBoolean("IsCustomMin", false));
                // When the attribute is absent, the existing formula (the default "0") is kept.
                if ((stringValue = reader.getAttrAsString("minValue", null)) != null) {
                	getMinAndMaxValue().setMinValue(new Formula(stringValue));
                }
                getMinAndMaxValue().setCustomMax(reader.getAttrAsBoolean("IsCustomMax", false));
                if ((stringValue = reader.getAttrAsString("maxValue", null)) != null) {
                	getMinAndMaxValue().setMaxValue(new Formula(stringValue));
                }
            }
            if ("ColorDistList".equals(tagName)) {
            	// The constructor has already filled default stops; clearing them keeps the saved
            	// stops from being appended after the defaults.
            	getGradualColorDistList().clear();
            	reader.readXMLObject(new XMLReadable() {
					
					@Override
					public void readXML(XMLableReader reader) {
						readColorDistXML(reader);
					}
				});
            }
            
        }
    }
    
    private void readColorDistXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tagName = reader.getTagName();
			if ("ColorDist".equals(tagName)) {
				// A ColorDist missing its attributes becomes white at position 0.
				Color color = reader.getAttrAsColor("color", Color.WHITE);
				float dist = reader.getAttrAsFloat("dist", 0f);
				getGradualColorDistList().add(new GradualColorDist(dist, color));
			}
		}
	}

	@Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the list and the range object, so both are replaced below. Each stop
        // is cloned into a fresh list and the range is cloned, so editing the copy leaves this
        // config unchanged.
        GradualIntervalConfig config = (GradualIntervalConfig) super.clone();
        config.setSubColor(getSubColor());
        
        config.gradualColorDistList = new ArrayList<GradualColorDist>();
        config.gradualColorDistList.clear();
        if (!this.gradualColorDistList.isEmpty()) {
        	for (int i = 0; i < gradualColorDistList.size(); i++) {
        		GradualColorDist dist = gradualColorDistList.get(i);
        		config.gradualColorDistList.add((GradualColorDist) dist.clone());
        	}
        }
        config.setDivStage(getDivStage());
        config.setMinAndMaxValue((MinAndMaxValue)getMinAndMaxValue().clone());
        return config;
    }

    /**
     * Two configs are equal when the stage count, base colour, stop list and value range all match
     * through ComparatorUtils.
     */
    public boolean equals(Object o) {
        return o instanceof GradualIntervalConfig
                && ((GradualIntervalConfig) o).getDivStage() == getDivStage()
                && ComparatorUtils.equals(((GradualIntervalConfig) o).getSubColor(), getSubColor())
                && ComparatorUtils.equals(((GradualIntervalConfig) o).getGradualColorDistList(), getGradualColorDistList())
                && ComparatorUtils.equals(((GradualIntervalConfig) o).getMinAndMaxValue(), getMinAndMaxValue());

    }

    /**
     * The null check is there because setMinAndMaxValue can store null.
     */
    public void dealFormula(Calculator calculator) {
        if(minAndMaxValue != null) {
            minAndMaxValue.dealFormula(calculator);
        }
    }

    public void buidExecuteSequenceList(List tempSequenceList, Calculator calculator) {
        if(minAndMaxValue != null) {
            minAndMaxValue.buidExecuteSequenceList(tempSequenceList, calculator);
        }
    }

    public void modFormulaString(MOD_COLUMN_ROW mod) {
        if(minAndMaxValue != null) {
            minAndMaxValue.modFormulaString(mod);
        }
    }
}
