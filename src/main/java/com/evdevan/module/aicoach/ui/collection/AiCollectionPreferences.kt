/*
 * Persists a multi-step data-collection draft as SharedPreferences strings, keyed by step and
 * optionally by a chat message id. It also converts between these drafts, AI message metadata,
 * running-profile responses and plan requests. encode writes each step value as a short delimited
 * string, and decode reads it back into a Bundle that isBundleValidForStep checks; the loaders,
 * the resume index and plan building all go through that pair. AI prefill values use a separate
 * "ai_prefill_" key family, each with a companion timestamp key. All keys share one prefix, so a
 * single prefix removal clears everything.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import androidx.core.os.bundleOf
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiRunningProfileResponse
import com.evdevan.module.aicoach.bean.net.PlanRequest
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * 采集流程 SharedPreferences：步骤草稿持久化。
 */
object AiCollectionPreferences {

    /**
     * Every draft and prefill key starts with this prefix, which
     * clearAllStepDataRegardlessOfMessageId and isDraftStorageKey rely on.
     */
    const val DRAFT_PREFS_KEY_PREFIX = "ai_data_collection_"

    /**
     * isBundleValidForStep, encode and decode match KEY_B to KEY_E by their literal string values,
     * so changing a value here means changing those branches too.
     */
    const val KEY_A = "ai_host_a"
    const val KEY_B = "ai_host_b"
    const val KEY_C = "ai_host_c"
    const val KEY_D = "ai_host_d"
    const val KEY_E = "ai_host_e"

    /**
     * loadSavedDataAsPlanRequest and savePlanRequestToPreferences require every key in this list.
     * It is also the default key set for hasAnyPersistedDraft.
     */
    val STEP_KEYS_IN_ORDER: List<String> = listOf(KEY_A, KEY_B, KEY_C, KEY_D, KEY_E)

    /** 进度页关注的步骤 key */
    val STEP_KEYS_FOR_PLAN_PROGRESS: List<String> = listOf(KEY_A, KEY_B, KEY_C, KEY_D)

    /** 挑选 recent_pbs 条目时的优先顺序 */
    private val recentPbKeyOrder = listOf("3k", "5k", "10k", "half_marathon", "marathon")

    /**
     * messageId 非空时写入按 messageId 隔离的 key，否则写入全局 base key。
     */
    fun storageKey(stepKey: String, messageId: String? = null): String {
        // A blank or whitespace-only id counts as no id and falls back to the global key. For
        // example, storageKey(KEY_B, "msg 1/a") gives "ai_data_collection_msg_1_a_ai_host_b",
        // while storageKey(KEY_B, "  ") gives "ai_data_collection_ai_host_b".
        val id = messageId?.trim()?.ifEmpty { null }
        return if (id != null) {
            val safe = sanitizeMessageIdForKey(id)
            if (safe.isEmpty()) "$DRAFT_PREFS_KEY_PREFIX$stepKey"
            else "$DRAFT_PREFS_KEY_PREFIX${safe}_$stepKey"
        } else {
            "$DRAFT_PREFS_KEY_PREFIX$stepKey"
        }
    }

    private fun sanitizeMessageIdForKey(raw: String): String {
        val t = raw.trim()
        // Each character outside letters, digits, underscore and hyphen becomes one underscore,
        // and the result is capped at 96 characters. Ids that differ only in such characters, or
        // only after the 96th character, therefore map to the same key.
        return t.replace(Regex("[^A-Za-z0-9_-]"), "_").take(96)
    }

    /** AI 预填缓存 key，与步骤草稿 key 分开 */
    private fun aiPrefillKey(name: String, messageId: String? = null): String {
        // Uses the same id normalisation as storageKey. For example, name "goal" with id "m1"
        // gives "ai_data_collection_ai_prefill_m1_goal".
        val id = messageId?.trim()?.ifEmpty { null }
        return if (id != null) {
            val safe = sanitizeMessageIdForKey(id)
            if (safe.isEmpty()) "${DRAFT_PREFS_KEY_PREFIX}ai_prefill_$name"
            else "${DRAFT_PREFS_KEY_PREFIX}ai_prefill_${safe}_$name"
        } else {
            "${DRAFT_PREFS_KEY_PREFIX}ai_prefill_$name"
        }
    }

