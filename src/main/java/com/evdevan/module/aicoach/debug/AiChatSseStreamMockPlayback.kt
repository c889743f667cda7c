/*
 * Replays scripted server-sent-event streams for three debug phrases, so the chat UI can be
 * exercised without a backend. A caller checks the trimmed user input with one of the is*Trigger
 * functions, then runs the matching emit*Sequence. That sequence suspends with delay between
 * events and passes each SSEEvent to the caller's onEach callback. Every sequence opens with a
 * meta event from buildMetaJson and closes with a merged meta event whose assistant content is the
 * concatenation of the streamed tokens, so the final snapshot matches what was typed out. The two
 * plan sequences also embed a generated weekly plan, assembled by buildPlanPayload, weekCourse and
 * buildActions from fixed DayConfig tables.
 */
package com.evdevan.module.aicoach.debug

import com.google.gson.Gson
import com.evdevan.model_network.sse.SSEEvent
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * 调试入口：  [TRIGGER_PHRASE]  计划卡片
 * [TRIGGER_PHRASE_PLAN_CREATED]  创建计划卡片
 * [TRIGGER_PHRASE_PLAN_ADJUSTED] 调整计划卡片
 *
 * 按固定顺序向 onEach 投递 [SSEEvent]（meta → status → category → token… → meta 汇总 → done），
 * token 阶段使用模拟正文。
 */
object AiChatSseStreamMockPlayback {

    const val TRIGGER_PHRASE = "#AI调试计划卡片SSE流"

    const val TRIGGER_PHRASE_PLAN_CREATED = "#AI调试计划已创建SSE流"

    const val TRIGGER_PHRASE_PLAN_ADJUSTED = "#AI调试计划已调整SSE流"

    /**
     * Exact, case-sensitive comparison, so the caller must trim first: any leading or trailing
     * whitespace makes it return false.
     */
    fun isTrigger(trimmedMessage: String): Boolean = trimmedMessage == TRIGGER_PHRASE

    fun isPlanCreatedTrigger(trimmedMessage: String): Boolean =
        trimmedMessage == TRIGGER_PHRASE_PLAN_CREATED

    fun isPlanAdjustedTrigger(trimmedMessage: String): Boolean =
        trimmedMessage == TRIGGER_PHRASE_PLAN_ADJUSTED

