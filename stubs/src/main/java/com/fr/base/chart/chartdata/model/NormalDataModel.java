/* Stand-in for the host's NormalDataModel class (the report platform cannot be had here). */
package com.fr.base.chart.chartdata.model;

/**
 * The ordinary data model (mark 0).
 */
public class NormalDataModel extends DataProcessor {

    @Override
    public int getMark() {
        return 0;
    }
}
