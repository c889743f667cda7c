/*
 * Builds a two-column grid of health reminder categories for one device, adding a tile only for
 * each category code the device reports as supported. The device MAC comes from the launching
 * intent, and that device's saved reminders are parsed from its settings JSON into mDataList. Each
 * tile's canAdd flag sets its opacity and decides what a tap does: it either opens
 * HealthReminderTypeActivity for that category or shows a limit toast chosen by the tile's
 * numLimit. The activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康提醒列表界面
 */
public class HealthReminderMainActivity extends BaseActivity {
    @BindView(R2.id.statusBar)
    View statusBar;//统一占位条
    @BindView(R2.id.topBar)
    XunTitleView mTopBar;//顶部标题栏
    @BindView(R2.id.tvReminderType)
    TextView tvReminderType;//提醒类型字样

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    /**
     * Gets the same list instance as mList, so tiles added to mList show up once
     * notifyDataSetChanged is called.
     */
    private HealthReminderMainAdapter reminderMainAdapter;//列表适配器
    private List<HealthReminderMainModel> mList;//列表数据
    /**
     * Holds every saved reminder across all categories, and the limit checks below count entries
     * in it by type.
     */
    private List<HealthReminderModel> mDataList;//已保存的提醒数据，从设备配置中获取
    private String mac;//设备唯一标志

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_reminder_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Requires the launching intent to carry an extras bundle; a missing "mac" key falls back
        // to an empty string.
        mac = getIntent().getExtras().getString("mac", "");
        mList = new ArrayList<>();
        reminderMainAdapter = new HealthReminderMainAdapter(this, mList);
        // Two columns, scrolling vertically, so the tiles wrap in pairs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(reminderMainAdapter);

        // Tiles appear in the order of these checks: drink, overlook, sport, travel, medicine,
        // read. The single-instance categories get numLimit 1 and the others 8, which later picks
        // the toast text.
        if (DeviceDao.isSupport(55)) {
            mList.add(new HealthReminderMainModel(55, StringDao.getStringId(R.string.tip_0928_10), R.mipmap.sett_watch_icon_reminder_drink, 1));
        }
        if (DeviceDao.isSupport(57)) {
            mList.add(new HealthReminderMainModel(57, StringDao.getStringId(R.string.over_look_reminder), R.mipmap.sett_watch_icon_reminder_overlook, 1));
        }
        if (DeviceDao.isSupport(58)) {
            mList.add(new HealthReminderMainModel(58, StringDao.getStringId(R.string.sport_reminder), R.mipmap.sett_watch_icon_reminder_sport, 8));
        }
        if (DeviceDao.isSupport(61)) {
            mList.add(new HealthReminderMainModel(61, StringDao.getStringId(R.string.travel_reminder), R.mipmap.sett_watch_icon_reminder_travel, 8));
        }
        if (DeviceDao.isSupport(59)) {
            mList.add(new HealthReminderMainModel(59, StringDao.getStringId(R.string.take_medicine_reminder), R.mipmap.sett_watch_icon_reminder_take_medicine, 8));
        }
        if (DeviceDao.isSupport(60)) {
            mList.add(new HealthReminderMainModel(60, StringDao.getStringId(R.string.read_reminder), R.mipmap.sett_watch_icon_reminder_read, 8));
        }

        // One refresh after all supported tiles are added, rather than one per insert.
        reminderMainAdapter.notifyDataSetChanged();

