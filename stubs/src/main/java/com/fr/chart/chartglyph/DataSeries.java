/* Stand-in for the host's DataSeries class (the report platform cannot be had here). */
package com.fr.chart.chartglyph;

import com.fr.chart.base.ChartConstants;
import com.fr.data.condition.CommonCondition;
import com.fr.stable.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A named series of data points.
 */
public class DataSeries {
    private String seriesName;
    private final List<DataPoint> dataPoints = new ArrayList<DataPoint>();

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void addDataPoint(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public int getDataPointCount() {
        return dataPoints.size();
    }

    public DataPoint getDataPoint(int index) {
        return dataPoints.get(index);
    }

    /** What a condition on this series compares: the series name for the series-name columns, else null. */
    public Object toResult(CommonCondition condition) {
        String column = condition.getColumnName();
        return ChartConstants.SERIES_NAME.equals(column) || ArrayUtils.contains(ChartConstants.SERIES_NAME_KEYS, column)
                ? seriesName : null;
    }
}
