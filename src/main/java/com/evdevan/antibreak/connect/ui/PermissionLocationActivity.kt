/*
 * Shows the app's location permission state as one item whose subtitle reads always allowed,
 * foreground only or denied, plus a button that opens the system permission editor. onCreate sets
 * up the toolbar, bar colours, texts and click listener once. onResume re-reads the permission
 * state each time the screen comes back, so a change made in the editor shows on return.
 */
package com.evdevan.antibreak.connect.ui

import android.os.Build
import android.os.Bundle
import com.evdevan.antibreak.connect.R
import com.evdevan.antibreak.connect.databinding.AbcActivityPermissionLocationBinding
import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils

class PermissionLocationActivity : BaseBindingActivity<AbcActivityPermissionLocationBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.app_permission_location_title),
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        initViews()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The check runs here rather than in onCreate so the subtitle refreshes after the user
        // returns from the permissions editor.
        checkLocationPermission()
    }

    private fun initViews() {
        binding?.apply {
            itemLocation.setTitle(StringDao.getStringId(R.string.app_permission_location))
            // The first string sits on its own line, and the two description parts are joined with
            // no separator between them.
            tvDesc.text = StringDao.getStringId(R.string.permission_desc_location) + "\n" +
                    StringDao.getStringId(R.string.app_permission_location_desc_1) +
                    StringDao.getStringId(R.string.app_permission_location_desc_2)
            btnManagePermission.text =
                StringDao.getStringId(R.string.app_permission_manage)
        }
    }

    private fun initListener() {
        binding?.btnManagePermission?.setOnClickListener {
            PermissionUtils.jumpToPermissionsEditorActivity(this)
        }
    }

    private fun checkLocationPermission() {
        // The application context is used for the permission query instead of the activity.
        val cx = MyBaseApp.getContext()
        // 10: foreground location, 11: background location
        val permissions = AppPermissionReqModel(10)
            .permissions
        val granted = PermissionsSupport.hasPermissions(cx, *permissions)
        // Background location is a separate permission only from Android 10 (Q). Below that,
        // holding foreground location is treated as covering background, hence true.
        val backgroundGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val backgroundReq = AppPermissionReqModel(11)
            PermissionsSupport.hasPermissions(cx, *backgroundReq.permissions)
        } else {
            true
        }
        // Background is only consulted together with foreground. If foreground is granted but
        // background is not, the "front" subtitle shows. If foreground is denied, the subtitle is
        // "deny" whatever the background result.
        if(granted && backgroundGranted){
            binding?.apply {
                itemLocation.setSubTitle(StringDao.getStringId(R.string.app_permission_location_always_allow))
            }
        }else if (granted){
            binding?.apply {
                itemLocation.setSubTitle(StringDao.getStringId(R.string.app_permission_location_front))
            }
        }else{
            binding?.apply {
                itemLocation.setSubTitle(StringDao.getStringId(R.string.app_permission_location_deny))
            }
        }
    }

}
