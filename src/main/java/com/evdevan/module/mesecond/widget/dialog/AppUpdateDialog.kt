/*
 * Shows a centered update prompt with the version name and change text from an AppUpdateModel, and
 * reports the user's choice through OnAppUpdateDialogCallBack. The companion dismisses any
 * previously shown instance before it creates and shows a new one. Only the two buttons call the
 * callback. onStart sets the window to 80% of the screen width with a transparent background.
 */
package com.evdevan.module.mesecond.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.evdevan.module.mesecond.databinding.MsDialogAppUpdateBinding
import com.evdevan.module.mesecond.model.UpdateModel.AppUpdateModel
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils

class AppUpdateDialog
    constructor(
    context: Context,
    appUpdateModel: AppUpdateModel,
    private val callBack: OnAppUpdateDialogCallBack
) : Dialog(context) {
    companion object {
        private var instance: AppUpdateDialog? = null

        @Synchronized
        fun showAppUpdateDialog(
            activity: Activity?,
            appUpdateModel: AppUpdateModel?,
            callBack: OnAppUpdateDialogCallBack?
        ) {
            // 先关闭已显示的弹框
            instance?.dismiss()
            // Any null argument throws here because of the non-null assertions.
            instance = AppUpdateDialog(activity!!, appUpdateModel!!, callBack!!)
            instance!!.show()
        }
    }

    init {

        val mBinding: MsDialogAppUpdateBinding =
            MsDialogAppUpdateBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        // 需要更新新版本
        mBinding.tvTitle.text = StringDao.getString("device_ota_need_update")
        // APP版本号
        mBinding.tvAppVersion.text = "V${appUpdateModel.versionName}"
        // 订单详情
        mBinding.tvDetailTitle.text = StringDao.getString("order_detail")
        // 详情
        mBinding.tvDetail.text = appUpdateModel.content
        // 取消
        mBinding.tvCancel.text = StringDao.getString("dialog_quxiao")
        // 立即更新
        mBinding.tvSuccess.text = StringDao.getString("update_right_now")
        // Closing with back or an outside touch calls neither callback method.
        setCancelable(true)
        initListener(mBinding)
    }

    private fun initListener(b: MsDialogAppUpdateBinding) {
        // 取消
        b.tvCancel.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callBack.onFail()
            dismiss()
        }
        // 立即更新
        b.tvSuccess.setOnClickListener {
            callBack.onSuccess()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        val dialogWindow = window

        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        // Same 80% width as in AppStoreDialog, but the screen width is measured through the dialog
        // context.
        lp.width = ScreenUtils.getScreenWidth(context) - (0.2f * ScreenUtils.getScreenWidth(context)).toInt()
        //将背景设置为透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        onWindowAttributesChanged(lp)
    }

    // onSuccess means the update button was pressed and onFail means the cancel button was
    // pressed.
    interface OnAppUpdateDialogCallBack {
        fun onSuccess()
        fun onFail()
    }
}
