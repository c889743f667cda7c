/*
 * Shows long toasts through a single shared Toast, replacing its text on later calls so messages
 * update in place instead of stacking.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.widget.Toast;

import com.evdevan.xunoversea.mibrofit.app.MyApp;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static Toast toastStr = null;
    public synchronized static void show(String msg) {
        try {
            if (toastStr == null) {
                toastStr = Toast.makeText(MyApp.getContext(), msg,
                        Toast.LENGTH_LONG);
            } else {
                toastStr.setText(msg);
            }
            toastStr.show();
        }catch (Exception e) {
            e.printStackTrace();
            // If reusing the toast fails, a new one replaces the shared toast and later calls use
            // it.
            toastStr = Toast.makeText(MyApp.getContext(), msg,
                    Toast.LENGTH_LONG);
            toastStr.show();
        }
    }

}
