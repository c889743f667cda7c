/*
 * Application class that runs the base app's startup, then initializes TheRouter with debug mode
 * off and overrides the watch update check with an empty one.
 */
package com.evdevan.module.mesecond.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;

public class DebugApp extends MyBaseApp{
    @Override
    public void onCreate() {
        super.onCreate();
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }

    @Override
    protected void checkWatchUpdate(DeviceInfoModel deviceInfo) {
        // The module's debug app offers no watch firmware update.
    }
}
