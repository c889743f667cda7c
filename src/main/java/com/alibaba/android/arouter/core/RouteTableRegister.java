// Stands in for ARouter's register plug-in (arouter-register), which wrote these registrations into LogisticsCenter.
package com.alibaba.android.arouter.core;

import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Registers the route tables of com.alibaba.android.arouter.routes. Call it before ARouter.init:
 * init finds tables only by scanning dex files, which finds none on the JVM.
 */
public class RouteTableRegister {

    private static final String[] TABLES = {
            "Root$$arouterapi", "Providers$$arouterapi",
            "Root$$modulesportTrain", "Providers$$modulesportTrain",
            "Root$$modulethirdsync", "Providers$$modulethirdsync",
            // Groups that no Root table lists: their routes are loaded at once.
            "Group$$app", "Group$$bind", "Group$$health", "Group$$watch_setting",
    };

    /** Paths the code opens with ARouter that no table holds, then the activity each opens. */
    private static final String[] ROUTES = {
            "/account/login", "com.evdevan.module.account.ui.login.LoginActivity",
            "/account/safe", "com.evdevan.module.account.ui.User.SafeActivity",
            "/account/user_name_guide", "com.evdevan.module.account.ui.guide.UserNameGuideAc",
            "/antiBreakConnect/home", "com.evdevan.antibreak.connect.ui.AppKeepAliveAc",
            "/meSecond/about", "com.evdevan.module.mesecond.ui.about.AppAboutActivity",
            "/meSecond/set_nick_name", "com.evdevan.module.mesecond.ui.info.SetNickNameActivity",
            "/meSecond/user_info", "com.evdevan.module.mesecond.ui.info.UserInfoActivity",
            "/menstrual/init", "com.evdevan.module.menstrual.ui.MenstrualInitActivity",
            "/notice/home", "com.evdevan.module.notice.ui.DeviceMessageActivity",
            "/ota/main", "com.evdevan.module.ota.ui.activity.DeviceUpdateActivity",
            "/report/feedback_edit", "com.evdevan.module.report.ui.feedback.EditHelpActivity",
            "/sport/record", "com.evdevan.module.sport.record.MotionRecordActivity",
    };

    public static void register() {
        for (String table : TABLES) {
            try {
                Object t = Class.forName("com.alibaba.android.arouter.routes.ARouter$$" + table).getConstructor().newInstance();
                if (t instanceof IRouteRoot) ((IRouteRoot) t).loadInto(Warehouse.groupsIndex);
                else if (t instanceof IProviderGroup) ((IProviderGroup) t).loadInto(Warehouse.providersIndex);
                else ((IRouteGroup) t).loadInto(Warehouse.routes);
            } catch (Exception | LinkageError e) {
                Log.e("ARouter::", "register route table failed: " + table, e);
            }
        }
        for (int i = 0; i < ROUTES.length; i += 2) add(RouteType.ACTIVITY, ROUTES[i], ROUTES[i + 1]);
        // The one service the code looks up by type through ARouter (ISportIconService extends IProvider).
        RouteMeta icon = add(RouteType.PROVIDER, "/sport/icon_service", "com.evdevan.module.sport.interfaces.impl.ISportIconServiceImpl");
        if (icon != null) Warehouse.providersIndex.put("com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService", icon);
    }

    private static RouteMeta add(RouteType type, String path, String className) {
        try {
            RouteMeta meta = RouteMeta.build(type, Class.forName(className), path, path.substring(1, path.indexOf('/', 1)), null, -1, Integer.MIN_VALUE);
            Warehouse.routes.put(path, meta);
            return meta;
        } catch (ClassNotFoundException | LinkageError e) {
            Log.e("ARouter::", "register route failed: " + path, e);
            return null;
        }
    }
}
