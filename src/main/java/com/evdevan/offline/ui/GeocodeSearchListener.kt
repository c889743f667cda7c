/*
 * Finishes a reverse-geocode lookup for the map-selection screen by choosing a unique offline-map
 * name and then starting the data sync. Each reply carries the sessionId it was created for, and
 * it only acts if that session is still the active one on the activity. The chosen name is written
 * to activity.mapName, and dataSync is then called with the same sessionId.
 */
package com.evdevan.offline.ui

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.evdevan.mapadapter.api.XunGeocoder
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.offline.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 逆地理编码回调：仅在 onReGeocodeSearchResult 收尾（Loading、失败提示、命名）。
 */
class GeocodeSearchListener(
    private val activity: MapSelectActivity,
    private val sessionId: Long
) : XunGeocoder.OnGeocodeSearchListener {

    /**
     * Forward geocoding is not used here, so its result is ignored.
     */
    override fun onGeocodeSearchResult(
        success: Boolean,
        geocodeResult: XunLatLng?
    ) {
    }

    override fun onReGeocodeSearchResult(
        success: Boolean,
        regeocodeResult: XunLatLng?
    ) {
        // Runs on the main thread inside the activity's lifecycleScope, so the dialog, toast and
        // activity state are touched on the UI thread, and the work is cancelled if the activity
        // is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // A reply from an older session is dropped without touching the loading dialog or the
            // state, since a newer request owns them.
            if (!activity.isActiveDataSyncSession(sessionId)) {
                return@launch
            }
            LoadingDialog.dismissLoading()
            if (!success) {
                XunLogUtil.e(TAG, "逆地理编码失败, sessionId=$sessionId")
                activity.resetDataSyncState()
                ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_load_failed))
                return@launch
            }
            // A null city or district becomes empty, so a null result gives "" and falls through
            // to country, then to the fixed default; the contains("null") checks also reject text
            // that literally holds "null".
            val cityName = regeocodeResult?.city.orEmpty() + regeocodeResult?.dist.orEmpty()
            var baseName = cityName
            if (TextUtils.isEmpty(baseName) || baseName.contains("null")) {
                baseName = regeocodeResult?.country.orEmpty()
            }
            if (TextUtils.isEmpty(baseName) || baseName.contains("null")) {
                baseName = "mibromap"
            }
            val existingNames = activity.mapList.mapNotNull { it.name?.takeIf { n -> n.isNotBlank() } }
            // Only names equal to baseName or starting with baseName plus "_" count as the same
            // region.
            val matchingNames = existingNames.filter { it == baseName || it.startsWith("${baseName}_") }
            // Picks one above the highest numeric suffix, zero-padded to two digits: with "Paris"
            // and "Paris_02" present the result is "Paris_03"; with only "Paris" it is "Paris_01";
            // a non-numeric suffix such as "Paris_a" counts as 0.
            activity.mapName = if (matchingNames.isEmpty()) {
                baseName
            } else {
                var maxSuffix = 0
                matchingNames.forEach { name ->
                    val suffixNum = if (name == baseName) {
                        0
                    } else {
                        val suffix = name.removePrefix("${baseName}_").toIntOrNull() ?: 0
                        suffix
                    }
                    if (suffixNum > maxSuffix) maxSuffix = suffixNum
                }
                val nextSuffix = maxSuffix + 1
                "${baseName}_${"%02d".format(nextSuffix)}"
            }
            XunLogUtil.e(
                "【离线地图】 命名 cityName=$baseName mapName=${activity.mapName} sameRegion=$matchingNames"
            )
            activity.dataSync(sessionId)
        }
    }

    private companion object {
        private const val TAG = "[MapSelectActivity]"
    }
}
