/*
 * Gives a tab layout a title and two icon resource ids through CustomTabEntity, whose getters
 * return the fields directly.
 */
package com.evdevan.xunoversea.mibrofit.base.model.tab

import com.flyco.tablayout.listener.CustomTabEntity

data class TabModel(
    @JvmField val tabTitle: String,
    @JvmField val tabSelectedIcon: Int = 0,
    @JvmField var tabUnSelectedIcon: Int = 0
) : CustomTabEntity{
    override fun getTabTitle(): String {
        return tabTitle
    }

    override fun getTabSelectedIcon(): Int {
        return tabSelectedIcon
    }

    /**
     * Of the three fields, only this icon is var.
     */
    override fun getTabUnselectedIcon(): Int {
        return tabUnSelectedIcon
    }
}
