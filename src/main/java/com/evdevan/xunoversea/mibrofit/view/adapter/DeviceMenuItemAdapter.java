/*
 * Renders and handles the entries of one device-menu group in a ListView-style adapter. Each entry
 * shows its title and an optional icon, is dimmed when disabled, and hides its divider when it is
 * last; type 89 also shows a red point tied to classic Bluetooth bonding. A tap on a disabled
 * entry only shows a toast, chosen by whether a device is connected. Apart from type 10004, an
 * enabled tap needs DeviceService to report a connected device and looks up its DeviceModel. It
 * then dispatches on the entry type to open a settings screen or call the host through
 * OnDeviceMenuAdapterCallBack; types missing from the switch do nothing.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.bt.ConnectClassicMacBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.contact.ContactListActivity;
import com.evdevan.xunoversea.mibrofit.view.device.DeviceFindActivity;
import com.evdevan.xunoversea.mibrofit.view.device.WeatherActivity;
import com.evdevan.xunoversea.mibrofit.view.device.clock.ClockActivity;
import com.evdevan.xunoversea.mibrofit.view.device.health.HealthMonitorSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.health.HealthReminderActivity;
import com.evdevan.xunoversea.mibrofit.view.device.health.HealthReminderMainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.health.HeartMonitorSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.health.SedentaryWarnActivity;
import com.evdevan.xunoversea.mibrofit.view.device.message.DeviceMessageActivity;
import com.evdevan.xunoversea.mibrofit.view.device.message.SmsReplyManagerActivity;
import com.evdevan.xunoversea.mibrofit.view.device.nfc.NFCGuideActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.DeviceInfoActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.DeviceOtherSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SleepIntervalActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportGoalSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportListSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.device.worldclock.WorldClockListActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.FunctionTipActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Base.Util.JumpUtil;

public class DeviceMenuItemAdapter extends BaseAdapterToListView<DeviceMenuItemModel, DeviceMenuItemAdapter.MainHolder> {

    /**
     * Context for every screen launched from a tap.
     */
    private Activity activity;
    /**
     * Host handlers for types 15, 17 and 21, used without a null check.
     */
    private OnDeviceMenuAdapterCallBack callBack;

    public DeviceMenuItemAdapter(Activity activity, List<DeviceMenuItemModel> mList, OnDeviceMenuAdapterCallBack callBack) {
        super(activity, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemenu_item;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceMenuItemModel item) {
        // Disabled entries are drawn at half opacity but still get the click listener, which turns
        // the tap into a toast.
        holder.rlMain.setAlpha(item.isEnabled() ? 1 : 0.5f);
        //默认屏蔽红点，根据数据显示
        holder.ivRedPoint.setVisibility(View.GONE);

        holder.tvName.setText(item.getTitle());
        // An icon id of 0 means no icon; hiding the view also keeps a recycled row's old icon from
        // showing.
        if (item.getIconId() != 0) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(item.getIconId());
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }

        // Only the last row, at position mList.size() - 1, hides its divider, and INVISIBLE keeps
        // its height equal to the others; with three items, positions 0 and 1 show a line and
        // position 2 does not.
        holder.itemLine.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Runs after the red point was reset above, so only type 89 can turn it back on.
        otherDisplay(item, holder.tvName, holder.ivIcon, holder.ivRedPoint);
    }

    /**
     * Static so it can be used without an adapter instance; of the views passed it changes only
     * ivRedPoint, and only for type 89, leaving any other type's point as the caller set it.
     */
    public static void otherDisplay(DeviceMenuItemModel item, TextView tvName, ImageView ivIcon, ImageView ivRedPoint) {

        // Red point while the device's classic Bluetooth address is not bonded yet
        if (item.getType() == 89) {
            // Device info is looked up by the current device's MAC and holds a separate classic
            // Bluetooth address, which the bond check uses.
            DeviceInfoModel model = DeviceInfoDao.getDeviceInfoModel(DeviceService.getCurrentDeviceMac());
            // With no stored info or an empty classic address no point is shown; otherwise the
            // point shows until ConnectClassicMacBiz reports that address as bonded.
            if (model != null && !TextUtils.isEmpty(model.getBtMac())) {
                ivRedPoint.setVisibility(ConnectClassicMacBiz.getInstance().isClassicBonded(model.getBtMac()) ? View.GONE : View.VISIBLE);
            } else {
                ivRedPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DeviceMenuItemModel item) {
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled entries never navigate; the two messages differ only in whether
                // DeviceService has a connected device.
                if (!item.isEnabled()) {

                    if (DeviceService.getConnectedDevice() == null) {
                        ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    } else {
                        ToastUtils.show(StringDao.getString("tip_21_0402_4"));
                    }
                    return;
                }

                // Type 10004 is handled before the connection check and uses DeviceDao's current
                // device rather than the connected one, so it opens even when nothing is
                // connected; the switch below has no case for it.
                if (item.getType() == 10004) {
                    DeviceInfoActivity.open(activity, DeviceDao.getCurrentDevice().getMac());
                }

                // Every other action needs the connected device's stored model; when there is
                // none, the tap is dropped without a message.
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) {
                    return;
                }

                // Each case that passes extras builds its own bundle; most put only the device MAC
                // under "mac".
                Bundle bundle;
                switch (item.getType()) {
                    case 10:
                        bundle = new Bundle();
                        bundle.putString("mac", deviceModel.getMac());
                        JumpUtil.go(activity, ContactListActivity.class, bundle);
                        break;
                    case 13:
                        bundle = new Bundle();
                        bundle.putString("mac", deviceModel.getMac());
                        JumpUtil.go(activity, ClockActivity.class, bundle);
                        break;
                    case 14:
                        JumpUtil.go(activity, DeviceFindActivity.class);
                        break;
                    case 15:
                        // Types 15, 17 and 21 open no screen here; they call reset(),
                        // takePicture() and otaUpdate() on the host.
                        callBack.reset();
                        break;
                    case 10001:
                        // Reminder values are seeded from the device's stored settings before
                        // either screen opens. Devices supporting feature 63 get the screen that
                        // takes only the MAC; others get one that receives the settings and the
                        // device model as serialized extras.
                        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac()));
                        if (DeviceDao.isSupport(63)) {
                            bundle = new Bundle();
                            bundle.putString("mac", deviceModel.getMac());
                            JumpUtil.go(activity, HealthReminderMainActivity.class, bundle);
                        } else {
                            bundle = new Bundle();
                            bundle.putSerializable("deviceSettingModel", DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac()));
                            bundle.putSerializable("deviceModel", deviceModel);
                            JumpUtil.go(activity, HealthReminderActivity.class, bundle);
                        }

                        break;
                    case 10002:
                        JumpUtil.go(activity, SportGoalSettingActivity.class);
                        break;
                    case 10003:
                        bundle = new Bundle();
                        bundle.putString("mac", deviceModel.getMac());
                        bundle.putSerializable("deviceModel", deviceModel);
                        JumpUtil.go(activity, DeviceOtherSettingActivity.class, bundle);
                        break;
                    case 6:
                        bundle = new Bundle();
                        bundle.putString("mac", deviceModel.getMac());
                        bundle.putString("bluetoothName", deviceModel.getBluetoothName());
                        JumpUtil.go(activity, WeatherActivity.class, bundle);
                        break;
                    case 17:
                        callBack.takePicture();
                        break;
                    case 21:
                        callBack.otaUpdate();
                        break;
                    case 11:
                        DeviceMessageActivity.open(activity, deviceModel.getMac(), 0);
                        break;
                    case 12:
                        SedentaryWarnActivity.open(activity, deviceModel.getMac());
                        break;
                    case 67:
                        // Same seeding as type 10001, done before the heart-monitor settings
                        // screen opens.
                        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac()));
                        HeartMonitorSettingActivity.open(activity, deviceModel.getMac());
                        break;
                    case 86:
                        JumpUtil.go(activity, WorldClockListActivity.class);
                        break;
                    case 88:
                        JumpUtil.go(activity, SmsReplyManagerActivity.class);
                        break;
                    case 72:
                        SleepIntervalActivity.open(activity, deviceModel.getMac());
                        break;
                    case 65:
                        JumpUtil.go(activity, SportSettingActivity.class);
                        break;
                    case 97:
                        JumpUtil.go(activity, SportListSettingActivity.class);
                        break;
                    case 77:
                        JumpUtil.go(activity, NFCGuideActivity.class);
                        break;
                    case 89:
                        // The same type 89 that carries the red point opens a tip screen with
                        // argument 3.
                        FunctionTipActivity.open(activity, 3);
                        break;
                    case 81:
                        // Types 81, 82 and 96 share one settings screen and differ only in the int
                        // passed: 81 gives 3 and 82 gives 2.
                        HealthMonitorSettingActivity.open(activity, deviceModel.getMac(), 3);
                        break;
                    case 82:
                        HealthMonitorSettingActivity.open(activity, deviceModel.getMac(), 2);
                        break;
                    case 96:
                        // Type 96 checks support for feature 96 itself, so the same entry opens
                        // with 4 on supporting devices and with 5 otherwise.
                        if (DeviceDao.isSupport(96)) {
                            HealthMonitorSettingActivity.open(activity, deviceModel.getMac(), 4);
                        } else {
                            HealthMonitorSettingActivity.open(activity, deviceModel.getMac(), 5);
                        }

                        break;
                }
            }
        });

    }

    /**
     * Returns null when no BLE device is connected; otherwise it returns whatever DeviceDao stores
     * for the connected MAC, and the click handler treats a null from either step the same way.
     */
    public DeviceModel getDeviceModel() {

        BleDevice device = DeviceService.getConnectedDevice();
        if (device == null) {
            return null;
        }
        return DeviceDao.getDevice(device.getMac());
    }


    /**
     * Views of item_devicemenu_item bound by ButterKnife; rlMain is both the view that is dimmed
     * and the click target.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.item_line)
        View itemLine;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_red_point)
        ImageView ivRedPoint;
        @BindView(R.id.rl_main)
        View rlMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host screen; the click handler calls these methods for types 15, 17 and
     * 21 respectively.
     */
    public interface OnDeviceMenuAdapterCallBack {
        void reset();

        void takePicture();

        void otaUpdate();
    }

}
