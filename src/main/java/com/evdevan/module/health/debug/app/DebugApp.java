package com.evdevan.module.health.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp {
    @Override
    public void onCreate() {
        // Base app setup runs first; the debug flag is set before router init.
        super.onCreate();
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
