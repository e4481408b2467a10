/* Stand-in for the host's Plot class (the report platform cannot be had here). */
package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLable;

import java.util.List;

/**
 * A chart's plot: its attributes (the condition collection), its legend, and the glyph it builds
 * from data. Reading and writing its XML is left to the plot type.
 */
public abstract class Plot implements XMLable {
    private ConditionCollection conditionCollection = new ConditionCollection();

    public ConditionCollection getConditionCollection() {
        return conditionCollection;
    }

    public void setConditionCollection(ConditionCollection conditionCollection) {
        this.conditionCollection = conditionCollection;
    }

    public abstract PlotGlyph createPlotGlyph(ChartData chartData);

    public abstract Legend getLegend();

    public abstract ChartData defaultChartData();

    /** Evaluates the plot's formulas; none here. */
    public void dealFormula(Calculator calculator) {
    }

    /** Adds the plot's formulas to the execution sequence; none here. */
    public void buidExecuteSequenceList(List sequence, Calculator calculator) {
    }

    /** Shifts the cell references in the plot's formulas; none here. */
    public void modFormulaString(MOD_COLUMN_ROW mod) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Plot clone = (Plot) super.clone();
        if (conditionCollection != null) {
            clone.conditionCollection = (ConditionCollection) conditionCollection.clone();
        }
        return clone;
    }

    /** Same class and equal condition collections. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && ComparatorUtils.equals(((Plot) o).conditionCollection, conditionCollection);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
