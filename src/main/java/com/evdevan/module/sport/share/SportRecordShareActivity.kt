/*
 * Fills the share screen's fields for a sport record from the launch extras and clears both
 * health-ring fields to null. The result model comes from the bundle when its key is present;
 * otherwise it is parsed from JSON stored through SportDetailedDao. The content image is accepted
 * as either of two model types.
 */
package com.evdevan.module.sport.share

import android.os.Bundle

import com.alibaba.fastjson.JSONObject
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.ImageSharedModel

class SportRecordShareActivity : BaseShareActivity() {

    override fun getShareSource() = 1

    override fun parseExtras(bundle: Bundle) {
        // The containsKey checks mean an absent key leaves the field at whatever value it already
        // has.
        if (bundle.containsKey("movementType")) {
            movementType = bundle.getInt("movementType", 0)
        }
        if (bundle.containsKey("courseId")) {
            courseId = bundle.getInt("courseId", 0)
        }
        if (bundle.containsKey("detailType")) {
            detailType = bundle.getInt("detailType")
        }
        when {
            // If the key is present but holds another type, the result is null, with no fallback
            // to the stored record.
            bundle.containsKey("mSportResultModel") -> {
                val raw = bundle.getSerializable("mSportResultModel")
                mSportResultModel = if (raw is SportResultModel) raw else null
            }
            else -> {
                // When no stored bean exists, mSportResultModel keeps its previous value.
                val bean = SportDetailedDao.getSportDetailedDataBean()
                if (bean != null) {
                    mSportResultModel =
                        JSONObject.parseObject(
                            bean.dataStr,
                            SportResultModel::class.java
                        )
                }
            }
        }
        // An ImageModel is converted to the shared form, and any other or missing value yields
        // null.
        mImageModel =
            when (val content = bundle.getSerializable("contentImage")) {
                is ImageSharedModel -> content
                is ImageModel -> convertImageModelToShared(content)
                else -> null
            }
        healthRingShareData = null
        healthRingLongImageData = null
        allDataTypeList =
            bundle.getParcelableArrayList("chartTypeList")
        tabTypeList = bundle.getIntegerArrayList("tabTypeList")
        // qrUrl is only replaced when the key exists; a stored null becomes an empty string.
        if (bundle.containsKey("qrUrl")) {
            qrUrl = bundle.getString("qrUrl") ?: ""
        }
    }
}
