/*
 * Fetches the ads configuration for a logged-in user, caches it as a JSON string in preferences,
 * then triggers a home banner refresh and an ads popup. showAdsPopup rebuilds today's show count
 * from a stored "day_count" string and passes it, the last show time and the cached config to
 * XunAdsPopUp. It records a new time and count only when that call returns true. refreshBanner
 * posts an EventBus event, either unconditionally or when a CommonUtils check on its own
 * preference key allows it.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.ads

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_ads.net.XunAdsApiScope
import com.evdevan.model_ads.ui.popup.XunAdsPopUp
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

/**
 * The private constructor forces callers through getInstance, so the lazily built apiScope is
 * shared by every call.
 */
class XunAdsManager private constructor() {

    // region ================================ 懒加载模块 =====================================

    private val apiScope: XunAdsApiScope by lazy {
        XunAdsApiScope()
    }

    // endregion ================================ 懒加载模块 =====================================

    // region ================================ 方法 =====================================

    fun reqAdsConfigData(activity: Activity) {
        // Returning here, before the throttle check, means a logged-out user neither sends a
        // request nor touches the stored request timestamp.
        if (!UserDao.hasLogin()) return

        // This key is passed to CommonUtils.checkReqDataFromServer to gate the request. The
        // timestamp under it is rewritten only after a response with code 200 and non-null data,
        // so a failed or empty response leaves it as it was.
        val preferenceKey = "sp_key_ads_config_req_timestamp"

        // 验证是否需要重新请求数据
        val needReq = CommonUtils.checkReqDataFromServer(activity, preferenceKey)
        if (!needReq) return

        // A fresh MainScope runs on the main dispatcher, so the preference writes, banner event
        // and popup all happen on the UI thread.
        val viewModel = MainScope()
        viewModel.launch {
            // Upstream errors are caught and dropped, so on failure nothing is saved, refreshed or
            // shown.
            apiScope.getAdsConfig()
                .catch {
                    // 可以选择在这里处理错误
                }
                .collect { bean: BaseDataResponseBean<XunAdsModel.XunAdsConfigModel> ->
                    if (bean.code == 200 && bean.data != null) {
                        val adsConfigData = Gson().toJson(bean.data)
                        // The config is saved before the popup is shown because showAdsPopup reads
                        // it back through getAdsConfigData. The banner refresh passes
                        // refreshNoLimit = true so the new config is not held back by the banner
                        // throttle.
                        PreferencesUtils.putString("sp_key_ads_config_data", adsConfigData)

                        // 保存时间戳
                        PreferencesUtils.putLong(activity, preferenceKey, System.currentTimeMillis())

                        // 刷新首页Banner
                        refreshBanner(activity, refreshNoLimit = true)

                        // 刷新首页弹窗
                        showAdsPopup(activity)
                    }
                }
        }
    }

    fun getAdsConfigData(): String {
        return PreferencesUtils.getString("sp_key_ads_config_data")
    }

    fun showAdsPopup(activity: Activity) {
        if (!UserDao.hasLogin()) return

        // Skips when MyBaseApp flags another dialog as showing, or when the activity is finishing
        // or destroyed and cannot host a popup.
        if (MyBaseApp.isShowDialog || activity.isFinishing || activity.isDestroyed) return

        // 上次的展示时间
        val lastShowTimestamp = PreferencesUtils.getLong(activity, "sp_key_ads_popup_last_show_timestamp")

        // 今天展示的次数
        var todayShowCount = 0
        // The value has the form "<day>_<count>". If the day part equals today's
        // TimeUtils.getTimeDay string, for example "D_2" with D being today, todayShowCount
        // becomes 2. Any other day leaves it at 0, so the count starts over each day.
        val countWithDate = PreferencesUtils.getString(activity, "sp_key_ads_popup_last_show_count_with_date")
        val nowDateStr = TimeUtils.getTimeDay(System.currentTimeMillis())
        if (!countWithDate.isNullOrEmpty()) {
            val dateStr = countWithDate.split("_")[0]
            if (nowDateStr == dateStr) {
                todayShowCount = countWithDate.split("_")[1].toInt()
            }
        }

        val xunAdsPopUp = XunAdsPopUp(activity)
        // XunAdsPopUp decides from the last show time, today's count and the cached JSON whether
        // to show. The code below treats true as "shown".
        val showResult = xunAdsPopUp.showAds(lastShowTimestamp, todayShowCount, getAdsConfigData())

        // The time is stored in seconds (millis / 1000), and that is the value handed back to
        // showAds as lastShowTimestamp on the next call.
        if (showResult) {
            // 如果是展示状态。则记录新的展示时间及次数
            PreferencesUtils.putLong(
                activity, "sp_key_ads_popup_last_show_timestamp", System.currentTimeMillis() / 1000
            )

            // Today's day is written with the incremented count, so "D_2" becomes "D_3". A count
            // left from an earlier day was read as 0 and becomes "<today>_1".
            PreferencesUtils.putString(
                activity, "sp_key_ads_popup_last_show_count_with_date", "${nowDateStr}_${todayShowCount + 1}"
            )
        }
    }

    /**
     * When refreshNoLimit is true the CommonUtils.checkSyncDataFromWatch check is short-circuited
     * and never runs. Otherwise its result on the banner key decides whether the event is posted.
     */
    fun refreshBanner(context: Context, refreshNoLimit: Boolean) {
        val preferenceKey = "sp_key_ads_banner_last_refresh"

        val needReq = refreshNoLimit || CommonUtils.checkSyncDataFromWatch(context, preferenceKey)
        if (!needReq) return

        // 刷新首页Banner
        EventBus.getDefault().post(AppOrderEvent(18))
    }

    // endregion ================================ 方法 =====================================

    // region ================================ 单例 =====================================

    companion object {
        /**
         * Volatile makes a newly assigned instance visible to other threads. The second null check
         * inside synchronized stops two threads that both saw null from each creating an instance.
         */
        @Volatile
        private var instance: XunAdsManager? = null

        fun getInstance(): XunAdsManager = instance ?: synchronized(this) {
            instance ?: run {
                XunAdsManager().also { instance = it }
            }
        }
    }

    // endregion ================================ 单例 =====================================
}
