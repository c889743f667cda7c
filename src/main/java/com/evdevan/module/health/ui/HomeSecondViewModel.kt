/*
 * Fetches several kinds of health summaries for a time range from a remote service, and updates
 * the user's weight, exposing each answer through LiveData. Every fetch builds a string parameter
 * map, gets an RxJava Observable from HomeSecondApiService through the HttpEngine singleton, and
 * hands it to sendRequest with a CommonObserver. That observer posts the payload to a new
 * MutableLiveData returned to the caller, or posts a message to the shared error LiveData. The
 * methods do not depend on each other and may be called in any order; the only state they share is
 * the error field.
 */
package com.evdevan.module.health.ui

import androidx.lifecycle.MutableLiveData
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HRVModel
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.TrLoadModel
import com.evdevan.xunoversea.mibrofit.base.model.WeightModel
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import io.reactivex.Observable

/**
 * Each method returns a new LiveData per call, so two calls of the same method give two separate
 * result streams; the caller must observe the returned object, since no field holds the results.
 */
class HomeSecondViewModel : BaseViewModel() {
    /**
     * Shared failure channel for every request in this class, so an observer cannot tell which
     * call failed. Because values arrive by postValue, several failures posted before the main
     * thread runs may reach observers as only the last message.
     */
    val error = MutableLiveData<String>()

