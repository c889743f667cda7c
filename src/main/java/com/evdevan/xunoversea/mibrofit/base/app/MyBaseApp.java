/*
 * Sets up the app process: the BLE library, the ObjectBox store, config DAOs, HTTP clients and
 * loading-state views, with statistics and file logging only after privacy consent. The app object
 * subscribes to EventBus, answers BLE requests when the device service is not alive, restarts that
 * service, and waits five seconds before asking the subclass to check a watch update. A dialog can
 * power-cycle Bluetooth, tracked by waitBluetoothSwitch: 0 idle, 1 waiting for off, 2 waiting for
 * on. The Bluetooth switch events advance that state, and timers clear it when an event never
 * comes.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dylanc.loadingstateview.LoadingStateView;
import com.evdevan.model_network.HttpEngine;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.delegate.EmptyViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ErrorViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.LoadingViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.MyObjectBox;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.receiver.MainFctReceiver;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.RxJavaErrorManager;
import com.evdevan.xunoversea.mibrofit.base.utils.ServiceWorker;
import com.evdevan.xunoversea.mibrofit.base.utils.interceptor.MyHttpInterceptor;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunSdCardLog;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import leo.work.support.Base.Application.BaseApplication;
import leo.work.support.Support.Thread.ThreadSupport;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply checkWatchUpdate, the only abstract member.
 */
public abstract class MyBaseApp extends BaseApplication {
    public static final String TAG = "MyBaseApp";

    public static int dataIntervalTime;
    public static boolean isPushFileIng = false;
    // Set while a common tip dialog shows, so an advert popup does not cover it.
    public static boolean isShowDialog = false;
    public static boolean isHideNotifyGuide = false;
    // The number of the last incoming call, for the SMS reply the watch asks to send.
    public static String lastIncomingNumber;
    // The watch's Bluetooth LMP version; 8 (Bluetooth 4.2) and up take the larger push window.
    public static int lmpVers;
    /**
     * Kept so a repeat call can dismiss the previous dialog before a new one is shown.
     */
    private CommonTipDialog commonTipDialog;
    /**
     * Set when the user declines the Bluetooth restart dialog; nothing here clears it, so the
     * dialog is not offered again while this instance lives.
     */
    private boolean closeBTDialog;
    /**
     * Null until init builds it; getBoxStore returns this same reference.
     */
    public static BoxStore baseBoxStore;
    @Override
    protected void init() {
        // Without this registration none of the @Subscribe methods below receives events.
        EventBus.getDefault().register(this);
        ActivityLifecycleUtils.Companion.getInstance().observeActivityLifeCycle(this);
        BleManager.getInstance().init(this);

        // Up to 3 reconnect attempts 5000 ms apart; back2App and leaveApp apply the same values
        // again.
        BleManager.getInstance().enableLog(false)
                .setReConnectCount(3, 5000);
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().setAutoConnect(false).build());
        // A connection attempt is abandoned after 30000 ms, that is 30 seconds.
        BleManager.getInstance().setConnectOverTime(30000);
        AutoConnectBleBiz.getInstance().startAutoConnect();

        // Built before the DAO init calls and the AppConfigDao.getConfig read that follow.
        baseBoxStore = MyObjectBox.builder().androidContext(this).build();

        AppConfigDao.init();
        DeviceFeaturesDao.init();
        AppConfigUtils.loadAssets(this);

        MainFctReceiver.initSyncDataMin();
        // HTTP setup below runs whether or not consent has been given.
        if(AppConfigDao.getConfig().isAgreePrivacy()){
            initApp();
        }
        initHttpRequest();

        NightModeManager.setNightMode();
        LoadingStateView.setViewDelegatePool(
                initializer -> initializer.register(
                        new LoadingViewDelegate(),new ErrorViewDelegate(),new EmptyViewDelegate()
                )
        );

