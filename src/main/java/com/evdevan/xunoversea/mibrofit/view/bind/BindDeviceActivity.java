/*
 * Drives the bind screen for the watch held in BindUtils.lastConnectDevice. It asks for a BLE
 * connection over EventBus and waits for the watch's DeviceInfoModel reply. It then pairs classic
 * Bluetooth when needed, registers the device with the server and moves to the next screen. Each
 * step is a message handled by BindHandler on the main looper, which records the last accepted
 * step in bindStep. Connection, pairing and bind-result events, network callbacks and delayed
 * timeouts all feed it messages, while the bind button and back key read bindStep to decide
 * whether to cancel, retry or continue.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.Biz.manager.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ClassicBtBondEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.lang.ref.WeakReference;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindDeviceActivity extends BaseActivity {

    private static final String TAG = "BindDeviceActivity";
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_watch_pic)
    ImageView ivWatchPic;
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    @BindView(R.id.mBindProgressView)
    BindProgressView mBindProgressView;
    @BindView(R.id.tv_bind_state)
    TextView tvBindState;
    @BindView(R.id.iv_bind_state)
    ImageView ivBindState;
    @BindView(R.id.tv_bind_desc)
    TextView tvBindDesc;
    @BindView(R.id.btn_bind_device)
    Button btnBindDevice;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Starts the bind screen and finishes the caller. type is stored as a boxed Integer but read
     * back with getIntExtra. BIND_TYPE_SEARCH connects with the scanned BleDevice; any other value
     * connects by MAC.
     */
    public static void open(Activity activity, String watchPicUrl, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("watchPicUrl", watchPicUrl);
        JumpUtil.go(activity, BindDeviceActivity.class, bundle);
        activity.finish();

    }

    /**
     * Values for the type extra. connectDevice only tests for SEARCH, so SCAN, which is also the
     * default when the extra is missing, takes the MAC path.
     */
    public static final int BIND_TYPE_SEARCH = 1;
    public static final int BIND_TYPE_SCAN = 2;
    private BindHandler mHandler;


    private int bindType;
    private String watchPicUrl;
    /**
     * Classic Bluetooth pairing retries made since the last TYPE_BT_BIND step. It is reset to 0
     * there and capped by the check in TYPE_BT_BIND_RETRY.
     */
    private int btBondRetryTime;
    /**
     * Info reply from the connected watch, set in onBandInfoEvent. Its BT MAC drives classic
     * pairing and it is the payload addToServer uploads. It stays null until the first reply,
     * which the bond-event filter and the error cleanup check for.
     */
    private DeviceInfoModel deviceInfoModel;
    /**
     * Last accepted location fix, or null if none arrived before the upload; it is handed to
     * addToServer as is.
     */
    private LocationEvent locationEvent;
    /**
     * The what of the last message BindHandler accepted. The button, the back key, the
     * repeated-error guard and onBandInfoEvent all branch on it.
     */
    private int bindStep;

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound and the subscriber registered before any message is sent, since both the
        // handler steps and the event callbacks touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Cleared again in onDestroy, including when initData finishes early below.
        MyApp.iSBinding = true;
        bindType = getIntent().getIntExtra("type", BIND_TYPE_SCAN);
        watchPicUrl = getIntent().getStringExtra("watchPicUrl");
        // Uses the main looper, so every bind step and its UI changes run on the UI thread,
        // whatever thread posts the message.
        mHandler = new BindHandler(getMainLooper(), activity);
        // With no selected device there is nothing to connect to. The handler is already created
        // at this point, so onDestroy can still clear it.
        if (BindUtils.lastConnectDevice == null) {
            finish();
            return;
        }
        XunLogUtil.e("BindDeviceActivity 绑定设备 name ： " + BindUtils.lastConnectDevice.getName() + "  mac : " + BindUtils.lastConnectDevice.getMac());
        // Starts the flow through the handler rather than calling connectDevice directly, so
        // bindStep becomes TYPE_BLE_CONNECT first.
        mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_CONNECT);

        // Location is requested only when permission is already granted. Otherwise locationEvent
        // stays null and the upload is sent without it.
        if (PermissionsSupport.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationUtils.getInstance("获取国家要用").startLocation();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Sizes the statusBar view to the system status bar height, because the activity draws
        // full screen.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("watch_bind_title"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        // One button whose meaning follows bindStep: cancel while connecting or pairing, retry
        // after a failure or server limit, close after the switch-account failure, and continue
        // once the upload is done.
        btnBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bindStep) {
                    // Retry restarts from the BLE connect step with the same selected device. If
                    // that device has been cleared, there is nothing to retry and the screen
                    // closes.
                    case BindHandler.TYPE_BLE_BIND_LIMIT:
                    case BindHandler.TYPE_BLE_BIND_ERROR:
                        if (BindUtils.lastConnectDevice == null) {
                            finish();
                            return;
                        }
                        mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_CONNECT);
                        break;
                    case BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT:
                    case BindHandler.TYPE_BLE_CONNECT:
                    case BindHandler.TYPE_BT_BIND:
                        finish();
                        break;
                    case BindHandler.TYPE_BLE_ADD_SERVER:
                    case BindHandler.TYPE_BLE_BIND_SUCCESS:
                    case BindHandler.TYPE_BT_BIND_RETRY:
                        // Until the upload has succeeded the button still reads cancel.
                        if (BindUtils.lastConnectDevice != null) {
                            finish();
                            break;
                        }
                        // After a successful upload, feature flag 89 sends the user to
                        // ClassicMacGuideActivity; otherwise the flow goes straight to
                        // TYPE_BIND_OVER.
                        if (DeviceDao.isSupport(89)) {
                            mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BOND_GUIDE);
                        } else {
                            mHandler.sendEmptyMessage(BindHandler.TYPE_BIND_OVER);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A disconnect is posted only while connecting or pairing. The error steps already post
        // one themselves, and other steps leave the link as is.
        switch (bindStep) {
            case BindHandler.TYPE_BLE_CONNECT:
            case BindHandler.TYPE_BT_BIND:
                EventBus.getDefault().post(new BleEvent("断开连接设备"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        MyApp.iSBinding = false;
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps the 40 s timeouts and queued retries from firing after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        LocationUtils.getInstance("获取国家要用").stopLocation();
        super.onDestroy();
    }

    /**
     * State machine for the bind flow. Each message type is one step, and handleMessage records it
     * in bindStep before acting.
     */
    private class BindHandler extends Handler {

        /**
         * Step codes double as bindStep values. The three codes from 0x64 up are the failure
         * states that the guards check for.
         */
        static final int TYPE_BLE_CONNECT = 0x02;
        static final int TYPE_BT_BIND = 0x01;
        static final int TYPE_BLE_ADD_SERVER = 0x03;
        static final int TYPE_BLE_BIND_SUCCESS = 0x04;
        static final int TYPE_BT_BOND_GUIDE = 0x06;
        static final int TYPE_BIND_OVER = 0x07;
        static final int TYPE_BT_BIND_TIMEOUT = 0x08;// 蓝牙配对超时
        static final int TYPE_BT_BIND_RETRY = 0x09;// 蓝牙配对重试

        static final int TYPE_BLE_BIND_TIMEOUT = 0x0A;//配对过程超时

        static final int TYPE_BLE_BIND_ERROR = 0x64;
        static final int TYPE_BLE_BIND_LIMIT = 0x65;
        static final int TYPE_BLE_BIND_SWITCH_ACCOUNT = 0x66;
        /**
         * Used only to hand the activity to Glide in showBindingState.
         */
        private final WeakReference<Activity> mActivity;

        BindHandler(Looper looper, Activity activity) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            //已处于错误状态时，不再重复处理绑定错误
            if (message.what == BindHandler.TYPE_BLE_BIND_ERROR
                    && (bindStep == BindHandler.TYPE_BLE_BIND_LIMIT || bindStep == BindHandler.TYPE_BLE_BIND_ERROR || bindStep == BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT)) {
                return;
            }
            // Recorded before the switch, so a step that posts a follow-up, such as a timeout or
            // retry, is overwritten once that follow-up runs.
            bindStep = message.what;

            switch (message.what) {
                case BindHandler.TYPE_BLE_CONNECT:
                case BindHandler.TYPE_BT_BIND:
                    // Connect arms a 40 s timeout. onBandInfoEvent or the error steps cancel it;
                    // if neither does, it fires and becomes TYPE_BLE_BIND_ERROR.
                    if (message.what == BindHandler.TYPE_BLE_CONNECT) {
                        connectDevice();
                        // Removing the old timeout first keeps a retried connect from leaving an
                        // earlier one armed.
                        mHandler.removeMessages(BindHandler.TYPE_BLE_BIND_TIMEOUT);
                        mHandler.sendEmptyMessageDelayed(BindHandler.TYPE_BLE_BIND_TIMEOUT, 40000);
                        showBindingState(mActivity.get());
                    } else {
                        // A new pairing round starts with the retry counter at zero.
                        // deviceInfoModel is already set, because only onBandInfoEvent sends this
                        // step.
                        btBondRetryTime = 0;
                        pinBtMac(deviceInfoModel.getBtMac());
                    }
                    break;
                case BindHandler.TYPE_BLE_ADD_SERVER:
                case BindHandler.TYPE_BT_BIND_TIMEOUT:   //蓝牙配对超时时也上传添加到服务器，并重试配对
                    addToServer();
                    // A pairing timeout both uploads and asks for another pairing attempt. The
                    // removal keeps at most one retry queued.
                    if (message.what == BindHandler.TYPE_BT_BIND_TIMEOUT) {
                        BindDeviceActivity.this.mHandler.removeMessages(BindHandler.TYPE_BT_BIND_RETRY);
                        BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BIND_RETRY);
                    }
                    break;
                case BindHandler.TYPE_BLE_BIND_SUCCESS:
                    showBindSuccess();
                    break;
                case BindHandler.TYPE_BT_BOND_GUIDE:
                    ClassicMacGuideActivity.open(activity);
                    finish();
                    break;
                case BindHandler.TYPE_BIND_OVER:
                    // Feature flag 102 decides whether GuideHealthSettingActivity comes before the
                    // main screen.
                    if (DeviceDao.isSupport(102)) {
                        JumpUtil.go(activity, GuideHealthSettingActivity.class);
                    } else {
                        JumpUtil.go(activity, MainActivity.class);
                    }
                    finish();
                    break;

                case BindHandler.TYPE_BLE_BIND_LIMIT:
                case BindHandler.TYPE_BLE_BIND_ERROR:
                case BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT:
                    // All three failures end the attempt the same way. The BLE link is dropped,
                    // every pending timeout and retry is cancelled so none fires later, and
                    // classic pairing is cancelled for the MAC BindUtils.getBtMac derives from the
                    // BLE MAC.
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                    mHandler.removeMessages(BindHandler.TYPE_BLE_BIND_TIMEOUT);
                    mHandler.removeMessages(BindHandler.TYPE_BT_BIND_TIMEOUT);
                    mHandler.removeMessages(BindHandler.TYPE_BT_BIND_RETRY);
                    if (deviceInfoModel != null) {
                        ClassicMacManager.getInstance(context).cancelPinClassicMac(BindUtils.getBtMac(deviceInfoModel.getMac()));
                    }
                    // obj carries a value only for TYPE_BLE_BIND_LIMIT, where it holds the server
                    // error code.
                    showBindError(message.what, message.obj);
                    break;
                case BindHandler.TYPE_BT_BIND_RETRY:
                    // Trace: TYPE_BT_BIND sets the count to 0, so the first retry runs at 0 and
                    // the second at 1, and later ones are dropped. With the initial request, that
                    // makes at most three pairing requests per round.
                    if (btBondRetryTime <= 1) {
                        XunLogUtil.e(TAG, "重新尝试bt配对");
                        pinBtMac(deviceInfoModel.getBtMac());
                        btBondRetryTime++;
                    }
                    break;
                case BindHandler.TYPE_BLE_BIND_TIMEOUT:
                    // The connect step got no device info in time, so it is reported as an
                    // ordinary bind error.
                    BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
                    break;
            }
        }
    }

    //蓝牙配对
    private void pinBtMac(String btMac) {
        // Pairing still needs the selected device. Without it the flow fails instead of pairing.
        if (BindUtils.lastConnectDevice == null) {
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：没有可连接的设备");
            mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
            return;
        }
        XunLogUtil.e(TAG, "连接蓝牙 发起bt配对  mac：" + btMac);
        // The outcome is handled in onClassicBtBondEvent.
        ClassicMacManager.getInstance(context).pinClassicMac(btMac);
    }


    /**
     * Posts a BleEvent asking for the connection and returns at once. The screen then waits for
     * BleConnectResultEvent and the DeviceInfoModel event.
     */
    private void connectDevice() {
        if (BindUtils.lastConnectDevice == null) {
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：没有可连接的设备");
            mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
            return;
        }
        // An attempt already running for this MAC is left alone, and the timeout armed by the
        // caller still applies.
        if (BleManager.getInstance().isConnecting(BindUtils.lastConnectDevice.getMac())) {
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：正在连接中");
            return;
        }
        XunLogUtil.e(TAG, "连接蓝牙 发起ble连接  mac：" + BindUtils.lastConnectDevice.getMac());

        // A search result carries the scanned BleDevice object. The scan path has only a MAC, so
        // it connects by MAC.
        if (bindType == BIND_TYPE_SEARCH) {
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：开始连接");
            EventBus.getDefault().post(new BleEvent("BleDevice连接", BindUtils.lastConnectDevice));
        } else {
            XunLogUtil.e(TAG, "连接蓝牙 ---- Mac：开始连接");
            EventBus.getDefault().post(new BleEvent("Mac搜连", BindUtils.lastConnectDevice.getMac()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // After a successful upload lastConnectDevice is null, so later connection events no
        // longer turn the screen into an error.
        if (BindUtils.lastConnectDevice == null) {
            XunLogUtil.e(TAG, "连接设备回调：lastConnectDevice == null");
            return;
        }
        if (Is.isEmpty(BindUtils.lastConnectDevice.getMac()) || Is.isEmpty(event.getMac())
                || !BindUtils.lastConnectDevice.getMac().equals(event.getMac())) {
            XunLogUtil.e(TAG, "连接设备回调：mac对不上");
            return;
        }
        // A plain success is only logged, because progress continues when the device info arrives
        // in onBandInfoEvent.
        switch (event.getType()) {
            case "连接成功":
                XunLogUtil.e(TAG, "连接设备回调：连接成功");
                break;
            case "连接失败":
                XunLogUtil.e(TAG, "连接设备回调：连接失败");
                BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
                break;
            case "连接断开":
                if (BindUtils.lastConnectDevice == null || Is.isEmpty(BindUtils.lastConnectDevice.getMac()) || Is.isEmpty(event.getMac())
                        || !BindUtils.lastConnectDevice.getMac().equals(event.getMac())) {
                    break;
                }
                XunLogUtil.e(TAG, "连接设备回调：连接断开");
                BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassicBtBondEvent(ClassicBtBondEvent event) {
        XunLogUtil.e(TAG, "onClassicBtBondEvent    mac : " + event.getMac() + " state : " + event.getState());
        // Events for other MACs, or events that arrive before the device info is known, are
        // ignored.
        if (deviceInfoModel == null || deviceInfoModel.getBtMac() == null || !deviceInfoModel.getBtMac().equals(event.getMac())) {
            return;
        }
        // States 0 and 1 clear the pairing timeout and go to the upload. Any other state requests
        // a retry, which the retry counter caps.
        if (event.getState() == 0 || event.getState() == 1) {
            BindDeviceActivity.this.mHandler.removeMessages(BindHandler.TYPE_BT_BIND_TIMEOUT);
            BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
        } else {
            // 其他状态，重试bt配对
            BindDeviceActivity.this.mHandler.removeMessages(BindHandler.TYPE_BT_BIND_RETRY);
            BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BIND_RETRY);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindResultEvent(WatchBindResultEvent event) {
        XunLogUtil.e(TAG, "onBindResultEvent state : " + event.getState() + "   resultCode : " + event.getResultCode());
        // Only state 1 is acted on. Result code 7 becomes the switch-account failure; any other
        // code becomes a generic bind error.
        if (event.getState() == 1) {
            if (event.getResultCode() == 7) {
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT);
            } else {
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel bleRespModel) {
        // Device info marks a working BLE connection. A late reply after a failure is dropped so
        // it cannot restart the flow.
        if (bindStep == BindHandler.TYPE_BLE_BIND_LIMIT || bindStep == BindHandler.TYPE_BLE_BIND_ERROR || bindStep == BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT) {
            return;
        }
        deviceInfoModel = bleRespModel;
        // Cancels the connect timeout armed in TYPE_BLE_CONNECT.
        mHandler.removeMessages(BindHandler.TYPE_BLE_BIND_TIMEOUT);
        // Devices for which AppConfigUtils.isBindBond is false skip classic pairing and upload at
        // once.
        if (!AppConfigUtils.isBindBond(BindUtils.lastConnectDevice.getName())) {
            mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
            return;
        }
        if (bleRespModel.getRunning_mode() == 1) {// 配对模式
            BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BIND);
            // Pairing gets its own 40 s timeout. If no bond event cancels it, TYPE_BT_BIND_TIMEOUT
            // uploads anyway and retries pairing.
            BindDeviceActivity.this.mHandler.sendEmptyMessageDelayed(BindHandler.TYPE_BT_BIND_TIMEOUT, 40 * 1000);
        } else {
            BindDeviceActivity.this.mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
        }
    }

    private void addToServer() {
        // The callbacks only post handler messages, so the UI changes happen on the main looper
        // whatever thread the callback runs on.
        BindUtils.addBleDevice("BindDeviceActivity", deviceInfoModel, locationEvent, new DeviceNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {
                XunLogUtil.e(TAG, "网络请求添加设备：失败    code = " + code + "    msg = " + msg);
                Message message = Message.obtain();
                message.what = BindHandler.TYPE_BLE_BIND_LIMIT;
                // The server code travels in obj so showBindError can pick its message.
                message.obj = code;
                mHandler.sendMessage(message);
                BindUtils.isAdding = false;
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                XunLogUtil.e(TAG, "网络请求添加设备：成功    deviceModel = " + new Gson().toJson(deviceModel));
                DeviceDao.addDevice(deviceModel);
                EventBus.getDefault().post(new RefreshDeviceEvent(1));
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_SUCCESS);
                BindUtils.isAdding = false;
                // Clearing the selected device marks the upload as done. The button then continues
                // instead of cancelling.
                BindUtils.lastConnectDevice = null;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent aLocationEvent) {
        // Only fixes tagged with the key used in initData are kept, and each accepted fix stops
        // further location updates.
        if (!aLocationEvent.getMapType().equals("获取国家要用")) {
            return;
        }
        locationEvent = aLocationEvent;
        LocationUtils.getInstance("获取国家要用").stopLocation();

    }


    /**
     * Connecting view: progress at 90, a tip that depends on AppConfigUtils.getBleType (type 1
     * gets its own text), and a button that reads cancel.
     */
    private void showBindingState(Activity activity) {
        Glide.with(activity).load(watchPicUrl).into(ivWatchPic);
        mBindProgressView.setProgress(90);
        tvBindState.setText(StringDao.getString("device_zhengzaipeidui"));
        if (AppConfigUtils.getBleType(BindUtils.lastConnectDevice.getName()) == 1) {
            tvBindDesc.setText(StringDao.getString("device_tip7"));
        } else {
            tvBindDesc.setText(StringDao.getString("device_bind_bond_tip"));
        }
        // The device line is updated only for names containing "Mibro"; a null name leaves the
        // layout's text unchanged.
        if (BindUtils.lastConnectDevice.getName() != null && BindUtils.lastConnectDevice.getName().contains("Mibro")) {
            tvBindDevice.setText(StringDao.getString("watch_bind_current_mac") + " " + BindUtils.lastConnectDevice.getName());
        }
        ivBindState.setVisibility(View.INVISIBLE);
        btnBindDevice.setBackgroundResource(R.drawable.shape_bg_color_r5);
        btnBindDevice.setTextColor(getResources().getColor(R.color.color_txt_black));
        btnBindDevice.setText(StringDao.getString("dialog_quxiao"));
    }

    /**
     * Success view, whose button text matches the continue branch of the click listener.
     */
    private void showBindSuccess() {
        mBindProgressView.setProgress(100);
        tvBindState.setText(StringDao.getString("device_peiduichenggong"));
        tvBindDesc.setText(StringDao.getString("bind_state_success"));
        ivBindState.setVisibility(View.VISIBLE);
        ivBindState.setImageResource(R.mipmap.icon_state_success);
        btnBindDevice.setBackgroundResource(R.drawable.bg_btn_e95c0e_r5);
        btnBindDevice.setTextColor(getResources().getColor(R.color.white));
        btnBindDevice.setText(StringDao.getString("operate_go_on"));
    }

    private void showBindError(int bandState, Object obj) {
        mBindProgressView.stopProgress();
        // The failure title is set for every case and then blanked for the switch-account case.
        tvBindState.setText(StringDao.getString("device_peiduishibai"));
        if (bandState == BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT) {
            tvBindState.setText("");
            tvBindDesc.setText(StringDao.getString("device_bond_wait_restore"));
            btnBindDevice.setText(StringDao.getString("device_wozhidaole"));
        } else if (bandState == BindHandler.TYPE_BLE_BIND_LIMIT) {
            // obj is the Integer code from addToServer's onFail. 10001 and 30110 each get their
            // own message; any other code gets the generic cannot-bind text.
            int aErrorCode = (int) obj;
            if (aErrorCode == 10001) {
                tvBindDesc.setText(StringDao.getString("tip_1026_1"));
            } else if (aErrorCode == 30110) {
                tvBindDesc.setText(StringDao.getString("watch_bind_area_limit"));
            } else {
                tvBindDesc.setText(StringDao.getString("device_cannot_bind"));
            }
            btnBindDevice.setText(StringDao.getString("device_chongshi"));
        } else {
            tvBindDesc.setText(StringDao.getString("device_tip61"));
            btnBindDevice.setText(StringDao.getString("device_chongshi"));
        }
        ivBindState.setVisibility(View.VISIBLE);
        ivBindState.setImageResource(R.mipmap.icon_state_fail);
        btnBindDevice.setBackgroundResource(R.drawable.bg_btn_e95c0e_r5);
        btnBindDevice.setTextColor(getResources().getColor(R.color.white));
    }


}
