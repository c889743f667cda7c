/*
 * Shows the firmware update screen for one paired device, looked up by the MAC address passed in
 * the launch bundle. It fetches update metadata from DeviceNet, then draws one of two states:
 * already current via noneUpdateView, or an update available via needUpdateView. Pressing the
 * update button hands the package download to OtaManager. Progress and results then arrive as
 * EventBus events that redraw the progress ring. The flags lastProgress and isOTA carry state
 * across those events: one keeps the install percentage from moving backwards, the other blocks
 * the back key while the install runs.
 */
package com.evdevan.xunoversea.mibrofit.view.device.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.manager.OtaManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.tip.FunctionTipActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.math.BigDecimal;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Data for the screen comes from deviceModel and deviceInfoModel, loaded by MAC, and from
 * deviceUpdateModel, fetched from the network. The button handler, the network callback and both
 * event subscribers all read and change these fields.
 */
public class DeviceUpdateActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View                    statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    /**
     * Stored device record for mac; its Bluetooth name feeds the update query, and its image URL
     * feeds both screen states.
     */
    public DeviceModel deviceModel;
    public String mac;
    @BindView(R.id.mCircleScaleProgressBar)
    CircleScaleProgressBar  mCircleScaleProgressBar;
    @BindView(R.id.tv_progress)
    TextView                tvProgress;
    @BindView(R.id.tv_status)
    TextView                tvStatus;
    @BindView(R.id.ll_progress)
    LinearLayout            llProgress;
    @BindView(R.id.iv_deviceImage)
    ImageView               ivDeviceImage;
    @BindView(R.id.tv_tip)
    TextView                tvTip;
    @BindView(R.id.tv_value)
    TextView                tvValue;
    @BindView(R.id.tv_current_version)
    TextView                tvCurrentVersion;
    @BindView(R.id.tv_current_version_value)
    TextView                tvCurrentVersionValue;
    @BindView(R.id.ll_value)
    LinearLayout            llValue;
    @BindView(R.id.tv_note_title)
    TextView                tvNoteTitle;
    @BindView(R.id.tv_fileMessage_title)
    TextView                tvFileMessageTitle;
    @BindView(R.id.tv_newMessage_title)
    TextView                tvNewMessageTitle;
    @BindView(R.id.tv_note)
    TextView                tvNote;
    @BindView(R.id.tv_fileMessage)
    TextView                tvFileMessage;
    @BindView(R.id.tv_newMessage)
    TextView                tvNewMessage;
    @BindView(R.id.ll_message)
    LinearLayout            llMessage;
    @BindView(R.id.btn_update)
    Button                  btnUpdate;
    @BindView(R.id.line)
    View                    line;
    /**
     * Values for otaType, read from the launch bundle; with OTA_TYPE_AUTO, a successful metadata
     * fetch presses the update button by code.
     */
    public static final int OTA_TYPE_MANUAL = 0;
    public static final int OTA_TYPE_AUTO   = 1;
    @BindView(R.id.tv_ota_fail)
    TextView tvOtaFail;
    /** 更新类型：0 手动更新 1 自动更新 */
    private int otaType;
    public String TAG = "DeviceUpdateActivity";
    /**
     * Highest install percentage shown so far; setOTAProgressUI drops any event that is not above
     * it, and it is set back to 0 on a new update click and on reaching 100.
     */
    private int lastProgress;
    /**
     * True between the start event and the success or failure event; while it is set,
     * onBackPressed shows a toast instead of closing.
     */
    public boolean isOTA =  false;

    public DeviceInfoModel deviceInfoModel;
    /**
     * Remains null until the network call succeeds; a button press that finds it null fetches it
     * again instead of downloading.
     */
    public DeviceUpdateModel deviceUpdateModel = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_device_ota;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps the screen on and shows the window over the lock screen, so the display stays up
        // during a long install even if the phone was locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Launches nothing when the MAC is empty or when DeviceDao has no record for it, so the screen
     * opens only for a known device.
     */
    public static void open(Activity activity, String deviceMac,int otaType) {
        if (Is.isEmpty(deviceMac)){
            return;
        }
        DeviceModel deviceModel = DeviceDao.getDevice(deviceMac);
        if (deviceModel == null) {
            return;
        }
        // The keys "mac" and "otaType" must match the ones initData reads from the intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mac", deviceMac);
        bundle.putInt("otaType",otaType);
        JumpUtil.go(activity, DeviceUpdateActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy; both subscriber methods
        // below receive events only in between.
        EventBus.getDefault().register(this);
        mac = getIntent().getStringExtra("mac");
        // A missing extra defaults to 0, which is OTA_TYPE_MANUAL.
        otaType = getIntent().getIntExtra("otaType",0);
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // Both records are needed: the model supplies the image and Bluetooth name, and the info
        // supplies the serial number and version codes.
        if (deviceModel == null || deviceInfoModel == null){
            XunLogUtil.e(TAG,"deviceModel==null || deviceInfoModel==null , finish activity");
            finish();
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("deviceupdata_shebeibanbenshengji"));
        tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));
        tvNoteTitle.setText(StringDao.getString("device_zhuyishixiang"));
        tvFileMessageTitle.setText(StringDao.getString("device_banbenxinxi"));
        tvNewMessageTitle.setText(StringDao.getString("device_xinzengjiyouhua"));
        tvOtaFail.setText(StringDao.getString("ota_fail_guide"));
        initUpdateView();
    }

    @Override
    protected void loadData() {
        // Returns early when the device info is missing, because the query below needs its serial
        // number and version codes.
        if(deviceInfoModel == null){
            return;
        }
        // Metadata already fetched is reused, so a retry from the button only redraws instead of
        // querying again.
        if (deviceUpdateModel != null) {
            needUpdateView();
            return;
        }
        LoadingDialog.showLoading(context,StringDao.getString("tip30"));
        // Queries with the Bluetooth name, serial number, band version code and OTA version code;
        // a loading dialog covers the wait and is dismissed in both callbacks.
        new DeviceNet().getDeviceUpdate(deviceModel.getBluetoothName(), deviceInfoModel.getSn(), deviceInfoModel.getBandVersionCode(), deviceInfoModel.getOtaVersionCode(), new DeviceNet.OnGetDeviceUpdataCallBack() {

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // Failure code 10008 draws the already-current state; any other code only shows
                // the server message as a toast.
                if(code == 10008){
                    noneUpdateView();
                }else{
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onSuccess(DeviceUpdateModel deviceUpdateModel) {
                DeviceUpdateActivity.this.deviceUpdateModel = deviceUpdateModel;
                LoadingDialog.dismissLoading();
                needUpdateView();
                // For an automatic update, the install starts through the same click handler, so
                // the battery check and cache clearing still run.
                if (otaType == OTA_TYPE_AUTO){
                    btnUpdate.callOnClick();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press with no metadata fetches it instead; a later press then starts the
                // download.
                if (deviceUpdateModel == null) {
                    loadData();
                    return;
                }
                // When running mode is 1, the last stored battery level is checked first. An
                // unstored level reads as 0, so the press is refused at or below 30, for example
                // at 30 but not at 31.
                if (deviceInfoModel.getRunning_mode() == 1){
                   int battery =  PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(deviceModel.getMac()),0);
                   if (battery <=30){
                       ToastUtils.show(StringDao.getString("ota_battery_low_tip"));
                       return;
                   }
                }
                // Empties the OTA cache folder before the new download is stored there.
                FileUtils.deleteDir(AppPath.getAppOTACache());
                lastProgress = 0;
                tvOtaFail.setVisibility(View.INVISIBLE);
                btnUpdate.setBackgroundResource(R.drawable.shape_dddddd_r5);
                btnUpdate.setText(StringDao.getString("device_gengxin"));
                // Disables the button so one download runs at a time. It is enabled again by a
                // download failure event or by needUpdateView.
                btnUpdate.setClickable(false);
                LoadingDialog.showLoading(context);
                OtaManager.getInstance().downloadFile(context,mac,deviceUpdateModel);
            }
        });
        tvOtaFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunctionTipActivity.open(activity,4);
            }
        });
    }

    /**
     * Chooses between the two screen states by whether update metadata exists; it also runs after
     * a failed install to restore the button.
     */
    public void initUpdateView(){
        if (deviceUpdateModel == null){
            noneUpdateView();
        }else{
            needUpdateView();
        }
    }

    protected void noneUpdateView() {
        if (deviceInfoModel == null) return;
        // Shows the installed version when no metadata exists. After a successful install, it
        // shows the metadata's next version instead, since deviceUpdateModel is still set then.
        float otaVersion = deviceInfoModel.getOtaVersionCode();
        if (deviceUpdateModel != null){
            // A next version string that is not a number makes Float.parseFloat throw
            // NumberFormatException.
            otaVersion = Float.parseFloat(deviceUpdateModel.getNextVersion());
        }
        int intOtaVersion = (int)otaVersion;
        String otaVersionStr;
        // A whole number drops its decimals: 12.0 shows as V12. Other values go to
        // MathUtils.formatFloat with 2 places and ROUND_DOWN.
        if (otaVersion == intOtaVersion){
            otaVersionStr = String.valueOf(intOtaVersion);
        }else{
            otaVersionStr =  MathUtils.formatFloat(otaVersion,2, BigDecimal.ROUND_DOWN);
        }
        llProgress.setVisibility(View.GONE);
        ivDeviceImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(deviceModel.getUrl()).into(ivDeviceImage);
        mCircleScaleProgressBar.setProgress(0);
        llValue.setOrientation(LinearLayout.VERTICAL);
        line.setVisibility(View.INVISIBLE);
        tvTip.setText(StringDao.getString("device_dangqianyishizuixinbanben"));
        tvValue.setText("V" + otaVersionStr);
        llMessage.setVisibility(View.INVISIBLE);
        btnUpdate.setBackgroundResource(R.drawable.shape_dddddd_r5);
        btnUpdate.setText(StringDao.getString("device_gengxin"));
        // The button stays grey and disabled because there is nothing to install.
        btnUpdate.setClickable(false);
    }

    private void needUpdateView() {
        llProgress.setVisibility(View.GONE);
        Glide.with(context).load(deviceModel.getUrl()).into(ivDeviceImage);
        ivDeviceImage.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(0);
        llValue.setOrientation(LinearLayout.HORIZONTAL);
        tvTip.setText(StringDao.getString("deviceupdata_faxianxinbanben"));
        tvValue.setText("V" + deviceUpdateModel.getNextVersion());
        line.setVisibility(View.VISIBLE);
        llMessage.setVisibility(View.VISIBLE);
        tvCurrentVersion.setText(StringDao.getString("tip53"));

        // Same whole-number check as noneUpdateView, but this always uses the installed OTA
        // version code as the current version.
        float otaVersion = deviceInfoModel.getOtaVersionCode();
        int intOtaVersion = (int)otaVersion;
        String otaVersionStr;
        if (otaVersion == intOtaVersion){
            otaVersionStr = String.valueOf(intOtaVersion);
        }else{
            otaVersionStr =  MathUtils.formatFloat(otaVersion,2, BigDecimal.ROUND_DOWN);
        }

        tvCurrentVersionValue.setText("V" + otaVersionStr);
        tvNote.setText(deviceUpdateModel.getNoteMsg());
        // The shown size is the sum of thirteen part sizes from the metadata; for example, parts
        // of 100 and 50 give 150, which is passed to CommonUtil.Kb2Mb.
        int fileSize = deviceUpdateModel.getFileSize()
                + deviceUpdateModel.getUserDataSize()
                + deviceUpdateModel.getConfgFileSize()
                + deviceUpdateModel.getPatchFileSize()
                + deviceUpdateModel.getCodeFileSize()
                + deviceUpdateModel.getUiFileSize()
                + deviceUpdateModel.getFontFileSize()
                + deviceUpdateModel.getInitFileSize()
                + deviceUpdateModel.getHcpuFileSize()
                + deviceUpdateModel.getLcpuFileSize()
                + deviceUpdateModel.getTinyFontFileSize()
                + deviceUpdateModel.getExFileSize()
                + deviceUpdateModel.getOtaManagerFileSize();
        String fileSizeStr = CommonUtil.Kb2Mb(fileSize);
        // The release time is multiplied by 1000L to make milliseconds for DateSupport. The long
        // literal makes the product long, so a large seconds value cannot overflow an int.
        String messageStr = StringDao.getString("device_banbenhao") + "V" + deviceUpdateModel.getNextVersion() + "\n" +
                StringDao.getString("device_wenjiandaxiao") +  fileSizeStr + "\n" +
                StringDao.getString("device_fabushijian") + DateSupport.toString( deviceUpdateModel.getReleaseTime()*1000L, "yyyy.MM.dd");
        tvFileMessage.setText(messageStr);
        tvNewMessage.setText(deviceUpdateModel.getUpdateMsg());
        btnUpdate.setBackgroundResource(R.drawable.shape_00bbff_r5);
        btnUpdate.setClickable(true);
        btnUpdate.setText(StringDao.getString("device_gengxin"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaDownloadEvent(DownLoadEvent event){
        // Events without update metadata are ignored, so each handled event belongs to an
        // OtaManager download.
        if (event.getDeviceUpdateModel() == null) return;
        switch (event.getType()){
            case "下载进度":
                setDownloadProgressUI(event.getProgress());
                break;
            case "下载成功":
                LoadingDialog.dismissLoading();
                break;
            case "下载失败":
                ToastUtils.show(StringDao.getString("deviceupdata_xiazaishibai"));
                // A failed download enables the button again so the user can retry; the loading
                // dialog from the click is closed.
                btnUpdate.setClickable(true);
                LoadingDialog.dismissLoading();
                break;
        }
    }

    public void setDownloadProgressUI(int progress){
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        // Below 100 the ring shows the download percentage. At 100 or above it resets to 0% with
        // the preparing status, ready for the install progress that follows.
        if (progress < 100){
            mCircleScaleProgressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
            tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));
        }else{
            mCircleScaleProgressBar.setProgress(0);
            tvProgress.setText("0%");
            tvStatus.setText(StringDao.getString("tip_ota_prepare"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event){
        // Only events whose payload is a DeviceUpdateModel are handled; any other OTAEvent is
        // skipped.
        if( !( event.getObject() instanceof DeviceUpdateModel)) {
            return;
        }

        switch (event.getType()){
            case "开始OTA":
                isOTA = true;
                XunLogUtil.e(TAG,"开始OTA");
                setOTAProgressUI(0);
                break;
            case "正在OTA":
                setOTAProgressUI(event.getProgress());
                break;
            case "OTA失败":
                isOTA = false;
                XunLogUtil.e(TAG,"OTA失败");
                tvOtaFail.setVisibility(View.VISIBLE);
                // Redraws from the metadata, which enables the update button again, and shows the
                // failure-guide link that the click handler hides.
                initUpdateView();
                // Failure reason 3 shows the low-battery toast; every other reason shows the
                // general failure toast.
                if (event.getReason() == 3){
                    ToastUtils.show(StringDao.getString("ota_battery_low_tip"));
                }else{
                    ToastUtils.show(StringDao.getString("watch_ota_fail"));
                }
                break;
            case "OTA成功":
                isOTA = false;
                XunLogUtil.e(TAG,"OTA成功");
                btnUpdate.setText(StringDao.getString("watch_ota_success"));
                tvStatus.setText(StringDao.getString("watch_ota_success"));
                // Reloads the device info from storage, so fields that noneUpdateView reads show
                // the post-install values.
                deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
                noneUpdateView();
                ToastUtils.show(StringDao.getString("watch_ota_success"));
                break;
        }
    }

    public void setOTAProgressUI(int progress){
        // Duplicate or lower percentages are ignored; for events 10, 8 and 15, the 8 changes
        // nothing.
        if(lastProgress >= progress) return;
        lastProgress = progress;
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        tvStatus.setText(StringDao.getString("tip_1123_1"));
        // At 100 the counter resets, so a later install can start from 0 again; the status
        // switches to the finishing text.
        if (progress == 100){
            lastProgress = 0;
            btnUpdate.setText(StringDao.getString("watch_ota_update_ing"));
            tvStatus.setText(StringDao.getString("watch_ota_update_ing"));
        }
    }

    @Override
    public void onBackPressed() {
        // While an install is running, back only shows the in-progress message, so the screen
        // stays open to receive the result events.
        if( isOTA ){
            ToastUtils.show(StringDao.getString("tip_1123_1"));
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction, so the subscriber methods are not called on a finished
        // activity.
        EventBus.getDefault().unregister( this);
        super.onDestroy();
    }

}
