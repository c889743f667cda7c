/*
 * Supplies static data and persisted settings for the AI coach screens. It builds the welcome
 * function list and the three-group accordion of running plans from localized strings, maps
 * running-plan identifiers to numeric plan ids and display strings through the RunningPlan enum,
 * and reads and writes preferences for the cached coach profile JSON, the feature-guide flag and
 * the data-permission choice. Each coach getter re-reads and re-parses the stored JSON on every
 * call rather than keeping it in memory.
 */
package com.evdevan.module.aicoach.utils

import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.bean.ui.AccordionChild
import com.evdevan.module.aicoach.bean.ui.AccordionNextChild
import com.evdevan.module.aicoach.bean.ui.AccordionSection
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.common.gson.GsonUtils
import leo.work.support.Base.Util.BaseUtil
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
object AiDataUtil {
    /**
     * Preference key under which saveCoachInfo stores the raw coach JSON that getCoachInfo,
     * getCoachAvatar and getCoachHalfBg read back.
     */
    private const val KEY_COACH_INFO = "key_coach_info"
    /**
     * Log tag used by putAgreeDataPermission; the coach-info methods log under a different tag.
     */
    private const val TAG = "AIChat/AiDataUtil"

    /**
     * Builds a new list with freshly looked-up strings on each call. Ids run 1 to 5; only the
     * first two entries are open, and the three closed ones share the same description string.
     */
    fun getFunctionList(): List<FunctionBean> {
        return listOf(
            FunctionBean(
                title = StringDao.getStringId(R.string.ai_coach_welcome_analysis),
                desc = StringDao.getStringId(R.string.ai_coach_welcome_analysis_desc),
                icon = R.drawable.icon_ai_sport_analysis,
                id = 1,
                isOpen = true
            ),
            FunctionBean(
                title = StringDao.getStringId(R.string.ai_coach_welcome_create),
                desc = StringDao.getStringId(R.string.ai_coach_welcome_create_desc),
                icon = R.drawable.icon_ai_sport_create,
                id = 2,
                isOpen = true
            ),
            FunctionBean(
                title = StringDao.getStringId(R.string.ai_coach_welcome_create_image),
                desc = StringDao.getStringId(R.string.sport_train_ai_coach_select_expect),
                icon = R.drawable.icon_ai_sport_image,
                id = 3,
                isOpen = false
            ),
            FunctionBean(
                title = StringDao.getStringId(R.string.ai_coach_welcome_record),
                desc = StringDao.getStringId(R.string.sport_train_ai_coach_select_expect),
                icon = R.drawable.icon_ai_sport_record,
                id = 4,
                isOpen = false
            ),
            FunctionBean(
                title = StringDao.getStringId(R.string.ai_coach_welcome_record_diet),
                desc = StringDao.getStringId(R.string.sport_train_ai_coach_select_expect),
                icon = R.drawable.icon_ai_diet_record,
                id = 5,
                isOpen = false
            )
        )
    }

