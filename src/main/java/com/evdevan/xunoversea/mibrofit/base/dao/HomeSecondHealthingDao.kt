/*
 * Keeps one cached HomeFeatureRingInfo record in ObjectBox under the fixed key
 * "mHomeFeatureRingInfo", so every write targets the same slot whatever its period. Writes upsert
 * into that slot. Reads return it only when its stored beginTime equals the requested one.
 * clearAllData deletes every row of the type.
 */
package com.evdevan.xunoversea.mibrofit.base.dao

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo_
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object HomeSecondHealthingDao {

    /**
     * Removes all HomeFeatureRingInfo rows, whatever their key, and skips the remove call when the
     * box is empty.
     */
    fun clearAllData() {
        val box: Box<HomeFeatureRingInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureRingInfo::class.java)
        val list: List<HomeFeatureRingInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    fun addHomeSecondHealthingModel(
        mHomeFeatureRingInfo: HomeFeatureRingInfo,
        beginTime: String
    ) {
        // The key is a constant literal rather than a value built from the arguments, so all
        // writes compete for one row.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureRingInfo::class.java).query()
                .equal(
                    HomeFeatureRingInfo_.key,
                    "mHomeFeatureRingInfo",
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            XunLogUtil.e("Object Box:无缓存，新增")
            SQLiteUtil.save(mHomeFeatureRingInfo)
        } else {
            // Copying the first match's id sends SQLiteUtil.edit the stored row's id; the log then
            // reports how many rows share the key.
            mHomeFeatureRingInfo.id = (list[0] as HomeFeatureRingInfo).id
            SQLiteUtil.edit(mHomeFeatureRingInfo)
            XunLogUtil.e("Object Box:已经存在缓存,编辑，list.size=${list.size}")
        }
    }

    fun getHomeSecondHealthingModel(
        beginTime: String
    ): HomeFeatureRingInfo? {
        var mHomeFeatureRingInfo: HomeFeatureRingInfo? = null
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureRingInfo::class.java).query()
                .equal(
                    HomeFeatureRingInfo_.key,
                    "mHomeFeatureRingInfo",
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            mHomeFeatureRingInfo = list[0] as HomeFeatureRingInfo
            // Equal begin times count as a hit and are logged. Any other value logs both times and
            // returns null, and an empty box returns null with no log.
            if (beginTime == mHomeFeatureRingInfo.beginTime) {
                XunLogUtil.e("Object Box:找到了缓存数据，list.size=${list.size}")
            } else {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureRingInfo.beginTime}")
                mHomeFeatureRingInfo = null
            }

        }
        return mHomeFeatureRingInfo
    }


}
