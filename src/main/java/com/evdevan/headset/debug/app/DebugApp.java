/*
 * Application class for the headset debug build: it sets up the router on start and turns off the
 * watch update check of its base class.
 */
package com.evdevan.headset.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;

public class DebugApp extends MyBaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // The router's debug flag is set to false before init runs.
        TheRouter.setDebug(false);
        TheRouter.init(this);
    }

    @Override
    protected void init() {
        // Adds nothing to the base initialization.
        super.init();
    }

    @Override
    protected void checkWatchUpdate(DeviceInfoModel deviceInfo) {
        // The headset debug app offers no watch firmware update.
    }
}