    /**
     * Default ids are computed from the clock at call time, as two separate evaluations that may
     * differ by a millisecond. Two calls in the same millisecond get equal defaults. The replay
     * spends about 1.39 s in delay calls (120 + 3×120 + 120 + 120 + 5×90 + 120 + 100 ms) plus
     * whatever onEach takes. Cancelling the calling coroutine stops it at the next delay.
     */
    suspend fun emitSequence(
        mockConversationId: String = "mock-sse-conv-${System.currentTimeMillis()}",
        serverUserMessageId: String = "mock-srv-user-${System.currentTimeMillis()}",
        onEach: suspend (SSEEvent) -> Unit,
    ) {
        // One Gson instance serves both the token payloads and the final snapshot of this
        // sequence.
        val gson = Gson()

        val metaFirst = buildMetaJson(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
        )
        // The opening meta carries only the user message, with empty content; the assistant
        // message appears only in the closing meta.
        onEach(SSEEvent(event = "meta", data = metaFirst))

        delay(120)
        // Three identical tool_calling_data status events, each followed by 120 ms, come before
        // the single tool_calling event.
        repeat(3) {
            onEach(
                SSEEvent(
                    event = "status",
                    data = """{"state":"tool_calling_data"}""",
                ),
            )
            delay(120)
        }

        onEach(
            SSEEvent(
                event = "status",
                data = """{"state":"tool_calling"}""",
            ),
        )
        delay(120)

        // Tokens stream under PLAN_CREATE_RUNNING, while the closing meta keeps MAIN at the
        // conversation root and puts PLAN_CREATE_RUNNING only in the assistant message metadata.
        val summaryCategory = ConversationCategory.PLAN_CREATE_RUNNING.value
        onEach(
            SSEEvent(
                event = "category",
                data = """{"category":"$summaryCategory"}""",
            ),
        )
        delay(120)

        // The chunks break mid-word and mid-sentence, so the receiver has to append them verbatim
        // to rebuild the text.
        val textChunks = listOf(
            "既然选择了跑步，那就准备好迎接磨砺，汗水是通往强者的唯一",
            "入场券。\n\n我看了一下你的记录，你现在的底子还很薄，甚至连一次完整的 5 公里挑战记录都没有。别盯着那些虚无缥缈的里程，现在的你，最需要的是把那颗容易",
            "退缩的心给锻造硬实了。\n\n我为你初步拟定了一个**“拿下人生首个 5 公里”**的计划。既然还没上路，我们就从最基础的开始，用最直接的方式去夯实你的有",
            "氧底座。\n\n计划推测如下：\n*   **目标**：拿下人生首个 5 公里。\n*   **当前跑量**：月跑量 0-50 公里（这只是起步，",
            "不是借口）。\n*   **训练日**：暂定周一、周三、周五。如果你想偷懒，那计划就毫无意义。\n\n现在，看着下面的数据，确认它们是否符合你现在的真实情况。如果没问题，我们就正式开始这段地狱般的磨砺。有问题就立刻指出来，别等开跑了再找理由。",
        )
        // Each chunk is wrapped as {"content": chunk} through Gson, which escapes the embedded
        // newlines and quotes; the five chunks at 90 ms apart take 450 ms.
        for (chunk in textChunks) {
            onEach(
                SSEEvent(
                    event = "token",
                    data = gson.toJson(mapOf("content" to chunk)),
                ),
            )
            delay(90)
        }

        delay(120)

        val assistantMsgId = "mock-srv-assistant-${System.currentTimeMillis()}"
        // Joining with an empty separator reproduces exactly what the token events delivered, so
        // the final snapshot adds no spaces or line breaks between chunks.
        val fullAssistantContent = textChunks.joinToString(separator = "")

        // Unlike the plan-created and plan-adjusted snapshots, this one is built from maps, so its
        // assistant metadata arrives as a nested JSON object rather than an escaped string.
        val metaMerge = buildFinalMetaJsonPlanCreateFromCapture(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
            assistantMessageId = assistantMsgId,
            assistantContent = fullAssistantContent,
            gson = gson,
        )
        onEach(
            SSEEvent(
                event = "meta",
                data = metaMerge,
            ),
        )
        delay(100)
        // done carries no data and is the last event of the sequence.
        onEach(
            SSEEvent(
                event = "done",
            ),
        )
    }

    /**
     * Follows the same pattern as emitSequence, with these differences: one
     * tool_calling_generation status, an 800 ms pause before the category, three chunks 80 ms
     * apart, and a closing meta that embeds a generated weekly plan. The total scripted delay is
     * 1.5 s (120 + 800 + 120 + 3×80 + 120 + 100 ms).
     */
    suspend fun emitPlanCreatedSequence(
        mockConversationId: String = "mock-sse-conv-${System.currentTimeMillis()}",
        serverUserMessageId: String = "mock-srv-user-${System.currentTimeMillis()}",
        onEach: suspend (SSEEvent) -> Unit,
    ) {
        val gson = Gson()
        val metaFirst = buildMetaJson(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
        )
        onEach(SSEEvent(event = "meta", data = metaFirst))

        delay(120)
        onEach(
            SSEEvent(
                event = "status",
                data = """{"state":"tool_calling_generation"}""",
            ),
        )
        // The 800 ms wait keeps the tool_calling_generation status showing before the category
        // event arrives.
        delay(800)
        onEach(
            SSEEvent(
                event = "category",
                data = """{"category":"${ConversationCategory.PLAN_CREATED_RUNNING.value}"}""",
            ),
        )
        delay(120)

        // The chunks carry their own trailing newlines, so joining them with an empty separator
        // still yields separate lines.
        val textChunks = listOf(
            "你的训练计划已经生成完毕。\n\n",
            "我把它拆成了每周 7 天的节奏，你可以先从第 1 周开始执行。\n",
            "下面会展示周计划视图（打字结束后出现），用于验证 metadata JSON 渲染。\n",
        )
        for (chunk in textChunks) {
            onEach(
                SSEEvent(
                    event = "token",
                    data = gson.toJson(mapOf("content" to chunk)),
                ),
            )
            delay(80)
        }

        delay(120)
        val assistantMsgId = "mock-srv-assistant-${System.currentTimeMillis()}"
        val fullAssistantContent = textChunks.joinToString(separator = "")
        // Uses PLAN_CREATED_RUNNING in the assistant metadata and a plan built with adjusted =
        // false.
        val metaMerge = buildFinalMetaJsonForPlanCreated(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
            assistantMessageId = assistantMsgId,
            assistantContent = fullAssistantContent,
        )
        onEach(
            SSEEvent(
                event = "meta",
                data = metaMerge,
            ),
        )
        delay(100)
        onEach(
            SSEEvent(
                event = "done",
            ),
        )
    }

