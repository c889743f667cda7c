/*
 * Loads the share background list and forwards share events for reporting. getBackgroundList
 * collects the flow from ShareApiScope inside viewModelScope and maps each returned entry to a
 * ShareBgItem. It hands the callback either that list or null, on a thrown error or an
 * unsuccessful response. reportShare passes its arguments straight to ShareReportClient.
 */
package com.evdevan.module.sport.share.viewmodel

import androidx.lifecycle.viewModelScope
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.HttpEngine
import com.evdevan.module.sport.common.net.ShareApiScope
import com.evdevan.module.sport.common.net.ShareReportClient
import com.evdevan.module.sport.share.bean.ShareBgItem
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 运动分享：背景列表与上报等数据逻辑
 */
class ShareSportViewModel : BaseViewModel() {

    /**
     * Created on the first getBackgroundList call and reused for later calls.
     */
    private val apiScope by lazy { ShareApiScope() }

    /** 背景列表接口路径（与 HttpEngine.getBaseUrl 拼接，用于日志输出完整 URL） */
    private val path = "operation/auth/share/backgroundList"

    /**
     * 获取背景列表，将 data 转为 List<ShareBgItem>；失败或为空时回调 null
     */
    fun getBackgroundList(block: (List<ShareBgItem>?) -> Unit) {
        // The engine's base URL is read only to build the logged URL; the request itself is issued
        // by apiScope.
        val engine = HttpEngine.getEngineInstance()
        val baseUrl = engine.getBaseUrl
        val fullUrl = baseUrl + path
        XunLogUtil.e("ShareSportViewModel backgroundList request fullUrl: $fullUrl")
        // The collection is cancelled when the ViewModel is cleared, and in that case the callback
        // may never run.
        viewModelScope.launch {
            apiScope.getBackgroundList()
                .catch { e ->
                    XunLogUtil.e("ShareSportViewModel backgroundList onFailed: ${e.message}", e.message)
                    // Errors thrown upstream end the flow here, so collect does not run for that
                    // failure and the caller gets null once.
                    block(null)
                }
                .collect { bean ->
                    val code = bean?.code
                    val msg = bean?.msg
                    val data = bean?.data
                    XunLogUtil.e("ShareSportViewModel backgroundList response: code=$code, msg=$msg, data=$data")
                    if (bean?.isSuccessAndNotNull == true && bean.data != null) {
                        // Every item gets 0 as its first argument. For example, two entries
                        // produce two items, each with 0 and its own thumbnail and original URL.
                        val list = bean.data!!.map { ShareBgItem(0, it.thumbnailUrl, it.originalUrl) }
                        val size = list.size
                        val originalUrls = list.map { it.originalUrl }
                        val thumbUrls = list.map { it.thumbnailUrl }
                        XunLogUtil.e("ShareSportViewModel backgroundList parsed: size=$size, originalUrls=$originalUrls, thumbnailUrls=$thumbUrls")
                        block(list)
                    } else {
                        // This branch covers a null bean, a failed code, or null data, and each of
                        // them reports null.
                        XunLogUtil.e("ShareSportViewModel backgroundList fail or empty: code=${bean?.code}, data null=${bean?.data == null}")
                        block(null)
                    }
                }
        }
    }

    /**
     * 分享事件上报
     */
    fun reportShare(type: String, fromPush: Boolean) {
        // Nothing is returned, so the caller cannot observe the outcome.
        ShareReportClient.reportShare(type, fromPush)
    }
}
