/*
 * Runs over-the-air (OTA) updates for one paired device, on top of the screen logic in
 * DeviceUpdataUIActivity. open checks that the mac is set and that both a device record and a
 * device info record exist, then launches the screen with them as extras, plus an optional update
 * model. downloadFile saves the update package to the OTA cache directory and hands that file to
 * OTAUtil. OTAUtil's progress comes back as OTAEvent posts that update the UI. While an update
 * runs the back button is ignored, and a BLE disconnect leaves the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Download.DownloadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceUpdataActivity extends DeviceUpdataUIActivity {

    public static void open(Activity activity, String mac){
        open(activity, mac, null);
    }
    /**
     * Returns without opening anything when the mac is empty or either record is missing for it.
     */
    public static void open(Activity activity, String mac, DeviceUpdataModel deviceUpdataModel){
        if(Is.isEmpty(mac)){
            return;
        }

        DeviceModel deviceModel = DeviceDao.getDevice(mac);
        if(deviceModel==null){
            return;
        }

        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if(deviceInfoModel==null){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        bundle.putSerializable("mac", mac);
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        if(deviceUpdataModel!=null){
            bundle.putSerializable("deviceUpdataModel", deviceUpdataModel);
        }

        JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // Registered after super.initData and unregistered in onDestroy, so OTA and BLE events
        // stop reaching the activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void downloadFile(DeviceUpdataModel updataModel) {
        // The current time in milliseconds prefixes the file name, so each download gets its own
        // name in the cache directory.
        String fileName = System.currentTimeMillis() + "_dial.zip";

        LoadingDialog.showLoading(context);
        new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // The model is first tagged with this device's mac. The OTA then starts with the
                // same cache directory and file name passed to download below, so it reads the
                // file just written.
                updataModel.setMac(deviceModel.getMac());
                OTAUtil.getInstance().start(deviceModel.getMac(), deviceModel.getBluetoothName(), AppPath.getAppOTACache() + fileName, updataModel);

                LoadingDialog.dismissLoading();
            }

            @Override
            public void onDownloading(int progress) {
                setDownloadProgressUI(progress);
            }

            @Override
            public void onDownloadFail() {
                Talk.showToast(StringDao.getString("deviceupdata_xiazaishibai"));
                // btnUpdata, from the parent screen, is made clickable again so the user can retry
                // the download.
                btnUpdata.setClickable(true);
                LoadingDialog.dismissLoading();
            }
        }).download(updataModel.getFileUrl(), fileName, AppPath.getAppOTACache());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event){
        // On disconnect, opens MainActivity with this mac if the screen is in front; in both
        // branches this screen finishes.
        if (event.getType().equals("连接断开")) {
            if (this.hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
                finish();
            } else {
                this.finish();
            }
        }
    }

    /**
     * True from the start event until the success or failure event; onBackPressed checks it.
     */
    private boolean isOTA = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event){
        // Event types are matched as exact strings. Start sets progress to 0, in-progress forwards
        // the event's progress, success shows a toast, and failure resets the view through
        // initUpdateView. Any other type is ignored.
        switch (event.getType()) {
            case "开始OTA":
                isOTA = true;
                LogUtil.e(TAG, "开始OTA");
                setOTAProgressUI(0);
                break;
            case "正在OTA":
                LogUtil.e(TAG, "OTA进度：" + event.getProgress());
                setOTAProgressUI(event.getProgress());
                break;
            case "OTA成功":
                isOTA = false;
                LogUtil.e(TAG, "OTA成功");
                Toast.makeText(context, "升级成功", Toast.LENGTH_SHORT).show();
                break;
            case "OTA失败":
                isOTA = false;
                LogUtil.e(TAG, "OTA失败");
                initUpdateView();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while an update is in progress.
        if(isOTA){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
