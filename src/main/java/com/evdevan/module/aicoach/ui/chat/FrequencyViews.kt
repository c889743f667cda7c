package com.evdevan.module.aicoach.ui.chat

import android.view.View
import android.widget.TextView

/**
 * 频率入口 View 引用集合
 */
data class FrequencyViews(
    val rlFrequency: View?,
    val tvFrequency: TextView?,
    val tvFrequencySubtitle: TextView?,
    val ivFrequencyUpgradeArrow: View?
)
