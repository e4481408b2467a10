/* Stand-in for the host's LargeDataModel class (the report platform cannot be had here). */
package com.fr.base.chart.chartdata.model;

/**
 * The large data model (mark 1): many points, no labels.
 */
public class LargeDataModel extends DataProcessor {

    @Override
    public int getMark() {
        return 1;
    }
}
