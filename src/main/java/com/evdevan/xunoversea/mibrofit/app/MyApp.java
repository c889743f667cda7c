/*
 * Sets up the app process at start (routers, the object database, configs, both language tables,
 * activity tracking, the HTTP clients) and reacts to app-wide events afterwards. The activity
 * lifecycle callbacks keep the started-activity count and the front activity, and the dialogs and
 * the update screen opened here use that activity. EventBus handlers cover three events: a search
 * result, which can open a Bluetooth-restart prompt; Bluetooth on/off changes, which drive the
 * waitBluetoothSwitch state; and device info, which starts the firmware and running-mode checks
 * five seconds later. initApp runs the analytics, map and crash-log setup, and init calls it only
 * once privacy is agreed.
 */
package com.evdevan.xunoversea.mibrofit.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.dylanc.loadingstateview.LoadingStateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evdevan.model_network.HttpEngine;
import com.evdevan.xunoversea.mibrofit.base.delegate.EmptyViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ErrorViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.LoadingViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunSdCardLog;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.module.ota.manager.OtaCheckManager;
import com.alibaba.android.arouter.core.RouteTableRegister;
import com.alibaba.android.arouter.launcher.ARouter;
import com.therouter.TheRouter;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.MyObjectBox;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.interceptor.MyHttpInterceptor;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.view.ads.XunAdsUtils;
import com.evdevan.xunoversea.mibrofit.view.device.update.DeviceUpdateActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.UpBleDeviceDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import leo.work.support.Base.Application.ApplicationInfo;
import leo.work.support.Base.Application.BaseApplication;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Thread.ThreadSupport;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends MyBaseApp {

    /**
     * Each step here is wrapped in one try block, so an exception in any call stops the later
     * steps and is only printed. The crash handler below is installed only when the log-record
     * preference is true.
     */
    public void initApp() {
        try {
            UMConfigure.setLogEnabled(false);
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY","XUN");
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "XUN", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // the AMap SDKs refuse to work until the privacy agreement is shown and agreed
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);

            // The same preference is read again on the next line and passed to the SD-card log, so
            // that value is always true at that point.
            boolean isAppLogRecord = PreferencesUtils.getBoolean(MyApp.this, "sp_key_app_log_record", false);
            if(isAppLogRecord){
                XunSdCardLog.getInstance().setLogBaseFile(PreferencesUtils.getBoolean(MyApp.this, "sp_key_app_log_record", false),AppPath.getAppLogCache());
                // The previous default handler is passed in, so the crash report is logged first
                // and the exception then still reaches the handler that was there before.
                Thread.setDefaultUncaughtExceptionHandler(new XunUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ApplicationInfo setInfo() {
        return new ApplicationInfo(Get.getAppName(), Get.getPackageName(), "bhbvhj");
    }
    public static final String TAG = "MyApp";
    /**
     * When true, restoreDeviceService returns at once without starting the service.
     */
    public static boolean isDeviceServiceAlive = false;
    public static boolean iSBinding = false;
    /**
     * Built in init before the DAO inits and the language loads run; getBoxStore returns null
     * before that.
     */
    public static BoxStore boxStore;
    public static int dataIntervalTime;
    public static boolean isShowCustomizeDialActivity = false;
    /**
     * Holds the MACs for which check got an update from the server; entries are only added in this
     * class, so a watch keeps its red point for the rest of the process.
     */
    private static final java.util.Set<String> upDataMacs = new java.util.HashSet<>();

    /** Whether the last firmware check found an update for this watch (the red point of the OTA item). */
    public static boolean hasUpData(String mac) {
        return upDataMacs.contains(mac);
    }

    /**
     * Set on every activity start and cleared when that same activity is destroyed, so it can be
     * null between those events; dialogs and the update screen are opened on it.
     */
    private Activity mFrontDeskActivity;

    @Override
    protected void init() {
        XunLogUtil.e(TAG, "init");
        // The base application's own init runs first, before the routers and the database are set
        // up here.
        super.init();
        TheRouter.init(this);
        RouteTableRegister.register();
        ARouter.init(this);

        // The store is named "mibrofit", so the same database file is opened on every start.
        boxStore = MyObjectBox.builder()
                .androidContext(this)
                .name("mibrofit")
                .build();

        AppConfigDao.init();
        DeviceFeaturesDao.init();
        // The current screens read their texts from the base language table, the older screens from the older one;
        // the start fills both (again only when the language or the table's version changed). Both loads keep the
        // language in the same preferences and clear them as they start, so the base table is checked first.
        new com.evdevan.xunoversea.mibrofit.base.app.LanguageBiz().checkLanguageByLocal(false, new com.evdevan.xunoversea.mibrofit.base.app.LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onStartInit() {
            }

            @Override
            public void onStartDownload() {
            }
        });
        // This is the app package's LanguageBiz, not the base one above; it is the older table's
        // load, and it logs when it starts reading and when it is ready.
        new LanguageBiz().initLanguage(false, new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onStartInit() {
                XunLogUtil.e(TAG, "language: reading");
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, "language: ready");
            }
        });

        AppConfigUtils.loadAssets(this);
        // Registering here in init means activity counting starts before any activity of the
        // process is started.
        initBackgroundCallBack();

        // The "Is_Phone_State" flag is reset to false on every process start.
        PreferencesUtils.putBoolean(getContext(),"Is_Phone_State",false);

        // Without an agreed privacy config, analytics, map privacy settings and crash logging stay
        // off until initApp is called from elsewhere.
        if(AppConfigDao.getConfig().isAgreePrivacy()){
            initApp();
        }

        // Registers the loading, error and empty views once for every LoadingStateView in the app.
        LoadingStateView.setViewDelegatePool(initializer -> { initializer
                .register(new LoadingViewDelegate(), new ErrorViewDelegate(), new EmptyViewDelegate()); });
        initHttpRequest();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageBiz languageBiz = new LanguageBiz();
        LanguageBiz.OnLanguageBizCallBack callBack = new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
                XunLogUtil.e(TAG,"开始下载");
            }
            @Override
            public void onStartInit() {
                XunLogUtil.e(TAG,"开始初始化");
            }

            @Override
            public void onFail() {
                XunLogUtil.e(TAG,"切换失败");
            }
            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG,"切换成功");
              // On success the process is killed unless the top activity's name contains
              // "LauncherActivity", so the next start loads the texts fresh in the new language.
              if (!SystemUtils.getTopActivity(getContext()).contains("LauncherActivity")){
                  System.exit(0);
              }
            }
        };
        // As at the start, the base table first; the older one then (forced: the base load has stored the new
        // language already), and the process ends once both are in the new language.
        new com.evdevan.xunoversea.mibrofit.base.app.LanguageBiz().checkLanguageByLocal(false, new com.evdevan.xunoversea.mibrofit.base.app.LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onSuccess() {
                // The older table loads only after the base one succeeds; if the base load fails,
                // the older table is left as it was and the process is not ended.
                languageBiz.checkLanguageByLocal(true, callBack);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onStartInit() {
            }

            @Override
            public void onStartDownload() {
            }
        });
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent bleSearchResultEvent) {
        // Only the "没有设备" result is handled; every other type is ignored.
        switch (bleSearchResultEvent.getType()) {
            case "没有设备":
                showCommonTipDialog();
                break;
        }
    }

    private CommonTipDialog commonTipDialog;
    private boolean closeBTDialog;
    public void showCommonTipDialog() {
        // No prompt while a Bluetooth restart is in progress (state 1 or 2), nor after the user
        // has declined once, since nothing in this class sets closeBTDialog back to false.
        if (waitBluetoothSwitch != 0) return;
        if (closeBTDialog) return;
        if (mFrontDeskActivity == null) return;
        // An open prompt is dismissed before a new one is made, so at most one is shown at a time.
        if (commonTipDialog != null) commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(mFrontDeskActivity, StringDao.getString("tip90"), new String[]{StringDao.getString("tip91"), StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                closeBTDialog = true;
            }

            @Override
            public void onSuccess() {
                closeBluetooth();
            }
        });
        commonTipDialog.show();
    }

    // 0 - idle, 1 - waiting for Bluetooth to turn off, 2 - waiting for Bluetooth to turn on
    private int waitBluetoothSwitch = 0;
    /**
     * Starts the restart: state 1, loading shown, Bluetooth off. If no "蓝牙关闭" event arrives within
     * 2 s, the timer finds state still 1, resets it to 0 and hides the loading.
     */
    private void closeBluetooth() {
        waitBluetoothSwitch = 1;
        LoadingDialog.showLoading(mFrontDeskActivity);
        BleManager.getInstance().disableBluetooth();
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch == 1) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        }, 2 * 1000);
    }

    /**
     * Called in state 2, which onBluetoothSwitchEvent has already set. If "蓝牙开启" has not reset the
     * state within 4 s, the timer does so and hides the loading.
     */
    private void openBluetooth() {
        BleManager.getInstance().enableBluetooth();
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch == 2) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        }, 4 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bluetoothSwitchEvent) {
        switch (bluetoothSwitchEvent.getType()) {
            case "蓝牙关闭":
                // Only an "off" event during a restart is acted on. Example: the prompt is
                // accepted (state 1), the off event arrives (state 2), 500 ms later Bluetooth is
                // turned on, and the "蓝牙开启" event sets 0 and hides the loading.
                if (waitBluetoothSwitch == 1) {
                    waitBluetoothSwitch = 2;
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            openBluetooth();
                        }
                    }, 500);
                }
                break;

            case "蓝牙开启":
                // In state 0 an on event does nothing, so a timer that already fired is not
                // repeated.
                if (waitBluetoothSwitch == 2) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
                break;
        }
    }

    /**
     * Returns true only when the service is already alive; otherwise it tries to start it and
     * returns false, even when the start was skipped.
     */
    public static boolean restoreDeviceService(Context context) {
        if (isDeviceServiceAlive) return true;
        XunLogUtil.e(TAG, "重启蓝牙设备服务");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From Android 12 (S) up, a foreground service is not started while the app is in the
            // background, so no start is attempted in that case.
            if (MyApp.isRunInBackground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                XunLogUtil.e(TAG, "App位于后台，且Android版本高于Android 12，不启动Service");
            } else {
                context.startForegroundService(new Intent(context, DeviceService.class));
            }
        } else {
            context.startService(new Intent(context, DeviceService.class));
        }
        // The caller gets false here whether or not a start was issued.
        return false;
    }

    /**
     * Number of started activities.
     */
    private static int appCount = 0;

    /**
     * Whether the app is currently in the background.
     */
    private static boolean isRunInBackground = false;

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFrontDeskActivity = activity;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0) and onLeaveApp
                // runs; the next start from 0 sees the flag set and calls onBack2App.
                appCount += 1;
                if (isRunInBackground) {
                    onBack2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount -= 1;
                if (appCount == 0) {
                    onLeaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the stored one, so a newer front
                // activity is kept.
                if (mFrontDeskActivity == activity) {
                    mFrontDeskActivity = null;
                }
            }

        });
    }


    /**
     * Whether the app is currently in the background.
     *
     * @return true if no activity is started or the app has moved to the background
     */
    public static boolean isRunInBackground() {
        // A count of zero also counts as background, so this is true before the first activity
        // starts even though the flag is still false.
        return appCount == 0 || isRunInBackground;
    }

    /**
     * Called when the app returns from the background to the foreground.
     *
     * @param activity
     */
    private void onBack2App(Activity activity) {
        isRunInBackground = false;
        XunLogUtil.e(TAG, "返回前台");
        XunAdsUtils.getInstance().startAd(activity,true);
    }

    /**
     * Called when the last started activity stops and the app goes to the background.
     *
     * @param activity
     */
    private void onLeaveApp(Activity activity) {
        isRunInBackground = true;
        XunLogUtil.e(TAG, "进入后台");
    }

    /**
     * Checks firmware updates and running mode once device info arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {
        // An event without a MAC, or one that arrives while no activity is in front, is dropped,
        // and no check is run for it.
        if (deviceInfoModel == null || Is.isEmpty(deviceInfoModel.getMac())) {
            XunLogUtil.e(TAG, "检查固件版本更新:数据为空");
            return;
        }
        if (mFrontDeskActivity == null) {
            XunLogUtil.e(TAG, "mFrontDeskActivity == null");
            return;
        }

        // Both checks run 5 s later on the main thread with the same model; their running-mode
        // tests exclude each other, so at most one of them acts, and a mode that is neither 0x00
        // nor 0x01 triggers neither.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                check(deviceInfoModel);
                checkRunningMode(deviceInfoModel);
            }
        }, 5 * 1000);
    }

    @Override
    protected void checkWatchUpdate(com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel deviceInfo) {
        // Hands the check to OtaCheckManager with the current front activity, which may be null.
        OtaCheckManager.INSTANCE.check(this, mFrontDeskActivity, deviceInfo);
    }

    private void check(DeviceInfoModel deviceInfoModel) {

        // The event is ignored unless it belongs to the watch DeviceService is currently using.
        if (!DeviceService.getCurrentDeviceMac().equals(deviceInfoModel.getMac())) {
            XunLogUtil.e(TAG, "检查固件版本更新:Mac不一致");
            return;
        }
        if (deviceInfoModel.getRunning_mode() != 0x01) {
            XunLogUtil.e(TAG, "检查固件版本更新:手表不处于App模式");
            return;
        }

        // The server is asked only when the stored timestamp under this key passes CommonUtil's
        // interval check.
        boolean interval = CommonUtil.checkReqDataFromServer(this, "sp_key_ota_data_timestamp");
        if (!interval) {
            XunLogUtil.e(TAG, "检查固件版本更新:间隔不足24h");
            return;
        }

        XunLogUtil.e(TAG, "检查固件版本更新:开始");
        new DeviceNet().getDeviceUpdate(DeviceService.getCurrentDeviceName(),
                deviceInfoModel.getSn(), deviceInfoModel.getBandVersionCode(),
                deviceInfoModel.getOtaVersionCode(),
                new DeviceNet.OnGetDeviceUpdataCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        XunLogUtil.e(TAG, "检查固件版本更新:    code = " + code + "    msg = " + msg);
                        // The timestamp is stored on failure too, so a failed request is also not
                        // retried until the interval passes again.
                        PreferencesUtils.putLong(MyApp.this, "sp_key_ota_data_timestamp", System.currentTimeMillis());
                    }

                    @Override
                    public void onSuccess(DeviceUpdateModel deviceUpdateModel) {
                        XunLogUtil.e(TAG, "检查固件版本更新:去升级");
                        upDataMacs.add(deviceInfoModel.getMac());
                        PreferencesUtils.putLong(MyApp.this, "sp_key_ota_data_timestamp", System.currentTimeMillis());
                        // No dialog when the update screen is already on top; the MAC is still
                        // marked in upDataMacs.
                        if (!SystemUtils.getTopActivity(MyApp.this).contains("DeviceUpdateActivity")) {
                            UpBleDeviceDialog.showUpBleDeviceDialog(mFrontDeskActivity, deviceInfoModel.getMac(), deviceUpdateModel);
                        }
                    }
                });
    }

    private void checkRunningMode(DeviceInfoModel deviceInfoModel) {
        if (!DeviceService.getCurrentDeviceMac().equals(deviceInfoModel.getMac())) {
            XunLogUtil.e(TAG, "检查固件版本更新:Mac不一致");
            return;
        }
        // Mode 0x00 sends the user to the update screen; in mode 0x01, check handles it instead.
        if (deviceInfoModel.getRunning_mode() != 0x00) {
            XunLogUtil.e(TAG, "检查固件版本更新:手表处于App模式");
            return;
        }
        // The local class name is tested so the update screen is not opened a second time on top
        // of itself.
        if (mFrontDeskActivity != null && !mFrontDeskActivity.getLocalClassName().contains("DeviceUpdateActivity")) {
            DeviceUpdateActivity.open(mFrontDeskActivity, deviceInfoModel.getMac(), 1);
        }
    }


    /**
     * Sets up two clients: HttpEngine with the service URL and an interceptor list, and
     * OkHttpUtils with its own client using 10 s connect and read timeouts. Each gets its own
     * logging interceptor, and any exception is only printed.
     */
    public static void initHttpRequest() {
        try {
            ArrayList<Interceptor> intercepts = new ArrayList<>();
            intercepts.add(new MyHttpInterceptor("HttpLogger"));

            HttpEngine.getEngineInstance().init(AppInfo.getServiceUrl(), BaseApplication.getApplication(), intercepts);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new MyHttpInterceptor("HttpLogger"))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
