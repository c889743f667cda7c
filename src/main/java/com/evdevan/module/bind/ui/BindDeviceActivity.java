/*
 * Runs one device-binding attempt: a BLE connection, then optional classic Bluetooth pairing, then
 * registering the device with the server, showing progress, the result and a retry or continue
 * button. Each step is a message on the inner handler. Its what value is stored in bindStep before
 * the step runs, and the button listener, the event subscribers and onDestroy all branch on that
 * shared state. EventBus subscribers turn connection results, watch info, pairing states and bind
 * results into handler messages. Delayed 40-second messages act as timeouts and are removed when
 * the awaited event arrives. The static lastBindingDevice comes from the launching intent and is
 * cleared only when the server add succeeds, which lets the button move on instead of just
 * closing.
 */
package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.base.utils.ble.BindCommonUtils.lastBindingDevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.evdevan.module.bind.R;
import com.evdevan.module.bind.R2;
import com.evdevan.module.bind.net.BindNet;
import com.evdevan.module.bind.utils.BindUtils;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ClassicBtBondEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindDeviceActivity extends BaseActivity {

    private static final String TAG = "BindDeviceActivity";

    public static final int BIND_TYPE_SEARCH = 1;//搜索绑定  BleDevice
    public static final int BIND_TYPE_SCAN = 2;//扫描绑定  mac地址

    /**
     * Both are copied from lastBindingDevice in initData. They filter connection results, key the
     * server add and pick the earphone settings row.
     */
    private String currentBluetoothName;//正在绑定的蓝牙名
    private String currentBluetoothMac;//正在绑定的蓝牙mac
    /**
     * bindType decides in connectDevice whether the device object (BIND_TYPE_SEARCH) or the name
     * and MAC (any other value) are posted for connecting. equipmentType 2 selects extra
     * description texts, and type 3 requires an existing classic bond before connecting.
     */
    private int bindType, equipmentType;
    /**
     * Holds the what of the last handler message that passed the guard in handleMessage, always
     * one of the BindHandler TYPE_ constants.
     */
    private int bindStep;//绑定进度
    /**
     * Set only by onBandInfoEvent. The pairing, success, cleanup, OTA and bind-over steps read its
     * MACs, so those steps expect the info to have arrived first.
     */
    private DeviceInfoModel deviceInfoModel;
    /**
     * Image URL from the intent, loaded into ivWatchPic by showBindingState.
     */
    private String watchPicUrl;

    /*
     * 大图标
     * */
    @BindView(R2.id.iv_watch_pic)
    ImageView ivWatchPic;

    /*
     * 绑定进度
     * */
    @BindView(R2.id.bind_progress_view)
    BindProgressView mBindProgressView;

    /*
     * 绑定标题
     * */
    @BindView(R2.id.tv_bind_state)
    TextView tvBindState;

    /*
     * 绑定提示
     * */
    @BindView(R2.id.tv_bind_desc)
    TextView tvBindDesc;

    /**
     * Filled only when the Bluetooth name contains a fixed marker string; see showBindingState.
     */
    @BindView(R2.id.tv_bind_device)
    TextView tvBindDevice;

    /*
     * 绑定状态
     * */
    @BindView(R2.id.iv_bind_state)
    ImageView ivBindState;

    /*
     * 绑定按钮  重试/取消
     * */
    @BindView(R2.id.btn_bind_device)
    Button btnBindDevice;
    /**
     * Filled by onLocationEvent and passed to the server add. It stays null if location permission
     * was missing or no fix arrived before the add.
     */
    private LocationEvent locationEvent;//最新位置

    @BindView(R2.id.statusBar)
    View statusBar;

    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;

    /**
     * Only one dialog is kept, because showAppLowDialog dismisses the previous one before creating
     * a new one.
     */
    public CommonTipDialog commonTipDialog;

    /**
     * Created in initData before any early finish, so onDestroy can clear its queue even when
     * initData returns early.
     */
    private BindHandler mHandler;
    /**
     * Counts pairing retries since the last TYPE_BT_BIND step, which resets it to 0. The retry
     * step caps it at two.
     */
    private int btBondRetryTime;

    @Override
    protected int setLayout() {
        return R.layout.bind_activity_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration happens before any early finish, so the unregister in onDestroy has a
        // matching register.
        EventBus.getDefault().register(this);
        // Stays true for as long as this screen lives; onDestroy resets it.
        MyBaseApp.isBinding = true;
        // Without a type extra the MAC-based connect path is used, and equipmentType defaults to
        // 2.
        bindType = getIntent().getIntExtra("type", BIND_TYPE_SCAN);
        equipmentType = getIntent().getIntExtra("equipmentType", 2);
        watchPicUrl = getIntent().getStringExtra("watchPicUrl");
        // Writes the shared static field, so the device chosen by the caller is visible outside
        // this activity. A missing extra closes the screen right away.
        lastBindingDevice = getIntent().getParcelableExtra("bleDevice");
        mHandler = new BindHandler(getMainLooper(), activity);
        if (lastBindingDevice == null) {
            finish();
            return;
        }
        currentBluetoothName = lastBindingDevice.getName();
        currentBluetoothMac = lastBindingDevice.getMac();
        XunLogUtil.e(TAG + " 绑定设备 name ： " + currentBluetoothName + "  mac : " + currentBluetoothMac);
        // An empty or absent appMinVer passes. A failing check shows the update dialog and leaves
        // the screen open without connecting; the dialog's buttons then finish it.
        if (!checkSupportBind(getIntent().getStringExtra("appMinVer"))) {
            XunLogUtil.e(TAG + " 当前App版本较低，不支持绑定该手表");
            return;
        }

        // Type 3 devices must already be classic-bonded; otherwise the screen closes before any
        // BLE work starts.
        if (equipmentType == 3) {
            if (!BindUtils.checkEarBtBondState(this, currentBluetoothMac, currentBluetoothName)) {
                XunLogUtil.e(TAG + " 耳机尚未bt配对");
                finish();
                return;
            }
        }

        // Starts the flow: the handler connects, arms the 40-second bind timeout and draws the
        // binding state.
        mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_CONNECT);
        // Location is requested only when the permissions are already held; without them
        // locationEvent stays null for the server add.
        AppPermissionReqModel mPermissionsRequestModel1 = new AppPermissionReqModel(1);
        if (PermissionsSupport.hasPermissions(activity, mPermissionsRequestModel1.getPermissions())) {
            LocationUtils.getInstance().startLocation("获取国家要用");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        // Sizes the placeholder view to the system status bar height, because the window was just
        // made full screen.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.watch_bind_title));
    }

    /*
     * 标题及按钮监听
     * */
    @Override
    protected void initListener() {
        super.initListener();
        // The left title action cancels by finishing; onDestroy then disconnects if the connect or
        // pairing step was still running.
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The single button's meaning depends on bindStep: cancel while connecting or pairing,
        // retry after a failure, and continue after the device is added.
        btnBindDevice.setOnClickListener(v -> {
            switch (bindStep) {
                case BindHandler.TYPE_BT_BIND:
                case BindHandler.TYPE_BLE_CONNECT:
                // Cancel and the switch-account acknowledgement both just close the screen.
                // onDestroy posts the disconnect when the step is connect or BT pairing.
                case BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT: {//已取消
                    finish();
                    return;
                }
                // The empty block lets ERROR fall through into the retry code of LIMIT.
                case BindHandler.TYPE_BLE_BIND_ERROR: {//已失败
                }
                case BindHandler.TYPE_BLE_BIND_LIMIT: {
                    // Retry restarts from TYPE_BLE_CONNECT with the same device. With no device
                    // left to retry, the screen closes instead.
                    if (lastBindingDevice == null) {
                        finish();
                    } else {
                        mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_CONNECT);
                    }
                    return;
                }
                case BindHandler.TYPE_BLE_ADD_SERVER:
                // ADD_SERVER and SUCCESS fall through into the RETRY block. All three leave the
                // bind flow once the device is added; until then the button reads cancel.
                case BindHandler.TYPE_BLE_BIND_SUCCESS: {//已成功
                }
                // Also reached from showBindSuccess through callOnClick.
                case BindHandler.TYPE_BT_BIND_RETRY: {
                    // lastBindingDevice is cleared by the server add's success callback. While it
                    // is still set, this branch only closes the screen; once cleared, the user is
                    // routed on.
                    if (lastBindingDevice != null) {
                        finish();
                        return;
                    }
                    // When DeviceDao.isSupport(89) is true the user goes to the classic Bluetooth
                    // pairing guide; otherwise the flow ends on the main screen.
                    if (DeviceDao.isSupport(89)) {
                        mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BOND_GUIDE);
                    } else {
                        mHandler.sendEmptyMessage(BindHandler.TYPE_BIND_OVER);
                    }
                    return;
                }
                default:
                    return;
            }
        });

    }

    @Override
    protected void onDestroy() {
        XunLogUtil.e(TAG, "onDestroy");
        // Only an unfinished connect or pairing step is torn down here. Failure steps already
        // posted a disconnect in the handler, and the success step leaves the connection up.
        if (bindStep == BindHandler.TYPE_BLE_CONNECT || bindStep == BindHandler.TYPE_BT_BIND) {
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
        }
        MyBaseApp.isBinding = false;
        EventBus.getDefault().unregister(this);
        LocationUtils.getInstance().stopLocation("获取国家要用");
        // Dropping queued messages keeps pending timeouts and retries from running after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*
     * 发起bt配对
     * */
    private void pinBtMac(String btMac) {
        XunLogUtil.e(TAG, "连接蓝牙 发起bt配对  mac：" + btMac);
        // Pairing results come back later as ClassicBtBondEvent, handled in onClassicBtBondEvent.
        ClassicMacManager.getInstance(context).pinClassicMac(btMac);
    }

    /*
     * 通知蓝牙发起连接
     * */
    private void connectDevice() {
        if (lastBindingDevice == null) {
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：没有可连接的设备");
            // A missing device becomes a normal bind failure, so the UI shows the retry state.
            mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
            return;
        }
        // Returning here still lets the connect step arm a fresh timeout, so a stalled attempt
        // ends in TYPE_BLE_BIND_ERROR after 40 seconds.
        if (BleManager.getInstance().isConnecting(currentBluetoothMac)) {//若正在连接蓝牙则 不能重复发起连接
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：正在连接中");
            return;
        }
        XunLogUtil.e(TAG, "连接蓝牙 发起ble连接  mac：" + currentBluetoothMac);

        // Search binding hands over the scanned device object. Scan binding only knows the name
        // and MAC, so the connector is asked to search for that MAC and then connect.
        if (bindType == BIND_TYPE_SEARCH) {//连接蓝牙设备BluetoothDevice
            XunLogUtil.e(TAG, "连接蓝牙 ---- BleDevice：开始连接");
            EventBus.getDefault().post(new BleEvent("BleDevice连接", lastBindingDevice));
        } else {//连接蓝牙设备Mac
            XunLogUtil.e(TAG, "连接蓝牙 ---- Mac：开始连接");
            EventBus.getDefault().post(new BleEvent("Mac搜连", currentBluetoothName, currentBluetoothMac));
        }
    }

    /*
     * 连接蓝牙结果回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent connectEvent) {
        // These checks drop results for other devices and results arriving after a successful add
        // has cleared lastBindingDevice.
        if (lastBindingDevice == null) {
            XunLogUtil.e(TAG, "连接设备回调：lastBindingDevice == null");
            return;
        }
        if (TextUtils.isEmpty(currentBluetoothMac)
                || TextUtils.isEmpty(connectEvent.getMac())
                || !currentBluetoothMac.equals(connectEvent.getMac())) {//非正在连接的设备
            XunLogUtil.e(TAG, "连接设备回调：mac对不上");
            return;
        }
        switch (connectEvent.getType()) {
            // Success only logs. The flow continues when the watch's DeviceInfoModel reaches
            // onBandInfoEvent, which also cancels the bind timeout.
            case "连接成功": {
                XunLogUtil.e(TAG, "连接设备回调：连接成功");
                break;
            }
            // Failure falls through into the disconnect case. Both become TYPE_BLE_BIND_ERROR,
            // which handleMessage drops if a failure step is already shown.
            case "连接失败": {
            }
            case "连接断开": {
                XunLogUtil.e(TAG, "连接设备回调：" + connectEvent.getType());
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
                break;
            }
        }
    }

    /*
     * 经典蓝牙配对状态回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassicBtBondEvent(ClassicBtBondEvent bondEvent) {
        XunLogUtil.e(TAG, "onClassicBtBondEvent" + "    mac : " + bondEvent.getMac() + " state : " + bondEvent.getState());
        // Only bond events for the BT MAC in the device info count; events before the info arrives
        // are ignored because deviceInfoModel is still null.
        if (deviceInfoModel != null && deviceInfoModel.getBtMac() != null && deviceInfoModel.getBtMac().equals(bondEvent.getMac())) {
            // States 0 and 1 end the wait: the pairing timeout is cancelled and the device is
            // added to the server. Any other state queues a retry, removing a queued one first so
            // at most one is pending.
            if (bondEvent.getState() == 0 || bondEvent.getState() == 1) {
                mHandler.removeMessages(BindHandler.TYPE_BT_BIND_TIMEOUT);
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
            } else {
                mHandler.removeMessages(BindHandler.TYPE_BT_BIND_RETRY);
                mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BIND_RETRY);
            }
        }
    }

    /*
     * 手表  绑定情况通知
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindResultEvent(WatchBindResultEvent bindResultEvent) {
        XunLogUtil.e(TAG, "onBindResultEvent" + " state : " + bindResultEvent.getState() + "   resultCode : " + bindResultEvent.getResultCode());
        // Only state 1 is acted on. Result code 7 shows the switch-account notice and every other
        // code the generic failure; other states are ignored.
        if (bindResultEvent.getState() == 1) {
            if (bindResultEvent.getResultCode() == 7) {
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT);
            } else {
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_ERROR);
            }
        }
    }

    /*
     * 手表信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel model) {
        // Info arriving after the bind has already failed does not continue the bind.
        if (bindStep == BindHandler.TYPE_BLE_BIND_ERROR || bindStep == BindHandler.TYPE_BLE_BIND_LIMIT
                || bindStep == BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT) {
            return;
        }
        // Overwritten on each info event, and each event reruns the branch below.
        deviceInfoModel = model;
        //收到手表信息，关闭超时检测
        mHandler.removeMessages(BindHandler.TYPE_BLE_BIND_TIMEOUT);

        // With the stored factory OTA switch on, binding stops here and the OTA screen opens; no
        // server add happens.
        boolean isOtaAutoCheck = PreferencesUtils.getBoolean(context, "sp_key_factory_ota_mode_switch");
        if (isOtaAutoCheck) {
            mHandler.sendEmptyMessage(BindHandler.TYPE_OTA_AUTO);
            return;
        }
        // Devices whose name needs no bond go straight to the server add. Devices that need one
        // pair only when running_mode is 1, under a 40-second pairing timeout; on timeout the
        // handler adds the device anyway and retries pairing.
        if (!AppConfigUtils.isBindBond(currentBluetoothName)) {//不需要bt配对，直接添加设备
            mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
        } else {
            //running_mode  1-蓝牙配对模式
            if (model.getRunning_mode() == 1) {//发起蓝牙配对、绑定情况监听
                mHandler.sendEmptyMessage(BindHandler.TYPE_BT_BIND);
                mHandler.sendEmptyMessageDelayed(BindHandler.TYPE_BT_BIND_TIMEOUT, 40000L);
            } else {
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_ADD_SERVER);
            }
        }
    }

    /*
     * 向服务器添加设备
     * */
    private void addToServer() {
        // Both callbacks feed back into the handler. On failure the server error code travels as
        // msg.obj to showBindError.
        BindUtils.addBleDevice(TAG, deviceInfoModel, currentBluetoothName, currentBluetoothMac, locationEvent, new BindNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                XunLogUtil.e(TAG, "网络请求添加设备：失败    code = " + errorCode + "    msg = " + msg);
                Message message = Message.obtain();
                message.what = BindHandler.TYPE_BLE_BIND_LIMIT;
                // The int is boxed to Integer, and showBindError casts it back for
                // TYPE_BLE_BIND_LIMIT.
                message.obj = errorCode;
                mHandler.sendMessage(message);
                BindUtils.isAdding = false;
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                XunLogUtil.e(TAG, "网络请求添加设备：成功    deviceModel = " + (new Gson()).toJson((deviceModel)));
                // Stored locally before the success step runs; that step reads deviceInfoModel,
                // not this deviceModel.
                DeviceDao.addDevice(deviceModel);
                mHandler.sendEmptyMessage(BindHandler.TYPE_BLE_BIND_SUCCESS);
                BindUtils.isAdding = false;
                // Clearing the shared device switches the button's success branch from closing to
                // moving on. It also makes later connection callbacks return early.
                lastBindingDevice = null;
            }
        });
    }

    /**
     * 位置信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Only fixes requested under this screen's tag are taken. The first one is kept and
        // location is stopped.
        if (!event.getMapType().equals("获取国家要用")) return;
        locationEvent = event;
        LocationUtils.getInstance().stopLocation("获取国家要用");
    }

    /**
     * 游戏模式
     * 监听数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGameModeEvent(SettingFromDeviceEvent messageEvent) {
        // Type 3 uses the first two bytes, game mode then ANC mode, and merges them into the saved
        // earphone settings JSON of the device being bound. Nothing is saved when no settings row
        // exists for its MAC.
        if (messageEvent.getType() == 3) {
            byte gameMode = messageEvent.getValueBytes()[0];
            byte ancMode = messageEvent.getValueBytes()[1];
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(currentBluetoothMac);
            if (deviceSettingModel == null) return;
            EarPhoneSettingModel settingModel = new Gson().fromJson(deviceSettingModel.getEarphoneSettingJson(), EarPhoneSettingModel.class);
            settingModel.setGameMode(gameMode);
            settingModel.setAncMode(ancMode);
            deviceSettingModel.setEarphoneSettingJson(new Gson().toJson(settingModel));
            DeviceSettingDao.save(deviceSettingModel);
        }
    }

    /**
     * Runs on every connect step, including retries, so a retry restores the progress, title,
     * hidden status icon and cancel button after a failure.
     */
    private void showBindingState(Activity activity) {
        Glide.with(activity).load(watchPicUrl).into(ivWatchPic);
        mBindProgressView.setProgress(90);
        tvBindState.setText(StringDao.getStringId(R.string.device_zhengzaipeidui));
        if (equipmentType == 2) {
            if (AppConfigUtils.getBleType(currentBluetoothName) == 1) {
                tvBindDesc.setText(StringDao.getStringId(R.string.device_tip7));
            } else {
                tvBindDesc.setText(StringDao.getStringId(R.string.device_bind_bond_tip));
            }
        }
        // Without the marker string in the name, the device line keeps the text the layout gives
        // it.
        if (currentBluetoothName != null && currentBluetoothName.contains("Mibro")) {
            tvBindDevice.setText(StringDao.getStringId(R.string.watch_bind_current_mac) + " " + currentBluetoothName);
        }
        ivBindState.setVisibility(View.INVISIBLE);
        // Only the look changes; the listener still runs, and in this step it cancels.
        btnBindDevice.setBackgroundResource(R.drawable.base_shape_button_disable);
        btnBindDevice.setTextColor(ContextCompat.getColor(this, R.color.color_txt_black_60));
        btnBindDevice.setText(StringDao.getStringId(R.string.dialog_quxiao));
    }

    /*
     * 绑定成功结果
     * */
    private void showBindSuccess() {
        // Reached only from the success step, after the device was made current and data sync to
        // the watch started.
        mBindProgressView.setProgress(100);
        tvBindState.setText(StringDao.getStringId(R.string.device_peiduichenggong));
        if (equipmentType == 2) {
            tvBindDesc.setText(StringDao.getStringId(R.string.bind_state_success));
        }
        ivBindState.setVisibility(View.VISIBLE);
        ivBindState.setImageResource(R.mipmap.bind_icon_state_success);
        btnBindDevice.setBackgroundResource(R.drawable.base_shape_button_next_step);
        btnBindDevice.setTextColor(ContextCompat.getColor(this, R.color.always_white));
        btnBindDevice.setText(StringDao.getStringId(R.string.operate_go_on));
        // Reports success before the automatic click below leaves the screen.
        pairBuriaPoint(1, 0);
        // Simulates the continue tap, so the screen moves on at once. With bindStep already
        // TYPE_BLE_BIND_SUCCESS, the listener takes the guide or main-screen route once
        // lastBindingDevice has been cleared.
        btnBindDevice.callOnClick();
    }

    /*
     * 绑定失败结果
     * */
    private void showBindError(int type, Object object) {
        mBindProgressView.stopProgress();
        tvBindState.setText(StringDao.getStringId(R.string.device_peiduishibai));
        // The switch-account case clears the failure title and offers an acknowledge button, which
        // closes the screen; the other two cases offer retry.
        if (type == BindHandler.TYPE_BLE_BIND_SWITCH_ACCOUNT) {
            tvBindState.setText("");
            tvBindDesc.setText(StringDao.getStringId(R.string.device_bond_wait_restore));
            btnBindDevice.setText(StringDao.getStringId(R.string.dialog_wozhidaole));
        } else if (type == BindHandler.TYPE_BLE_BIND_LIMIT) {
            // msg.obj is the Integer from addToServer's onFail. Codes 10001 and 30110 pick their
            // own messages, and any other code gets the generic cannot-bind text.
            int stateCode = (int) object;
            if (stateCode == 10001) {
                tvBindDesc.setText(StringDao.getStringId(R.string.tip_1026_1));
            } else if (stateCode == 30110) {
                tvBindDesc.setText(StringDao.getStringId(R.string.watch_bind_area_limit));
            } else {
                tvBindDesc.setText(StringDao.getStringId(R.string.device_cannot_bind));
            }
            btnBindDevice.setText(StringDao.getStringId(R.string.device_chongshi));
        } else {
            tvBindDesc.setText(StringDao.getStringId(R.string.device_tip61));
            btnBindDevice.setText(StringDao.getStringId(R.string.device_chongshi));
        }
        ivBindState.setVisibility(View.VISIBLE);
        ivBindState.setImageResource(R.mipmap.base_icon_state_fail);
        btnBindDevice.setBackgroundResource(R.drawable.base_shape_button_next_step);
        btnBindDevice.setTextColor(ContextCompat.getColor(this, R.color.always_white));
        // The reported errorCode is the failure step (100, 101 or 102), not the server's code.
        pairBuriaPoint(0, type);
    }

    @SuppressLint("HandlerLeak")
    private class BindHandler extends Handler {
        /**
         * The constants are both message what values and bindStep values. The range 100 to 102
         * marks the failure steps, which onBandInfoEvent and the error guard treat as one group.
         */
        static final int TYPE_BLE_CONNECT = 2;
        static final int TYPE_BT_BIND = 1;
        static final int TYPE_BLE_ADD_SERVER = 3;
        static final int TYPE_BT_BIND_TIMEOUT = 8;
        static final int TYPE_BT_BIND_RETRY = 9;
        static final int TYPE_BLE_BIND_TIMEOUT = 10;
        static final int TYPE_BLE_BIND_ERROR = 100;
        static final int TYPE_BLE_BIND_LIMIT = 101;
        static final int TYPE_BLE_BIND_SWITCH_ACCOUNT = 102;
        static final int TYPE_BLE_BIND_SUCCESS = 4;
        static final int TYPE_BT_BOND_GUIDE = 6;
        static final int TYPE_BIND_OVER = 7;
        static final int TYPE_OTA_AUTO = 103;
        /**
         * Used only to hand the activity to Glide in showBindingState; other steps reach the outer
         * activity directly.
         */
        private final WeakReference<Activity> mActivity;

        BindHandler(Looper looper, Activity activity) {
            super(looper);
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A late TYPE_BLE_BIND_ERROR, such as a timeout or disconnect after a failure is
            // already shown, is dropped. Otherwise a LIMIT or switch-account screen would be
            // replaced by the generic failure and reported again.
            if (msg.what == TYPE_BLE_BIND_ERROR && (bindStep == TYPE_BLE_BIND_ERROR ||
                    bindStep == TYPE_BLE_BIND_LIMIT
                    || bindStep == TYPE_BLE_BIND_SWITCH_ACCOUNT)) {
                return;
            }
            // Set before the step runs, so the code it calls sees the new step, such as the click
            // that showBindSuccess fires.
            bindStep = msg.what;
            switch (msg.what) {
                case TYPE_BT_BIND: {//发起蓝牙配对
                    // Each new pairing round starts with a fresh allowance of two retries.
                    btBondRetryTime = 0;
                    pinBtMac(deviceInfoModel.getBtMac());
                    break;
                }
                case TYPE_BLE_CONNECT: {//发起ble连接
                    connectDevice();//发起连接
                    // Removing first keeps a single pending timeout when the user retries.
                    mHandler.removeMessages(TYPE_BLE_BIND_TIMEOUT);
                    //设置超时
                    mHandler.sendEmptyMessageDelayed(TYPE_BLE_BIND_TIMEOUT, 40000L);
                    showBindingState(mActivity.get());
                    break;
                }
                case TYPE_BLE_ADD_SERVER:
                // On pairing timeout the device is still added to the server, and one pairing
                // retry is queued after it.
                case TYPE_BT_BIND_TIMEOUT: {//添加设备
                    addToServer();
                    if (msg.what == TYPE_BT_BIND_TIMEOUT) {//配对超时，重试bt配对
                        mHandler.removeMessages(TYPE_BT_BIND_RETRY);
                        mHandler.sendEmptyMessage(TYPE_BT_BIND_RETRY);
                    }
                    break;
                }
                case TYPE_BT_BIND_RETRY: {//重试蓝牙配对，最多两次
                    // Example: the counter at 0 retries and becomes 1, at 1 retries and becomes 2,
                    // and a third retry request does nothing.
                    if (btBondRetryTime <= 1) {
                        XunLogUtil.e(TAG, "重新尝试bt配对");
                        pinBtMac(deviceInfoModel.getBtMac());
                        btBondRetryTime++;
                    }
                    break;
                }
                case TYPE_BLE_BIND_TIMEOUT: {//绑定超时
                    // The timeout goes through TYPE_BLE_BIND_ERROR, so it gets the same guard and
                    // cleanup as other failures.
                    mHandler.sendEmptyMessage(TYPE_BLE_BIND_ERROR);
                    break;
                }
                case TYPE_BLE_BIND_SUCCESS: {//绑定成功
                    // Makes the bound device current, posts an app order event and syncs data to
                    // the watch before the success UI.
                    DeviceDao.putCurrentDeviceMac(deviceInfoModel.getMac(), deviceInfoModel.getEquipmentType());
                    EventBus.getDefault().post(new AppOrderEvent(3));
                    DataSendManager.syncData2Watch(deviceInfoModel);
                    showBindSuccess();
                    break;
                }
                case TYPE_BLE_BIND_ERROR:
                case TYPE_BLE_BIND_LIMIT: {//添加设备失败
                }
                case TYPE_BLE_BIND_SWITCH_ACCOUNT: {
                    // Cleanup on failure: disconnect, cancel the BLE and BT timeouts and BT
                    // retries, and cancel BT pairing on the BT MAC derived from the BLE MAC.
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                    mHandler.removeMessages(TYPE_BLE_BIND_TIMEOUT);//移除超时消息
                    mHandler.removeMessages(TYPE_BT_BIND_TIMEOUT);
                    mHandler.removeMessages(TYPE_BT_BIND_RETRY);
                    if (deviceInfoModel != null) {//取消bt配对
                        ClassicMacManager.getInstance(context).cancelPinClassicMac(ClassicAnalyzeUtils.getBtMac(deviceInfoModel.getMac()));
                    }
                    showBindError(msg.what, msg.obj);
                    break;
                }
                case TYPE_BIND_OVER: {
                    // The main screen opens first. The health-setting guide follows only when
                    // DeviceDao.isSupport(102) is true.
                    ARouter.getInstance().build("/app/main").navigation();
                    if (DeviceDao.isSupport(102)) {
                        ARouter.getInstance().build("/watch_setting/path_bind_guide_health_setting")
                                .withString("mac", deviceInfoModel.getMac())
                                .navigation();
                    }
                    finish();
                    break;
                }
                case TYPE_BT_BOND_GUIDE: {
                    ARouter.getInstance().build("/app/main").navigation();
                    // Opens the main screen and then the pairing guide before this screen closes.
                    ClassicMacGuideActivity.Companion.open(activity);
                    finish();
                    break;
                }
                case TYPE_OTA_AUTO: {
                    // The OTA screen gets the device MAC and otaType 1; this path replaces the
                    // server add.
                    ARouter.getInstance().build("/ota/main")
                            .withString("mac", deviceInfoModel.getMac())
                            .withInt("otaType", 1)
                            .navigation();
                    finish();
                    break;
                }
            }
        }
    }


    /**
     * 判断是否支持该手表绑定
     * 比较前三段版本号，App版本低于手表要求的最低版本则不支持
     */
    private boolean checkSupportBind(String version) {
        // No required version means any app version may bind.
        if (TextUtils.isEmpty(version)) return true;
        boolean isSupport = true;
        String[] versions = version.split("\\.");
        String appVer = null;
        try {
            appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            XunLogUtil.e(TAG, "获取App版本失败");
        }
        // If versionName can't be read, a fixed fallback version is compared instead.
        String[] defaultVers = (appVer != null ? appVer : "1.6.3.17499").split("\\.");
        // The first differing segment decides. Example: required 2.1.0 and app 2.0.9 differ at the
        // second segment, where 0 < 1, so binding is refused; app 2.2.0 passes there. If either
        // side has fewer than three segments, the check passes.
        if (versions.length >= 3 && defaultVers.length >= 3) {
            for (int i = 0; i < 3; i++) {
                if (Integer.parseInt(defaultVers[i]) > Integer.parseInt(versions[i])) {
                    break;
                } else if (Integer.parseInt(defaultVers[i]) < Integer.parseInt(versions[i])) {
                    isSupport = false;
                    break;
                }
            }
        }
        if (!isSupport) {
            showAppLowDialog();
        }
        return isSupport;
    }

    public void showAppLowDialog() {
        // Replaces any dialog still open before showing the new one.
        if (commonTipDialog != null) commonTipDialog.dismiss();
        String title = StringDao.getStringId(R.string.bind_app_version_low_tip);
        String[] btnTexts = new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.dialog_queding)};
        commonTipDialog = new CommonTipDialog(context, title, btnTexts);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onSuccess() {
                // Both choices close the screen; confirm opens the app update first.
                BindUtils.toUpdateApp(BindDeviceActivity.this);
                finish();
            }
        });
        commonTipDialog.show();
    }

    /**
     * 绑定结果埋点
     *
     * @param result    1:成功 0:失败
     * @param errorCode 失败时传失败类型
     */
    private void pairBuriaPoint(int result, int errorCode) {
        // Values go in as strings, and errorCode is added only for failures.
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", String.valueOf(result));
        params.put("bluetoothName", currentBluetoothName);
        if (result == 0) {
            params.put("errorCode", String.valueOf(errorCode));
        }
        StatManager.statEvent(MyBaseApp.getContext(), "pairing_ing_show", params);
    }

}
