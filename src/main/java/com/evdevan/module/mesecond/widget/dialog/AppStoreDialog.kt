/*
 * Shows a centered rating prompt that either opens a feedback screen or sends the user to a store
 * rating flow, and records every way the prompt is closed. The companion keeps at most one live
 * dialog: showAppStoreDialog dismisses the stored one before creating and showing a new one. init
 * inflates the layout, fills its texts from StringDao and wires the listeners. Every button click,
 * back press or outside cancel goes through pairBuriaPointUpLoadData, which logs a stat event and
 * posts a mapped status together with the saved device address. onStart sets the window width to
 * 80% of the screen.
 */
package com.evdevan.module.mesecond.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.mesecond.databinding.MsDialogStoreGuideBinding
import com.evdevan.module.mesecond.manager.AppStoreScoreManager
import com.evdevan.module.mesecond.net.UserNet
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class AppStoreDialog constructor(
    context: Context,
    private val activity: Activity,
) : Dialog(context) {
    companion object {
        /**
         * Shared by all callers; it is read and written only inside the synchronized show method
         * and the dismiss listener.
         */
        private var instance: AppStoreDialog? = null

        @Synchronized
        fun showAppStoreDialog(activity: Activity?) {
            // 先关闭已显示的弹框
            instance?.dismiss()
            // A null activity throws here because of the non-null assertion.
            instance = AppStoreDialog(activity!!, activity)
            // The identity check keeps the dismiss of an older dialog from clearing the reference
            // after a newer dialog has already been stored.
            instance!!.setOnDismissListener { if (instance === it) instance = null }
            instance!!.show()
        }

        // 点击了反馈好评
        const val UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION = 1
        // 点击了反馈
        const val UP_POPUP_CLICK_TYPE_FEEDBACK = 2
        // 点击了背部或者弹框外取消
        const val UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE = 3
        // 点击了返回键取消
        const val UP_POPUP_CLICK_TYPE_CANCEL_BACK = 4
    }

    init {

        val mBinding: MsDialogStoreGuideBinding =
            MsDialogStoreGuideBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        // 喜欢我们的软件
        mBinding.tvMainTitle.text = StringDao.getString("store_guide_like_mibrofit")
        // 你的意见对我们来说很重要
        mBinding.tvSubTitle.text = StringDao.getString("store_guide_your_opinion")
        // 意见反馈
        mBinding.tvCancel.text = StringDao.getString("store_guide_callback")
        // 给个好评
        mBinding.tvSuccess.text = StringDao.getString("store_guide_good_reputation")
        // Cancelable lets an outside touch cancel the dialog, which reaches the cancel listener
        // registered in initListener.
        setCancelable(true)
        initListener(mBinding)
    }
    private fun initListener(b:MsDialogStoreGuideBinding){
        // 意见反馈
        b.tvCancel.setOnClickListener {
            pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_FEEDBACK)
            ARouter.getInstance()
                .build("/report/feedback_edit")
                .navigation()
            // dismiss() does not trigger the cancel listener, so this click is reported only once.
            dismiss()
        }
        // 获得好评
        b.tvSuccess.setOnClickListener {
            pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION)
            val googlePlayServicesAvailable: Boolean =
                CommonUtils.isGooglePlayServicesAvailable(activity)
            XunLogUtil.e("[商店评分引导]是否支持googlePlay = " + googlePlayServicesAvailable)
            // With Play services the review goes through googleEvaluate, otherwise through
            // openMainLandPlay.
            when (googlePlayServicesAvailable) {
                true -> {
                    AppStoreScoreManager.googleEvaluate(activity)
                }
                false -> {
                    AppStoreScoreManager.openMainLandPlay(activity)
                }
            }
            dismiss()
        }

        // Returning true consumes the back key, so back presses are reported as CANCEL_BACK and
        // never reach the default cancel path.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_CANCEL_BACK)
                dismiss()
                true
            }else false
        }

        // Only runs on a real cancel, such as an outside touch, because the buttons and the back
        // key call dismiss() instead.
        setOnCancelListener {
            pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE)
        }
    }

    /**
     * 上传点击埋点统计
     */
    private fun pairBuriaPointUpLoadData(type: Int) {
        val params = HashMap<String, Any>()
        // The stat event gets the raw click type as a string, unlike the server call below.
        params["type3"] = type.toString()
        StatManager.statEvent(context, "score_pop_ups", params)
        
        // The server gets a different code: FEEDBACK_HIGH_OPINION (1) is sent as 2, while FEEDBACK
        // (2) and both cancel types (3, 4) are all sent as 3.
        val upBackType = when (type) {
            UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE, UP_POPUP_CLICK_TYPE_CANCEL_BACK -> 3
            UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION -> 2
            UP_POPUP_CLICK_TYPE_FEEDBACK -> 3
            else -> type
        }
        val currentAddress = PreferencesUtils.getString("last_connection_device_mac")
        UserNet().upPopupStatus(currentAddress, upBackType, null)
    }

    override fun onStart() {
        super.onStart()

        val dialogWindow = window

        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        // The fractional part is truncated, e.g. a 1080 px screen gives 1080 - 216 = 864 px.
        lp.width = ScreenUtils.getScreenWidth(activity) - (0.2f * ScreenUtils.getScreenWidth(activity)).toInt()
        //将背景设置为透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        // Reapplies the changed attributes so the new gravity and width take effect.
        onWindowAttributesChanged(lp)
    }
}
