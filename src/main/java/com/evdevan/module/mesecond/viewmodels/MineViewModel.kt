/*
 * Connects the Mine screens to the backend. Each public method launches a coroutine in
 * viewModelScope, collects a flow from the lazily built MineApiScope and reports the outcome
 * through a caller-supplied callback instead of observable state. Failed requests become a null or
 * false callback, usually together with an ErrorHandler call. The data export calls work as a
 * group: getDataExportType supplies the selectable types from a one-day SharedPreferences cache
 * with an asset fallback, createExport maps server codes to RequestResult, and cancelExport
 * refreshes the list that getExportList pushes into DataExportHelper. downloadData can answer
 * VerificationRequired, sendCode requests a code for an account, and checkHistoryBadgeMigration
 * asks an optional routed service whether to open the badge WebView.
 */
package com.evdevan.module.mesecond.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.evdevan.model_network.BaseViewModel
import com.evdevan.module.common.encrypt.AESEncryptUtils
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.mesecond.bean.DataCancelExportRequest
import com.evdevan.module.mesecond.bean.DataCreateExportRequest
import com.evdevan.module.mesecond.bean.DataDownloadRequest
import com.evdevan.module.mesecond.bean.DataExportTypeResponses
import com.evdevan.module.mesecond.bean.ExportListResponses
import com.evdevan.module.mesecond.bean.RequestResult
import com.evdevan.module.mesecond.model.AppMessageModel
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean
import com.evdevan.module.mesecond.net.MineApiScope
import com.evdevan.module.mesecond.utils.DataExportHelper
import com.evdevan.module.mesecond.utils.DataSpUtil
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.AssetJsonLoader
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    /**
     * Created on first use and then shared by every request of this ViewModel.
     */
    private val apiScope by lazy { MineApiScope() }

    /**
     * 获取社交媒体列表
     */
    fun getSocialMediaData(block: (list: ArrayList<SocialMediaBean>?) -> Unit) {
        // The coroutine is cancelled when the ViewModel is cleared, so after that the callback may
        // never run.
        viewModelScope.launch {
            apiScope.getSocialMediaData()
                .catch {
                    // catch sees only exceptions from the upstream flow, so a failed request
                    // reports null here, while an exception thrown inside collect is not caught.
                    block.invoke(null)
                }
                .collect {
                    // A response whose data is null invokes nothing, so on that path the caller
                    // gets no callback at all.
                    if (it?.data != null) {
                        block.invoke(it.data)
                    }
                }
        }
    }

    /**
     * 获取消息列表
     */
    fun getMessageList(locale: String, block: (list: AppMessageModel.AppMessageModelList?) -> Unit) {
        viewModelScope.launch {
            apiScope.getMessageList(locale)
                .catch {
                    block.invoke(null)
                }
                .collect {
                    if (it?.data != null) {
                        block.invoke(it.data)
                    }
                }
        }
    }

    /**
     * 设置消息推送开关
     */
    fun setPushSwitch(marketingPush: Boolean, block: (Boolean?) -> Unit) {
        viewModelScope.launch {
            apiScope.setPushSwitch(marketingPush)
                .catch {
                    block.invoke(null)
                }
                .collect {
                    // The callback receives the server's Boolean, and null means the request
                    // failed.
                    if (it?.data != null) {
                        block.invoke(it.data)
                    }
                }
        }
    }

    /**
     * 检查消息是否有新的消息
     */
    fun checkMessageHaveNew(lastTime: Long, block: (bean: AppMessageModel.AppMessageHaveNew?) -> Unit) {
        viewModelScope.launch {
            apiScope.checkMessageHaveNew(lastTime)
                .catch {
                    block.invoke(null)
                }
                .collect {
                    if (it?.data != null) {
                        block.invoke(it.data)
                    }
                }
        }
    }

    /**
     * 获取数据导出类型：缓存一天内有效时直接使用缓存，否则请求接口，失败时回退到缓存或内置 dataType.json
     */
    fun getDataExportType(block: (bean: DataExportTypeResponses?) -> Unit) {
        // The cached types JSON and the time it was saved, in milliseconds.
        val json = DataSpUtil.getDataExportListCache()
        val cacheTime = DataSpUtil.getDataExportListCacheTime()
        // 24*60*60*1000 = 86,400,000 ms. A cache saved 25 hours ago gives a diff of 90,000,000,
        // which is at least that much, so the server is asked again. A cache saved 2 hours ago
        // skips the request.
        if (json.isNullOrEmpty() || (System.currentTimeMillis() - cacheTime) >= 24 * 60 * 60 * 1000) {
            viewModelScope.launch {
                apiScope.getDataExportType()
                    .catch {
                        // On failure a stale cache is still preferred, even if it is older than a
                        // day. The bundled dataType.json is used only when no cache exists.
                        val dataJson = if (json.isNullOrEmpty()) {
                            AssetJsonLoader.loadJsonFromAssets("dataType.json")
                        } else {
                            json
                        }
                        // Parse errors are printed and turned into null, so the callback always
                        // runs on this path.
                        val data: DataExportTypeResponses? = if (!dataJson.isNullOrBlank()) {
                            try {
                                GsonUtils.fromJson(dataJson, DataExportTypeResponses::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        block.invoke(data)
                        // ErrorHandler runs after the callback, so the UI still gets the fallback
                        // types even when the error is reported.
                        ErrorHandler.handleError(it)
                    }
                    .collect {
                        // A response without data uses the same fallback and leaves the cache and
                        // its timestamp untouched, so the next call fetches again.
                        if (it?.data == null) {
                            val dataJson = if (json.isNullOrEmpty()) {
                                AssetJsonLoader.loadJsonFromAssets("dataType.json")
                            } else {
                                json
                            }
                            val data: DataExportTypeResponses? = if (!dataJson.isNullOrBlank()) {
                                try {
                                    GsonUtils.fromJson(dataJson, DataExportTypeResponses::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            } else {
                                null
                            }
                            block.invoke(data)
                            return@collect
                        }
                        // This json shadows the outer cached value. It serializes the fresh server
                        // data for the cache.
                        val json = GsonUtils.toJson(it?.data)
                        XunLogUtil.e("cache ——————> getDataExportType", " 数据类型= $json")
                        // Both the timestamp and the JSON must be written for the freshness check
                        // above to skip the next request.
                        DataSpUtil.putDataExportListCacheTime(System.currentTimeMillis())
                        DataSpUtil.putDataExportListCache(json)
                        block.invoke(it?.data)
                    }
            }
        } else {
            // The fresh-cache path runs synchronously, so the callback fires before
            // getDataExportType returns.
            val data: DataExportTypeResponses? = if (!json.isNullOrBlank()) {
                try {
                    GsonUtils.fromJson(json, DataExportTypeResponses::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            XunLogUtil.e(
                "cache ——————> getDataExportType",
                " cache time= ${cacheTime} diff=${System.currentTimeMillis() - cacheTime}"
            )
            block.invoke(data)
        }
    }

    fun createExport(range: Int, types: List<Int>, block: (bean: RequestResult?) -> Unit) {
        val exportRange = DataCreateExportRequest(range, types)
        viewModelScope.launch {
            apiScope.createExport(exportRange)
                .catch {
                    block.invoke(null)
                    ErrorHandler.handleError(it)
                }
                .collect {
                    // A null response has a null code and falls into else.
                    when (it?.code) {
                        200 -> {
                            // Success needs data to be exactly true. False or null data gives
                            // Fail.
                            block.invoke(if (it.data == true) RequestResult.Success else RequestResult.Fail)
                        }
                        60103 -> {
                            // 60103 becomes HasExportTask without showing any message, so the
                            // caller decides how to present it.
                            block.invoke(RequestResult.HasExportTask)
                        }
                        60112 -> {
                            // 60112 shows its own string resource before reporting Fail.
                            ErrorHandler.handleError(null, StringDao.getStringId(R.string.data_export_tip_60112))
                            block.invoke(RequestResult.Fail)
                        }
                        else -> {
                            ErrorHandler.handleError(null)
                            block.invoke(RequestResult.Fail)
                        }
                    }
                }
        }
    }

    /**
     * The callback is optional because cancelExport calls this only for its side effect on
     * DataExportHelper.
     */
    fun getExportList(block: ((bean: ArrayList<ExportListResponses>?) -> Unit)? = null) {
        viewModelScope.launch {
            apiScope.getExportList()
                .catch {
                    block?.invoke(null)
                    ErrorHandler.handleError(it)
                }
                .collect {
                    if (it?.data == null) {
                        block?.invoke(null)
                        return@collect
                    }
                    // The shared export list in DataExportHelper is updated before the caller is
                    // notified.
                    DataExportHelper.updateExportList(it.data)
                    block?.invoke(it.data)
                }
        }
    }

    fun cancelExport(id: Int, block: ((bean: Boolean?) -> Unit)? = null) {
        val requestBody = DataCancelExportRequest(id)
        viewModelScope.launch {
            apiScope.cancelExport(requestBody)
                .catch {
                    block?.invoke(false)
                    ErrorHandler.handleError(it)
                }
                .collect {
                    // 60111 is checked before data, so its specific message wins even when data is
                    // present.
                    if (it?.code == 60111) {
                        ErrorHandler.handleError(null, StringDao.getStringId(R.string.data_export_tip_60111))
                        block?.invoke(false)
                        return@collect
                    }
                    if (it?.data == null) {
                        ErrorHandler.handleError(null)
                        block?.invoke(false)
                        return@collect
                    }
                    // The list is refreshed only when cancelling returned true. That refresh has
                    // no callback, so only DataExportHelper sees its result.
                    if (it.data) {
                        getExportList()
                    }
                    // The refresh runs in its own coroutine, so the list may not be updated yet
                    // when this callback fires.
                    block?.invoke(it.data)
                }
        }
    }

    /**
     * code may be null. It is passed unchanged inside the request body.
     */
    fun downloadData(id: Int, code: String?, block: ((bean: RequestResult?) -> Unit)? = null) {
        val requestBody = DataDownloadRequest(id, code)
        viewModelScope.launch {
            apiScope.dataDownload(requestBody)
                .catch {
                    block?.invoke(null)
                    ErrorHandler.handleError(it)
                }
                .collect {
                    when (it?.code) {
                        200 -> {
                            // A 200 response without data reports null, the same as a failed
                            // request.
                            if (it.data != null) {
                                block?.invoke(RequestResult.DownloadSuccess(it.data))
                            } else {
                                block?.invoke(null)
                            }
                        }
                        60107 -> {
                            ErrorHandler.handleError(null, StringDao.getStringId(R.string.data_export_tip_60107))
                            block?.invoke(null)
                        }
                        60108 -> {
                            // 60108 becomes VerificationRequired with no message, leaving the next
                            // step to the caller.
                            block?.invoke(RequestResult.VerificationRequired)
                        }
                        60109 -> {
                            // 60109 returns DownloadFail() without going through ErrorHandler.
                            block?.invoke(RequestResult.DownloadFail())
                        }
                        else -> {
                            // This covers any other code. A null response gives code 0 and an
                            // empty message to getErrorMsg.
                            ErrorHandler.handleError(null, StringDao.getErrorMsg(it?.code ?: 0, it?.message ?: ""))
                            block?.invoke(null)
                        }
                    }
                }
        }
    }

    /**
     * 发送验证码
     */
    fun sendCode(account: String, block: ((Boolean) -> Unit)? = null) {
        // The key is derived from the account before launching, and only this derived key is sent
        // to the server.
        val verifyKey: String? = AESEncryptUtils.getSendCodeVerifyKey(account, 3, "YOUR_SEND_CODE_KEY")

        viewModelScope.launch {
            apiScope.sendCode(verifyKey!!)
                .catch { e ->
                    block?.invoke(false)
                    // ErrorHandler receives a string resource to show together with the exception.
                    ErrorHandler.handleError(e, StringDao.getStringId(R.string.tip_1026_1))
                }
                .collect {
                    // Success needs code 200 and a non-empty data string. Anything else reports
                    // false.
                    if (it?.code == 200 && !it.data.isNullOrEmpty()) {
                        block?.invoke(true)
                    } else {
                        block?.invoke(false)
                    }
                }
        }
    }

    /**
     * 由服务端判断是否首次历史勋章迁移；未跳过本地缓存且本地 SP 已记录完成时不再请求接口，视为非首次。
     *
     * @param onShouldOpenWebview true → 打开勋章页 WebView；false → 不打开
     */
    fun checkHistoryBadgeMigration(
        context: Context,
        bypassLocalCache: Boolean,
        onShouldOpenWebview: (Boolean) -> Unit,
    ) {
        // Unless bypassed, a stored completion flag answers false at once with no network call.
        if (!bypassLocalCache &&
            PreferencesUtils.getBoolean(context, "sp_key_history_badge_migration_done", false)
        ) {
            onShouldOpenWebview.invoke(false)
            return
        }
        // The badge service is looked up through TheRouter and may be missing, in which case the
        // answer is false.
        val badge = TheRouter.get(IMedalHomeBadgeService::class.java)
        if (badge == null) {
            XunLogUtil.e("MineViewModel", "IMedalHomeBadgeService not registered")
            onShouldOpenWebview.invoke(false)
            return
        }
        badge.fetchHistoryBadgeIsFirst(
            { isFirst ->
                if (isFirst != 1) {
                    onShouldOpenWebview.invoke(false)
                    return@fetchHistoryBadgeIsFirst
                }
                // When the cache is bypassed, the flag is not written, so a later call that does
                // not bypass still asks the server.
                if (!bypassLocalCache) {
                    PreferencesUtils.putBoolean(
                        context,
                        "sp_key_history_badge_migration_done",
                        true,
                    )
                }
                onShouldOpenWebview.invoke(true)
            },
            {
                // The failure callback answers false and leaves the flag unset, so the check is
                // repeated next time.
                onShouldOpenWebview.invoke(false)
            },
        )
    }
}
