/*
 * Caches one record per health metric and period in ObjectBox, one box per model class, and
 * returns a record only when its stored begin time equals the caller's. Writes go through
 * addHomeSecondModel, which picks the box by the model's runtime class and upserts it under a key
 * joined from healthType and queryType, with sleepType added for sleep. Reads go through
 * getHomeSecondModel, which picks the box by the numeric healthType instead. Because the two entry
 * points choose boxes differently, a record is found again only if it was written with the
 * healthType that the reader maps to its class. clearAllData empties all seven boxes.
 */
package com.evdevan.xunoversea.mibrofit.base.dao

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo_
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.base.model.WeightModel
import com.evdevan.xunoversea.mibrofit.base.model.WeightModel_
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

/**
 * Holds no state of its own: every call fetches the box from MyBaseApp.getBoxStore() and builds a
 * new query, so nothing is kept between calls.
 */
object HomeSecondDao {

    /**
     * Routes the model to the upsert for its runtime class. healthType and queryType only form the
     * lookup key, and sleepType is passed on only for sleep models. A model of any class not
     * tested here is dropped with no error and no log.
     */
    fun addHomeSecondModel(
        healthType: Int,
        queryType: String,
        dataModel: HomeSecondShowModel,
        sleepType: String = ""
    ) {
        // The if/else chain stops at the first matching class, so each model is written to exactly
        // one box.
        if (dataModel is HomeFeatureStepInfo) {
            addHomeSecondStepModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureHeartbeatInfo) {
            addHomeSecondHeartModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureOxygenInfo) {
            addHomeSecondOxyGenModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureSleepInfo) {
            addHomeSecondSleepModel(dataModel, healthType, queryType, sleepType)
        } else if (dataModel is HomeFeaturePressureInfo) {
            addHomeSecondPressModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureValidActiveInfo) {
            addHomeSecondValidModel(dataModel, healthType, queryType)
        } else if (dataModel is WeightModel) {
            addHomeSecondWeightModel(dataModel, healthType, queryType)
        }
    }

    /**
     * Maps healthType to a box and returns that box's cached model, or null when nothing fresh is
     * stored. Codes other than 1, 2, 3, 5, 6, 7 and 8 also give null. The declared return type is
     * the shared HomeSecondShowModel, so callers cast it to the class for that code; for example,
     * 7 yields a HomeFeatureStepInfo or null.
     */
    fun getHomeSecondModel(
        healthType: Int,
        queryType: String,
        sleepType: String = "",
        beginTime: String
    ): HomeSecondShowModel? {
        // The codes are not in numeric order: 7 is steps, 8 is pressure, 5 is valid active and 6
        // is weight, so adding a metric means extending this when and the class chain in
        // addHomeSecondModel together.
        return when (healthType) {
            1 -> getHomeSecodnHeartModel(healthType, queryType, beginTime)

            2 -> getHomeSecodnOxygenModel(healthType, queryType, beginTime)

            3 -> getHomeSecodnSleepModel(healthType, queryType, sleepType, beginTime)

            7 -> getHomeSecondStepModel(healthType, queryType, beginTime)

            8 -> getHomeSecodnPressModel(healthType, queryType, beginTime)

            5 -> getHomeSecodnValidModel(healthType, queryType, beginTime)

            6 -> getHomeSecodnWeightModel(healthType, queryType, beginTime)

            else -> null
        }
    }