        // Reset to false on every start, so the value from a previous run is not kept.
        PreferencesUtils.putBoolean(getContext(),"Is_Phone_State",false);
        RxJavaErrorManager.getInstance().setRxJavaErrorHandler();
    }

    /**
     * Returns null if called before init has built the store.
     */
    public static BoxStore getBoxStore() {
        return baseBoxStore;
    }

    /**
     * Reads the lifecycle helper, not the isRunInBackground field that back2App and leaveApp
     * assign.
     */
    public static boolean isRunInBackground() {
        return ActivityLifecycleUtils.Companion.getInstance().isRunInBackground();
    }

    public static boolean isPushFileIng() {
        return isPushFileIng;
    }

    public static void setPushFileIng(boolean pushFileIng) {
        isPushFileIng = pushFileIng;
    }


    /**
     * Any exception, from statistics or logging setup, is printed and swallowed so the caller
     * continues.
     */
    public void initApp(){
        try {
            StatManager.init(this);

            // 开启日志
            if (PreferencesUtils.getBoolean(this, "sp_key_app_log_record", false)) {
                // The flag is read again here and is known to be true, so SD-card logging is
                // switched on into the app log cache path.
                XunSdCardLog.getInstance().setLogBaseFile(PreferencesUtils.getBoolean(this,"sp_key_app_log_record", false), AppPath.getAppLogCache());
                // Wraps the current default handler, so that handler is still passed to the new
                // one.
                Thread.setDefaultUncaughtExceptionHandler(new XunUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each BleEvent; the order string chooses which reply event, if
     * any, is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent event){
        // A true result means the device service is alive and handles the request itself; false
        // means a restart was just requested, so the request is answered here.
        if(restoreDeviceService(getContext())){
            return;
        }

        switch (event.getOrder()) {
            case "Mac搜连":
            case "Mac连接":
                EventBus.getDefault().post(new BleConnectEvent(StringDao.getStringId(R.string.tip27), event.getMac()));
                break;
            case "BleDevice连接":
                // This order carries a BleDevice, so the mac comes from it rather than from
                // event.getMac.
                EventBus.getDefault().post(new BleConnectEvent(StringDao.getStringId(R.string.tip27), event.getBleDevice().getMac()));
                break;
            case "搜索蓝牙设备":
                // Every scan request that arrives while the service is down gets this result
                // event.
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent event){
        switch (event.getType()) {
            case "没有设备":
                break;
        }
    }


    /**
     * Offers to restart Bluetooth on the current front activity; onSuccess starts the off/on cycle
     * and onFail suppresses later offers.
     */
    public void showCommonTipDialog() {
        // A non-zero state means an off/on cycle is already running, so no second dialog is
        // opened.
        if(waitBluetoothSwitch!=0){
            return;
        }
        if(closeBTDialog){
            return;
        }
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(mFrontDeskActivity, StringDao.getStringId(R.string.tip90), new String[]{StringDao.getStringId(R.string.tip91), StringDao.getStringId(R.string.tip92)});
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

    /**
     * 0 idle, 1 waiting for the off event, 2 waiting for the on event; only the Bluetooth methods
     * and the switch handler change it.
     */
    private int waitBluetoothSwitch = 0;
    /**
     * Starts the cycle: state 1, a loading dialog, then a request to turn Bluetooth off.
     */
    private void closeBluetooth() {
        waitBluetoothSwitch = 1;
        LoadingDialog.showLoading(mFrontDeskActivity);
        BleManager.getInstance().disableBluetooth();
        // If no off event has moved the state to 2 within 2000 ms, the cycle is abandoned and the
        // loading dialog closed.
        new ThreadSupport().handel(() -> {
            if(waitBluetoothSwitch==1){
                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
            }
        },2000);
    }

    /**
     * Called only after the off event has set state 2.
     */
    private void openBluetooth() {
        BleManager.getInstance().enableBluetooth();
        //4秒后仍未开启蓝牙则结束等待
        new ThreadSupport().handel(() -> {
            // Example: off event at 0 ms, enable requested at 500 ms; with no on event, the
            // loading dialog is dismissed here at about 4500 ms.
            if(waitBluetoothSwitch==2){
                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
            }
        },4000);
    }

    /**
     * The state guards make switch events that this class did not cause leave the state and the
     * loading dialog alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        switch (event.getType()) {
            case "蓝牙开启":
                if(waitBluetoothSwitch==2){
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
                break;
            case "蓝牙关闭":
                if(waitBluetoothSwitch==1){
                    waitBluetoothSwitch = 2;
                    // Bluetooth is turned back on 500 ms after the off event arrives.
                    new ThreadSupport().handel(() -> {
                        openBluetooth();
                    },500);
                }
                break;
        }
    }

    /**
     * Only read in this class; restoreDeviceService returns at once while it is true.
     */
    public static boolean isDeviceServiceAlive = false;

    @Override
    public void onRestoreBiz() {
        XunLogUtil.e(TAG, "onRestoreBiz");
        // The restore runs 1000 ms after this hook is called.
        new ThreadSupport().handel(() -> restoreDeviceService(getContext()),1000);
    }

    public static boolean isBinding = false;
    /**
     * Returns true only when the service is already alive; false means a start was requested, not
     * that it succeeded, and start failures are only logged.
     */
    public static boolean restoreDeviceService(Context context) {
        if (isDeviceServiceAlive) {
            return true;
        }
        XunLogUtil.e(TAG, "重启蓝牙设备服务");
        // On API 31 and up a ServiceWorker request is enqueued instead of a direct
        // foreground-service start, which Android 12 restricts while the app is in the background.
        if (Build.VERSION.SDK_INT >= 31) {
            OneTimeWorkRequest serviceWorkerRequest = new OneTimeWorkRequest.Builder(ServiceWorker.class)
                    .addTag("SERVICE_WORKER_TAG")
                    .build();
            // 提交工作请求
            try {
                // WorkManager.getInstance throws IllegalStateException when WorkManager has not
                // been initialized, which sends control to the catch block.
                WorkManager workManager = WorkManager.getInstance();
                if (workManager != null) {
                    // Only logs whether the context supplies its own WorkManager configuration;
                    // the outcome is the same either way.
                    if (context instanceof Configuration.Provider ) {
                        XunLogUtil.e(TAG, "--- Configuration.Provider --- ");
                    }else {
                        XunLogUtil.e(TAG, "--- No Configuration.Provider --- ");
                    }
                }
            }catch (IllegalStateException e) {
                XunLogUtil.e(TAG, "--- WorkManager.initialize --- IllegalStateException ");
                // Level 6 is android.util.Log.ERROR, so WorkManager logs errors only.
                Configuration config = new Configuration.Builder()
                        .setMinimumLoggingLevel(6)
                        .build();
                WorkManager.initialize(MyBaseApp.getContext(), config);
            }finally {
                XunLogUtil.e(TAG, "--- WorkManager.initialize ---finally");
                // Runs after both the normal and the initialize path, so the request is enqueued
                // in either case.
                WorkManager.getInstance().enqueue(serviceWorkerRequest);
            }
        } else if(Build.VERSION.SDK_INT >= 26){
            try {
                context.startForegroundService(new Intent(context, DeviceService.class));
            }catch (Exception e){
                XunLogUtil.e("startForegroundService Exception info "+e.getMessage());
            }
        }else{
            try {
                context.startService(new Intent(context, DeviceService.class));
            }catch (Exception e){
                XunLogUtil.e("startService Exception info "+e.getMessage());
            }
        }
        return false;
    }

    /**
     * Starts the service only on API 26 and up; on older versions the call does nothing.
     */
    public void startDeviceService() {
        Intent intent = new Intent(this, DeviceService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                startForegroundService(intent);
            }catch (Exception e){
                XunLogUtil.e("startForegroundService Exception info "+e.getMessage());
            }
        }
    }

    /**
     * App 回到前台
     */
    @Override
    protected void back2App(Activity activity) {
        isRunInBackground = false;
        XunLogUtil.e(TAG, "返回前台");

        // Each return to the foreground asks for the device service again; the call is a no-op
        // while it is alive.
        restoreDeviceService(getContext());
        BleManager.getInstance().setReConnectCount(3, 5000);

    }



    /**
     * App退到后台
     */
    @Override
    protected void leaveApp(Activity activity) {
        isRunInBackground = true;
        // Posted when the app goes to the background so subscribers can dismiss that journey view.
        EventBus.getDefault().post(new MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_DISMISS));
        BleManager.getInstance().setReConnectCount(3, 5000);
        XunLogUtil.e(TAG, "进入后台");
    }

    /******************************************* dev EventBus *************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfo) {
        // Needs a non-empty mac and a front activity, but the activity is checked only now, not
        // when the delayed check runs.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())) {
            XunLogUtil.e(TAG, "检查固件版本更新:数据为空");
            return;
        }
        if(mFrontDeskActivity ==null){
            XunLogUtil.e(TAG, "mFrontDeskActivity == null");
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // checkWatchUpdate runs 5000 ms later on the main thread with the same DeviceInfoModel
        // object.
        handler.postDelayed(() -> checkWatchUpdate(deviceInfo),5000);
    }

    protected abstract void checkWatchUpdate(DeviceInfoModel deviceInfo);

    /**
     * Sets up two separate clients: HttpEngine with the service URL and a list of interceptors,
     * and OkHttpUtils with its own interceptor instance and 10-second connect and read timeouts.
     */
    public static void initHttpRequest(){
        try {
            ArrayList<Interceptor> interceptors = new ArrayList<>();
            MyHttpInterceptor httpInterceptor = new MyHttpInterceptor("HttpLogger");
            interceptors.add(httpInterceptor);
            HttpEngine.getEngineInstance().init(
                    AppInfo.getServiceUrl(),
                    getApplication(),
                    interceptors);

            //自己封装的Okhttp工具类
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new MyHttpInterceptor("HttpLogger"))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            // Any failure in either setup is printed and swallowed, leaving a client that was not
            // set up uninitialized.
            OkHttpUtils.initClient(client);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
