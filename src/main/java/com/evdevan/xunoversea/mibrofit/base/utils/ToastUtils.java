/*
 * Shows a long toast, reusing one shared Toast so each new message replaces the text of the
 * previous one instead of queueing another toast. If that fails, it logs the error and builds a
 * fresh toast from the application context.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.widget.Toast;

import leo.work.support.Base.Util.BaseUtil;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class ToastUtils extends BaseUtil {

    private static Toast toastStr;

    public static synchronized void show(String msg) {
        try {
            if (toastStr == null) {
                toastStr = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            } else {
                toastStr.setText(msg);
            }
            toastStr.show();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed toast is discarded, and the new one becomes the shared instance for later
            // calls.
            toastStr = Toast.makeText(MyBaseApp.getContext(), msg, Toast.LENGTH_LONG);
            toastStr.show();
        }
    }
}
