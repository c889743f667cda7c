/*
 * Opens an activity whose window is shrunk to one pixel in the top-left corner, and which closes
 * itself when a broadcast with action "finish" arrives. The receiver is registered in onCreate.
 * finish and onDestroy both unregister it, and whichever runs first nulls the field so the other
 * skips the call.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import leo.work.support.Support.Common.LogUtil;

public class OnePxActivity extends Activity {
    private static final String TAG = "OnePxActivity";

    private BroadcastReceiver endReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "onCreate--->启动1像素保活");

        Window window = this.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);//设置窗口重心
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;//窗口位于最左侧
        params.y = 0;//窗口位于最顶部
        // A 1 by 1 window keeps the activity on screen while covering only a single pixel.
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        endReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast sent with the action "finish" reaches this receiver and closes the
                // activity.
                LogUtil.e(TAG, "onReceive--->finish");
                OnePxActivity.this.finish();//关闭该Activity
            }
        };
        // Registered here and unregistered in finish or onDestroy.
        registerReceiver(endReceiver, new IntentFilter("finish"));//注册广播接收
    }

    @Override
    public void finish() {
        super.finish();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
        // registered. The null check and the reset to null therefore stop the later of finish and
        // onDestroy from unregistering a second time.
        if (endReceiver != null) {
            this.unregisterReceiver(endReceiver);
            endReceiver = null;
        }
        LogUtil.e(TAG, "finish--->关闭");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (endReceiver != null) {
            this.unregisterReceiver(endReceiver);
            endReceiver = null;
        }
        LogUtil.e(TAG, "onDestroy--->释放");
    }
}
