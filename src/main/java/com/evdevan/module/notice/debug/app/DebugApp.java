package com.evdevan.module.notice.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

/**
 * Debug application that sets up TheRouter with debug mode off.
 */
public class DebugApp extends MyBaseApp {


    @Override
    public void onCreate() {
        super.onCreate();
        // Debug mode is set before init so it applies from startup.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
