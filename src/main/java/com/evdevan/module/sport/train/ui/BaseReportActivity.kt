/*
 * Open base activity for report screens built on a view binding; handleReportStatistics has an
 * empty body.
 */
package com.evdevan.module.sport.train.ui

import androidx.viewbinding.ViewBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity

open class BaseReportActivity<VB: ViewBinding> : BaseBindingActivity<VB>() {
    
    /**
     * 处理上报统计
     */
    fun handleReportStatistics() {

    }
}
