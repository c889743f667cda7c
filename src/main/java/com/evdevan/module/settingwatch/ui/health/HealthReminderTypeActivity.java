/*
 * Lists the saved reminders of one category for a device and keeps both the stored settings and
 * the watch in step with edits. initData reads the MAC and category from the extras, loads the
 * device info and settings, and finishes with a toast if either is missing. Otherwise it parses
 * the reminder JSON into mList, which it shares with HealthReminderAdapter. Taps open
 * HealthReminderDetailActivity, and edits return as HealthReminderModel events on the main thread.
 * Each event replaces, removes or appends an entry in mList, then re-serializes, saves, sends
 * commands to the device and re-evaluates the Add row. The Add row is shown only while the
 * category is under its limit: one entry for drink and overlook, eight for the rest.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.HealthReminderAdapter;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康提醒类型列表Activity
 */
public class HealthReminderTypeActivity extends BaseActivity implements HealthReminderAdapter.OnHealthReminderAdapterCallBack {
    /**
     * key:传入的设备MAC地址
     */
    public static final String EXTRA_MAC = "mac";
    /**
     * key:提醒类别
     */
    public static final String EXTRA_REMINDER_TYPE = "reminderType";
    @BindView(R2.id.statusBar)
    View statusBar;//统一占位条
    @BindView(R2.id.topBar)
    XunTitleView mTopBar;//顶部标题栏
    @BindView(R2.id.ivReminderType)
    ImageView ivReminderType;//提醒类型图标
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;//列表RecyclerView
    @BindView(R2.id.llAdd)
    LinearLayout llAdd;//添加布局
    @BindView(R2.id.tvAdd)
    TextView tvAdd;//添加按钮字样
    private HealthReminderAdapter adapter;//列表适配器
    private String mac;//设备唯一标志
    private int reminderType;//当前提醒类别
    private DeviceInfoModel deviceInfoModel;//目标设备信息实体
    private DeviceSettingModel deviceSettingModel;//目标设备配置实体
    /**
     * Holds reminders of every category, not only reminderType; positions passed to the detail
     * screen and returned in events are indices into this full list.
     */
    private List<HealthReminderModel> mList;//提醒列表


