/*
 * Shows a single on/off setting for one watch health-monitoring feature, chosen by the integer
 * "type" extra (2 to 6), along with explanatory text. For some types it also shows a colour-coded
 * table of value ranges. initData loads the DeviceSettingModel for the "mac" extra and prepares an
 * empty tip list. initViews fills the texts and list for the chosen type, and checkMonitorState
 * mirrors the stored value into the switch. Tapping the switch flips the matching model field,
 * saves the model, sends it through DataSendManager and refreshes the switch. Turning smart sleep
 * off goes through a confirmation dialog first.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.HealthTipAdapter;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.RecyclerSupport;

public class HealthMonitorSettingActivity extends BaseActivity {

    /**
     * Settings record for the device identified by mac; every read and toggle on this screen works
     * on this one instance and saves it back whole.
     */
    DeviceSettingModel deviceSettingModel;

    String mac;

    /**
     * Feature selector: 2 smart sleep, 3 blood oxygen, 4 automatic pressure, 5 pressure high-value
     * reminder, 6 sporadic sleep. Any other value, including the default 0, fills no texts and
     * leaves the switch untouched.
     */
    int monitorType;

    @BindView(R2.id.layout_health_monitor)
    View layoutHealthMonitor;
    @BindView(R2.id.fcv_health_monitor)
    FunctionSwitchView fcvHealthMonitor;
    @BindView(R2.id.layout_health_monitor_tip)
    View layoutHealthMonitorTip;
    @BindView(R2.id.iv_health_monitor_tip)
    ImageView ivHealthMonitorTip;
    @BindView(R2.id.tv_health_monitor_tip)
    TextView tvHealthMonitorTip;
    @BindView(R2.id.tv_health_monitor_tip_title)
    TextView tvHealthMonitorTipTitle;
    @BindView(R2.id.line_health_monitor)
    View lineHealthMonitor;
    @BindView(R2.id.rv_tip_list)
    RecyclerView mRvTipList;

    /**
     * Rows for the range table. initHealthTipData creates the list empty, and the per-type init
     * methods fill it through the same adapter.
     */
    private List<HealthTipAdapter.HealthTipModel> mList;
    private HealthTipAdapter mAdapter;

    /**
     * Kept so that a newly requested dialog can dismiss the previous one first.
     */
    private CommonTipDialog commonTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_monitor_setting;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        //获取上一页面传递过来的地址
        mac = getIntent().getStringExtra("mac");
        //获取上一页面传递过来的类型
        monitorType = getIntent().getIntExtra("type", 0);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // The list and adapter must exist before the per-type init methods add rows to mList and
        // call notifyDataSetChanged on mAdapter.
        initHealthTipData();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Status and navigation bars use the white background colour, with dark icons unless night
        // mode is on.
        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).statusBarDarkFont(!NightModeManager.isNightModeYes(this)).navigationBarColor(R.color.color_bg_white).fullScreen(true).navigationBarDarkIcon(!NightModeManager.isNightModeYes(this)).init();

        // Each case sets the title and description, the formatted tip text and which tip parts are
        // visible. Types 2 and 6 hide the range list, while 3, 4 and 5 fill it.
        switch (monitorType) {
            case 2:
                //智能睡眠
                showMonitorDesc(StringDao.getStringId(R.string.sleep_science_title), StringDao.getStringId(R.string.sleep_science_desc));
                setSpanTextDesc(tvHealthMonitorTip, StringDao.getStringId(R.string.health_monitor_science_sleep_tip));
                tvHealthMonitorTipTitle.setVisibility(View.GONE);
                lineHealthMonitor.setVisibility(View.GONE);
                mRvTipList.setVisibility(View.GONE);
                ivHealthMonitorTip.setVisibility(View.GONE);
                // Smart sleep shows its tip as plain text, with no icon, title, divider, list or
                // tip background.
                layoutHealthMonitorTip.setBackground(null);

                break;

            case 3:
                //血氧饱和度监测
                showMonitorDesc(StringDao.getStringId(R.string.blood_oxygen_monitor), StringDao.getStringId(R.string.blood_oxygen_monitor_desc));

                layoutHealthMonitorTip.setVisibility(View.VISIBLE);
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.sett_watch_icon_monitor_common_tip);
                setSpanTextDesc(tvHealthMonitorTip, StringDao.getStringId(R.string.health_monitor_blood_oxygen_tip));
                initSpo2HealthTipData();
                break;

            case 4:
                //压力自动监测
                showMonitorDesc(StringDao.getStringId(R.string.health_monitor_pressure), StringDao.getStringId(R.string.health_monitor_pressure_desc));
                layoutHealthMonitorTip.setVisibility(View.VISIBLE);
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.sett_watch_icon_monitor_common_tip);
                setSpanTextDesc(tvHealthMonitorTip, StringDao.getStringId(R.string.health_monitor_pressure_auto_tip));
                // The same pressure table serves both pressure types, 4 and 5.
                initPressureHealthTipData();

                break;

            case 5:
                //压力监测提醒
                showMonitorDesc(StringDao.getStringId(R.string.health_monitor_pressure_warning), StringDao.getStringId(R.string.health_monitor_pressure_warning_desc));
                layoutHealthMonitorTip.setVisibility(View.VISIBLE);
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.sett_watch_icon_monitor_common_tip);
                setSpanTextDesc(tvHealthMonitorTip, StringDao.getStringId(R.string.health_monitor_pressure_tip));
                initPressureHealthTipData();

                break;

            case 6:
                //睡眠间断监测
                showMonitorDesc(StringDao.getStringId(R.string.sporadic_sleep_monitor), StringDao.getStringId(R.string.sporadic_sleep_monitor_desc));
                setSpanTextDesc(tvHealthMonitorTip, StringDao.getStringId(R.string.health_monitor_sporadic_sleep_tip));
                tvHealthMonitorTipTitle.setVisibility(View.GONE);
                mRvTipList.setVisibility(View.GONE);
                // Sporadic sleep hides only the tip title and list, keeping the icon and divider,
                // and gives the whole card the rounded background.
                layoutHealthMonitor.setBackgroundResource(R.drawable.base_bg_card_r30);
                break;
        }

        // Runs after the switch's name and description are set, so the switch starts in the state
        // stored in the model.
        checkMonitorState();
    }

    private void showMonitorDesc(String title, String desc) {
        // The toolbar's centre title reuses the feature title shown on the switch row.
        ToolbarUtils.setToolbarCenter2(this, title, 0, null, 0, null, R.color.color_bg_white);
        fcvHealthMonitor.setFctName(title);
        fcvHealthMonitor.setFctDesc(desc);
    }

    /**
     * Derives the switch state from the model. Most types count as on only when the stored flag
     * equals 1, but the pressure reminder counts as on for any warning value above 0.
     */
    private void checkMonitorState() {
        switch (monitorType) {
            case 2:
                //智能睡眠
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getScienceSleep() == 1 ? true : false);
                break;

            case 3:
                //血氧饱和度监测
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getBloodOxygenMonitorControlState() == 1 ? true : false);
                break;

            case 4:
                //压力自动监测
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getPressureMonitor() == 1 ? true : false);
                break;

            case 5:
                //压力高值提醒
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getPressureWarningValue() > 0 ? true : false);
                break;

            case 6:
                //睡眠间断监测
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getSporadicSleep() == 1 ? true : false);
                break;
        }

    }

    /**
     * Styles the first line of the text as a heading: the part before the first newline gets the
     * main content colour, 1.15 times the size and, on Android 9 and later where TypefaceSpan
     * accepts a Typeface, bold. For "Tip\nBody", the spans cover indices 0 to 3. Text with no
     * newline, or with a newline at index 0, is shown unstyled.
     */
    private void setSpanTextDesc(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        int position = text.indexOf("\n");
        if (position <= 0) {
            textView.setText(text);
            return;
        }

        //设置前景色
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_content_main));
        // EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to text inserted at either edge of
        // the heading.
        builder.setSpan(blackSpan, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置相对大小
        RelativeSizeSpan fontSizeSpan2 = new RelativeSizeSpan(1.15f);
        builder.setSpan(fontSizeSpan2, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(builder);
    }

    private void initHealthTipData() {
        mList = new ArrayList<>();
        mAdapter = new HealthTipAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRvTipList);
        mRvTipList.setAdapter(mAdapter);
    }

    /**
     * Appends three blood-oxygen bands; each row holds a colour, a label and a range string.
     */
    private void initSpo2HealthTipData() {
        tvHealthMonitorTipTitle.setText(StringDao.getStringId(R.string.health_spo2_illustrate_title));
        //第0级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_blood_oxygen_level_0), StringDao.getStringId(R.string.health_pressure_level_1_title), "≥95%"));
        //第1级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_blood_oxygen_level_1), StringDao.getStringId(R.string.health_spo2_level_1), "90%-94%"));
        //第2级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_blood_oxygen_level_2), StringDao.getStringId(R.string.health_spo2_level_2), "<90%"));

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends four pressure bands, from 1-29 up to 80-99, to the shared list.
     */
    private void initPressureHealthTipData() {
        tvHealthMonitorTipTitle.setText(StringDao.getStringId(R.string.health_pressure_illustrate_title));
        //第0级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_pressure_level_0), StringDao.getStringId(R.string.health_pressure_level_0_title), "1-29"));
        //第1级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_pressure_level_1), StringDao.getStringId(R.string.health_pressure_level_1_title), "30-59"));
        //第2级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_pressure_level_2), StringDao.getStringId(R.string.health_pressure_level_2_title), "60-79"));
        //第3级
        mList.add(new HealthTipAdapter.HealthTipModel(ContextCompat.getColor(this, R.color.color_pressure_level_3), StringDao.getStringId(R.string.health_pressure_level_3_title), "80-99"));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Each case flips the stored value, saves the model and sends it, then falls through to
        // checkMonitorState to redraw the switch. Blood oxygen uses its own send call, which takes
        // the new state.
        fcvHealthMonitor.setSwitchListener(v -> {
            switch (monitorType) {
                case 2:
                    //智能睡眠
                    if (deviceSettingModel.getScienceSleep() != 0) {
                        //当前是开启状态，需要关闭
                        showCommonTipDialog(StringDao.getStringId(R.string.sleep_science_off_prompt), new String[]{StringDao.getStringId(R.string.dialog_buton_confirm_close), StringDao.getStringId(R.string.dialog_buton_keep_open)});
                        return;
                    } else {
                        deviceSettingModel.setScienceSleep(1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setOtherSetting(mac);
                    }
                    break;

                case 3:
                    //血氧饱和度监测
                    deviceSettingModel.setBloodOxygenMonitorControlState(deviceSettingModel.getBloodOxygenMonitorControlState() == 1 ? 0 : 1);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setBloodOxygenMonitor(mac, deviceSettingModel.getBloodOxygenMonitorControlState());

                    break;

                case 4:
                    //压力自动监测
                    deviceSettingModel.setPressureMonitor(deviceSettingModel.getPressureMonitor() == 1 ? 0 : 1);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setOtherSetting(mac);
                    break;

                case 5:
                    //压力高值提醒
                    deviceSettingModel.setPressureWarningValue(deviceSettingModel.getPressureWarningValue() == 0 ? 80 : 0);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setOtherSetting(mac);
                    break;

                case 6:
                    //睡眠间断监测
                    deviceSettingModel.setSporadicSleep(deviceSettingModel.getSporadicSleep() == 1 ? 0 : 1);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setOtherSetting(mac);
                    break;
            }
            checkMonitorState();
        });
    }

    /**
     * Dismisses any dialog already open, so at most one confirmation is shown at a time.
     */
    public void showCommonTipDialog(String title, String[] btTitle) {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, title, btTitle);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            // onSuccess does nothing, so smart sleep stays on.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                // This callback is the path that actually turns smart sleep off, saving and
                // sending the model before refreshing the switch.
                deviceSettingModel.setScienceSleep(0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setOtherSetting(mac);
                checkMonitorState();
            }
        });
        commonTipDialog.show();
    }

}
