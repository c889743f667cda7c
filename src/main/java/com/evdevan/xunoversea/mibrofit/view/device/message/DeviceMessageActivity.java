/*
 * Shows and edits the notification settings of the one device whose MAC arrives in the launch
 * extras: a master notification switch, a brightness switch, an SMS call-reject switch and a
 * per-app list. initData loads the device and its settings through the DAOs and closes the screen
 * if either is missing. loadData then builds the app list on a background task by merging the
 * installed apps, the device's package-to-message-id map and the saved JSON of open flags. Each
 * toggle changes the shared deviceSettingModel, saves it with DeviceSettingDao, redraws through
 * checkControlState and sends the new value through DataSendManager. Permission prompts finish in
 * onRequestPermissionsResult, keyed by request code, and EventBus connection events close the
 * screen on disconnect.
 */
package com.evdevan.xunoversea.mibrofit.view.device.message;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMessageAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.keep.alive.AppKeepAliveIntroduceAc;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is also the adapter's callback, so a tap on any row's switch arrives in
 * onSwitchChange with from set by the adapter.
 */
public class DeviceMessageActivity extends BaseActivity implements DeviceMessageAdapter.OnDeviceMessageAdapterCallBack {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.fcv_message_control)
    FunctionSwitchView fsvMessageControl;
    @BindView(R.id.fcv_bright_control)
    FunctionSwitchView fsvBrightControl;
    @BindView(R.id.fcv_sms_call_control)
    FunctionSwitchView fsvSmsCallControl;
    @BindView(R.id.tv_app_list_title)
    TextView tvAppListTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Key for both DAO lookups, and passed back to MainActivity when the device disconnects.
     */
    private String mac;
    /**
     * The one in-memory settings copy that every switch changes and saves. Listeners and loadData
     * assume it is non-null, which initData ensures by finishing otherwise.
     */
    private DeviceSettingModel deviceSettingModel;
    private DeviceModel deviceModel;
    /**
     * List shared with the adapter and refilled in place. Once loaded, index 0 is the "Call" row,
     * which the permission paths address by index.
     */
    private List<AppMessageModel> mList;
    private DeviceMessageAdapter adapter;
    /**
     * Read from the extras with default 0. When it is 0, openMessageControlTip shows nothing.
     */
    private int type;
    /**
     * At most one tip dialog is kept. Each show method dismisses the previous one before replacing
     * it.
     */
    public CommonTipDialog commonTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_device_message;
    }

    /**
     * The extra keys "mac" and "type" must match the ones initData reads.
     */
    public static void open(Activity activity, String mac, int type) {
        Bundle args = new Bundle();
        args.putString("mac", mac);
        args.putInt("type", type);
        JumpUtil.go(activity, DeviceMessageActivity.class, args);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, which also runs after the early finish below.
        EventBus.getDefault().register(this);
        mac = getIntent().getStringExtra("mac");
        type = getIntent().getIntExtra("type", 0);
        deviceModel = DeviceDao.getDevice(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // Finishing here leaves mList and adapter null, so loadData repeats this check before
        // touching them.
        if (deviceModel == null || deviceSettingModel == null) {
            finish();
            return;
        }

        mList = new ArrayList<>();
        adapter = new DeviceMessageAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Prompts for notification listener access when the saved setting is on but the system
        // access is off, for example after it was revoked in system settings.
        checkNotificationListenersEnabled();
        checkControlState();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("devicemsg_xiaoxitongzhi"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));

        fsvMessageControl.setFctName(StringDao.getString("devicemsg_xiaoxitongzhi"));
        fsvBrightControl.setFctName(StringDao.getString("tip_21_0420_1"));
        fsvSmsCallControl.setFctName(StringDao.getString("reject_call_by_sms"));
        // Shown only when DeviceDao.isSupport(62) is true, unless the name check below forces it
        // visible.
        fsvBrightControl.setVisibility(DeviceDao.isSupport(62) ? View.VISIBLE : View.GONE);
        // The null and empty checks guard the equals call on the device name.
        if (deviceModel != null && !Is.isEmpty(deviceModel.getName()) && deviceModel.getName().equals("Mibro Color")) {
            fsvBrightControl.setVisibility(View.VISIBLE);
        }
        fsvSmsCallControl.setVisibility(DeviceDao.isSupport(80) ? View.VISIBLE : View.GONE);
        tvAppListTitle.setText(StringDao.getString("devicemsg_yingyong"));
    }

    private void checkNotificationListenersEnabled(){
        if(deviceSettingModel.isNoticeControl() && !NotificationsUtils.isNotificationListenersEnabled(context)){
            showReqNotifyPermissionDialog(StringDao.getString("tip_21_0419_1"), StringDao.getString("tip_21_0419_2"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
        }
    }

    /**
     * Redraws all three switches from the settings model and dims the app list to 40% opacity
     * while the master switch is off. It is called after every change, so the screen never keeps
     * its own copy of the state.
     */
    private void checkControlState() {
        fsvMessageControl.setSwitchDrawable(deviceSettingModel.isNoticeControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        fsvMessageControl.setFctDesc(StringDao.getString(deviceSettingModel.isNoticeControl() ? "device_message_push_open" : "device_message_push_close"));
        fsvMessageControl.setFctDescColor(getResources().getColor(deviceSettingModel.isNoticeControl() ? R.color.color_f51919 : R.color.color_txt_black_30));
        fsvBrightControl.setSwitchDrawable(deviceSettingModel.isNoticeBrightControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        fsvSmsCallControl.setSwitchDrawable(deviceSettingModel.isRejectCallBySms() ? R.mipmap.switch_on : R.mipmap.switch_off);
        mRecyclerView.setAlpha(deviceSettingModel.isNoticeControl() ? 1f : 0.4f);
    }

    @Override
    protected void loadData() {
        if (deviceModel == null || deviceSettingModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                // Runs as the task's background part. It reads the package manager and the
                // device's package-to-message-id map.
                List<AppMessageModel> appList = CommonUtil.getAppList(getPackageManager());
                Map<String, Integer> appMap = AppInfo.getAppNoticeMap(deviceModel.getBluetoothName());
                Iterator<AppMessageModel> it = appList.iterator();
                while (it.hasNext()) {
                    AppMessageModel model = it.next();
                    // Apps found in the map take its message id. Apps not in the map are removed
                    // unless DeviceDao.isSupport(64) is true, in which case they stay with their
                    // default id.
                    if (appMap.containsKey(model.getPackageName())) {
                        model.setMessageId(appMap.get(model.getPackageName()));
                    } else if (!DeviceDao.isSupport(64)) {
                        //过滤其它应用加判断
                        it.remove();
                    }
                }

                // Both rows are inserted at 0, so the final order is Call (id 1), Messages (id 3),
                // then the apps. Later code relies on "Call" being at index 0.
                appList.add(0, new AppMessageModel(StringDao.getString("tip_0927_2"), "Messages", 3));
                appList.add(0, new AppMessageModel(StringDao.getString("devicemsg_dianhua"), "Call", 1));
                Gson gson = new Gson();
                // Restores saved open flags by matching package names, taking the first match.
                // Saved entries for apps no longer listed are dropped.
                List<AppMessageModel> noticeList = gson.fromJson(deviceSettingModel.getNoticeJson()
                        , new TypeToken<ArrayList<AppMessageModel>>() {
                        }.getType());
                for (AppMessageModel model : noticeList) {
                    for (AppMessageModel local : appList) {
                        if (local.getPackageName().equals(model.getPackageName())) {
                            local.setOpen(model.isOpen());
                            break;
                        }
                    }
                }
                return (T) appList;
            }

            @Override
            public <T> void update(T entity) {
                // Replaces the contents rather than the list object, so the adapter keeps the same
                // reference.
                List<AppMessageModel> list = (List<AppMessageModel>) entity;
                mList.clear();
                mList.addAll(list);
                adapter.setNoticeControl(deviceSettingModel.isNoticeControl());
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoading();
            }
        }));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        fsvMessageControl.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the list has loaded, because dealMessageControlState walks mList
                // and checkCallSmsPermission touches index 0.
                if (mList.size() == 0) {
                    return;
                }
                // Turning on happens at once. Turning off first asks for confirmation, and its
                // confirm button calls dealMessageControlState(false).
                if (!deviceSettingModel.isNoticeControl()) {
                    dealMessageControlState(true);
                } else {
                    closeMessageControlDialog();
                }
            }
        });
        fsvBrightControl.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips and saves the brightness flag, then sends the master and brightness
                // states, each as 1 or 0.
                boolean b = !deviceSettingModel.isNoticeBrightControl();
                deviceSettingModel.setNoticeBrightControl(b);
                DeviceSettingDao.save(deviceSettingModel);
                checkControlState();
                DataSendManager.setMessageBright(deviceSettingModel.isNoticeControl() ? 1 : 0, b ? 1 : 0);
            }
        });
        fsvSmsCallControl.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling needs a permission check first. If the permission is not granted yet,
                // nothing is saved here, and the 10003 branch of onRequestPermissionsResult
                // completes the change. Disabling needs no check.
                boolean b = !deviceSettingModel.isRejectCallBySms();
                List<AppPermissionReqModel> list = new ArrayList<>();
                if (b) {
                    list.add(new AppPermissionReqModel(7));
                    if (!PermissionUtils.checkPermission(null, activity, list, 10003)) {
                        return;
                    }
                }

                deviceSettingModel.setRejectCallBySms(b);
                DeviceSettingDao.save(deviceSettingModel);
                checkControlState();
                DataSendManager.setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
            }
        });

        // Tapping the description opens the keep-alive intro only while the master switch is on.
        fsvMessageControl.setDescListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceSettingModel.isNoticeControl()){
                    JumpUtil.go(activity, AppKeepAliveIntroduceAc.class);
                }
            }
        });
    }

    /**
     * 处理消息通知开关状态
     */
    private void dealMessageControlState(boolean isOpen) {
        //判断是否有权限
        if(isOpen && !NotificationsUtils.isNotificationListenersEnabled(context)){
            // Puts the drawable back to off because listener access is missing. The saved setting
            // is unchanged, so the user can toggle again after granting access.
            fsvMessageControl.setSwitchDrawable(R.mipmap.switch_off);//重新设置开关状态
            showReqNotifyPermissionDialog(StringDao.getString("dialog_req_notify_permission"), StringDao.getString("dialog_req_notify_permission_desc"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
            return;
        }
        deviceSettingModel.setNoticeControl(isOpen);
        DeviceSettingDao.save(deviceSettingModel);
        checkControlState();
        // May start a permission request, which then finishes in onRequestPermissionsResult with
        // code 10000.
        if (isOpen) {
            //判断权限
            checkCallSmsPermission();
        }
        // Every row with a positive message id takes the new state and goes through onSwitchChange
        // with from 0. Each such row saves the whole list and sends its own command, so Call,
        // Messages and two mapped apps cause four saves and four sends. Rows with id 0 or below
        // are left as they were.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMessageId() > 0) {
                mList.get(i).setOpen(isOpen);
                onSwitchChange(i, isOpen, 0);
            }
        }
        adapter.setNoticeControl(isOpen);
        adapter.notifyDataSetChanged();
        // When capability 64 is supported, the master state is also sent under id 100.
        if (DeviceDao.isSupport(64)) {
            DataSendManager.setNoticeControl(100, isOpen ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
        }
    }

    /**
     * Asks for two permissions under code 10000. Until they are granted, the Call row at index 0
     * shows off. When both are already held, the open tip is shown at once.
     */
    private void checkCallSmsPermission() {
        List<AppPermissionReqModel> list = new ArrayList<>();
        list.add(new AppPermissionReqModel(4));
        list.add(new AppPermissionReqModel(6));
        if (!PermissionUtils.checkPermission(null, activity, list, 10000)) {
            mList.get(0).setOpen(false);
            adapter.notifyItemChanged(0);
            return;
        }
        openMessageControlTip();
    }

    /**
     * Called by the adapter and by dealMessageControlState. Only the "Call" row needs permissions
     * when it is being opened, and from == 1 is passed on to checkPermission. If the check fails,
     * the row is switched back off and nothing is saved.
     */
    @Override
    public void onSwitchChange(int index, boolean isOpen, int from) {
        switch (mList.get(index).getPackageName()) {
            case "Call":
                List<AppPermissionReqModel> list = new ArrayList<>();
                list.add(new AppPermissionReqModel(4));
                list.add(new AppPermissionReqModel(6));
                if (isOpen) {
                    if (!PermissionUtils.checkPermission(null, activity, list, 10001, from == 1)) {
                        mList.get(index).setOpen(false);
                        adapter.notifyItemChanged(index);
                        return;
                    }
                }
                break;
        }
        saveSetting(index, isOpen);
    }

    /**
     * Serialises the whole list rather than only the changed row, so loadData can restore every
     * flag. A command is sent only when the row has a positive message id.
     */
    private void saveSetting(int index, boolean isOpen) {
        Gson gson = new Gson();
        deviceSettingModel.setNoticeJson(gson.toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        if (mList.get(index).getMessageId() > 0) {
            DataSendManager.setNoticeControl(mList.get(index).getMessageId(), isOpen ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // True only when there is at least one result and every result is granted. An empty array,
        // as on a cancelled request, counts as refused.
        boolean do_next = grantResults.length > 0;
        for (int a : grantResults) {
            if (a != PackageManager.PERMISSION_GRANTED) {
                do_next = false;
                break;
            }
        }
        if (!do_next) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Code 10000 also shows the open tip, then takes the same path as 10001: the Call row is
        // set open, saved and sent with its message id.
        if (requestCode == 10000) {
            openMessageControlTip();
        }
        if (requestCode == 10000 || requestCode == 10001) {
            mList.get(0).setOpen(true);
            // The row refresh is posted to the current thread's looper, so it runs after this
            // callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(0);
                }
            });
            saveSetting(0, true);
        }
        // Completes the SMS-reject enabling started by the switch listener. It sets the drawable
        // directly instead of calling checkControlState.
        if (requestCode == 10003) {
            fsvSmsCallControl.setSwitchDrawable(R.mipmap.switch_on);
            deviceSettingModel.setRejectCallBySms(true);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
        }
    }

    /**
     * Delivered on the main thread. When the event type equals the literal, the screen jumps to
     * MainActivity with the MAC while in front, and otherwise just finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirming opens the system notification listener request. Cancelling does nothing, and the
     * master setting stays as it was.
     */
    public void showReqNotifyPermissionDialog(String title, String content, String[] btns) {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, title, content, btns);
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

    private void reqNotifyPermission(){
        NotificationsUtils.requestNotifyListeners(activity);
    }

    /**
     * Confirming turns the master switch off through dealMessageControlState(false). Cancelling
     * leaves it on.
     */
    private void closeMessageControlDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, "", StringDao.getString("device_message_push_close_tip"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("reminder_no")});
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
     * Information-only dialog with a single button and empty callbacks. It is skipped when type is
     * 0.
     */
    private void openMessageControlTip() {
        if (type == 0) {
            return;
        }
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, "", R.mipmap.icon_message_control_open_tip, 0, StringDao.getString("device_message_push_open_tip"), new String[]{StringDao.getString("dialog_wozhidaole")});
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
