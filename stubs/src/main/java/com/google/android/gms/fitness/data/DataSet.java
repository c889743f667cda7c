// Stand-in for Google Fit's DataSet: the data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints;

    private DataSet(Builder builder) {
        dataSource = builder.dataSource;
        dataPoints = new ArrayList<>(builder.dataPoints);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public static class Builder {
        private final DataSource dataSource;
        private final List<DataPoint> dataPoints = new ArrayList<>();

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder add(DataPoint dataPoint) {
            // Added unchecked here; Google Fit's builder throws IllegalArgumentException when the
            // point's data source is not the set's.
            dataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return new DataSet(this);
        }
    }
}
