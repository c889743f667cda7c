/*
 * Shows a settings screen with up to four rows that lead the user to system power and
 * background-run options, showing only the rows picked for the device brand. onCreate reads
 * Build.BRAND and reduces the app language to "zh" or "en". showWidget then sets phoneType and row
 * visibility before labels and click listeners are attached. Three rows open
 * PermissionGuideActivity with a bundle of phoneType, language, title, pageType and phoneBrand.
 * The battery row instead asks through a dialog, then either opens the system ignore-optimization
 * request or reports that the exemption is already in place.
 */
package com.evdevan.antibreak.connect.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.evdevan.antibreak.connect.R
import com.evdevan.antibreak.connect.databinding.AbcActivityKeepAliveBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao.getStringId
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.Locale

import leo.work.support.Base.Util.JumpUtil

class AppKeepAliveAc : BaseBindingActivity<AbcActivityKeepAliveBinding>(), View.OnClickListener {
    /**
     * Holds the dialog most recently created by either openTipDialog overload; each call replaces
     * it.
     */
    private var commonTipDialog: CommonTipDialog? = null
    /**
     * Build.BRAND exactly as reported, forwarded to the guide page unchanged; only an uppercased
     * copy is matched in showWidget.
     */
    private var phoneBrand: String = ""
    /**
     * Brand group picked by showWidget; stays PHONE_TYPE_OTHER when the brand string is empty,
     * because showWidget returns early then.
     */
    private var phoneType: Int = PHONE_TYPE_OTHER
    /**
     * Holds only "zh" or "en" once onCreate has run; onClick sends it to the guide page.
     */
    private var language: String = ""

    /**
     * Integer codes for brand groups, stored in phoneType and passed to the guide page under the
     * "phoneType" key.
     */
    companion object {
        const val PHONE_TYPE_XIAOMI = 1
        const val PHONE_TYPE_HUAWEI = 2
        const val PHONE_TYPE_OPPO = 3
        const val PHONE_TYPE_VIVO = 4
        const val PHONE_TYPE_SAMSUNG = 5
        const val PHONE_TYPE_OTHER = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbarCenter2(
            this,
            getStringId(R.string.keep_alive_app_protect),
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        // Status and navigation bars take the page background colour, with dark icons only outside
        // night mode so they stay readable against it.
        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).statusBarDarkFont(!isNightMode())
            .navigationBarDarkIcon(!isNightMode()).navigationBarColor(R.color.color_bg_white).fitsSystemWindows(
                true
            ).init()
        phoneBrand = android.os.Build.BRAND
        val language = BizUtils.getLanguageStr()
        // Two language codes collapse to "zh" and every other value to "en"; for example "zh_tr"
        // gives "zh" and "fr" gives "en".
        this.language = if (language == "zh_cn" || language == "zh_tr") "zh" else "en"
        // The root locale keeps uppercasing independent of the device language, so a lowercase
        // brand string still matches the uppercase literals; this runs before any click, so
        // phoneType is set when onClick reads it.
        showWidget(phoneBrand.uppercase(Locale.ROOT))
        initData()
        initListener()
    }

    /**
     * Every label comes from getStringId rather than layout text; the three guide rows later
     * forward their own label text as the guide page title.
     */
    fun initData() {
        binding.tvPhoneTypeTip2.text = getStringId(R.string.keep_alive_switch_phone_tip)
        binding.tvBottomTip.text = getStringId(R.string.keep_alive_tip3)
        binding.tvBattery.text = getStringId(R.string.keep_alive_battery_title)
        binding.tvBatteryDesc.text = getStringId(R.string.keep_alive_battery_desc)
        binding.tvAutoRun.text = getStringId(R.string.keep_alive_auto_run_title)
        binding.tvAutoRunDesc.text = getStringId(R.string.keep_alive_auto_run_desc)
        binding.tvBackground.text = getStringId(R.string.keep_alive_allow_bg_activity_title)
        binding.tvBackgroundDesc.text = getStringId(R.string.keep_alive_allow_bg_activity_desc)
        binding.tvLockBgTask.text = getStringId(R.string.keep_alive_lock_bg_task_title)
        binding.tvLockBgTaskDesc.text = getStringId(R.string.keep_alive_lock_bg_task_desc)

    }


    /**
     * All four rows share this activity as listener and are told apart by view id in onClick.
     */
    fun initListener() {
        binding.clBattery.setOnClickListener(this)
        binding.clBackgroundRun.setOnClickListener(this)
        binding.clAutoRun.setOnClickListener(this)
        binding.clLock.setOnClickListener(this)
    }

