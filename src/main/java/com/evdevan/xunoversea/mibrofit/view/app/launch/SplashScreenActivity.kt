/*
 * Shows the system splash screen, then decides which screen comes next. onCreate installs the
 * splash and registers this activity as its exit listener. onSplashScreenExit starts initLaun,
 * after a fade on older devices. initLaun reads login state and app config, then starts language
 * setup. The LanguageBiz callbacks lead to initViews, which picks the target screen. launcherJump
 * opens that screen after a delay and finishes this activity. hasLogin and appConfig are written
 * in initLaun and read in initViews, so initViews must only run after initLaun. Back presses use a
 * flag with a two-second timeout.
 */
package com.evdevan.xunoversea.mibrofit.view.app.launch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.app.LanguageBiz
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.MainActivity
import com.evdevan.xunoversea.mibrofit.view.ads.XunAdsUtils
import com.evdevan.xunoversea.mibrofit.view.app.LauncherPermissionActivity
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog

import java.util.Timer
import java.util.TimerTask

import leo.work.support.Base.Util.JumpUtil

class SplashScreenActivity : ComponentActivity(), SplashScreen.OnExitAnimationListener {
    private val TAG = "SplashScreenActivity"
    private var appConfig: AppConfig? = null
    private var hasLogin = false
    private var isExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so the splash theme is handled before the layout is
        // inflated.
        val splashScreen = installSplashScreen()
        setContentView(R.layout.activity_launcher)
        // With an exit listener set, the library keeps the splash view up and leaves its exit to
        // onSplashScreenExit, which is where the launch flow starts.
        splashScreen.setOnExitAnimationListener(this)
    }


    /**
     * Both the failure and the success callback dismiss the loading dialog and move on to
     * initViews, so navigation happens whether or not language setup succeeds; only onFail removes
     * the splash view through the provider.
     */
    private fun initLaun(splashScreenViewProvider: SplashScreenViewProvider) {
        hasLogin = UserDao.hasLogin()
        appConfig = AppConfigDao.getConfig()
        LanguageBiz().initLanguage(false, object : LanguageBiz.OnLanguageBizCallBack {
            override fun onStartDownload() {
                XunLogUtil.e(TAG, "")
            }

            override fun onStartInit() {
                XunLogUtil.e(TAG, "开始初始化")
                LoadingDialog.showLoading(this@SplashScreenActivity)
            }

            override fun onFail() {
                XunLogUtil.e(TAG, "初始化失败")
                LoadingDialog.dismissLoading()
                splashScreenViewProvider.remove()
                initViews()
            }

            override fun onSuccess() {
                XunLogUtil.e(TAG, "初始化成功")
                LoadingDialog.dismissLoading()
                initViews()
            }

        })
    }


    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        // Below API 30 the splash view fades to transparent over 200 ms and initLaun runs when the
        // animation ends; on API 30 and above initLaun runs at once.
        if (Build.VERSION.SDK_INT < 30) {
            val splashScreenView = splashScreenViewProvider.view
            val endAlpha = if (Build.VERSION.SDK_INT < 30) {
                0.0f
            } else {
                -2.0f
            }
            val fadeOut = ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1.0f, endAlpha)
            fadeOut.duration = 200L
            fadeOut.interpolator = FastOutLinearInInterpolator()
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    initLaun(splashScreenViewProvider)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            fadeOut.start()
        } else {
            initLaun(splashScreenViewProvider)
        }
    }

    private fun waitForAnimatedIconToFinish(
        splashScreenViewProvider: SplashScreenViewProvider,
        iconAnimationStartMillis: View,
        endAnimation: Animator
    ) {
        val duration = splashScreenViewProvider.iconAnimationStartMillis +
                splashScreenViewProvider.iconAnimationDurationMillis -
                System.currentTimeMillis()
        iconAnimationStartMillis.postDelayed({
            endAnimation.start()
        }, duration)

    }

    /**
     * Logged in goes to MainActivity after 1000 ms. Otherwise, privacy not yet agreed goes to
     * LauncherPermissionActivity at once, and agreed goes to LoginActivity after 1000 ms.
     */
    private fun initViews() {
        if (hasLogin) {
            launcherJump(MainActivity::class.java,1000)
        } else {
            val activity = this@SplashScreenActivity
            // Requires appConfig to be non-null, since the !! assertion throws when it is null.
            if (!appConfig?.isAgreePrivacy!!) {
                launcherJump(LauncherPermissionActivity::class.java,0)
            } else {
                launcherJump(LoginActivity::class.java,1000)
            }
        }
    }

    // Back must be pressed twice within 2 seconds to exit
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                System.exit(0)
            } else {
                // The first press sets the flag and shows a toast. The timer clears the flag after
                // 2000 ms and then cancels itself, so only a second press inside that window
                // reaches System.exit(0).
                isExit = true
                ToastUtils.show(StringDao.getString("tip7"))
                val timer = Timer()
                val timerTask: TimerTask = object : TimerTask() {
                    override fun run() {
                        isExit = false
                        timer.cancel()
                    }
                }
                timer.schedule(timerTask, 2000)
            }
        }
        return false
    }

    private fun launcherJump(mClass: Class<*>, delayTime: Int) {
        val activity = this
        // The no-argument Handler binds to the calling thread's Looper; these calls come from UI
        // callbacks, so the jump runs on the main thread.
        Handler().postDelayed({
            JumpUtil.go(activity, mClass)
            val mClassName = mClass.name
            // Matches on the fully qualified class name, so the ad starts only when the target's
            // name contains MainActivity.
            if (mClassName.contains("MainActivity")) {
                XunAdsUtils.getInstance().startAd(activity, false)
            }
            // Finishing removes the splash from the back stack, so pressing back on the target
            // screen does not return here.
            activity.finish()
        }, delayTime.toLong())
    }
}
