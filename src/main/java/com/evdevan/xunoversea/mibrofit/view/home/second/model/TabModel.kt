/*
 * Gives a tab strip each tab's title and icon ids through CustomTabEntity.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

import com.flyco.tablayout.listener.CustomTabEntity

data class TabModel(
    @JvmField val tabTitle:String,
    @JvmField val tabSelectedIcon:Int,
    @JvmField var tabUnSelectedIcon:Int
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return tabTitle
    }

    override fun getTabSelectedIcon(): Int {
        return tabSelectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return tabUnSelectedIcon
    }

}