    /**
     * Differs from emitPlanCreatedSequence only in the category value, the chunk text and the plan
     * builder, which passes adjusted = true; the timing is identical.
     */
    suspend fun emitPlanAdjustedSequence(
        mockConversationId: String = "mock-sse-conv-${System.currentTimeMillis()}",
        serverUserMessageId: String = "mock-srv-user-${System.currentTimeMillis()}",
        onEach: suspend (SSEEvent) -> Unit,
    ) {
        val gson = Gson()
        val metaFirst = buildMetaJson(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
        )
        onEach(SSEEvent(event = "meta", data = metaFirst))

        delay(120)
        onEach(
            SSEEvent(
                event = "status",
                data = """{"state":"tool_calling_generation"}""",
            ),
        )
        delay(800)
        onEach(
            SSEEvent(
                event = "category",
                data = """{"category":"${ConversationCategory.PLAN_ADJUSTED_RUNNING.value}"}""",
            ),
        )
        delay(120)

        val textChunks = listOf(
            "你的训练计划已根据你的最新反馈完成调整。\n\n",
            "我把调整后的周计划同步更新到了下方视图（打字结束后出现）。\n",
            "先确认新的节奏是否符合你的当前状态，然后我们继续推进。\n",
        )
        for (chunk in textChunks) {
            onEach(
                SSEEvent(
                    event = "token",
                    data = gson.toJson(mapOf("content" to chunk)),
                ),
            )
            delay(80)
        }

        delay(120)
        val assistantMsgId = "mock-srv-assistant-${System.currentTimeMillis()}"
        val fullAssistantContent = textChunks.joinToString(separator = "")
        // Same envelope as the plan-created snapshot; only the category, the content and the plan
        // payload differ.
        val metaMerge = buildFinalMetaJsonForPlanAdjusted(
            mockConversationId = mockConversationId,
            serverUserMessageId = serverUserMessageId,
            assistantMessageId = assistantMsgId,
            assistantContent = fullAssistantContent,
        )
        onEach(
            SSEEvent(
                event = "meta",
                data = metaMerge,
            ),
        )
        delay(100)
        onEach(
            SSEEvent(
                event = "done",
            ),
        )
    }

    /**
     * Fills a raw string template. The conversation root uses MAIN, the single user message's
     * metadata uses WORKOUT_ANALYSIS, and the messages array holds only that user message.
     */
    private fun buildMetaJson(
        mockConversationId: String,
        serverUserMessageId: String,
    ): String {
        val summaryCategory = ConversationCategory.MAIN.value
        val previewCategory = ConversationCategory.WORKOUT_ANALYSIS.value
        return """{"id":"$mockConversationId","category":"$summaryCategory","coach":"Viktor","title":"","create_time":"2026-02-02T03:06:22.325311Z","update_time":"2026-04-13T13:05:18.832312721Z","messages":[{"id":"$serverUserMessageId","role":"user","content":"","create_time":"2026-04-13T13:05:18.832313Z","rating":"neutral","metadata":{"coach":"Viktor","category":"$previewCategory","workout_id":383909},"opaque_metadata":{"sport_tip":"#分析 耐力基础跑 0.2 公里"}}]}"""
    }

