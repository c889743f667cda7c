package com.evdevan.module.report.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // Router options are set before init, after the base app starts.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }

}
