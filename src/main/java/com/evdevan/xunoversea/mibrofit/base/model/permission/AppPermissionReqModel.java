/*
 * Turns a permission id into the Android runtime permission strings to request and a localized
 * explanation text, both chosen once in the constructor from the id and the running SDK level. An
 * id without a case, or a Bluetooth or notification request on an older SDK, leaves both fields
 * null, so callers must handle null before requesting. Setters can later overwrite any field
 * without touching the others.
 */
package com.evdevan.xunoversea.mibrofit.base.model.permission;

import android.Manifest;
import android.os.Build;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

public class AppPermissionReqModel {

    /**
     * These are the ids the constructor switch recognises; 1 and 10 give the same fine and coarse
     * location pair.
     */
    public static final int PERMISSION_ID_LOCATION = 1;
    public static final int PERMISSION_ID_STORAGE = 2;
    public static final int PERMISSION_ID_CAMERA = 3;
    public static final int PERMISSION_ID_CALL = 4;
    public static final int PERMISSION_ID_CONTACT = 5;
    public static final int PERMISSION_ID_CALL_RECORD = 6;
    public static final int PERMISSION_ID_SMS = 7;
    public static final int PERMISSION_ID_BLUETOOTH = 8;
    public static final int PERMISSION_ID_NOTIFICATION = 9;
    public static final int PERMISSION_ID_LOCATION_FOREGROUND = 10;
    public static final int PERMISSION_ID_LOCATION_BACKGROUND = 11;


    private int permissionId;
    private String[] permissions;
    private String reqContent;

    /**
     * Keeps the id as given even when no case below matches it.
     */
    public AppPermissionReqModel(int permissionId) {
        this.permissionId = permissionId;

        switch (permissionId) {
            case PERMISSION_ID_LOCATION:
            case PERMISSION_ID_LOCATION_FOREGROUND:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_location);
                break;
            case PERMISSION_ID_STORAGE:
                // From API 33 (TIRAMISU) only READ_MEDIA_IMAGES is requested; earlier levels ask
                // for READ_EXTERNAL_STORAGE, and both share the storage text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }else{
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                this.reqContent = StringDao.getStringId(R.string.permission_desc_storage);
                break;
            case PERMISSION_ID_CAMERA:
                permissions = new String[]{Manifest.permission.CAMERA};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_camera);
                break;
            case PERMISSION_ID_CALL:
                // READ_PHONE_STATE is the base request; from API 26 (O) the array is replaced by
                // one that also asks for ANSWER_PHONE_CALLS.
                permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ANSWER_PHONE_CALLS};
                }
                this.reqContent = StringDao.getStringId(R.string.permission_desc_call);
                break;
            case PERMISSION_ID_CONTACT:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_contact);
                break;
            case PERMISSION_ID_CALL_RECORD:
                permissions = new String[]{Manifest.permission.READ_CALL_LOG};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_call_record);
                break;
            case PERMISSION_ID_SMS:
                permissions = new String[]{Manifest.permission.SEND_SMS};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_sms);
                break;
            case PERMISSION_ID_BLUETOOTH:
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist from API 31 (S); below it this case
                // sets nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                    this.reqContent = StringDao.getStringId(R.string.permission_desc_ble);
                }
                break;
            case PERMISSION_ID_NOTIFICATION:
                // POST_NOTIFICATIONS is requested only from API 33; below that the fields stay
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                    this.reqContent = StringDao.getStringId(R.string.permission_desc_notification);
                }
                break;
            case PERMISSION_ID_LOCATION_BACKGROUND:
                // Asks for background location alone, with no SDK check, and reuses the location
                // explanation text.
                permissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                this.reqContent = StringDao.getStringId(R.string.permission_desc_location);
                break;

        }
    }

    public int getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this model.
     */
    public String[] getPermissions() {
        return permissions;
    }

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