    fun persistStep(stepKey: String, data: Any, messageId: String? = null) {
        // encode returns null when data does not have the type expected for stepKey, or when the
        // key is unknown. In that case nothing is written and any earlier draft stays.
        val encoded = encode(stepKey, data) ?: return
        PreferencesUtils.putString(storageKey(stepKey, messageId), encoded)
    }

    fun loadStepBundle(stepKey: String, messageId: String? = null): Bundle? {
        val raw = PreferencesUtils.getString(storageKey(stepKey, messageId))
        // A missing or blank string yields null. decode also yields null for malformed or
        // out-of-range values, so callers see a single "no draft" result for all these cases.
        if (raw.isNullOrBlank()) return null
        return decode(stepKey, raw)
    }

    /** 将 AI 消息 metadata 中的一组字段按 messageId 写入采集用 Prefs，供预填读取。 */
    fun persistAiPrefillFromPlanMetadata(
        metadata: AiChatMessageMetadata?,
        messageId: String?,
    ) {
        if (metadata == null || messageId == null) return
        // Prefill is stored only for a non-blank message id, because every prefill loader also
        // requires one.
        val mid = messageId.trim().ifEmpty { null } ?: return
        // Each field is stored only when non-blank, together with a ts_ companion holding the
        // current millis. An absent field leaves any earlier stored value in place.
        metadata.goal?.trim()?.ifEmpty { null }?.let {
            PreferencesUtils.putString(aiPrefillKey("goal", mid), it)
            PreferencesUtils.putString(aiPrefillKey("ts_goal", mid), System.currentTimeMillis().toString())
        }
        metadata.distanceLevel?.trim()?.ifEmpty { null }?.let {
            PreferencesUtils.putString(aiPrefillKey("distance_level", mid), it)
            PreferencesUtils.putString(aiPrefillKey("ts_distance_level", mid), System.currentTimeMillis().toString())
        }
        metadata.preferredDays?.let { el ->
            if (el.isJsonArray) {
                // The JSON array is flattened to comma-joined names. String elements are trimmed;
                // other elements use their JSON text with surrounding quotes removed, so
                // ["monday", 3] becomes "monday,3". loadAiPrefillPreferredDays later drops names
                // it cannot map.
                val names = el.asJsonArray.mapNotNull { jsonEl ->
                    when {
                        jsonEl.isJsonPrimitive && jsonEl.asJsonPrimitive.isString ->
                            jsonEl.asString.trim().ifEmpty { null }
                        else -> jsonEl.toString().trim().removeSurrounding("\"").ifEmpty { null }
                    }
                }
                // An empty array, or one whose elements are all blank, writes nothing.
                if (names.isNotEmpty()) {
                    PreferencesUtils.putString(aiPrefillKey("preferred_days", mid), names.joinToString(","))
                    PreferencesUtils.putString(aiPrefillKey("ts_preferred_days", mid), System.currentTimeMillis().toString())
                }
            }
        }
        metadata.recentPbs?.let { el ->
            if (el.isJsonObject && el.asJsonObject.size() > 0) {
                // Each entry is stored as key:value using the value's JSON text, so {"5k":1500}
                // becomes "5k:1500". A quoted string value keeps its quotes, which
                // parseRecentPbsPrefillString cannot read as a number, so that entry is dropped on
                // load.
                val serialized = el.asJsonObject.entrySet()
                    .joinToString(",") { "${it.key}:${it.value}" }
                PreferencesUtils.putString(aiPrefillKey("recent_pbs", mid), serialized)
                PreferencesUtils.putString(aiPrefillKey("ts_recent_pbs", mid), System.currentTimeMillis().toString())
            }
        }
    }

    fun loadAiPrefillStep1Selection(messageId: String?): AiCollectionStep1.Step1Selection? {
        val mid = messageId?.trim()?.ifEmpty { null } ?: return null
        val goalRaw = PreferencesUtils.getString(aiPrefillKey("goal", mid))?.trim().orEmpty()
        if (goalRaw.isEmpty()) return null
        // Matches the stored goal case-insensitively against rule ids. The result is null when
        // there is no id, no stored goal, or no matching rule.
        return resolveStep1FromGoal(goalRaw)
    }

