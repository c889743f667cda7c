/*
 * Explains why a permission is needed, then lets the user grant it, skip, or fix it in system
 * settings, and always ends by passing the stored mac to BindDeviceUtils.goBindSetting and
 * finishing. The manage button builds the permission list. If the helper reports an earlier
 * refusal, it opens the settings editor and records jumpToSetting with a timestamp; otherwise it
 * requests the list with code 10001. A permanent denial in that result also goes to settings, and
 * any other outcome continues. onResume continues once the user is back from settings, and the
 * skip button continues directly.
 */
package com.evdevan.module.bind.ui

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat

import com.dylanc.loadingstateview.ViewType
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindActivityLocationSettingBinding
import com.evdevan.module.bind.utils.BindDeviceUtils
import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class BindLocationSettingActivity : BaseBindingActivity<BindActivityLocationSettingBinding>() {
    companion object {
        const val TAG = "BindLocationSettingActivity"
    }
    /**
     * Stays empty when the intent has no "mac" extra, and is passed on unchanged.
     */
    private var mac : String = ""
    /**
     * Set only just before opening system settings; onResume reads it to know a return from
     * settings should continue the flow.
     */
    private var jumpToSetting : Boolean = false
    private var jumpTimeStamp : Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("mac")) {
            mac = bundle.getString("mac","")
        }
    }

    private fun initView() {
        val headerButtonInfo2 = ToolbarUtils.setToolbarCenter2(this,  StringDao.getStringId(R.string.app_permission_location_title),0,null, 0, null,R.color.color_bg_white)
        // The cast is nullable, so a missing or different header delegate leaves the message icon
        // untouched.
        val heardView: Back2RightButtonHeaderViewDelegate2? = headerButtonInfo2.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate2?
        heardView?.ivMessage?.visibility = View.GONE
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)

        // Joins three description strings separated by blank lines.
        binding?.tvDesc?.text = StringDao.getStringId(R.string.permission_desc_location)+"\n\n"+ StringDao.getStringId(R.string.app_permission_location_desc_1)+"\n\n" +
        StringDao.getStringId(R.string.app_permission_location_desc_2)
        binding?.btnManagePermission?.text = StringDao.getStringId(R.string.app_permission_location_guide)
        binding?.btnJump?.text = StringDao.getStringId(R.string.launcher_tiaoguo)
    }

    private fun initListener() {
        binding?.btnManagePermission?.setOnClickListener {
            var permissions: Array<String> = arrayOf()
            // Permission set 1 always; set 11 is added only on Android 10 (API 29) and above.
            permissions = CommonUtils.addStringArray(permissions, AppPermissionReqModel(1).getPermissions())
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                permissions = CommonUtils.addStringArray(permissions, AppPermissionReqModel(11).getPermissions())
            }
            // When refusal is reported, the request dialog is skipped and the user goes straight
            // to the settings editor.
            val hasRefusedPermissions: Boolean = PermissionUtils.hasRefusedPermissions(this@BindLocationSettingActivity, *permissions)
            XunLogUtil.e(TAG, "hasRefusedPermissions : $hasRefusedPermissions")
            if (hasRefusedPermissions) {
                PermissionUtils.jumpToPermissionsEditorActivity(this@BindLocationSettingActivity)
                jumpToSetting = true;
                jumpTimeStamp = System.currentTimeMillis();
                return@setOnClickListener

            }
            // Request code 10001 must match the check in onRequestPermissionsResult, or the result
            // is ignored.
            PermissionsSupport.getPermissions(
                this@BindLocationSettingActivity,
                10001,
                *permissions
            )
        }
        binding?.btnJump?.setOnClickListener {
            continueBindSetting()
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume has to come more than 100 ms after the jump: a jump at 5000 ms and resume at
        // 5050 ms is ignored, while a resume at 8000 ms continues.
        if (jumpToSetting && System.currentTimeMillis() - jumpTimeStamp > 100L) {
            continueBindSetting()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10001) {
            var allGranted = true
            // 是否有权限被永久拒绝
            var permanentlyDenied = false
            for (p in permissions.indices) {
                // A missing result entry becomes -1 and counts as not granted.
                if (grantResults.getOrNull(p) ?: -1 != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    // 如果权限没有被授予，检查是否应该向用户解释为什么需要这个权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permissions[p]
                        )) {
                        // 用户选择了"不再询问"或者系统默认不再询问
                        permanentlyDenied = true
                    }
                }
            }
            XunLogUtil.e(TAG, "onRequestPermissionsResult() allGranted=$allGranted, permanentlyDenied=$permanentlyDenied")
            // One permanently denied permission is enough to send the user to settings instead of
            // continuing.
            if (permanentlyDenied) {
                XunLogUtil.e(TAG, "permissions permanently denied in dialog, jumpToPermissionsEditorActivity")
                PermissionUtils.jumpToPermissionsEditorActivity(this)
                jumpToSetting = true
                jumpTimeStamp = System.currentTimeMillis();
                return
            }

            // allGranted only feeds the log, so a plain denial without "don't ask again" still
            // continues to bind setting.
            continueBindSetting()
        }
    }

    private fun continueBindSetting() {
        // This is the single exit path for skip, a return from settings and a finished request,
        // and each of them finishes this screen.
        BindDeviceUtils.goBindSetting(mac)
        finish()
    }

}
