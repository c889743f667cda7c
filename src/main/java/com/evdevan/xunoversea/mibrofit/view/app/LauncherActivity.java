/*
 * Acts as the launch screen that picks the first real screen once language setup finishes. It
 * reads the login state and app config up front, then runs LanguageBiz, which shows a loading
 * dialog while it initializes. Success and failure both dismiss the dialog and route the same way.
 * The order of checks is: a logged-in user goes to MainActivity, no privacy agreement goes to the
 * permission screen, a missing area goes to country selection, and anyone else goes to login. Back
 * needs two presses within 2000 ms to end the process.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.ads.XunAdsUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.SelectCountryGuideActivity;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Util.JumpUtil;

public class LauncherActivity extends Activity {

    private static final String TAG = "LauncherActivity";
    /**
     * Static, so the two-press window is shared by every instance of this activity until the timer
     * clears it.
     */
    private static boolean isExit = false;
    private boolean hasLogin;
    private AppConfig appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // Both values are read once here, and initViews routes on these snapshots even if they
        // change during language setup.
        hasLogin = UserDao.hasLogin();
        appConfig = AppConfigDao.getConfig();
        // Both the failure and the success callback call initViews, so a failed language setup
        // still moves the user on.
        new LanguageBiz().initLanguage(false, new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
                XunLogUtil.e(TAG, "onStartDownload");
            }

            @Override
            public void onStartInit() {
                XunLogUtil.e(TAG, "开始初始化");
                LoadingDialog.showLoading(LauncherActivity.this);
            }

            @Override
            public void onFail() {
                XunLogUtil.e(TAG, "初始化失败");
                LoadingDialog.dismissLoading();
                initViews();
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, "初始化成功");
                LoadingDialog.dismissLoading();
                initViews();
            }
        });

    }

    private void initViews() {
        if (hasLogin) {
            // A logged-in user goes straight to the main screen; the privacy and area checks below
            // are skipped.
            launcherJump(MainActivity.class, 1000);
            return;
        }

        if (!appConfig.isAgreePrivacy()) {
            // No delay here, so a user who has not agreed to privacy leaves the splash screen at
            // once; the other targets wait 1000 ms.
            launcherJump(LauncherPermissionActivity.class, 0);
        } else if (PreferencesUtils.getInt("sp_key_user_area_id") <= 0) {
            launcherJump(SelectCountryGuideActivity.class, 1000);
        } else {
            launcherJump(LoginActivity.class, 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press shows a toast and opens a 2000 ms window. A second press inside
            // it ends the process. The timer thread resets the flag and then stops.
            if (!isExit) {
                isExit = true;
                ToastUtils.show(StringDao.getString("tip7"));
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        isExit = false;
                        timer.cancel();
                    }
                }, 2000);
            } else {
                System.exit(0);
            }
        }
        return false;
    }

    /**
     * Posts the jump to the current thread's looper after delayMillis, then starts the target and
     * finishes this activity so it leaves the back stack. The ad starts only when the target class
     * name contains "MainActivity", which holds for the logged-in path.
     */
    private void launcherJump(final Class mClass, int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JumpUtil.go(LauncherActivity.this, mClass);
                if (mClass.getName().contains("MainActivity")) {
                    XunAdsUtils.getInstance().startAd(LauncherActivity.this, false);
                }
                finish();
            }
        }, delayMillis);
    }
}
