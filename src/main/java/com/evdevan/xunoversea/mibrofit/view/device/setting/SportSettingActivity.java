/*
 * A sport settings screen for the current device. It loads the stored DeviceSettingModel for the
 * device's MAC and shows its four on/off flags and its walk/run recognition types on switch and
 * setting rows. Each toggle or dialog save changes that one shared model in place, saves it
 * through DeviceSettingDao and sends it with DataSendManager. At start it also calls
 * setSportRecognition2 with 0. Incoming SettingFromDeviceEvent values for the recognition flag are
 * settled against a stored seconds timestamp: the newer side wins.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SelectListDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Arrays;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_sport_recognition)
    TextView tvSportRecognition;
    @BindView(R.id.layout_sport_recognition)
    FunctionSwitchView layoutSportRecognition;
    @BindView(R.id.layout_sport_recognition_type)
    FunctionSettingView layoutSportRecognitionType;
    @BindView(R.id.layout_sport_auto_pause)
    FunctionSwitchView layoutSportAutoPause;
    @BindView(R.id.layout_sport_end_prompt)
    FunctionSwitchView layoutSportEndPrompt;
    @BindView(R.id.tv_sport_other)
    TextView tvSportOther;
    @BindView(R.id.layout_sport_key_pause)
    FunctionSwitchView layoutSportKeyPause;
    @BindView(R.id.tv_sport_heart)
    TextView tvSportHeart;
    @BindView(R.id.layout_sport_heart)
    FunctionSettingView layoutSportHeart;

    /**
     * Loaded once in initData and then changed in place by every handler, so the rows, the saved
     * copy and what is sent all come from this one object.
     */
    private DeviceSettingModel deviceSettingModel;
    private String mac;

    /**
     * Defaults to enabled; checkRecognitionType overwrites both flags from the stored type string
     * before the dialog can read them.
     */
    private boolean runRecognition = true;
    private boolean walkRecognition = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_setting;
    }

    @Override
    protected void initData(Bundle mSaveInstanceState) {
        // Binding must come before checkSwitchState and checkRecognitionType, which write to the
        // bound rows.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
        mac = DeviceService.getCurrentDeviceMac();
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        checkSwitchState();
        checkRecognitionType();

        reqDeviceSportRecognition();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("sport_setting"));
        tvSportRecognition.setText(StringDao.getString("sport_recognition"));
        layoutSportRecognition.setFctName(StringDao.getString("sport_auto_recognition"));
        layoutSportRecognition.setFctDesc(StringDao.getString("sport_auto_recognition_desc"));
        layoutSportAutoPause.setFctName(StringDao.getString("sport_auto_pause"));
        layoutSportAutoPause.setFctDesc(StringDao.getString("sport_auto_pause_desc"));
        layoutSportEndPrompt.setFctName(StringDao.getString("sport_end_prompt"));
        layoutSportEndPrompt.setFctDesc(StringDao.getString("sport_end_prompt_desc"));
        layoutSportRecognitionType.setTitle(StringDao.getString("sport_type_item"));
        tvSportOther.setText(StringDao.getString("other_setting"));
        layoutSportKeyPause.setFctName(StringDao.getString("sport_key_pause"));
        tvSportHeart.setText(StringDao.getString("xinlv_yundong_xinlv"));
        layoutSportHeart.setTitle(StringDao.getString("sport_heart_setting"));

        // Capability 85 gates the divider under auto recognition and the auto pause, end prompt,
        // other heading and key pause rows; capability 98 separately gates the recognition type
        // row.
        layoutSportRecognition.setLineVisible(DeviceDao.isSupport(85));
        layoutSportAutoPause.setVisibility(DeviceDao.isSupport(85)?View.VISIBLE:View.GONE);
        layoutSportEndPrompt.setVisibility(DeviceDao.isSupport(85)?View.VISIBLE:View.GONE);
        tvSportOther.setVisibility(DeviceDao.isSupport(85)?View.VISIBLE:View.GONE);
        layoutSportKeyPause.setVisibility(DeviceDao.isSupport(85)?View.VISIBLE:View.GONE);
        layoutSportRecognitionType.setVisibility(DeviceDao.isSupport(98)?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void checkSwitchState() {
        // A stored value of exactly 1 shows as on; 0 or any other value shows as off.
        layoutSportRecognition.setFctOnOff(deviceSettingModel.getSportRecognition() == 1);
        layoutSportAutoPause.setFctOnOff(deviceSettingModel.getSportAutoPause() == 1);
        layoutSportEndPrompt.setFctOnOff(deviceSettingModel.getSportEndPrompt() == 1);
        layoutSportKeyPause.setFctOnOff(deviceSettingModel.getSportKeyPause() == 1);
    }

    private void checkRecognitionType() {
        // Stored type list: "1" = walk, "2" = run; no value means both enabled
        if (deviceSettingModel.getSportRecognitionType() == null) {
            runRecognition = true;
            walkRecognition = true;
        } else {
            walkRecognition = deviceSettingModel.getSportRecognitionType().contains("1");
            runRecognition = deviceSettingModel.getSportRecognitionType().contains("2");
        }
        // The state text is the count of enabled types plus a localized term: both gives "2",
        // neither gives "0", only one gives "1".
        if (runRecognition && walkRecognition) {
            layoutSportRecognitionType.setState("2" + StringDao.getString("title_term"));
        } else if (!runRecognition && !walkRecognition) {
            layoutSportRecognitionType.setState("0" + StringDao.getString("title_term"));
        } else {
            layoutSportRecognitionType.setState("1" + StringDao.getString("title_term"));
        }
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
        layoutSportRecognition.setSwitchListener(view -> {
            // Flips 1 to 0 and any other value to 1. With capability 98 the flag is saved and sent
            // through setSportRecognition2; without it, through setSportSetting together with the
            // other three flags.
            deviceSettingModel.setSportRecognition(deviceSettingModel.getSportRecognition() == 1 ? 0 : 1);
            checkSwitchState();
            if (DeviceDao.isSupport(98)) {
                setSportRecognition2();
            } else {
                setSportSetting();
            }
        });

        // The list order walk then run must match the res.get(0) and res.get(1) reads below; each
        // item starts checked from the current flags.
        layoutSportRecognitionType.setOnClickListener(view -> SelectListDialog.show(activity, StringDao.getString("sport_type_item"), new ArrayList<>(Arrays.asList(new SelectListDialog.SelectModel(StringDao.getString("sport_report_type_walk"), walkRecognition), new SelectListDialog.SelectModel(StringDao.getString("sport_report_type_run"), runRecognition))),
                new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("set_baocun")}, true, res -> {
            walkRecognition = res.get(0).selectValue;
            runRecognition = res.get(1).selectValue;
            // The string must be stored first, because checkRecognitionType rebuilds both flags
            // from it; in the other order the label would show the old choice.
            setSportRecognition2();
            checkRecognitionType();
        }));

        layoutSportAutoPause.setSwitchListener(view -> {
            deviceSettingModel.setSportAutoPause(deviceSettingModel.getSportAutoPause() == 1 ? 0 : 1);
            checkSwitchState();
            setSportSetting();
        });

        layoutSportEndPrompt.setSwitchListener(view -> {
            deviceSettingModel.setSportEndPrompt(deviceSettingModel.getSportEndPrompt() == 1 ? 0 : 1);
            checkSwitchState();
            setSportSetting();
        });

        layoutSportKeyPause.setSwitchListener(view -> {
            deviceSettingModel.setSportKeyPause(deviceSettingModel.getSportKeyPause() == 1 ? 0 : 1);
            checkSwitchState();
            setSportSetting();
        });

        layoutSportHeart.setOnClickListener(view -> JumpUtil.go(activity, SportHeartSettingActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSportListEvent(SettingFromDeviceEvent event) {
        // Example: a stored time of 1700 and an event time of 1800 adopt the device value and its
        // time. An event time of 1600 pushes the local setting instead. Equal times do nothing. A
        // value that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (event.getTimestamp() > deviceSettingModel.getSportRecognitionTime()) {
            deviceSettingModel.setSportRecognition(Integer.parseInt(event.getValue()));
            deviceSettingModel.setSportRecognitionTime(event.getTimestamp());
            DeviceSettingDao.save(deviceSettingModel);
            checkSwitchState();
        } else if (event.getTimestamp() < deviceSettingModel.getSportRecognitionTime()) {
            setSportRecognition2();
        }
    }

    /**
     * Saves before sending. The four flags go in the order auto pause, recognition, end prompt,
     * key pause.
     */
    private void setSportSetting() {
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setSportSetting(deviceSettingModel.getSportAutoPause(), deviceSettingModel.getSportRecognition(), deviceSettingModel.getSportEndPrompt(), deviceSettingModel.getSportKeyPause());
    }

    private void setSportRecognition2() {
        // Stored in seconds, the same unit compared against event timestamps in
        // onReceiveSportListEvent.
        deviceSettingModel.setSportRecognitionTime(System.currentTimeMillis() / 1000);
        // Both gives "1,2", walk only "1,", run only "2", neither an empty string.
        // checkRecognitionType reads that empty string as neither enabled, unlike null, which it
        // treats as both.
        deviceSettingModel.setSportRecognitionType((walkRecognition ? "1," : "").concat(runRecognition ? "2" : ""));
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setSportRecognition2(1);
    }

    private void reqDeviceSportRecognition() {
        // The same call as after a local change, but with 0 instead of 1 and without touching the
        // stored model.
        DataSendManager.setSportRecognition2(0);
    }
}
