/*
 * Wraps the AI coach network service so that each call becomes a cold Flow that emits a single
 * response. Every public method builds a flow that gets the service through api() when collected.
 * It passes its arguments through unchanged and emits whatever comes back, or null when no service
 * instance is available. api() holds the only shared state: the service instance and the base URL
 * it was built for. Nothing runs until a flow is collected, and collecting the same flow twice
 * sends the request twice.
 */
package com.evdevan.module.aicoach.scope

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.api.AIChatApiService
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AIChatApiScope {
    /**
     * Built lazily by api(). It is null until the first collection and whenever the engine returns
     * no service.
     */
    private var aiChatApi: AIChatApiService? = null
    /**
     * The base URL that aiChatApi was created against, compared on every call to detect a switch.
     */
    private var cachedBaseUrl: String? = null

    /** 动态获取 API 服务，URL 变化时自动重建 */
    @Synchronized
    private fun api(): AIChatApiService? {
        // Read on every call rather than once, so a base URL change made after this object exists
        // still takes effect on the next request.
        val currentUrl = HttpEngine.getEngineInstance().getBaseUrl;
        // Rebuilds if nothing is cached or the URL differs: with "A" cached and the engine now on
        // "B", a fresh service is fetched. A null service with an unchanged URL is also retried.
        // The @Synchronized lock keeps two collectors from interleaving this check with the two
        // writes below.
        if (aiChatApi == null || cachedBaseUrl != currentUrl) {
            // The URL is recorded before the service is fetched, so if getApiService returns null,
            // the next call still retries through the null check.
            cachedBaseUrl = currentUrl
            aiChatApi = HttpEngine.getEngineInstance().getApiService(AIChatApiService::class.java)
        }
        return aiChatApi
    }

    /**
     * 获取AI教练对话列表
     */
    fun getConversations(): Flow<BaseDataResponseBean<List<ConversationItem>>?> {
        // The request is made inside the flow builder, so it runs at collection time in the
        // collector's context, and any exception thrown by the service reaches the collector.
        return flow {
            // A null api() short-circuits to null, so collectors must treat a null emission as no
            // response at all, which differs from a response whose body reports failure.
            val result = api()?.getConversations()
            emit(result)
        }
    }

    /**
     * 获取AI教练对话详情 (游标分页)
     * @param conversationId 对话ID
     * @param direction 方向: before=加载更早的消息, after=加载更新的消息
     * @param messageId 参考消息ID (游标)
     * @param perPage 分页数量
     */
    fun getConversationDetail(
        conversationId: String,
        direction: String = "before",
        messageId: String? = null,
        perPage: Int = 25
    ): Flow<BaseDataResponseBean<ConversationDetailResponse>?> {
        return flow {
            // With only conversationId given, this forwards direction "before", a null messageId
            // and perPage 25. To page further, pass a message id from the loaded page as messageId
            // with the wanted direction.
            val result = api()?.getConversationDetail(conversationId, direction, messageId, perPage)
            emit(result)
        }
    }

    /**
     * 根据运动获取对话历史 (游标分页, 无需 conversationId)
     * @param workoutId 运动ID
     * @param direction 方向: before=加载更早的消息, after=加载更新的消息
     * @param messageId 参考消息ID (游标)
     * @param perPage 分页数量
     */
    fun getConversationHistory(
        workoutId: String,
        direction: String = "before",
        messageId: String? = null,
        perPage: Int = 25
    ): Flow<BaseDataResponseBean<ConversationDetailResponse>?> {
        return flow {
            // Uses the same cursor parameters and defaults as getConversationDetail, but is keyed
            // by workoutId, so no conversationId is needed beforehand.
            val result = api()?.getConversationHistory(workoutId, direction, messageId, perPage)
            emit(result)
        }
    }

    /**
     * 获取运动数据分析
     * @param workoutId 运动ID
     */
    fun getWorkoutsAnalysis(workoutId: String): Flow<BaseDataResponseBean<AnalysisResponse>?> {
        return flow {
            val result = api()?.getWorkoutsAnalysis(workoutId)
            emit(result)
        }
    }

    /**
     *同步运动记录
     */
    fun getSportData(request: AiSportResult): Flow<BaseDataResponseBean<List<AiSportResponse>>?> {
        return flow {
            val result = api()?.getSportData(request)
            emit(result)
        }
    }

    /**
     *获取教练列表
     */
    fun aiCoachList(): Flow<BaseDataResponseBean<ArrayList<AiCoachListResponse>>?> {
        return flow {
            val result = api()?.aiCoachList()
            emit(result)
        }
    }

    /**
     *更新 AI教练训练
     */
    fun updateCoach(request: AiCoachUpdateResponse): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            val result = api()?.updateCoach(request)
            emit(result)
        }
    }

    /**
     *获取当前AI教练训练
     */
    fun getAiCoachData(): Flow<BaseDataResponseBean<AiCoachListResponse>?> {
        return flow {
            val result = api()?.getAiCoachData()
            emit(result)
        }
    }


    /**
     *同步用户偏好信息
     */
    fun preferences(data: Map<String?, Any?>): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            // The map, including any null keys or values, is passed to the service unchanged; this
            // class does no filtering.
            val result = api()?.preferences(data)
            emit(result)
        }
    }

    /**
     *获取用户偏好信息
     */
    fun getPreferences(): Flow<BaseDataResponseBean<AiUserPreferencesResponse>?> {
        return flow {
            val result = api()?.getPreferences()
            emit(result)
        }
    }

    /**
     *提交反馈
     */
    fun submitFeedback(conversationId: String,data: AiFeedBackResponse): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            // conversationId and the body go to the service as separate arguments, the same shape
            // submitReport uses below.
            val result = api()?.submitFeedback(conversationId,data)
            emit(result)
        }
    }

    /**
     *提交举报
     */
    fun submitReport(conversationId: String,data: AiReportRequest): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            val result = api()?.submitReport(conversationId,data)
            emit(result)
        }
    }
    /**
     *弹框
     */
    fun popInfo(): Flow<BaseDataResponseBean<PopInfo>?> {
        return flow {
            val result = api()?.popInfo()
            emit(result)
        }
    }
    /**
     *保存调整
     */
    fun confirmAdjustment(request: AiSaveAdjustRequest): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            val result = api()?.confirmAdjustment(request)
            emit(result)
        }
    }

    /**
     * 获取 AI 模型列表
     */
    fun getAiModelList(): Flow<BaseDataResponseBean<List<AiModelItem>>?> {
        return flow {
            val result = api()?.getAiModelList()
            emit(result)
        }
    }

    /**
     * 获取当前 AI 模型
     */
    fun getAiModelCurrent(): Flow<BaseDataResponseBean<AiModelCurrentResponse>?> {
        return flow {
            val result = api()?.getAiModelCurrent()
            emit(result)
        }
    }

    /**
     * 设置 AI 模型
     */
    fun setAiModel(request: AiModelSetRequest): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            val result = api()?.setAiModel(request)
            emit(result)
        }
    }

    /**
     * 清空 AI 对话数据
     */
    fun clearAiData(): Flow<BaseDataResponseBean<Any>?> {
        return flow {
            // Like every other method here, the flow only emits the service result; this class
            // holds no local conversation data to clear.
            val result = api()?.clearAiData()
            emit(result)
        }
    }

}
