/*
 * Runs the notice module as a standalone app: after the MyBaseApp setup it initializes TheRouter
 * with debug mode off, and its watch update check does nothing.
 */
package com.evdevan.module.notice.debug.app;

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
