/*
 * Asks the system to turn Bluetooth on with an ACTION_REQUEST_ENABLE intent. The intent is
 * launched from the fragment when one is given and otherwise from the activity, and resultCode
 * serves as the request code.
 */
package com.evdevan.xunoversea.mibrofit.util.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;

public class BleUtils {

    public static void enableBt(Activity activity, Fragment fragment, int resultCode) {
        try {
            Intent in = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (fragment != null) {
                fragment.startActivityForResult(in, resultCode);
            }
            else {
                activity.startActivityForResult(in, resultCode);
            }
        } catch (Exception e) {
            // Any launch failure is printed and a guide message is toasted instead, so the caller
            // never gets an exception.
            e.printStackTrace();
            ToastUtils.show(StringDao.getString("ble_enable_guide"));
        }
    }
}
