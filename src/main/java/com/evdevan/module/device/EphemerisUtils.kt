/*
 * Formats ephemeris text for display in a TextView. applyEphemerisTextStyle turns off font padding
 * and fixes the line height from a dimension resource. setEphemerisText applies that style and
 * then sets a spannable built by createEphemerisSpannableText. That spannable splits the text at
 * its first newline: the first line gets a secondary colour and a smaller size, and the rest gets
 * black. isEphemerisValid separately decides whether the ephemeris is valid from an offline day
 * count and two validity periods.
 */
package com.evdevan.module.device

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * 星历相关工具类
 */
object EphemerisUtils {
    
    /**
     * 应用标准星历文字样式的共用方法
     * 确保多个页面显示时样式一致
     */
    fun applyEphemerisTextStyle(textView: TextView) {
        // 关闭额外padding
        textView.includeFontPadding = false
        
        // 统一设置行高
        TextViewCompat.setLineHeight(
            textView,
            textView.resources.getDimensionPixelSize(com.evdevan.xunoversea.mibrofit.base.R.dimen.sp_13)
        )
        
        // Android 9+ 特别处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Fallback line spacing lets a taller fallback font stretch the line. Turning it off
            // keeps the fixed height set above. The property only exists from API 28, hence the
            // version guard.
            textView.isFallbackLineSpacing = false // 关闭字体回退行高
        }
    }
    
    /**
     * 设置星历文字并应用标准样式
     * @param textView TextView目标
     * @param ephemerisText 星历文本内容
     */
    fun setEphemerisText(textView: TextView, ephemerisText: String) {
        // 应用统一样式
        applyEphemerisTextStyle(textView)
        
        // 使用富文本设置星历时间和UTC时区
        val context = textView.context
        // The style is applied before the text is set, so the spannable is laid out with the fixed
        // line height.
        textView.text = createEphemerisSpannableText(context, ephemerisText)
    }
    
    /**
     * 创建富文本的星历显示内容
     * @param context 上下文
     * @param ephemerisText 原始星历文本
     * @return SpannableString 富文本内容
     */
    fun createEphemerisSpannableText(context: Context, ephemerisText: String): SpannableString {
        // The span offsets below are computed from ephemerisText. They match this SpannableString
        // because it wraps the same characters.
        val spannableString = SpannableString(ephemerisText)
        
        // 检查是否包含换行符，用于分割星历时间和UTC时区
        if (ephemerisText.contains("\n")) {
            // Only parts[0] is used directly. The second span runs from just after the first
            // newline to the end, so it covers any later lines too. Example: "AB\nCD" gives a
            // first span over 0..2 and a second over 3..5.
            val parts = ephemerisText.split("\n")
            // The contains check above guarantees at least two parts, so this branch is always
            // taken once reached.
            if (parts.size >= 2) {
                val ephemerisTimePart = parts[0] // 星历时间部分
                
                // 设置星历时间部分（前半部分）为内容次要色
                val firstPartEnd = ephemerisTimePart.length
                // The colour span and the 0.8 size span cover the same range, ending before the
                // newline.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, com.evdevan.xunoversea.mibrofit.base.R.color.color_content_second)),
                    0,
                    firstPartEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                
                // 设置字体大小为原来的0.8倍
                spannableString.setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    firstPartEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                
                // 设置UTC时区部分（后半部分）为文本黑色色值
                val secondPartStart = firstPartEnd + 1 // +1 for newline
                // secondPartStart skips the newline itself, so the black colour starts on the
                // second line.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, com.evdevan.xunoversea.mibrofit.base.R.color.color_txt_black)),
                    secondPartStart,
                    ephemerisText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        
        // Text without a newline comes back with no spans, so it uses the TextView's own colour
        // and size.
        return spannableString
    }
    
    /**
     * 检查星历是否有效
     * @param offlineDays 离线星历天数
     * @param offlineValidPeriod 离线星历有效时间
     * @param onlineValidPeriod 在线星历有效时间  
     * @return 星历是否有效
     */
    fun isEphemerisValid(offlineDays: Int, offlineValidPeriod: Long, onlineValidPeriod: Long): Boolean {
        // With offlineDays above 0, either period being positive is enough; otherwise only the
        // online period counts. Example: (3, 0, 5) gives true, while (0, 10, 0) gives false. Zero
        // or negative periods count as not valid.
        return if (offlineDays > 0) {
            // 离线星历检查：需要在有效时间内
            offlineValidPeriod > 0 || onlineValidPeriod > 0
        } else {
            // 在线星历检查：只需要在线有效时间大于0
            onlineValidPeriod > 0
        }
    }

}
