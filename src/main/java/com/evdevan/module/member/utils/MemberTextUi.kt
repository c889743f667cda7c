/*
 * Builds display text for member offers: trial-day counts that fall back to 30,
 * original-to-discounted price pairs, prices with a resized currency prefix, text with a trailing
 * arrow, and text with one highlighted action phrase. Trial days come either from a caller's value
 * or from the shared payment status.
 */
package com.evdevan.module.member.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.evdevan.module.member.R
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder

object MemberTextUi {

    private const val DEFAULT_TRIAL_DAYS = 30

    private const val PRICE_ARROW = " → "

    private const val TRAILING_ARROW = " >"

    fun resolveTrialDaysDisplay(preferredDay: Int = 0): String {
        // A value of zero or below falls back to 30; for example, -1 gives "30" and 7 gives "7".
        val trialDay = preferredDay.takeIf { it > 0 } ?: DEFAULT_TRIAL_DAYS
        return trialDay.toString()
    }

    fun resolveTrialDaysFromStatus(): String {
        // A null status, a null trialDay, or a trialDay of zero or below all give "30".
        val fromStatus = PaymentStateHolder.paymentStatusBean?.trialDay.takeIf { it != null && it > 0 }
        return (fromStatus ?: DEFAULT_TRIAL_DAYS).toString()
    }

    fun formatTrialPlanLabel(context: Context): String {
        // The resolved day count is passed as the format argument of the string resource.
        return context.getString(R.string.member_trial_30_day, resolveTrialDaysFromStatus())
    }

    fun formatOriginalToDiscountedPrice(original: String, discounted: String): CharSequence {
        // A side that is blank or "--" is dropped. ("$9.99", "$4.99") gives "$9.99 → $4.99", and
        // ("--", "$4.99") gives "$4.99". If both sides are missing, discounted is returned.
        return when {
            original.isBlank() || original == "--" -> discounted
            discounted.isBlank() || discounted == "--" -> original
            else -> original + PRICE_ARROW + discounted
        }
    }

    fun withSmallCurrencySymbol(
        context: Context,
        price: String,
        @DimenRes symbolSizeRes: Int = com.evdevan.xunoversea.mibrofit.base.R.dimen.sp_14
    ): CharSequence {

        // The prefix before the first digit is treated as the symbol. "$9.99" gives 1, so only "$"
        // is resized. A price that starts with a digit, or has no digit at all (index -1), is
        // returned unstyled.
        val symbolEnd = price.indexOfFirst { it.isDigit() }
            .takeIf { it > 0 }
            ?: return price
        val symbolSize = context.resources.getDimensionPixelSize(symbolSizeRes)
        return SpannableString(price).apply {
            setSpan(
                AbsoluteSizeSpan(symbolSize),
                0,
                symbolEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun withTrailingArrow(text: String): String {
        return text + TRAILING_ARROW
    }

    fun orangeActionSpan(
        context: Context,
        fullText: String,
        action: String,
        @ColorRes actionColorRes: Int = com.evdevan.xunoversea.mibrofit.base.R.color.member_hub_btn,
        underline: Boolean = false
    ): SpannableString {
        return SpannableString(fullText).apply {
            // Only the first occurrence of action is styled; if action is absent, the text is
            // returned without spans.
            val start = fullText.indexOf(action)
            if (start < 0) return@apply

            val end = start + action.length
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, actionColorRes)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The underline is optional, while the color and bold spans are always applied to the
            // matched range.
            if (underline) {
                setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

}
