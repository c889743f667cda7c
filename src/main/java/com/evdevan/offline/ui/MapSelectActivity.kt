package com.evdevan.offline.ui

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.XunMapTypeSelectManager
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunPolygon
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.utils.MapSelectCropKmSnapHelper
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.offline.utils.MapSelectMapKmSnapController
import com.evdevan.offline.viewmodel.OfflineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {
    internal var availableBottom: Float = Float.MAX_VALUE
    private val mXunMapManager: XunMapManager by lazy { XunMapManager.getInstance() }

    companion object {
        // 错误码：已达到最大限制
        const val MAP_EXCEPTION_CODE_MAX_LIMIT = 40201

        // 错误码：范围超过 50km
        const val MAP_EXCEPTION_CODE_EXCEEDS_50KM = 40202

        // 错误码：无地图资源
        const val MAP_EXCEPTION_CODE_NO_RESOURCE = 40203

        // 每次读取时按当前单位制计算
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 5f else UnitConvertUtils.getInstance().Mile2Km(3f)
        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 8f else UnitConvertUtils.getInstance().Mile2Km(5f)

        /** 设置默认裁剪框前的相机延迟 (ms) */
        private const val DEFAULT_CROP_CAMERA_DELAY_MS = 400L

        /** 自适应大小模式下贴合裁剪框前的相机延迟 (ms) */
        private const val ADJUST_SIZE_CROP_CAMERA_DELAY_MS = 600L

        private const val CROP_DEBUG_TAG = "[MapSelectCrop]"

        private const val ADJUST_SIZE_TAG = "[MapSelectActivity]"

        /** 裁剪框矩形过渡动画 (ms) */
        private const val CROP_RECT_ANIM_MS = 250L
        private const val CROP_OVERLAY_FADE_MS = 200L
        private const val SNAP_ANCHOR_TAG = "[MapSelectSnapAnchor]"
    }

    private var mXunMapView: XunMapView? = null

    private var mXunMap: XunMap? = null
    private var mXunMapUtils: XunMapUtils? = null

    private var isTest = false
    private var isFirst = false

    private var isAdjustSize = false
    private var adjustMapId = 0L
    private var adjustMapName: String? = null
    private var pendingAdjustSizeApply = false
    private var isMapLoaded = false

    private var adjustSizeOverlayApplied = false

    private var adjustSizeApplySession = 0

    private var adjustSizeReferencePolygon: XunPolygon? = null

    private var adjustSizeRestoreRetryCount = 0

    private var isProgrammaticMapMove = false
    private var mapName = ""
    var deviceUUid = ""
    internal var availableTop = 0f
    private var mapList = ArrayList<OffLineItemBean>()
    lateinit var mOffLineItemBean: OffLineItemBean
    private var uploadPicKey = ""
    private var mapProvider = MapConstant.MapProvider.GOOGLE_MAP
    var localLat = 0.0
    var localLng = 0.0
    var dp30 = 0f
    private var isUpdatingCropWindow = false
    private var isCropOverlayDragging = false
    private var commonTipDialog: CommonTipBottomDialog? = null
    var topRightLatLng: XunLatLng? = null
    var bottomLeftLatLng: XunLatLng? = null
    lateinit var mac: String
    lateinit var mDeviceInfoModel: DeviceInfoModel
    @JvmField
    var iTraceRouteService: ITraceRouteService? = null

    /** 数据同步状态标志 */
    private var isDataSyncing = false

    private var dataSyncSessionId = 0L
    private var isCropConstraintsReady = false
    private var isDefaultCropReady = false
    private var cropPicPath: String? = null
    private var chooseRect: Rect? = null
    private var cropRectAnimator: ValueAnimator? = null
    private var lastCropWindowRect: RectF? = null
    private var lastMapKmSnapFinishedAtMs = 0L
    private var snapAnchorProbe: SnapAnchorProbe? = null
    private var pendingDefaultCropRunnable: Runnable? = null
    private val mapSnapDelayedRunnables: MutableList<Runnable> = ArrayList()
    private val mapKmSnapController: MapSelectMapKmSnapController by lazy { createMapKmSnapController() }
    private val cropKmSnapHelper: MapSelectCropKmSnapHelper by lazy { createCropKmSnapHelper() }

    private var preGestureAnchorGeo: XunLatLng? = null

    private val mViewModel: OfflineViewModel by viewModels()
    private val onMapLoadListener = XunMap.OnMapLoadListener {
        // The retry counter starts over on every map load.
        isMapLoaded = true
        adjustSizeRestoreRetryCount = 0

        // 延迟设置默认裁剪框，等待地图相机定位完成
        pendingDefaultCropRunnable?.let { getBinding()?.root?.removeCallbacks(it) }
        pendingDefaultCropRunnable = Runnable {
            pendingDefaultCropRunnable = null
            // In adjust-size mode with saved bounds, the saved overlay is restored and the default
            // crop is skipped.
            if (isAdjustSize && hasExistingMapBounds()) {
                applyAdjustSizeOverlayIfNeeded()
                return@Runnable
            }
            setupDefaultCropOverlayIfNeeded(force = true)
            scheduleUpdateCompletionState("map load")
        }.also { run -> getBinding()?.root?.postDelayed(run, DEFAULT_CROP_CAMERA_DELAY_MS) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        dp30 = XunScreenUtils.dp2px(this@MapSelectActivity, 30f)
        TheRouter.inject(this)
        // Each value is read only when its key exists, so missing keys leave the field defaults in
        // place.
        intent.extras?.let { bundle ->
            if (bundle.containsKey("mac")) {
                mac = bundle.getString("mac", "")
                mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
            }

            if (bundle.containsKey("isFirst")) {
                isFirst = bundle.getBoolean("isFirst", false)
            }

            if (bundle.containsKey("mapList")) {
                // From API 33 the typed overload is used. The !! throws if the key is present but
                // holds null.
                mapList = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelableArrayList("mapList", OffLineItemBean::class.java)!!
                } else {
                    bundle.getParcelableArrayList<OffLineItemBean>("mapList")!!
                }
            }

            if (bundle.containsKey("isTest")) {
                isTest = bundle.getBoolean("isTest", false)
            }
            if (bundle.containsKey("isAdjustSize")) {
                isAdjustSize = bundle.getBoolean("isAdjustSize", false)
            }
            if (bundle.containsKey("adjustMapId")) {
                adjustMapId = bundle.getLong("adjustMapId", 0L)
            }
            if (bundle.containsKey("adjustMapName")) {
                adjustMapName = bundle.getString("adjustMapName")
            }

            // Both corner keys must be present. The parcelable values themselves may still be
            // null.
            if (bundle.containsKey("topRight") && bundle.containsKey("bottomLeft")) {
                val topRight = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("topRight", XunLatLng::class.java)
                } else {
                    bundle.getParcelable<XunLatLng>("topRight")
                }
                val bottomLeft = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("bottomLeft", XunLatLng::class.java)
                } else {
                    bundle.getParcelable<XunLatLng>("bottomLeft")
                }
                topRightLatLng = topRight
                bottomLeftLatLng = bottomLeft
                XunLogUtil.e("【离线地图】 topRight=$topRightLatLng bottomLeft=$bottomLeftLatLng")
            }

        }

        // The cached UUID is stored per device under a key suffixed with the mac.
        deviceUUid = PreferencesUtils.getString("sp_key_offline_map_device_uuid$mac")

        // 自适应大小模式下按已有范围的中心选择底图
        if (isAdjustSize && hasExistingMapBounds()) {
            // The centre is the midpoint of the saved corners, and it picks the map provider. For
            // example, latitudes 30.0 and 32.0 give 31.0.
            val centerLat = (bottomLeftLatLng!!.latitude + topRightLatLng!!.latitude) / 2.0
            val centerLng = (bottomLeftLatLng!!.longitude + topRightLatLng!!.longitude) / 2.0
            mapProvider = XunMapTypeSelectManager.getInstance().getMapProviderByLatLng(this@MapSelectActivity, centerLat, centerLng)
            normalizeAdjustSizeBoundsForMapDisplay()
        } else {
            mapProvider = XunMapTypeSelectManager.getInstance().getMapProviderByLatLng(this@MapSelectActivity, LocationUtils.getLastLatitude(), LocationUtils.getLastLongitude())
        }
        // Test mode and adjust-size mode never read the last known location.
        if (!isTest) {
            if (!isAdjustSize) {
                localLat = LocationUtils.getLastLatitude()
                localLng = LocationUtils.getLastLongitude()
                val localLng = this@MapSelectActivity.localLng
                // A latitude or longitude of exactly zero is treated as no fix, which starts a new
                // location request.
                if (localLat == 0.0 || localLng == 0.0) {
                    startLocation()
                }
            }
        }
        initToolbar()
        initListener()
        initDataSyncObservers()

        initMap(savedInstanceState)

        initView()
        // Asks the device for its UUID only when none is cached for this mac.
        if (TextUtils.isEmpty(deviceUUid)) {
            DataSendManager.getDeviceYZLUUid()
        }
    }

    private fun initListener() {
        getBinding()?.ivBack?.setOnClickListener {
            finish()
        }
        // The system back action goes through performBackAction, while the toolbar back icon
        // finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
        getBinding()?.btnClear?.setOnClickListener {
            getBinding()?.tvSearchTip?.text = ""
            getBinding()?.btnClear?.visibility = View.GONE
        }
        // Cancel returns to the layout that shows only Next, which undoes what retry shows.
        getBinding()?.tvCancel?.setOnClickListener {
            getBinding()?.tvCancel?.visibility = View.GONE
            getBinding()?.tvSyncDevice?.visibility = View.GONE
            getBinding()?.tvRetry?.visibility = View.GONE
            getBinding()?.tvNext?.visibility = View.VISIBLE
            getBinding()?.tvLoadingTip?.visibility = View.INVISIBLE
        }
        getBinding()?.tvNext?.setDebouncedClickListener {
            val nextBbox = getCropRectDeviceBBoxMeters()
            val pixelRaw = getCropOverlayViewRectInPixels()
            // 等效尺寸转换为 km（水平 × 垂直，米转为 km）
            val widthKm = nextBbox[2] / 1000.0
            val heightKm = nextBbox[3] / 1000.0
            val areaKm2 = widthKm * heightKm

            // Requires a non-empty mapList. The crop result goes into the first entry, and that
            // entry becomes mOffLineItemBean. A clone with its region cleared is then put in front
            // of the next entry. The filled entry is removed from the list, so the blank clone
            // takes index 0, while mOffLineItemBean still holds the filled one.
            mapList[0].mapName = mapName
            mapList[0].mapId = 0
            mapList[0].bbox = nextBbox
            mapList[0].pixelCoords = pixelRaw
            mapList[0].mapWidthKM = widthKm
            mapList[0].mapHeightKM = heightKm
            mapList[0].mapSizeKM = areaKm2
            mapList[0].mapProvider = mapProvider
            mOffLineItemBean = mapList[0]
            // The clone is taken after the fields are filled, so it keeps the provider and other
            // settings. Only the name, bbox, pixel coordinates and sizes are reset on it.
            mapList.add(1, mapList[0].cloneBean())
            mapList[1].mapName = ""
            mapList[1].bbox = null
            mapList[1].pixelCoords = null
            mapList[1].mapWidthKM = 0.0
            mapList[1].mapHeightKM = 0.0
            mapList.removeAt(0)
            updateNextData(0)
        }
        // mOffLineItemBean must already be set by Next, because it is lateinit. The retry restores
        // the syncing layout and restarts the download with the current list.
        getBinding()?.tvRetry?.setDebouncedClickListener {
            getBinding()?.tvCancel?.visibility = View.VISIBLE
            getBinding()?.tvSyncDevice?.visibility = View.VISIBLE
            getBinding()?.tvRetry?.visibility = View.VISIBLE
            getBinding()?.tvNext?.visibility = View.GONE
            getBinding()?.tvLoadingTip?.visibility = View.VISIBLE

            mViewModel.mapList = mapList
            mViewModel.mOffLineItemBean = mOffLineItemBean
            mViewModel.doMapDownload()
        }
        // This also depends on Next having set mOffLineItemBean first.
        getBinding()?.tvSyncDevice?.setDebouncedClickListener {
            mViewModel.ysMapName = mOffLineItemBean.mapName
            mViewModel.performUpLoadBtn(getBinding()?.cropOverlayView)
        }
        getBinding()?.searchBar?.setDebouncedClickListener {
        }
    }
}