    fun loadAiPrefillMileage(messageId: String?): Int? {
        val mid = messageId?.trim()?.ifEmpty { null } ?: return null
        val level = PreferencesUtils.getString(aiPrefillKey("distance_level", mid))
        // Yields 1..6 only for a stored level of "l1" to "l6" in any letter case; otherwise,
        // including when nothing is stored, it yields null.
        return parseDistanceLevelToMileage(level)
    }

    fun loadAiPrefillPreferredDays(messageId: String?): Step4WeekdaySelection? {
        val mid = messageId?.trim()?.ifEmpty { null } ?: return null
        val raw = PreferencesUtils.getString(aiPrefillKey("preferred_days", mid))?.trim().orEmpty()
        if (raw.isEmpty()) return null
        // Unknown names are dropped and duplicates collapse in the set. For example,
        // "monday,funday,Friday" gives {MONDAY, FRIDAY}; null is returned only when no name maps.
        val days = raw.split(',').mapNotNull { apiWeekdayToCalendarDay(it) }.toSet()
        if (days.isEmpty()) return null
        return Step4WeekdaySelection(days)
    }

    /** 接口 recent_pbs 映射为步骤三选择 */
    fun loadAiPrefillStep3Selection(messageId: String?): Step3Selection? {
        val mid = messageId?.trim()?.ifEmpty { null } ?: return null
        val raw = PreferencesUtils.getString(aiPrefillKey("recent_pbs", mid))?.trim().orEmpty()
        if (raw.isEmpty()) return null
        val pbs = parseRecentPbsPrefillString(raw) ?: return null
        // Chooses one entry by priority, then splits its seconds into hours, minutes and seconds.
        // For example, "10k:3725,5k:1500" picks 5k, giving kmIndex 2 and 0h 25m 0s. Choosing 3725
        // instead would give 1h 2m 5s.
        val (key, totalSec) = pickRecentPbEntry(pbs) ?: return null
        val km = recentPbKeyToKmIndex(key) ?: return null
        if (totalSec < 0) return null
        return Step3Selection(km, totalSec / 3600, (totalSec % 3600) / 60, totalSec % 60)
    }

    /**
     * 解析步骤三预填字符串：逗号分隔的 `key:总秒数`。
     */
    private fun parseRecentPbsPrefillString(raw: String): Map<String, Int>? {
        val out = mutableMapOf<String, Int>()
        for (part in raw.split(',')) {
            val p = part.trim()
            if (p.isEmpty()) continue
            val colon = p.indexOf(':')
            // Skips parts with no colon, a colon as the first character, or nothing after the
            // colon.
            if (colon <= 0 || colon >= p.length - 1) continue
            val k = p.substring(0, colon).trim()
            val vStr = p.substring(colon + 1).trim()
            // The value is read as a double and truncated toward zero, so "1500.7" becomes 1500
            // and "-3.9" becomes -3, which callers then reject as negative. Out-of-range doubles
            // saturate to the Int bounds, and non-numeric values skip the part.
            val vInt = vStr.toDoubleOrNull()?.toInt() ?: vStr.toIntOrNull() ?: continue
            if (k.isEmpty()) continue
            // A repeated key overwrites the earlier entry, and an empty result becomes null.
            out[k] = vInt
        }
        return out.ifEmpty { null }
    }

    fun loadAllDrafts(
        keys: List<String>,
        messageId: String? = null,
    ): Map<String, Bundle> = buildMap {
        for (k in keys) {
            // Only steps whose draft decodes are included; validity is not checked here.
            val b = loadStepBundle(k, messageId) ?: continue
            put(k, b)
        }
    }

    /**
     * @param messageId 非 null 时只删除该条 [AiChatMessage] 对应的草稿 key；
     * 同时清除该条消息的 AI 预填缓存。
     * 为 null 时仅删除全局 base key。
     */
    fun clearAll(
        keys: List<String>,
        messageId: String? = null,
    ) {
        for (k in keys) {
            // Removes the keys computed for this id, which are the global keys when the id is null
            // or blank.
            PreferencesUtils.remove(storageKey(k, messageId))
        }
        // Prefill keys are cleared only for a non-blank id, since prefill is only ever stored
        // under one.
        messageId?.trim()?.ifEmpty { null }?.let { mid ->
            for (name in listOf(
                "goal", "ts_goal", "distance_level", "ts_distance_level",
                "preferred_days", "ts_preferred_days",
                "recent_pbs", "ts_recent_pbs",
            )) {
                PreferencesUtils.remove(aiPrefillKey(name, mid))
            }
        }
    }

