/*
 * Caps an input field at 400 characters, trimming typed or pasted text to fit and showing a toast
 * when no room is left.
 */
package com.evdevan.module.aicoach.ui.chat

import android.text.InputFilter
import android.text.Spanned
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

/**
 * 编辑长度过滤器
 * 用于限制输入框最大字符数
 */
internal class EditLengthFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 被替换的选中文本会释放出相应的长度
        val keep = 400 - ((dest?.length ?: 0) - (dend - dstart))
        if (keep <= 0) {
            val template = StringDao.getStringId(R.string.ai_chat_edit_lenght)
            ToastUtils.show(String.format(template, 400))
            // An empty result rejects the whole insertion.
            return ""
        }
        if (keep >= end - start) {
            return null//字符没变
        }
        return source?.subSequence(start, start + keep)//取source的一部分
    }
}
