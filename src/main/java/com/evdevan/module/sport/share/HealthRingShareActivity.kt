/*
 * Sets up the common share screen for health-ring content. parseExtras resets the sport-record
 * fields to -1, null or an empty QR URL. It then reads the two health-ring extras, and each one
 * becomes null when it is missing or has another type. getShareSource returns 0, while the
 * sport-record activity returns 1.
 */
package com.evdevan.module.sport.share

import android.os.Bundle

import com.evdevan.xunoversea.mibrofit.base.model.HealthRingLongImageData
import com.evdevan.xunoversea.mibrofit.base.model.HealthRingShareData

import java.io.Serializable

/**
 * 健康圆环分享页。
 *
 * 接收 healthRingShareData、healthRingLongImageData。
 */
class HealthRingShareActivity : BaseShareActivity() {

    override fun getShareSource() = 0

    override fun parseExtras(bundle: Bundle) {
        movementType = -1
        courseId = -1
        detailType = -1
        mSportResultModel = null
        val rawShare: Serializable? = bundle.getSerializable("healthRingShareData")
        healthRingShareData = if (rawShare is HealthRingShareData) rawShare else null
        val rawLong: Serializable? = bundle.getSerializable("healthRingLongImageData")
        healthRingLongImageData = if (rawLong is HealthRingLongImageData) rawLong else null
        allDataTypeList = null
        tabTypeList = null
        qrUrl = ""
    }
}
