package com.evdevan.headset.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class DebugApp extends MyBaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // TheRouter is configured and started only after the base app's onCreate.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }

    @Override
    protected void init() {
        super.init();
    }
}
