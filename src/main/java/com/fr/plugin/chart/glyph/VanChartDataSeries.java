/*
 * Holds the condition attributes of one series (bubble, marker, colour, line) next to its
 * zero-based index. toResult adds the series index as a column that conditions can test.
 */
package com.fr.plugin.chart.glyph;

import com.fr.chart.base.AttrBackground;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.data.condition.CommonCondition;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.stable.ArrayUtils;

/**
 * A series of the plug-in's charts with the attributes its custom conditions give it.
 */
public class VanChartDataSeries extends DataSeries {

    /**
     * Zero-based and fixed at construction. Conditions see it plus one.
     */
    private int seriesIndex;
    private VanChartAttrBubble attrBubble;
    private VanChartAttrMarker marker;
    private AttrBackground color;
    private VanChartAttrLine attrLine;

    public VanChartDataSeries(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public VanChartAttrBubble getAttrBubble() {
        return attrBubble;
    }

    public void setAttrBubble(VanChartAttrBubble attrBubble) {
        this.attrBubble = attrBubble;
    }

    public VanChartAttrMarker getMarker() {
        return marker;
    }

    public void setMarker(VanChartAttrMarker marker) {
        this.marker = marker;
    }

    public AttrBackground getColor() {
        return color;
    }

    public void setColor(AttrBackground color) {
        this.color = color;
    }

    public VanChartAttrLine getAttrLine() {
        return attrLine;
    }

    public void setAttrLine(VanChartAttrLine attrLine) {
        this.attrLine = attrLine;
    }

    /**
     * A series answers conditions on its index (1-based) as well as on its name.
     */
    @Override
    public Object toResult(CommonCondition condition) {
        String columnName = condition.getColumnName();
        // A condition on the series-index column or any of its keys gets the index plus one. For
        // example, the first series (index 0) answers 1.
        if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_INDEX) || ArrayUtils.contains(ChartConstants.SERIES_INDEX_KEYS, columnName)) {
            return seriesIndex + 1;
        }
        // Every other column is answered by DataSeries.
        return super.toResult(condition);
    }
}
