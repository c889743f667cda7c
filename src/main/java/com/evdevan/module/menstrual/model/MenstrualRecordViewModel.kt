/*
 * Sends three requests through HttpEngine: it loads symptom records, saves symptom records and
 * saves temperature and remark. Results come back through LiveData. Loaded records go to a
 * LiveData made for each call. Load failures and the two save outcomes go to fields shared by all
 * calls, so an observer of those fields can't tell which call produced a value. Each request's
 * returned handle, when not null, is passed to addDisposable on BaseViewModel. Failures pass on
 * the server message where there is one, or else a localized string.
 */
package com.evdevan.module.menstrual.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.menstrual.net.MenstrualRecordApiService
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * 描述:记录viewmodel
 */
class MenstrualRecordViewModel :BaseViewModel() {

    //错误结果liveData
    var resultError: MutableLiveData<String> = MutableLiveData<String>()

    //成功的liveData
    var resultSucess: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * A rejected symptom save posts the server message here, which is null when the response or
     * its message is null.
     */
    var uploadError: MutableLiveData<String> = MutableLiveData<String>()
    var saveMoreRecordSuccess: MutableLiveData<String> = MutableLiveData<String>()

    var saveMoreRecordFailed: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * 获取症状表情记录
     */
   fun getSymptomRecords(): LiveData<List<MenstualRecordModel>> {
       // A new LiveData per call that is set only on success; errors from this call go to the
       // shared resultError, so callers must watch both.
       val lifeData1= MutableLiveData<List<MenstualRecordModel>>()
       val apiService =
           HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java)
       val sendRequest1 = apiService?.getSymptomRecords()
       val observer=object : CommonObserver<BaseDataResponseBean<List<MenstualRecordModel>>>() {
           override fun onResponse(response: BaseDataResponseBean<List<MenstualRecordModel>>?) {
               // Success needs a non-null response whose isSuccessAndNotNull is true; anything
               // else counts as an error.
               if (response != null && response!!.isSuccessAndNotNull){
                   lifeData1.postValue(response.data)
               }else{
                   resultError.postValue(response?.message?:StringDao.getStringId(R.string.tip_1026_1));
               }
           }

           override fun onFailed(throwable: Throwable?) {
               resultError.postValue(StringDao.getStringId(R.string.tip_1026_1));
           }

       }
       val sendRequest =
           HttpEngine.getEngineInstance().sendRequest(sendRequest1, observer)
       // sendRequest can return null, and only a non-null handle is registered.
       sendRequest?.let { addDisposable(it) }
        return lifeData1
    }

    /**
     * 保存症状表情记录
     */
     fun saveSymptomRecords(chooseTimestamp:Long,recors:String): LiveData<MenstualRecordChildModel> {
         val lifeData= MutableLiveData<MenstualRecordChildModel>()
         val jsonObject = JSONObject();
         // Any exception from put is swallowed, and the object is sent with whatever keys were
         // added before it.
         try {
             jsonObject.put("date", chooseTimestamp);
             jsonObject.put("records", recors);
             // The offset is sent as the string form of TimeUtils.getTimeZone().
             jsonObject.put("offSet", TimeUtils.getTimeZone().toString())
         } catch (e:Exception) {
         }

         // The body takes the media type from getContentType_JSON(); if that string can't be
         // parsed, toMediaTypeOrNull gives null and the body has no content type.
         var requestBody= jsonObject.toString().toRequestBody(getContentType_JSON().toMediaTypeOrNull());
         val apiService =
             HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java)
         val sendRequest1 = apiService?.saveSymptomRecords(requestBody)
         // This request reports its outcome through resultSucess or uploadError, not through the
         // returned LiveData.
         val sendRequest=HttpEngine.getEngineInstance().sendRequest(
             sendRequest1, object : CommonObserver<BaseDataResponseBean<Boolean>>() {
             override fun onResponse(response: BaseDataResponseBean<Boolean>?) {
                 if(response != null && response!!.isSuccessAndNotNull){
                     // Falls back to the literal "success" if the string lookup returns null.
                     resultSucess.postValue(StringDao.getStringId(R.string.menstual_data_commit_success)?: "success");
                 }else{
                     uploadError.postValue(response?.message)
                 }

             }
             override fun onFailed(throwable: Throwable?) {
                 uploadError.postValue(StringDao.getStringId(R.string.tip_1026_1)?: "network_exception");
             }
         }
         )

         sendRequest?.let {   addDisposable(it) }

         return lifeData
     }
    // 保存更多记录（体温、备注等）
    fun saveMoreRecord(temperature: String, remark: String, date: Long) {
        // Unlike saveSymptomRecords, these puts are not wrapped in a try, and date is sent as a
        // string rather than a number.
        val jsonObject = JSONObject();
        jsonObject.put("temperature", temperature);
        jsonObject.put("remark", remark);
        jsonObject.put("date", date.toString());

        var requestBody= jsonObject.toString().toRequestBody(getContentType_JSON().toMediaTypeOrNull());
        val apiService =
            HttpEngine.getEngineInstance().getApiService(MenstrualRecordApiService::class.java)
        val sendRequest1 = apiService?.saveMoreRecord(requestBody)
        val sendRequest= HttpEngine.getEngineInstance().sendRequest(
            sendRequest1, object : CommonObserver<BaseDataResponseBean<Boolean>>() {
                override fun onResponse(response: BaseDataResponseBean<Boolean>?) {

                    if(response != null && response!!.isSuccessAndNotNull){
                        saveMoreRecordSuccess.postValue(StringDao.getStringId(R.string.menstual_data_commit_success)?: "success");
                    }else{
                        // A rejection with no server message falls back to the localized
                        // commit-failed text.
                        saveMoreRecordFailed.postValue(response?.message?: StringDao.getStringId(R.string.menstual_data_commit_failed))
                    }

                }
                override fun onFailed(throwable: Throwable?) {
                    // Network failures post the generic localized tip, or "network_exception" if
                    // that lookup returns null.
                    saveMoreRecordFailed.postValue(StringDao.getStringId(R.string.tip_1026_1)?: "network_exception");
                }
            }
        )
        sendRequest?.let {   addDisposable(it) }
    }
}
