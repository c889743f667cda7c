/*
 * Wraps two remote services for a view model: creating and cancelling SOS sessions, and checking
 * for stored emergency contacts. Each public method launches a coroutine in viewModelScope, gets a
 * lazily built service from sosApi() or emergencyApi(), and reports the result only through the
 * caller's callbacks. Both service getters run syncApiCache() first under the instance lock, so
 * the two cached services and the remembered base URL change together.
 */
package com.evdevan.module.settingwatch.viewmodel

import androidx.lifecycle.viewModelScope
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.api.SosApiService
import com.evdevan.model_network.api.SosCancelRequest
import com.evdevan.model_network.api.SosCreateData
import com.evdevan.model_network.api.SosCreateRequest
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.settingwatch.net.EmergencyContactApiService
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 安全设置页面 ViewModel
 * 管理SOS会话与紧急联系人查询
 */
class SecuritySettingViewModel : BaseViewModel() {

    /**
     * Built on first use and cleared by syncApiCache() when the engine's base URL changes.
     */
    private var mSosApi: SosApiService? = null
    private var mEmergencyApi: EmergencyContactApiService? = null
    /**
     * The base URL the cached services were built against. It is compared on every getter call.
     */
    private var cachedBaseUrl: String? = null

    /**
     * 确保SOS API Service 缓存，并在base URL变更时失效
     */
    @Synchronized
    private fun sosApi(): SosApiService? {
        syncApiCache()
        if (mSosApi == null) {
            mSosApi = HttpEngine.getEngineInstance().getApiService(SosApiService::class.java)
        }
        return mSosApi
    }

    /**
     * 确保紧急联系人 API Service 缓存，与sosApi()共用同一份缓存失效逻辑
     */
    @Synchronized
    private fun emergencyApi(): EmergencyContactApiService? {
        syncApiCache()
        if (mEmergencyApi == null) {
            mEmergencyApi = HttpEngine.getEngineInstance()
                .getApiService(EmergencyContactApiService::class.java)
        }
        return mEmergencyApi
    }

    private fun syncApiCache() {
        val currentBaseUrl = HttpEngine.getEngineInstance().getBaseUrl
        if (cachedBaseUrl != currentBaseUrl) {
            cachedBaseUrl = currentBaseUrl
            mSosApi = null
            mEmergencyApi = null
        }
    }

    /**
     * 创建SOS会话
     * @param onSuccess 成功回调，返回 [SosCreateData]
     * @param onError 失败回调，返回错误描述
     */
    fun createSosSession(
        mac: String,
        mapType: String,
        phone: String,
        onSuccess: (SosCreateData) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // If the token is null, token!! throws, and the catch below turns that into the
                // generic error message.
                val token = UserDao.getToken()
                val api = sosApi()
                if (api == null) {
                    onError(StringDao.getStringId(R.string.tip_1026_1))
                    return@launch
                }
                val request = SosCreateRequest(mapType = mapType, phone = phone)
                val response: BaseDataResponseBean<SosCreateData>? = api.createSosSession(token!!, mac, request)
                if (response == null) {
                    onError(StringDao.getStringId(R.string.tip_1026_1))
                    return@launch
                }
                // Success needs both the success flag and a non-null payload. A success flag with
                // null data still goes to onError.
                if (response.isSuccess && response.data != null) {
                    onSuccess(response.data!!)
                } else {
                    // A server message is used first; the localized text is only the fallback.
                    val msg = response.msg ?: StringDao.getStringId(R.string.tip_1026_1)
                    onError(msg)
                }
            } catch (e: Exception) {
                // Every exception ends in the same generic message, so callers cannot tell token,
                // network and server failures apart.
                onError(StringDao.getStringId(R.string.tip_1026_1))
            }
        }
    }

    /**
     * 取消SOS会话
     * @param onSuccess 成功回调
     * @param onError 失败回调，返回错误描述
     */
    fun cancelSosSession(
        mac: String,
        sessionToken: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val token = UserDao.getToken()
                val api = sosApi()
                if (api == null) {
                    onError(StringDao.getStringId(R.string.tip_1026_1))
                    return@launch
                }
                val request = SosCancelRequest(sessionToken = sessionToken)
                val response: BaseDataResponseBean<*>? = api.cancelSosSession(token!!, mac, request)
                if (response == null) {
                    onError(StringDao.getStringId(R.string.tip_1026_1))
                    return@launch
                }
                // Unlike creation, only the success flag is checked here, because the payload is
                // not used.
                if (response.isSuccess) {
                    onSuccess()
                } else {
                    val msg = response.msg ?: StringDao.getStringId(R.string.tip_1026_1)
                    onError(msg)
                }
            } catch (e: Exception) {
                onError(StringDao.getStringId(R.string.tip_1026_1))
            }
        }
    }

    /**
     * 检查云端是否已有紧急联系人信息
     */
    fun checkHasEmergencyContact(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            var hasEmergencyContact = false
            try {
                // 请求异常时统一视为"无紧急联系人"
                val response = withContext(Dispatchers.IO) {
                    val api = emergencyApi()
                    api?.getEmergencyInfo()
                }
                // This is true only when the call succeeded and returned at least one contact. A
                // null service, null response, null data or an empty list all give false.
                hasEmergencyContact = response?.isSuccess == true &&
                    !response.data?.contacts.isNullOrEmpty()
            } catch (_: Exception) {
            }
            // This runs after the catch, so onResult is called exactly once even when the request
            // throws.
            onResult(hasEmergencyContact)
        }
    }
}
