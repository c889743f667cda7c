/*
 * Shows and edits the notification-forwarding settings of the device whose MAC arrives in the
 * intent. initData loads the DeviceModel and DeviceSettingModel and closes the screen if either is
 * missing. loadData then builds the app list off the main thread, merging installed apps, the
 * device's supported-app map and the per-app switches saved as JSON in the setting model. Taps on
 * the master, screen-light and reject-by-SMS rows, and per-app taps relayed by
 * DeviceMessageAdapter, update deviceSettingModel, save it through DeviceSettingDao and push the
 * change with DataSendManager. Permission requests finish in onRequestPermissionsResult, and a
 * disconnect event closes the screen.
 */
package com.evdevan.module.notice.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callback so that per-app switch taps reach onSwitchChange.
 */
public class DeviceMessageActivity extends BaseActivity implements DeviceMessageAdapter.OnDeviceMessageAdapterCallBack {

    /**
     * MAC address from the launching intent, used as the key for both DAO lookups.
     */
    private String mac;

    /**
     * Intent extra that defaults to 0; when it is 0, openMessageControlTip shows nothing.
     */
    private int type;

    XunTitleView2 mTopBar;
    FunctionSwitchView fsvMessageControl;
    FunctionSwitchView fsvBrightControl;
    FunctionSwitchView fsvSmsCallControl;
    TextView tvAppListTitle;
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; once loaded, index 0 is the Call entry and index 1 the Messages entry.
     */
    private List<AppMessageModel> mList;

    private DeviceMessageAdapter adapter;

    /**
     * Single dialog slot; each show method dismisses the previous dialog before replacing it, so
     * only one tip is on screen at a time.
     */
    public CommonTipDialog commonTipDialog;

    private DeviceModel deviceModel;

