/*
 * Shows the agreement update notice: a bottom-anchored dialog that cannot be cancelled. Its body
 * combines fixed paragraphs, the update message from the model, and colored tappable agreement and
 * privacy links. The companion dismisses any dialog it showed earlier before showing a new one.
 * Agreeing stores the current time and the model's agreement and privacy versions under the same
 * preference keys that AgreementUpdateConfirmDialog uses. Disagreeing passes the same activity and
 * model to AgreementUpdateConfirmDialog and then closes this dialog.
 */
package com.evdevan.module.mesecond.dialog

import android.app.Activity
import android.app.Dialog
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

import com.evdevan.module.mesecond.databinding.MsDialogAgreementUpdateBinding
import com.evdevan.module.mesecond.model.UpdateModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.AgreementPrivacyUtils

/**
 * des:协议更新通知弹窗
 */
class AgreementUpdateDialog(val activity: Activity, val agreementModel: UpdateModel.AgreementUpdateModel) : Dialog(activity) {

    companion object {

        /**
         * The reference is replaced on each call, and the previous dialog is dismissed first so
         * that only one notice is visible at a time.
         */
        private var instance: AgreementUpdateDialog? = null

        @Synchronized
        fun showUpdateDialog(activity: Activity?, agreementModel: UpdateModel.AgreementUpdateModel) {
            try {
                instance?.dismiss()
                instance = null
            } catch (ignored: Exception) {
            }
            // The activity parameter is nullable, but it is asserted non-null here, so callers
            // must pass an activity.
            instance = AgreementUpdateDialog(activity!!, agreementModel)
            instance!!.show()
        }

    }


    init {

        val inflater = LayoutInflater.from(context)
        val dialogBinding = MsDialogAgreementUpdateBinding.inflate(inflater)
        setContentView(dialogBinding.root)

        dialogBinding.tvTitle.text = StringDao.getStringId(R.string.privacy_update_title)

        // 协议富文本
        val spannableString = dialogBinding.tvContent
        // updateMessage must be non-null; it becomes the second paragraph of the body.
        setTextSpan(spannableString, agreementModel.updateMessage!!)

        dialogBinding.tvCancel.text = StringDao.getStringId(R.string.butongyi)
        dialogBinding.tvSave.text = StringDao.getStringId(R.string.common_agree)


        // Back presses and outside taps cannot close the notice; only the two buttons close it.
        setCancelable(false)
        initListener(dialogBinding)


    }


    private fun initListener(dialogBinding: MsDialogAgreementUpdateBinding) {

        dialogBinding.tvCancel.setOnClickListener {
            // Disagreeing here is not final. The confirm dialog opens first and this dialog is
            // then dismissed, and logout happens only if the user declines in the confirm dialog
            // as well.
            AgreementUpdateConfirmDialog.showUpdateDialog(activity, agreementModel)
            dismiss()
        }

        dialogBinding.tvSave.setOnClickListener {

            // 记录升级通知事件戳
            PreferencesUtils.putLong(activity, "sp_key_check_agreement_update_timestamp", System.currentTimeMillis())

            // 记录协议与隐私版本号
            PreferencesUtils.putInt("sp_key_agreement_version", agreementModel.userAgreementVersion)
            PreferencesUtils.putInt("sp_key_privacy_version", agreementModel.privacyPolicyVersion)

            dismiss()
        }

    }

    private fun setTextSpan(textView: TextView, updateMessage: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val agreement = StringDao.getStringId(R.string.mibrofit_user_agreement)
        val privacy = StringDao.getStringId(R.string.mibrofit_privacy_policy)
        val tongyi = StringDao.getStringId(R.string.common_agree)
        var str1 = StringDao.getStringId(R.string.privacy_update_desc_1)
        // Only the second fixed paragraph is a template, and it is filled with the agreement name
        // and then the privacy name.
        var str2 = String.format(StringDao.getStringId(R.string.privacy_update_desc_2), agreement, privacy)
        var str3 = StringDao.getStringId(R.string.privacy_update_desc_3)

        // The paragraphs are the intro, the update message, the linked paragraph and the closing
        // paragraph, separated by blank lines.
        val source = "$str1\n\n$updateMessage\n\n$str2\n\n$str3"

        spannableStringBuilder.append(source)
        // Links the last occurrence of each name in the whole text and widens the span by one
        // character on each side. For example, a 6-character name at index 40 gives a span from 39
        // to 47.
        val agreementStartIndex = source.lastIndexOf(agreement)-1
        val agreementEndIndex = agreementStartIndex + agreement.length+2
        val privacyStartIndex = source.lastIndexOf(privacy)-1
        val privacyEndIndex = privacyStartIndex + privacy.length+2
        // The agree label is found without regard to case and is not widened, so only the word
        // itself is colored.
        val tongyiStartIndex = source.lastIndexOf(tongyi, ignoreCase = true)
        val tongyiEndIndex = tongyiStartIndex + tongyi.length
        val agreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementPrivacyUtils.getRegulations(activity, 1, agreement)
            }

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

        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), agreementStartIndex, agreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color is added only when the match is past index 0. A miss returns -1 and adds no
        // span, and a match at the very start also stays uncolored.
        if (tongyiStartIndex>0) spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), tongyiStartIndex, tongyiEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableStringBuilder
        textView.movementMethod = LinkMovementMethod.getInstance()//需要设置movementMethod才会生效
        // A transparent highlight stops a colored box from flashing behind a pressed link.
        textView.highlightColor = ContextCompat.getColor(activity,R.color.color_transparent)
    }

    override fun onStart() {
        super.onStart()
        // The window's attributes object is changed in place and then applied through
        // onWindowAttributesChanged, which makes the dialog full width at the bottom of the screen
        // on a transparent background.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        onWindowAttributesChanged(lp)
    }
}