    /**
     * 按 key 前缀批量删除所有采集相关 key，
     * 覆盖全局 key、按 messageId 写入的变体 key 以及 AI 预填缓存。
     */
    fun clearAllStepDataRegardlessOfMessageId() {
        // Because of the shared prefix, this also removes every message's drafts and all prefill
        // and timestamp keys.
        PreferencesUtils.removeAllByPrefix(DRAFT_PREFS_KEY_PREFIX)
    }

    fun hasAnyPersistedDraft(
        keys: List<String> = STEP_KEYS_IN_ORDER,
        messageId: String? = null,
    ): Boolean = loadAllDrafts(keys, messageId).isNotEmpty()

    /**
     * 将已持久化的步骤草稿拼成 [AiRunningProfileResponse]。
     */
    fun runningProfileFromDraftBundles(messageId: String? = null): AiRunningProfileResponse {
        // Each field stays null unless its draft both decodes and passes isBundleValidForStep; the
        // goal becomes the lowercase rule id.
        val s1 = loadStepBundle(KEY_A, messageId)?.takeIf { isBundleValidForStep(KEY_A, it) }
            ?.let { b -> b.toStep1SelectionOrNull()?.let { resolveGoalApiString(it) } }
        // Mileage level n becomes "l$n", for example 3 becomes "l3", which is the inverse of
        // parseDistanceLevelToMileage.
        val m = loadStepBundle(KEY_B, messageId)?.takeIf { isBundleValidForStep(KEY_B, it) }
            ?.getInt("mileage", 0)?.takeIf { it in 1..6 }?.let { "l$it" }
        val rp = loadStepBundle(KEY_C, messageId)?.takeIf { isBundleValidForStep(KEY_C, it) }
            ?.toStep3SelectionOrNull()
            ?.let { sel ->
                val key = kmIndexToRecentPbKey(sel.kmIndex)
                // A draft of 1|0|25|0 gives 0*3600 + 25*60 + 0 = 1500, producing {"3k":1500}.
                val total = sel.hour * 3600 + sel.minute * 60 + sel.second
                if (key != null) mapOf(key to total) else null
            }
        // Calendar constants become lowercase names, deduplicated and sorted Monday first.
        val pd = loadStepBundle(KEY_D, messageId)?.takeIf { isBundleValidForStep(KEY_D, it) }
            ?.toStep4WeekdaySelectionOrNull()
            ?.calendarDays
            ?.map { calendarDayToApiWeekday(it) }
            ?.distinct()
            ?.sortedBy { weekdaySortKey(it) }
        return AiRunningProfileResponse(s1, m, rp, pd, null)
    }

    /**
     * 将 [AiRunningProfileResponse] 写入步骤草稿（不含开始日期步骤）。
     */
    fun persistRunningProfileAsDraftSteps(profile: AiRunningProfileResponse?, messageId: String? = null) {
        if (profile == null) return
        // Each field is written independently. A field that is missing or fails to map is skipped
        // and its existing draft is left alone, so the result can mix new and old steps. The
        // start-date step is never written here.
        profile.goal?.trim()?.ifEmpty { null }?.let { goalRaw ->
            resolveStep1FromGoal(goalRaw)?.let { persistStep(KEY_A, it, messageId) }
        }
        parseDistanceLevelToMileage(profile.distanceLevel)?.let { persistStep(KEY_B, it, messageId) }
        profile.recentPbs?.takeIf { it.isNotEmpty() }?.let { rawPbs ->
            val pbs = rawPbs.mapValues { it.value.toInt() }
            // The priority entry wins, for example 10k over marathon; otherwise the sole entry is
            // used; otherwise nothing is written for this step.
            val (recentKey, totalSec) = pickRecentPbEntry(pbs) ?: return@let
            val km = recentPbKeyToKmIndex(recentKey) ?: return@let
            if (totalSec >= 0) {
                persistStep(
                    KEY_C,
                    Step3Selection(km, totalSec / 3600, (totalSec % 3600) / 60, totalSec % 60),
                    messageId,
                )
            }
        }
        profile.preferredDays?.takeIf { it.isNotEmpty() }?.let { days ->
            val cal = days.mapNotNull { apiWeekdayToCalendarDay(it) }.toSet()
            // The days are written only when every name maps and none repeat. For example,
            // ["monday","Monday"] collapses to one day and is rejected, as is any list containing
            // an unknown name.
            if (cal.isNotEmpty() && cal.size == days.size) {
                persistStep(KEY_D, Step4WeekdaySelection(cal), messageId)
            }
        }
    }

