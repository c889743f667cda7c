/*
 * Sends bind and info requests to SravaApiService through HttpEngine and exposes the results as
 * LiveData. Each call creates its own LiveData, starts the request with sendRequest, registers the
 * returned disposable with the base view model, and returns at once. Values arrive later through
 * postValue. Request failures go to the shared infoError or bindError fields instead of the
 * returned LiveData, so callers must observe both.
 */
package com.evdevan.module.thirdsync.strava

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
class StravaViewModel: BaseViewModel() {

    /**
     * Shared by every info() call; on failure it receives the string StringDao returns for
     * tip_1026_1.
     */
    val infoError: MutableLiveData<String> = MutableLiveData()
    val bindError: MutableLiveData<String> = MutableLiveData()

    /**
     * Only type 1 adds code and only type 3 adds syncConf; for example, bind(3, "", "x") sends
     * {"type":3,"syncConf":"x"}, and any other type sends just the type.
     */
    fun bind(type: Int, code: String, syncConf: String): LiveData<Boolean>{
        val liveData: MutableLiveData<Boolean> = MutableLiveData()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", type)
            when(type){
                1 -> {
                    jsonObject.put("code", code)
                }
                3 -> {
                    jsonObject.put("syncConf", syncConf)
                }
            }
        } catch (e: Exception) {
        }
        val body = jsonObject.toString().toRequestBody(getContentType_JSON().toMediaTypeOrNull())
        // The safe call leaves bind null when getApiService returns null, and that null is passed
        // on to sendRequest.
        val bind: Observable<BaseDataResponseBean<Boolean>>? = HttpEngine.getEngineInstance().getApiService(SravaApiService::class.java)?.bind(body)
        val disposable = HttpEngine.getEngineInstance().sendRequest(
            bind,
            object : CommonObserver<BaseDataResponseBean<Boolean>>(){
                override fun onResponse(response: BaseDataResponseBean<Boolean>?) {
                    // The result comes from isSuccessAndNotNull, not from the Boolean inside the
                    // response data.
                    if (response!=null&&response.isSuccessAndNotNull){
                        liveData.postValue(true)
                    }else{
                        liveData.postValue(false)
                    }
                }

                // Nothing is posted to the returned LiveData here, so observers of it get no value
                // on failure.
                override fun onFailed(throwable: Throwable?) {
                    bindError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }
            }
        )
        // The returned disposable may be null; only a non-null one is handed to addDisposable.
        if (disposable != null) {
            addDisposable(disposable)
        }
        return liveData
    }

    fun info(): LiveData<StravaInfoModel> {
        val liveData: MutableLiveData<StravaInfoModel> = MutableLiveData<StravaInfoModel>()
        val info: Observable<BaseDataResponseBean<StravaInfoModel>>? = HttpEngine.getEngineInstance().getApiService(SravaApiService::class.java)?.info()
        val disposable = HttpEngine.getEngineInstance().sendRequest(
            info,
            object : CommonObserver<BaseDataResponseBean<StravaInfoModel>>() {
                override fun onResponse(response: BaseDataResponseBean<StravaInfoModel>?) {
                    // Posts null when the response is null.
                    liveData.postValue(response?.data)
                }

                override fun onFailed(throwable: Throwable?) {
                    infoError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }
            }
        )
        if (disposable != null) {
            addDisposable(disposable)
        }
        return liveData
    }
}
