/*
 * Shows a two-column grid of the health reminder types the connected device supports, and opens
 * the per-type screen when one is tapped. initData reads the device mac from the intent, fills
 * mList with one HealthReminderMainModel per supported type code, and parses the device's saved
 * reminder JSON into mDataList. Each row's canAdd flag drives both its faded look in the adapter
 * and what a tap does: open HealthReminderTypeActivity, or show a limit toast chosen by numLimit.
 * checkCanAdd recomputes canAdd from mDataList, using isExit for single-instance types and isUp8
 * for list types.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthReminderMainActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_reminder_type)
    TextView tvReminderType;
    @BindView(R.id.rv_reminder_type)
    RecyclerView mRecyclerView;

    /**
     * Device address taken from the intent; it is used to look up the device's stored settings and
     * is passed on to the type screen.
     */
    private String mac;
    private HealthReminderMainAdapter reminderMainAdapter;
    /**
     * One entry per supported reminder type shown in the grid, kept in the order initData adds
     * them.
     */
    private List<HealthReminderMainModel> mList;
    /**
     * Every reminder saved for the device, of all types, as parsed from the stored JSON;
     * checkCanAdd counts entries in it.
     */
    private List<HealthReminderModel> mDataList;

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Falls back to an empty string when the key is absent, but the intent must carry extras.
        mac = getIntent().getExtras().getString("mac", "");

        mList = new ArrayList<>();
        reminderMainAdapter = new HealthReminderMainAdapter(this, mList);
        // Two columns with vertical scrolling, so rows fill left to right: six supported types
        // give three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(reminderMainAdapter);

        // A type is listed only if DeviceDao reports support for its code, and the add order sets
        // the grid order: 55, 57, 58, 61, 59, 60. The last argument is numLimit, which is 1 for 55
        // and 57 and 8 for the rest.
        if (DeviceDao.isSupport(55)) {
            mList.add(new HealthReminderMainModel(55, StringDao.getString("tip_0928_10"),
                    R.mipmap.icon_reminder_drink, 1));
        }

        if (DeviceDao.isSupport(57)) {
            mList.add(new HealthReminderMainModel(57, StringDao.getString("over_look_reminder"),
                    R.mipmap.icon_reminder_overlook, 1));
        }

        if (DeviceDao.isSupport(58)) {
            mList.add(new HealthReminderMainModel(58, StringDao.getString("sport_reminder"),
                    R.mipmap.icon_reminder_sport, 8));
        }

        if (DeviceDao.isSupport(61)) {
            mList.add(new HealthReminderMainModel(61, StringDao.getString("travel_reminder"),
                    R.mipmap.icon_reminder_travel, 8));
        }

        if (DeviceDao.isSupport(59)) {
            mList.add(new HealthReminderMainModel(59, StringDao.getString("take_medicine_reminder"),
                    R.mipmap.icon_reminder_take_medicine, 8));
        }

        if (DeviceDao.isSupport(60)) {
            mList.add(new HealthReminderMainModel(60, StringDao.getString("read_reminder"),
                    R.mipmap.icon_reminder_read, 8));
        }

        // The rows were appended after the adapter was attached, so the grid is told to redraw
        // once all of them are in.
        reminderMainAdapter.notifyDataSetChanged();

        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        Gson gson = new Gson();
        // The stored JSON holds reminders of every type in one array; the TypeToken keeps the
        // generic element type so Gson builds HealthReminderModel objects.
        mDataList = gson.fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());

        // Looks the setting model up again by mac and hands it to
        // HealthReminderModel.initHealthReminderValue.
        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(mac));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));

        LeoSupport.fullScreen(activity, true);

        // The placeholder view is coloured and given the system status bar's height, reserving
        // that strip at the top once fullScreen has been applied.
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT,
                Get.getStatusBarHeight(activity));

        tvReminderType.setText(StringDao.getString("health_reminder_type"));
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(HealthReminderModel info) {
    }

    /**
     * Display row for one reminder type. numLimit is used only to pick which limit toast to show.
     * canAdd starts true, so every row is enabled until checkCanAdd says otherwise.
     */
    static class HealthReminderMainModel {
        boolean canAdd = true;
        int reminderType;
        String reminderName;
        int reminderIcon;
        int numLimit;

        public HealthReminderMainModel(int reminderType, String reminderName, int reminderIcon, int numLimit) {
            this.reminderType = reminderType;
            this.reminderName = reminderName;
            this.reminderIcon = reminderIcon;
            this.numLimit = numLimit;
        }
    }

    class HealthReminderMainAdapter extends BaseAdapterToRecycler<HealthReminderMainModel, HealthReminderMainActivity.MainHolder> {

        public HealthReminderMainAdapter(Context context, List<HealthReminderMainModel> recyclerData) {
            super(context, recyclerData);
        }

        @Override
        protected RecyclerView.ViewHolder setViewHolder(View itemView) {
            return new HealthReminderMainActivity.MainHolder(itemView);
        }

        @Override
        protected void initView(HealthReminderMainActivity.MainHolder holder, int position, HealthReminderMainModel model) {
            holder.ivReminderType.setImageResource(model.reminderIcon);
            holder.tvReminderName.setText(model.reminderName);
            // Rows that cannot take another reminder are drawn at half opacity but stay clickable,
            // so a tap on them reaches the limit toast.
            holder.ivReminderType.setAlpha(model.canAdd ? 1f : 0.5f);
            holder.tvReminderName.setAlpha(model.canAdd ? 1f : 0.5f);
        }

        @Override
        protected void initListener(HealthReminderMainActivity.MainHolder holder, int position, HealthReminderMainModel healthReminderMainModel) {
            holder.ivReminderType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enabled rows open the type screen for this device's mac and the row's type
                    // code.
                    if (healthReminderMainModel.canAdd) {
                        HealthReminderTypeActivity.startTypeActivity((Activity) context, mac, healthReminderMainModel.reminderType);
                    } else {
                        // numLimit 8 selects the eight-entry message; any other value, here 1,
                        // selects the single-entry message.
                        if(healthReminderMainModel.numLimit == 8){
                            ToastUtils.show(StringDao.getString("health_reminder_num_limit_8"));
                        }else{
                            ToastUtils.show(StringDao.getString("health_reminder_num_limit_1"));
                        }
                    }
                }
            });
        }

        @Override
        protected int setLayout() {
            return R.layout.item_reminder_type;
        }
    }

    public static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.iv_reminder_type)
        public ImageView ivReminderType;
        @BindView(R.id.tv_reminder_name)
        public TextView tvReminderName;

        public MainHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the generated MainHolder binding class, which fills the two
            // public view fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    // Single-instance types may be added once, list types up to 8 times
    private void checkCanAdd() {
        // Types outside both case groups keep their current canAdd. Codes 56 and 12 are handled
        // here even though initData never lists them.
        for (HealthReminderMainModel model : this.mList) {
            switch (model.reminderType) {
                case 57:
                case 56:
                case 55:
                case 12:
                    // Example: if mDataList already holds a type-55 reminder, isExit returns true
                    // and row 55 becomes disabled.
                    model.canAdd = !isExit(model.reminderType);
                    break;
                case 58:
                case 61:
                case 59:
                case 60:
                    // Example: with seven type-58 entries isUp8 is false and the row stays
                    // enabled; an eighth entry disables it.
                    model.canAdd = !isUp8(model.reminderType);
                    break;
            }
        }
        // A single redraw after all the flags change, so the alpha set in initView matches canAdd.
        reminderMainAdapter.notifyDataSetChanged();
    }

    private boolean isExit(int type) {
        boolean isExit = false;
        // Stops at the first entry whose type matches; an empty list gives false.
        for (HealthReminderModel healthReminderModel : mDataList) {
            if (healthReminderModel.getReminderType() == type) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    private boolean isUp8(int type) {
        boolean isOk = false;
        int size = 0;
        for (HealthReminderModel healthReminderModel : mDataList) {
            if (healthReminderModel.getReminderType() == type) {
                size++;
            }
        }
        // Counts every entry of the type, so the limit is reached at 8 or more.
        if (size >= 8) {
            isOk = true;
        }
        return isOk;
    }
}
