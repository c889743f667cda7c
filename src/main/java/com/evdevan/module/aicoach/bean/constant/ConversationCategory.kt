package com.evdevan.module.aicoach.bean.constant

/**
 * 对话记录分类，与服务端约定一致。
 * 用于 GET /api/conversations?category= 拉取列表。
 *
 * @param value 接口传参使用英文值，如 main、plan_create_running 等
 */
enum class ConversationCategory(val value: String) {

    /** 训练（默认不传 category 时即为此类） */
    MAIN("main"),

    /** 运动后分析（workout_analysis） */
    WORKOUT_ANALYSIS("workout_analysis"),

    /** 切换教练 */
    SWITCH_COACH("switch_coach"),

    /** 跑步创建计划（多轮提问，进行中、可继续追问） */
    PLAN_CREATE_RUNNING("plan_create_running"),

    /** 跑步创建计划（单轮提问，生成后为已创建阶段） */
    PLAN_CREATED_RUNNING("plan_created_running"),

    /** 跑步调整训练计划（生成进度、未确认） */
    PLAN_ADJUSTED_RUNNING("plan_adjusted_running"),

    /** 跑步终止计划待确认 */
    PLAN_TERMINATE_PENDING("plan_terminate_pending"),

    /** 跑步已确认、已生效 */
    PLAN_CONFIRMED_RUNNING("plan_confirmed_running"),

    /** 跑步已终止 */
    PLAN_TERMINATED("plan_terminated"),

    /** 跑步创建计划未指定（未细化） */
    PLAN_CREATE_UNSPECIFIED("plan_create_unspecified"),

    /** 通用执行计划输入，需要用户补充条件 */
    PLAN_INPUT("plan_input"),

    /** 通用执行计划取消结果 */
    PLAN_CANCEL("plan_cancel"),

    /** 通用执行计划确认结果 */
    PLAN_CONFIRM("plan_confirm"),

    /** 通用执行计划调整结果 */
    PLAN_ADJUST("plan_adjust"),

    /** 通用执行计划终止结果 */
    PLAN_TERMINATE("plan_terminate");

    /**
     * fromValue returns null for null, blank or unrecognised strings instead of throwing, so an
     * unknown server category does not break parsing. Matching ignores case: "Main" gives MAIN.
     */
    companion object {

        /**
         * 根据接口返回的 category 字符串解析为枚举，用于列表展示或筛选。
         */
        fun fromValue(value: String?): ConversationCategory? =
            if (value.isNullOrBlank()) null
            else entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
