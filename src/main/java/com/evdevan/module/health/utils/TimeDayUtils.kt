package com.evdevan.module.health.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

object TimeDayUtils {
    /**
     * Sets each run of digits (with '.' and ':') to sizeDp and color, leaving the unit text in the view's own
     * size, e.g. "7h30min" styles "7" and "30".
     */
    fun dealWithTextSizeAndColor(inputString: String, sizeDp: Int, color: Int): SpannableString {
        val text = SpannableString(inputString)
        var i = 0
        while (i < inputString.length) {
            if (!inputString[i].isDigit()) {
                i++
                continue
            }
            val start = i
            while (i < inputString.length && (inputString[i].isDigit() || inputString[i] == '.' || inputString[i] == ':')) i++
            text.setSpan(AbsoluteSizeSpan(sizeDp, true), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(color), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