    /** 尚无任何草稿时，将接口 profile 写入全局草稿 key（无 messageId） */
    fun persistRunningProfileFromApiWhenNoDrafts(profile: AiRunningProfileResponse?) {
        // Only global drafts for all five steps are considered; message-scoped drafts do not block
        // this write.
        if (hasAnyPersistedDraft()) return
        persistRunningProfileAsDraftSteps(profile)
    }

    /** 是否为采集前缀下的 key（含 AI 预填辅助键） */
    fun isDraftStorageKey(prefKey: String?): Boolean {
        if (prefKey == null) return false
        // Also matches prefill, timestamp and message-scoped keys.
        return prefKey.startsWith(DRAFT_PREFS_KEY_PREFIX)
    }

    /**
     * 仅匹配 [STEP_KEYS_FOR_PLAN_PROGRESS] 对应的全局（无 messageId）草稿 key。
     */
    fun isDraftStorageKeyForPlanProgress(prefKey: String?): Boolean {
        if (!isDraftStorageKey(prefKey)) return false
        // Requires an exact match with one of the four global keys, so message-scoped keys and the
        // start-date step are excluded.
        return STEP_KEYS_FOR_PLAN_PROGRESS.any { storageKey(it, null) == prefKey }
    }

    /**
     * 有 [messageId] 时匹配该条消息下 [STEP_KEYS_FOR_PLAN_PROGRESS] 的草稿 key；
     * 无 [messageId] 时匹配全局 key。
     */
    fun isDraftKeyForMessagePlanProgress(prefKey: String?, messageId: String?): Boolean {
        if (prefKey.isNullOrBlank()) return false
        val mid = messageId?.trim()?.ifEmpty { null }
        // A blank id is treated as no id.
        if (mid == null) return isDraftStorageKeyForPlanProgress(prefKey)
        return STEP_KEYS_FOR_PLAN_PROGRESS.any { prefKey == storageKey(it, mid) }
    }

    /** 由已持久化步骤草稿组装 [PlanRequest]；任一步缺失或非法则返回 null */
    fun loadSavedDataAsPlanRequest(action: String = "input", planId: String? = null, messageId: String? = null): PlanRequest? {
        // First pass: every one of the five steps must decode and validate, and the method returns
        // null at the first failure. The bundles are then read again below.
        for (k in STEP_KEYS_IN_ORDER) {
            val b = loadStepBundle(k, messageId) ?: return null
            if (!isBundleValidForStep(k, b)) return null
        }
        val s1 = loadStepBundle(KEY_A, messageId)?.toStep1SelectionOrNull() ?: return null
        val mileage = loadStepBundle(KEY_B, messageId) ?: return null
        val s3 = loadStepBundle(KEY_C, messageId)?.toStep3SelectionOrNull() ?: return null
        val s4 = loadStepBundle(KEY_D, messageId)?.toStep4WeekdaySelectionOrNull() ?: return null
        val s5b = loadStepBundle(KEY_E, messageId) ?: return null
        // Null when the rule group or child behind the stored selection no longer resolves.
        val goal = resolveGoalApiString(s1) ?: return null
        val lvl = mileage.getInt("mileage", 0)
        if (lvl !in 1..6) return null
        // kmIndex already passed the 1..5 check, so this lookup succeeds for validated drafts.
        val km = kmIndexToRecentPbKey(s3.kmIndex) ?: return null
        val total = s3.hour * 3600 + s3.minute * 60 + s3.second
        // The epoch is converted back to a local date in the system time zone by
        // formatEpochToStartDate.
        val epoch = s5b.getLong("epoch", 0L)
        if (epoch <= 0L) return null
        val daysApi = s4.calendarDays
            .map { calendarDayToApiWeekday(it) }
            .distinct()
            .sortedBy { weekdaySortKey(it) }
        // recentPbs always holds exactly one entry here.
        return PlanRequest(
            action = action,
            goal = goal,
            distanceLevel = "l$lvl",
            recentPbs = mapOf(km to total),
            preferredDays = daysApi,
            startDate = formatEpochToStartDate(epoch),
            id = planId,
        )
    }

