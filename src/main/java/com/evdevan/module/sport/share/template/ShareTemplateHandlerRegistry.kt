/*
 * Maps each share overlay root layout ID to the handler that fills that layout, so a caller
 * holding the shown layout ID can fetch its strategy. The three health ring layouts reuse one
 * handler class, with each instance built for its own layout ID. Each sport layout gets its own
 * handler class. The map is built once, when the object is first used.
 */
package com.evdevan.module.sport.share.template

import com.evdevan.module.sport.share.R

/**
 * 根据浮层根布局 [sport_share_overlay_template_…] 解析 [ShareTemplateHandler]；
 * 新增布局时在此注册。
 */
object ShareTemplateHandlerRegistry {

    private val handlers: Map<Int, ShareTemplateHandler> = buildMap {
        put(R.layout.sport_share_overlay_template_0, HealthRingShareTemplateHandler(R.layout.sport_share_overlay_template_0))
        put(R.layout.sport_share_overlay_template_1, HealthRingShareTemplateHandler(R.layout.sport_share_overlay_template_1))
        put(R.layout.sport_share_overlay_template_2, HealthRingShareTemplateHandler(R.layout.sport_share_overlay_template_2))
        put(R.layout.sport_share_overlay_sport_template_0, SportTemplate0Handler())
        put(R.layout.sport_share_overlay_sport_template_1, SportTemplate1Handler())
        put(R.layout.sport_share_overlay_sport_template_2, SportTemplate2Handler())
        put(R.layout.sport_share_overlay_sport_template_3, SportTemplate3Handler())
        put(R.layout.sport_share_overlay_sport_template_4, SportTemplate4Handler())
        put(R.layout.sport_share_overlay_sport_template_5, SportTemplate5Handler())
        put(R.layout.sport_share_overlay_sport_template_6, SportTemplate6Handler())
    }

    /**
     * Returns null for any layout ID not registered above.
     */
    fun getHandler(overlayLayoutResId: Int): ShareTemplateHandler? = handlers[overlayLayoutResId]
}
