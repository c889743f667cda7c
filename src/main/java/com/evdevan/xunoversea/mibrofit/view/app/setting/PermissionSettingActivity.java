/*
 * Shows a permission page where each row's switch image reflects whether a group of runtime
 * permissions, notification-listener access or GPS is on. Tapping a row's arrow either requests
 * the permissions or opens a dialog leading to system settings. onResume swaps some static
 * permission arrays for SDK-specific ones and recomputes every row image, so returning from system
 * settings refreshes the page. The click handlers read the same static arrays when clicked, so
 * they pick up the swapped lists. Views are bound in initData, and the other hooks dereference
 * those fields, so they rely on binding having happened first.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.check.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class PermissionSettingActivity extends BaseActivity {
    /**
     * storagePermissions, callStatePermissions and blePermissions are not final because onResume
     * replaces them on newer SDKs. Since they are static, a replacement stays for every later
     * instance of this activity.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String[] callLogPermissions = {Manifest.permission.READ_CALL_LOG};
    public static final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};
    public static String[] callStatePermissions = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] smsPermissions = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
    public static final String[] sendSmsPermissions = {Manifest.permission.SEND_SMS};
    /**
     * Starts empty and is filled only on API 31 (S) or later. Below that, its row is hidden and
     * never refreshed.
     */
    public static String[] blePermissions = {};

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.view_storage)
    FunctionSettingView viewStorage;
    @BindView(R.id.view_location)
    FunctionSettingView viewLocation;
    @BindView(R.id.view_camera)
    FunctionSettingView viewCamera;
    @BindView(R.id.view_call_log)
    FunctionSettingView viewCallLog;
    @BindView(R.id.view_contact)
    FunctionSettingView viewContact;
    @BindView(R.id.view_call_state)
    FunctionSettingView viewCallState;
    @BindView(R.id.view_sms)
    FunctionSettingView viewSms;
    @BindView(R.id.view_send_sms)
    FunctionSettingView viewSendSms;
    @BindView(R.id.view_ble_setting)
    FunctionSettingView viewBleSetting;
    @BindView(R.id.view_control_volume)
    FunctionSettingView viewControlVolume;
    @BindView(R.id.view_auto)
    FunctionSettingView viewAuto;
    @BindView(R.id.view_message)
    FunctionSettingView viewMessage;
    @BindView(R.id.view_location_switch)
    FunctionSettingView viewLocationSwitch;
    @BindView(R.id.view_background_alive)
    FunctionSettingView viewBackgroundAlive;
    @BindView(R.id.tv_permission_use)
    TextView tvPermissionUse;
    @BindView(R.id.tv_permission_use_desc)
    TextView tvPermissionUseDesc;
    @BindView(R.id.tv_permission_system)
    TextView tvPermissionSystem;
    @BindView(R.id.tv_permission_system_desc)
    TextView tvPermissionSystemDesc;

    /**
     * Kept in a field so that each new dialog from showReqPermissionDialog first dismisses the
     * previous one.
     */
    public CommonTipDialog commonTipDialog;

    /*
     * 引导用户前往系统权限设置页的对话框
     * */
    public void showReqPermissionDialog() {
        // Dismissing before the reference is overwritten keeps an earlier dialog from staying on
        // screen with nothing left pointing at it.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        String title = StringDao.getString("app_permission");
        String desc = StringDao.getString("app_permission_setting");
        String[] scale = new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")};
        commonTipDialog = new CommonTipDialog(context, title, desc, scale);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Only onSuccess acts, by handing off to
                // PermissionUtils.jumpToPermissionsEditorActivity. onFail leaves everything
                // unchanged.
                PermissionUtils.jumpToPermissionsEditorActivity(activity);
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills every @BindView field. The rest of the class uses them without null checks.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("app_permission"));

        // After switching to full screen, the statusBar placeholder is sized to the status bar's
        // height and painted with the page background, taking up that strip. The -1 width equals
        // ViewGroup.LayoutParams.MATCH_PARENT.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        tvPermissionUse.setText(StringDao.getString("app_permission_use"));
        tvPermissionUseDesc.setText(StringDao.getString("app_permission_use_desc"));
        tvPermissionSystem.setText(StringDao.getString("app_permission_system"));
        tvPermissionSystemDesc.setText(StringDao.getString("app_permission_system_desc"));
        viewStorage.setTitle(StringDao.getString("app_permission_storage"));
        viewLocation.setTitle(StringDao.getString("app_permission_location"));
        viewCamera.setTitle(StringDao.getString("app_permission_camera"));
        viewCallLog.setTitle(StringDao.getString("app_permission_call_record"));
        viewContact.setTitle(StringDao.getString("app_permission_contact"));
        viewCallState.setTitle(StringDao.getString("app_permission_call"));
        viewSms.setTitle(StringDao.getString("app_permission_sms"));
        viewSendSms.setTitle(StringDao.getString("app_permission_send_sms"));
        viewBleSetting.setTitle(StringDao.getString("app_permission_ble_setting"));
        // Shown only on API 31 (S) or later, matching onResume, which fills blePermissions and
        // refreshes this row only on those versions.
        viewBleSetting.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        viewControlVolume.setTitle(StringDao.getString("control_volume"));
        viewAuto.setTitle(StringDao.getString("app_permission_auto"));
        viewMessage.setTitle(StringDao.getString("app_permission_message"));
        viewLocationSwitch.setTitle(StringDao.getString("app_permission_location_switch"));
        viewBackgroundAlive.setTitle(StringDao.getString("app_permission_background_alive"));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on each resume with the same values, so reassigning is harmless. On API 33+ the
        // storage row checks READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE. On API 26+ the
        // call-state row also needs ANSWER_PHONE_CALLS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blePermissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            callStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS};
        }

        // Recomputed on every resume, so a change made in system settings or through a permission
        // request shows up when the page comes back to the front.
        getPermissionState(storagePermissions, viewStorage);
        getPermissionState(locationPermissions, viewLocation);
        getPermissionState(cameraPermissions, viewCamera);
        getPermissionState(callLogPermissions, viewCallLog);
        getPermissionState(contactsPermissions, viewContact);
        getPermissionState(callStatePermissions, viewCallState);
        getPermissionState(smsPermissions, viewSms);
        getPermissionState(sendSmsPermissions, viewSendSms);
        // Skipped below S, where the row is hidden and blePermissions is still empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            getPermissionState(blePermissions, viewBleSetting);
        getMessageState();
        getLocationSwitchState();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left button closes the page, and the right button does nothing.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // For the permission rows, only the arrow image takes the click. Request codes 1001 to
        // 1009 differ per row, but onRequestPermissionsResult does not branch on them.
        viewStorage.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(storagePermissions, 1001);
            }
        });

        viewLocation.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(locationPermissions, 1002);
            }
        });

        viewCamera.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(cameraPermissions, 1003);
            }
        });

        viewCallLog.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(callLogPermissions, 1004);
            }
        });

        viewContact.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(contactsPermissions, 1005);
            }
        });

        viewCallState.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(callStatePermissions, 1006);
            }
        });

        viewSms.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(smsPermissions, 1007);
            }
        });

        viewSendSms.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(sendSmsPermissions, 1008);
            }
        });

        viewBleSetting.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission(blePermissions, 1009);
            }
        });

        // This row has no permission array, so a tap always goes straight to the settings dialog.
        viewControlVolume.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReqPermissionDialog();
            }
        });

        // These two rows open system flows instead of a runtime request. Their images update on
        // the next onResume through getMessageState and getLocationSwitchState.
        viewMessage.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsUtils.requestNotifyListeners(activity);
            }
        });

        viewLocationSwitch.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.goToOpenGps(activity);
            }
        });

        // viewAuto and viewBackgroundAlive take clicks on the whole row rather than the arrow.
        // onResume sets no switch image for them.
        viewAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoStartBiz.aotoStart(activity);
            }
        });

        viewBackgroundAlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }


    /**
     * Shows switch_on when PermissionsSupport.hasPermissions returns true for the whole array, and
     * switch_off otherwise. A bitmap is decoded on every call, which means one decode per
     * refreshed row on each resume.
     */
    private void getPermissionState(String[] permissions, FunctionSettingView permissionSetting) {
        boolean hasPermission = PermissionsSupport.hasPermissions(context, permissions);
        if (hasPermission) {
            permissionSetting.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        } else {
            permissionSetting.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
        }
    }

    /**
     * Has three outcomes. If already granted, it shows the settings dialog. If not granted but
     * PermissionUtils.hasRefusedPermissions reports an earlier refusal, it also shows the dialog.
     * Otherwise it asks the system with Code. For example, a camera tap with nothing granted or
     * refused requests CAMERA with code 1003, while a second tap after granting opens the dialog.
     */
    private void reqPermission(String[] permissions, int Code) {
        boolean hasPermission = PermissionsSupport.hasPermissions(context, permissions);
        if (hasPermission) {
            showReqPermissionDialog();
        } else {
            boolean refused = PermissionUtils.hasRefusedPermissions(activity, permissions);
            if (refused) {
                showReqPermissionDialog();
            } else {
                PermissionsSupport.getPermissions(activity, Code, permissions);
            }
        }
    }

    private void getMessageState() {
        boolean hasPermission = NotificationsUtils.isNotificationListenersEnabled(context);
        if (hasPermission) {
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        } else {
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
        }
    }

    private void getLocationSwitchState() {
        boolean hasPermission = PermissionUtils.getGpsStatus(context);
        if (hasPermission) {
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        } else {
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the array the system passed back, not the row's own array. If the check fails,
        // the user is sent toward settings. Row images are not touched here; they change on the
        // next onResume.
        boolean hasPermission = PermissionsSupport.hasPermissions(context, permissions);
        if (!hasPermission) {
            showReqPermissionDialog();
        }
    }

}
