/*
 * Activity that, when it is the root of its task, opens the "/app/main" route through TheRouter,
 * and always finishes itself at once.
 */
package com.evdevan.module.dial.utils.nordicsemi;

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
