/*
 * Fetches a sport report for a date range and exposes it as LiveData, sending error messages to a
 * separate shared LiveData. getReoprtData converts both "yyyy-MM-dd" dates to epoch seconds. It
 * adds the stored last-connected device mac, the language code, the type and the time zone, then
 * hands the Observable to HttpEngine. Each call returns a fresh LiveData for its result, while
 * every call posts its errors to the same loginError.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel

import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.Common.Get

class SportReportViewModel : BaseViewModel() {

    /**
     * Receives the message for both non-success responses and request failures, so observers of
     * this one field see errors from every call.
     */
    var loginError: MutableLiveData<String> = MutableLiveData()

    fun getReoprtData(type:Int,beginTime: String, endTime: String): LiveData<SportWeekModel> {
        val data = MutableLiveData<SportWeekModel>()
        val apiService = HttpEngine.getEngineInstance()
            .getApiService(SportReportApiService::class.java)

        // When no api service is available, observable stays null and is still passed to
        // sendRequest.
        val observable = if (apiService != null) {
            //时间戳
            val sportWeekTimeStemp = DateSupport.String2Data(beginTime, "yyyy-MM-dd").time / 1000
            val sportWeekEndTimeStemp = DateSupport.String2Data(endTime, "yyyy-MM-dd").time / 1000

            val mac: String = PreferencesUtils.getString("last_connection_device_mac")
            val lan = Get.getLanguage().language

            apiService.getSportReportData(
                sportWeekTimeStemp.toString(),
                sportWeekEndTimeStemp.toString(),
                mac,
                lan,
                type.toString(),
                TimeUtils.getTimeZone().toString()
            )
        } else null
        val disposable = HttpEngine.getEngineInstance().sendRequest(observable, object :
            CommonObserver<BaseDataResponseBean<SportWeekModel>>() {
            override fun onResponse(response: BaseDataResponseBean<SportWeekModel>?) {

                // Comparing with true sends a null response to the else branch as well.
                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    // Falls back to the localized "tip_1026_1" string when the server gives no
                    // message.
                    val message = response?.message ?: StringDao.getString("tip_1026_1")
                    loginError.postValue(message)

                }
            }

            override fun onFailed(throwable: Throwable?) {
                val message = throwable?.message ?: StringDao.getString("tip_1026_1")
                loginError.postValue(message)
            }
        })

        // The disposable is handed to the base class through addDisposable.
        disposable?.let { addDisposable(it) }
        return data
    }
}
