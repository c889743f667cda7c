package com.evdevan.offline.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.module.common.image.ImageUtils
import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.module.common.system.SystemUtils
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.adapter.OfflineMapThumbLoader
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    lateinit var mOffLineItemBean: OffLineItemBean
    private var mXunMap: XunMap? = null
    private var mXunMapView: XunMapView? = null

    private var commonTipDialog: CommonTipBottomDialog?=null
    private var mapList = ArrayList<OffLineItemBean>()
    private var mapName: String? = null
    private var chooseRect: Rect? = null//记录选择框在屏幕上位置
    private var isAdjustSize: Boolean = false;// 调整地图
    private var adjustMapId: Long = 0L
    private var adjustMapName: String? = null
    private var cropPicPath: String? = null
    private var isDataSyncing: Boolean = false
    private var dataSyncSessionId: Long = 0L

    private var mapProvider: MapConstant.MapProvider? = null

    /**
     * Adjust mode with a positive id wins. The isInitialized check avoids the lateinit exception.
     * An unset or non-positive id gives 0.
     */
    private fun resolveThumbMapId(): Long {
        if (isAdjustSize && adjustMapId > 0) return adjustMapId
        if (!this::mOffLineItemBean.isInitialized) return 0L
        if (mOffLineItemBean.id > 0) return mOffLineItemBean.id
        return 0L
    }

    private fun buildOfflineMapThumbFileName(): String =
        OfflineMapThumbLoader.buildLocalThumbFileName(resolveThumbMapId(), mac)

    // 按选择框裁剪截图并保存为离线地图缩略图，保存成功返回 true
    private fun processCroppedMapBitmap(bitmap: Bitmap, cropRect: Rect): Boolean {
        try {
            // Clamp each edge into the bitmap, because Bitmap.createBitmap throws when the region
            // leaves the source. For example, left -10 becomes 0, and right 1200 on a 1080-wide
            // bitmap becomes 1080.
            val safeRect = Rect(
                cropRect.left.coerceIn(0, bitmap.width),
                cropRect.top.coerceIn(0, bitmap.height),
                cropRect.right.coerceIn(0, bitmap.width),
                cropRect.bottom.coerceIn(0, bitmap.height)
            )
            val width = safeRect.width()
            val height = safeRect.height()
            // A box wholly outside the bitmap or inverted clamps to zero width or height and is
            // rejected here.
            if (width > 0 && height > 0) {
                val croppedBitmap = Bitmap.createBitmap(bitmap, safeRect.left, safeRect.top, width, height)
                val thumbMapId = resolveThumbMapId()
                val appImageCache = AppPath.getAppImageCache()
                // A null cache directory throws here; the catch turns that into false.
                OfflineMapThumbLoader.cleanupLegacyThumbFiles(appImageCache!!, thumbMapId)
                cropPicPath = ImageUtils.saveBitMap(croppedBitmap, buildOfflineMapThumbFileName(), appImageCache)
                // Success means saveBitMap returned a non-blank path.
                return !cropPicPath.isNullOrBlank()
            }
            XunLogUtil.e("[MapSelectActivity]", "裁剪区域无效, cropRect=" + cropRect + ", bitmap=" + bitmap.width + "x" + bitmap.height)
            return false
        } catch (e: Exception) {
            XunLogUtil.e("[MapSelectActivity]", "处理裁剪后的地图截图失败 reason=" + e.message)
            return false
        }
    }

    /**
     * 确认同步：解析地图名称
     * 调整尺寸时取已有名称，否则对选择框中心点反地理编码
     */
    private fun reqRegion(){
        // The flag is set before the coroutine starts, so a second tap is dropped until the flag
        // is cleared again.
        if (isDataSyncing) {
            XunLogUtil.e("[MapSelectActivity]", "下载到手表进行中，忽略重复点击")
            return
        }
        isDataSyncing = true
        // Each request gets a new id, and that id is handed to the callbacks started below.
        dataSyncSessionId++
        val sessionId = dataSyncSessionId
        // resetView re-enables this button.
        binding?.tvSyncDevice?.isEnabled = false

        LoadingDialog.showLoading(this@MapSelectActivity)
        lifecycleScope.launch(Dispatchers.IO) {

            // 调整地图尺寸场景：已知地图 ID，直接使用已有 mapName，跳过反地理编码
            if (this@MapSelectActivity.isAdjustSize && this@MapSelectActivity.adjustMapId > 0L) {
                // The name falls back from adjustMapName to the matching mapList entry, then to an
                // empty string.
                val resolvedName = this@MapSelectActivity.adjustMapName
                    ?.takeIf { it.isNotBlank() }
                    ?: this@MapSelectActivity.mapList
                        .firstOrNull { it.id == this@MapSelectActivity.adjustMapId }
                        ?.name
                        .orEmpty()
                this@MapSelectActivity.mapName = resolvedName
                // adjustRegionSession is run on the main thread, not on the IO thread.
                this@MapSelectActivity.lifecycleScope.launch(Dispatchers.Main) {
                    adjustRegionSession(this@MapSelectActivity, sessionId)
                }
                return@launch
            }

            // 新选区场景：使用反地理编码获取地名
            val mXunGeocoder = XunMapManager.getInstance().getXunGeocoder(mapProvider)
            this@MapSelectActivity.setOnGeocodeSearchListenerFor(mXunGeocoder, sessionId)
            // The map projection and geocode start run on the UI thread. chooseRect!! throws if no
            // selection box has been recorded.
            runOnUiThread {
                val centerLaLo = mXunMap?.fromScreenLocation(
                    Point(chooseRect!!.centerX(), chooseRect!!.centerY())
                )
                XunLogUtil.e("【离线地图】 地图中心点 (startReGeocode) reqRegion centerLaLo=" + centerLaLo)
                // A_MAP is given GCJ-02 coordinates. Every other provider gets WGS-84.
                mXunGeocoder.startReGeocode(
                    this@MapSelectActivity,
                    centerLaLo,
                    if (mapProvider === MapConstant.MapProvider.A_MAP) MapConstant.CoordinateType.COORDINATE_GCJ02 else MapConstant.CoordinateType.COORDINATE_WGS84,
                    Locale.getDefault()
                )
            }
        }
    }
    private fun performBackAction() {
        //根据系统，判断当前操作手势，如果支持就返回
        if (Build.VERSION.SDK_INT >= 29 && SystemUtils.checkGestureNavigationWithConfig(this@MapSelectActivity)) {
            return;
        }
        // API 34 adds overrideActivityTransition. Zeros on either call turn the close animation
        // off.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            overridePendingTransition(0, 0);
        }
        finish()
    }
    private fun startLocation() {
        val reqModel = AppPermissionReqModel(10)
        if (!PermissionsSupport.hasPermissions(MyBaseApp.getContext(), *reqModel.permissions)) {
            // The flag is stored before asking, so the permission dialog appears at most once.
            // Later calls without permission do nothing.
            if (!PreferencesUtils.getBoolean(this@MapSelectActivity, "sp_key_permission_offline_map_guide")) {
                PreferencesUtils.putBoolean("sp_key_permission_offline_map_guide", true)
                val permissions = ArrayList<AppPermissionReqModel>()
                permissions.add(reqModel)
                PermissionUtils.checkPermission(null, this@MapSelectActivity, permissions, 10001)
            }
        } else {
            // The same tag is matched in onLocationEvent and used to stop location.
            LocationUtils.getInstance().startLocation("离线地图要用")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(location: LocationEvent) {
        // In adjust mode, location results are ignored so the map is not recentred.
        if(!isAdjustSize){
            if(location.mapType == "离线地图要用"){
                // Location stops after the first matching event, whether or not it succeeded.
                LocationUtils.getInstance().stopLocation("离线地图要用")
                if (location.isLocationSuccess) {
                    XunLogUtil.e("【离线地图】 定位回调")
                    updateCenterAndApplyDefaultCrop(
                        location.latitude,
                        location.longitude
                    )
                }
            }
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, such as a cancelled request, leaves this true. startLocation
        // re-checks the permissions anyway.
        var hasPermission = true
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false
                break
            }
        }
        if (requestCode == 10001) {
            if (hasPermission) {
                startLocation()
            }
        }
    }
    private fun connectTipDialog() {
        openTipDialog(this@MapSelectActivity, StringDao.getStringId(com.evdevan.module.offline.R.string.connect_devices_dialog), arrayOf(StringDao.getStringId(com.evdevan.module.offline.R.string.go_to_connect)), connectTipDialogCallback())
    }
    /**
     * 关闭正在显示的提示框，重新创建并显示新的提示框
     */
    private fun openTipDialog(context: Context, tip: String, menu: Array<String>, callBack: CommonTipBottomDialog.OnCommonTipDialogCallBack) {
        if(commonTipDialog != null && commonTipDialog!!.isShowing){
            commonTipDialog!!.dismiss()
        }
        commonTipDialog = CommonTipBottomDialog(context, tip, menu)
        commonTipDialog!!.setCallBack(callBack)
        if(!isFinishing && commonTipDialog!!.isShowing != true){
            commonTipDialog?.show()
        }
    }
    private fun resetView() {
        binding?.tvNext?.visibility = View.VISIBLE
        binding?.tvCancel?.visibility = View.GONE
        binding?.tvSyncDevice?.visibility = View.GONE
        binding?.tvLoadingTip?.visibility = View.VISIBLE
        binding?.tvLoadingTip?.text = getSelectionRangeTip()
        binding?.tvRetry?.visibility = View.GONE
        binding?.tvSyncDevice?.setBackgroundResource(com.evdevan.module.offline.R.drawable.base_shape_button_confirm)
        binding?.tvSyncDevice?.isEnabled = true
    }

    private fun getSelectionRangeTip(): String {
        // Metric shows 2.5–50 km, otherwise 1.5–31 mi.
        val selectionRange = if (MapSelectKmConstraints.isMetric()) "2.5km-50km" else "1.5mi-31mi"
        return String.format(StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.offlineMap_selection_range_tip), selectionRange)
    }
    private fun addMarker(lat: Double, lng: Double, iconResId: Int) {
        // A zero latitude or longitude counts as no fix. The Float comparison also treats values
        // that round to 0 as zero.
        if(lat.toFloat() == 0F){
            return
        }
        if(lng.toFloat() == 0F){
            return
        }
        this.mXunMap!!.addMarker(
            this@MapSelectActivity,
            XunMarker(this@MapSelectActivity).setXunLatLng(XunLatLng(lat, lng)).setResId(iconResId)
        )
    }
    override fun onResume() {
        // The map view resumes before super.onResume.
        if (mXunMapView != null) {
            if (mXunMapView != null) {
                mXunMapView!!.onResume()
            }
        }
        super.onResume()
    }
    companion object {
        /**
         * These are getters, so the unit setting is read on every access. The default box is 5 km
         * by 8 km in metric, or 3 mi by 5 mi converted to km.
         */
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) {
                5f  // KM 单位默认 5km 宽
            } else {
                UnitConvertUtils.getInstance().Mile2Km(3f)  // Mile 单位转换：3mi → km
            }

        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) {
                8f  // KM 单位默认 8km 高
            } else {
                UnitConvertUtils.getInstance().Mile2Km(5f)  // Mile 单位转换：5mi → km
            }
        private fun getMapScreenshot(activity: MapSelectActivity,
                                     isRestore: Boolean,
                                     call:(imgPath: String?) -> Unit) {
            val map = activity.mXunMap
            if (map == null) {
                // The overlay is restored before the callback on every path, including a missing
                // map.
                if (isRestore) activity.restoreAdjustSizeReferenceOverlay()
                call.invoke(null)
                return
            }
            map.snapShot { imgBitmap ->
                if (isRestore) activity.restoreAdjustSizeReferenceOverlay()
                // A null or recycled snapshot reports null instead of a path.
                if (imgBitmap == null || imgBitmap.isRecycled) {
                    call.invoke(null)
                    return@snapShot
                }
                val filePath = ImageUtils.saveBitMap(
                    imgBitmap,
                    "sportDetailedSharedTraceFileName.jpg",
                    AppPath.getAppImageCache()
                )

                // These preference keys are spelled exactly as stored. Changing them moves the
                // values to new keys.
                PreferencesUtils.putString("sportDetailedTracePaht", filePath)
                PreferencesUtils.putInt("sportDetailedTracePicWidth", imgBitmap.width)
                PreferencesUtils.putInt("sportDetailedTracPicHeight", imgBitmap.height)
                // The size has been read and the file written before recycling, so the callback
                // receives only the path.
                imgBitmap.recycle()
                call.invoke(filePath)
            }
        }
    }
}