    /**
     * 启动函数
     *
     * @param activity     activity
     * @param mac          当前使用设备Mac
     * @param reminderType 提醒类型
     */
    public static void startTypeActivity(Activity activity, String mac, int reminderType) {
        // Writes the same keys that initData reads back.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAC, mac);
        bundle.putInt(EXTRA_REMINDER_TYPE, reminderType);
        JumpUtil.go(activity, HealthReminderTypeActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_reminder_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mac = getIntent().getStringExtra(EXTRA_MAC);
        // Falls back to type 12 when no category was passed.
        reminderType = getIntent().getIntExtra(EXTRA_REMINDER_TYPE, 12);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // Missing device data closes the screen. mList is still set to an empty list so later code
        // that iterates it finds no entries rather than null; the adapter stays unset on this
        // path.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            ToastUtils.show(StringDao.getStringId(R.string.tip18));
            mList = new ArrayList<>();
            return;
        }
        // The TypeToken keeps the element type, so the entries are HealthReminderModel objects
        // that the save path can re-serialize unchanged.
        mList = new Gson().fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());
        adapter = new HealthReminderAdapter(context, mList, reminderType, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.tip_21_0401_2));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Overrides the generic title set just above for the known categories.
        showReminderTitle();//显示当前栏目
        tvAdd.setText(StringDao.getStringId(R.string.contact_tianjia));//添加
        // Computed once here and again after every edit event, so the row hides as soon as the
        // limit is reached.
        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);//是否显示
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
        // A null model with position -1 marks a new reminder. onReminderModelChange treats -1 as
        // an append, and the new entry cannot be deleted from the detail screen.
        llAdd.setOnClickListener(v -> HealthReminderDetailActivity.startDetailActivity(activity, mac, reminderType, null, -1, false));
    }

    /**
     * 显示当前标题
     */
    private void showReminderTitle() {
        // Type 12 and any other unlisted code keep the generic title and leave the icon unchanged.
        switch (reminderType) {
            case 55://喝水提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.tip_0928_10));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_drink_big);
                break;
            case 57://远眺提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.over_look_reminder));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_overlook_big);
                break;
            case 58://运动提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.sport_reminder));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_sport_big);
                break;
            case 59://吃药提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.take_medicine_reminder));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_take_medicine_big);
                break;
            case 60://看书提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.read_reminder));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_read_big);
                break;
            case 61://出行提醒
                mTopBar.setTitle(StringDao.getStringId(R.string.travel_reminder));
                ivReminderType.setImageResource(R.mipmap.sett_watch_icon_reminder_travel_big);
                break;
        }
    }

    /**
     * Acitivity摧毁的时候解除注册
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClickItem(int position, HealthReminderModel healthReminderModel) {
        // Passes the index into mList so the edited model can be written back to the same slot.
        HealthReminderDetailActivity.startDetailActivity(activity, mac, healthReminderModel.getReminderType(), healthReminderModel, position, canDel(position));
    }

    /**
     * 唯一提醒不可删除，其他类别的第一条也不可删除
     *
     * @param position 列表位置
     * @return 是否可以删除
     */
    private boolean canDel(int position) {
        // Counts same-type entries from the start of mList up to and including position; only the
        // first one (count 1) is protected. Example: types [58, 59, 58] with reminderType 58 and
        // position 2 give a count of 2, so it can be deleted; position 0 gives 1, so it cannot.
        // Types 12, 55 and 57 are never deletable.
        boolean canDel = false;
        if (reminderType == 12 || reminderType == 55 || reminderType == 57) {
            canDel = false;
        } else {
            int num = 0;
            for (int i = 0; i <= position; i++) {
                if (mList.get(i).getReminderType() == reminderType) {
                    num++;
                }
            }
            canDel = num != 1;
        }
        return canDel;
    }

    @Override
    public void onChangeSwitch(HealthReminderModel healthReminderModel) {
        // Saves the whole list as it now stands, then pushes the changed reminder and all category
        // flags to the device.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(healthReminderModel);
    }

    /**
     * 事件监听处理
     * 设置数据有变化
     *
     * @param model 收到的Model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(final HealthReminderModel model) {
        // Position -1 means a new reminder, and excuteType 2 means delete. Removing an entry
        // shifts every later index down by one, so positions held elsewhere for later entries no
        // longer line up.
        if (model.getPosition() != -1) {
            if (model.getExcuteType() == 2) { //删除的
                mList.remove(model.getPosition());
            } else {
                mList.set(model.getPosition(), model);
            }
        } else {//新添加的
            mList.add(model);
        }
        // Serializes and saves before sending, so the stored settings already match what the
        // device is told.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        // This path needs adapter; it is created only when device data was found in initData.
        adapter.notifyDataSetChanged();
        DeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(model);
        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);//是否显示
    }

    /**
     * 发送指令到设备
     *
     * @param model 变化的提醒
     */
    private void sendOrderToDevice(HealthReminderModel model) {
        // Drink and overlook send their own fields directly. The multi-entry categories send every
        // reminder of that type with a fixed slot index from 0 to 3. Type 12 sends nothing here
        // and only triggers the flag update below.
        switch (model.getReminderType()) {
            case 55://喝水提醒
                DataSendManager.setDrinkWater(model.isOpen() ? 1 : 0, model.getStartHour(), model.getStartMin(), model.getEndHour(), model.getEndMin(), model.getInterval());
                break;
            case 57://远眺提醒
                DataSendManager.sendOverlook(model.isOpen() ? 1 : 0, model.getInterval());
                break;
            case 58://运动提醒
                DataSendManager.sendHealthReminderList(58, getListByType(58), 0, "设置运动提醒");
                break;
            case 59://吃药提醒
                DataSendManager.sendHealthReminderList(59, getListByType(59), 1, "设置吃药提醒");
                break;
            case 60://看书提醒
                DataSendManager.sendHealthReminderList(60, getListByType(60), 2, "设置看书提醒");
                break;
            case 61://出行提醒
                DataSendManager.sendHealthReminderList(61, getListByType(61), 3, "设置出行提醒");
                break;
        }
        // Runs after every change, whatever the category, so the per-category on/off flags are
        // always resent.
        sendHealthReminderControl();
    }

    /**
     * 发送提醒使能属性
     */
    private void sendHealthReminderControl() {
        // Each flag is recomputed from mList and saved before the control send, so the stored
        // settings hold the current values when the send runs.
        deviceSettingModel.setDrinkWaterControl(getControlValue(55));
        deviceSettingModel.setOverLookControl(getControlValue(57));

        deviceSettingModel.setSportControl(getControlValue(58));
        deviceSettingModel.setTakeMedicineControl(getControlValue(59));
        deviceSettingModel.setReadControl(getControlValue(60));
        deviceSettingModel.setTravelControl(getControlValue(61));

        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.sendHealthReminderControl(mac);
    }

    /**
     * Returns 1 as soon as any reminder of the type is switched on, otherwise 0. Example: two
     * type-59 entries with one on give 1; an empty list gives 0.
     */
    private int getControlValue(int type) {
        int i = 0;
        for (HealthReminderModel model : mList) {
            if (model.getReminderType() == type && model.isOpen()) {
                i = 1;
                break;
            }
        }
        return i;
    }

    /**
     * 拿到List集合中指定的类别
     */
    private List<HealthReminderModel> getListByType(int type) {
        // Keeps mList order, so the device receives entries in the order they are listed.
        List<HealthReminderModel> models = new ArrayList<>();
        for (HealthReminderModel model : mList) {
            if (model.getReminderType() == type) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * 添加检测
     *
     * @return 是否还可以添加
     */
    private boolean checkCanAdd() {
        // Starts false, so type 12 and any unlisted type keep the Add row hidden.
        boolean canAdd = false;
        switch (reminderType) {
            case 55://喝水提醒
            case 57://远眺提醒
                canAdd = !isExit(reminderType);
                break;
            case 58://运动提醒
            case 59://吃药提醒
            case 60://看书提醒
            case 61://出行提醒
                canAdd = !isUp8(reminderType);
                break;
        }
        return canAdd;
    }


    /**
     * 唯一提醒检测
     *
     * @param type 提醒类别
     * @return 是否已经存在
     */
    private boolean isExit(int type) {
        // True as soon as any entry of the type exists, which caps drink and overlook at one
        // entry.
        for (HealthReminderModel model : mList) {
            if (model.getReminderType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * 超过8个检测
     *
     * @param type 提醒类别
     * @return 是否已经满了
     */
    private boolean isUp8(int type) {
        // Full at eight entries of the type, matching the eight-item limit on the grid screen.
        int num = 0;
        for (HealthReminderModel model : mList) {
            if (model.getReminderType() == type) {
                num++;
            }
        }
        return num >= 8;
    }
}
