/*
 * Fetches the stored symptom records and saves new ones through HttpEngine's
 * MenstrualRecordApiService. getSymptomRecords creates a new LiveData on every call and posts the
 * response data into it on success. saveSymptomRecords sends a JSON body with date, records and
 * offSet, and reports the result through the shared resultSucess or uploadError fields. Every
 * failure of the load goes to resultError instead. Both methods pass the request's disposable to
 * addDisposable when sendRequest returns one.
 */
package com.evdevan.module.menstrual.ui.record

import com.evdevan.module.menstrual.model.MenstualRecordModel
import com.evdevan.module.menstrual.model.MenstualRecordChildModel
import com.evdevan.module.menstrual.net.MenstrualRecordApiService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class MenstrualRecordViewModel  : BaseViewModel() {

    /**
     * Set only by getSymptomRecords, to the server message or a localized fallback text.
     */
    var resultError: MutableLiveData<String?> = MutableLiveData()
    /**
     * Set by saveSymptomRecords on success, to the localized commit text or "success" when that
     * lookup yields null.
     */
    var resultSucess: MutableLiveData<String?> = MutableLiveData()
    /**
     * Set by saveSymptomRecords when a response is unsuccessful or the request fails.
     */
    var uploadError: MutableLiveData<String?> = MutableLiveData()

    /**
     * Each call returns a new LiveData, so callers must observe the returned object. It receives a
     * value only when the response is successful.
     */
    fun getSymptomRecords(): LiveData<List<MenstualRecordModel>> {
        val data = MutableLiveData<List<MenstualRecordModel>>()
        val dis = HttpEngine.getEngineInstance().sendRequest(
            HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java)?.getSymptomRecords(),
            object : CommonObserver<BaseDataResponseBean<List<MenstualRecordModel>>>() {
                override fun onResponse(response: BaseDataResponseBean<List<MenstualRecordModel>>?) {
                    // A response that is unsuccessful or carries no data is treated as an error,
                    // and the server message is preferred over the fallback text.
                    if (response?.isSuccessAndNotNull == true) {
                        data.postValue(response?.data)
                    } else {
                        resultError.postValue(response?.message ?: StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
                override fun onFailed(throwable: Throwable?) {
                    resultError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }
            })
        // The disposable is registered only when sendRequest returns one.
        dis?.let {
            addDisposable(it)
        }
        return data
    }

    fun saveSymptomRecords(chooseTimestamp: Long, recors: String): LiveData<MenstualRecordChildModel> {
        val data = MutableLiveData<MenstualRecordChildModel>()
        val bodyJsonObject = JSONObject()
        // Any exception from put is swallowed, and the body is still sent with whatever keys were
        // already set.
        try {
            bodyJsonObject.put("date", chooseTimestamp)
            bodyJsonObject.put("records", recors)
            // The time zone value is sent as a string through the template, not as a number.
            bodyJsonObject.put("offSet", "${TimeUtils.getTimeZone()}")
        } catch (e: Exception) {
        }
        // toMediaTypeOrNull returns null if the content type string cannot be parsed, in which
        // case the body is sent with no media type.
        val requestBody: RequestBody =
            bodyJsonObject.toString().toRequestBody("${getContentType_JSON()}".toMediaTypeOrNull())

        val dis = HttpEngine.getEngineInstance().sendRequest(HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java)?.saveSymptomRecords(requestBody),
            object : CommonObserver<BaseDataResponseBean<Boolean>>() {
                override fun onResponse(response: BaseDataResponseBean<Boolean>?) {
                    if (response?.isSuccessAndNotNull == true) {
                        resultSucess.postValue(StringDao.getStringId(R.string.menstual_data_commit_success) ?: "success")
                    } else {
                        // The server message is posted as it is, so observers may receive null.
                        uploadError.postValue(response?.message)
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    // Falls back to "network_exception" when the localized string lookup yields
                    // null.
                    uploadError.postValue(StringDao.getStringId(R.string.tip_1026_1) ?: "network_exception")
                }
            })
        dis?.let {
            addDisposable(it)
        }
        return data
    }


}
