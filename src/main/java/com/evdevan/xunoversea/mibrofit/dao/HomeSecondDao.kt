/*
 * Caches one health-data record per composite string key in ObjectBox, so the second-level home
 * screen can reuse earlier results. Writes go through addHomeSecondModel, which picks a per-type
 * save-or-update helper from the model's runtime class. Reads go through getHomeSecondModel, which
 * picks a per-type lookup from the numeric healthType. Every helper queries its entity box on the
 * key field, equal to healthType followed by queryType (plus sleepType for sleep), and closes the
 * query right after find. A cached record counts as a hit only when both the key and its stored
 * begin time agree with what the caller asks for.
 */
package com.evdevan.xunoversea.mibrofit.dao

import com.evdevan.xunoversea.mibrofit.app.MyApp
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo_
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo_
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel_
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil
import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel
import io.objectbox.query.QueryBuilder

/**
 * Description：This is Object Box
 */
object HomeSecondDao {

    /**
     * 单条记录Model
     */
    fun addHomeSecondModel(healthType: Int, queryType: String, dataModel: HomeSecondShowModel, sleepType: String = "") {
        // Dispatch goes by the model's runtime class, not by healthType, so a healthType that
        // disagrees with the model still writes to that model's box, under a key built from the
        // mismatched number. A HomeSecondShowModel of any type not listed here falls through every
        // branch, and nothing is stored.
        if (dataModel is HomeFeatureStepInfo) {
            addHomeSecondStepModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureHeartbeatInfo) {
            addHomeSecondHeartModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureOxygenInfo) {
            addHomeSecondOxyGenModel(dataModel, healthType, queryType)
        } else if (dataModel is HomeFeatureSleepInfo) {
            // Only the sleep branch forwards sleepType. With the default empty string, the sleep
            // key reduces to healthType plus queryType, the same shape the other types use.
            addHomeSecondSleepModel(dataModel, healthType, queryType, sleepType)
        } else if (dataModel is HomeFeaturePressureInfo) {
            addHomeSecondPressModel(dataModel,healthType,queryType)
        } else if (dataModel is HomeFeatureValidActiveInfo) {
            addHomeSecondValidModel(dataModel,healthType,queryType)
        } else if (dataModel is WeightModel) {
            addHomeSecondWeightModel(dataModel,healthType,queryType)
        }else if(dataModel is HomeFeatureTrieInfo){
            addHomeSecondFatigueModel(dataModel,healthType,queryType)
        }
    }

    /**
     * 单条记录Model
     */
    fun getHomeSecondModel(
        healthType: Int,
        queryType: String,
        sleepType: String = "",
        beginTime: String,
    ): HomeSecondShowModel? {
        // Reads dispatch on healthType: 1 heartbeat, 2 oxygen, 3 sleep, 5 valid active, 6 weight,
        // 7 step, 8 pressure, 10 fatigue. To read back what addHomeSecondModel wrote, pass the
        // same healthType, queryType and, for sleep, the same sleepType that formed the key at
        // write time.
        return when (healthType) {
            1 -> getHomeSecodnHeartModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            2 -> getHomeSecodnOxygenModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            3 -> getHomeSecodnSleepModel(
                healthType,
                queryType,
                sleepType,
                beginTime
            ) as HomeSecondShowModel?
            5 -> getHomeSecodnValidModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            6 -> getHomeSecodnWeightModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            7 -> getHomeSecondStepModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            8 -> getHomeSecodnPressModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            10 -> getHomeSecodnFatigueModel(
                healthType,
                queryType,
                beginTime
            ) as HomeSecondShowModel?
            else -> {
                // Any other healthType, for example 4 or 9, has no box to look in and returns
                // null, which the caller cannot tell apart from a cache miss.
                null
            }
        }
    }

