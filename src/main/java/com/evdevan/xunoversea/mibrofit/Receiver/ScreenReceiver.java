/*
 * Reacts to the screen turning off by starting OnePxActivity, and to the screen turning on by
 * broadcasting a "finish" action.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.view.app.Hold.OnePxActivity;

import leo.work.support.Support.Common.LogUtil;

/**
 * 屏幕锁屏状态切换的广播类
 */

public class ScreenReceiver extends BroadcastReceiver {
    private String TAG = "ScreenReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF://锁屏
                LogUtil.e(TAG, "屏幕关闭");
                Intent it = new Intent(context, OnePxActivity.class);
                // NEW_TASK is needed because a receiver's context is not an activity context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                break;
            case Intent.ACTION_SCREEN_ON://开屏
                LogUtil.e(TAG, "屏幕打开");
                // Implicit broadcast carrying only an action; whichever receiver has registered
                // for "finish" handles it.
                Intent intent2 = new Intent("finish");
                context.sendBroadcast(intent2);//发送一个广播给activity把他干掉。
                break;
        }
    }
}
