/*
 * Gives the long-image controller what it needs from its host: context, fragment manager, the
 * options include, the container id, and a way to build the preview fragment. Health ring type
 * defaults to 0, and both chart and pace filters are offered unless overridden.
 */
package com.evdevan.module.sport.share.longimage

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * [ShareLongImageController] 通过本接口访问宿主的绑定与 Fragment 管理。
 */
interface ShareLongImageHost {
    val context: Context
    val supportFragmentManager: FragmentManager
    /**
     * Untyped because the controller accepts either the options binding or its root View; anything
     * else disables the grid.
     */
    val bindingShareLongImageInclude: Any?
    val longImageFragmentContainerId: Int

    /** 分享入口，用于选项表构建（0 为健康环） */
    val shareSource: Int

    /** 仅健康环分享时使用：决定健康环选项条目 */
    val healthRingType: Int get() = 0

    /** 是否在长图选项中加入「曲线图」(icon) */
    fun longImageOfferChartFilter(): Boolean = true

    /** 是否在长图选项中加入「配速图表」(pace) */
    fun longImageOfferPaceFilter(): Boolean = true

    /**
     * Receives a copy of the selection taken when the fragment is first added.
     */
    fun createLongImageFragment(displayAllSelected: Boolean, selectedCodes: Set<String>): Fragment
}
