/*
 * Holds a lower and an upper bound as formulas, each with a flag telling whether the user set that
 * bound. getMinNum and getMaxNum turn the formulas into doubles, falling back to 0 and 100.
 * dealFormula, buidExecuteSequenceList and modFormulaString pass each non-null formula to the
 * calculator or the MOD_COLUMN_ROW rewriter. clone copies both formulas, and equals compares both
 * flags and both formulas.
 */
package com.fr.plugin.chart.range;

import com.fr.base.Formula;
import com.fr.base.Utils;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.DateUtils;
import com.fr.general.GeneralUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.script.Calculator;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class MinAndMaxValue implements Cloneable, Serializable {
    /**
     * Either formula may be null for the formula hooks, which skip a null one; clone calls clone
     * on both, so they must be non-null there.
     */
    private Formula minValue, maxValue;
	private static final int DEFAULT_MAX = 100;

    /**
     * The formulas are kept even while a flag is false; callers read the flag to decide whether
     * the formula counts.
     */
    private boolean isCustomMin = false;
    private boolean isCustomMax = false;


    public MinAndMaxValue(Formula minValue  ,  Formula maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public Formula getMinValue() {
        return minValue;
    }

    public void setMinValue(Formula minValue) {
        this.minValue = minValue;
    }

    public Formula getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Formula maxValue) {
        this.maxValue = maxValue;
    }


    public boolean isCustomMin() {
        return isCustomMin;
    }

    public void setCustomMin(boolean customMin) {
        isCustomMin = customMin;
    }

    public boolean isCustomMax() {
        return isCustomMax;
    }

    public void setCustomMax(boolean customMax) {
        isCustomMax = customMax;
    }

    public double getMaxNum() {
    	// When formula2Number yields null, 100 is returned; getMinNum falls back to 0 in the same
    	// way.
    	Number number = ChartBaseUtils.formula2Number(maxValue);
    	return number != null ? number.doubleValue() : DEFAULT_MAX;
    }

    public double getMinNum() {
    	Number number = ChartBaseUtils.formula2Number(minValue);
    	return number != null ? number.doubleValue() : 0;
    }
    
    /**
     * The value is first tried as a numeric string, then as a Date (its epoch milliseconds).
     * Failing both, it is tried as date text after removing every "=" and double-quote character,
     * and the result goes through ChartBaseUtils.date2Int. A null value or text that parses as
     * neither gives 0.
     */
    private double dealStringOrDate2Value(Object value) {
		double tempResult = 0;
		if (value != null) {
			Number number = Utils.string2Number(Utils.objectToString(value));
			if (number != null) {
				tempResult = number.doubleValue();
			} else if (value instanceof Date) {
				tempResult = ((Date) value).getTime();
			} else {
				String replaceStr = Pattern.compile("=").matcher(
						Utils.objectToString(value)).replaceAll("");
				replaceStr = Pattern.compile("\"").matcher(replaceStr)
						.replaceAll("");
				Date temDate = DateUtils.string2Date(replaceStr, true);
				if (temDate != null) {
					tempResult = ChartBaseUtils.date2Int(temDate, 6);
				}
			}
		}
		return tempResult;
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies the flags; the formulas are cloned so that editing the copy's
        // formulas leaves this object unchanged.
        MinAndMaxValue cloned  = (MinAndMaxValue) super.clone();
        cloned.setCustomMin(isCustomMin());
        cloned.setCustomMax(isCustomMax());
        cloned.setMinValue((Formula) getMinValue().clone());
        cloned.setMaxValue((Formula) getMaxValue().clone());
        return cloned;
    }

    public boolean equals(Object obj) {
        // Both flags must match, and both formulas must be equal through ComparatorUtils, which is
        // also used to compare null formulas.
        return obj instanceof MinAndMaxValue
                   && ((MinAndMaxValue) obj).isCustomMin() == isCustomMin()
                   && ((MinAndMaxValue) obj).isCustomMax() == isCustomMax()
                   && ComparatorUtils.equals(((MinAndMaxValue) obj).getMinValue(), getMinValue())
                   && ComparatorUtils.equals(((MinAndMaxValue) obj).getMaxValue(), getMaxValue());

    }

    public void dealFormula(Calculator calculator) {
        if(minValue != null) {
            Utils.dealFormulaValue(minValue, calculator);
        }

        if(maxValue != null) {
            Utils.dealFormulaValue(maxValue, calculator);
        }

    }

    public void buidExecuteSequenceList(List tempSequenceList, Calculator calculator) {
        if(minValue != null) {
            GeneralUtils.dealBuidExecuteSequence(minValue, tempSequenceList, calculator);
        }

        if(maxValue != null) {
            GeneralUtils.dealBuidExecuteSequence(maxValue, tempSequenceList, calculator);
        }
    }

    public void modFormulaString(MOD_COLUMN_ROW mod) {
        if(minValue != null) {
            mod.mod_object(minValue);
        }
        if(maxValue != null) {
            mod.mod_object(maxValue);
        }
    }
}