    /**
     * Builds the closing snapshot for emitSequence from insertion-ordered maps, so Gson writes
     * keys in the order they are put. The messages array holds the user message first and the
     * assistant message second.
     */
    private fun buildFinalMetaJsonPlanCreateFromCapture(
        mockConversationId: String,
        serverUserMessageId: String,
        assistantMessageId: String,
        assistantContent: String,
        gson: Gson,
    ): String {
        val summaryCategory = ConversationCategory.MAIN.value
        val previewCategory = ConversationCategory.WORKOUT_ANALYSIS.value

        // linkedMapOf keeps insertion order, so the serialized root lists id, category, coach,
        // title and both times before messages, which is set last.
        val root = linkedMapOf<String, Any>()
        root["id"] = mockConversationId
        root["category"] = summaryCategory
        root["coach"] = "Viktor"
        root["title"] = ""
        root["create_time"] = "2026-04-21T05:32:58.735371Z"
        root["update_time"] = "2026-04-21T05:33:29.014442640Z"

        val userMessage = linkedMapOf<String, Any>()
        userMessage["id"] = serverUserMessageId
        userMessage["role"] = "user"
        userMessage["content"] = ""
        userMessage["create_time"] = "2026-04-13T13:05:18.832313Z"
        userMessage["rating"] = "neutral"
        userMessage["metadata"] = mapOf(
            "coach" to "Viktor",
            "category" to previewCategory,
            "workout_id" to 383909,
        )
        userMessage["opaque_metadata"] = mapOf(
            "sport_tip" to "#分析 耐力基础跑 0.2 公里",
        )

        val assistantMessage = linkedMapOf<String, Any>()
        assistantMessage["id"] = assistantMessageId
        assistantMessage["role"] = "assistant"
        assistantMessage["content"] = assistantContent
        assistantMessage["create_time"] = "2026-04-21T05:33:29.014442640Z"
        assistantMessage["rating"] = "neutral"
        // Holds goal, preferred days, distance level, an empty recent_pbs object and
        // PLAN_CREATE_RUNNING as category; preferred_days is written in list order.
        assistantMessage["metadata"] = linkedMapOf(
            "goal" to "beginner_first_5k",
            "preferred_days" to listOf("wednesday", "monday", "friday"),
            "distance_level" to "l1",
            "category" to ConversationCategory.PLAN_CREATE_RUNNING.value,
            "coach" to "Viktor",
            "recent_pbs" to emptyMap<String, Any>(),
        )

        root["messages"] = listOf(userMessage, assistantMessage)
        return gson.toJson(root)
    }

    /**
     * Writes the envelope as one escaped string literal, and only the assistant content and the
     * plan go through Gson. The content becomes a quoted, escaped JSON string. The plan is already
     * JSON text from buildPlanJsonForCreated, so this encodes it a second time. metadata.plan
     * therefore arrives as a string holding JSON, such as "{\"planName\":...}", and must be parsed
     * again to reach planCourses.
     */
    private fun buildFinalMetaJsonForPlanCreated(
        mockConversationId: String,
        serverUserMessageId: String,
        assistantMessageId: String,
        assistantContent: String,
    ): String {
        val summaryCategory = ConversationCategory.MAIN.value
        val planCategory = ConversationCategory.PLAN_CREATED_RUNNING.value
        val planJson = buildPlanJsonForCreated()
        return "{\"id\":\"$mockConversationId\",\"category\":\"$summaryCategory\",\"coach\":\"Viktor\",\"title\":\"\",\"create_time\":\"2026-04-14T03:26:07.900311Z\",\"update_time\":\"2026-04-14T03:27:03.626029030Z\",\"messages\":[{\"id\":\"$serverUserMessageId\",\"role\":\"user\",\"content\":\"\",\"create_time\":\"2026-04-14T03:26:30.000000Z\",\"rating\":\"neutral\",\"metadata\":{\"coach\":\"Viktor\",\"category\":\"$summaryCategory\"},\"opaque_metadata\":{}},{\"id\":\"$assistantMessageId\",\"role\":\"assistant\",\"content\":${Gson().toJson(assistantContent)},\"create_time\":\"2026-04-14T03:27:03.626029030Z\",\"rating\":\"neutral\",\"metadata\":{\"category\":\"$planCategory\",\"coach\":\"Viktor\",\"plan\":${Gson().toJson(planJson)}}}]}"
    }

    /**
     * Same template as buildFinalMetaJsonForPlanCreated, differing only in PLAN_ADJUSTED_RUNNING
     * and the adjusted plan, so any change to the envelope has to be made in both.
     */
    private fun buildFinalMetaJsonForPlanAdjusted(
        mockConversationId: String,
        serverUserMessageId: String,
        assistantMessageId: String,
        assistantContent: String,
    ): String {
        val summaryCategory = ConversationCategory.MAIN.value
        val planCategory = ConversationCategory.PLAN_ADJUSTED_RUNNING.value
        val planJson = buildPlanJsonForAdjusted()
        return "{\"id\":\"$mockConversationId\",\"category\":\"$summaryCategory\",\"coach\":\"Viktor\",\"title\":\"\",\"create_time\":\"2026-04-14T03:26:07.900311Z\",\"update_time\":\"2026-04-14T03:27:03.626029030Z\",\"messages\":[{\"id\":\"$serverUserMessageId\",\"role\":\"user\",\"content\":\"\",\"create_time\":\"2026-04-14T03:26:30.000000Z\",\"rating\":\"neutral\",\"metadata\":{\"coach\":\"Viktor\",\"category\":\"$summaryCategory\"},\"opaque_metadata\":{}},{\"id\":\"$assistantMessageId\",\"role\":\"assistant\",\"content\":${Gson().toJson(assistantContent)},\"create_time\":\"2026-04-14T03:27:03.626029030Z\",\"rating\":\"neutral\",\"metadata\":{\"category\":\"$planCategory\",\"coach\":\"Viktor\",\"plan\":${Gson().toJson(planJson)}}}]}"
    }

