/*
 * Application class for the module's debug build: after the base app's setup it initialises
 * TheRouter with debug mode off, and it turns the inherited watch update check into a no-op.
 */
package com.evdevan.module.account.debug.app;

import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;

/**
 * module启动类，在这个类里进行module的初始化
 */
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