    /**
     * 将 [PlanRequest] 校验后写回采集步骤草稿。
     */
    fun savePlanRequestToPreferences(plan: PlanRequest, messageId: String? = null): Boolean {
        val goal = plan.goal?.trim().orEmpty()
        if (goal.isEmpty()) return false
        // All checks run before any write, so a false return from them leaves the stored drafts
        // unchanged.
        val s1 = resolveStep1FromGoal(goal) ?: return false
        val mileage = parseDistanceLevelToMileage(plan.distanceLevel) ?: return false
        val recentPbs = plan.recentPbs
        if (recentPbs.isNullOrEmpty()) return false
        val (recentKey, totalSec) = pickRecentPbEntry(recentPbs) ?: return false
        val km = recentPbKeyToKmIndex(recentKey) ?: return false
        if (totalSec < 0) return false
        val days = plan.preferredDays
        if (days.isNullOrEmpty()) return false
        val cal = days.mapNotNull { apiWeekdayToCalendarDay(it) }.toSet()
        // A size mismatch means some name was unknown or repeated.
        if (cal.size != days.size) return false
        val start = plan.startDate?.trim().orEmpty()
        if (start.isEmpty()) return false
        // Parses a yyyy-MM-dd date at local midnight; epoch values at or below zero are rejected
        // on the next line.
        val epoch = parseStartDateToEpochSeconds(start) ?: return false
        if (epoch <= 0L) return false
        val s3 = Step3Selection(
            kmIndex = km,
            hour = totalSec / 3600,
            minute = (totalSec % 3600) / 60,
            second = totalSec % 60,
        )
        // All five steps are written; a false return after this point leaves them written.
        persistStep(KEY_A, s1, messageId)
        persistStep(KEY_B, mileage, messageId)
        persistStep(KEY_C, s3, messageId)
        persistStep(KEY_D, Step4WeekdaySelection(cal), messageId)
        persistStep(KEY_E, AiCollectionStep5.Step5SelectedDate(epoch), messageId)
        // Reads every step back so the result confirms the written drafts decode and validate.
        for (k in STEP_KEYS_IN_ORDER) {
            val b = loadStepBundle(k, messageId) ?: return false
            if (!isBundleValidForStep(k, b)) return false
        }
        return true
    }

    /**
     * Returns the index of the first missing or invalid step; for example, with A and B valid and
     * C missing it returns 2. When all steps are valid it returns the last index rather than
     * keys.size, and an empty list gives 0.
     */
    fun computeResumeIndex(keys: List<String>, messageId: String? = null): Int {
        for (i in keys.indices) {
            val b = loadStepBundle(keys[i], messageId)
            if (b == null || !isBundleValidForStep(keys[i], b)) return i
        }
        return keys.lastIndex.coerceAtLeast(0)
    }

    fun isBundleValidForStep(stepKey: String, b: Bundle): Boolean {
        return when (stepKey) {
            KEY_A -> {
                val s1 = b.toStep1SelectionOrNull() ?: return false
                // Completeness is decided by AiCollectionStep1.isSelectionComplete.
                AiCollectionStep1.isSelectionComplete(s1)
            }
            "ai_host_b" -> {
                val km = b.getInt("mileage", 0)
                km in 1..6
            }
            "ai_host_c" -> {
                val s3 = b.toStep3SelectionOrNull() ?: return false
                // Only kmIndex is checked, so a zero time passes.
                s3.kmIndex in 1..5
            }
            "ai_host_d" -> {
                val arr = b.getIntArray("days") ?: return false
                // Any non-empty array passes; the day values are not range-checked.
                arr.isNotEmpty()
            }
            "ai_host_e" -> b.getLong("epoch", 0L) > 0L
            else -> false
        }
    }

