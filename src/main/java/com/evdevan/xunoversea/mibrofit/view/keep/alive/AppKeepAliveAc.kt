/*
 * Shows a keep-alive permission guide whose rows depend on the phone brand. onCreate reads
 * Build.BRAND and the app language, calls showWidget to choose which rows are visible, then calls
 * initData to fill the labels and initListener to wire the clicks. Tapping a row opens
 * PermissionGuideActivity with a bundle naming the brand, language, row title and permission type.
 * Tapping the top row opens a PhoneTypeSwitchDialog whose list adapter calls back into
 * childClickCallBack, which stores the chosen code and reruns showWidget. phoneType is the shared
 * state that initData, onClick and showWidget all read.
 */
package com.evdevan.xunoversea.mibrofit.view.keep.alive


import com.evdevan.antibreak.connect.ui.PermissionGuideActivity
import android.os.Build
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityKeepAliveBinding
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.PhoneTypeSwitchDialog

import leo.work.support.Base.Util.JumpUtil

class AppKeepAliveAc : BaseBindingActivity<ActivityKeepAliveBinding>(), View.OnClickListener, PhoneTypeAdapter.IChildClickCallBack {
    private var mPhoneTypeSwitchDialog: PhoneTypeSwitchDialog? = null
    /**
     * Brand code sent to the guide screen. It starts as Build.BRAND with its original casing,
     * becomes "other" in initData when the brand has no entry in dataMap, and is replaced by the
     * dialog's code in childClickCallBack.
     */
    var phoneType: String? = ""
    /**
     * Either "zh" or "en". It is set once in onCreate and forwarded in every guide bundle.
     */
    var language = ""
    /**
     * Maps lowercase brand codes to display names. The labels are fetched from StringDao once,
     * when the activity object is built, and "honor" shares the huawei label. The same map feeds
     * both the label lookup in initData and the PhoneTypeAdapter list.
     */
    private val dataMap = mapOf(
        "huawei" to StringDao.getString("keep_alive_phone_type_huawei"),
        "xiaomi" to StringDao.getString("keep_alive_phone_type_xioaomi"),
        "samsung" to StringDao.getString("keep_alive_phone_type_samsung"),
        "oppo" to StringDao.getString("keep_alive_phone_type_oppo"),
        "vivo" to StringDao.getString("keep_alive_phone_type_vivo"),
        "oneplus" to StringDao.getString("keep_alive_phone_type_oneplus"),
        "other" to StringDao.getString("keep_alive_phone_type_other"),
        "honor" to StringDao.getString("keep_alive_phone_type_huawei")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbar(this, StringDao.getString("keep_alive_app_protect"), R.color.color_f5f6f7)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        // Example: a BRAND of "Xiaomi" is lowercased to "xiaomi" before it is passed to showWidget
        // below, while phoneType itself keeps "Xiaomi".
        phoneType = Build.BRAND
        // Only the two Chinese locale strings map to "zh"; every other value, including unknown
        // ones, falls back to "en".
        language = when (BizUtils.getLanguageStr()) {
            "zh_cn", "zh_tr" -> {
                "zh"
            }
            else -> {
                "en"
            }
        }
        // showWidget runs before initData. For a brand with no when branch (say "google"), the
        // rows therefore keep their layout visibility, and initData then renames phoneType to
        // "other".
        phoneType?.let {
            it.lowercase()?.let {
                showWidget(it)
            }
        }
        initData()
        initListener()
    }

    fun initData() {
        phoneType?.let {
            // Unknown brands get the generic "other" label, and the phone-name suffix is appended
            // in every case.
            binding.tvPhoneType.text = (dataMap[it.lowercase()] ?: StringDao.getString("keep_alive_phone_type_other")) + StringDao.getString("keep_alive_phone_name")
            if (!dataMap.containsKey(it.lowercase())) {
                phoneType = "other"
            }
        }
        binding.tvPhoneTypeTip.text = StringDao.getString("keep_alive_switch_phone")
        binding.tvPhoneTypeTip2.text = StringDao.getString("keep_alive_switch_phone_tip")
        binding.tvNotice.text = StringDao.getString("keep_alive_permission_notice")
        // This is a case-sensitive comparison against the current phoneType value.
        if (phoneType == "xiaomi") {
            binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery_xiaomi")
        } else {
            binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery")
        }

        binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
        binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
        binding.tvClear.text = StringDao.getString("keep_alive_permission_clear")
        binding.tvBottomTip.text = StringDao.getString("keep_alive_switch_phone_tip2")
        binding.tvBottomTipTitle.text = StringDao.getString("keep_alive_notice")
    }

