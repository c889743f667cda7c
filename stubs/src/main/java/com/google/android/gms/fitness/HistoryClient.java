// Stand-in for Google Fit's HistoryClient: no Fit account is connected here, so every insert fails.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {

    public Task<Void> insertData(DataSet dataSet) {
        return Tasks.forException(new IllegalStateException("Google Fit is not connected"));
    }
}
