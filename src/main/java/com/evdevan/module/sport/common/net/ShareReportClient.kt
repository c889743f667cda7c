/*
 * Sends a share event to the server in the background and delivers the badges the server reports
 * back on the main thread. reportShare builds the request, collects the response flow, and falls
 * back to an empty list on any thrown error. reportShareForShareSource maps an integer channel to
 * a type string and reports without a callback.
 */
package com.evdevan.module.sport.common.net

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.module.sport.common.bean.ShareReportRequest
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ShareReportClient.kt
 *
 * 分享上报业务入口。
 * 负责上报分享事件，服务端返回 newBadges 后在主线程回调。
 */
object ShareReportClient {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope for later reports, and the
     * work starts on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 上报一次分享行为
     *
     * @param type 分享类型，healthCircle 或 movement
     * @param fromPush 是否从推送打开
     * @param onNewBadges 回调，参数为本次新获得的徽章列表；在主线程回调，出错时为空列表
     */
    @JvmOverloads
    fun reportShare(
        type: String,
        fromPush: Boolean,
        onNewBadges: ((List<BadgeCardModel>) -> Unit)? = null
    ) {
        scope.launch {
            val newBadges = try {
                var badges: List<BadgeCardModel> = emptyList()
                // If the flow emits several successful results, the last one's badges are kept,
                // while null or unsuccessful results leave the earlier value.
                ShareApiScope().reportShare(ShareReportRequest(type = type, fromPush = fromPush)).collect { result ->
                    if (result != null && result.isSuccessAndNotNull) {
                        badges = result.data?.newBadges ?: emptyList()
                    }
                }
                badges
            } catch (e: Throwable) {
                XunLogUtil.e("ShareReportClient reportShare error: ${e.message}")
                emptyList()
            }
            withContext(Dispatchers.Main) {
                // The callback is optional, so the report still runs when it is null and only the
                // delivery is skipped.
                onNewBadges?.invoke(newBadges)
            }
        }
    }

    /**
     * 根据分享渠道上报分享事件（0=healthCircle，其余=movement）
     */
    fun reportShareForShareSource(shareSource: Int, fromPush: Boolean) {
        // For example, 0 gives healthCircle, and 1, 2 or -1 all give movement.
        val type = when (shareSource) {
            0 -> "healthCircle"
            else -> "movement"
        }
        reportShare(type, fromPush, null)
    }
}