    /**
     * Returns JSON text, not an object; the caller encodes it once more as a string value.
     */
    private fun buildPlanJsonForCreated(): String {
        return Gson().toJson(buildPlanPayload(adjusted = false))
    }

    private fun buildPlanJsonForAdjusted(): String {
        return Gson().toJson(buildPlanPayload(adjusted = true))
    }

    /**
     * duration is 10 while planCourses holds only weeks 1, 2 and 3. The adjusted flag switches the
     * name, the rationale and which DayConfig table weekCourse reads.
     */
    private fun buildPlanPayload(adjusted: Boolean): Map<String, Any?> {
        return linkedMapOf(
            "planName" to if (adjusted) {
                "10周首个10K挑战计划（强化调整版）"
            } else {
                "10周首个10K挑战计划"
            },
            "duration" to 10,
            "planLevel" to "BEGINNER",
            "designRationale" to if (adjusted) {
                "根据你的恢复反馈提升训练密度，训练日从 2 天提升到 3 天，并提高核心课目标。"
            } else {
                "先建立有氧基础，再逐步增加强度，最终完成 10K 挑战。"
            },
            "planCourses" to listOf(1, 2, 3).map { week ->
                weekCourse(week = week, adjusted = adjusted)
            },
        )
    }

    /**
     * Expands a week's sparse session list into exactly seven day entries. Days without a session
     * become rest days with restDay 1 and an empty course list; trained days get restDay 0 and one
     * course. For example, created week 1 has sessions on days 1, 3 and 5, so days 2, 4, 6 and 7
     * are rest days.
     */
    private fun weekCourse(
        week: Int,
        adjusted: Boolean,
    ): Map<String, Any> {
        val sessions = if (adjusted) adjustedWeekConfigs(week) else createdWeekConfigs(week)
        // associateBy keeps the last entry for a repeated day, so each table must list a day at
        // most once or the earlier session is silently dropped.
        val sessionMap = sessions.associateBy { it.day }
        val dayList = (1..7).map { day ->
            val session = sessionMap[day]
            if (session == null) {
                mapOf(
                    "day" to day,
                    "restDay" to 1,
                    "course" to emptyList<Map<String, Any?>>(),
                )
            } else {
                // courseName gets a week suffix, for example "-W2" in week 2, and
                // intensityCoefficient takes the level label string such as "L3".
                mapOf(
                    "day" to day,
                    "restDay" to 0,
                    "course" to listOf(
                        mapOf(
                            "courseName" to "${session.courseName}-W$week",
                            "courseTips" to session.courseTips,
                            "intensityCoefficient" to session.intensityLevel,
                            "combinationList" to emptyList<Any>(),
                            "actions" to buildActions(
                                week = week,
                                day = day,
                                baseDistance = session.distanceKm,
                                intensityLevel = session.intensityLevel,
                                actionCount = session.actionCount,
                            ),
                        ),
                    ),
                )
            }
        }
        // period is fixed at 2 for every week.
        return linkedMapOf(
            "week" to week,
            "period" to 2,
            "dayList" to dayList,
        )
    }

    /**
     * Produces actionCount stages whose distance rises 0.8 km per stage from baseDistance. For
     * example, created week 1 day 1 has base 2.6 and two stages, giving "2.6" then "3.4" with ids
     * 1011 and 1012. order and stage always hold the same number, and an actionCount of 0 yields
     * an empty list.
     */
    private fun buildActions(
        week: Int,
        day: Int,
        baseDistance: Float,
        intensityLevel: String,
        actionCount: Int,
    ): List<Map<String, Any>> {
        return (1..actionCount).map { stage ->
            mapOf(
                "id" to actionId(week, day, stage),
                "order" to stage,
                "stage" to stage,
                "type" to 2,
                "value" to formatKm(baseDistance + ((stage - 1) * 0.8f)),
                "intensityType" to 1,
                "intensityLevel" to intensityLevel,
            )
        }
    }