    private fun encode(stepKey: String, data: Any): String? {
        return when (stepKey) {
            // Formats: step A is groupId|childKey|nextId with an empty third field when there is
            // no nextId; B is a plain int; C is km|h|m|s; D is sorted day ints joined by commas; E
            // is epoch seconds.
            KEY_A -> (data as? AiCollectionStep1.Step1Selection)?.let { s ->
                "${s.groupId}|${s.childKey}|${s.nextId ?: ""}"
            }
            "ai_host_b" -> (data as? Int)?.toString()
            "ai_host_c" -> (data as? Step3Selection)?.let { s ->
                "${s.kmIndex}|${s.hour}|${s.minute}|${s.second}"
            }
            "ai_host_d" -> (data as? Step4WeekdaySelection)?.let { s ->
                s.calendarDays.sorted().joinToString(",")
            }
            "ai_host_e" -> (data as? AiCollectionStep5.Step5SelectedDate)?.let { s ->
                s.epochSeconds.toString()
            }
            else -> null
        }
    }

    private fun decode(stepKey: String, raw: String): Bundle? {
        // Any parse exception yields null, the same as a missing draft.
        return try {
            when (stepKey) {
                KEY_A -> {
                    val parts = raw.split('|')
                    // Fewer than three fields is rejected, groupId must parse as a Long, and a
                    // blank third field means no nextId.
                    if (parts.size < 3) return null
                    val g = parts[0].toLong()
                    val c = parts[1]
                    val n = parts[2].ifBlank { null }
                    bundleOf(
                        "groupId" to g,
                        "childKey" to c,
                    ).apply {
                        if (n != null) putString("nextId", n)
                    }
                }
                "ai_host_b" -> {
                    val km = raw.toInt()
                    // Out-of-range mileage is rejected here, so such values never reach callers.
                    if (km !in 1..6) return null
                    bundleOf("mileage" to km)
                }
                "ai_host_c" -> {
                    val p = raw.split('|')
                    // Accepts two layouts: four fields km|h|m|s as encode writes them, or five or
                    // more where the first field is ignored and km is the second.
                    when {
                        p.size >= 5 -> {
                            val km = p[1].toInt()
                            if (km !in 1..5) return null
                            Step3Selection(km, p[2].toInt(), p[3].toInt(), p[4].toInt()).toDraftBundle()
                        }
                        p.size >= 4 -> {
                            val km = p[0].toInt()
                            if (km !in 1..5) return null
                            Step3Selection(km, p[1].toInt(), p[2].toInt(), p[3].toInt()).toDraftBundle()
                        }
                        else -> return null
                    }
                }
                "ai_host_d" -> {
                    if (raw.isBlank()) return null
                    // Non-numeric entries are dropped; if all are dropped, the method returns null
                    // on the next line.
                    val days = raw.split(',').mapNotNull { it.trim().toIntOrNull() }.toIntArray()
                    if (days.isEmpty()) return null
                    bundleOf("days" to days)
                }
                "ai_host_e" -> {
                    val epoch = raw.toLong()
                    // A non-positive epoch is treated as no date.
                    if (epoch <= 0L) return null
                    bundleOf("epoch" to epoch)
                }
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun resolveGoalApiString(sel: AiCollectionStep1.Step1Selection): String? {
        val group = AiDataUtil.getCoachChangeTrainPlanRules().find { it.groupId == sel.groupId } ?: return null
        val nextId = sel.nextId
        // With a nextId, the result is that id in lowercase if any child of the group lists it,
        // regardless of which child childKey names.
        if (nextId != null) {
            for (child in group.children) {
                val nexts = child.next ?: continue
                if (nexts.any { it.id == nextId }) {
                    return nextId.lowercase(Locale.ROOT)
                }
            }
            return null
        }
        // Without a nextId, the child is matched by its id, or by its text when it has no id; a
        // match still needs a non-null id to produce a goal.
        val c = group.children.firstOrNull { (it.id ?: it.text) == sel.childKey } ?: return null
        val id = c.id ?: return null
        return id.lowercase(Locale.ROOT)
    }

    /**
     * Inverse of recentPbKeyToKmIndex; the indices 1..5 are the range that decode and
     * isBundleValidForStep accept.
     */
    private fun kmIndexToRecentPbKey(kmIndex: Int): String? = when (kmIndex) {
        1 -> "3k"

        2 -> "5k"

        3 -> "10k"

        4 -> "half_marathon"

        5 -> "marathon"

        else -> null
    }

    private fun recentPbKeyToKmIndex(key: String): Int? = when (key.lowercase(Locale.ROOT)) {
        "3k" -> 1
        "5k" -> 2
        "10k" -> 3
        "half_marathon" -> 4
        "marathon" -> 5
        else -> null
    }

    /**
     * Known keys are tried in priority order, 3k first, ignoring case. For example, {"marathon":x,
     * "5k":y} gives the 5k entry.
     */
    private fun pickRecentPbEntry(pbs: Map<String, Int>): Map.Entry<String, Int>? {
        for (k in recentPbKeyOrder) {
            pbs.entries.find { it.key.equals(k, ignoreCase = true) }?.let { return it }
        }
        // A single unknown entry such as {"10mi":x} is still returned, and recentPbKeyToKmIndex
        // then rejects it; several unknown entries give null.
        return if (pbs.size == 1) pbs.entries.single() else null
    }

    private fun parseDistanceLevelToMileage(level: String?): Int? {
        val l = level?.trim()?.lowercase(Locale.ROOT).orEmpty()
        // The level must be exactly two characters, an 'l' followed by a digit from 1 to 6. For
        // example, "L3" gives 3, while "l7" and "l10" give null.
        if (l.length != 2 || l[0] != 'l') return null
        return l[1].digitToIntOrNull()?.takeIf { it in 1..6 }
    }

    /** 与规则中 child.id 或 next.id 对齐（不区分大小写） */
    private fun resolveStep1FromGoal(goalRaw: String): AiCollectionStep1.Step1Selection? {
        val g = goalRaw.trim()
        if (g.isEmpty()) return null
        // The first match in rule order wins, and a child's own id is checked before that child's
        // next ids.
        for (group in AiDataUtil.getCoachChangeTrainPlanRules()) {
            for (child in group.children) {
                if (child.id?.equals(g, ignoreCase = true) == true) {
                    return AiCollectionStep1.Step1Selection(group.groupId, child.id ?: child.text, null)
                }
                child.next?.forEach { n ->
                    if (n.id.equals(g, ignoreCase = true)) {
                        return AiCollectionStep1.Step1Selection(group.groupId, child.id ?: child.text, n.id)
                    }
                }
            }
        }
        return null
    }

    private fun apiWeekdayToCalendarDay(name: String): Int? = when (name.trim().lowercase(Locale.ROOT)) {
        "monday" -> Calendar.MONDAY
        "tuesday" -> Calendar.TUESDAY
        "wednesday" -> Calendar.WEDNESDAY
        "thursday" -> Calendar.THURSDAY
        "friday" -> Calendar.FRIDAY
        "saturday" -> Calendar.SATURDAY
        "sunday" -> Calendar.SUNDAY
        else -> null
    }

    /**
     * Any value other than the seven Calendar weekday constants maps to "monday".
     */
    private fun calendarDayToApiWeekday(day: Int): String = when (day) {
        Calendar.MONDAY -> "monday"
        Calendar.TUESDAY -> "tuesday"
        Calendar.WEDNESDAY -> "wednesday"
        Calendar.THURSDAY -> "thursday"
        Calendar.FRIDAY -> "friday"
        Calendar.SATURDAY -> "saturday"
        Calendar.SUNDAY -> "sunday"
        else -> "monday"
    }

    /**
     * Sorts Monday first; unknown names sort last.
     */
    private fun weekdaySortKey(name: String): Int = when (name) {
        "monday" -> 1
        "tuesday" -> 2
        "wednesday" -> 3
        "thursday" -> 4
        "friday" -> 5
        "saturday" -> 6
        "sunday" -> 7
        else -> 8
    }

    /**
     * Parses yyyy-MM-dd at the start of day in the system default zone; any parse failure yields
     * null.
     */
    private fun parseStartDateToEpochSeconds(isoDate: String): Long? = try {
        LocalDate.parse(isoDate, DateTimeFormatter.ISO_LOCAL_DATE)
            .atStartOfDay(ZoneId.systemDefault())
            .toEpochSecond()
    } catch (_: Exception) {
        null
    }

    /**
     * Uses the system default zone, the same zone parseStartDateToEpochSeconds uses, so a date
     * written and read on one device converts back to the same day.
     */
    private fun formatEpochToStartDate(epochSeconds: Long): String =
        Instant.ofEpochSecond(epochSeconds)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
}