    /**
     * A bundle is built on every click, but only the three guide rows forward it.
     */
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("phoneType", phoneType)
        bundle.putString("language", language)
        // A null view or an id not listed here falls through with no action.
        when (v?.id) {
            R.id.clBattery -> {

                // batery runs only from onSuccess and onFail is empty, so declining the dialog
                // leaves system settings untouched.
                openTipDialog(this,
                    "\n${getStringId(R.string.keep_alive_ignore_battery_optimize_desc)}\n", getStringId(R.string.keep_alive_ignore_battery_optimize),
                    arrayOf(getStringId(R.string.keep_alive_refuse), getStringId(R.string.keep_alive_allow)),
                    object : CommonTipDialog.OnCommonTipDialogCallBack {
                        override fun onSuccess() {
                            batery()
                        }

                        override fun onFail() {

                        }

                    })

            }

            // The three guide rows differ only in the title text and the pageType value they put
            // in the bundle.
            R.id.clBackgroundRun -> {
                bundle.putString("title", binding.tvBackground.text?.toString())
                bundle.putString("pageType", "allowBackgroundStartup")
                bundle.putString("phoneBrand", phoneBrand)
                JumpUtil.go(this, PermissionGuideActivity::class.java, bundle)
            }

            R.id.clAutoRun -> {
                bundle.putString("title", binding.tvAutoRun.text?.toString())
                bundle.putString("pageType", "allowApplicationsToSelfStart")
                bundle.putString("phoneBrand", phoneBrand)
                JumpUtil.go(this, PermissionGuideActivity::class.java, bundle)
            }

            R.id.clLock -> {
                bundle.putString("title", binding.tvLockBgTask.text?.toString())
                bundle.putString("pageType", "lockBackgroundTasks")
                bundle.putString("phoneBrand", phoneBrand)
                JumpUtil.go(this, PermissionGuideActivity::class.java, bundle)
            }
        }
    }

    /**
     * Maps the uppercased brand to a phoneType and a set of visible rows. The battery row is
     * visible in every branch. The fallback branch shows nothing else, the first branch adds only
     * the lock row, and one branch shows all four rows including background-run. For example, an
     * unknown brand gives PHONE_TYPE_OTHER and the battery row alone. An empty string returns
     * early, leaving phoneType and the layout's default visibility.
     */
    private fun showWidget(phoneBrand: String) {
        if (phoneBrand.isEmpty()) return
        when (phoneBrand) {
            "SAMSUNG" -> {
                phoneType = PHONE_TYPE_SAMSUNG
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.GONE
                binding.clAutoRun.visibility = View.GONE
                binding.clLock.visibility = View.VISIBLE
            }

            "XIAOMI","POCO","REDMI" -> {
                phoneType = PHONE_TYPE_XIAOMI
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.GONE
                binding.clAutoRun.visibility = View.VISIBLE
                binding.clLock.visibility = View.VISIBLE
            }

            "OQOO","VIVO" -> {
                phoneType = PHONE_TYPE_VIVO
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.VISIBLE
                binding.clAutoRun.visibility = View.VISIBLE
                binding.clLock.visibility = View.VISIBLE
            }

            "REALME","ONEPLUS","OPPO" -> {
                phoneType = PHONE_TYPE_OPPO
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.GONE
                binding.clAutoRun.visibility = View.VISIBLE
                binding.clLock.visibility = View.VISIBLE
            }

            "HUAWEI","HONOR" -> {
                phoneType = PHONE_TYPE_HUAWEI
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.GONE
                binding.clAutoRun.visibility = View.VISIBLE
                binding.clLock.visibility = View.VISIBLE
            }

            else -> {
                phoneType = PHONE_TYPE_OTHER
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackgroundRun.visibility = View.GONE
                binding.clAutoRun.visibility = View.GONE
                binding.clLock.visibility = View.GONE
            }
        }
    }
    /**
     * Titled variant: builds a new dialog with a title and assigns it to commonTipDialog, without
     * dismissing a dialog already on screen.
     */
    private fun openTipDialog(
        context: Context, tip: String, title:String, menu: Array<String>, callBack: CommonTipDialog.OnCommonTipDialogCallBack) {
        commonTipDialog = CommonTipDialog(context, title , tip, menu)
        commonTipDialog?.setCallBack(callBack)
        commonTipDialog?.show()
    }

    /**
     * Untitled variant: closes the dialog held in commonTipDialog if it is still showing, then
     * replaces it with a new one.
     */
    private fun openTipDialog(context: Context, tip: String, menu: Array<String>, callBack: CommonTipDialog.OnCommonTipDialogCallBack) {
        if (commonTipDialog != null && commonTipDialog!!.isShowing) {
            commonTipDialog!!.dismiss()
        }
        this.commonTipDialog = CommonTipDialog(context, tip, menu)
        commonTipDialog!!.setCallBack(callBack)
        if (!commonTipDialog!!.isShowing) {
            commonTipDialog!!.show()
        }
    }

    /**
     * On API 23 and later, checks whether this package is already exempt from battery
     * optimization. If it is not, it opens the system request screen. If it is, it shows a
     * one-button notice. Below API 23 the exemption API does not exist, so only a toast appears.
     */
    private fun batery() {
        val powerMgr = getSystemService(POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasIgnored = powerMgr.isIgnoringBatteryOptimizations(packageName)
            XunLogUtil.e("hasIgnored == $hasIgnored")
            val intent = Intent()
            if (!hasIgnored) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The package URI points the system request at this app.
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } else {
                val tip = "\n${getStringId(R.string.keep_alive_ignore_battery_optimize_hassetting)}\n"
                // A single acknowledge button with empty callbacks, so the notice only informs and
                // then closes.
                openTipDialog(
                    this,tip, arrayOf(getStringId(R.string.keep_alive_know)),
                    object : CommonTipDialog.OnCommonTipDialogCallBack {
                        override fun onSuccess() {
                        }

                        override fun onFail() {
                        }
                    }
                )
            }
        } else ToastUtils.show(getStringId(R.string.keep_alive_unsupported_operation))
    }
}