    /**
     * 步数
     */
    private fun addHomeSecondStepModel(
        mHomeFeatureStepInfo: HomeFeatureStepInfo,
        healthType: Int,
        queryType: String
    ) {
        // The lookup key is the plain concatenation of healthType and queryType, matched with
        // case-sensitive equality. For example, healthType 7 with queryType "W" gives "7W", and
        // "7w" would not match.
        val stepQueryInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureStepInfo::class.java).query().equal(
                HomeFeatureStepInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        // find runs first, and the also block then closes the query, so the built query is
        // released on every path. The helpers below repeat this step.
        val list = stepQueryInfo.find().also { stepQueryInfo.close() }
        if(list.isEmpty()){
            // No record exists yet for this key, so the model is inserted as given. The model's
            // own key field is not set here, so the caller must already have filled it with the
            // same composite string, or later lookups will not find the row.
            SQLiteUtil.save(mHomeFeatureStepInfo)
        }else{
            // Copying the stored id onto the incoming model makes edit overwrite the existing row
            // instead of adding a second one, keeping one record per key. If several rows already
            // share the key, only the first returned is replaced and the others stay.
            mHomeFeatureStepInfo.id = list[0].id
            SQLiteUtil.edit(mHomeFeatureStepInfo)
        }
    }

    /**
     * 步数
     */
    private fun getHomeSecondStepModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureStepInfo? {
        // This lookup is reached from getHomeSecondModel only with healthType 7. Step data written
        // under any other healthType forms a different key and is never found here.
        val stepQueryInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureStepInfo::class.java).query().equal(
                HomeFeatureStepInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = stepQueryInfo.find().also { stepQueryInfo.close() }
        if(list.isNotEmpty()){
            // The record is returned only when its beginTime string equals the requested one
            // exactly. A record from another period counts as stale and yields null, but it stays
            // in the box until the next write under the same key replaces it.
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }
        // Unlike the other lookups, an empty result here returns null without writing a log line.
        return null
    }

