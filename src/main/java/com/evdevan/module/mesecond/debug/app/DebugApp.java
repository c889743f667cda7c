package com.evdevan.module.mesecond.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp{
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so routing starts with debug mode off.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }
}
