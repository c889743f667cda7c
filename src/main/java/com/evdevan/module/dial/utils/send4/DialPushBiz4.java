/*
 * Installs a dial file on a device in two stages driven by device events. start wires this object
 * as callback of the SF OTA v3 manager, registers it on the EventBus and, for BLE type 2 with a
 * known device, sends a dial request. A FilePushEvent with order 14 then starts the OTA transfer
 * of dialPath. Order 13 or the OTA manager's onComplete reports the outcome to the
 * DialPushManager. destroy undoes this setup and is what drops the EventBus registration.
 */
package com.evdevan.module.dial.utils.send4;

import android.content.Context;
import android.text.TextUtils;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLogManager;
import com.lordanix.sifliotasdk.manager.ISFOtaV3ManagerCallback;
import com.lordanix.sifliotasdk.manager.SFOtaV3Manager;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3ResourceFileInfo;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushBiz4 implements ISFOtaV3ManagerCallback {
    private final String TAG = "DialPushBiz4";

    private static DialPushBiz4 instance;
    private DialPushBiz4() {}
    public static synchronized DialPushBiz4 getInstance() {
        if (instance == null) {
            instance = new DialPushBiz4();
        }
        return instance;
    }

    private DialModel dialModel;
    private String mac;
    private String bluetoothName;
    private String dialPath;
    private Context context;
    private DialPushManager mDialPushManager;
    private SFOtaV3Manager mSfV3Manager;
    public void start(Context context, DialPushManager dialPushManager, String bluetoothName,String mac,DialModel dialModel, String dialPath){
        this.context = context;
        this.mDialPushManager = dialPushManager;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.dialPath = dialPath;
        this.dialModel = dialModel;

        mSfV3Manager = SFOtaV3Manager.getInstance();
        mSfV3Manager.setCallback(this);
        mSfV3Manager.init(MyBaseApp.getApplication());
        // EventBus rejects a second registration of the same subscriber, so repeated start calls
        // on the singleton check first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mDialPushManager.onStart();
        DeviceInfoModel dv = DeviceInfoDao.getDeviceInfoModel(mac);
        // For any other BLE type nothing is sent after onStart.
        if(AppConfigUtils.getBleType(bluetoothName) == 2){
            if(TextUtils.isEmpty(dialModel.getPlatformId())){
                onFail(-1, "platformId为空");
            }else{
                if(dv!=null){
                    // platformId must be numeric or parseLong throws; the size is sent in bytes,
                    // e.g. a fileSize of 300 becomes 307200. With no stored device info the
                    // request is skipped without reporting a failure.
                    DataSendManager.sendDialReq(Long.parseLong(dialModel.getPlatformId()),dialModel.getName(),
                            0,0,0,dialModel.getMajorVersion(),
                            0,dialModel.getFileSize() * 1024L,
                            new byte[]{0});
                }
            }
        }
    }

    private void enterDialInstall(){
        // Production type 2 selects the watchface OTA type; every other value is sent as a dynamic
        // module.
        int type = dialModel.getProductionType() == 2 ? OtaV3Type.OTA_LORDANIX_WATCHFACE: OtaV3Type.OTA_DYNAMIC_MODULE;
        OtaV3ResourceFileInfo otaV3ResourceFileInfo = new OtaV3ResourceFileInfo(0,dialPath,false);
        mSfV3Manager.startOtaV3(mac,type, otaV3ResourceFileInfo,false);
    }


    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }
    private void onSuccess() {
        mDialPushManager.onSuccess();
    }
    private void onFail(int code, String message) {
        mDialPushManager.onFail(code,message);
    }

    public void destroy() {
        // The MTU is reconfigured for the stored bluetoothName before the OTA manager is stopped.
        DeviceAnalyzeUtils.configMtu(bluetoothName);
        if(mSfV3Manager!=null){
            mSfV3Manager.stop();
        }
        EventBus.getDefault().unregister(this);
        mac = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(FilePushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        // order 14: device ready for install, order 13: dial transfer finished
        if (pushEvent.getOrder() == 14) {
            // From here on, SF SDK log lines are forwarded to the app log under this TAG.
            SFLogManager.getInstance().setCallback(new SFLogManager.SFLogManagerCallback() {
                @Override
                public void onLog(int i, String s) {
                    XunLogUtil.e(TAG, "code:" + i + "  message:" + s);
                }
            });
            enterDialInstall();
        } else if(pushEvent.getOrder() == 13){
            // States 0 and 7 both count as success; only 7 also asks the device to switch to the
            // new dial, again parsing platformId as a number. Any other state becomes the failure
            // code, e.g. state 3 reports code 3 with message error:3.
            if(pushEvent.getState() == 0||pushEvent.getState()==7){
                onSuccess();
                if(pushEvent.getState()==7){
                    DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                }
            }else{
                onFail(pushEvent.getState(), "error:"+pushEvent.getState());
            }
        }
    }

    @Override
    public void onManagerStatusChanged(int i) {
        XunLogUtil.e(TAG, "onManagerStatusChanged status:" + i);
    }

    @Override
    public void onProgress(long currentProgress, long totalProgress) {
        // Same percent math as the head image push: 50 of 200 gives 25; a zero total yields 0.
        int progress = totalProgress != 0 ? (int) (currentProgress * 100L / totalProgress) : 0;
        onProgressChanged(progress);
    }

    @Override
    public void onComplete(boolean success, SFError sfError) {
        XunLogUtil.e(TAG, "onComplete success:" + success + " sfError:" + sfError);
        if (success) {
            onSuccess();
        } else {
            // OTA failures carry code -1, the same code used for an empty platformId.
            onFail(-1, sfError.getMsg());
        }
    }
}
