package com.evdevan.offline.ui

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import leo.work.support.Support.Common.Get
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    private var adjustMapId: Long = 0L
    private var adjustMapName: String? = null
    private var bottomLeftLatLng: XunLatLng? = null
    private var chooseRect: Rect? = null
    private var cropPicPath: String? = null
    internal var isAdjustSize = false
    internal var isProgrammaticMapMove = false
    private var localLat: Double = 0.0
    private var localLng: Double = 0.0
    private var topRightLatLng: XunLatLng? = null
    private var mXunMap: XunMap? = null
    private var mXunMapView: XunMapView? = null
    private var isMapLoaded: Boolean = false
    private var isTest = false
    private var mXunMapUtils: XunMapUtils? = null
    private lateinit var mapProvider: MapConstant.MapProvider

    private val onMapLoadListener: XunMap.OnMapLoadListener = XunMap.OnMapLoadListener {
        isMapLoaded = true
        if (isTest) {
            val tempList = mutableListOf<XunLatLng>()
            tempList.add(topRightLatLng!!)
            tempList.add(bottomLeftLatLng!!)
            mXunMap?.animateCamera(
                this@MapSelectActivity,
                tempList,
                100,
                true
            )

            addMarker(
                topRightLatLng?.latitude!!,
                topRightLatLng?.longitude!!,
                R.mipmap.base_icon_sync_health_strava_sync
            )

            addMarker(
                bottomLeftLatLng?.latitude!!,
                bottomLeftLatLng?.longitude!!,
                R.mipmap.base_select_on2
            )

            // Delayed by 400 ms so that location2Screen reads the camera after the animateCamera
            // call above has moved it, not the pre-animation view.
            Handler(mainLooper).postDelayed({
                val topRightPoint = mXunMap?.location2Screen(topRightLatLng)!!
                val leftBottomPoint = mXunMap?.location2Screen(bottomLeftLatLng)!!
                // Screen y grows downward, so the top-right point gives the top edge and the
                // bottom-left point gives the left and bottom edges. For example, top-right
                // (800,200) and bottom-left (100,900) give Rect(100,200,800,900).
                val rect = Rect(
                    leftBottomPoint.x,
                    topRightPoint.y,
                    topRightPoint.x,
                    leftBottomPoint.y
                )
                binding?.cropView?.setInitialCropWindowRect(rect)
                binding?.cropView?.postInvalidate()
                binding?.cropView?.requestLayout()
                updateCropDimension(RectF(rect))
                revealCropOverlay()
                XunLogUtil.e("【离线地图】topRightPoint=$topRightPoint leftBottomPoint=$leftBottomPoint ")
            }, 400)
            // The test path ends here and skips all adjust/default crop handling below.
            return@OnMapLoadListener
        }
        // Branch priority: adjust mode with existing bounds wins, then a known location, then the
        // default crop.
        if (isAdjustSize && hasExistingMapBounds()) {
            scheduleAdjustSizeCropWindow(source = "mapLoaded")
        } else if (localLat != 0.0 && localLng != 0.0) {
            updateCenterAndApplyDefaultCrop(localLat, localLng)
        } else {
            tryApplyDefaultCropWindow()
        }
    }

    private fun applyGetResourceSuccess(bean: OffLineItemBean, mapPara: HashMap<String, Any>) {
        binding?.tvLoadingTip?.setTextColor(
            ContextCompat.getColor(
                this@MapSelectActivity,
                R.color.always_white
            )
        )
        mOffLineItemBean = bean
        // When adjusting an existing map, the bean takes that map's id. The name is replaced only
        // when a non-blank one was given.
        if (isAdjustSize && adjustMapId > 0) {
            mOffLineItemBean.id = adjustMapId
            if (!adjustMapName.isNullOrBlank()) {
                mOffLineItemBean.name = adjustMapName
            }
        }
        // The !! throws if a key is missing or its value is not a boxed Double, for example an Int
        // or Float.
        mOffLineItemBean.maxLatitude = (mapPara["maxLatitude"] as? Double)!!
        mOffLineItemBean.maxLongitude = (mapPara["maxLongitude"] as? Double)!!
        mOffLineItemBean.minLatitude = (mapPara["minLatitude"] as? Double)!!
        mOffLineItemBean.minLongitude = (mapPara["minLongitude"] as? Double)!!

        binding?.tvCancel?.visibility = View.VISIBLE
        binding?.tvSyncDevice?.visibility = View.VISIBLE
        // Sync stays disabled here and is re-enabled only when generateMapThumbnail crops
        // successfully.
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.offfline_map_shape_sync_disable)
        binding?.tvSyncDevice?.isEnabled = false
        binding?.tvNext?.visibility = View.GONE
        // uncompressedSize is divided by 1024 before Kb2Mb. For example, 5,242,880 becomes 5120.
        binding?.tvLoadingTip?.text =
            StringDao.getStringId(R.string.offline_map_select_map_size) + ": " + CommonUtils.Kb2Mb(
                bean.uncompressedSize / 1024
            )
        XunLogUtil.e("【离线地图】 mOffLineItemBean=$mOffLineItemBean ")
        XunLogUtil.e("【离线地图】tr=$topRightLatLng ")
        XunLogUtil.e("【离线地图】lb=$bottomLeftLatLng")
        generateMapThumbnail()
    }


    private fun generateMapThumbnail() {
        cropPicPath = null
        getMapScreenshot { picPath ->
            if (isFinishing || isDestroyed) return@getMapScreenshot
            // chooseRect is read once into a local so the null check and the crop use the same
            // value.
            val cropRect = chooseRect
            if (picPath.isNullOrBlank() || cropRect == null) {
                onMapThumbnailFailed("picPath=$picPath, cropRect=$cropRect")
                return@getMapScreenshot
            }
            val mapBitmap = BitmapFactory.decodeFile(picPath)
            if (mapBitmap == null) {
                onMapThumbnailFailed("decodeFile failed, path=$picPath")
                return@getMapScreenshot
            }
            if (processCroppedMapBitmap(mapBitmap, cropRect)) {
                binding?.tvSyncDevice?.setBackgroundResource(R.drawable.base_shape_button_confirm)
                binding?.tvSyncDevice?.isEnabled = true
            } else {
                onMapThumbnailFailed("processCroppedMapBitmap failed")
            }
        }
    }

    /**
     * Every failure path ends with sync disabled and a toast shown, so the button never stays
     * enabled after a failed crop.
     */
    private fun onMapThumbnailFailed(reason: String) {
        XunLogUtil.e("[MapSelectActivity]", "生成地图缩略图失败, reason=$reason")
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.offfline_map_shape_sync_disable)
        binding?.tvSyncDevice?.isEnabled = false
        ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_crop_failed))
    }

    private fun initToolbar() {
        this@MapSelectActivity.initStatusNavigationBar(
            this@MapSelectActivity,
            R.color.color_transparent,
            R.color.color_transparent,
            false,
            true,
            false,
            true,
            false
        )
    }

    private fun initMap(savedInstanceState: Bundle?) {
        mXunMapManager.initActivityMapManager(
            this@MapSelectActivity,
            "",
            mapProvider
        )
        mXunMapView = mXunMapManager.getXunMapView(mapProvider)
        binding?.layoutMap?.addView(mXunMapView?.createMapView(this@MapSelectActivity))
        // The map view is added to the layout before onCreate, and the map becomes usable only
        // inside the createMap callback.
        mXunMapView?.onCreate(this@MapSelectActivity, savedInstanceState)
        mXunMapView!!.createMap { map ->
            mXunMap = map
            mXunMapUtils = mXunMapManager.getMXMapUtils(mapProvider)
            mXunMap?.mapLoad(onMapLoadListener)
            mXunMap?.uiSetting(this@MapSelectActivity)
            mXunMap?.setMapType(
                this@MapSelectActivity,
                MapConstant.MapType.MAP_TYPE_NORMAL,
                NightModeManager.isNightModeYes(this@MapSelectActivity),
                false
            )
            mXunMap?.setOnCameraChangeListener(
                OnCameraChangeListener(
                    this@MapSelectActivity
                )
            )
            // Down events sample the anchor before the gesture moves the map. Up and cancel events
            // schedule the crop-window snap.
            mXunMap?.setOnMapTouchListener { event ->
                // 手势开始时采样锚点
                if (event.actionMasked == android.view.MotionEvent.ACTION_DOWN ||
                    event.actionMasked == android.view.MotionEvent.ACTION_POINTER_DOWN
                ) {
                    capturePreGestureAnchorGeo()
                }
                if (event.actionMasked == android.view.MotionEvent.ACTION_UP ||
                    event.actionMasked == android.view.MotionEvent.ACTION_CANCEL
                ) {
                    if (binding?.cropView?.cropWindowRect != null) {
                        // 手势结束后稍作延迟，再吸附裁剪框
                        val handler = android.os.Handler(mainLooper)
                        // Each check is repeated after the 80 ms delay because the state may have
                        // changed since the finger lifted.
                        handler.postDelayed({
                            if (isFinishing || isDestroyed) return@postDelayed
                            // Camera moves made by code must not trigger a snap, or snapping would
                            // feed back into itself.
                            if (isProgrammaticMapMove) return@postDelayed
                            // A snap already in progress is not restarted.
                            if (mapKmSnapController.isSnapping()) return@postDelayed
                            val rect = binding?.cropView?.cropWindowRect
                            if (rect != null) {
                                mapKmSnapController.onMapCameraIdle(rect)
                            }
                        }, 80)
                    }
                }
            }
        }
    }

    private fun initView() {
        binding?.tvSyncDevice?.text =
            StringDao.getStringId(R.string.offline_map_sync_watch)
        binding?.tvLoadingTip?.text = getSelectionRangeTip()

        val layoutParams: ConstraintLayout.LayoutParams =
            binding?.clSearch?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = Get.getStatusBarHeight(this@MapSelectActivity)
        binding?.clSearch?.layoutParams = layoutParams
        val layoutParams1: ConstraintLayout.LayoutParams =
            binding?.offlineBottom?.layoutParams as ConstraintLayout.LayoutParams
        // The bottom panel is 120 dp plus the navigation bar. The matching bottom padding keeps
        // its content above the bar.
        layoutParams1.height =
            XunScreenUtils.dp2px(this@MapSelectActivity, 120f) + XunScreenUtils.getNavBarHeight(
                this@MapSelectActivity
            )
        val dp21 = XunScreenUtils.dp2px(this@MapSelectActivity, 21f)
        val dp5 = XunScreenUtils.dp2px(this@MapSelectActivity, 5f)

        binding?.offlineBottom?.setPadding(
            dp21,
            dp5,
            dp21,
            XunScreenUtils.getNavBarHeight(this@MapSelectActivity) + dp5
        )
        binding?.offlineBottom?.layoutParams = layoutParams1
        binding?.cropView?.setAutoZoomEnabled(false)

        // Posted so the size is read after layout. Before layout, width and height are 0.
        binding?.layoutMap?.post {
            containerW = binding?.layoutMap?.width ?: 0
            containerH = binding?.layoutMap?.height ?: 0
        }
    }

}