    /**
     * 跑步 AI 教练：构建重选跑步计划用的分组列表（入门 / 进阶 / 突破）。
     */
    fun getCoachChangeTrainPlanRules(): List<AccordionSection> = listOf(
        AccordionSection(
            groupId = 1L,
            title = StringDao.getStringId(R.string.ai_collect_goal_beginner),
            desc = StringDao.getStringId(R.string.ai_collect_goal_beginner_desc),
            children = arrayListOf(
                AccordionChild(RunningPlan.BEGINNER_SEDENTARY.value, StringDao.getStringId(RunningPlan.BEGINNER_SEDENTARY.displayText)),
                AccordionChild(RunningPlan.BEGINNER_BASE_5K.value, StringDao.getStringId(RunningPlan.BEGINNER_BASE_5K.displayText)),
                AccordionChild(RunningPlan.BEGINNER_FITNESS_10K.value, StringDao.getStringId(RunningPlan.BEGINNER_FITNESS_10K.displayText)),
                AccordionChild(RunningPlan.BEGINNER_FIRST_5K.value, StringDao.getStringId(RunningPlan.BEGINNER_FIRST_5K.displayText)),
                AccordionChild(RunningPlan.BEGINNER_FIRST_10K.value, StringDao.getStringId(RunningPlan.BEGINNER_FIRST_10K.displayText)),
            )
        ),
        AccordionSection(
            groupId = 2L,
            title = StringDao.getStringId(R.string.ai_collect_goal_advanced),
            desc = StringDao.getStringId(R.string.ai_collect_goal_advanced_desc),
            children = arrayListOf(
                AccordionChild(RunningPlan.INTERMEDIATE_5K.value, StringDao.getStringId(RunningPlan.INTERMEDIATE_5K.displayText)),
                AccordionChild(
                    text = StringDao.getStringId(RunningPlan.INTERMEDIATE_10K_60.displayText),
                    next = arrayListOf(
                        AccordionNextChild(RunningPlan.INTERMEDIATE_10K_60.value, "60" + StringDao.getStringId(R.string.unit_fenzhong)),
                        AccordionNextChild(RunningPlan.INTERMEDIATE_10K_55.value, "55" + StringDao.getStringId(R.string.unit_fenzhong)),
                    )
                ),
                AccordionChild(RunningPlan.INTERMEDIATE_HALF_FINISH.value, StringDao.getStringId(RunningPlan.INTERMEDIATE_HALF_FINISH.displayText)),
                AccordionChild(RunningPlan.INTERMEDIATE_HALF_BASE.value, StringDao.getStringId(RunningPlan.INTERMEDIATE_HALF_BASE.displayText)),
                AccordionChild(RunningPlan.INTERMEDIATE_MARATHON.value, StringDao.getStringId(RunningPlan.INTERMEDIATE_MARATHON.displayText)),
            )
        ),
        AccordionSection(
            groupId = 3L,
            title = StringDao.getStringId(R.string.ai_collect_goal_break),
            desc = StringDao.getStringId(R.string.ai_collect_goal_break_desc),
            children = arrayListOf(
                AccordionChild(RunningPlan.COMPETITIVE_5K.value, StringDao.getStringId(RunningPlan.COMPETITIVE_5K.displayText)),
                AccordionChild(
                    text = StringDao.getStringId(RunningPlan.COMPETITIVE_10K_50.displayText),
                    next = arrayListOf(
                        AccordionNextChild(RunningPlan.COMPETITIVE_10K_50.value, "50" + StringDao.getStringId(R.string.unit_fenzhong)),
                        AccordionNextChild(RunningPlan.COMPETITIVE_10K_45.value, "45" + StringDao.getStringId(R.string.unit_fenzhong)),
                    )
                ),
                AccordionChild(
                    text = StringDao.getStringId(RunningPlan.COMPETITIVE_HALF_200.displayText),
                    next = arrayListOf(
                        AccordionNextChild(RunningPlan.COMPETITIVE_HALF_200.value, "2" + StringDao.getStringId(R.string.unit_xiaoshi2)),
                        AccordionNextChild(RunningPlan.COMPETITIVE_HALF_150.value, "1" + StringDao.getStringId(R.string.unit_xiaoshi2) + "50" + StringDao.getStringId(R.string.unit_fenzhong)),
                    )
                ),
                AccordionChild(RunningPlan.COMPETITIVE_HALF_140.value, StringDao.getStringId(RunningPlan.COMPETITIVE_HALF_140.displayText)),
                AccordionChild(
                    text = StringDao.getStringId(RunningPlan.COMPETITIVE_MARATHON_430.displayText),
                    next = arrayListOf(
                        AccordionNextChild(RunningPlan.COMPETITIVE_MARATHON_430.value, "4" + StringDao.getStringId(R.string.unit_xiaoshi2) + "30" + StringDao.getStringId(R.string.unit_fenzhong)),
                        AccordionNextChild(RunningPlan.COMPETITIVE_MARATHON_400.value, "4" + StringDao.getStringId(R.string.unit_xiaoshi2)),
                    )
                ),
                AccordionChild(RunningPlan.COMPETITIVE_MARATHON_330.value, StringDao.getStringId(RunningPlan.COMPETITIVE_MARATHON_330.displayText)),
            )
        ),
    )
    /**
     * 跑步计划类型枚举
     */
    enum class RunningPlan(
        val value: String,           // 计划标识（按忽略大小写匹配）
        val planId: Int,
        val displayText: Int         // 用于Accordion显示
    ) {
        // Beginner
        BEGINNER_SEDENTARY("BEGINNER_SEDENTARY", 23, R.string.ai_collect_goal_beginner_1),
        BEGINNER_BASE_5K("BEGINNER_BASE_5K", 24, R.string.ai_collect_goal_beginner_2),
        BEGINNER_FITNESS_10K("BEGINNER_FITNESS_10K", 25, R.string.ai_collect_goal_beginner_3),
        BEGINNER_FIRST_5K("BEGINNER_FIRST_5K", 6, R.string.ai_collect_goal_beginner_4),
        BEGINNER_FIRST_10K("BEGINNER_FIRST_10K", 9, R.string.ai_collect_goal_beginner_5),

        // Intermediate
        INTERMEDIATE_5K("INTERMEDIATE_5K", 7, R.string.ai_collect_goal_advanced_1),
        INTERMEDIATE_10K_60("INTERMEDIATE_10K_60", 10, R.string.ai_collect_goal_advanced_2),
        INTERMEDIATE_10K_55("INTERMEDIATE_10K_55", 11, R.string.ai_collect_goal_advanced_2),
        INTERMEDIATE_HALF_FINISH("INTERMEDIATE_HALF_FINISH", 17, R.string.ai_collect_goal_advanced_3),
        INTERMEDIATE_HALF_BASE("INTERMEDIATE_HALF_BASE", 18, R.string.ai_collect_goal_advanced_4),
        INTERMEDIATE_MARATHON("INTERMEDIATE_MARATHON", 19, R.string.ai_collect_goal_advanced_5),

        // Competitive
        COMPETITIVE_5K("COMPETITIVE_5K", 8, R.string.ai_collect_goal_break_1),
        COMPETITIVE_10K_50("COMPETITIVE_10K_50", 12, R.string.ai_collect_goal_break_2),
        COMPETITIVE_10K_45("COMPETITIVE_10K_45", 13, R.string.ai_collect_goal_break_2),
        COMPETITIVE_HALF_200("COMPETITIVE_HALF_200", 14, R.string.ai_collect_goal_break_3),
        COMPETITIVE_HALF_150("COMPETITIVE_HALF_150", 15, R.string.ai_collect_goal_break_3),
        COMPETITIVE_HALF_140("COMPETITIVE_HALF_140", 16, R.string.ai_collect_goal_break_4),
        COMPETITIVE_MARATHON_430("COMPETITIVE_MARATHON_430", 20, R.string.ai_collect_goal_break_5),
        COMPETITIVE_MARATHON_400("COMPETITIVE_MARATHON_400", 21, R.string.ai_collect_goal_break_5),
        COMPETITIVE_MARATHON_330("COMPETITIVE_MARATHON_330", 22, R.string.ai_collect_goal_break_6);


        // All three lookups scan entries in declaration order and compare value ignoring case, so
        // "intermediate_10k_55" finds INTERMEDIATE_10K_55 and getPlanIdByValue returns 11, while
        // an unknown or null value yields null. The value strings are also the ids placed on the
        // accordion children built by getCoachChangeTrainPlanRules.
        companion object {
            fun getPlanIdByValue(value: String?): Int? {
                return entries.find { it.value.equals(value, ignoreCase = true) }?.planId
            }

            /**
             * 根据值字符串查找枚举
             */
            fun fromValue(value: String): RunningPlan? {
                // Unlike the other two lookups this takes a non-null String, so callers must
                // handle null before calling.
                return entries.find { it.value.equals(value, ignoreCase = true) }
            }

            /**
             * 获取显示文本
             */
            fun getDisplayText(value: String?): Int? {
                // Paired entries such as INTERMEDIATE_10K_60 and INTERMEDIATE_10K_55 share one
                // displayText, so both values return the same resource; the time variants are told
                // apart only by the next-level labels built in getCoachChangeTrainPlanRules, for
                // example "60" plus the minute unit.
                return entries.find { it.value.equals(value, ignoreCase = true) }?.displayText
            }
        }
    }


