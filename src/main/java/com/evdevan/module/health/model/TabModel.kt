/*
 * Holds one tab's title and two icon ids, and hands them to the tab layout through the
 * CustomTabEntity getters.
 */
package com.evdevan.module.health.model

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * @包名: com.evdevan.module.health.model.TabModel.kt
 * @描述: 基本tab数据
 */
data class TabModel(
    @JvmField val tabTitle: String,
    @JvmField val tabSelectedIcon: Int,
    @JvmField var tabUnSelectedIcon: Int
) : CustomTabEntity {

    override fun getTabTitle(): String = tabTitle

    override fun getTabSelectedIcon(): Int = tabSelectedIcon

    /**
     * The unselected icon is a var, so this returns its current value.
     */
    override fun getTabUnselectedIcon(): Int = tabUnSelectedIcon
}
