/*
 * Picks the first screen at app start and forwards to it after a short delay, carrying any
 * push-notification extras from the launching intent. onCreate styles the system bars and reads
 * the login state and the stored app config. initViews then chooses a target, and launcherJump
 * posts the switch on the main looper and finishes this activity. Two back presses within two
 * seconds end the process.
 */
package com.evdevan.xunoversea.mibrofit.view.launcher

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.account.ui.area.SelectCountryGuideActivity
import com.evdevan.module.account.ui.login.LoginActivity
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityLauncherBinding
import com.evdevan.xunoversea.mibrofit.view.MainActivity

import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess

import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.mesecond.ui.message.NotificationPushJumpHelper

class LauncherActivity : BaseBindingActivity<AppActivityLauncherBinding>() {
    companion object {
        private const val TAG = "LauncherActivity"

        /**
         * Shared by every instance; true during the two-second window after a first back press.
         */
        var isExit = false
    }

    private var hasLogin = false
    private var appConfig: AppConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark bar icons are used outside night mode so they stay readable on the transparent
        // bars.
        val statusBarDarkFont = !isNightMode()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_transparent)
            .statusBarDarkFont(statusBarDarkFont)
            .navigationBarColor(R.color.color_transparent)
            .fullScreen(true)
            .navigationBarDarkIcon(statusBarDarkFont)
            .init()
        hasLogin = UserDao.hasLogin()
        appConfig = AppConfigDao.getConfig()
        initViews()
    }

    private fun initViews() {
        // Checks run in order: logged-in users go to the main screen, then privacy consent is
        // checked, then whether an area was chosen. Example: not logged in, consent given and area
        // id 0 opens the country guide after 1000 ms.
        if (hasLogin) {
            launcherJump(MainActivity::class.java, 1000)
            return
        }

        // appConfig must be non-null here; the consent screen opens with no delay.
        if (!appConfig!!.isAgreePrivacy) {
            launcherJump(LauncherPermissionActivity::class.java, 0)
            return
        }

        if (PreferencesUtils.getInt("sp_key_user_area_id") <= 0)
            launcherJump(SelectCountryGuideActivity::class.java, 1000)
        else
            launcherJump(LoginActivity::class.java, 1000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                exitProcess(0)
            } else {
                isExit = true
                ToastUtils.show(StringDao.getStringId(R.string.tip7))
                // The task runs on the timer's own thread, clears the flag after 2000 ms and
                // cancels its timer so that thread ends.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        isExit = false
                        timer.cancel()
                    }
                }, 2000)
            }
        }
        return false
    }

    private fun launcherJump(mClass: Class<*>, delayTime: Int) {
        // Finishing after the jump keeps this screen out of the back stack, so back from the
        // target does not return here.
        Handler(Looper.getMainLooper()).postDelayed({
            JumpUtil.go(this, mClass, NotificationPushJumpHelper.buildPushJumpExtras(intent))
            finish()
        }, delayTime.toLong())
    }
}
