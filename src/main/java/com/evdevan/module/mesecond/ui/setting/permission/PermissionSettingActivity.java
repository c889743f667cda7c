/*
 * Shows the app's runtime permissions and several system switches as toggle rows, and sends the
 * user to the place where each can be changed. onResume redraws every state icon from the current
 * grant, notification-listener and GPS state, so the page reflects changes made elsewhere each
 * time it returns to the front. Tapping a permission arrow goes through reqPermission, which
 * either starts the runtime request or opens the shared dialog leading to the system permission
 * editor. onRequestPermissionsResult reopens that dialog when hasPermissions still reports false.
 * The remaining rows hand off to notification, GPS, auto-start or power-saving helpers.
 */
package com.evdevan.module.mesecond.ui.setting.permission;

import android.app.ActionBar;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.utils.check.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class PermissionSettingActivity extends BaseActivity {
    XunTitleView2 mTopBar;
    View statusBar;
    /**
     * Rows whose state is drawn in onResume take clicks on their arrow icon only. The
     * control-volume, auto-start and background-alive rows take clicks on the whole row and get no
     * icon refresh.
     */
    FunctionSettingView viewStorage, viewLocation, viewCamera, viewCallLog, viewContact, viewCallState, viewSendSms, viewBleSetting, viewControlVolume, viewMessage, viewLocationSwitch, viewAuto,viewBackgroundAlive;
    TextView tvPermissionUse, tvPermissionUseDesc, tvPermissionSystem, tvPermissionSystemDesc;

    /**
     * Each array comes from AppPermissionReqModel.getPermissions for the given model number. The
     * static arrays are built once per class load, while storagePermissions is built again for
     * each activity instance.
     */
    public String[] storagePermissions = new AppPermissionReqModel(2).getPermissions();
    public final static String[] locationPermissions = new AppPermissionReqModel(1).getPermissions();
    public final static String[] cameraPermissions = new AppPermissionReqModel(3).getPermissions();
    public final static String[] callLogPermissions = new AppPermissionReqModel(6).getPermissions();
    public final static String[] contactsPermissions = new AppPermissionReqModel(5).getPermissions();
    public final static String[] callStatePermissions = new AppPermissionReqModel(4).getPermissions();
    public final static String[] sendSmsPermissions = new AppPermissionReqModel(7).getPermissions();
    public final static String[] blePermissions = new AppPermissionReqModel(8).getPermissions();
    /**
     * Keeps the last dialog built by showReqPermissionDialog so the next call can dismiss it
     * first; it is null until the first call.
     */
    public CommonTipDialog commonTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_permission_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTopBar = findViewById(R.id.mTopBar);
        statusBar = findViewById(R.id.statusBar);
        viewStorage = findViewById(R.id.view_storage);
        viewLocation = findViewById(R.id.view_location);
        viewCamera = findViewById(R.id.view_camera);
        viewCallLog = findViewById(R.id.view_call_log);
        viewContact = findViewById(R.id.view_contact);
        viewCallState = findViewById(R.id.view_call_state);
        viewSendSms = findViewById(R.id.view_send_sms);
        viewBleSetting = findViewById(R.id.view_ble_setting);
        viewControlVolume = findViewById(R.id.view_control_volume);
        viewAuto = findViewById(R.id.view_auto);
        viewMessage = findViewById(R.id.view_message);
        viewLocationSwitch = findViewById(R.id.view_location_switch);
        viewBackgroundAlive = findViewById(R.id.view_background_alive);
        tvPermissionUse = findViewById(R.id.tv_permission_use);
        tvPermissionUseDesc = findViewById(R.id.tv_permission_use_desc);
        tvPermissionSystem = findViewById(R.id.tv_permission_system);
        tvPermissionSystemDesc = findViewById(R.id.tv_permission_system_desc);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.app_permission));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar, ActionBar.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvPermissionUse.setText(StringDao.getStringId(R.string.app_permission_use));
        tvPermissionUseDesc.setText(StringDao.getStringId(R.string.app_permission_use_desc));
        tvPermissionSystem.setText(StringDao.getStringId(R.string.app_permission_system));
        tvPermissionSystemDesc.setText(StringDao.getStringId(R.string.app_permission_system_desc));
        viewStorage.setTitle(StringDao.getStringId(R.string.app_permission_storage));
        viewLocation.setTitle(StringDao.getStringId(R.string.app_permission_location));
        viewCamera.setTitle(StringDao.getStringId(R.string.app_permission_camera));
        viewCallLog.setTitle(StringDao.getStringId(R.string.app_permission_call_record));
        viewContact.setTitle(StringDao.getStringId(R.string.app_permission_contact));
        viewCallState.setTitle(StringDao.getStringId(R.string.app_permission_call));
        viewSendSms.setTitle(StringDao.getStringId(R.string.app_permission_send_sms));
        viewBleSetting.setTitle(StringDao.getStringId(R.string.app_permission_ble_setting));
        // This row is shown only on API 31 (S) and later, and onResume applies the same version
        // check before reading its state.
        viewBleSetting.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        viewControlVolume.setTitle(StringDao.getStringId(R.string.control_volume));
        viewAuto.setTitle(StringDao.getStringId(R.string.app_permission_auto));
        viewMessage.setTitle(StringDao.getStringId(R.string.app_permission_message));
        viewLocationSwitch.setTitle(StringDao.getStringId(R.string.app_permission_location_switch));
        viewBackgroundAlive.setTitle(StringDao.getStringId(R.string.app_permission_background_alive));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once at start, so coming back from a settings screen opened by
        // this page redraws each switch from the live state.
        getPermissionState(storagePermissions, viewStorage);
        getPermissionState(locationPermissions, viewLocation);
        getPermissionState(cameraPermissions, viewCamera);
        getPermissionState(callLogPermissions, viewCallLog);
        getPermissionState(contactsPermissions, viewContact);
        getPermissionState(callStatePermissions, viewCallState);
        getPermissionState(sendSmsPermissions, viewSendSms);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getPermissionState(blePermissions, viewBleSetting);
        }
        getMessageState();
        getLocationSwitchState();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Each row passes a different request code, but onRequestPermissionsResult never reads it;
        // it re-checks the permissions array it receives instead.
        viewStorage.getIvArrow().setOnClickListener(v -> reqPermission(storagePermissions, 1001));
        viewLocation.getIvArrow().setOnClickListener(v -> reqPermission(locationPermissions, 1002));
        viewCamera.getIvArrow().setOnClickListener(v -> reqPermission(cameraPermissions, 1003));
        viewCallLog.getIvArrow().setOnClickListener(v -> reqPermission(callLogPermissions, 1004));
        viewContact.getIvArrow().setOnClickListener(v -> reqPermission(contactsPermissions, 1005));
        viewCallState.getIvArrow().setOnClickListener(v -> reqPermission(callStatePermissions, 1006));
        viewSendSms.getIvArrow().setOnClickListener(v -> reqPermission(sendSmsPermissions, 1008));
        viewBleSetting.getIvArrow().setOnClickListener(v -> reqPermission(blePermissions, 1009));
        // Volume control makes no runtime request here; a tap always goes straight to the dialog
        // that opens the system permission editor.
        viewControlVolume.setOnClickListener(v -> {
            showReqPermissionDialog();
        });
        viewMessage.getIvArrow().setOnClickListener(v -> {
            NotificationsUtils.requestNotifyListeners(activity);
        });
        viewLocationSwitch.getIvArrow().setOnClickListener(v -> {
            PermissionUtils.goToOpenGps(activity);
        });
        viewAuto.setOnClickListener(v -> {
            AutoStartBiz.aotoStart(activity);
        });
        viewBackgroundAlive.setOnClickListener(v -> AutoStartBiz.gotoPowerSaving(activity));
    }

    /**
     * The icon shows on when PermissionsSupport.hasPermissions returns true for ps and off
     * otherwise. The bitmap is decoded from resources on every call.
     */
    private void getPermissionState(String[] ps, FunctionSettingView permissionView) {
        if (PermissionsSupport.hasPermissions(context, ps)) {
            permissionView.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_on));
        } else {
            permissionView.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_off));
        }
    }

    /**
     * There are three outcomes. If the permission is already granted, the settings dialog opens,
     * since a runtime request cannot turn it off. If it is not granted but hasRefusedPermissions
     * reports it refused, the dialog opens too. Otherwise the runtime request starts with
     * permissionCode; for example, tapping the camera arrow with the camera permission never asked
     * calls getPermissions with 1003.
     */
    private void reqPermission(String[] ps, int permissionCode) {
        if (PermissionsSupport.hasPermissions(context, ps)) {
            showReqPermissionDialog();
        } else {
            if (PermissionUtils.hasRefusedPermissions(activity, ps)) {
                showReqPermissionDialog();
            } else {
                PermissionsSupport.getPermissions(activity, permissionCode, ps);
            }
        }
    }

    /**
     * The row reflects whether NotificationsUtils reports the notification listener as enabled,
     * not a runtime permission grant.
     */
    private void getMessageState() {
        if (NotificationsUtils.isNotificationListenersEnabled(context)) {
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_on));
        } else {
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_off));
        }
    }

    /**
     * The row reflects PermissionUtils.getGpsStatus, which is separate from the location
     * permission shown in the location row.
     */
    private void getLocationSwitchState() {
        if (PermissionUtils.getGpsStatus(context)) {
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_on));
        } else {
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.base_switch_off));
        }
    }

    /**
     * Dismisses any dialog still held before building a new one, so repeated taps, or a request
     * result arriving while a dialog is open, leave a single dialog on screen. Confirming opens
     * the app's permission editor through PermissionUtils; onFail does nothing.
     */
    public void showReqPermissionDialog() {
        if (null != commonTipDialog) {
            commonTipDialog.dismiss();
        }
        String title = StringDao.getStringId(R.string.app_permission);
        String content = StringDao.getStringId(R.string.app_permission_setting);
        String[] btns = {StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)};
        commonTipDialog = new CommonTipDialog(context, title, content, btns);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                PermissionUtils.jumpToPermissionsEditorActivity(activity);
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    /**
     * Every request from this page is handled alike: if hasPermissions reports the returned
     * permissions as not granted, the settings dialog is shown. Icons are not redrawn here; that
     * is left to onResume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionsSupport.hasPermissions(context, permissions)) {
            showReqPermissionDialog();
        }
    }
}
