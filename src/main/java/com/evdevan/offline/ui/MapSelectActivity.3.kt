package com.evdevan.offline.ui

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    private var isTest: Boolean = false

    private var bottomLeftLatLng: XunLatLng? = null
    private var topRightLatLng: XunLatLng? = null
    private var chooseRect: Rect? = null
    private var deviceUUid: String = ""

    companion object {
        //默认写死的宽和高 Km
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 5F else UnitConvertUtils.getInstance().Mile2Km(3F)
        /**
         * These getters are evaluated on every access, so a change of unit setting takes effect
         * without a restart.
         */
        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 8F else UnitConvertUtils.getInstance().Mile2Km(5F)
    }

    /**
     * 进度条
     * 资源校验
     */
    private fun resourceSizeAndCrop() {

        // The sync button stays disabled on every early return and every failure branch below,
        // because none of them re-enables it.
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.offfline_map_shape_sync_disable)
        binding?.tvSyncDevice?.isEnabled = false

        // The UUID is read from preferences only while empty, under a key ending with the device
        // mac.
        if (TextUtils.isEmpty(deviceUUid)) {
            deviceUUid = PreferencesUtils.getString("sp_key_offline_map_device_uuid" + mac)
        }
        val rect = binding?.cropView?.cropWindowRect
        if (rect == null) return
        chooseRect = cropWindowRectToMapRect(rect)
        if (chooseRect == null) return
        // In test mode the stored corners are reused, so a corner that was never set stops the
        // request at the null check below.
        if (isTest) {
            //直接使用现有的经纬度
            XunLogUtil.e("直接使用现有的经纬度 topRightLatLng=${topRightLatLng} bottomLeftLatLng=${bottomLeftLatLng}")
        } else {
            val bounds = this@MapSelectActivity.resolveCropBoundsLatLng(rect)
            bottomLeftLatLng = bounds?.first
            topRightLatLng = bounds?.second
        }

        // If either corner is missing, the views are left as they were and no request is made.
        if (bottomLeftLatLng != null && topRightLatLng != null) {
            binding?.tvNext?.visibility = View.GONE
            binding?.tvCancel?.visibility = View.VISIBLE
            binding?.tvSyncDevice?.visibility = View.VISIBLE
            binding?.tvLoadingTip?.visibility = View.VISIBLE
            binding?.tvRetry?.visibility = View.GONE

            binding?.tvLoadingTip?.text = StringDao.getStringId(R.string.offline_map_select_loading)

            LoadingDialog.showLoading(this)
            // Both corners are converted according to the region of the bottom-left corner
            val mapPara = hashMapOf<String, Any>(
                "minLongitude" to if (CoordinateConvertUtils.isChinaMainLand(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )
                ) {
                    // In the converted pair, index 0 is used as latitude and index 1 as longitude.
                    CoordinateConvertUtils.convertGCJ02ToWGS84(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )[1]
                } else {
                    (bottomLeftLatLng as XunLatLng).longitude
                },
                "minLatitude" to if (CoordinateConvertUtils.isChinaMainLand(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )
                ) {
                    CoordinateConvertUtils.convertGCJ02ToWGS84(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )[0]
                } else {
                    (bottomLeftLatLng as XunLatLng).latitude
                },
                "maxLongitude" to if (CoordinateConvertUtils.isChinaMainLand(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )
                ) {
                    // The top-right corner is converted whenever the bottom-left one lies in the
                    // mainland region, even if it lies outside that region itself.
                    CoordinateConvertUtils.convertGCJ02ToWGS84(
                        (topRightLatLng as XunLatLng).latitude,
                        (topRightLatLng as XunLatLng).longitude
                    )[1]
                } else {
                    (topRightLatLng as XunLatLng).longitude
                },
                "maxLatitude" to if (CoordinateConvertUtils.isChinaMainLand(
                        (bottomLeftLatLng as XunLatLng).latitude,
                        (bottomLeftLatLng as XunLatLng).longitude
                    )
                ) {
                    CoordinateConvertUtils.convertGCJ02ToWGS84(
                        (topRightLatLng as XunLatLng).latitude,
                        (topRightLatLng as XunLatLng).longitude
                    )[0]
                } else {
                    (topRightLatLng as XunLatLng).latitude
                },
                "deviceUuid" to deviceUUid
            )

            // This logs the corners before conversion, not the sent values.
            XunLogUtil.e("【离线地图】 mapPara=${topRightLatLng}  ${bottomLeftLatLng}")
            mViewModel.getResource(mapPara) { mapData ->
                LoadingDialog.dismissLoading()
                // A null result is shown as a load failure with retry.
                if (mapData == null) {
                    binding?.tvLoadingTip?.setTextColor(ContextCompat.getColor(this, R.color.color_warn))
                    binding?.tvCancel?.visibility = View.VISIBLE
                    binding?.tvRetry?.visibility = View.VISIBLE
                    binding?.tvSyncDevice?.visibility = View.GONE
                    binding?.tvNext?.visibility = View.GONE
                    binding?.tvLoadingTip?.text = StringDao.getStringId(R.string.offline_map_select_load_failed)
                } else if (mapData.exceptionCode == 40201 || mapData.exceptionCode == 40203 || mapData.exceptionCode == 40202 || mapData.uncompressedSize / 1024L <= 30F || mapData.uncompressedSize / (1024L * 1024L) >= 20F) {
                    binding?.tvLoadingTip?.text = StringDao.getStringId(
                        if (mapData.exceptionCode == 40201) {
                            binding?.tvCancel?.visibility = View.VISIBLE
                            binding?.tvRetry?.visibility = View.VISIBLE
                            binding?.tvSyncDevice?.visibility = View.GONE
                            binding?.tvNext?.visibility = View.GONE
                            R.string.offline_map_select_resource_max_limit
                        } else if (mapData.exceptionCode == 40202) {
                            // Only 40202 keeps the buttons from the loading state: sync stays
                            // visible but disabled, and retry stays hidden.
                            R.string.offlineMap_tip_less30kb
                        } else if (mapData.exceptionCode == 40203) {
                            binding?.tvCancel?.visibility = View.VISIBLE
                            binding?.tvRetry?.visibility = View.VISIBLE
                            binding?.tvSyncDevice?.visibility = View.GONE
                            binding?.tvNext?.visibility = View.GONE
                            R.string.offline_map_select_load_failed
                        } else {
                            binding?.tvCancel?.visibility = View.VISIBLE
                            binding?.tvRetry?.visibility = View.VISIBLE
                            binding?.tvSyncDevice?.visibility = View.GONE
                            binding?.tvNext?.visibility = View.GONE
                            // This branch is reached only through the size limits, so the
                            // small-size test decides between the two tips.
                            if (mapData.uncompressedSize / 1024L <= 30F) R.string.offlineMap_tip_less30kb else R.string.offline_map_select_max_limit
                        }
                    )
                    binding?.tvLoadingTip?.setTextColor(ContextCompat.getColor(this, R.color.color_warn))
                } else {
                    applyGetResourceSuccess(mapData, mapPara)
                }
            }
        }
    }

}
