package com.evdevan.module.sport.train.ui.report

import androidx.viewbinding.ViewBinding

import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity

/**
 *description:训练计划报告-基类
 */
abstract class BaseReportActivity<VB : ViewBinding, T> : BaseBindingActivity<VB>() {

}
