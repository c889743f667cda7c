/*
 * Checks that Bluetooth LE can be used, and disconnects connected devices the app does not know.
 * checkBlePermission runs its checks in a fixed order: permission models, GPS status, BLE support,
 * then whether Bluetooth is on. It stops and returns false at the first check that fails. When
 * only Bluetooth is off, it launches the system enable dialog through enableBt.
 * checkDeviceLegitimate walks the FastBle connected-device list and disconnects each device that
 * is neither the last bound one nor stored in DeviceDao.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BleUtils {
    /**
     * 开启蓝牙
     */
    public static void enableBt(Activity activity, Fragment fragment, int requestCode) {
        // When a fragment is given, the dialog starts from it, so the result arrives in that
        // fragment's onActivityResult under requestCode; otherwise activity must be non-null. If
        // the launch throws, the stack trace is printed and the ble_enable_guide string is shown
        // as a toast instead.
        try {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (fragment != null) {
                fragment.startActivityForResult(enableBtIntent, requestCode);
            } else {
                activity.startActivityForResult(enableBtIntent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(StringDao.getStringId(R.string.ble_enable_guide));
        }
    }

    /** One request code serves both the permission request and the Bluetooth enable request. */
    public static boolean checkBlePermission(Activity activity, Fragment fragment, boolean startDiscovery, int requestCode) {
        return checkBlePermission(activity, fragment, startDiscovery, requestCode, requestCode);
    }

    /**
     * Returns true only when every check passes. A false result means one step stopped the flow,
     * so the caller is expected to call again once the permission or enable result arrives under
     * the matching request code.
     */
    public static boolean checkBlePermission(Activity activity, Fragment fragment, boolean startDiscovery, int appPermissionRequestCode, int enableBluetoothRequestCode) {
        //请求定位权限
        List<AppPermissionReqModel> permissionReqModels = new ArrayList<>();
        // Model 1 is always requested; model 3 is added only when discovery is wanted.
        permissionReqModels.add(new AppPermissionReqModel(1));
        if (startDiscovery) {
            permissionReqModels.add(new AppPermissionReqModel(3));
        }
        if (!PermissionUtils.checkPermission(fragment, activity, permissionReqModels, appPermissionRequestCode)) {
            return false;
        }
        // On Android 12 (API 31) and later a second check with model 8 runs, reusing the cleared
        // list and the same permission request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionReqModels.clear();
            permissionReqModels.add(new AppPermissionReqModel(8));
            if (!PermissionUtils.checkPermission(fragment, activity, permissionReqModels, appPermissionRequestCode)) {
                return false;
            }
        }
        if (!PermissionUtils.checkGpsStatus(activity)) {
            return false;
        }

        if (!BleManager.getInstance().isSupportBle()) {
            ToastUtils.show(StringDao.getStringId(R.string.tip14));
            return false;
        }

        // Bluetooth being off is the last check, so the enable dialog appears only after
        // permissions, GPS and BLE support are in place.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleUtils.enableBt(activity, fragment, enableBluetoothRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Returns false only when mac belongs to one of the connected devices judged unknown; a null
     * or empty connected list gives true. Every unknown device is disconnected, not just the one
     * matching mac. Any exception is logged, and the result reached so far is returned.
     */
    public static boolean checkDeviceLegitimate(String mac) {
        boolean isInValidDevice = true;
        try {
            List<BleDevice> connectedList = BleManager.getInstance().getAllConnectedDevice();
            if (connectedList == null || connectedList.isEmpty()) {
                return true;
            }
            Iterator<BleDevice> iterator = connectedList.iterator();
            while (iterator.hasNext()) {
                BleDevice device = iterator.next();
                // A device counts as known if it is the last bound device or has a DeviceDao
                // record.
                if (!BindCommonUtils.getLastBindingDeviceMac().equals(device.getMac()) && (DeviceDao.getDevice(device.getMac()) == null)) {
                    if (device.getMac().equals(mac)) {
                        //非法设备，当前要连接的也是非法设备
                        isInValidDevice = false;
                    }
                    XunLogUtil.e("FastBle", "非法设备" + "    name = " + device.getName() + "    mac = " + device.getMac());
                    BleManager.getInstance().disconnect(device);
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            XunLogUtil.e("FastBle", "合法验证异常" + "    " + e.getMessage());
        }
        return isInValidDevice;
    }
}
