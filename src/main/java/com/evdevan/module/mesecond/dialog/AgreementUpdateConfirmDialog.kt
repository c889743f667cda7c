/*
 * Shows a bottom-anchored dialog that cannot be cancelled and asks the user to accept the user
 * agreement and privacy policy, with both document names shown as colored tappable links. The
 * companion keeps one reference and dismisses any earlier dialog before showing a new one.
 * Agreeing writes the current time and the model's agreement and privacy versions to preferences.
 * Declining logs out through the routed account service and opens the login route with the task
 * cleared. AgreementUpdateDialog opens this dialog when its own disagree button is tapped.
 */
package com.evdevan.module.mesecond.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.therouter.TheRouter
import com.evdevan.module.mesecond.databinding.MsDialogAgreementUpdateConfirmBinding
import com.evdevan.module.mesecond.model.UpdateModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.AgreementPrivacyUtils

/**
 * des: 协议更新弹窗
 */
class AgreementUpdateConfirmDialog(
    val activity: Activity,
    val agreementModel: UpdateModel.AgreementUpdateModel
) : Dialog(activity) {

    companion object {

        /**
         * Holds the current dialog so the next call can replace it instead of stacking a copy; it
         * is read and written inside the synchronized show function and the dismiss listener.
         */
        private var instance: AgreementUpdateConfirmDialog? = null

        @Synchronized
        fun showUpdateDialog(activity: Activity, agreementModel: UpdateModel.AgreementUpdateModel) {
            try {
                // Any exception from dismissing the previous dialog is swallowed so that the new
                // dialog is still shown.
                instance?.dismiss()
                instance = null
            } catch (ignored: Exception) {
            }
            instance = AgreementUpdateConfirmDialog(activity, agreementModel)
            // Clears the reference only if the dialog being dismissed is still the current one, so
            // a late dismiss callback from a replaced dialog cannot drop the newer instance.
            instance!!.setOnDismissListener { if (instance === it) instance = null }
            instance!!.show()
        }

    }


    init {

        val inflater = LayoutInflater.from(context)
        val dialogBinding = MsDialogAgreementUpdateConfirmBinding.inflate(inflater)
        setContentView(dialogBinding.root)

        dialogBinding.tvTitle.text = StringDao.getStringId(R.string.privacy_tip_title)

        // 协议富文本
        val spannableString = dialogBinding.tvContent
        setTextSpan(spannableString)


        dialogBinding.tvCancel.text = StringDao.getStringId(R.string.privacy_disagreen_and_exit)
        dialogBinding.tvSave.text = StringDao.getStringId(R.string.common_agree)


        // Back presses and outside taps cannot close the dialog; the user has to pick one of the
        // two buttons.
        setCancelable(false)
        initListener(dialogBinding)


    }


    private fun initListener(dialogBinding: MsDialogAgreementUpdateConfirmBinding) {

        dialogBinding.tvCancel.setOnClickListener {
            // The safe call skips logout without error when the router returns no account service.
            TheRouter.get(IAccountNetService::class.java)?.logout()
            // FLAG_ACTIVITY_CLEAR_TASK clears the current task when login opens, so the back
            // button cannot return to the screens behind it.
            TheRouter.build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            dismiss()
        }

        dialogBinding.tvSave.setOnClickListener {

            // 记录升级通知事件戳
            PreferencesUtils.putLong(activity, "sp_key_check_agreement_update_timestamp", System.currentTimeMillis())

            // 记录协议与隐私版本号
            PreferencesUtils.putInt("sp_key_agreement_version", agreementModel.userAgreementVersion)
            // Uses the same preference keys as AgreementUpdateDialog, so accepting in either
            // dialog records the versions the same way.
            PreferencesUtils.putInt("sp_key_privacy_version", agreementModel.privacyPolicyVersion)
            dismiss()
        }

    }


    private fun setTextSpan(textView: TextView) {
        val spannableStringBuilder = SpannableStringBuilder()
        val agreement = StringDao.getStringId(R.string.mibrofit_user_agreement)
        val privacy = StringDao.getStringId(R.string.mibrofit_privacy_policy)

        // Both paragraph templates take the agreement name first and the privacy name second as
        // format arguments.
        val str1 = String.format(StringDao.getStringId(R.string.privacy_tip_desc_1), agreement, privacy)
        val str2 = String.format(StringDao.getStringId(R.string.privacy_tip_desc_2), agreement, privacy)
        val source = "$str1\n\n$str2"

        spannableStringBuilder.append(source)
        // Each span starts one character before the last occurrence of the name and ends one
        // character after it, so it includes the character on each side. For example, a
        // 5-character name at index 10 gives a span from 9 to 16. When both paragraphs contain a
        // name, only the occurrence in the second paragraph is linked.
        val agreementStartIndex = source.lastIndexOf(agreement)-1
        val agreementEndIndex = agreementStartIndex + agreement.length+2
        val privacyStartIndex = source.lastIndexOf(privacy)-1
        val privacyEndIndex = privacyStartIndex + privacy.length+2

        val agreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementPrivacyUtils.getRegulations(activity, 1, agreement)
            }

            // Removes the default link underline; the color comes from the separate
            // ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(agreementSpan, agreementStartIndex, agreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementPrivacyUtils.getRegulations(activity, 2, privacy)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Uses the same ranges as the clickable spans, so the colored text and the tappable text
        // are the same.
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), agreementStartIndex, agreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableStringBuilder
        textView.movementMethod = LinkMovementMethod.getInstance()//需要设置movementMethod才会生效
        // A transparent highlight stops a colored box from flashing behind a link when it is
        // pressed.
        textView.highlightColor = ContextCompat.getColor(activity,R.color.color_transparent)
    }

    override fun onStart() {
        super.onStart()
        // The window is available by onStart. Its attributes object is changed in place and then
        // applied through onWindowAttributesChanged, which makes the dialog full width at the
        // bottom of the screen on a transparent background.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        onWindowAttributesChanged(lp)
    }
}
