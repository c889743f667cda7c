/*
 * Shows a centered update prompt for a device, with all texts fetched through StringDao.
 * Confirming looks up the device by mac and routes to "/ota/main" with otaType 0, then closes.
 * Whether the user may cancel depends only on deviceUpdateModel.forced being 0. The companion
 * keeps at most one shown dialog: each request dismisses the previous one, and detaching clears
 * the shared reference only if it still points at this dialog.
 */
package com.evdevan.module.ota.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.ota.databinding.OtaDialogGuideUpdateBinding
import com.evdevan.module.ota.model.DeviceUpdateModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils

class GuideOtaDialog(context: Context,private val activity: Activity,private val mac : String,private val deviceUpdateModel: DeviceUpdateModel) :
    Dialog(context) {

    private lateinit var mViewBinding: OtaDialogGuideUpdateBinding
    init {
        mViewBinding = OtaDialogGuideUpdateBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)

        mViewBinding.tvTitle.setText(StringDao.getStringId(R.string.about_banbengengxin))
        mViewBinding.tvDetailTitle.setText(StringDao.getStringId(R.string.order_detail))
        mViewBinding.tvDetail.setText(StringDao.getStringId(R.string.tip_1106_1))
        mViewBinding.tvCancel.setText(StringDao.getStringId(R.string.dialog_quxiao))
        mViewBinding.tvSuccess.setText(StringDao.getStringId(R.string.tip_1111_2))
        // A forced update can't be cancelled
        mViewBinding.tvCancel.visibility = if(deviceUpdateModel.forced == 0) View.VISIBLE else View.GONE
        // Back press and outside taps dismiss only when forced is 0, the same rule that shows the
        // cancel button.
        setCancelable(deviceUpdateModel.forced == 0)

        initListener()

    }
    private fun initListener(){
        mViewBinding.tvCancel.setOnClickListener {
            // The button is hidden when forced, so this check repeats that rule rather than
            // opening a new path.
            if(deviceUpdateModel.forced == 0){
                this.dismiss()
            }
        }

        mViewBinding.tvSuccess.setOnClickListener {
            // When no stored device matches mac, the click does nothing and the dialog stays open.
            val device = DeviceDao.getDevice(mac)?:return@setOnClickListener
            ARouter.getInstance().build("/ota/main")
                .withString("mac", device.mac)
                .withInt("otaType",0)
                .navigation()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after show(), so the window exists here.
        val windowsParams = window!!.attributes
        windowsParams.gravity = Gravity.CENTER
        // Width is 80% of the screen: with a 1080 px screen, 1080 - 216 = 864 px.
        windowsParams.width =
            ScreenUtils.getScreenWidth(activity) - (ScreenUtils.getScreenWidth(activity) * 0.2f).toInt()
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Pushes the edited params back to the window so gravity and width take effect.
        onWindowAttributesChanged(windowsParams)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The identity check matters because showGuideUpdateDialog may already have stored a newer
        // dialog, and that reference must survive this one's detach.
        if (instance === this) instance = null
    }

    companion object{
        private var instance :GuideOtaDialog?= null

        @Synchronized
        fun showGuideUpdateDialog(activity: Activity?,mac: String?,deviceUpdateModel: DeviceUpdateModel?) {
            // A second call while one is open dismisses the first before creating and showing the
            // new one, all under the class lock.
            instance?.dismiss()
            instance = GuideOtaDialog(activity!!,activity,mac!!,deviceUpdateModel!!)
            instance!!.show()
        }
    }
}
