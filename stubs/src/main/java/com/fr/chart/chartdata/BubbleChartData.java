/* Stand-in for the host's BubbleChartData class (the report platform cannot be had here). */
package com.fr.chart.chartdata;

import com.fr.general.GeneralUtils;

/**
 * x/y/size data by series (item): x[item][point], y[item][point], size[item][point].
 */
public class BubbleChartData extends TopChartData {
    private final Object[] items;
    private final Object[][] x;
    private final Object[][] y;
    private final Object[][] size;

    public BubbleChartData(Object[] items, Object[][] x, Object[][] y, Object[][] size) {
        this.items = items;
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public int getItemCount() {
        return items.length;
    }

    public Object[] getItems() {
        return items;
    }

    /** x as given; null when missing. */
    public Object getX(int item, int index) {
        return cell(x, item, index);
    }

    public Number getY(int item, int index) {
        return GeneralUtils.objectToNumber(cell(y, item, index));
    }

    public Number getSize(int item, int index) {
        return GeneralUtils.objectToNumber(cell(size, item, index));
    }

    /** The longest x row. */
    @Override
    public int getCategoryLabelCount() {
        int count = 0;
        for (Object[] row : x) {
            count = Math.max(count, row == null ? 0 : row.length);
        }
        return count;
    }

    @Override
    public Object getCategoryPresentLabel(int index) {
        return cell(x, 0, index);
    }

    private static Object cell(Object[][] data, int item, int index) {
        Object[] row = data != null && item < data.length ? data[item] : null;
        return row == null || index >= row.length ? null : row[index];
    }
}
