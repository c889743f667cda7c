/*
 * Shows and toggles one health-monitoring switch for the device named by the "mac" extra; the
 * "type" extra picks which monitor, matching one of the TYPE_ constants. initData loads that
 * device's DeviceSettingModel through DeviceSettingDao and creates an empty tip list. initViews
 * fills the title, texts and tip rows for the type, then calls checkMonitorState to set the switch
 * from the model. A tap flips the matching model field, saves the model, sends the change through
 * DataSendManager and calls checkMonitorState again, so the switch shows the value just saved. Any
 * other type gets no type-specific text, and tapping its switch changes nothing.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.HealthTipAdapter;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 连续/异常/偶发 监测界面设置
 */
public class HealthMonitorSettingActivity extends BaseActivity {
    /**
     * open passes these values as the "type" extra. The fallback 0 from initData, and 1, match
     * none of the switch cases below.
     */
    public static final int TYPE_SLEEP = 2;                 // 偶发睡眠
    public static final int TYPE_BLOOD_OXYGEN = 3;          // 血氧连续
    public static final int TYPE_PRESSURE = 4;              // 压力连续
    public static final int TYPE_PRESSURE_WARNING = 5;      // 压力异常提醒


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.layout_health_monitor)
    View layoutHealthMonitor;

    @BindView(R.id.iv_health_monitor)
    ImageView ivHealthMonitor;
    @BindView(R.id.fcv_health_monitor)
    FunctionSwitchView fcvHealthMonitor;        // 监测开关

    @BindView(R.id.iv_health_monitor_tip)
    ImageView ivHealthMonitorTip;
    @BindView(R.id.tv_health_monitor_tip)
    TextView tvHealthMonitorTip;        // 说明文字

    @BindView(R.id.tv_health_monitor_tip_title)
    TextView tvHealthMonitorTipTitle;       // 数值范围标题
    @BindView(R.id.line_health_monitor)
    View lineHealthMonitor;
    @BindView(R.id.rv_tip_list)
    RecyclerView mRvTipList;

    /**
     * Rows for the value-range list. initHealthTipData creates it empty; only
     * initSpo2HealthTipData or initPressureHealthTipData fill it, and each then notifies mAdapter.
     */
    private List<HealthTipAdapter.HealthTipModel> mList;
    private HealthTipAdapter mAdapter;

    int monitorType;    // 检测类型 可参考上面的Type
    String mac;
    /**
     * Loaded once in initData. checkMonitorState reads it, and the switch listener changes and
     * saves it.
     */
    DeviceSettingModel deviceSettingModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Missing values fall back to "" for mac and 0 for type, and type 0 selects no monitor.
        mac = getIntent().getExtras().getString("mac", "");
        monitorType = getIntent().getExtras().getInt("type", 0);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // Must run before initViews, whose type cases add rows to mList and notify mAdapter; this
        // relies on the base class calling initData first.
        initHealthTipData();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_monitor_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // SLEEP adds no range rows and hides the range title, the list and the divider; every
        // other handled type leaves them visible and fills the list.
        switch (monitorType) {
            case TYPE_SLEEP: {
                showMonitorDesc(R.mipmap.icon_monitor_sporadic_sleep, StringDao.getString("sporadic_sleep_monitor"),
                        StringDao.getString("sporadic_sleep_monitor_desc"));
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.icon_monitor_common_tip);
                tvHealthMonitorTip.setText(StringDao.getString("health_monitor_sleep_tip"));

                tvHealthMonitorTipTitle.setVisibility(View.GONE);
                mRvTipList.setVisibility(View.GONE);
                lineHealthMonitor.setVisibility(View.GONE);
                break;
            }

            // Passing 0 as the icon hides the header image; only SLEEP passes a real icon.
            case TYPE_BLOOD_OXYGEN: {
                showMonitorDesc(0, StringDao.getString("blood_oxygen_monitor"),
                        StringDao.getString("blood_oxygen_monitor_desc"));
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.icon_monitor_common_tip);
                tvHealthMonitorTip.setText(StringDao.getString("health_monitor_blood_oxygen_tip"));

                initSpo2HealthTipData();
                break;
            }

            case TYPE_PRESSURE: {
                showMonitorDesc(0, StringDao.getString("health_monitor_pressure"),
                        StringDao.getString("health_monitor_pressure_desc"));
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.icon_monitor_common_tip);
                tvHealthMonitorTip.setText(StringDao.getString("health_monitor_pressure_auto_tip"));

                initPressureHealthTipData();
                break;
            }

            // Uses the same pressure ranges as TYPE_PRESSURE; only the title, description and tip
            // text differ.
            case TYPE_PRESSURE_WARNING: {
                showMonitorDesc(0, StringDao.getString("health_monitor_pressure_warning"),
                        StringDao.getString("health_monitor_pressure_warning_desc"));
                ivHealthMonitorTip.setBackgroundResource(R.mipmap.icon_monitor_common_tip);
                tvHealthMonitorTip.setText(StringDao.getString("health_monitor_pressure_tip"));

                initPressureHealthTipData();
                break;
            }
        }

        // Runs after the texts are set and takes the switch state from the stored model.
        checkMonitorState();
    }

    /**
     * The title bar and the switch label both show monitorName. An iconRes of 0 means no icon, so
     * the image is hidden rather than given a background.
     */
    private void showMonitorDesc(int iconRes, String monitorName, String monitorDesc) {
        mTopBar.setTitle(monitorName);

        if (iconRes != 0) {
            ivHealthMonitor.setBackgroundResource(iconRes);
            ivHealthMonitor.setVisibility(View.VISIBLE);

        } else {
            ivHealthMonitor.setVisibility(View.GONE);
        }

        fcvHealthMonitor.setFctName(monitorName);
        fcvHealthMonitor.setFctDesc(monitorDesc);
    }

    /**
     * Maps each type to the model field it displays. The three flags count as on only when equal
     * to 1, so any other stored value shows off. The pressure warning counts as on for any
     * threshold above 0.
     */
    private void checkMonitorState() {
        switch (monitorType) {
            case TYPE_SLEEP: {
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getSporadicSleep() == 1);
                break;
            }

            case TYPE_BLOOD_OXYGEN: {
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getBloodOxygenMonitorControlState() == 1);
                break;
            }

            case TYPE_PRESSURE: {
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getPressureMonitor() == 1);
                break;
            }

            case TYPE_PRESSURE_WARNING: {
                fcvHealthMonitor.setFctOnOff(deviceSettingModel.getPressureWarningValue() > 0);
                break;
            }
        }
    }

    /**
     * Sets up only the empty list, a linear layout manager and the adapter; rows are added later
     * for each type, and SLEEP leaves the list empty.
     */
    private void initHealthTipData() {
        mList = new ArrayList<>();
        mAdapter = new HealthTipAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRvTipList);
        mRvTipList.setAdapter(mAdapter);
    }

    /**
     * Three blood-oxygen bands, each with a colour, a label and a fixed range text. The ranges are
     * display text only and are not checked against any reading.
     */
    private void initSpo2HealthTipData() {
        tvHealthMonitorTipTitle.setText(StringDao.getString("health_spo2_illustrate_title"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_blood_oxygen_level_0),
                StringDao.getString("health_spo2_level_0"), "≥95%"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_blood_oxygen_level_1),
                StringDao.getString("health_spo2_level_1"), "90%-94%"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_blood_oxygen_level_2),
                StringDao.getString("health_spo2_level_2"), "<90%"));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Four stress bands, 1-29, 30-59, 60-79 and 80-99, shown for both TYPE_PRESSURE and
     * TYPE_PRESSURE_WARNING. The lower bound of the top band equals the 80 the switch listener
     * stores when it turns the warning on.
     */
    private void initPressureHealthTipData() {
        tvHealthMonitorTipTitle.setText(StringDao.getString("health_pressure_illustrate_title"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_pressure_level_0),
                StringDao.getString("health_pressure_level_0_title"), "1-29"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_pressure_level_1),
                StringDao.getString("health_pressure_level_1_title"), "30-59"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_pressure_level_2),
                StringDao.getString("health_pressure_level_2_title"), "60-79"));
        mList.add(new HealthTipAdapter.HealthTipModel(
                getResources().getColor(R.color.color_pressure_level_3),
                StringDao.getString("health_pressure_level_3_title"), "80-99"));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // The back arrow only closes the screen, because every tap has already saved and
                // sent its change.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        fcvHealthMonitor.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case saves the model before calling DataSendManager. The flags flip 1 to 0
                // and any other value to 1, so a stored 2 becomes 1.
                switch (monitorType) {
                    case TYPE_SLEEP: {
                        deviceSettingModel.setSporadicSleep(deviceSettingModel.getSporadicSleep() == 1 ? 0 : 1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setOtherSetting();
                        break;
                    }

                    case TYPE_BLOOD_OXYGEN: {
                        deviceSettingModel.setBloodOxygenMonitorControlState(
                                deviceSettingModel.getBloodOxygenMonitorControlState() == 1 ? 0 : 1);
                        DeviceSettingDao.save(deviceSettingModel);
                        // Blood oxygen passes its new state directly; the other types call
                        // setOtherSetting with no arguments.
                        DataSendManager.setBloodOxygenMonitor(deviceSettingModel.getBloodOxygenMonitorControlState());
                        break;
                    }

                    case TYPE_PRESSURE: {
                        deviceSettingModel.setPressureMonitor(deviceSettingModel.getPressureMonitor() == 1 ? 0 : 1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setOtherSetting();
                        break;
                    }

                    case TYPE_PRESSURE_WARNING: {
                        // This toggle works on the threshold itself: 0 becomes 80, and any
                        // non-zero value, such as 65, becomes 0. Turning the warning back on
                        // therefore always stores 80, not the earlier value.
                        deviceSettingModel.setPressureWarningValue(deviceSettingModel.getPressureWarningValue() == 0 ? 80 : 0);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setOtherSetting();
                        break;
                    }
                }

                // Redraws the switch from the model, so it shows the state that was just saved.
                checkMonitorState();
            }
        });
    }

    /**
     * Puts the two values that initData reads under the keys "mac" and "type". A monitorType
     * outside the TYPE_ constants opens a screen with no type-specific content.
     */
    public static void open(Activity activity, String mac, int monitorType) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putInt("type", monitorType);
        JumpUtil.go(activity, HealthMonitorSettingActivity.class, bundle);
    }
}
