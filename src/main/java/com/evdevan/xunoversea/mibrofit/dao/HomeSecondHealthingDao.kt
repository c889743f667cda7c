/*
 * Keeps one cached HomeFeatureRingInfo record in ObjectBox under the fixed key
 * "mHomeFeatureRingInfo". The writer inserts the record when nothing has that key yet. Otherwise
 * it copies the first match's id onto the new object before editing. The reader returns that first
 * match only when its begin time equals the one asked for, and null otherwise.
 */
package com.evdevan.xunoversea.mibrofit.dao

import com.evdevan.xunoversea.mibrofit.app.MyApp
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureRingInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureRingInfo_
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil

import io.objectbox.query.QueryBuilder

object HomeSecondHealthingDao {

    /**
     * 写入缓存信息
     */
    fun addHomeSecondHealthingModel(
        mHomeFeatureRingInfo: HomeFeatureRingInfo,
        beginTime: String
    ) {
        // Both methods query the same literal key, compared case-sensitively, so they read and
        // write a single shared cache slot.
        val list = MyApp.getBoxStore().boxFor(HomeFeatureRingInfo::class.java).query()
            .equal(HomeFeatureRingInfo_.key, "mHomeFeatureRingInfo", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        if (list.isEmpty()) {
            XunLogUtil.e("Object Box:无缓存，新增")
            SQLiteUtil.save(mHomeFeatureRingInfo)
        } else {
            //需要赋值上ID,用于编辑
            mHomeFeatureRingInfo.setId(list[0].getId())
            SQLiteUtil.edit(mHomeFeatureRingInfo)
            XunLogUtil.e("Object Box:已经存在缓存,编辑，list.size=${list.size}")
        }
    }

    /**
     * 获取缓存信息
     */
    fun getHomeSecondHealthingModel(beginTime: String): HomeFeatureRingInfo? {
        val list = MyApp.getBoxStore().boxFor(HomeFeatureRingInfo::class.java).query()
            .equal(HomeFeatureRingInfo_.key, "mHomeFeatureRingInfo", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        if (list.isNotEmpty()) {
            val models: HomeFeatureRingInfo = list[0]
            // An entry stored with a different begin time counts as stale, so the code logs both
            // times and falls through to null.
            if (beginTime == models.getBeginTime()) {
                XunLogUtil.e("Object Box:找到了缓存数据，list.size=${list.size}")
                return models
            }
            XunLogUtil.e(
                "Object Box:无有效缓存数据，list.size=${list.size}" +
                        "  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${models.getBeginTime()}"
            )
        }
        // Also reached when no record has the key at all.
        return null
    }

}
