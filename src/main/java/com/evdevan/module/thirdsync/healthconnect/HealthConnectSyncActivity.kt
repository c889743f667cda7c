/*
 * Shows the Health Connect sync screen: when data was last written, a button that opens Health
 * Connect, and a dialog that leads to installing it. onCreate styles the bars and texts, then
 * reads the stored insert timestamp, then wires the listeners. The button checks the platform
 * version and HealthConnectSyncManager's availability state before picking a launch intent from
 * whichever Health Connect package is installed. Leaving through the system back action posts a
 * refresh event so that listeners can reload the sync state.
 */
package com.evdevan.module.thirdsync.healthconnect

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.databinding.TsyncActivitySyncHealthConnectBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import leo.work.support.Support.Common.DateSupport
import org.greenrobot.eventbus.EventBus

class HealthConnectSyncActivity : BaseBindingActivity<TsyncActivitySyncHealthConnectBinding>() {
    private var installDialog: CommonTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }


    private fun initView() {
        // The bars use the white background colour; dark icons are used only outside night mode so
        // they stay readable.
        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode()).init()
        binding.mTopBar.setTitle("Google Fit")
        binding.tvSyncHealthConnect.text = StringDao.getStringId(R.string.third_sync_health_connect_desc)
        binding.btnBindHealthConnect.text = StringDao.getStringId(R.string.third_sync_health_connect_guide)
    }

    private fun initData() {
        // The same preference key is passed to the watch check in
        // HealthConnectSyncManager.execute; 0 is the default when nothing has been stored.
        val insertTime = PreferencesUtils.getLong(this, "sp_key_health_connect_insert_data_timestamp", 0L)
        // A positive timestamp shows the divider and the label, then ':' and the time as month/day
        // hour:minute. Zero or a negative value hides the divider and clears the text.
        if (insertTime > 0) {
            binding.viewLine.visibility = View.VISIBLE
            binding.tvSyncTime.text = StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync) + ":" + DateSupport.toString(insertTime, "MM/dd HH:mm")
        } else {
            binding.viewLine.visibility = View.GONE
            binding.tvSyncTime.text = ""

        }

    }

    /**
     * Enabled from creation, so it replaces the default back handling for as long as the activity
     * lives.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_HEALTH_CONNECT))
            finish()
        }
    }

    private fun initListener() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.mTopBar.setCallBack(object :XunTitleView2.OnXunTitleViewCallBack {
            // The title bar's back arrow only finishes; unlike the system back action, it posts no
            // refresh event.
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
        })
        binding.btnBindHealthConnect.setOnClickListener {
            // Below API 28 the tap does nothing, which matches the manager's API 28 floor for
            // availability.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return@setOnClickListener
            }

            // 2 is HealthConnectSyncManager.STATE_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED, so an
            // out-of-date provider goes straight to the install dialog.
            if (HealthConnectSyncManager.getInstance(this).availAbleState == 2) {
                showInstallDialog(this)
                return@setOnClickListener
            }
            var launchIntent: Intent? = null
            // The controller package is opened on its settings home action. Otherwise the other
            // package's launcher intent is used, and that intent can be null.
            if (CommonUtils.hasInstall(this@HealthConnectSyncActivity, "com.google.android.healthconnect.controller")) {
                launchIntent = Intent("android.health.connect.action.HEALTH_HOME_SETTINGS")
                launchIntent.setPackage("com.google.android.healthconnect.controller")
            } else if (CommonUtils.hasInstall(this@HealthConnectSyncActivity, "com.google.android.apps.healthdata")) {
                launchIntent = packageManager.getLaunchIntentForPackage("com.google.android.apps.healthdata")
            }

            if (launchIntent != null) {
                // NEW_TASK starts the other app in its own task instead of on top of this one.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent)
            } else {
                showInstallDialog(this)
            }
        }
    }

    private fun showInstallDialog(context: Activity) {
        // An earlier dialog is dismissed before the new one replaces it, so repeated taps never
        // leave two dialogs on screen.
        if (installDialog != null) {
            installDialog!!.dismiss()
        }
        installDialog = CommonTipDialog(
            context, StringDao.getStringId(R.string.third_sync_health_connect_guide_error),
            StringDao.getStringId(R.string.third_sync_health_connect_guide_install),
            arrayOf<String>(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.to_install))
        )
        installDialog!!.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {
                // Opens the app detail page for the health data package through the store package
                // named in the call.
                CommonUtils.launchAppDetail(context, "com.google.android.apps.healthdata", "com.android.vending")

            }

            override fun onFail() {}
        })
        // Not cancelable, so the user has to press one of the two buttons; the cancel button does
        // nothing.
        installDialog!!.setCancelable(false)
        installDialog!!.show()
    }

}
