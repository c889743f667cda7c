/*
 * Pushes a watch-face file to the connected device and relays start, progress, success and failure
 * to the Callback handed to start(). start() makes itself the callback of the LordaNix push
 * manager, joins EventBus, reports onStart, then branches on the BLE type of bluetoothName. Type 4
 * sends a dial request and waits for an OtaPushEvent: order 14 begins the file push and order 13
 * carries the result. Other types either send a push check and wait for a WkPushCheckEvent, or
 * push at once, and the manager's onProgress and onComplete feed the same Callback.
 */
package com.evdevan.module.dial.utils.send3;

import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManager;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManagerCallback;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that pushes a dial file through the LordaNix watchface push manager and forwards
 * progress, success and failure to the Callback (a push manager) passed to start(). Each start()
 * overwrites the fields of the previous session.
 */
public class DialPushBiz3 implements SFWatchfaceFilePushManagerCallback {

    private final String TAG = "DialPushBiz3";

    /**
     * Created lazily by getInstance(); the one object is reused for every push, so its fields
     * belong to whichever start() ran last.
     */
    private static DialPushBiz3 instance ;

    /**
     * Session fields are written by start() and read later by the event handlers and the push
     * manager callbacks; destroy() clears only mac.
     */
    private Context context;
    private String mac;
    private String bluetoothName;

    private Callback mDialPushManager;
    private SFWatchfaceFilePushManager mSfPushManager;
    private String dialPath;
    private DialModel dialModel;

    private DialPushBiz3() {
    }

    /**
     * synchronized so two threads making the first call cannot create two instances.
     */
    public static synchronized DialPushBiz3 getInstance() {
        if(instance == null) {
            instance = new DialPushBiz3();
        }
        return instance;
    }

    /**
     * dialModel must be non-null since every branch reads it; onStart always reaches the Callback
     * before any onFail that start() itself raises.
     */
    public void start(Context context, Callback mDialPushManager, String bluetoothName, String mac, DialModel dialModel, String dialPath) {
        this.context = context;
        this.mDialPushManager = mDialPushManager;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.dialPath = dialPath;
        this.dialModel = dialModel;
        mSfPushManager = SFWatchfaceFilePushManager.getInstance();
        // The callback is set before any push begins so that onProgress and onComplete arrive
        // here.
        mSfPushManager.setCallback(this);
        mSfPushManager.init(MyBaseApp.getApplication());
        // The guard matters because the singleton is reused: EventBus throws when an already
        // registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.mDialPushManager.onStart();
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (AppConfigUtils.getBleType(bluetoothName)== 4) {
            // platformId is parsed with Long.parseLong here and again on state 7, so an empty
            // value is rejected before any request is sent.
            if (TextUtils.isEmpty(dialModel.getPlatformId())) {
                onFail(-1, "platformId为空");
                return;
            }
            if (deviceInfoModel!=null){
                // The file size is multiplied by 1024L in long arithmetic, e.g. 300 becomes
                // 307200; the device's answer comes back as an OtaPushEvent.
                DataSendManager.sendDialReq(Long.parseLong(dialModel.getPlatformId()), dialModel.getName(), 0, 0, 0, dialModel.getMajorVersion(), 0, dialModel.getFileSize() * 1024L, new byte[]{0});
            } else {
                onFail(-1, "deviceInfoModel为空");
            }
        }else {
            // A supported push check defers the push until WkPushCheckEvent reports status 0; a
            // missing model or no support pushes straight away.
            if (deviceInfoModel!=null&&deviceInfoModel.isSupportPushCheck()){
                DataSendManager.sendPushCheck(1);
            }else {
                enterDialInstall();
            }
        }
    }

    private void enterDialInstall() {
        // pushType stays 0 unless the production type is 2, which gives 9.
        int pushType = 0;
        if (dialModel.getProductionType()== 2){
            pushType = 9;
        }
        mSfPushManager.pushWatchfaceFile(mac, pushType, dialPath, false);
    }

    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }


    private void onFail(int code ,String msg) {
        mDialPushManager.onFail(code,msg);
    }

    /**
     * Restores the configured MTU, stops the LordaNix manager and leaves EventBus, so later events no
     * longer trigger a push.
     */
    public void destroy() {
        // The MTU is restored before the manager stops; bluetoothName is still set here because
        // destroy() does not clear it.
        resetMtu();
        if(mSfPushManager!=null){
            mSfPushManager.stop();
        }
        EventBus.getDefault().unregister(this);
        mac = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG,"onOtaPushEvent pushEvent:" + pushEvent.toString());
        // Orders other than 13 and 14 are only logged.
        if(pushEvent.getOrder() == 14) {
            enterDialInstall();
        } else if(pushEvent.getOrder() == 13) {
            // States 0 and 7 both count as success; state 7 also sends switchDial with the parsed
            // platformId.
            if(pushEvent.getState() == 0|| pushEvent.getState()==7){
                onSuccess();
                if (pushEvent.getState()==7){
                    DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                }
            }else {
                // The raw state becomes both the failure code and the text, e.g. state 3 gives
                // code 3 and "error:3".
                onFail(pushEvent.getState(),"error:"+pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG,"onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        // Any nonzero status fails the same way, with code and text taken from the status.
        if(pushEvent.getStatus() == 0) {
            enterDialInstall();
        } else {
            onFail(pushEvent.getStatus(),"error:"+pushEvent.getStatus());
        }
    }

    @Override
    public void onManagerStatusChanged(int status) {
        // Status changes are only logged and never reach the Callback.
        XunLogUtil.e(TAG,"onManagerStatusChanged status:" + status);
    }

    @Override
    public void onProgress(long progress, long total) {
        // The multiplication happens in long before the cast, e.g. 512 of 2048 gives 25; a zero
        // total reports 0 instead of dividing by zero.
        int temp = total == 0 ? 0 : (int) (progress*100/total);
        onProgressChanged(temp);
    }

    @Override
    public void onComplete(boolean success, SFError sfError) {
        XunLogUtil.e(TAG, "onComplete success:" + success + " sfError:" + sfError);
        if (success) {
            onSuccess();
        } else {
            // Every SDK failure uses code -1 with the SDK message; sfError is read only on this
            // branch.
            onFail(-1,sfError.getMsg());
        }
    }

    /**
     * Reapplies the configured MTU for bluetoothName to the connected device; values of 23 or
     * less, the BLE default, are skipped, and the outcome is only logged.
     */
    private void resetMtu() {
        int mtuConfig = AppConfigUtils.getMTU(bluetoothName);
        if (mtuConfig>23){
            XunLogUtil.e(TAG, " setMtu mtu ： " + mtuConfig);
            BleManager.getInstance().setMtu(DeviceService.getConnectedDevice(), mtuConfig, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    XunLogUtil.e(TAG, " setMtu失败 BleException ： " + exception.getDescription());
                }

                @Override
                public void onMtuChanged(int mtu) {
                    XunLogUtil.e(TAG, " setMtu成功 mtu ： " + mtu);
                }
            });
        }
    }

    /** What a push reports to the manager that started it: the base one or the dial module's. */
    public interface Callback {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        /**
         * code is -1 for failures raised locally or by the SDK, otherwise the state or status
         * number taken from the device event.
         */
        void onFail(int code, String reason);
    }
}
