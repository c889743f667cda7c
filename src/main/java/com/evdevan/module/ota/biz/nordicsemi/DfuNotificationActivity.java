/*
 * Finishes itself right after creation, but if it was launched as the root of its task, it first
 * routes to "/app/main" so the app's main page appears.
 */
package com.evdevan.module.ota.biz.nordicsemi;

import android.app.Activity;
import android.os.Bundle;

import com.therouter.TheRouter;

public class DfuNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            TheRouter.build("/app/main").navigation();
        }
        finish();
    }
}
