/*
 * Fetches a user's step, heart, blood oxygen, active energy, fatigue, pressure, weight and sleep
 * records for a time range from the HomeSecondApiService endpoints. Each fetch method builds an
 * ordered map of string parameters, gets the service from the shared HttpEngine, sends the request
 * with a CommonObserver, and at once returns a new MutableLiveData that is filled only if the
 * response succeeds. Every failure goes to the single shared error LiveData, either as the
 * server's message or as a localized fallback text. Calls do not depend on each other and need no
 * set order, and each call makes its own result holder.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second

import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel

import io.reactivex.Observable

import java.util.LinkedHashMap

/**
 * Holds no cached results; the only state shared across requests is the error stream below.
 */
class HomeSecondViewModel: BaseViewModel(){

    /**
     * Shared by every fetch method, so an observer cannot tell which request failed from the value
     * alone. Because postValue is used, several failures posted before the main thread runs may
     * reach observers as only the last message.
     */
    val error = MutableLiveData<String>()

    /**
     * The returned LiveData is empty when handed back and gets a value only when a successful
     * response arrives. A second call makes a second holder, so the caller must observe the
     * instance it gets back, not one from an earlier call.
     */
    fun getStepData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureStepInfo> {
        // LinkedHashMap keeps insertion order, so the parameters reach the service in the order
        // they are put below.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureStepInfo>()
        // The Int is sent as its decimal text, for example 1 becomes "1".
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        // Current time in whole seconds; integer division drops the milliseconds, so 12345678 ms
        // becomes "12345".
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        // Sends whatever value TimeUtils.getTimeZone returns, turned into text, so the server can
        // place beginTime and endTime in the user's zone.
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // The safe call leaves observable null when getApiService returns null, and that null is
        // still passed to sendRequest.
        val observable = apiService?.getStepData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureStepInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureStepInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureStepInfo>?) {
                // Comparing with true sends a null response to the else branch along with any
                // response that is not successful.
                if (response?.isSuccessAndNotNull() == true) {
                    // postValue may be called from any thread, so the result is delivered whatever
                    // thread runs this callback.
                    data.postValue(response.data)
                } else {
                    // The server's message is used when present; a null response or a null message
                    // falls back to the localized text stored under the key
                    // sport_report_network_exception.
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            // Request-level failures take the same fallback rule, using the throwable's message;
            // the returned data holder stays empty in this case.
            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        // Returned before the request finishes, so callers must observe the holder rather than
        // read its value.
        return data
    }

    //心率
    fun getHeartData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureHeartbeatInfo> {
        // Builds the same seven parameters as the step request; only the endpoint and payload type
        // differ.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureHeartbeatInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Heart data comes from its own endpoint but goes through the same success and error
        // handling as the step request.
        val observable = apiService?.getHeartData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureHeartbeatInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureHeartbeatInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureHeartbeatInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    // A failed heart request writes to the same error stream as every other
                    // method.
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    //血氧
    fun getBloodOxygenData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureOxygenInfo> {
        // Parameters match the step request, so beginTime and endTime are sent as given, without
        // checks.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureOxygenInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Blood oxygen records are returned as HomeFeatureOxygenInfo inside the common response
        // wrapper.
        val observable = apiService?.getBloodOxygenData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureOxygenInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureOxygenInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureOxygenInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    // Only response.data is posted; the wrapper's other fields are dropped here.
                    data.postValue(response.data)
                } else {
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    //有效运动/能量
    fun getMetoData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureValidActiveInfo> {
        // Same request shape as the other device-based methods, including mac.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureValidActiveInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // On any failure nothing is posted to this holder, so an observer of it sees no change and
        // must watch error instead.
        val observable = apiService?.getMetoData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureValidActiveInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureValidActiveInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureValidActiveInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    //疲劳
    fun getFatigueData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureTrieInfo> {
        // A fresh map per call, so calls made at the same time do not share or overwrite
        // parameters.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureTrieInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Fatigue data is returned as HomeFeatureTrieInfo.
        val observable = apiService?.getFatigueData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureTrieInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureTrieInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureTrieInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    // A successful wrapper with non-null data is the only path that fills the
                    // returned holder.
                    data.postValue(response.data)
                } else {
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    //压力
    fun getPressurdData(isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeaturePressureInfo> {
        // Same parameter set and order as the step request.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeaturePressureInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Pressure records use the getPressurdData endpoint and come back as
        // HomeFeaturePressureInfo.
        val observable = apiService?.getPressurdData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeaturePressureInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeaturePressureInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeaturePressureInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    // The same fallback text is used here as in every other method, so error
                    // messages do not name the data type.
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    /**
     * Differs from the other fetch methods: no mac parameter is taken or sent, and the current
     * time goes under a different key.
     */
    fun getWeightData(isNeed: Int, type: String, beginTime: String, endTime: String):MutableLiveData<WeightModel> {
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<WeightModel>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        // The current time in seconds is sent as nowTime rather than appTime, with the same
        // whole-second truncation.
        params["nowTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Weight results come back as WeightModel rather than a HomeFeatures type.
        val observable = apiService?.getWeightData(params)
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<WeightModel>>(observable,object :
            CommonObserver<BaseDataResponseBean<WeightModel>>(){
            override fun onResponse(response: BaseDataResponseBean<WeightModel>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    // As elsewhere, only the data part of a successful wrapper is posted.
                    data.postValue(response.data)
                } else {
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        return data
    }

    /**
     *  睡眠
     *  @param sleepType 1 零星睡眠
     */
    fun getSleepData(sleepType: Int,isNeed: Int, type: String, mac: String, beginTime: String, endTime: String):MutableLiveData<HomeFeatureSleepInfo> {
        // sleepType is not added to the map; it only picks the endpoint below, so both sleep
        // endpoints get the same seven parameters.
        val params: MutableMap<String, String> = LinkedHashMap()
        val data = MutableLiveData<HomeFeatureSleepInfo>()
        params["isNeed"] = java.lang.String.valueOf(isNeed)
        params["type"] = type
        params["mac"] = mac
        params["appTime"] = (System.currentTimeMillis() / 1000).toString()
        params["beginTime"] = beginTime
        params["endTime"] = endTime
        params["offSet"] = TimeUtils.getTimeZone().toString()
        val apiService =
            HttpEngine.engineInstance.getApiService(
                HomeSecondApiService::class.java
            )
        // Declared ahead of the branch so that both endpoints, which return the same response
        // type, can share one observer.
        var observable: Observable<BaseDataResponseBean<HomeFeatureSleepInfo>>? = null
        // Only the value 1 selects the sporadic sleep endpoint; any other value, such as 0 or 2,
        // uses the regular sleep endpoint.
        if (sleepType == 1){
            observable = apiService?.getSporadicSleepData(params)
        }else{
            observable = apiService?.getSleepData(params)
        }
        // The handling after the branch does not depend on which endpoint was chosen; both fill
        // the same HomeFeatureSleepInfo holder.
        HttpEngine.engineInstance.sendRequest<BaseDataResponseBean<HomeFeatureSleepInfo>>(observable,object :
            CommonObserver<BaseDataResponseBean<HomeFeatureSleepInfo>>(){
            override fun onResponse(response: BaseDataResponseBean<HomeFeatureSleepInfo>?) {
                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    error.postValue(
                        response?.message?: StringDao.getString("sport_report_network_exception")
                    )
                }
            }

            // A failure on either sleep endpoint posts to the shared error stream with the usual
            // fallback text.
            override fun onFailed(throwable: Throwable?) {
                error.postValue(
                    throwable?.message?: StringDao.getString("sport_report_network_exception")
                )
            }
        })
        // As with the other methods, the holder is returned at once and filled later, if at all.
        return data
    }
}
