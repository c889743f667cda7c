/*
 * Lets the user choose a watch or an earphone to bind, or bind by scanning a QR code. Tapping a
 * row opens BindDeviceListActivity, and each row passes its own "deviceType" int. The toolbar's
 * scan icon runs scanDevice. Once BleUtils.checkBlePermission returns true, scanDevice posts a
 * BleEvent, shows a loading dialog and opens ScanDefinedActivity after a delay. The permission and
 * activity results come back through onRequestPermissionsResult and onActivityResult, which either
 * retry the scan or pass the scanned text to BindUtils.analysisDeviceQr.
 */
package com.evdevan.module.bind.ui


import com.evdevan.xunoversea.mibrofit.view.bind.BindDeviceListActivity
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import com.clj.fastble.BleManager
import com.dylanc.loadingstateview.LoadingStateView
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindActivityDeviceTypeBinding
import com.evdevan.module.bind.utils.BindUtils
import com.evdevan.scan.ui.ScanDefinedActivity
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Thread.ThreadSupport

import org.greenrobot.eventbus.EventBus

class BindDeviceTypeActivity : BaseBindingActivity<BindActivityDeviceTypeBinding>() {

    companion object {
        private const val TAG = "BindDeviceTypeActivity"
        /**
         * Passed to the permission check. onRequestPermissionsResult retries scanDevice only for
         * this code.
         */
        private const val REQUEST_CODE_PERMISSION_SCAN = 10001
        /**
         * Also passed to the permission check. The scanner itself is started with this value plus
         * 3 (10005), so its result can be told apart from this one.
         */
        private const val REQUEST_CODE_ACTIVITY_SCAN = 10002
    }

    /**
     * Assigned in initView from ToolbarUtils.setToolbarCenter2, so it cannot be read before
     * onCreate has run.
     */
    private lateinit var loadingStateView: LoadingStateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        // Dark status and navigation icons are used only outside night mode, so they stay readable
        // on the white bars.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fullScreen(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()
        // The first toolbar button gets icon 0 and an empty handler. The second shows the scan
        // icon and starts scanDevice.
        loadingStateView = ToolbarUtils.setToolbarCenter2(
            this, StringDao.getStringId(R.string.bind_device_type_select), 0, this::onFirstBtnClick,
            R.mipmap.bind_ic_scan, this::onSecondBtnClick, R.color.color_bg_white
        )

        binding.tvTitleWatch.text = StringDao.getStringId(R.string.bind_device_type_watch)
        binding.tvTitleEarphone.text = StringDao.getStringId(R.string.bind_device_type_earphone)
    }

    private fun initListener() {
        binding.layoutWatch.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("deviceType", 2)
            JumpUtil.go(
                this@BindDeviceTypeActivity,
                BindDeviceListActivity::class.java,
                bundle
            )
        }
        binding.layoutEarphone.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("deviceType", 3)
            JumpUtil.go(
                this@BindDeviceTypeActivity,
                BindDeviceListActivity::class.java,
                bundle
            )
        }
    }

    private fun onFirstBtnClick(view: View) {

    }

    private fun onSecondBtnClick(view: View) {
        scanDevice()
    }

    /**
     * 扫码绑定设备
     */
    private fun scanDevice() {
        if (BleUtils.checkBlePermission(this, null, true, REQUEST_CODE_PERMISSION_SCAN, REQUEST_CODE_ACTIVITY_SCAN)) {
            // The delay is 0 when BleManager reports no connected device (a null or empty list)
            // and 1000 otherwise. This gives the disconnect event posted below time to act before
            // the scanner opens.
            val time = if (BleManager.getInstance().allConnectedDevice == null ||
                BleManager.getInstance().allConnectedDevice.size == 0
            ) 0 else 1000
            EventBus.getDefault().post(BleEvent("断开连接设备"))
            LoadingDialog.showLoading(this@BindDeviceTypeActivity, StringDao.getStringId(R.string.tip46))
            ThreadSupport().handel({
                LoadingDialog.dismissLoading()
                JumpUtil.go(
                    this@BindDeviceTypeActivity,
                    ScanDefinedActivity::class.java,
                    REQUEST_CODE_ACTIVITY_SCAN + 3
                )
            }, time)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied entry shows the permission tip and stops. An empty grantResults array
        // passes this loop.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                CommonTipDialog.showPermissionsTip(this, null)
                return
            }
        }
        // Only the scan permission request restarts scanDevice. Any other fully granted request
        // does nothing here.
        if (requestCode == REQUEST_CODE_PERMISSION_SCAN) {
            scanDevice()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Applies only to 10002. A canceled scanner result (10005) reaches the else branch and is
        // ignored, because its resultCode is not RESULT_OK.
        if (requestCode == REQUEST_CODE_ACTIVITY_SCAN && resultCode == Activity.RESULT_CANCELED) {
            CommonTipDialog.showPermissionsTip(this, null)
        } else {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        REQUEST_CODE_ACTIVITY_SCAN -> {
                            JumpUtil.go(
                                this@BindDeviceTypeActivity,
                                ScanDefinedActivity::class.java,
                                REQUEST_CODE_ACTIVITY_SCAN + 3
                            )
                        }
                        REQUEST_CODE_ACTIVITY_SCAN + 3 -> {
                            // A missing result Intent ends handling silently. Otherwise the
                            // "SCAN_RESULT" extra, which may be null, goes to analysisDeviceQr.
                            data?:return
                            BindUtils.analysisDeviceQr(this,
                                data.getStringExtra("SCAN_RESULT"),
                                true)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