    /**
     * Returns the stored JSON unparsed and typed as nullable; the full payload is written to the
     * error log on every read.
     */
    fun getCoachInfo(): String? {
        val coachInfo = PreferencesUtils.getString(KEY_COACH_INFO)
        XunLogUtil.e("ConversationIdStorage", "getCoachInfo:  $coachInfo")
        return coachInfo
    }
    /**
     * Parses the stored JSON as AiCoachListResponse and returns its icon. A null or blank entry, a
     * parse exception, a null parse result or a null icon all end in the elvis fallback, so
     * callers always get a String, possibly empty.
     */
    fun getCoachAvatar(): String {
        val coachInfo = PreferencesUtils.getString(KEY_COACH_INFO)
        return try {
            if (!coachInfo.isNullOrBlank()) {
                GsonUtils.fromJson(coachInfo, AiCoachListResponse::class.java)?.icon
            } else {
                null
            }
        } catch (e: Exception) {
            // The exception is only printed; the method still falls through to the empty-string
            // result.
            e.printStackTrace()
            null
        } ?: ""
    }
    /**
     * Same parse-and-fallback path as getCoachAvatar but reads halfImage; the two share no parsed
     * result, so each call deserializes the JSON again.
     */
    fun getCoachHalfBg(): String {
        val coachInfo = PreferencesUtils.getString(KEY_COACH_INFO)
        return try {
            if (!coachInfo.isNullOrBlank()) {
                GsonUtils.fromJson(coachInfo, AiCoachListResponse::class.java)?.halfImage
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: ""
    }

    /**
     * Logging happens before the empty check, so empty calls are still logged. An empty string is
     * ignored and the previous coach JSON stays in place; a whitespace-only string is still
     * stored, and the getters then treat it as blank and return an empty string.
     */
    fun saveCoachInfo(info: String) {
        XunLogUtil.e("ConversationIdStorage", "saveCoachInfo:  $info")
        if (info.isEmpty()) return
        PreferencesUtils.putString(KEY_COACH_INFO, info)
    }

    /**
     * Reads the feature-guide flag with the context from BaseUtil; putShowAiFeatureGuide writes
     * and clearShowAiFeatureGuide removes the same key, the latter through an overload without a
     * context.
     */
    fun isShowAiFeatureGuide(): Boolean {
        return PreferencesUtils.getBoolean(
            BaseUtil.getContext(),
            "sp_key_ai_feature_guide_cache"
        )
    }

    fun putShowAiFeatureGuide(save: Boolean) {
        PreferencesUtils.putBoolean(
            BaseUtil.getContext(),
            "sp_key_ai_feature_guide_cache",
            save
        )
    }

    /**
     * Removing the key rather than writing false returns the flag to whatever default getBoolean
     * applies for a missing key.
     */
    fun clearShowAiFeatureGuide() {
        PreferencesUtils.remove("sp_key_ai_feature_guide_cache")
    }

    /**
     * The choice is stored as an int with -1 as the read default: 1 means agreed, 0 declined, and
     * -1 that nothing was stored. Only 1 returns true, so declined and never-asked look the same
     * here.
     */
    fun isAgreeDataPermission(): Boolean {
        return PreferencesUtils.getInt(BaseUtil.getContext(), "ai_data_permission", -1) == 1
    }

    /**
     * Writes 1 or 0, so after any call the key no longer holds the -1 default; the choice is then
     * logged under TAG.
     */
    fun putAgreeDataPermission(agreed: Boolean) {
        PreferencesUtils.putInt(
            BaseUtil.getContext(),
            "ai_data_permission",
            if (agreed) 1 else 0
        )
        XunLogUtil.e(TAG, "putAgreeDataPermission, agreed=$agreed")
    }
}
