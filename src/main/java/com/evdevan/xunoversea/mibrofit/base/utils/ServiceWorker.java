/*
 * WorkManager worker that starts the app's device service and reports success.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class ServiceWorker extends Worker {

    private static final String TAG = "ServiceWorker";

    public ServiceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        ((MyBaseApp) getApplicationContext()).startDeviceService();
        return Result.success();
    }
}
