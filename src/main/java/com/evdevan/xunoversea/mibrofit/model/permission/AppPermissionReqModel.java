/*
 * Maps one of the numeric permission group ids declared below to two things: the Android runtime
 * permission strings to request, and an explanation text fetched from StringDao by key. The
 * constructor does all the work. It picks the permission array for the id, sometimes adjusted by
 * the device's API level, and the getters then expose the result. Setters can overwrite any single
 * field afterwards without recomputing the others.
 */
package com.evdevan.xunoversea.mibrofit.model.permission;

import android.Manifest;
import android.os.Build;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

public class AppPermissionReqModel {
    /**
     * 位置信息
     */
    public static final int PERMISSION_ID_LOCATION = 1;
    /**
     * 存储信息
     */
    public static final int PERMISSION_ID_STORAGE = 2;
    /**
     * 相机
     */
    public static final int PERMISSION_ID_CAMERA = 3;
    /**
     * 电话
     */
    public static final int PERMISSION_ID_CALL = 4;
    /**
     * 通讯录
     */
    public static final int PERMISSION_ID_CONTACT = 5;
    /**
     * 通话记录
     */
    public static final int PERMISSION_ID_CALL_RECORD = 6;
    /**
     * 短信
     */
    public static final int PERMISSION_ID_SMS = 7;
    /**
     * 蓝牙
     */
    public static final int PERMISSION_ID_BLUETOOTH = 8;

    /**
     * 通知
     */
    public static final int PERMISSION_ID_NOTIFICATION = 9;

    /**
     * Kept as given even when it matches no case in the constructor; the id is not validated.
     */
    private int permissionId;//权限id
    /**
     * Stays null when the id matches no case, or when the Bluetooth or notification case runs
     * below its API threshold, so callers must handle a null array rather than an empty one.
     */
    private String[] permissions;//权限信息
    /**
     * Set in every branch that sets permissions and in no other, so it is null in exactly the same
     * cases as the array.
     */
    private String reqContent;//申请权限目的

    public AppPermissionReqModel(int permissionId) {
        this.permissionId = permissionId;
        // There is no default branch, so an unknown id, for example 0 or 10, leaves both
        // permissions and reqContent null.
        switch (permissionId) {
            case PERMISSION_ID_LOCATION:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                reqContent = StringDao.getString("permission_desc_location");
                break;
            case PERMISSION_ID_STORAGE:
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                // On API 33 (TIRAMISU) and above the storage request becomes READ_MEDIA_IMAGES
                // alone; below that, READ_EXTERNAL_STORAGE is kept.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                reqContent = StringDao.getString("permission_desc_storage");
                break;
            case PERMISSION_ID_CAMERA:
                permissions = new String[]{Manifest.permission.CAMERA};
                reqContent = StringDao.getString("permission_desc_camera");
                break;
            case PERMISSION_ID_CALL:
                permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
                // From API 26 (O), ANSWER_PHONE_CALLS is added, giving three permissions instead
                // of two.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS};
                }
                reqContent = StringDao.getString("permission_desc_call");
                break;
            case PERMISSION_ID_CONTACT:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                reqContent = StringDao.getString("permission_desc_contact");
                break;
            case PERMISSION_ID_CALL_RECORD:
                permissions = new String[]{Manifest.permission.READ_CALL_LOG};
                reqContent = StringDao.getString("permission_desc_call_record");
                break;
            case PERMISSION_ID_SMS:
                permissions = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS};
                reqContent = StringDao.getString("permission_desc_sms");
                break;
            case PERMISSION_ID_BLUETOOTH:
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31
                // (S), so on older devices this group yields null fields.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                    reqContent = StringDao.getString("permission_desc_ble");
                }
                break;
            case PERMISSION_ID_NOTIFICATION:
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the
                // notification group also leaves both fields null.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                    reqContent = StringDao.getString("permission_desc_notification");
                }
                break;
        }
    }

    public int getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Replaces the computed array directly; permissionId and reqContent are not updated to match.
     */
    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String getReqContent() {
        return reqContent;
    }

    public void setReqContent(String reqContent) {
        this.reqContent = reqContent;
    }
}
