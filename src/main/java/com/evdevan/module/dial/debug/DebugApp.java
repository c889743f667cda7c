/*
 * Application class for running the dial module on its own: after the base app starts, it
 * initializes TheRouter with debug mode off and skips the watch update check.
 */
package com.evdevan.module.dial.debug;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;

public class DebugApp extends MyBaseApp {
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
