/*
 * Builds a consent line in a TextView from a lead-in, the agreement label, a joining string and
 * the privacy label. Both labels are coloured, made clickable and, when the language string lacks
 * "zh", set in bold italic. An ImageView mirrors an int preference flag and toggles it between 1
 * (agreed) and 0. Tapping a label calls getRegulations, which shows a loading dialog, asks
 * BaseUserNet for the document by type and opens "/app/web" through TheRouter with the returned
 * data as its URL. checkAgreementPrivacyState later reads the same flag and shows a toast when it
 * is 0.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.check

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

object AgreementPrivacyUtils {
    /**
     * The key is shared by dealAgreementPrivacy and checkAgreementPrivacyState. A value of 1 means
     * agreed; 0 or a missing value (default 0) means not agreed.
     */
    const val SHARE_PREF_FIELD_PRIVACY_AGREE = "share_pref_privacy_agree"

    /**
     * 处理 UserAgreement && PrivacyPolicy
     *
     * @param activity
     * @param tvTip
     * @param btnAgreementPrivacy
     */
    fun dealAgreementPrivacy(
        activity: Activity,
        tvTip: TextView,
        btnAgreementPrivacy: ImageView
    ) {
        // Each label is resolved once and used both inside the tip text and as the page title
        // passed to getRegulations, so the tapped text matches the opened page's title.
        val agreement = StringDao.getStringId(R.string.tip69)
        val privacy = StringDao.getStringId(R.string.tip71)
        protocolPackaging(
            activity,
            tvTip,
            btnAgreementPrivacy,
            firstLabel = agreement,
            secondLabel = privacy,
            saveKey = SHARE_PREF_FIELD_PRIVACY_AGREE,
            aloneConfig = { style, agreementIndex, privacyIndex ->
                style.setSpan(
                    object : ClickableSpan() {
                        // Type 1 requests the agreement document, and the agreement label is
                        // passed as the page title.
                        override fun onClick(widget: View) {
                            getRegulations(activity, 1, agreement)
                        }

                        // Overriding without calling super drops the default underline and also
                        // the default link colour, leaving colour to the ForegroundColorSpan added
                        // in protocolPackaging.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    agreementIndex.first,
                    agreementIndex.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    object : ClickableSpan() {
                        // Type 2 requests the privacy document, titled with the privacy label.
                        override fun onClick(widget: View) {
                            getRegulations(activity, 2, privacy)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    privacyIndex.first,
                    privacyIndex.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
        )
    }

    /**
     * checkImage is an optional pair of selected and unselected resources. Each index falls back
     * to the default mipmap on its own through getOrNull. aloneConfig receives the builder and
     * both label ranges, so the caller attaches its click spans before the colour and style spans
     * are added here.
     */
    private fun protocolPackaging(
        activity: Activity,
        tvTip: TextView,
        btnAgreementPrivacy: ImageView,
        startLabel: String = StringDao.getStringId(R.string.tip_agree_privacy),
        firstLabel: String,
        secondLabel: String,
        saveKey: String,
        checkImage: Array<Int>? = null,
        aloneConfig: ((SpannableStringBuilder, IntRange, IntRange) -> Unit),
    ) {
        // Any stored value other than 1 shows the unselected image.
        val agreePrivacy = if (PreferencesUtils.getInt(activity, saveKey, 0) == 1) {
            true
        } else {
            false
        }

        val resSelect = checkImage?.getOrNull(0) ?: R.mipmap.base_select_on2
        val resUnselect = checkImage?.getOrNull(1) ?: R.mipmap.base_select_off2
        btnAgreementPrivacy.setImageResource(if (agreePrivacy) resSelect else resUnselect)

        // The concatenation order fixes where the labels sit: startLabel, firstLabel, the tip70
        // joiner, then secondLabel.
        var tip = ""
        tip += startLabel
        tip += firstLabel
        tip += StringDao.getStringId(R.string.tip70)
        tip += secondLabel
        val tipSpan = SpannableStringBuilder(tip)
        // Both searches start at index 0, so each span covers the first occurrence of its label
        // anywhere in the tip, including inside startLabel.
        val firstLabelStart = tip.indexOf(firstLabel, 0, ignoreCase = false)
        // The until range is inclusive of first and last. With a start of 10 and a length of 4,
        // the range is 10..13, and every setSpan call uses last + 1 = 14 as its exclusive end.
        val firstLabelIndexRange = firstLabelStart until firstLabelStart + firstLabel.length

        val secondLabelStart = tip.indexOf(secondLabel, 0, ignoreCase = false)
        val secondLabelIndexRange = secondLabelStart until secondLabelStart + secondLabel.length
        val color = ContextCompat.getColor(activity, R.color.color_focus)
        aloneConfig.invoke(tipSpan, firstLabelIndexRange, secondLabelIndexRange)

        tipSpan.setSpan(
            ForegroundColorSpan(color),
            firstLabelIndexRange.first,
            firstLabelIndexRange.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tipSpan.setSpan(
            ForegroundColorSpan(color),
            secondLabelIndexRange.first,
            secondLabelIndexRange.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bold italic is applied only when the language string does not contain "zh"; colour and
        // click spans apply in every locale.
        if (!LocaleUtil.getLanguage().contains("zh")) {
            tipSpan.setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                firstLabelIndexRange.first,
                firstLabelIndexRange.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tipSpan.setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                secondLabelIndexRange.first,
                secondLabelIndexRange.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tvTip.text = tipSpan
        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick handlers.
        tvTip.movementMethod = LinkMovementMethod.getInstance()
        // 去除高亮时背后的灰色
        tvTip.highlightColor =
            ContextCompat.getColor(activity, android.R.color.transparent)



        // The flag is read again from preferences rather than taken from agreePrivacy, so repeated
        // taps keep alternating. A stored 1 is rewritten as 0 with the unselected image, and any
        // other value becomes 1 with the selected image.
        btnAgreementPrivacy.setOnClickListener { v: View? ->

            val agree =
                if (PreferencesUtils.getInt(activity, saveKey, 0) == 1) {
                    true
                } else {
                    false
                }

            PreferencesUtils.putInt(
                activity,
                saveKey,
                if (!agree) 1 else 0
            )
            btnAgreementPrivacy.setImageResource(if (agree) resUnselect else resSelect)
        }
    }

    /**
     * 获取协议隐私政策
     *
     * @param activity
     * @param type
     */
    fun getRegulations(activity: Activity?, type: Int, title: String?) {
        // The loading dialog is shown only for a non-null activity, and both callbacks dismiss it
        // before acting.
        activity?.let { LoadingDialog.showLoading(it) }
        val api = BaseUserNet()
        api.getRegulations(type,
            object : BaseUserNet.OnGetRegulationsCallBack {
                override fun onFail(code: Int, msg: String?) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }

                // The returned data goes through unchanged as the "url" extra, and navigation uses
                // the same possibly null activity.
                override fun onSuccess(data: String?) {
                    LoadingDialog.dismissLoading()
                    TheRouter.build("/app/web")
                        .withString("title", title)
                        .withString("url", data)
                        .navigation(activity)
                }
            })
    }

    /**
     * 检查协议条款时候已同意
     *
     * @param activity
     */
    fun checkAgreementPrivacyState(activity: Activity): Boolean {
        // A value never written reads as the default 0, which is not agreed and triggers the
        // toast. A value other than 0 or 1 returns false with no toast.
        val state = PreferencesUtils.getInt(
            activity,
            SHARE_PREF_FIELD_PRIVACY_AGREE,
            0
        )
        if (state == 0) ToastUtils.show(StringDao.getStringId(R.string.tip_agree_privacy_toast))
        return state == 1
    }
}