    /**
     * One scheduled session: day is 1 to 7 within the week, and distanceKm is the first stage's
     * distance. actionCount defaults to 1, and in each week's table exactly one session sets it to
     * 2.
     */
    private data class DayConfig(
        val day: Int,
        val courseName: String,
        val courseTips: String,
        val intensityLevel: String,
        val distanceKm: Float,
        val actionCount: Int = 1,
    )

    /**
     * Weeks 1 and 2 have their own tables, and any other week, including 3, falls through to the
     * else table; weekCourse reads this when adjusted is false.
     */
    private fun createdWeekConfigs(week: Int): List<DayConfig> {
        return when (week) {
            1 -> listOf(
                DayConfig(1, "基础耐力跑", "慢即是快，稳住心率。", "L1", 2.6f, actionCount = 2),
                DayConfig(3, "节奏跑", "控制呼吸节奏，逐步提速。", "L3", 3.4f),
                DayConfig(5, "间歇跑", "短间歇冲刺，注意恢复。", "L5", 2.8f),
            )

            2 -> listOf(
                DayConfig(1, "基础耐力跑", "稳定节奏，避免前半程过快。", "L1", 3.2f, actionCount = 2),
                DayConfig(3, "节奏跑", "开始加入节奏刺激。", "L3", 4.0f),
                DayConfig(4, "间歇跑", "中高强度刺激，组间慢跑恢复。", "L5", 3.1f),
                DayConfig(6, "恢复慢跑", "降低负荷，保持跑感。", "L2", 2.5f),
            )

            else -> listOf(
                DayConfig(2, "基础耐力跑", "进入进阶阶段，强化稳定输出。", "L1", 4.1f, actionCount = 2),
                DayConfig(3, "节奏跑", "提升阈值能力，控制配速波动。", "L3", 4.8f),
                DayConfig(4, "恢复慢跑", "缓冲疲劳，准备关键训练。", "L2", 2.9f),
                DayConfig(7, "间歇跑", "高质量冲刺，动作保持稳定。", "L5", 3.6f),
            )
        }
    }

    /**
     * Same layout as createdWeekConfigs with longer distances and levels up to "L6"; weekCourse
     * reads it when adjusted is true.
     */
    private fun adjustedWeekConfigs(week: Int): List<DayConfig> {
        return when (week) {
            1 -> listOf(
                DayConfig(2, "基础耐力跑", "提升连续跑能力，保持稳定节奏。", "L2", 5.2f, actionCount = 2),
                DayConfig(3, "节奏跑", "加入更明确的节奏控制。", "L3", 5.0f),
                DayConfig(4, "间歇跑", "强化冲刺能力，缩短恢复时间。", "L4", 4.9f),
                DayConfig(5, "冲刺间歇", "高强度刺激，组间恢复更短。", "L6", 4.2f),
            )

            2 -> listOf(
                DayConfig(1, "恢复慢跑", "主动恢复，不追求速度。", "L2", 3.4f),
                DayConfig(2, "基础耐力跑", "提升配速与效率，保持动作稳定。", "L3", 6.2f, actionCount = 2),
                DayConfig(4, "节奏跑", "强化节奏承受能力。", "L4", 6.1f),
                DayConfig(6, "间歇跑", "增加高强度段，提升速度储备。", "L6", 5.3f),
            )

            else -> listOf(
                DayConfig(1, "基础耐力跑", "高质量基础跑，维持呼吸节奏。", "L2", 6.8f, actionCount = 2),
                DayConfig(3, "节奏跑", "中高强度节奏刺激。", "L4", 6.4f),
                DayConfig(5, "间歇跑", "高强度间歇，强化速度耐力。", "L5", 5.8f),
                DayConfig(7, "冲刺间歇", "比赛模拟，冲刺耐受训练。", "L6", 5.0f),
            )
        }
    }

    /**
     * Locale.US keeps the decimal separator a dot whatever the device locale. %.1f rounds to one
     * place, so a float sum such as 3.2 + 0.8 prints "4.0".
     */
    private fun formatKm(valueKm: Float): String {
        return String.format(Locale.US, "%.1f", valueKm)
    }

    /**
     * Packs week, day and stage into one number: week 2, day 4, stage 1 gives 2000 + 40 + 1 =
     * 2041. Ids stay distinct as long as stage is below 10 and day is below 100.
     */
    private fun actionId(week: Int, day: Int, stage: Int): Int {
        return week * 1000 + day * 10 + stage
    }

}
