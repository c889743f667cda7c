/*
 * Fetches the route list and deletes routes through TraceRouteApiService. Each method builds a
 * request Observable via HttpEngine, sends it with a CommonObserver and registers the resulting
 * Disposable with addDisposable. It then returns a new LiveData that only ever receives successful
 * data. Errors go to routeLibraryListError or routeDelError, which are shared by all calls of that
 * method, so their observers see failures from any request. Values are delivered with postValue,
 * so they can be posted from a non-main thread. Every request sends the current Unix time in
 * seconds, the device mac and the time zone.
 */
package com.evdevan.traceroute.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import com.evdevan.traceroute.net.TraceRouteApiService
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * <p>线路相关</p>
 */
class TraceRouteViewModel : BaseViewModel() {
    //根据手表设备号，获取线路列表信息
    val routeLibraryListError = MutableLiveData<String>()
    /**
     * from is sent as a string together with a fixed count of "30". The language comes from
     * LocaleUtil.
     */
    fun getRouteLibraryList(mac: String, from: Int): LiveData<List<TraceRouteItemModel>> {
        // A new LiveData is created for each call, so the caller must observe the returned object.
        // It receives no value when the request fails.
        val mutableLiveData = MutableLiveData<List<TraceRouteItemModel>>()
        val routeLibraryList: Observable<BaseDataResponseBean<MutableList<TraceRouteItemModel>>>? =
            HttpEngine.engineInstance.getApiService(TraceRouteApiService::class.java)
                ?.getRouteLibraryList(
                    (System.currentTimeMillis() / 1000).toString(),
                    mac,
                    TimeUtils.getTimeZone().toString(),
                    LocaleUtil.getLanguage(),
                    from.toString(),
                    "30"

                )
        val disposable: Disposable? =
            HttpEngine.engineInstance.sendRequest(
                routeLibraryList,
                object :
                    CommonObserver<BaseDataResponseBean<MutableList<TraceRouteItemModel>>>() {
                    override fun onResponse(response: BaseDataResponseBean<MutableList<TraceRouteItemModel>>?) {
                        // Data is posted only when the response is non-null and
                        // isSuccessAndNotNull holds. Every other case goes to the shared error
                        // LiveData.
                        if (response != null && response.isSuccessAndNotNull) {
                            mutableLiveData.postValue(response.data)
                        } else {
                            // The server's message is used when present. When the response is null
                            // or has no message, the tip_1026_1 string is used instead.
                            routeLibraryListError.postValue(
                                response?.message ?: StringDao.getStringId(
                                    R.string.tip_1026_1
                                )
                            )
                        }
                    }

                    override fun onFailed(throwable: Throwable?) {
                        val arrayList: ArrayList<TraceRouteItemModel> = ArrayList()
                        routeLibraryListError.postValue(
                            StringDao.getStringId(
                                R.string.tip_1026_1
                            )
                        )
                    }
                })
        // The disposable can be null, for example when sendRequest returns nothing, and in that
        // case nothing is registered.
        disposable?.let { addDisposable(it) }
        return mutableLiveData
    }

    //删除线路
    val routeDelError = MutableLiveData<String>()
    /**
     * Unlike the list request, this one sends no language. The routeId is sent as a string.
     */
    fun delRoute(mac: String, routeId: Long): LiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        val routeLibraryList: Observable<BaseDataResponseBean<String>>? =
            HttpEngine.engineInstance.getApiService(TraceRouteApiService::class.java)
                ?.delRoute(
                    (System.currentTimeMillis() / 1000).toString(),
                    mac,
                    TimeUtils.getTimeZone().toString(),
                    routeId.toString()
                )
        val disposable: Disposable? =
            HttpEngine.engineInstance.sendRequest(
                routeLibraryList,
                object :
                    CommonObserver<BaseDataResponseBean<String>>() {
                    override fun onResponse(response: BaseDataResponseBean<String>?) {
                        if (response != null && response.isSuccessAndNotNull) {
                            mutableLiveData.postValue(response.data)
                        } else {
                            // There is no fallback here, so a failed response with a null message
                            // posts null to routeDelError.
                            routeDelError.postValue(response?.message)
                        }
                    }

                    // A transport failure always posts the generic tip_1026_1 string, whatever the
                    // throwable was.
                    override fun onFailed(throwable: Throwable?) {
                        routeDelError.postValue(
                            StringDao.getStringId(
                                R.string.tip_1026_1
                            )
                        )
                    }
                })
        disposable?.let { addDisposable(it) }
        return mutableLiveData
    }
}
