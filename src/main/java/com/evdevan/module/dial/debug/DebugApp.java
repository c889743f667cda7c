package com.evdevan.module.dial.debug;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp {
    @Override
    public void onCreate() {
        // Base app setup runs first, then the router is initialised with debug off.
        super.onCreate();
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