    /**
     * Persisted switch state; every change is written back with DeviceSettingDao.save.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.notice_activity_device_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTopBar = (XunTitleView2) findViewById(R.id.mTopBar);
        fsvMessageControl = (FunctionSwitchView) findViewById(R.id.fcv_message_control);
        fsvBrightControl = (FunctionSwitchView) findViewById(R.id.fcv_bright_control);
        fsvSmsCallControl = (FunctionSwitchView) findViewById(R.id.fcv_sms_call_control);
        tvAppListTitle = (TextView) findViewById(R.id.tv_app_list_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        // Registered here and unregistered in onDestroy; onBleConnectResultEvent depends on this
        // registration.
        EventBus.getDefault().register(this);

        mac = getIntent().getStringExtra("mac");
        type = getIntent().getIntExtra("type", 0);

        deviceModel = DeviceDao.getDevice(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        // Later methods dereference both models without checks, so the screen closes instead of
        // continuing.
        if (deviceModel == null || deviceSettingModel == null) {
            finish();
            return;
        }
        mList = new ArrayList<>();
        // The adapter holds the same mList instance, so in-place changes appear after the notify
        // calls.
        adapter = new DeviceMessageAdapter(context, mList, SystemUtils.isR2L(this), this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // The permission prompt only appears when the saved master switch is already on.
        checkNotificationListenersEnabled();
        checkControlState();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // isDark is true in light mode, where dark status-bar text and navigation icons are needed
        // on the white bars.
        boolean isDark = !NightModeManager.isNightModeYes(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(isDark)
                .navigationBarColor(R.color.color_bg_white)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(isDark)
                .init();

        mTopBar.setTitle(StringDao.getStringId(R.string.devicemsg_xiaoxitongzhi));


        fsvMessageControl.setFctName(StringDao.getStringId(R.string.devicemsg_xiaoxitongzhi));
        // 灭屏亮屏提醒开关
        fsvBrightControl.setFctName(StringDao.getStringId(R.string.tip_21_0420_1));
        fsvSmsCallControl.setFctName(StringDao.getStringId(R.string.reject_call_by_sms));

        // The screen-light row is shown only when feature 62 is reported supported; a device whose
        // name matches the fixed string below is an exception.
        fsvBrightControl.setVisibility(DeviceDao.isSupport(62) ? View.VISIBLE : View.GONE);
        // Mibro Color 始终显示灭屏亮屏提醒开关
        if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getName()) && deviceModel.getName().equals("Mibro Color")) {
            fsvBrightControl.setVisibility(View.VISIBLE);
        }
        //不支持80命令的设备不显示分割线
        fsvBrightControl.setLineVisible(DeviceDao.isSupport(80));
        //不支持80命令的设备不显示拒绝来电短信
        fsvSmsCallControl.setVisibility(DeviceDao.isSupport(80) ? View.VISIBLE : View.GONE);

        tvAppListTitle.setText(StringDao.getStringId(R.string.devicemsg_yingyong));
    }

    /**
     * 检查是否系统权限是否开启
     */
    private void checkNotificationListenersEnabled() {
        // Prompts only when forwarding is saved as on but the system notification-listener access
        // is not enabled.
        if (deviceSettingModel.isNoticeControl()) {
            if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
                showReqNotifyPermissionDialog(StringDao.getStringId(R.string.tip_21_0419_1), StringDao.getStringId(R.string.tip_21_0419_2), new String[]{StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)});
            }
        }
    }

    /**
     * Redraws the three switch rows from deviceSettingModel and must be called after every change
     * to it. While the master switch is off, the app list is dimmed to 0.4 alpha.
     */
    private void checkControlState() {
        fsvMessageControl.setSwitchDrawable(deviceSettingModel.isNoticeControl() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        fsvMessageControl.setFctDesc(StringDao.getStringId(deviceSettingModel.isNoticeControl() ? R.string.device_message_push_open : R.string.device_message_push_close));
        fsvMessageControl.setFctDescColor(ContextCompat.getColor(activity, deviceSettingModel.isNoticeControl() ? R.color.color_warn : R.color.color_txt_black_30));

        fsvBrightControl.setSwitchDrawable(deviceSettingModel.isNoticeBrightControl() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        fsvSmsCallControl.setSwitchDrawable(deviceSettingModel.isRejectCallBySms() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);

        mRecyclerView.setAlpha(deviceSettingModel.isNoticeControl() ? 1f : 0.4f);
    }

    @Override
    protected void loadData() {
        // The idle handler returns false, so it runs once, when the main queue first goes idle.
        // This defers the app scan until the screen is up.
        Looper.myQueue().addIdleHandler(() -> {
            loadAppInfo();
            return false;
        });
    }

    private void loadAppInfo() {
        // The string is only a seed. The real work runs in map on an io thread, and the results
        // are delivered on the main thread.
        Observable.just("appInfo")
                .map(s -> {
                    List<AppMessageModel> appList = CommonUtils.getAppList(context, getPackageManager());
                    // Maps package name to the message id the device uses for that app, looked up
                    // by the device's Bluetooth name.
                    Map<String, Integer> appNoticeMap = AppInfo.getAppNoticeMap(deviceModel.getBluetoothName());
                    //删除应用列表中设备不支持的APP
                    Iterator<AppMessageModel> iterator = appList.iterator();
                    while (iterator.hasNext()) {
                        AppMessageModel model = iterator.next();
                        // Apps found in the map get their message id; apps not in the map survive
                        // only when feature 64 is supported.
                        if (appNoticeMap.containsKey(model.getPackageName())) {
                            model.setMessageId(appNoticeMap.get(model.getPackageName()));
                        } else {
                            //支持64命令时保留其他应用，否则移除
                            if (!DeviceDao.isSupport(64)) {
                                iterator.remove();
                            }
                        }
                    }
                    // Inserting Messages and then Call at index 0 leaves Call at 0 and Messages at
                    // 1, with message ids 1 and 3. onRequestPermissionsResult relies on Call being
                    // at 0.
                    appList.add(0, new AppMessageModel(StringDao.getStringId(R.string.app_permission_sms), "Messages", 3));
                    appList.add(0, new AppMessageModel(StringDao.getStringId(R.string.app_permission_call), "Call", 1));

                    Gson gson = new Gson();
                    // Saved switches are matched by package name and the first match wins. Saved
                    // entries whose package is no longer listed are dropped, and new apps keep the
                    // open state they were built with.
                    List<AppMessageModel> appListFromJson = gson.fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
                    }.getType());
                    for (AppMessageModel model : appListFromJson) {
                        for (AppMessageModel model1 : appList) {
                            if (model1.getPackageName().equals(model.getPackageName())) {
                                model1.setOpen(model.isOpen());
                                break;
                            }
                        }
                    }

                    return appList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppMessageModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LoadingDialog.showLoading(DeviceMessageActivity.this);
                    }

                    @Override
                    public void onNext(List<AppMessageModel> list) {
                        // The shared list is refilled in place; the adapter is redrawn in
                        // onComplete.
                        mList.clear();
                        mList.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog closes, and the list keeps its
                        // previous contents.
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The adapter ignores taps unless noticeControl is true, so it must
                        // receive the current master state before the redraw.
                        adapter.setNoticeControl(deviceSettingModel.isNoticeControl());
                        adapter.notifyDataSetChanged();
                        LoadingDialog.dismissLoading();
                    }
                });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        fsvMessageControl.setSwitchListener(v -> {
            // The master switch does nothing until the app list has loaded, because turning it on
            // or off walks mList.
            if (mList.isEmpty()) {
                return;
            }
            // Turning on goes straight to dealMessageControlState, while turning off asks for
            // confirmation first.
            if (!deviceSettingModel.isNoticeControl()) {
                dealMessageControlState(true);
            } else {
                closeMessageControlDialog();
            }
        });

        fsvBrightControl.setSwitchListener(v -> {
            // Saves the flipped value and sends the current master state together with the new
            // screen-light value; for example, master on and light turned off sends (1, 0).
            boolean isOpen = !deviceSettingModel.isNoticeBrightControl();
            deviceSettingModel.setNoticeBrightControl(isOpen);
            DeviceSettingDao.save(deviceSettingModel);
            checkControlState();
            DataSendManager.setMessageBright(deviceSettingModel.isNoticeControl() ? 1 : 0, isOpen ? 1 : 0);
        });

        fsvSmsCallControl.setSwitchListener(v -> {
            boolean isOpen = !deviceSettingModel.isRejectCallBySms();
            List<AppPermissionReqModel> list = new ArrayList<>();
            list.add(new AppPermissionReqModel(7));
            // Only turning on needs permission request 7. If checkPermission returns false the
            // toggle stops here, and onRequestPermissionsResult with REQUEST_CODE_MESSAGE
            // completes it once the permission is granted.
            if (isOpen) {
                if (!PermissionUtils.checkPermission(null, activity, list, REQUEST_CODE_MESSAGE)) {
                    return;
                }
            }
            deviceSettingModel.setRejectCallBySms(isOpen);
            DeviceSettingDao.save(deviceSettingModel);
            checkControlState();
            DataSendManager.setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
        });

        // Tapping the description only navigates while forwarding is on.
        fsvMessageControl.setDescListener(v -> {
            if (deviceSettingModel.isNoticeControl()) {
                ARouter.getInstance().build("/antiBreakConnect/home").navigation();
            }
        });
    }

    /**
     * Turning on without notification-listener access redraws the switch as off and asks for
     * access, saving nothing. Otherwise the master state is saved and every app with a message id
     * above zero is flipped and sent through onSwitchChange. Each of those calls rewrites the
     * saved JSON.
     */
    private void dealMessageControlState(boolean isOpen) {
        if (isOpen && !NotificationsUtils.isNotificationListenersEnabled(context)) {
            fsvMessageControl.setSwitchDrawable(R.mipmap.base_switch_off);
            showReqNotifyPermissionDialog(StringDao.getStringId(R.string.dialog_req_notify_permission), StringDao.getStringId(R.string.dialog_req_notify_permission_desc), new String[]{StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)});
        } else {
            deviceSettingModel.setNoticeControl(isOpen);
            DeviceSettingDao.save(deviceSettingModel);

            checkControlState();

            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMessageId() > 0) {
                    mList.get(i).setOpen(isOpen);
                    // For the Call entry, onSwitchChange may request phone permissions and set the
                    // entry back to off.
                    onSwitchChange(i, isOpen);
                }
            }

            adapter.setNoticeControl(isOpen);
            adapter.notifyDataSetChanged();

            if (DeviceDao.isSupport(64)) {
                //其他通道特殊key
                DataSendManager.setNoticeControl(100, isOpen ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
            }
        }
    }

    /**
     * Request codes that tell onRequestPermissionsResult which flow to finish.
     */
    private static final int REQUEST_CODE_PHONE_CALL = 10000;
    private static final int REQUEST_CODE_MESSAGE = 10001;

    @Override
    public void onSwitchChange(int position, boolean isOpen) {
        // Only the Call entry needs permissions (requests 4, 5 and 6) before turning on. If they
        // are not yet granted, the entry is set back to off and redrawn, and
        // onRequestPermissionsResult turns it on later.
        switch (mList.get(position).getPackageName()) {
            case "Call":
                List<AppPermissionReqModel> list = new ArrayList<>();
                list.add(new AppPermissionReqModel(4));
                list.add(new AppPermissionReqModel(5));
                list.add(new AppPermissionReqModel(6));
                if (isOpen) {
                    if (!PermissionUtils.checkPermission(null, activity, list, REQUEST_CODE_PHONE_CALL)) {
                        mList.get(position).setOpen(false);
                        adapter.notifyItemChanged(position);
                        break;
                    }
                }
                saveSetting(position, isOpen);
                break;
            default:
                saveSetting(position, isOpen);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Starts as false when the result array is empty, so nothing is applied; any single denied
        // entry shows the permissions tip instead.
        boolean isAllGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (!isAllGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        if (requestCode == REQUEST_CODE_PHONE_CALL) {
            // Index 0 is the Call entry placed by loadAppInfo. The row update is posted to the
            // main looper, so it runs after this callback returns.
            openMessageControlTip();

            mList.get(0).setOpen(true);
            new Handler(Looper.getMainLooper()).post(() -> adapter.notifyItemChanged(0));
            saveSetting(0, true);
        }
        if (requestCode == REQUEST_CODE_MESSAGE) {
            // Repeats the steps the toggle listener skipped when checkPermission stopped it: draw
            // the switch on, save, then send.
            fsvSmsCallControl.setSwitchDrawable(R.mipmap.base_switch_on);
            deviceSettingModel.setRejectCallBySms(true);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
        }
    }

    /**
     * The whole list is serialized, so every entry's open state is persisted and not only the one
     * at position. Only entries with a message id above zero are sent to the device, along with
     * the current screen-light flag.
     */
    private void saveSetting(int position, boolean isOpen) {
        Gson gson = new Gson();
        deviceSettingModel.setNoticeJson(gson.toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);

        if (mList.get(position).getMessageId() > 0) {
            DataSendManager.setNoticeControl(mList.get(position).getMessageId(), isOpen ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);//点亮屏幕
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // Any other event type is ignored.
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used by both the startup check and the master-switch path. Confirming calls
     * reqNotifyPermission and cancelling does nothing, so the master switch stays off until access
     * is granted and the user taps again.
     */
    public void showReqNotifyPermissionDialog(String title, String msg, String[] strings) {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }

        commonTipDialog = new CommonTipDialog(context, title, msg, strings);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                reqNotifyPermission();
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    private void reqNotifyPermission() {
        NotificationsUtils.requestNotifyListeners(activity);
    }

    /**
     * onSuccess turns forwarding off through dealMessageControlState(false); onFail leaves every
     * setting unchanged.
     */
    private void closeMessageControlDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }

        commonTipDialog = new CommonTipDialog(context, "",
                StringDao.getStringId(R.string.device_message_push_close_tip),
                new String[]{
                        StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.reminder_no)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                dealMessageControlState(false);
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    /**
     * A single-button info dialog shown after the Call permissions are granted, but only when the
     * screen was opened with a nonzero type.
     */
    private void openMessageControlTip() {
        if (type == 0) {
            return;
        }

        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }

        commonTipDialog = new CommonTipDialog(context, "", R.mipmap.notice_open_tip,
                StringDao.getStringId(R.string.device_message_push_open_tip),
                new String[]{
                        StringDao.getStringId(R.string.dialog_wozhidaole)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }
}
