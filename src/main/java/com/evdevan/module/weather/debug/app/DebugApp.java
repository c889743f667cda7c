package com.evdevan.module.weather.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        // Router debug mode is turned off before init is called.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
