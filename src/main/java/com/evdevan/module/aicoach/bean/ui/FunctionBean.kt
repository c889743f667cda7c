package com.evdevan.module.aicoach.bean.ui

import com.evdevan.module.aicoach.R

/**
 * Function entry bean
 */
data class FunctionBean(
    var title: String? = null,
    var desc:String? = null,
    var icon: Int = R.drawable.icon_ai_sport_analysis,
    var id: Int? = null,
    var isOpen: Boolean = false
)
