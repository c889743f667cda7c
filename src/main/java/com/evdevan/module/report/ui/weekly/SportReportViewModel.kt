/*
 * Loads one period of sport report data from the server and hands the result to the UI through
 * LiveData. Each getReoprtData call builds a fresh request and returns a new LiveData that
 * receives only the successful payload. Any error message is posted to the shared loginError
 * instead, and the request's disposable is registered with the base view model.
 */
package com.evdevan.module.report.ui.weekly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import leo.work.support.Support.Common.DateSupport

public class SportReportViewModel:BaseViewModel() {

    /**
     * Shared by all calls: it receives the server message or a fallback text whenever a report
     * request does not succeed.
     */
    public var loginError = MutableLiveData<String>()

    /**
     * beginTime and endTime must match "yyyy-MM-dd". Each is parsed to milliseconds and divided by
     * 1000, so 1700000000000 ms is sent as "1700000000". The request also carries the stored
     * last-connected device MAC, the language, the type and the time zone.
     */
    public fun getReoprtData(type: Int, beginTime:String, endTime:String): LiveData<SportWeekModel> {
        val sportWeekModel = MutableLiveData<SportWeekModel>()
        val service = HttpEngine.engineInstance.getApiService(SportReportApiService::class.java)
        val call = service?.getSportReportData(
            (DateSupport.String2Data(beginTime, "yyyy-MM-dd").time/1000).toString(),
            (DateSupport.String2Data(endTime, "yyyy-MM-dd").time/1000).toString(),
            PreferencesUtils.getString("last_connection_device_mac"),
            LocaleUtil.getLanguage(), type.toString(),TimeUtils.getTimeZone().toString())

        HttpEngine.engineInstance.sendRequest(call,object :CommonObserver<BaseDataResponseBean<SportWeekModel>>(){
            override fun onResponse(response: BaseDataResponseBean<SportWeekModel>?) {
                // Data is posted only when the response reports success with a non-null payload.
                // Otherwise the server's message is used, or the fallback string when the message
                // or the whole response is missing.
                if (response != null && response.isSuccessAndNotNull){
                    sportWeekModel.postValue(response.data)
                }else{
                    loginError.postValue( response?.message ?: StringDao.getStringId(
                            R.string.tip_1026_1
                        )
                        )
                }
            }
            // A transport failure carries no server text, so only the fallback string is posted.
            override fun onFailed(throwable: Throwable?) {
                loginError.postValue(StringDao.getStringId(R.string.tip_1026_1))
            }

        })?.let { addDisposable(it) }
        // postValue lets the callbacks publish from any thread. The returned LiveData stays empty
        // if the request fails.
        return sportWeekModel
        }
}