    /**
     * 获取步数
     */
    fun getStepData(
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeatureStepInfo> {
        // LinkedHashMap keeps insertion order, so the map iterates isNeed, type, mac, appTime,
        // beginTime, endTime, offSet in exactly the order they are put below.
        val param = LinkedHashMap<String, String>()
        // Created before the request so the caller gets it at once; it stays empty until a
        // successful response arrives, and stays empty for good if the request fails.
        val result = MutableLiveData<HomeFeatureStepInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        // Current time in whole seconds: integer division drops the milliseconds, e.g. 12,345 ms
        // becomes "12".
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // The ?. operator gives a null observable when getApiService returns null, and that null
        // is still passed to sendRequest below.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getStepData(param)
        // The method does not wait here; it returns right after handing over the request, and the
        // result LiveData fills in later from the callback.
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HomeFeatureStepInfo>>() {
                    override fun onResponse(data: BaseDataResponseBean<HomeFeatureStepInfo>?) {
                        // Data is posted only when the wrapper is non-null and isSuccessAndNotNull
                        // holds; postValue is used so the callback may run off the main thread.
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            // A server message is preferred; when the wrapper or its message is
                            // null, the string StringDao returns for R.string.tip_1026_1 is posted
                            // instead.
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    // The Throwable is not inspected: every failure posts the same fallback text
                    // as a response without a message, so observers cannot tell the two cases
                    // apart.
                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        // Returned before any response; observers added to it receive the single value the
        // callback posts.
        return result
    }

    /**
     * 获取心率
     */
    fun getHeartData(
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeatureHeartbeatInfo> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HomeFeatureHeartbeatInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // Same parameters and flow as getStepData; only the service call and the
        // HomeFeatureHeartbeatInfo payload type differ.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getHeartData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HomeFeatureHeartbeatInfo>>() {
                    override fun onResponse(data: BaseDataResponseBean<HomeFeatureHeartbeatInfo>?) {
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        return result
    }

    /**
     *获取血氧
     */
    fun getBloodOxygenData(
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeatureOxygenInfo> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HomeFeatureOxygenInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // Same parameters and flow as getStepData, calling getBloodOxygenData and parsing
        // HomeFeatureOxygenInfo.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getBloodOxygenData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HomeFeatureOxygenInfo>>() {
                    override fun onResponse(data: BaseDataResponseBean<HomeFeatureOxygenInfo>?) {
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        return result
    }

    /**
     *获取运动
     */
    fun getMetoData(
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeatureValidActiveInfo> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HomeFeatureValidActiveInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // Same parameters and flow as getStepData, calling getMetoData and parsing
        // HomeFeatureValidActiveInfo.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getMetoData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HomeFeatureValidActiveInfo>>() {
                    override fun onResponse(data: BaseDataResponseBean<HomeFeatureValidActiveInfo>?) {
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        return result
    }

    /**
     * 获取HRV；mac is the current device's.
     */
    fun getHRVData(isNeed: Int, type: String, beginTime: String, endTime: String): MutableLiveData<HRVModel> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HRVModel>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        // Unlike the other fetches, mac is not a parameter: it comes from DeviceDao's current
        // device, and an empty string is sent when that lookup returns null.
        param["mac"] = DeviceDao.getCurrentDeviceMac() ?: ""
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getHRVData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HRVModel>>() {
                    override fun onResponse(data: BaseDataResponseBean<HRVModel>?) {
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        return result
    }

    /**
     *获取压力
     */
    fun getPressurdData(
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeaturePressureInfo> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HomeFeaturePressureInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // Same parameters and flow as getStepData, calling getPressurdData and parsing
        // HomeFeaturePressureInfo.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getPressurdData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(
                observable,
                object : CommonObserver<BaseDataResponseBean<HomeFeaturePressureInfo>>() {
                    override fun onResponse(data: BaseDataResponseBean<HomeFeaturePressureInfo>?) {
                        if (data != null && data.isSuccessAndNotNull) {
                            result.postValue(data.data)
                        } else {
                            error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            )
        return result
    }

    /**
     *获取体重
     */
    fun getWeightData(
        isNeed: Int,
        type: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<WeightModel> {
        // The weight request carries no mac and stamps the current seconds under nowTime instead
        // of appTime; the remaining keys match the other fetches.
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<WeightModel>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["nowTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.getWeightData(param)
        HttpEngine.getEngineInstance()
            .sendRequest(observable, object : CommonObserver<BaseDataResponseBean<WeightModel>>() {
                override fun onResponse(data: BaseDataResponseBean<WeightModel>?) {
                    if (data != null && data.isSuccessAndNotNull) {
                        result.postValue(data.data)
                    } else {
                        error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                    }
                }

                override fun onFailed(e: Throwable?) {
                    error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }
            })
        // Posts a WeightModel only on success; failures go to the shared error field like every
        // other method here.
        return result
    }

    /**
     *获取睡眠
     */
    fun getSleepData(
        sleepType: Int,
        isNeed: Int,
        type: String,
        mac: String,
        beginTime: String,
        endTime: String
    ): MutableLiveData<HomeFeatureSleepInfo> {
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<HomeFeatureSleepInfo>()
        param["isNeed"] = isNeed.toString()
        param["type"] = type
        param["mac"] = mac
        param["appTime"] = (System.currentTimeMillis() / 1000).toString()
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        param["offSet"] = TimeUtils.getTimeZone().toString()
        // sleepType 1 selects getSporadicSleepData, and any other value, e.g. 0 or 2, falls to
        // getSleepData; both receive the same parameter map and are parsed as
        // HomeFeatureSleepInfo.
        val observable = if (sleepType==1) {
            HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
                ?.getSporadicSleepData(param)
        }else{
            HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
                ?.getSleepData(param)
        }
            // Runs once, after the branch above, whichever endpoint was chosen; success and
            // failure handling are the same as in the other fetches.
            HttpEngine.getEngineInstance()
                .sendRequest(
                    observable,
                    object : CommonObserver<BaseDataResponseBean<HomeFeatureSleepInfo>>() {
                        override fun onResponse(data: BaseDataResponseBean<HomeFeatureSleepInfo>?) {
                            if (data != null && data.isSuccessAndNotNull) {
                                result.postValue(data.data)
                            } else {
                                error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                            }
                        }

                        override fun onFailed(e: Throwable?) {
                            error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                        }
                    }
                )
        return result
    }

    /**
     * 获取负荷、最大摄氧量或跑步能力信息
     * @param beginTime 开始时间
     * @param endTime  截至时间
     * @param healthType 请求的类型 判断是最大摄氧量还是跑步能力
     */
    fun getTrLoadData(type: String, beginTime: String, endTime: String ,healthType: Int): MutableLiveData<TrLoadModel>{
        // This request sends only type, beginTime and endTime: no isNeed, mac, time stamp or
        // offSet.
        val param = LinkedHashMap<String, String>()
        val result = MutableLiveData<TrLoadModel>()
        param["type"] = type
        param["beginTime"] = beginTime
        param["endTime"] = endTime
        // Declared with a star projection so the result of any branch of the when can be assigned;
        // it is null only if getApiService returns null.
        var observable: Observable<*>? = null
        // healthType 9 picks getVO2MaxListDate, 11 picks getRunAbilityListData, and every other
        // value, e.g. 10 or 0, picks getTrLoadData; all three responses are parsed as TrLoadModel.
        when(healthType){
            9 ->{
                observable =
                    HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
                        ?.getVO2MaxListDate(param)
            }
            11 ->{
                observable =
                    HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
                        ?.getRunAbilityListData(param)
            }
            else ->{
                observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
                    ?.getTrLoadData(param)
            }
        }
        // One callback serves all three endpoints, so the same success check and fallback message
        // apply whichever branch ran.
        HttpEngine.getEngineInstance().sendRequest(observable, object :CommonObserver<BaseDataResponseBean<TrLoadModel>>(){
            override fun onResponse(data: BaseDataResponseBean<TrLoadModel>?) {
                if (data != null && data.isSuccessAndNotNull) {
                    result.postValue(data.data)
                } else {
                    error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                }
            }

            override fun onFailed(e: Throwable?) {
                error.postValue(StringDao.getStringId(R.string.tip_1026_1))
            }

        })
        return result
    }


    /**
     *修改体重
     */
    fun changeWeight(weight: String): MutableLiveData<Boolean> {
        // Receives true or false once the server answers; it is never posted on a failed request,
        // which reports through error instead.
        val result = MutableLiveData<Boolean>()
        // Weight is passed as separate arguments rather than a map, together with the current time
        // in whole seconds and the time-zone value from TimeUtils.
        val observable = HttpEngine.getEngineInstance().getApiService(HomeSecondApiService::class.java)
            ?.changeWeight(weight, (System.currentTimeMillis() / 1000).toString(), TimeUtils.getTimeZone().toString())
        HttpEngine.getEngineInstance()
            .sendRequest(observable, object : CommonObserver<BaseDataResponseBean<String>>() {
                override fun onResponse(data: BaseDataResponseBean<String>?) {
                    // Checks isSuccess rather than isSuccessAndNotNull, because the outcome is
                    // read from msg and not from the data body.
                    if (data != null && data.isSuccess) {
                        // Posts true only when msg equals "success" exactly; a successful reply
                        // with any other msg, including null, posts false.
                        result.postValue("success".equals(data.msg))
                    } else {
                        // Reads message for the error text, while the success branch reads msg;
                        // with a null wrapper or message the StringDao fallback is posted.
                        error.postValue(data?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                    }
                }

                // As in the fetches, the exception is dropped and the fallback text is posted,
                // leaving result without a value.
                override fun onFailed(e: Throwable?) {
                    error.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }

            })
        return result
    }
}
