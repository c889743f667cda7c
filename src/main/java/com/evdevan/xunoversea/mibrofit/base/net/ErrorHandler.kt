/*
 * Turns errors into a toast for the user. handleError shows the caller's message when one is
 * given, and otherwise the text from getErrorMessage, which is the same localized tip whatever
 * throwable is passed.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

object ErrorHandler {

    /**
     * 返回通用的错误提示信息
     */
    fun getErrorMessage(throwable: Throwable?): String {
        return StringDao.getStringId(R.string.tip_1026_1)
    }

    /**
     * 处理异常并显示Toast
     */
    fun handleError(throwable: Throwable? = null,customMessage: String? = null) {
        ToastUtils.show(customMessage ?: getErrorMessage(throwable))
    }
}
