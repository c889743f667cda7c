/*
 * Declares the AI coach backend calls as Retrofit suspend functions, so they must be called from a
 * coroutine, and Retrofit generates the implementation. The calls cover conversation lists and
 * paged detail, coach and model selection, user preferences, feedback and reports, post-workout
 * analysis, clearing AI data and confirming plan adjustments. Every call except preferences
 * returns a non-null BaseDataResponseBean that wraps the typed payload. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's own path.
 */
package com.evdevan.module.aicoach.api

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.bean.net.AiCoachUpdateResponse
import com.evdevan.module.aicoach.bean.net.AiFeedBackResponse
import com.evdevan.module.aicoach.bean.net.AiModelCurrentResponse
import com.evdevan.module.aicoach.bean.net.AiModelItem
import com.evdevan.module.aicoach.bean.net.AiModelSetRequest
import com.evdevan.module.aicoach.bean.net.AiReportRequest
import com.evdevan.module.aicoach.bean.net.AiSaveAdjustRequest
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.module.aicoach.bean.net.AiSportResult
import com.evdevan.module.aicoach.bean.net.AiUserPreferencesResponse
import com.evdevan.module.aicoach.bean.net.AnalysisResponse
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.net.ConversationItem
import com.evdevan.module.aicoach.bean.net.PopInfo

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * AI聊天相关 API 定义（Retrofit）
 */
interface AIChatApiService {

    /**
     * 获取聊天记录列表
     */
    @GET("api/conversations")
    suspend fun getConversations(
        @Query("page") page: Int = 0,
        @Query("per_page") perPage: Int? = null,
        @Query("category") category: String? = ConversationCategory.MAIN.value
    ): BaseDataResponseBean<List<ConversationItem>>


    /**
     * Returns a single AiCoachListResponse, while aiCoachList returns several objects of the same
     * type.
     */
    @GET("auth/ai/getAiCoachData")
    suspend fun getAiCoachData(): BaseDataResponseBean<AiCoachListResponse>

    /**
     * Declared with java.util.ArrayList instead of List, so callers receive a mutable list type.
     */
    @GET("auth/ai/coachList")
    suspend fun aiCoachList(): BaseDataResponseBean<ArrayList<AiCoachListResponse>>

    /**
     * The coach object goes out as the request body through the configured converter, and the
     * payload is typed Any, so callers can only check the wrapper's result fields.
     */
    @POST("auth/ai/saveAiCoachData")
    suspend fun updateCoach(@Body request: AiCoachUpdateResponse): BaseDataResponseBean<Any>

    /**
     * Reads the model currently in effect, which setAiModel changes.
     */
    @GET("operation/auth/ai/model/current")
    suspend fun getAiModelCurrent(): BaseDataResponseBean<AiModelCurrentResponse>

    /**
     * Lists the models that can be chosen.
     */
    @GET("operation/auth/ai/model/list")
    suspend fun getAiModelList(): BaseDataResponseBean<List<AiModelItem>>

    /**
     * The payload is typed Any, so after a change callers need getAiModelCurrent to read the model
     * in effect.
     */
    @POST("operation/auth/ai/model/set")
    suspend fun setAiModel(@Body request: AiModelSetRequest): BaseDataResponseBean<Any>

    /**
     * Fetches PopInfo with no parameters.
     */
    @GET("auth/ai/popInfo")
    suspend fun popInfo(): BaseDataResponseBean<PopInfo>

    /**
     * Reads data with a POST because the query criteria travel in the AiSportResult body.
     */
    @POST("auth/ai/movementNewList")
    suspend fun getSportData(@Body request: AiSportResult): BaseDataResponseBean<List<AiSportResponse>>

    /**
     * PATCH with a map sends only the keys the caller includes, and both keys and values may be
     * null. This is the only call whose wrapper type is nullable, so callers must handle a null
     * result.
     */
    @PATCH("api/preferences")
    suspend fun preferences(@Body data: Map<String?, Any?>): BaseDataResponseBean<Any>?

    @GET("api/preferences")
    suspend fun getPreferences(): BaseDataResponseBean<AiUserPreferencesResponse>


    /**
     * The conversation id fills the {id} placeholder, and Retrofit URL-encodes it by default.
     */
    @POST("api/conversations/{id}/feedback")
    suspend fun submitFeedback(
        @Path("id") conversationId: String,
        @Body feedback: AiFeedBackResponse,
    ): BaseDataResponseBean<Any>

    /**
     * Uses the same {id} substitution as submitFeedback, with the report details in the body.
     */
    @POST("api/conversations/{id}/report")
    suspend fun submitReport(
        @Path("id") conversationId: String,
        @Body request: AiReportRequest
    ): BaseDataResponseBean<Any>

    /**
     * 获取对话详情：GET /api/conversations/{id}
     */
    @GET("api/conversations/{id}")
    suspend fun getConversationDetail(
        @Path("id") id: String,
        @Query("direction") direction: String = "before",  // 分页方向：before/after
        @Query("message_id") messageId: String? = null,    // 分页锚点消息ID
        @Query("per_page") perPage: Int = 25              // 每页消息数量
    ): BaseDataResponseBean<ConversationDetailResponse>

    /**
     * 获取对话详情（工作记录 → 对话）：GET /api/workouts/{workoutId}/conversation
     */
    @GET("api/workouts/{id}/conversation")
    suspend fun getConversationHistory(
        @Path("id") id: String,
        @Query("direction") direction: String = "before",  // 分页方向：before/after
        @Query("message_id") messageId: String? = null,    // 分页锚点消息ID
        @Query("per_page") perPage: Int = 25              // 每页消息数量
    ): BaseDataResponseBean<ConversationDetailResponse>

    /**
     * 运动后分析对话历史：GET /api/workouts/{workoutId}/analysis
     */
    @GET("api/workouts/{id}/analysis")
    suspend fun getWorkoutsAnalysis(
        @Path("id") id: String,
    ): BaseDataResponseBean<AnalysisResponse>

    /**
     * 清空后台数据
     */
    @POST("operation/auth/ai/data/clear")
    suspend fun clearAiData(): BaseDataResponseBean<Any>

    /**
     * 确认调整
     */
    @POST("auth/ai/confirmAdjustment")
    suspend fun confirmAdjustment(@Body feedback: AiSaveAdjustRequest): BaseDataResponseBean<Any>

}
