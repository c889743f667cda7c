// Stand-in for Google Fit's ConfigClient: no Fit account is connected here, so there is nothing to disable and the call fails.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {

    public Task<Void> disableFit() {
        return Tasks.forException(new IllegalStateException("Google Fit is not connected"));
    }
}
