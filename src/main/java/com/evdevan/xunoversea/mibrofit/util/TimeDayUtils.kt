/*
 * Turns a formatted duration string into a SpannableString in which the numbers are bold and
 * scaled and the unit words keep their normal style. dealWith picks Chinese or English unit
 * markers from the language string BizUtils returns. It finds only the first occurrence of each
 * marker with indexOf. Each number is styled from the end of the previous marker up to the next
 * marker.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils

object TimeDayUtils {
    /**
     * Empty input comes back unstyled. scaling is the RelativeSizeSpan factor, so 1.5 draws the
     * numbers at one and a half times the surrounding size. Each span ends just before its
     * marker's index, so the marker itself stays plain.
     */
    fun dealWith(inputString: String, scaling: Float): SpannableString {
        val text = SpannableString(inputString)
        val lenth = inputString.length
        if (lenth == 0) {
            return text
        }
        //处理时间天时分
        var timeDayPosition1 = -1
        var timeDayPosition2 = -1
        var timeDayPosition3 = -1
        // Only "zh_cn" and "zh_tr" use the Chinese markers; any other value falls through to the
        // d, h and min markers.
        when (BizUtils.getLanguageStr()) {
            "zh_cn", "zh_tr" -> {
                // Example: "2天5小时30分钟" gives indexes 1, 3 and 7, so the day span covers "2" from 0
                // to 1.
                timeDayPosition1 = inputString.indexOf("天")
                timeDayPosition2 = inputString.indexOf("小时")
                timeDayPosition3 = inputString.indexOf("分钟")
                if (timeDayPosition1 > -1) {

                    // SPAN_INCLUSIVE_INCLUSIVE means that text later inserted at either edge of
                    // the span becomes part of it.
                    text.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        timeDayPosition1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        0,
                        timeDayPosition1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (timeDayPosition2 > -1) {
                    // The hour number starts just after the one-character day marker, or at 0 when
                    // there is no day part.
                    val start = if (timeDayPosition1 > 0) (timeDayPosition1 + 1) else 0

                    text.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        timeDayPosition2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        start,
                        timeDayPosition2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (timeDayPosition3 > -1) {
                    // This skips the two characters of the hour marker. In the example, start is 3
                    // + 2 = 5, and the span covers "30" up to index 7.
                    val start =
                        if (timeDayPosition2 > 0) (timeDayPosition2 + 2) else if (timeDayPosition1 > 0) (timeDayPosition1 + 1) else 0
                    text.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        timeDayPosition3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        start,
                        timeDayPosition3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            else -> {
                // Example: "2d 5h 30min" gives 1, 4 and 8. The hour span is " 5" from 2 to 4 and
                // the minute span is " 30" from 5 to 8, so the spaces are styled too.
                timeDayPosition1 = inputString.indexOf("d")
                timeDayPosition2 = inputString.indexOf("h")
                timeDayPosition3 = inputString.indexOf("min")
                if (timeDayPosition1 > -1) {
                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        0,
                        timeDayPosition1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        timeDayPosition1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (timeDayPosition2 > -1) {
                    val start = if (timeDayPosition1 > 0) (timeDayPosition1 + 1) else 0
                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        start,
                        timeDayPosition2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        timeDayPosition2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (timeDayPosition3 > -1) {
                    // The English hour marker is one character long, so the minute number starts
                    // one position after it.
                    val start = if (timeDayPosition2 > 0) (timeDayPosition2 + 1) else if (timeDayPosition1 > 0) (timeDayPosition1 + 1) else 0
                    text.setSpan(
                        RelativeSizeSpan(scaling),
                        start,
                        timeDayPosition3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        timeDayPosition3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return text

    }


}
