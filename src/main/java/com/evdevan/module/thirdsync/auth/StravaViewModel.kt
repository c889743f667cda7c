/*
 * Runs the Strava-related third-party sync requests: binding an account, listing bound apps,
 * fetching an auth URL and fetching auth info. Each public method builds a fresh MutableLiveData,
 * sends one request through HttpEngine with a CommonObserver, registers the returned subscription
 * with addDisposable and returns that LiveData right away. The result arrives later through
 * postValue. Transport failures do not touch the returned LiveData; they go to one of the two
 * shared error streams, so callers should observe both the returned value and the matching error
 * field.
 */
package com.evdevan.module.thirdsync.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.thirdsync.bean.AppConnectBean
import com.evdevan.module.thirdsync.bean.BindResultBean
import com.evdevan.module.thirdsync.bean.ThirdSyncBean
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class StravaViewModel : BaseViewModel() {

    /**
     * Shared error stream for thirdBindAppList, authUrl and authInfo, which all post the same
     * generic message on failure, so an observer cannot tell which request failed.
     */
    val infoError: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Error stream used only by bind, for both server-side rejection and transport failure.
     */
    val bindError: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Each call returns a new LiveData, so observers of an earlier call never receive this call's
     * result. Only a successful response posts to the returned value; every failure goes to
     * bindError.
     */
    fun bind(type: Int, code: String, syncConf: String, platform: String = ""): LiveData<BindResultBean?> {
        val bindResult: MutableLiveData<BindResultBean?> = MutableLiveData<BindResultBean?>()
        val param = JSONObject()
        try {
            param.put("type", type)
            param.put("platform", platform)
            // The extra key depends on type: 1 adds the code and 3 adds syncConf. Any other type
            // sends only type and platform. For example, type=1, code="abc" and platform="" give
            // {"type":1,"platform":"","code":"abc"}.
            when(type) {
                1 -> {
                    param.put("code", code)
                }
                3 -> {
                    param.put("syncConf", syncConf)
                }
            }
        } catch (e: Exception) {
        }
        // The JSON text becomes the request body under the content type from getContentType_JSON.
        val requestBody =
            param.toString().toRequestBody(getContentType_JSON().toMediaTypeOrNull())
        val modelService = HttpEngine.engineInstance.getApiService(StravaApiService::class.java)
        val disposable = HttpEngine.engineInstance
            .sendRequest(
                modelService?.bind(platform, requestBody),
                object : CommonObserver<BaseDataResponseBean<BindResultBean?>>() {
                    override fun onResponse(baseDataResponseBean: BaseDataResponseBean<BindResultBean?>?) {
                        // A null body and an isSuccess=false body are treated the same way:
                        // bindResult is never posted, and the Strava-specific failure string goes
                        // to bindError.
                        if (baseDataResponseBean == null || !baseDataResponseBean.isSuccess) {
                            bindError.postValue(StringDao.getStringId(R.string.third_sync_health_connect_strava_faile))
                        } else {
                            bindResult.postValue(baseDataResponseBean.data)
                        }
                    }

                    // Transport-level failure posts a generic message that differs from the
                    // rejection message above.
                    override fun onFailed(throwable: Throwable) {
                        bindError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                })
        // The subscription is handed to BaseViewModel's addDisposable; when sendRequest returns
        // null, nothing is registered.
        disposable?.let { addDisposable(it) }
        return bindResult
    }

    /**
     * Unlike bind, this method does not check isSuccess. Any non-null response posts its data,
     * which may be null, and only a null response body posts null explicitly.
     */
    fun thirdBindAppList(): LiveData<ThirdSyncBean?> {
        val listData: MutableLiveData<ThirdSyncBean?> = MutableLiveData<ThirdSyncBean?>()
        val modelService = HttpEngine.engineInstance.getApiService(StravaApiService::class.java)
        val disposable = HttpEngine.engineInstance
            .sendRequest(
                modelService?.thirdBindAppList(),
                object : CommonObserver<BaseDataResponseBean<ThirdSyncBean?>?>() {
                    override fun onResponse(baseDataResponseBean: BaseDataResponseBean<ThirdSyncBean?>?) {
                        if (baseDataResponseBean == null) {
                            listData.postValue(null)
                        } else {
                            listData.postValue(
                                baseDataResponseBean.data
                            )
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                        infoError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                })
        disposable?.let { addDisposable(it) }
        return listData
    }

    fun authUrl(platform: String): LiveData<String?> {
        val listData: MutableLiveData<String?> = MutableLiveData<String?>()
        val modelService = HttpEngine.engineInstance.getApiService(StravaApiService::class.java)
        val disposable = HttpEngine.engineInstance
            .sendRequest(
                modelService?.authUrl(platform),
                object : CommonObserver<BaseDataResponseBean<String?>?>() {
                    // The same null handling as thirdBindAppList applies: observers get null
                    // either for a missing body or for a body whose data is null.
                    override fun onResponse(baseDataResponseBean: BaseDataResponseBean<String?>?) {
                        if (baseDataResponseBean == null) {
                            listData.postValue(null)
                        } else {
                            listData.postValue(baseDataResponseBean.data)
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                        infoError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                })
        disposable?.let { addDisposable(it) }
        return listData
    }

    /**
     * This follows the same pattern as authUrl, with errors on infoError and the returned LiveData
     * left unset on transport failure.
     */
    fun authInfo(platform: String): LiveData<AppConnectBean?> {
        val listData: MutableLiveData<AppConnectBean?> = MutableLiveData<AppConnectBean?>()
        val modelService = HttpEngine.engineInstance.getApiService(StravaApiService::class.java)
        val disposable = HttpEngine.engineInstance
            .sendRequest(
                modelService?.authInfo(platform),
                object : CommonObserver<BaseDataResponseBean<AppConnectBean?>?>() {
                    override fun onResponse(baseDataResponseBean: BaseDataResponseBean<AppConnectBean?>?) {
                        if (baseDataResponseBean == null) {
                            listData.postValue(null)
                        } else {
                            listData.postValue(baseDataResponseBean.data)
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                        infoError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                })
        disposable?.let { addDisposable(it) }
        return listData
    }

}
