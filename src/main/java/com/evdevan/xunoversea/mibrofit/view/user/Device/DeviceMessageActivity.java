/*
 * Shows and edits which notifications are forwarded to one paired watch, identified by the mac
 * extra, and stores the choices in that device's DeviceSettingModel. loadData builds the row list
 * off the UI thread. It keeps only installed apps that have an entry in the app notice map, adds
 * Call, Messages and Mail rows in front, and restores each row's on/off state from the saved
 * notice JSON. Toggling a row, or the master switch that toggles every row, goes through
 * onSwitchChange. That method gates Call and Messages on runtime permissions and otherwise calls
 * saveSetting, which stores the whole list and sends the per-message command to the device. Call
 * and Messages toggles that wait for a permission answer are held in temp fields until
 * onRequestPermissionsResult applies them, and a BLE disconnect event sends the user back to
 * MainActivity or closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMessageAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callback so that each row switch in the list reports back through
 * onSwitchChange with its row index.
 */
public class DeviceMessageActivity extends BaseActivity implements DeviceMessageAdapter.OnDeviceMessageAdapterCallBack {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.ll_bright)
    View llBright;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.mSwitchByMsg)
    Switch mSwitchByMsg;
    @BindView(R.id.mSwitchByMsgBright)
    Switch mSwitchByMsgBright;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Device address from the launching intent; it is used to look up the settings record and is
     * passed back to MainActivity on disconnect.
     */
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Persisted settings for this device: the master notice flag, the brightness flag and the
     * notice JSON. The whole record is saved after each change, and initViews and loadData return
     * early when it is null.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced; the index i in row callbacks indexes this list.
     */
    private List<AppMessageModel> mList;
    private DeviceMessageAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_devicemessage;
    }

    @Override
    protected void initData(Bundle bundle) {
        mac = getIntent().getStringExtra("mac");
        this.deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        // A missing settings record for this mac ends the activity, and the later lifecycle
        // methods check for null before they touch it.
        this.deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        if (this.deviceSettingModel == null) {
            this.finish();
        }
        // Registered here and unregistered in onDestroy so BLE disconnect events reach
        // onBleConnectResultEvent only while the screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        this.mList = new ArrayList<>();
        // The adapter is built over the still empty list; loadData fills it later.
        this.adapter = new DeviceMessageAdapter(this.context, mList, this);
        RecyclerSupport.setLinearLayoutManager(this.context, this.mRecyclerView);
        this.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle bundle) {
        if (this.deviceSettingModel == null) return;
        mTopBar.setTitle(StringDao.getString("devicemsg_xiaoxitongzhi"));
        this.tv1.setText(StringDao.getString("devicemsg_xiaoxitongzhi"));
        this.tv2.setText(StringDao.getString("devicemsg_yingyong"));
        this.tv3.setText(StringDao.getString("tip_21_0420_1"));

        // Draws the content full screen, then sizes the placeholder statusBar view to the system
        // status bar height so the layout starts below the bar.
        LeoSupport.fullScreen(this.activity, true);
        this.statusBar.setBackgroundColor(this.getResources().getColor(R.color.bg));
        LeoSupport.setParams(this.statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this.activity));

        mSwitchByMsg.setChecked(deviceSettingModel.isNoticeControl());
        mSwitchByMsgBright.setChecked(deviceSettingModel.isNoticeBrightControl());
        // The brightness row is shown when DeviceDao.isSupport(62) is true, and is also forced
        // visible for one specific device name. The divider line then copies the row's final
        // visibility.
        this.llBright.setVisibility(DeviceDao.isSupport(62) ? View.VISIBLE : View.GONE);
        if (this.deviceModel != null && !Is.isEmpty(this.deviceModel.getName()) && this.deviceModel.getName().equals("Mibro Color")) {
            this.llBright.setVisibility(View.VISIBLE);
        }
        this.line.setVisibility(this.llBright.getVisibility());
    }

    @Override
    protected void loadData() {
        if (this.deviceSettingModel == null) return;
        // The loading dialog is closed in update once the list is ready.
        LoadingDialog.showLoading(this.context);
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                // Runs in getObject, the background half of the task. It keeps only the installed
                // apps whose package name is a key in the notice map and copies the mapped message
                // id onto each kept model.
                List<AppMessageModel> appList = CommonUtil.getAppList(getPackageManager());
                Map<String, Integer> appNoticeMap = AppInfo.getAppNoticeMap();
                // Iterator.remove is used because removing from appList inside a for-each loop
                // would throw ConcurrentModificationException.
                Iterator<AppMessageModel> iterator = appList.iterator();
                while (iterator.hasNext()){
                    AppMessageModel model = iterator.next();
                    if (!appNoticeMap.containsKey(model.getPackageName())) {
                        iterator.remove();
                    } else {
                        model.setMessageId(appNoticeMap.get(model.getPackageName()));
                    }
                }

                // Each add at index 0 pushes the earlier entries down, so the final order is Call
                // (id 1), Messages (id 3), Mail (id 4), then the filtered apps. These three rows
                // carry fixed names as their package name, and onSwitchChange switches on those
                // names.
                appList.add(0, new AppMessageModel(StringDao.getString("tip_0927_1"), "Mail", 4));
                appList.add(0, new AppMessageModel(StringDao.getString("tip_0927_2"), "Messages", 3));
                appList.add(0, new AppMessageModel(StringDao.getString("devicemsg_dianhua"), "Call", 1));

                // Restores the saved state: each entry of the stored notice JSON sets the open
                // flag on the first row with the same package name. Saved entries with no matching
                // row are ignored, and rows with no saved entry keep their default.
                for (AppMessageModel model : (List<AppMessageModel>) new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>(){}.getType())) {
                    for (AppMessageModel model2 : appList) {
                        if (model2.getPackageName().equals(model.getPackageName())) {
                            model2.setOpen(model.isOpen());
                            break;
                        }
                    }
                }
                return (T) appList;
            }

            @Override
            public <T> void update(T t) {
                // Refills mList in place so the adapter, which holds the same list, sees the new
                // rows after notifyDataSetChanged.
                List<AppMessageModel> list = (List) t;
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();

                LoadingDialog.dismissLoading();

            }
        }));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });


        // Master switch: turning it on needs notification listener access. Turning it off, or on
        // once access exists, gives every row the same state.
        mSwitchByMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked && !NotificationsUtils.isNotificationListenersEnabled(context)) {
                    // The listener is detached while the switch is flipped back, otherwise
                    // setChecked would re-enter this method. It is then reattached and the user is
                    // asked to grant access.
                    mSwitchByMsg.setOnCheckedChangeListener(null);
                    mSwitchByMsg.setChecked(!isChecked);
                    mSwitchByMsg.setOnCheckedChangeListener(this);

                    showReqNotifyPermissionDialog(StringDao.getString("dialog_req_notify_permission"),
                            StringDao.getString("dialog_req_notify_permission_desc"),
                            new String[]{StringDao.getString("dialog_quxiao"),StringDao.getString("dialog_queding") });
                    return;
                }

                // Saves the master flag, then pushes the state into every row. Because each row
                // goes through onSwitchChange, the Call and Messages rows may start permission
                // requests and stay off. The other rows are saved and sent to the device one by
                // one, one command per row.
                deviceSettingModel.setNoticeControl(isChecked);

                DeviceSettingDao.save(deviceSettingModel);

                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setOpen(isChecked);
                    onSwitchChange(i, isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        mSwitchByMsgBright.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves the brightness flag and sends 1 for on or 0 for off to the device.
                deviceSettingModel.setNoticeBrightControl(b);
                DeviceSettingDao.save(deviceSettingModel);
                DeviceOrderBiz.setMessageBright(deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
            }
        });
    }

    /**
     * Called by the adapter for one row and by the master switch for every row, with the row
     * chosen by package name. Call and Messages need runtime permissions before they can be turned
     * on, and every other row is saved directly. Turning a row off never asks for permissions.
     */
    @Override
    public void onSwitchChange(int i, boolean checked) {
        switch (this.mList.get(i).getPackageName()) {
            case "Call":
                String[] permissionArray;
                // ANSWER_PHONE_CALLS exists only from Android 8.0 (API 26), so it is requested
                // only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionArray = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.CALL_PHONE
                    };
                } else {
                    permissionArray = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE
                    };
                }
                // When a permission is missing, the request is started under code 10001 and the
                // row is shown off again. The wanted position and state are kept for
                // onRequestPermissionsResult, and only the latest pending Call toggle is kept.
                if (checked && !PermissionsSupport.hasPermissions(this.context,permissionArray)) {
                    PermissionsSupport.getPermissions(this.activity, 10001, permissionArray);
                    this.mList.get(i).setOpen(!checked);
                    this.adapter.notifyItemChanged(i);
                    this.tempPosition = i;
                    this.tempChecked = checked;
                } else {
                    saveSetting(i, checked);
                }
                break;
            case "Messages":
                String[] smsArray = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
                // Same pattern as Call, using request code 10002 and its own temp fields.
                if (checked && !PermissionsSupport.hasPermissions(this.context, smsArray)) {
                    PermissionsSupport.getPermissions(this.activity, 10002, smsArray);

                    this.mList.get(i).setOpen(!checked);
                    this.adapter.notifyItemChanged(i);
                    this.tempSmsPosition = i;
                    this.tempSmsChecked = checked;

                } else if (checked && !getSMS()){
                    this.mList.get(i).setOpen(!checked);
                    this.adapter.notifyItemChanged(i);
                } else {
                    saveSetting(i, checked);
                }

                break;
            default:
                saveSetting(i, checked);
                break;
        }
    }

    /**
     * Pending toggles waiting for a permission result. Call and Messages each have their own pair,
     * so a request for one does not overwrite the other's row.
     */
    private int tempPosition;
    private boolean tempChecked;
    private int tempSmsPosition;
    private boolean tempSmsChecked;

    /**
     * Serializes the entire current list, not just the changed row, into the notice JSON and saves
     * it, then sends the changed row's message id with 1 or 0. For example, turning on the
     * Messages row sends id 3 with 1.
     */
    private void saveSetting(int position, boolean checked) {
        deviceSettingModel.setNoticeJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        DeviceOrderBiz.smartWarnNoContent(this.mList.get(position).getMessageId(), checked ? 1 : 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied permission shows the permission tip and leaves the row off.
        boolean allSuccess = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allSuccess = false;
                break;
            }
        }

        if (!allSuccess) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            // When every permission is granted, the stored toggle for the matching request code is
            // applied to its row, redrawn and saved.
            switch (requestCode) {
                case 10001:
                    this.mList.get(this.tempPosition).setOpen(this.tempChecked);
                    this.adapter.notifyItemChanged(this.tempPosition);
                    saveSetting(this.tempPosition, this.tempChecked);
                    break;
                case 10002:
                    this.mList.get(this.tempSmsPosition).setOpen(this.tempSmsChecked);
                    this.adapter.notifyItemChanged(this.tempSmsPosition);
                    saveSetting(this.tempSmsPosition, this.tempSmsChecked);
                    break;
            }
        }
    }

    /**
     * Queries the SMS inbox content provider for unread messages, newest first. It returns false
     * only when the query yields no cursor; otherwise it closes the cursor and returns true.
     */
    private boolean getSMS(){
        Uri SMS_INBOX = Uri.parse("content://sms/inbox");
        Cursor cursor = this.getContentResolver().query(SMS_INBOX, new String[]{"_id", "address", "person",
                "body", "date", "type" }, "read = ?", new String[]{"0" }, "date desc");
        if (cursor == null) return false;
        while (cursor.moveToNext()) {
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return true;
    }

    /**
     * On the disconnect event type, opens MainActivity with this mac when the screen is in the
     * foreground (hasFront); otherwise it only finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event){
        if (event.getType().equals("连接断开")) {
            if (this.hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //显示需要通知权限的弹框
    public CommonTipDialog commonBottomTipDialog;
    /**
     * Dismisses any dialog already shown so only one is open. Confirming asks for notification
     * listener access through NotificationsUtils, and cancelling does nothing, so the master
     * switch stays off.
     */
    public void showReqNotifyPermissionDialog(String title, String content, String[] btns){
        if(commonBottomTipDialog !=null){
            this.commonBottomTipDialog.dismiss();
        }
        this.commonBottomTipDialog=new CommonTipDialog(context,title,content,btns);
        this.commonBottomTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                reqNotifyPermission();
            }

            @Override
            public void onFail() {

            }
        });
        this.commonBottomTipDialog.show();
    }

    //请求通知权限

    private void reqNotifyPermission(){
        NotificationsUtils.requestNotifyListeners(this.activity);
    }

}