    /**
     * 存储步数二级页数据
     */
    private fun addHomeSecondStepModel(
        mHomeFeatureStepInfo: HomeFeatureStepInfo,
        healthType: Int,
        queryType: String
    ) {
        // Matches the exact, case-sensitive concatenation of healthType and queryType; for
        // example, 7 and "A" give "7A". The incoming model's key field is not assigned here, so a
        // later read finds the row only through the key value the model already carries.
        var list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureStepInfo::class.java).query()
                .equal(
                    HomeFeatureStepInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        // No row has this key yet, so the model goes to SQLiteUtil.save rather than edit.
        if (list.isEmpty()) {
            SQLiteUtil.save(mHomeFeatureStepInfo)
        } else {
            // Copying the first match's id onto the incoming model means SQLiteUtil.edit receives
            // the stored row's id in place of the model's own. Any further rows with the same key
            // are left as they are.
            mHomeFeatureStepInfo.id = (list[0] as HomeFeatureStepInfo).id
            SQLiteUtil.edit(mHomeFeatureStepInfo)
        }
    }

    /**
     * 获取步数二级页数据
     */
    private fun getHomeSecondStepModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureStepInfo? {
        // Starts as null, so every path that finds no fresh record returns null.
        var mHomeFeatureStepInfo: HomeFeatureStepInfo? = null
        // Builds the key exactly as the step upsert does; if either side changes its key format,
        // reads stop matching earlier writes.
        var list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureStepInfo::class.java).query()
                .equal(
                    HomeFeatureStepInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        // Only list[0] is read, even if several rows share the key.
        if (!list.isEmpty()) {
            mHomeFeatureStepInfo = list[0] as HomeFeatureStepInfo
            // The cache holds only for the exact begin time requested. For example, a row stored
            // with "A" and a request for "B" is logged and treated as a miss. An empty result in
            // this getter returns null with no log.
            if (beginTime != mHomeFeatureStepInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureStepInfo.beginTime}")
                mHomeFeatureStepInfo = null
            }
        }
        return mHomeFeatureStepInfo
    }

    /**
     * 存储心率二级页数据
     */
    private fun addHomeSecondHeartModel(
        mModel: HomeFeatureHeartbeatInfo,
        healthType: Int,
        queryType: String
    ) {
        // Same upsert as the step box: the key is built from healthType and queryType, the model
        // is saved when no row matches, and otherwise the first match's id is copied over and the
        // model is edited.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureHeartbeatInfo::class.java).query()
                .equal(
                    HomeFeatureHeartbeatInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as HomeFeatureHeartbeatInfo).id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * 获取心率二级页数据
     */
    private fun getHomeSecodnHeartModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureHeartbeatInfo? {
        var mHomeFeatureHeartbeatInfo: HomeFeatureHeartbeatInfo? = null
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureHeartbeatInfo::class.java).query()
                .equal(
                    HomeFeatureHeartbeatInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build().find()
        if (!list.isEmpty()) {
            mHomeFeatureHeartbeatInfo = list[0] as HomeFeatureHeartbeatInfo
            // Kotlin's != compares strings by content, so only an equal begin-time string keeps
            // the cached record.
            if (beginTime != mHomeFeatureHeartbeatInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureHeartbeatInfo.beginTime}")
                mHomeFeatureHeartbeatInfo = null
            }
        } else {
            // When no row has this key, a no-cache message is logged before the getter returns
            // null.
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureHeartbeatInfo
    }

    /**
     * 存储血氧二级页数据
     */
    private fun addHomeSecondOxyGenModel(
        mModel: HomeFeatureOxygenInfo,
        healthType: Int,
        queryType: String
    ) {
        // Oxygen rows are keyed the same way, and getHomeSecondModel reaches this box with
        // healthType 2, so an oxygen model must be written with 2 to be read back.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureOxygenInfo::class.java).query()
                .equal(
                    HomeFeatureOxygenInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as HomeFeatureOxygenInfo).id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * 获取血氧二级页数据
     */
    private fun getHomeSecodnOxygenModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureOxygenInfo? {
        var mHomeFeatureOxygenInfo: HomeFeatureOxygenInfo? = null
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureOxygenInfo::class.java).query()
                .equal(
                    HomeFeatureOxygenInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            // The first matching row is kept only if its beginTime equals the request; otherwise
            // both values are logged and null is returned.
            mHomeFeatureOxygenInfo = list[0] as HomeFeatureOxygenInfo
            if (beginTime != mHomeFeatureOxygenInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=$beginTime  mHomeFeatureStepInfo.beginTime=${mHomeFeatureOxygenInfo.beginTime}")
                mHomeFeatureOxygenInfo = null
            }
        } else {
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureOxygenInfo
    }

    /**
     * 存储睡眠二级页数据
     */
    private fun addHomeSecondSleepModel(
        mModel: HomeFeatureSleepInfo,
        healthType: Int,
        queryType: String,
        sleepType: String
    ) {
        // Sleep keys append sleepType after queryType; for example, 3, "A" and "B" give "3AB".
        // Each sleepType therefore keeps its own row for the same period.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureSleepInfo::class.java).query()
                .equal(
                    HomeFeatureSleepInfo_.key,
                    healthType.toString() + queryType + sleepType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as HomeFeatureSleepInfo).id
            SQLiteUtil.edit(mModel)
        }
    }
    /**
     * 获取睡眠二级页数据
     */
    private fun getHomeSecodnSleepModel(
        healthType: Int,
        queryType: String,
        sleepType: String,
        beginTime: String
    ): HomeFeatureSleepInfo? {
        var mHomeFeatureSleepInfo: HomeFeatureSleepInfo? = null

        // This key must include sleepType exactly as the sleep upsert builds it, or reads miss
        // rows that were written.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureSleepInfo::class.java).query()
                .equal(
                    HomeFeatureSleepInfo_.key,
                    healthType.toString() + queryType + sleepType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            mHomeFeatureSleepInfo = list[0] as HomeFeatureSleepInfo
            // For sleep, freshness is checked against the stored beginTimeStr field.
            if (beginTime != mHomeFeatureSleepInfo.beginTimeStr) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureSleepInfo.beginTime}")
                mHomeFeatureSleepInfo = null
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureSleepInfo
    }


    /**
     * 存储压力二级页数据
     */
    private fun addHomeSecondPressModel(
        mModel: HomeFeaturePressureInfo,
        healthType: Int,
        queryType: String
    ) {
        // Pressure, valid-active and weight rows use the same two-part key and save-or-edit steps
        // as steps and heart rate.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeaturePressureInfo::class.java).query()
                .equal(
                    HomeFeaturePressureInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as HomeFeaturePressureInfo).id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * 获取压力二级页数据
     */
    private fun getHomeSecodnPressModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeaturePressureInfo? {
        // Reached from getHomeSecondModel with healthType 8, so it looks up "8" plus queryType; a
        // pressure model written with any other healthType is not found here.
        var mHomeFeatureOxygenInfo: HomeFeaturePressureInfo? = null

        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeaturePressureInfo::class.java).query()
                .equal(
                    HomeFeaturePressureInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            mHomeFeatureOxygenInfo = list[0] as HomeFeaturePressureInfo
            if (beginTime != mHomeFeatureOxygenInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureOxygenInfo.beginTime}")
                mHomeFeatureOxygenInfo = null
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureOxygenInfo
    }

    /**
     * 存储有效活动二级页数据
     */
    private fun addHomeSecondValidModel(
        mModel: HomeFeatureValidActiveInfo,
        healthType: Int,
        queryType: String
    ) {
        // Upsert for valid-active rows; getHomeSecondModel reads them back with healthType 5, so
        // that is the code they must be written with.
        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureValidActiveInfo::class.java).query()
                .equal(
                    HomeFeatureValidActiveInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as HomeFeatureValidActiveInfo).id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * 获取有效活动二级页数据
     */
    private fun getHomeSecodnValidModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureValidActiveInfo? {
        // Reached with healthType 5; it reads the valid-active box under "5" plus queryType and
        // applies the same begin-time check.
        var mHomeFeatureOxygenInfo: HomeFeatureValidActiveInfo? = null

        val list =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureValidActiveInfo::class.java).query()
                .equal(
                    HomeFeatureValidActiveInfo_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            mHomeFeatureOxygenInfo = list[0] as HomeFeatureValidActiveInfo
            if (beginTime != mHomeFeatureOxygenInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureOxygenInfo.beginTime}")
                mHomeFeatureOxygenInfo = null
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureOxygenInfo
    }

    /**
     * 存储体重二级页数据
     */
    private fun addHomeSecondWeightModel(
        mModel: WeightModel,
        healthType: Int,
        queryType: String
    ) {
        // Weight rows are WeightModel entities rather than HomeFeature classes, but they follow
        // the same key and upsert rules.
        val list =
            MyBaseApp.getBoxStore().boxFor(WeightModel::class.java).query()
                .equal(
                    WeightModel_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (list.isEmpty()) {
            SQLiteUtil.save(mModel)
        } else {
            mModel.id = (list[0] as WeightModel).id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * 获取体重二级页数据
     */
    private fun getHomeSecodnWeightModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): WeightModel? {
        // Reached with healthType 6; for example, queryType "A" looks up "6A" in the WeightModel
        // box.
        var mHomeFeatureOxygenInfo: WeightModel? = null

        val list =
            MyBaseApp.getBoxStore().boxFor(WeightModel::class.java).query()
                .equal(
                    WeightModel_.key,
                    healthType.toString() + queryType,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                ).build().find()
        if (!list.isEmpty()) {
            mHomeFeatureOxygenInfo = list[0] as WeightModel
            if (beginTime != mHomeFeatureOxygenInfo.beginTime) {
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size} " +
                        " beginTime=${beginTime}  " +
                        "mHomeFeatureStepInfo.beginTime=${mHomeFeatureOxygenInfo.beginTime}")
                mHomeFeatureOxygenInfo = null
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return mHomeFeatureOxygenInfo
    }

    /**
     * 清空全部二级页数据
     */
    fun clearAllData() {
        // Empties the step, heart, oxygen, sleep, pressure, valid active and weight boxes, each in
        // its own call.
        clearStepData()
        clearHeartData()
        clearOxygenData()
        clearSleepData()
        clearPressData()
        clearValidData()
        clearWeightData()
    }

    /**
     * Loads every row of the box with an unfiltered query and removes them in one call on the
     * list; when the box is already empty, no removal call is made.
     */
    private fun clearValidData() {
        val box: Box<HomeFeatureValidActiveInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureValidActiveInfo::class.java)
        val list: List<HomeFeatureValidActiveInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    /**
     * Step rows are cleared the same way, regardless of key or begin time.
     */
    private fun clearStepData() {
        val box: Box<HomeFeatureStepInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureStepInfo::class.java)
        val list: List<HomeFeatureStepInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    private fun clearHeartData() {
        val box: Box<HomeFeatureHeartbeatInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureHeartbeatInfo::class.java)
        val list: List<HomeFeatureHeartbeatInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    private fun clearOxygenData() {
        val box: Box<HomeFeatureOxygenInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureOxygenInfo::class.java)
        val list: List<HomeFeatureOxygenInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    private fun clearSleepData() {
        val box: Box<HomeFeatureSleepInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeatureSleepInfo::class.java)
        val list: List<HomeFeatureSleepInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    private fun clearPressData() {
        val box: Box<HomeFeaturePressureInfo> =
            MyBaseApp.getBoxStore().boxFor(HomeFeaturePressureInfo::class.java)
        val list: List<HomeFeaturePressureInfo> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }

    /**
     * Weight rows are removed as well, so clearAllData also empties this WeightModel box.
     */
    private fun clearWeightData() {
        val box: Box<WeightModel> =
            MyBaseApp.getBoxStore().boxFor(WeightModel::class.java)
        val list: List<WeightModel> =
            box.query().build().find()
        if (!list.isEmpty()) {
            box.remove(list)
        }
    }
}