        // The settings row is used without a null check, so a settings row must exist for mac.
        DeviceSettingModel settingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // The TypeToken keeps the generic element type so Gson builds HealthReminderModel objects
        // rather than generic maps.
        mDataList = new Gson().fromJson(settingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());
        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(mac));//初始化提醒数据
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.tip_21_0401_2));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        // Gives the placeholder bar the system status bar height, so the content below it starts
        // under the status bar.
        LeoSupport.setParams(statusBar, LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvReminderType.setText(StringDao.getStringId(R.string.health_reminder_type));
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
    }

    /**
     * Acitivity摧毁的时候解除注册
     */
    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 类别限制检测
     */
    private void checkCanAdd() {
        // Recomputes canAdd for every tile from mDataList. Single-instance types (55, 56, 57, 12)
        // are blocked once any saved reminder of that type exists; multi-instance types (58–61)
        // are blocked at eight. Example: eight saved type-58 entries make isUp8 true, so the sport
        // tile turns half-transparent. Types not listed here keep their previous flag.
        for (HealthReminderMainModel mainModel : mList) {
            switch (mainModel.reminderType) {
                case 55://喝水提醒
                case 56:
                case 57://远眺提醒
                    mainModel.canAdd = !isExit(mainModel.reminderType);
                    break;
                case 58://运动提醒
                case 59://吃药提醒
                case 60://看书提醒
                case 61://出行提醒
                    mainModel.canAdd = !isUp8(mainModel.reminderType);
                    break;
                case 12:
                    mainModel.canAdd = !isExit(mainModel.reminderType);
                    break;
            }
        }
        reminderMainAdapter.notifyDataSetChanged();
    }

    /**
     * 唯一提醒检测
     *
     * @param type 提醒类别
     * @return 是否已经存在
     */
    private boolean isExit(int type) {
        // Linear scan that stops at the first match; an empty list gives false.
        for (HealthReminderModel model : mDataList) {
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
        // Counts every entry of the type; eight or more counts as full, so a ninth is refused.
        int num = 0;
        for (HealthReminderModel model : mDataList) {
            if (model.getReminderType() == type) {
                num++;
            }
        }
        return num >= 8;
    }

    /**
     * 事件监听处理
     *
     * @param event 提醒数据改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(final HealthReminderModel event) {
    }

    /**
     * 列表数据类
     */
    static class HealthReminderMainModel {
        int reminderType;//提醒类别
        String reminderName;//提醒名字
        int reminderIcon;//提醒图标
        /**
         * 1 or 8 here; only the value 8 is tested, to pick the toast.
         */
        int numLimit;//限制的数量
        /**
         * Starts true, so every tile is tappable until a limit check clears it.
         */
        boolean canAdd = true;//能否被添加

        public HealthReminderMainModel(int reminderType, String reminderName, int reminderIcon, int numLimit) {
            this.reminderType = reminderType;
            this.reminderName = reminderName;
            this.reminderIcon = reminderIcon;
            this.numLimit = numLimit;
        }
    }


    /**
     * An inner class, so click handlers can read the activity's mac field directly.
     */
    class HealthReminderMainAdapter extends BaseAdapterToRecycler<HealthReminderMainModel, HealthReminderMainActivity.MainHolder> {
        public HealthReminderMainAdapter(Context context, List<HealthReminderMainModel> list) {
            super(context, list);
        }

        @Override
        protected int setLayout() {
            return R.layout.sett_watch_item_reminder_type;
        }

        @Override
        protected RecyclerView.ViewHolder setViewHolder(View v) {
            return new MainHolder(v);
        }

        @Override
        protected void initView(HealthReminderMainActivity.MainHolder holder, int position, final HealthReminderMainModel model) {
            holder.ivReminderType.setImageResource(model.reminderIcon);
            holder.tvReminderName.setText(model.reminderName);
            // Half opacity on both the icon and the name marks a category that has reached its
            // limit; full categories still react to taps.
            holder.ivReminderType.setAlpha(model.canAdd ? 1f : 0.5f);
            holder.tvReminderName.setAlpha(model.canAdd ? 1f : 0.5f);
        }

        @Override
        protected void initListener(HealthReminderMainActivity.MainHolder holder, int position, final HealthReminderMainModel model) {
            // Only the icon takes clicks, not the whole cell.
            holder.ivReminderType.setOnClickListener(v -> {
                if (model.canAdd) {
                    // The cast holds because the adapter was built with this activity as its
                    // context.
                    HealthReminderTypeActivity.startTypeActivity((Activity) context, mac, model.reminderType);
                } else {
                    // A numLimit of 8 shows the eight-item limit message; any other value shows
                    // the one-item message.
                    if (model.numLimit == 8) {
                        ToastUtils.show(StringDao.getStringId(R.string.health_reminder_num_limit_8));
                    } else {
                        ToastUtils.show(StringDao.getStringId(R.string.health_reminder_num_limit_1));
                    }
                }
            });
        }
    }


    /**
     * Public and static so the generic adapter base can create it without an activity instance;
     * ButterKnife binds the item views in the constructor.
     */
    public static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R2.id.ivReminderType)
        public ImageView ivReminderType;
        @BindView(R2.id.tvReminderName)
        public TextView tvReminderName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