    /**
     * 心率
     */
    private fun addHomeSecondHeartModel(
        mModel: HomeFeatureHeartbeatInfo, healthType: Int, queryType: String
    ) {
        // Heartbeat save-or-update follows the same pattern as the step helper, working on the
        // HomeFeatureHeartbeatInfo box and its key property.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureHeartbeatInfo::class.java).query().equal(
                HomeFeatureHeartbeatInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }
    /**
     * 心率
     */
    private fun getHomeSecodnHeartModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureHeartbeatInfo? {
        // This lookup is reached only with healthType 1, so its key always starts with "1"
        // followed by queryType.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureHeartbeatInfo::class.java).query().equal(
                HomeFeatureHeartbeatInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            // A hit again needs the stored beginTime to equal the requested one exactly; otherwise
            // the record is treated as out of date.
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            // Both a stale begin time and an empty result are logged before returning null, with
            // different messages, so the two kinds of miss can be told apart in the log.
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 血氧
     */
    private fun addHomeSecondOxyGenModel(
        mModel: HomeFeatureOxygenInfo,
        healthType: Int,
        queryType: String
    ) {
        // Oxygen save-or-update uses the HomeFeatureOxygenInfo box with the same healthType plus
        // queryType key.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureOxygenInfo::class.java).query().equal(
                HomeFeatureOxygenInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    private fun getHomeSecodnOxygenModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureOxygenInfo? {
        // This lookup is reached only with healthType 2. Its hit and miss rules match the
        // heartbeat lookup, including separate logging for stale and empty results.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureOxygenInfo::class.java).query().equal(
                HomeFeatureOxygenInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 睡眠
     */
    private fun addHomeSecondSleepModel(
        mModel: HomeFeatureSleepInfo,
        healthType: Int,
        queryType: String,
        sleepType: String
    ) {
        // The sleep key appends sleepType, so records under the same healthType and queryType but
        // different sleepType values are kept apart. For example, "3" + "W" + "A" gives "3WA",
        // while an empty sleepType gives "3W".
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureSleepInfo::class.java).query().equal(
                HomeFeatureSleepInfo_.key,
                "$healthType$queryType$sleepType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    /**
     * This lookup is reached only with healthType 3, and it must get the same sleepType used at
     * write time or the composite key will differ.
     */
    private fun getHomeSecodnSleepModel(
        healthType: Int,
        queryType: String,
        sleepType: String,
        beginTime: String
    ): HomeFeatureSleepInfo? {
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureSleepInfo::class.java).query().equal(
                HomeFeatureSleepInfo_.key,
                "$healthType$queryType$sleepType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            // Sleep compares the request against beginTimeStr rather than beginTime, so that field
            // must hold the matching string for a hit.
            if (beginTime == list[0].beginTimeStr) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 压力
     */
    private fun addHomeSecondPressModel(mModel: HomeFeaturePressureInfo,
                                        healthType: Int,
                                        queryType: String) {
        // Pressure save-or-update uses the HomeFeaturePressureInfo box with the usual healthType
        // plus queryType key.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeaturePressureInfo::class.java).query().equal(
                HomeFeaturePressureInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    private fun getHomeSecodnPressModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeaturePressureInfo? {
        // This lookup is reached only with healthType 8. It returns the first match only when its
        // beginTime equals the request.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeaturePressureInfo::class.java).query().equal(
                HomeFeaturePressureInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 有效时运动时长
     */
    private fun addHomeSecondValidModel(mModel: HomeFeatureValidActiveInfo,
                                        healthType: Int,
                                        queryType: String) {
        // Valid-active save-or-update uses the HomeFeatureValidActiveInfo box, keyed like the
        // others without a suffix.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureValidActiveInfo::class.java).query().equal(
                HomeFeatureValidActiveInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    private fun getHomeSecodnValidModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureValidActiveInfo? {
        // This lookup is reached only with healthType 5. A missing or stale record is logged, then
        // null is returned.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureValidActiveInfo::class.java).query().equal(
                HomeFeatureValidActiveInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 体重
     */
    private fun addHomeSecondWeightModel(mModel: WeightModel,
                                        healthType: Int,
                                        queryType: String) {
        // Weight records are WeightModel instances from the login model package, but they are
        // stored and matched by their key property exactly like the feature records.
        val removeInfo =
            MyApp.getBoxStore().boxFor(WeightModel::class.java).query().equal(
                WeightModel_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    private fun getHomeSecodnWeightModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): WeightModel? {
        // This lookup is reached only with healthType 6. A weight record written under another
        // healthType is not found here.
        val removeInfo =
            MyApp.getBoxStore().boxFor(WeightModel::class.java).query().equal(
                WeightModel_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            // WeightModel's beginTime must equal the request string exactly; any difference,
            // including formatting, counts as a miss.
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        return null
    }

    /**
     * 疲劳
     */
    private fun addHomeSecondFatigueModel(mModel: HomeFeatureTrieInfo,
                                         healthType: Int,
                                         queryType: String) {
        // Fatigue records are HomeFeatureTrieInfo instances in their own box, upserted by the same
        // first-match id reuse.
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureTrieInfo::class.java).query().equal(
                HomeFeatureTrieInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isEmpty()){
            SQLiteUtil.save(mModel)
        }else{
            mModel.id = list[0].id
            SQLiteUtil.edit(mModel)
        }
    }

    private fun getHomeSecodnFatigueModel(
        healthType: Int,
        queryType: String,
        beginTime: String
    ): HomeFeatureTrieInfo? {
        // This lookup is reached only with healthType 10, so its key begins with "10". Because the
        // key is a plain concatenation, "10" + "W" and "1" + "0W" both give "10W".
        val removeInfo =
            MyApp.getBoxStore().boxFor(HomeFeatureTrieInfo::class.java).query().equal(
                HomeFeatureTrieInfo_.key,
                "$healthType$queryType",
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
        val list = removeInfo.find().also { removeInfo.close() }
        if(list.isNotEmpty()){
            // As in every lookup here, only the first record returned is checked. If it fails the
            // beginTime test, null is returned even when a later row would match.
            if (beginTime == list[0].beginTime) {
                return list[0]
            }else{
                XunLogUtil.e("Object Box:无有效缓存数据，list.size=${list.size}  beginTime=${beginTime}" +
                        "  mHomeFeatureStepInfo.beginTime=${list[0].beginTime}")
            }
        }else{
            XunLogUtil.e("Object Box:没有缓存数据")
        }
        // Every miss path ends here with null, leaving the stored record untouched for the next
        // upsert under the same key.
        return null
    }
}
