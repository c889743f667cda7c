/*
 * Makes sure location can be used before handing a device MAC to its callback, and walks the user
 * through the system settings when it cannot. start either calls onReady at once, or stores the
 * MAC in pendingMac and shows a dialog naming the missing setting. Confirming that dialog opens
 * the GPS or app-details screen through an activity-result launcher. On return, onReturn checks
 * again and then calls onReady, reopens the dialog for the next missing setting, or stops.
 * saveState and restoreState carry pendingMac and openingGps across recreation.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class WeatherLocationGuide(
    private val activity: FragmentActivity,
    fragment: Fragment?,
    private val callback: Callback
) {
    fun interface Callback {
        fun onReady(mac: String)
    }

    private val TAG = "Weather/WeatherLocationGuide"
    private var pendingMac = ""
    private var openingGps = false
    private var dialog: CommonTipBottomDialog? = null
    private val settingsReturn = Runnable {
        if (!activity.isFinishing && !activity.isDestroyed) {
            onReturn()
        }
    }
    /**
     * registerForActivityResult must run before the owner reaches STARTED, so this object has to
     * be built during fragment or activity setup. The result itself is ignored; only the return is
     * acted on.
     */
    private val launcher: ActivityResultLauncher<Intent> = if (fragment != null) {
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Posting runs onReturn on a later main-thread pass, outside the result callback, and
            // lets cancel remove it with removeCallbacks.
            activity.window.decorView.post(settingsReturn)
        }
    } else {
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activity.window.decorView.post(settingsReturn)
        }
    }

    fun restoreState(state: Bundle?) {
        // A null bundle resets both fields to their defaults; the keys must match the ones written
        // in saveState.
        pendingMac = state?.getString("weather_pending_mac") ?: ""
        openingGps = state?.getBoolean("weather_opening_gps") ?: false
    }

    fun saveState(state: Bundle) {
        state.putString("weather_pending_mac", pendingMac)
        state.putBoolean("weather_opening_gps", openingGps)
    }

    fun start(mac: String) {
        if (mac.isEmpty()) {
            return
        }
        // Keeps a second dialog from stacking over one that is still on screen.
        if (dialog?.isShowing == true) {
            return
        }
        if (LocationUtils.canLocation()) {
            callback.onReady(mac)
            return
        }
        pendingMac = mac
        openMissingSetting()
    }

    private fun openMissingSetting() {
        val gpsEnabled = PermissionUtils.getGpsStatus(activity)
        // GPS is checked first. When it is off, the GPS screen opens; otherwise the permission is
        // taken as the missing piece and the app-details screen opens.
        openingGps = !gpsEnabled
        val content = if (gpsEnabled) {
            AppPermissionReqModel(10).reqContent
        } else {
            StringDao.getStringId(R.string.tip_0925_1)
        }
        val currentDialog = CommonTipBottomDialog(
            activity,
            StringDao.getStringId(R.string.permission_request_title),
            content,
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.dialog_queding)
            )
        )
        currentDialog.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            override fun onFail() {
                // Clearing pendingMac on decline or cancel turns any later onReturn into a no-op.
                pendingMac = ""
            }

            override fun onSuccess() {
                val intent = if (openingGps) {
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                } else {
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                }
                try {
                    launcher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    pendingMac = ""
                    XunLogUtil.e(TAG, "打开定位设置失败, action=${intent.action}, error=${e.message}")
                }
            }
        })
        currentDialog.setOnCancelListener { pendingMac = "" }
        currentDialog.show()
        dialog = currentDialog
    }

    private fun onReturn() {
        val mac = pendingMac
        if (mac.isEmpty()) {
            return
        }
        if (LocationUtils.canLocation()) {
            pendingMac = ""
            callback.onReady(mac)
            return
        }
        // Example: with GPS off and the permission denied, the first round opens the GPS screen.
        // If the user turns GPS on, canLocation is still false, so the dialog reopens for the
        // permission. If GPS is still off, the run ends with no callback.
        if (openingGps && PermissionUtils.getGpsStatus(activity)) {
            openMissingSetting()
            return
        }
        pendingMac = ""
    }

    fun cancel() {
        activity.window.decorView.removeCallbacks(settingsReturn)
        pendingMac = ""
        dialog?.dismiss()
        dialog = null
    }
}
