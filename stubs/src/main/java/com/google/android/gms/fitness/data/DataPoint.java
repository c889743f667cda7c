// Stand-in for Google Fit's DataPoint: field values over a time interval of one data source.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final DataSource dataSource;
    private final Map<Field, Number> values;
    private final long startNanos;
    private final long endNanos;

    private DataPoint(Builder builder) {
        dataSource = builder.dataSource;
        values = new HashMap<>(builder.values);
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public static class Builder {
        private final DataSource dataSource;
        private final Map<Field, Number> values = new HashMap<>();
        private long startNanos;
        private long endNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setField(Field field, int value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startNanos = unit.toNanos(startTime);
            endNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
