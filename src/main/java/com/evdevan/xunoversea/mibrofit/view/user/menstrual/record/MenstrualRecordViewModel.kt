/*
 * Loads and saves symptom records through MenstrualRecordApiService, sending each request via
 * HttpEngine. The disposable that sendRequest returns is passed to addDisposable. Fetched records
 * go to a LiveData created for each call. Failures from both requests go to the shared
 * resultError, and a successful save is reported through resultSucess.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class MenstrualRecordViewModel: BaseViewModel() {

    /**
     * Both requests share this, so the value alone does not say which call failed.
     */
    var resultError: MutableLiveData<String> = MutableLiveData()
    var resultSucess: MutableLiveData<String> = MutableLiveData()

    /**
     * Each call returns a new LiveData. It receives response.data only when the response is
     * non-null and isSuccessAndNotNull; otherwise the message goes to resultError.
     */
    fun getSymptomRecords(): LiveData<List<MenstualRecordModel>> {
        val data: MutableLiveData<List<MenstualRecordModel>> = MutableLiveData()
        var apiService =
            HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java);
        // If getApiService returns null, observable is null and is still passed to sendRequest.
        val observable = apiService?.getSymptomRecords()

        HttpEngine.getEngineInstance().sendRequest<BaseDataResponseBean<List<MenstualRecordModel>>>(
            observable,object :
                CommonObserver<BaseDataResponseBean<List<MenstualRecordModel>>>(){
                override fun onResponse(response: BaseDataResponseBean<List<MenstualRecordModel>>?) {
                    if (response != null && response.isSuccessAndNotNull()) {
                        data.postValue(response.data)
                    } else {
                        // Posts the server message if there is one, otherwise the StringDao string
                        // for the network-exception key.
                        resultError.postValue(
                            response?.message ?: StringDao.getString(
                                "sport_report_network_exception"
                            )
                        )
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    resultError.postValue(
                        throwable?.message
                            ?: StringDao.getString("sport_report_network_exception")
                    )
                }
            })?.apply {
            // Runs only when sendRequest returns a non-null disposable.
            addDisposable(this)
        }
        return data
    }
    /**
     * Sends a JSON body with date set to chooseTimestamp, records set to the given string, and
     * offSet set to TimeUtils.getTimeZone() rendered as text.
     */
    fun saveSymptomRecords(chooseTimestamp:Long,recors: String): LiveData<MenstualRecordChildModel> {
        val data: MutableLiveData<MenstualRecordChildModel> = MutableLiveData()
        val jsonObject = JSONObject()
        // If a put throws, the exception is swallowed and the fields added before it are still
        // sent.
        try {
            jsonObject.put("date", chooseTimestamp)
            jsonObject.put("records", recors)
            jsonObject.put("offSet",  "${TimeUtils.getTimeZone()}")
        } catch (e: Exception) {
        }
        // The media type comes from getContentType_JSON; toMediaTypeOrNull gives null if that text
        // cannot be parsed.
        val body = RequestBody.create(getContentType_JSON().toMediaTypeOrNull(), jsonObject.toString())

        var apiService = HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java);
        val observable = apiService?.saveSymptomRecords(body)

        HttpEngine.getEngineInstance().sendRequest<BaseDataResponseBean<Boolean>>(
            observable, object :
                CommonObserver<BaseDataResponseBean<Boolean>>() {
                override fun onResponse(response: BaseDataResponseBean<Boolean>?) {
                    if (response != null && response.isSuccessAndNotNull()) {
                        // Falls back to the literal "success" when StringDao returns null.
                        resultSucess.postValue(
                            StringDao.getString("menstual_data_commit_success") ?: "success"
                        )
                    } else {
                        // The server message is posted unchanged, so observers may receive null
                        // here.
                        resultError.postValue(response?.message)
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    // Falls back from the throwable message to the localized string, then to the
                    // literal "network_exception".
                    resultError.postValue(
                        throwable?.message
                            ?: StringDao.getString("sport_report_network_exception") ?: "network_exception"
                    )
                }
            })?.apply {
            addDisposable(this)
        }
        return data
    }
}
