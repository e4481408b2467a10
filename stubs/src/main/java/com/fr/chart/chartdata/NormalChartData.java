/* Stand-in for the host's NormalChartData class (the report platform cannot be had here). */
package com.fr.chart.chartdata;

import com.fr.general.GeneralUtils;

/**
 * Category × series data: values[series][category].
 */
public class NormalChartData extends TopChartData {
    private final Object[] categories;
    private final Object[] series;
    private final Object[][] values;

    public NormalChartData(Object[] categories, Object[] series, Object[][] values) {
        this.categories = categories;
        this.series = series;
        this.values = values;
    }

    public int getSeriesCount() {
        return series.length;
    }

    public Object getSeriesPresentLabel(int index) {
        return series[index];
    }

    @Override
    public Object getCategoryPresentLabel(int index) {
        return categories[index];
    }

    @Override
    public int getCategoryLabelCount() {
        return categories.length;
    }

    /** The value as a Number (text parsed); null when missing or not a number. */
    public Object getValueAt(int seriesIndex, int categoryIndex) {
        Object[] row = seriesIndex < values.length ? values[seriesIndex] : null;
        return row == null || categoryIndex >= row.length ? null : GeneralUtils.objectToNumber(row[categoryIndex]);
    }
}
