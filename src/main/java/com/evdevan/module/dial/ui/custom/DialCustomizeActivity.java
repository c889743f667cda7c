/*
 * Runs the custom watch-face editor. It reads the current device and its screen info into static
 * DialParamsUtils fields, then adds four pickers as fragments: background, position, font style
 * and colour. It fills them from a server font list, the cached backgrounds and fixed position and
 * colour choices, and sends the chosen face to the watch through CustomDialPushManager. Selection
 * changes arrive as EventBus events; each handler updates the matching DialParamsUtils field and
 * calls refreshDial so all pickers redraw from that shared state. OTAEvent drives the progress bar
 * and install button, and Bluetooth-off or disconnect events leave the screen.
 */
package com.evdevan.module.dial.ui.custom;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DialBgDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialColorModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialCustomizeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ScreensaverPushBiz";

    XunTitleView mTopBar;
    TextView tvDialPositionTitle, tvDialFontTitle, tvDialColorTitle;
    ProgressBar mProgressBar;
    Button btnInstall;

    /**
     * MAC of the current device. It keys the device-info and background caches, goes to the push
     * manager on install and is passed to the main screen when the link drops.
     */
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Null when no info is cached for mac; loadData then returns early, so nothing is fetched and
     * the static resolution and shape keep their previous values.
     */
    private DeviceInfoModel deviceInfoModel;

    /**
     * All four are created and added in initViews; refreshDial null-checks each one before calling
     * it.
     */
    private CustomizeDialBgFragment dialBgFragment;
    private CustomizeDialPositionFragment dialPositionFragment;
    private CustomizeDialStyleFragment dialFontFragment;
    private CustomizeDialColorFragment dialColorFragment;

    @Override
    protected int setLayout(){
        return R.layout.dial_activity_customize;
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        tvDialPositionTitle = (TextView)findViewById(R.id.tv_dial_position_title);
        tvDialFontTitle = (TextView)findViewById(R.id.tv_dial_font_title);
        tvDialColorTitle = (TextView)findViewById(R.id.tv_dial_color_title);
        mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);
        btnInstall = (Button) findViewById(R.id.btn_install);
        mTopBar = (XunTitleView) findViewById(R.id.mTopBar);
        btnInstall.setOnClickListener(this);
        // Every @Subscribe handler below depends on this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarDarkIcon(false).statusBarColor(R.color.dial_color_market_main_bg).statusBarDarkFont(false).navigationBarColor(R.color.dial_color_market_main_bg).init();
        mTopBar.setTitle(StringDao.getStringId(R.string.dial_customize_title));
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The result is dereferenced without a check, so a current device must exist when this
        // screen opens.
        deviceModel = DeviceDao.getCurrentDevice();
        mac = deviceModel.getMac();

        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel != null) {
            mac = deviceModel.getMac();
            // Stored statically because the pickers and their adapters read them when sizing and
            // shaping previews; DialPositionAdapter divides by both resolution entries.
            DialParamsUtils.resolution = deviceInfoModel.getResolution();
            DialParamsUtils.shapeType = deviceInfoModel.getScreenType();
        }

        tvDialPositionTitle.setText(StringDao.getStringId(R.string.dial_customize_style));
        tvDialFontTitle.setText(StringDao.getStringId(R.string.dial_customize_font));
        tvDialColorTitle.setText(StringDao.getStringId(R.string.dial_customize_color));
        btnInstall.setText(StringDao.getStringId(R.string.set_current_dial));

        // The four fragments are added in one transaction so they attach together. commit only
        // schedules the transaction, so their views may not exist yet when initViews returns.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tct = manager.beginTransaction();

        dialBgFragment = new CustomizeDialBgFragment();
        tct.add(R.id.layout_dial_bg, dialBgFragment);

        dialPositionFragment = new CustomizeDialPositionFragment();
        tct.add(R.id.layout_dial_position, dialPositionFragment);

        dialFontFragment = new CustomizeDialStyleFragment();
        tct.add(R.id.layout_dial_font, dialFontFragment);

        dialColorFragment = new CustomizeDialColorFragment();
        tct.add(R.id.layout_dial_color, dialColorFragment);

        tct.commit();
    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        DialParamsUtils.lastDialBgModel = null;
        super.onDestroy();
    }

    /**
     * Needs both models; when either is null the font request and the local lists are all skipped.
     * Both request callbacks dismiss the loading dialog.
     */
    @Override
    protected void loadData(){
        super.loadData();
        if (deviceInfoModel == null || deviceModel == null){
            return;
        }

        LoadingDialog.showLoading(context);

        DialNet dialNet = new DialNet();
        dialNet.getDialFontList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), deviceInfoModel.getSn(), new DialNet.OnGetCustomizeDialListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                XunLogUtil.e(TAG, "getCustomizeDialList    onFail");
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialStyleModel> dialStyleModelList) {
                LoadingDialog.dismissLoading();
                XunLogUtil.e(TAG, "getCustomizeDialList    onSuccess");
                // The first style is preselected and stored, so an install without touching the
                // font picker uses its font. With an empty list dialStyle keeps its value and
                // onClick falls back to font 1.
                if (!dialStyleModelList.isEmpty()){
                    dialStyleModelList.get(0).setSelect(true);
                    DialParamsUtils.dialStyle = dialStyleModelList.get(0);
                }
                dialFontFragment.setData(dialStyleModelList);
                refreshDial();
            }
        });

        // Filled independently of the request's result, so the other pickers do not wait on the
        // font list.
        loadDialData();
    }

    /**
     * Fills the three locally sourced pickers and stores their default selections in
     * DialParamsUtils.
     */
    private void loadDialData(){
        //背景图
        List<DialBgModel> cacheDialList = DialBgDao.getDialBgList(mac);
        // The cached entry marked selected becomes lastDialBgModel, and if none is marked the
        // first is used. Example: with three cached entries and none selected, index 0 is taken.
        // With an empty cache the field is left unchanged; onDestroy resets it to null.
        if (!cacheDialList.isEmpty()){
            for (DialBgModel model : cacheDialList){
                if (model.isSelect()){
                    DialParamsUtils.lastDialBgModel = model;
                    break;
                }
            }
            if (DialParamsUtils.lastDialBgModel == null){
                DialParamsUtils.lastDialBgModel = cacheDialList.get(0);
            }
        }
        // The allowed custom dial count is looked up by the device's Bluetooth name and handed
        // over with the cache.
        dialBgFragment.setData(mac, AppConfigUtils.getCustomDialNumber(deviceModel.getBluetoothName()), cacheDialList);

        //位置
        List<DialPositionModel> dialPositionModels = new ArrayList<>();
        // Three fixed layouts with position 2 preselected; location is set to match, so an install
        // without a position tap sends 2.
        dialPositionModels.add(new DialPositionModel(1, false));
        dialPositionModels.add(new DialPositionModel(2, true));
        dialPositionModels.add(new DialPositionModel(3, false));
        DialParamsUtils.location = 2;
        dialPositionFragment.setData(dialPositionModels);

        //颜色
        List<DialColorModel> dialColorModels = new ArrayList<>();
        // Twelve RGB swatches. The first, 255/255/255, is preselected and stored as dialColor,
        // whose R, G and B components are what onClick sends.
        dialColorModels.add(new DialColorModel(255, 255, 255, true));
        dialColorModels.add(new DialColorModel(222, 222, 222, false));
        dialColorModels.add(new DialColorModel(255, 247, 0, false));
        dialColorModels.add(new DialColorModel(253, 186, 17, false));
        dialColorModels.add(new DialColorModel(251, 132, 38, false));
        dialColorModels.add(new DialColorModel(238, 60, 82, false));
        dialColorModels.add(new DialColorModel(221, 81, 255, false));
        dialColorModels.add(new DialColorModel(114, 49, 241, false));
        dialColorModels.add(new DialColorModel(40, 95, 240, false));
        dialColorModels.add(new DialColorModel(37, 179, 251, false));
        dialColorModels.add(new DialColorModel(58, 190, 89, false));
        dialColorModels.add(new DialColorModel(0, 0, 0, false));
        DialParamsUtils.dialColor = dialColorModels.get(0);
        dialColorFragment.setData(dialColorModels);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_install) {
            List<DialBgModel> selectModelList = dialBgFragment.getSelectModelList();
            if (selectModelList == null || selectModelList.size() == 0){
                ToastUtils.show(StringDao.getStringId(R.string.tip83));
                return;
            }
            // Cleared while installing; the success and failure branches of onOTAEvent restore the
            // drawable.
            btnInstall.setBackgroundResource(R.color.color_transparent);

            int dialPadR = DialParamsUtils.dialColor.getR();
            int dialPadG = DialParamsUtils.dialColor.getG();
            int dialPadB = DialParamsUtils.dialColor.getB();

            CustomDialPushManager.getInstance().start(context, deviceModel.getBluetoothName(), mac, selectModelList, dialPadR, dialPadG, dialPadB, DialParamsUtils.dialStyle == null ? 1 : DialParamsUtils.dialStyle.getFont(), DialParamsUtils.location);

            pairBuriaPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel event){
        // A background with an empty path clears the choice, so the position previews fall back to
        // the black placeholder.
        if (TextUtils.isEmpty(event.getPath())){
            DialParamsUtils.lastDialBgModel = null;
        }else {
            DialParamsUtils.lastDialBgModel = event;
        }
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel event){
        DialParamsUtils.dialStyle = event;
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel event){
        DialParamsUtils.location = event.getPosition();
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialColorModelEvent(DialColorModel event){
        DialParamsUtils.dialColor = event;
        refreshDial();
    }

    /**
     * Any single change redraws all four pickers, because their previews read the shared
     * background, position, colour and style together.
     */
    public void refreshDial(){
        if (dialBgFragment != null) dialBgFragment.refresh();
        if (dialPositionFragment != null) dialPositionFragment.refresh();
        if (dialColorFragment != null) dialColorFragment.refresh();
        if (dialFontFragment != null) dialFontFragment.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event){
        Object object = event.getObject();
        if (!(object instanceof DialBgModel)) {
            return;
        }

        switch (event.getType()){
            case "开始OTA":{
                btnInstall.setEnabled(false);
                setProgress(StringDao.getStringId(R.string.tip75), 0);
                break;
            }
            case "正在OTA":{
                setProgress(StringDao.getStringId(R.string.tip75), event.getProgress());
                break;
            }
            case "OTA成功":{
                XunLogUtil.e(TAG, "安装自定义屏保成功");
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.tip5));
                btnInstall.setEnabled(true);
                btnInstall.setBackgroundResource(R.drawable.base_shape_button_next_step);
                initBtnInstall();

                // Success is logged as its own stat event, separate from the click event in
                // pairBuriaPoint.
                dialInstallResultPoint();
                break;
            }
            case "OTA失败":{
                XunLogUtil.e(TAG, "安装自定义屏保失败");
                LoadingDialog.dismissLoading();
                btnInstall.setEnabled(true);
                initBtnInstall();
                btnInstall.setBackgroundResource(R.drawable.base_shape_button_next_step);
                showFailReason(event.getReason());
                break;
            }
        }
    }

    private void initBtnInstall() {
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getStringId(R.string.to_install));
    }

    /**
     * Shows the bar and writes info plus the percentage into the button; for example, progress 42
     * gives info followed by "...42%". At exactly 100 that label is replaced with the
     * watch_dial_update_ing text.
     */
    public void setProgress(String info, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setText(info + "..." + progress + "%");
        if (progress == 100) {
            btnInstall.setText(StringDao.getStringId(R.string.watch_dial_update_ing));
        }
    }

    /**
     * Maps a failure reason code to a toast: 6 and 7 share one message, and unlisted codes get the
     * generic update-failed text. Code 14 shows no toast but re-runs onClick with the same
     * selections.
     */
    private void showFailReason(int reason) {
        switch (reason) {
            case 11:
                ToastUtils.show(StringDao.getStringId(R.string.dial_version_low));
                break;
            case 8:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_09));
                break;
            case 9:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_0a));
                break;
            case 6:
            case 7:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_08));
                break;
            case 14:
                // retry the installation
                btnInstall.callOnClick();
                break;
            default:
                ToastUtils.show(StringDao.getStringId(R.string.watch_dial_update_fail));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (CustomDialPushManager.getInstance().installing) {
            ToastUtils.show(StringDao.getStringId(R.string.tip75));
            return;
        }
        if (DialPushManager.getInstance().deleting) {
            ToastUtils.show(StringDao.getStringId(R.string.dial_delete_ing));
            return;
        }

        super.onBackPressed();
    }

    private void pairBuriaPoint() {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("phoneBrand", Build.BRAND);
        // The Bluetooth name falls back to an empty string when no device info was cached.
        eventValue.put("bluetoothName", deviceInfoModel != null?deviceInfoModel.getBluetoothName():"");
        eventValue.put("androidVersion", Build.VERSION.RELEASE);
        StatManager.statEvent(MyBaseApp.getContext(), "dial_Installation_custom", eventValue);
    }

    private void dialInstallResultPoint() {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("phoneBrand", Build.BRAND);
        eventValue.put("bluetoothName",  deviceInfoModel != null?deviceInfoModel.getBluetoothName():"");
        eventValue.put("androidVersion", Build.VERSION.RELEASE);
        StatManager.statEvent(MyBaseApp.getContext(), "dial_installation_custom_success", eventValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            if (hasFront) {
                ARouter.getInstance().build("/app/main").withString("mac", mac).navigation();
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                ARouter.getInstance().build("/app/main").withString("mac", mac).navigation();
            } else {
                finish();
            }
        }
    }
}
