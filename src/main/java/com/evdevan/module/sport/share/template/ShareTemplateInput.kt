/*
 * Holds one of three share data kinds: a sport result with its detail type, a photo wall entry
 * whose media and sport model may be null, or health ring data.
 */
package com.evdevan.module.sport.share.template

import android.net.Uri

import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.HealthRingShareData

/**
 * 单次分享数据源：三种活动/浮层类型，用于 [ShareTemplateHandler.applyOverlayData]。
 */
sealed class ShareTemplateInput {
    data class Sport(val model: SportResultModel, val detailType: Int) : ShareTemplateInput()
    data class PhotoWall(
        val mediaUri: Uri?,
        val isVideo: Boolean,
        val sportModel: SportResultModel?
    ) : ShareTemplateInput()
    data class HealthRing(val data: HealthRingShareData) : ShareTemplateInput()
}
