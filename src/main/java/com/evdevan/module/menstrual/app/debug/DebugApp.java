/*
 * Starts TheRouter with debug mode off when this application is created.
 */
package com.evdevan.module.menstrual.app.debug;

import android.app.Application;

import com.therouter.TheRouter;

public class DebugApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
