/*
 * Lists the saved reminders of one type for a device, lets the user add, edit, toggle or delete
 * them, and keeps the stored settings and the device in step. initData loads the device's models
 * by mac and parses the reminder JSON for all types into mList, which the adapter shows for the
 * chosen reminderType. Edits come back two ways: onChangeSwitch from the adapter, and
 * onReminderModelChange over EventBus from the detail screen. Both rewrite the whole JSON and save
 * it, then sendOrderToDevice pushes that type's settings and the per-type on/off flags.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.HealthReminderAdapter;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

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

public class HealthReminderTypeActivity extends BaseActivity implements HealthReminderAdapter.OnHealthReminderAdapterCallBack {

    /**
     * Intent extra keys shared by startTypeActivity and initData.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_REMINDER_TYPE = "reminderType";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_reminder_type)
    ImageView ivReminderType;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private String mac;
    private int reminderType;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;
    private HealthReminderAdapter adapter;
    /**
     * Reminders of every type, not just reminderType; positions passed to and from the detail
     * screen are indexes into this list.
     */
    private List<HealthReminderModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mac = getIntent().getExtras().getString(EXTRA_MAC, "");
        // Defaults to 12 when the extra is missing; 12 has no title case, and checkCanAdd returns
        // false for it, so the add row stays hidden.
        reminderType = getIntent().getExtras().getInt(EXTRA_REMINDER_TYPE, 12);

        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        // Without either stored model the screen closes with a toast; mList is still set to an
        // empty list, so later code that iterates it finds no entries.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            ToastUtils.show(StringDao.getString("tip18"));
            mList = new ArrayList<>();
            return;
        }

        Gson gson = new Gson();
        mList = gson.fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());

        // The adapter receives the full list together with reminderType, and this activity as its
        // callback for item clicks and switch changes.
        adapter = new HealthReminderAdapter(context, mList, reminderType, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Generic title, replaced by showReminderTitle for the six known type codes.
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT,
                Get.getStatusBarHeight(activity));

        showReminderTitle();
        tvAdd.setText(StringDao.getString("contact_tianjia"));
        // The add row appears only when checkCanAdd allows another entry of this type.
        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);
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
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null model with position -1 marks a new reminder; onReminderModelChange
                // appends any result whose position is -1.
                HealthReminderDetailActivity.startDetailActivity(activity, mac, reminderType, null, -1, false);
            }
        });
    }

    /**
     * Codes outside the six cases, such as the default 12, keep the generic title and leave the
     * image as laid out.
     */
    private void showReminderTitle() {
        switch (reminderType) {
            case 55:
                mTopBar.setTitle(StringDao.getString("tip_0928_10"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_drink_big);
                break;
            case 57:
                mTopBar.setTitle(StringDao.getString("over_look_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_overlook_big);
                break;
            case 58:
                mTopBar.setTitle(StringDao.getString("sport_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_sport_big);
                break;
            case 59:
                mTopBar.setTitle(StringDao.getString("take_medicine_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_take_medicine_big);
                break;
            case 60:
                mTopBar.setTitle(StringDao.getString("read_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_read_big);
                break;
            case 61:
                mTopBar.setTitle(StringDao.getString("travel_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_travel_big);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClickItem(int position, HealthReminderModel info) {
        // Passes the index in the full list, so the edited model comes back with the same position
        // for replacement or removal.
        HealthReminderDetailActivity.startDetailActivity(activity, mac, info.getReminderType(), info, position, canDel(position));
    }

    // The first entry of a list type and single-instance types cannot be deleted
    private boolean canDel(int position) {
        // 12, 55 and 57 are single-instance codes and are never deletable. For other codes this
        // counts entries of this type from the start up to and including position, and a count of
        // 1 means the tapped entry is the first of its type. Example: with types [55, 58, 58],
        // position 2 gives a count of 2, so deletion is allowed; position 1 gives 1, so it is not.
        if (reminderType == 12 || reminderType == 55 || reminderType == 57) {
            return false;
        } else {
            int size = 0;
            for (int i = 0; i <= position; i++) {
                if (mList.get(i).getReminderType() == reminderType) {
                    size++;
                }
            }
            if (size == 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onChangeSwitch(HealthReminderModel model) {
        // Serialises the whole mList, so any change the adapter made to an entry held in it is
        // stored before the device is updated.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(HealthReminderModel info) {

        // Position -1 means a new reminder, which is appended; otherwise excuteType 2 removes the
        // entry at that index and any other value replaces it.
        if (info.getPosition() != -1) {
            if (info.getExcuteType() == 2) {
                mList.remove(info.getPosition());
            } else {
                mList.set(info.getPosition(), info);
            }
        } else {
            mList.add(info);
        }

        // The JSON is refreshed before saving, and checkCanAdd runs last so the add row reflects
        // the new count.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        adapter.notifyDataSetChanged();
        DeviceSettingDao.save(deviceSettingModel);

        sendOrderToDevice(info);

        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);
    }

    private void sendOrderToDevice(HealthReminderModel info) {
        // Types 55 and 57 send a single setting taken from this model. The four list types send
        // every saved entry of that type, with an index from 0 to 3 and a text label. Any other
        // type sends nothing here but still reaches the control update.
        switch (info.getReminderType()) {
            case 55:
                DataSendManager.setDrinkWater(info.isOpen() ? 1 : 0, info.getStartHour(), info.getStartMin()
                        , info.getEndHour(), info.getEndMin(), info.getInterval());
                break;
            case 57:
                DataSendManager.sendOverlook(info.isOpen() ? 1 : 0, info.getInterval());
                break;
            case 58:
                DataSendManager.sendHealthReminderList(info.getReminderType(), getListByType(info.getReminderType()), 0, "设置运动提醒");
                break;
            case 59:
                DataSendManager.sendHealthReminderList(info.getReminderType(), getListByType(info.getReminderType()), 1, "设置吃药提醒");
                break;
            case 60:
                DataSendManager.sendHealthReminderList(info.getReminderType(), getListByType(info.getReminderType()), 2, "设置看书提醒");
                break;
            case 61:
                DataSendManager.sendHealthReminderList(info.getReminderType(), getListByType(info.getReminderType()), 3, "设置出行提醒");
                break;
            default:
                break;
        }
        sendHealthReminderControl();
    }

    private void sendHealthReminderControl() {
        // Each control flag is 1 when at least one reminder of that type is switched on; the flags
        // are saved before the no-argument send call.
        deviceSettingModel.setDrinkWaterControl(getControlValue(55));
        deviceSettingModel.setOverLookControl(getControlValue(57));
        deviceSettingModel.setSportControl(getControlValue(58));
        deviceSettingModel.setTakeMedicineControl(getControlValue(59));
        deviceSettingModel.setReadControl(getControlValue(60));
        deviceSettingModel.setTravelControl(getControlValue(61));
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.sendHealthReminderControl();
    }

    private int getControlValue(int type) {
        int mode = 0;
        // Example: two type-58 entries with only the second one open give 1; none open, or none of
        // that type, give 0.
        for (HealthReminderModel info : mList) {
            if (info.getReminderType() == type && info.isOpen()) {
                mode = 1;
                break;
            }
        }
        return mode;
    }

    private List<HealthReminderModel> getListByType(int type) {
        List<HealthReminderModel> list = new ArrayList<>();
        // Keeps mList order, so the device receives the entries of a type in the order they are
        // stored.
        for (HealthReminderModel info : mList) {
            if (info.getReminderType() == type) {
                list.add(info);
            }
        }
        return list;
    }

    private boolean checkCanAdd() {
        boolean canAdd = false;
        // Single-instance codes 55 and 57 allow one entry, and list codes 58 to 61 allow up to 8.
        // Any other code, including 12, leaves canAdd false.
        switch (reminderType) {
            case 55:
            case 57:
                canAdd = !isExit(reminderType);
                break;
            case 58:
            case 59:
            case 60:
            case 61:
                canAdd = !isUp8(reminderType);
                break;
        }
        return canAdd;
    }

    private boolean isExit(int type) {
        boolean isExit = false;
        // Returns true at the first entry of the type; an empty list gives false.
        for (HealthReminderModel healthReminderModel : mList) {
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
        for (HealthReminderModel healthReminderModel : mList) {
            if (healthReminderModel.getReminderType() == type) {
                size++;
            }
        }
        // Example: eight type-59 entries give true, so the add row stays hidden until one of them
        // is deleted.
        if (size >= 8) {
            isOk = true;
        }
        return isOk;
    }

    public static void startTypeActivity(Activity activity, String mac, int type) {
        // Puts mac and type under the same keys initData reads, then starts the screen through
        // JumpUtil.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAC, mac);
        bundle.putInt(EXTRA_REMINDER_TYPE, type);
        JumpUtil.go(activity, HealthReminderTypeActivity.class, bundle);
    }
}