    /**
     * All six rows share this activity as their listener, and onClick tells them apart by view id.
     */
    fun initListener() {
        binding.clNotice.setOnClickListener(this)
        binding.clBattery.setOnClickListener(this)
        binding.clBackground.setOnClickListener(this)
        binding.clGps.setOnClickListener(this)
        binding.clClear.setOnClickListener(this)
        binding.clTop.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A fresh bundle is built for each click. phoneType is lowercased here because it may
        // still carry Build.BRAND's casing. For ids outside the when, the bundle goes unused.
        val bundle = Bundle()
        bundle.putString("phoneType", phoneType?.lowercase())
        bundle.putString("language", language)
        when (v?.id) {
            R.id.clNotice -> {
                // The title is whatever text the row currently shows, so it follows the labels set
                // by initData or showWidget.
                bundle.putString("title", binding.tvNotice.text?.toString())
                bundle.putString("permissionType", "notice")
                JumpUtil.go(this@AppKeepAliveAc, PermissionGuideActivity::class.java, bundle)
            }
            R.id.clBattery -> {
                bundle.putString("title", binding.tvBattery.text?.toString())
                bundle.putString("permissionType", "batteryManagement")
                JumpUtil.go(this@AppKeepAliveAc, PermissionGuideActivity::class.java, bundle)
            }
            R.id.clBackground -> {
                bundle.putString("title", binding.tvBackground.text?.toString())
                bundle.putString("permissionType", "backgroundOperation")
                JumpUtil.go(this@AppKeepAliveAc, PermissionGuideActivity::class.java, bundle)
            }
            R.id.clGps -> {
                bundle.putString("title", binding.tvGps.text?.toString())
                bundle.putString("permissionType", "GPS")
                JumpUtil.go(this@AppKeepAliveAc, PermissionGuideActivity::class.java, bundle)
            }
            R.id.clClear -> {
                bundle.putString("title", binding.tvClear.text?.toString())
                bundle.putString("permissionType", "cleaningAndProtection")
                JumpUtil.go(this@AppKeepAliveAc, PermissionGuideActivity::class.java, bundle)
            }
            R.id.clTop -> {
                // A new dialog is built on each tap and replaces the previous reference, which
                // childClickCallBack later dismisses.
                mPhoneTypeSwitchDialog = PhoneTypeSwitchDialog(this,StringDao.getString("dialog_quxiao"))
                // This activity is passed as the adapter's IChildClickCallBack, so a picked item
                // arrives in childClickCallBack.
                val adapter = PhoneTypeAdapter(dataMap, this, this);
                mPhoneTypeSwitchDialog?.getLvData()?.adapter = adapter
                mPhoneTypeSwitchDialog?.setCallBack(object :PhoneTypeSwitchDialog.OnCommonSwitchDialogCallBack{
                    override fun onSuccess() {

                    }

                    override fun onFail() {

                    }
                })
                mPhoneTypeSwitchDialog?.show()
            }
        }
    }

    /**
     * Receives the picked code and its display name. It dismisses the dialog, stores the code,
     * updates the label, then reruns showWidget so the rows match the new brand.
     */
    override fun childClickCallBack(code: String, name: String) {
        mPhoneTypeSwitchDialog?.dismiss()
        phoneType = code
        when (BizUtils.getLanguageStr()) {
            "zh_cn", "zh_tr" -> {
                // Only Chinese locales append the phone-name suffix after the picked name; other
                // locales show the name alone.
                binding.tvPhoneType.text = name + StringDao.getString("keep_alive_phone_name")
            }
            else -> {
                binding.tvPhoneType.text = name
            }
        }
        showWidget(phoneType!!)
    }

    // Shows the permission entries and their titles that apply to the given phone brand.
    private fun showWidget(phoneTypeCode: String) {
        // An empty code changes nothing. A non-empty code that matches no branch below also leaves
        // the views as they are.
        if (phoneTypeCode.isEmpty()) {
            return
        }
        // Each branch sets all five row visibilities but only the titles of the rows it shows. For
        // example, vivo hides the GPS row and leaves its text untouched.
        when (phoneTypeCode) {
            "samsung" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.VISIBLE
                // The samsung and huawei/honor branches hide the cleaning row, while xiaomi, oppo,
                // other and oneplus show all five rows.
                binding.clClear.visibility = View.GONE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery_optimize")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
                binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
            }
            "huawei", "honor" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.VISIBLE
                binding.clClear.visibility = View.GONE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_auto_boot")
                binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
            }
            "xiaomi" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.VISIBLE
                binding.clClear.visibility = View.VISIBLE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery_xiaomi")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
                binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
                binding.tvClear.text = StringDao.getString("keep_alive_permission_clear")
            }
            "vivo" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.GONE
                binding.clClear.visibility = View.VISIBLE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
                binding.tvClear.text = StringDao.getString("keep_alive_permission_clear")
            }
            "oppo" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.VISIBLE
                binding.clClear.visibility = View.VISIBLE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_quick_freezing")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
                binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
                binding.tvClear.text = StringDao.getString("keep_alive_permission_clear")
            }
            "other", "oneplus" -> {
                binding.clNotice.visibility = View.VISIBLE
                binding.clBattery.visibility = View.VISIBLE
                binding.clBackground.visibility = View.VISIBLE
                binding.clGps.visibility = View.VISIBLE
                binding.clClear.visibility = View.VISIBLE
                binding.tvBattery.text = StringDao.getString("keep_alive_permission_battery")
                binding.tvBackground.text = StringDao.getString("keep_alive_permission_background")
                binding.tvGps.text = StringDao.getString("keep_alive_permission_gps")
                binding.tvClear.text = StringDao.getString("keep_alive_permission_clear")
            }
        }
    }
}
