/*
 * Lets the user frame a rectangular area on an interactive map, checks with the backend what
 * offline map data that area would need, and then uploads a thumbnail and saves the selection for
 * a connected watch. The map view sits in layoutMap under a CropImageView whose crop window is the
 * selection. Points move between crop-view pixels, map-view pixels and latitude/longitude through
 * screen offsets and the map's projection. Every window change is clamped to the available bounds
 * and measured in km for the ruler, and km limits are enforced by two snap helpers through Host
 * adapters. The Next button requests the resource and takes a screenshot thumbnail; the Sync
 * button resolves a name and runs the upload-and-save chain, which is guarded by a session id.
 * Launch extras pick one of three modes: test corners, resizing an existing map, or a default
 * frame centred on the device location or a search result.
 */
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.offline.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.event.OffLineMapEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import androidx.core.content.ContextCompat
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import android.graphics.BitmapFactory
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import leo.work.support.Support.Common.Get
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Looper
import android.view.ViewTreeObserver
import com.evdevan.offline.cropper.CropImageView
import com.evdevan.offline.utils.MapKmSnapGoal
import com.evdevan.offline.utils.MapSelectKmMath
import kotlin.math.abs
import android.view.animation.DecelerateInterpolator
import com.evdevan.offline.bean.MapPointEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.module.common.image.ImageUtils
import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.module.common.system.SystemUtils
import com.evdevan.offline.adapter.OfflineMapThumbLoader
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {
    /**
     * Bottom edge, in crop-view pixels, that the crop window may reach. It stays Float.MAX_VALUE
     * until setupCropViewConstraints sets it to 30dp above the top of the bottom panel, so any
     * clamping done before layout has no vertical limit at the bottom.
     */
    internal var availableBottom: Float = Float.MAX_VALUE
    /**
     * One shared map manager instance. initMap uses it to create the provider-specific view and
     * utilities, and reqRegion fetches its geocoder.
     */
    private val mXunMapManager: XunMapManager by lazy { XunMapManager.getInstance() }

    /**
     * The three codes are compared with OffLineItemBean.exceptionCode in the getResource callback.
     * Each one selects a warning text and decides whether Retry is offered.
     */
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
        /**
         * Both defaults are getters, so a change of unit system is picked up on the next read.
         * Metric gives a 5 km by 8 km frame; otherwise 3 by 5 miles, converted to km by
         * UnitConvertUtils, because the snap helper always works in km.
         */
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
        /**
         * Fade-in time of the crop overlay. When the fade ends, isDefaultCropReady becomes true,
         * which turns on animated rect changes and km snapping.
         */
        private const val CROP_OVERLAY_FADE_MS = 200L
        private const val SNAP_ANCHOR_TAG = "[MapSelectSnapAnchor]"
        /**
         * Half-pixel tolerance used only by logCropRectIfOutOfBounds, so rounding noise at the
         * edges is not logged as overflow.
         */
        private const val CROP_OUT_OF_BOUNDS_EPS = 0.5f
    }

    /**
     * The view, map and utils stay null until createMap calls back. Almost every map-dependent
     * method therefore returns early, or returns null, while they are missing.
     */
    private var mXunMapView: XunMapView? = null

    private var mXunMap: XunMap? = null
    private var mXunMapUtils: XunMapUtils? = null

    /** 测试模式 */
    private var isTest = false
    /**
     * 【离线地图】 是否首次
     */
    private var isFirst = false
    private var containerW = 0
    private var containerH = 0

    /** 从调整大小离线地图进入：根据 topRight/bottomLeft 定位并绘制裁剪框（与测试 mock 互斥） */
    var isAdjustSize = false
    /**
     * The server-side id of the map being resized. Only a value greater than 0 is written into the
     * save payload and used as the result bean's id.
     */
    private var adjustMapId = 0L
    private var adjustMapName: String? = null
    /** 调整大小：等待地图动画结束后绘制裁剪框 */
    var pendingAdjustSizeApply = false
    /**
     * Set by onMapLoadListener. Default framing, resize framing and km snapping all wait for it.
     */
    private var isMapLoaded = false

    /** 调整大小：已绘制参考矩形与裁剪框（避免重复绘制） */
    private var adjustSizeOverlayApplied = false

    /** 调整大小定位序列号，过期则忽略 */
    private var adjustSizeApplySession = 0

    /** 调整大小恢复裁剪框时绘制的参考矩形 */
    private var adjustSizeReferencePolygon: XunPolygon? = null

    /** 调整大小：恢复裁剪框的重试次数 */
    private var adjustSizeRestoreRetryCount = 0

    /** 程序主动移动地图期间为 true */
    internal var isProgrammaticMapMove = false
    /**
     * Filled by reqRegion, from the resize extras or from reverse geocoding. dataSync refuses to
     * continue while it is empty.
     */
    internal var mapName = ""
    /**
     * Read from preferences under a key that ends with the device mac. If it is empty, onCreate
     * asks DataSendManager for it, and resourceSizeAndCrop reads the preference again before
     * building the request.
     */
    var deviceUUid = ""
    internal var availableTop = 0f
    /**
     * Maps passed in by the launcher. When resizing, reqRegion takes the name from here if
     * adjustMapName is blank.
     */
    internal var mapList = ArrayList<OffLineItemBean>()
    /**
     * Assigned only in applyGetResourceSuccess. The Sync button is enabled only after that point
     * (once the thumbnail is saved), so dataSync reads it after it has been set.
     */
    lateinit var mOffLineItemBean: OffLineItemBean
    private var uploadPicKey = ""
    /**
     * Chosen in onCreate from the stored bounds' centre or the last known location. It is fixed
     * before initMap and decides both the map SDK and whether stored bounds are converted for
     * display.
     */
    private var mapProvider = MapConstant.MapProvider.GOOGLE_MAP
    /**
     * 0.0 is treated as "no position yet". tryApplyDefaultCropWindow does nothing while both
     * coordinates are zero.
     */
    var localLat = 0.0
    var localLng = 0.0
    /**
     * 30dp in pixels, computed first in onCreate. It is the horizontal inset and the vertical
     * padding of the area where the crop window may sit.
     */
    var dp30 = 0f
    /**
     * True only while applyCropWindowRectImmediate writes a rect into the crop view.
     * handleCropRectChange checks it, so the activity's own writes are not treated as user edits.
     */
    private var isUpdatingCropWindow = false
    /** 是否正在拖动框选边框 */
    private var isCropOverlayDragging = false
    /**
     * Only one tip dialog is kept. openTipDialog dismisses a visible one before creating the next.
     */
    private var commonTipDialog: CommonTipBottomDialog? = null
    /** 裁剪框对应的矩形边界 */
    var topRightLatLng: XunLatLng? = null
    var bottomLeftLatLng: XunLatLng? = null
    /**
     * Set only when the extras contain "mac". Code that reads it also depends on that key being
     * present.
     */
    lateinit var mac: String
    lateinit var mDeviceInfoModel: DeviceInfoModel
    /**
     * dataSync resets and stops if this is null. initDataSyncObservers subscribes to its error
     * LiveData only if it is already non-null at that point.
     */
    @JvmField
    var iTraceRouteService: ITraceRouteService? = null

    /** 数据同步状态标志 */
    private var isDataSyncing = false

    /** 当前数据同步会话 ID。僵尸回调命中其他会话时必须直接丢弃。 */
    private var dataSyncSessionId = 0L
    /**
     * Set once the crop bounds are computed from the laid-out views. Default and resize framing
     * both wait for it.
     */
    private var isCropConstraintsReady = false
    /**
     * Becomes true when the overlay fade finishes. While false, setCropWindowRect always applies
     * rects immediately and the km snap controller is blocked.
     */
    private var isDefaultCropReady = false
    /**
     * Path of the saved thumbnail. generateMapThumbnail clears it before each screenshot so that
     * dataSync can never upload an outdated image.
     */
    private var cropPicPath: String? = null
    //记录选择框在屏幕上位置
    private var chooseRect: Rect? = null
    private var cropRectAnimator: ValueAnimator? = null
    /** 最近一次裁剪框屏幕矩形 */
    private var lastCropWindowRect: RectF? = null
    /** 上次完成吸附的时间（ms） */
    private var lastMapKmSnapFinishedAtMs = 0L
    /**
     * Filled only for diagnostics in moveMapCamera and never read for decisions.
     */
    private var snapAnchorProbe: SnapAnchorProbe? = null
    /** 防抖：延迟执行的裁剪框任务 */
    private var pendingDefaultCropRunnable: Runnable? = null
    /**
     * Runnables posted on behalf of the snap controller, kept so cancelPendingDelayed can remove
     * them from mapSnapHandler. Entries stay in the list until that call clears it.
     */
    private val mapSnapDelayedRunnables: MutableList<Runnable> = ArrayList()
    /**
     * Built lazily so the Host adapter is created only after the activity's fields exist; onPause
     * and onDestroy call into it.
     */
    internal val mapKmSnapController: MapSelectMapKmSnapController by lazy { createMapKmSnapController() }
    private val cropKmSnapHelper: MapSelectCropKmSnapHelper by lazy { createCropKmSnapHelper() }

    /** 手势开始时记录的锚点地理坐标，手势结束后用于恢复 SDK 视口 */
    private var preGestureAnchorGeo: XunLatLng? = null

    /**
     * Supplies getResource and saveResource, which both report back through callbacks.
     */
    private val mViewModel: OfflineViewModel by viewModels()
    // 延迟任务需在同一个 Handler 上投递和移除
    private val mapSnapHandler = Handler(Looper.getMainLooper())
    /**
     * initView calls this directly after layout. It gives the crop view a transparent bitmap
     * exactly as large as the map container, so crop-window pixels line up with the map area. Auto
     * zoom is turned off so the crop view never scales that image. The overlay stays hidden until
     * a framing flow reveals it, and the crop bounds are computed last.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // 先隐藏框选边框
        hideCropOverlay()
        // 使用 layoutMap 的实际尺寸创建透明 Bitmap
        val mapWidth = binding?.layoutMap?.width ?: 0
        val mapHeight = binding?.layoutMap?.height ?: 0
        val bitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        binding?.cropView?.setAutoZoomEnabled(false)
        binding?.cropView?.setImageBitmap(bitmap)
        setupCropViewConstraints()
    }
    /**
     * Entry point once the map is ready; it chooses the first frame. Test mode returns early after
     * drawing markers and the test rect. Resize mode waits for the crop constraints through
     * scheduleAdjustSizeCropWindow. Default mode frames the known location, or else tries and
     * returns until a location event supplies a centre.
     */
    private val onMapLoadListener: XunMap.OnMapLoadListener = XunMap.OnMapLoadListener {
        isMapLoaded = true
        if (isTest) {
            val tempList = mutableListOf<XunLatLng>()
            tempList.add(topRightLatLng!!)
            tempList.add(bottomLeftLatLng!!)
            // Fits the camera to both test corners with 100 px padding; the final true is passed
            // through to the map SDK as given.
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

            // The 400 ms delay lets the camera animation settle before the corners are projected
            // to pixels.
            Handler(mainLooper).postDelayed({
                val topRightPoint = mXunMap?.location2Screen(topRightLatLng)!!
                val leftBottomPoint = mXunMap?.location2Screen(bottomLeftLatLng)!!
                // Screen y grows downward, so the top edge comes from the top-right corner and the
                // bottom edge from the bottom-left corner.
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
            return@OnMapLoadListener
        }
        if (isAdjustSize && hasExistingMapBounds()) {
            scheduleAdjustSizeCropWindow(source = "mapLoaded")
        } else if (localLat != 0.0 && localLng != 0.0) {
            updateCenterAndApplyDefaultCrop(localLat, localLng)
        } else {
            tryApplyDefaultCropWindow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any map work so search results and location fixes are received. The
        // matching unregister happens in onDestroy.
        EventBus.getDefault().register(this)
        dp30 = XunScreenUtils.dp2px(this@MapSelectActivity, 30f).toFloat()
        TheRouter.inject(this)
        intent.extras?.let { bundle ->
            if (bundle.containsKey("mac")) {
                mac = bundle.getString("mac", "")
                mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
            }

            if (bundle.containsKey("isFirst")) {
                isFirst = bundle.getBoolean("isFirst", false)
            }

            if (bundle.containsKey("mapList")) {
                // From API 33 the typed getter is used; the untyped one is the older form. The !!
                // throws if the key is present but holds null.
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

            // Corners are read only when both keys exist. Each corner may still come back null,
            // and hasExistingMapBounds later rejects that.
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

        deviceUUid = PreferencesUtils.getString("sp_key_offline_map_device_uuid$mac", "")

        // 自适应大小模式下按已有范围的中心选择底图
        if (isAdjustSize && hasExistingMapBounds()) {
            // The provider is chosen from the centre of the stored bounds, not the device
            // location, so the map type fits the area being resized. It must be set before
            // normalizeAdjustSizeBoundsForMapDisplay, whose conversion depends on it.
            val centerLat = (bottomLeftLatLng!!.latitude + topRightLatLng!!.latitude) / 2.0
            val centerLng = (bottomLeftLatLng!!.longitude + topRightLatLng!!.longitude) / 2.0
            mapProvider = XunMapTypeSelectManager.getInstance().getMapProviderByLatLng(this@MapSelectActivity, centerLat, centerLng)
            normalizeAdjustSizeBoundsForMapDisplay()
        } else {
            mapProvider = XunMapTypeSelectManager.getInstance().getMapProviderByLatLng(this@MapSelectActivity, LocationUtils.getLastLatitude(), LocationUtils.getLastLongitude())
        }
        // Default mode only: use the last known fix, and start a new location request when either
        // coordinate is 0. The result arrives later through onLocationEvent.
        if (!isTest) {
            if (!isAdjustSize) {
                localLat = LocationUtils.getLastLatitude()
                localLng = LocationUtils.getLastLongitude()
                val localLng = this@MapSelectActivity.localLng
                if (localLat == 0.0 || localLng == 0.0) {
                    startLocation()
                }
            }
        }
        // initMap needs mapProvider from above; initView posts the layout-dependent crop setup, so
        // the map and crop constraints become ready in whichever order they finish.
        initToolbar()
        initListener()
        initDataSyncObservers()

        initMap(savedInstanceState)

        initView()
        // Asks for the device UUID if none is stored; nothing here waits for the answer.
        if (TextUtils.isEmpty(deviceUUid)) {
            DataSendManager.getDeviceYZLUUid()
        }
    }

    private fun initListener() {
        // The toolbar back button always finishes, while the system back path goes through
        // performBackAction.
        binding?.ivBack?.setOnClickListener {
            finish()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
        binding?.btnClear?.setOnClickListener {
            binding?.tvSearchTip?.text = ""
            binding?.btnClear?.visibility = View.GONE
        }
        // Cancel returns the bottom panel to the Next state. It does not clear the fetched
        // resource or thumbnail path.
        binding?.tvCancel?.setOnClickListener {
            binding?.tvCancel?.visibility = View.GONE
            binding?.tvSyncDevice?.visibility = View.GONE
            binding?.tvRetry?.visibility = View.GONE
            binding?.tvNext?.visibility = View.VISIBLE
            binding?.tvLoadingTip?.visibility = View.INVISIBLE
        }
        // Next and Retry both start a fresh resource check for the current crop window.
        binding?.tvNext?.setDebouncedClickListener {
            resourceSizeAndCrop()
        }
        // Retry asks for the resource of the same crop again.
        binding?.tvRetry?.setDebouncedClickListener {
            resourceSizeAndCrop()
        }
        // Sync starts naming and uploading through reqRegion.
        binding?.tvSyncDevice?.setDebouncedClickListener {
            reqRegion()
        }
        binding?.searchBar?.setDebouncedClickListener {
        }
    }

    /** 初始化数据同步相关的观察者 */
    private fun initDataSyncObservers() {
        
        //上传缩略图信息异常
        iTraceRouteService?.uploadPicUrlError?.observe(this) { error ->
            if (isDataSyncing && !error.isNullOrEmpty()) {
                XunLogUtil.e("[MapSelectActivity]", "getUploadUrl失败, error=$error")
                resetDataSyncState()
                ToastUtils.show(error)
            }
        }
    }

    /** 重置数据同步相关状态 */
    internal fun resetDataSyncState() {
        isDataSyncing = false
        LoadingDialog.dismissLoading()
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.base_shape_button_confirm)
        binding?.tvSyncDevice?.isEnabled = true
    }

    /**
     * Example: reqRegion sets the id to 3, the attempt fails and is reset, and a second click sets
     * it to 4. Late callbacks carrying 3 then fail this check and return.
     */
    internal fun isActiveDataSyncSession(sessionId: Long): Boolean {
        return isDataSyncing && sessionId == dataSyncSessionId
    }

    /** 只观察一次 LiveData，收到首个值后摘除观察者。 */
    private fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
        // lateinit lets the observer refer to itself. It removes itself before running onChanged,
        // so only the first value is handled even if onChanged causes another emission.
        lateinit var observer: Observer<T>
        observer = Observer { value ->
            removeObserver(observer)
            onChanged(value)
        }
        observe(lifecycleOwner, observer)
    }

    /** 执行数据同步（上传缩略图 + 保存离线地图） */
    internal fun dataSync(sessionId: Long) {
        // Checks run in order: active session, watch connected, non-empty name, thumbnail present,
        // service present. Each failure resets the sync state so the button can be used again.
        if (!isActiveDataSyncSession(sessionId)) {
            XunLogUtil.e("[MapSelectActivity]", "dataSync 会话已失效, sessionId=$sessionId")
            return
        }
        //手表设备为未连接状态
        if (!DeviceService.isConnected(true)) {
            resetDataSyncState()
            connectTipDialog()
            return
        }

        //地图名称不能为空
        if (TextUtils.isEmpty(mapName)) {
            resetDataSyncState()
            ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_name_empt))
            return
        }

        if (TextUtils.isEmpty(cropPicPath)) {
            resetDataSyncState()
            ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_crop_empt))
            return
        }

        val api = iTraceRouteService
        if (api == null) {
            resetDataSyncState()
            XunLogUtil.e("[MapSelectActivity]", "dataSync 失败, iTraceRouteService=null")
            return
        }

        //缩略图 key：/map/offline/thumb/uid/时间戳.jpg
        val key = String.format("/map/offline/thumb/%s/%s.%s", UserDao.getUid(), "${System.currentTimeMillis()}", "jpg")
        uploadPicKey = key
      
        // Clears any earlier error before the new request, so the error observer reacts only to
        // this attempt. This runs on the main thread, as LiveData.value assignment requires.
        api.uploadPicUrlError.value = null
        LoadingDialog.showLoading(this@MapSelectActivity)
        // Three steps chained through one-shot observers: get an upload URL, upload the thumbnail
        // file, save the resource. Each step re-checks the session, because a reset or a new click
        // may have happened while it waited.
        api.getUploadPicUrl(uploadPicKey, mac).observeOnce(this@MapSelectActivity) { uploadPicUrl ->
            if (!isActiveDataSyncSession(sessionId)) return@observeOnce
            if (uploadPicUrl.isNullOrBlank()){
                XunLogUtil.e("[MapSelectActivity]", "getUploadUrl 返回空, sessionId=$sessionId")
                resetDataSyncState()
                ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_load_failed))
                return@observeOnce
            }
            XunLogUtil.e("【离线地图】 UploadPicUrl=$uploadPicUrl")
            api.uploadFile(uploadPicUrl, cropPicPath!!).observeOnce(this@MapSelectActivity) { uploadSuccess ->
                if (!isActiveDataSyncSession(sessionId)) return@observeOnce
                if (uploadSuccess != true) {
                    XunLogUtil.e("[MapSelectActivity]", "上传缩略图失败, sessionId=$sessionId")
                    resetDataSyncState()
                    ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_load_failed))
                    return@observeOnce
                }

                // The payload repeats the sizes and md5 from the resource response, plus the WGS84
                // bounds written in applyGetResourceSuccess, the thumbnail key and the device
                // UUID.
                val hashMap: MutableMap<String, Any> = HashMap()
                hashMap["name"] = mapName
                hashMap["uncompressedSize"] = mOffLineItemBean.uncompressedSize
                hashMap["compressedSize"] = mOffLineItemBean.compressedSize
                hashMap["trackThumbUrl"] = uploadPicKey
                hashMap["md5"] = mOffLineItemBean.md5
                hashMap["minLongitude"] = mOffLineItemBean.minLongitude
                hashMap["minLatitude"] = mOffLineItemBean.minLatitude
                hashMap["maxLongitude"] = mOffLineItemBean.maxLongitude
                hashMap["maxLatitude"] = mOffLineItemBean.maxLatitude
                hashMap["deviceUuid"] = deviceUUid

                // Only a resize with a known positive id adds mapId, so the save refers to the
                // existing map; a new selection is saved without one.
                if (isAdjustSize && adjustMapId > 0L) {
                    hashMap["mapId"] = adjustMapId
                }

                mViewModel.saveResource(hashMap) { mapId ->
                    if (!isActiveDataSyncSession(sessionId)) return@saveResource
                    LoadingDialog.dismissLoading()
                    // A null id ends the attempt silently after resetting the button; the loading
                    // dialog has already been dismissed above.
                    if (null == mapId) {
                        resetDataSyncState()
                        return@saveResource
                    }
                    XunLogUtil.e("【离线地图】 mapId =$mapId")
                    // Builds a copy carrying the final id, name and thumbnail key. When resizing,
                    // the stored id wins over the returned one, so both targets below receive the
                    // existing map's id.
                    val bean = mOffLineItemBean.copy(
                        id = if (isAdjustSize && adjustMapId > 0L) adjustMapId else mapId,
                        name = mapName,
                        trackThumbUrl = uploadPicKey
                    )
                    bean.localThumbPath = cropPicPath
                    mOffLineItemBean = bean

                    // A first-time flow opens the map list with the new bean. Otherwise the bean
                    // is posted as an OffLineMapEvent for listeners. The activity finishes in both
                    // cases.
                    if (isFirst) {//首次：跳转到离线地图列表
                        val bundle = Bundle()
                        bundle.putParcelable("mapInfo", mOffLineItemBean)
                        bundle.putString("mac", mac)
                        bundle.putBoolean("isFirst", isFirst)
                        JumpUtil.go(this@MapSelectActivity, MapListActivity::class.java, bundle)
                    } else {
                        EventBus.getDefault().post(OffLineMapEvent(-1, 0, 0L, 0, mOffLineItemBean))
                    }
                    finish()
                }
            }
        }
    }

    /**
     * 进度条
     * 资源校验
     */
    private fun resourceSizeAndCrop() {

        // Sync is disabled first and turned back on only after a thumbnail is saved, so it cannot
        // be pressed with stale data.
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.offfline_map_shape_sync_disable)
        binding?.tvSyncDevice?.isEnabled = false

        if (TextUtils.isEmpty(deviceUUid)) {
            deviceUUid = PreferencesUtils.getString("sp_key_offline_map_device_uuid" + mac, "")
        }
        val rect = binding?.cropView?.cropWindowRect
        if (rect == null) return
        // Stored in map-view pixels for reqRegion's reverse geocoding; the method stops if either
        // crop corner cannot be converted.
        chooseRect = cropWindowRectToMapRect(rect)
        if (chooseRect == null) return
        if (isTest) {
            //直接使用现有的经纬度
            XunLogUtil.e("直接使用现有的经纬度 topRightLatLng=${topRightLatLng} bottomLeftLatLng=${bottomLeftLatLng}")
        } else {
            // Outside test mode the corners come from the current crop window: first is
            // bottom-left, second is top-right.
            val bounds = this@MapSelectActivity.resolveCropBoundsLatLng(rect)
            bottomLeftLatLng = bounds?.first
            topRightLatLng = bounds?.second
        }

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

            XunLogUtil.e("【离线地图】 mapPara=${topRightLatLng}  ${bottomLeftLatLng}")
            // The outcome is one of three. A null result means the request failed and Retry is
            // offered. An error code, or a size outside the allowed range, shows a warning.
            // Anything else is accepted.
            mViewModel.getResource(mapPara) { mapData ->
                LoadingDialog.dismissLoading()
                if (mapData == null) {
                    binding?.tvLoadingTip?.setTextColor(ContextCompat.getColor(this, R.color.color_warn))
                    binding?.tvCancel?.visibility = View.VISIBLE
                    binding?.tvRetry?.visibility = View.VISIBLE
                    binding?.tvSyncDevice?.visibility = View.GONE
                    binding?.tvNext?.visibility = View.GONE
                    binding?.tvLoadingTip?.text = StringDao.getStringId(R.string.offline_map_select_load_failed)
                } else if (mapData.exceptionCode == MAP_EXCEPTION_CODE_MAX_LIMIT || mapData.exceptionCode == MAP_EXCEPTION_CODE_NO_RESOURCE || mapData.exceptionCode == MAP_EXCEPTION_CODE_EXCEEDS_50KM || mapData.uncompressedSize / 1024L <= 30F || mapData.uncompressedSize / (1024L * 1024L) >= 20F) {
                    binding?.tvLoadingTip?.text = StringDao.getStringId(
                        if (mapData.exceptionCode == MAP_EXCEPTION_CODE_MAX_LIMIT) {
                            binding?.tvCancel?.visibility = View.VISIBLE
                            binding?.tvRetry?.visibility = View.VISIBLE
                            binding?.tvSyncDevice?.visibility = View.GONE
                            binding?.tvNext?.visibility = View.GONE
                            R.string.offline_map_select_resource_max_limit
                        } else if (mapData.exceptionCode == MAP_EXCEPTION_CODE_EXCEEDS_50KM) {
                            R.string.offlineMap_tip_less30kb
                        } else if (mapData.exceptionCode == MAP_EXCEPTION_CODE_NO_RESOURCE) {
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
                            // Reached only through the size checks: 30 KB or less selects the
                            // too-small text, everything else here the too-large text.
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

    /**
     * Accepts the server's size data. When resizing, it forces the existing id and any given name.
     * The bounds are overwritten with the WGS84 values from the request, and those later go into
     * the save payload. The !! casts hold because resourceSizeAndCrop always puts Double values in
     * these keys.
     */
    private fun applyGetResourceSuccess(bean: OffLineItemBean, mapPara: HashMap<String, Any>) {
        binding?.tvLoadingTip?.setTextColor(
            ContextCompat.getColor(
                this@MapSelectActivity,
                R.color.always_white
            )
        )
        mOffLineItemBean = bean
        if (isAdjustSize && adjustMapId > 0) {
            mOffLineItemBean.id = adjustMapId
            if (!adjustMapName.isNullOrBlank()) {
                mOffLineItemBean.name = adjustMapName
            }
        }
        mOffLineItemBean.maxLatitude = (mapPara["maxLatitude"] as? Double)!!
        mOffLineItemBean.maxLongitude = (mapPara["maxLongitude"] as? Double)!!
        mOffLineItemBean.minLatitude = (mapPara["minLatitude"] as? Double)!!
        mOffLineItemBean.minLongitude = (mapPara["minLongitude"] as? Double)!!

        binding?.tvCancel?.visibility = View.VISIBLE
        binding?.tvSyncDevice?.visibility = View.VISIBLE
        // Sync becomes visible but stays disabled until generateMapThumbnail has saved an image.
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.offfline_map_shape_sync_disable)
        binding?.tvSyncDevice?.isEnabled = false
        binding?.tvNext?.visibility = View.GONE
        // uncompressedSize is in bytes; dividing by 1024 gives KB for Kb2Mb. For example,
        // 5,242,880 bytes gives 5120 KB.
        binding?.tvLoadingTip?.text =
            StringDao.getStringId(R.string.offline_map_select_map_size) + ": " + CommonUtils.Kb2Mb(
                bean.uncompressedSize / 1024L
            )
        XunLogUtil.e("【离线地图】 mOffLineItemBean=$mOffLineItemBean ")
        XunLogUtil.e("【离线地图】tr=$topRightLatLng ")
        XunLogUtil.e("【离线地图】lb=$bottomLeftLatLng")
        generateMapThumbnail()
    }


    private fun generateMapThumbnail() {
        cropPicPath = null
        // The screenshot callback is already cropped to the selection, so the whole decoded bitmap
        // is passed on as the crop rect. Sync is enabled only if the thumbnail file was written.
        getMapScreenshot { picPath ->
            if (isFinishing || isDestroyed) return@getMapScreenshot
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
            if (processCroppedMapBitmap(mapBitmap, Rect(0, 0, mapBitmap.width, mapBitmap.height))) {
                binding?.tvSyncDevice?.setBackgroundResource(R.drawable.base_shape_button_confirm)
                binding?.tvSyncDevice?.isEnabled = true
            } else {
                onMapThumbnailFailed("processCroppedMapBitmap failed")
            }
        }
    }

    /**
     * Logs the reason, keeps Sync disabled and shows the crop-failed text, so an upload never
     * starts without a thumbnail.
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
        // Setup order matters. The manager is prepared for this provider first. The created map
        // view is added as layoutMap's first child, which getMapView relies on. Lifecycle calls
        // are forwarded from here on, and the map object itself only arrives in the createMap
        // callback.
        mXunMapManager.initActivityMapManager(
            this@MapSelectActivity,
            "",
            mapProvider
        )
        mXunMapView = mXunMapManager.getXunMapView(mapProvider)
        binding?.layoutMap?.addView(mXunMapView?.createMapView(this@MapSelectActivity))
        mXunMapView?.onCreate(this@MapSelectActivity, savedInstanceState)
        mXunMapView!!.createMap { map ->
            mXunMap = map
            mXunMapUtils = mXunMapManager.getMXMapUtils(mapProvider)
            mXunMap?.mapLoad(onMapLoadListener)
            mXunMap?.uiSetting(this@MapSelectActivity)
            mXunMap?.setMapType(MapConstant.MapType.MAP_TYPE_NORMAL)
            // Camera changes go to a separate listener class that receives this activity.
            mXunMap?.setOnCameraChangeListener(
                MapCameraChangeListener(
                    this@MapSelectActivity
                )
            )
            // On finger down the current geo point under the crop centre is stored. On release,
            // after 80 ms, the snap controller checks the current crop window against the km
            // limits. The check is skipped if the activity is ending, the camera is being moved by
            // code, or a snap is already running.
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
                        handler.postDelayed({
                            if (isFinishing || isDestroyed) return@postDelayed
                            if (isProgrammaticMapMove) return@postDelayed
                            if (mapKmSnapController.isSnapping) return@postDelayed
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
        // Initial texts; the loading tip shows the allowed selection range in the current unit.
        binding?.tvSyncDevice?.text =
            StringDao.getStringId(R.string.offline_map_sync_watch)
        binding?.tvLoadingTip?.text = getSelectionRangeTip()

        val layoutParams: ConstraintLayout.LayoutParams =
            binding?.clSearch?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = Get.getStatusBarHeight(this@MapSelectActivity)
        binding?.clSearch?.layoutParams = layoutParams
        val layoutParams1: ConstraintLayout.LayoutParams =
            binding?.offlineBottom?.layoutParams as ConstraintLayout.LayoutParams
        // The bottom panel is 120dp tall plus the navigation bar, with bottom padding covering the
        // bar. Its final top edge feeds availableBottom.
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

        // Posting waits for layout so layoutMap reports real sizes before the transparent bitmap
        // and crop bounds are built.
        binding?.layoutMap?.post {
            containerW = binding?.layoutMap?.width ?: 0
            containerH = binding?.layoutMap?.height ?: 0
            layoutListener.onGlobalLayout()
        }
    }


    private fun setupCropViewConstraints() {
        val mapHeight = binding?.layoutMap?.height ?: 0
        // Caps the crop result at the map height in both directions.
        binding?.cropView?.setMaxCropResultSize(mapHeight, mapHeight)
        val statusBarHeight = Get.getStatusBarHeight(this).toFloat()
        // Example with 3x density and a 72 px status bar: 72 + 180 (60dp) + 90 (30dp) = 342 px is
        // the highest allowed top edge.
        availableTop = statusBarHeight + XunScreenUtils.dp2px(this, 60f) + dp30
        val offlineBottomTop = binding?.offlineBottom?.top?.toFloat() ?: 0f
        // offlineBottom.top is used when laid out. Otherwise the map height minus the panel height
        // stands in; if both are unknown, the 0 result is used as it is.
        val resolvedBottomTop = if (offlineBottomTop > 0f) {
            offlineBottomTop
        } else {
            val layoutHeight = binding?.layoutMap?.height?.toFloat() ?: 0f
            val bottomHeight = binding?.offlineBottom?.height?.toFloat() ?: 0f
            if (layoutHeight > 0f && bottomHeight > 0f) {
                layoutHeight - bottomHeight
            } else {
                offlineBottomTop
            }
        }
        // Example: panel top at 2000 px and dp30 = 90 give availableBottom = 1910. Horizontally
        // the window is kept 30dp from each screen edge.
        availableBottom = resolvedBottomTop - dp30
        binding?.cropView?.setCropAvailableBounds(
            availableTop,
            availableBottom,
            dp30,
            XunScreenUtils.getScreenWidth(this) - dp30
        )
        // After this flag, whichever framing flow is ready runs. The resize path also needs the
        // map to be loaded, and the default path checks that itself.
        isCropConstraintsReady = true
        if (isAdjustSize && isMapLoaded && hasExistingMapBounds()) {
            scheduleAdjustSizeCropWindow("constraintsReady")
        } else {
            tryApplyDefaultCropWindow()
        }
        // Drag updates arrive here with dragging set to true; the final change below clears the
        // flag before handling, so the release branch runs.
        binding?.cropView?.setOnSetCropOverlayMovedListener(object :
            CropImageView.OnSetCropOverlayMovedListener {
            override fun onCropOverlayMoved(rect: Rect?) {
                val rectF = binding?.cropView?.cropWindowRect
                rectF?.let {
                    isCropOverlayDragging = true
                    handleCropRectChange(it, duringDrag = true)
                }
            }
        })

        // 监听框选边框改变事件
        binding?.cropView?.setOnCropWindowChangedListener(object :
            CropImageView.OnSetCropWindowChangeListener {
            override fun onCropWindowChanged(rect: RectF?) {
                isCropOverlayDragging = false
                rect?.let {
                    handleCropRectChange(it, duringDrag = false)
                }
            }
        })
    }

    /**
     * 处理框选边框变化（拖动中 / 松手）。
     */
    private fun handleCropRectChange(rect: RectF, duringDrag: Boolean) {
        if (isUpdatingCropWindow || isFinishing || isDestroyed) return
        if (mapKmSnapController.isSnapping) return
        val leftTop = RectF(rect)
        val constrained = constrainCropRectToAvailable(leftTop)
        if (!MapSelectKmMath.rectApproxEquals(rect, constrained)) {
            logCropRect("constrain", rect, constrained)
        }
        if (duringDrag) {
            // If damping changed the rect, it is written back immediately and this event ends.
            // That write records lastCropWindowRect and updates the ruler itself.
            val kmAdjusted = cropKmSnapHelper.applyKmDampingDuringDrag(constrained, lastCropWindowRect)
            if (!MapSelectKmMath.rectApproxEquals(rect, kmAdjusted)) {
                applyCropWindowRectImmediate(kmAdjusted)
                return
            }
            lastCropWindowRect = RectF(kmAdjusted)
            updateCropDimension(kmAdjusted)
            return
        }
        // 仅处理松手（onCropWindowChanged）
        if (isCropOverlayDragging) return

        // Any released change invalidates an earlier resource check, so the panel returns to the
        // Next state.
        resetView()
        mapKmSnapController.logKmSnap("松手回弹开始", constrained)
        // If the released rect breaks the km limits, the crop window itself animates to the
        // limited size. 300 ms later, after the 250 ms animation, the real rect is read back for
        // the ruler.
        val finalRect = cropKmSnapHelper.computeKmLimitedRect(constrained, lastCropWindowRect, true)
        if (!MapSelectKmMath.rectApproxEquals(constrained, finalRect)) {
            mapKmSnapController.logKmSnap("框选 km 回弹", finalRect)
            setCropWindowRect(finalRect, animate = isDefaultCropReady)
            Handler(mainLooper).postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                binding?.cropView?.cropWindowRect?.let {
                    lastCropWindowRect = RectF(it)
                    updateCropDimension(it)
                    mapKmSnapController.logKmSnap("框选回弹完成", it)
                }
            }, if (isDefaultCropReady) 300L else 0L)
            return
        }

        lastCropWindowRect = RectF(constrained)
        val cropKmSize = getCropKmSize(constrained)
        if (cropKmSize != null) {
            // An implausible km reading, for example from a projection during camera movement,
            // only updates the ruler and starts no snap.
            if (!MapSelectKmMath.isCropKmReadingPlausible(cropKmSize.first, cropKmSize.second)) {
                mapKmSnapController.logKmSnap("框选松手跳过-无效测距", constrained)
                updateCropDimension(constrained)
                return
            }
            // A goal other than NONE means the size is out of range, and the map is zoomed so that
            // the crop window covers an allowed distance. NONE right after a map snap, within 900
            // ms, is treated as settled.
            val goal = MapSelectKmMath.classifyMapKmSnapGoal(cropKmSize.first, cropKmSize.second)
            val settled = System.currentTimeMillis() - lastMapKmSnapFinishedAtMs
            if (goal == MapKmSnapGoal.NONE && settled < 900L) {
                // 地图侧刚完成 km 微调，仅更新尺寸显示
                updateCropDimension(constrained)
                return
            }
            if (goal != MapKmSnapGoal.NONE) {
                mapKmSnapController.snapIfOutOfRange(constrained, "框选松手 map refine")
                return
            }
        }
        updateCropDimension(constrained)
        mapKmSnapController.logKmSnap("框选回弹完成", constrained)
    }

    /**
     * The Host adapter gives the snap controller read access to the map, the crop view and the
     * readiness flags, and routes its camera moves and delayed tasks through this activity.
     */
    private fun createMapKmSnapController(): MapSelectMapKmSnapController =
        MapSelectMapKmSnapController(object : MapSelectMapKmSnapController.Host {
            override fun getMap(): XunMap? = mXunMap

            override fun getCropWindowRect(): RectF? = binding?.cropView?.cropWindowRect

            override fun getCropKmSize(rect: RectF): Pair<Float, Float>? = this@MapSelectActivity.getCropKmSize(rect)

            override fun cropRectCenterLatLng(rect: RectF): XunLatLng? =
                this@MapSelectActivity.cropRectCenterLatLng(rect)

            // Zooms around the crop centre rather than moving the camera to center, so the geo
            // point under the crop centre stays fixed. Any drift from the last gesture is
            // corrected first. A plain moveCamera is used only when there is no crop window. A
            // zoom change under 0.001 returns without moving.
            override fun moveMapCamera(center: XunLatLng, zoom: Float) {
                val map = mXunMap ?: return
                val crop = binding?.cropView?.cropWindowRect
                restorePreGestureAnchorIfNeeded(crop)
                val anchorPoint = if (crop != null) {
                    cropWindowToMapScreenPoint(crop.centerX(), crop.centerY())
                } else {
                    null
                }
                if (anchorPoint == null) {
                    map.moveCamera(this@MapSelectActivity, center, zoom)
                    return
                }
                val zoomDelta = zoom - map.zoom
                if (abs(zoomDelta) < 0.001f) return
                val beforeZoom = map.zoom
                val centerBefore = map.location2Screen(center)
                val anchorLatLngResolved = map.fromScreenLocation(anchorPoint) ?: center
                val probe = SnapAnchorProbe(
                    Point(anchorPoint.x, anchorPoint.y),
                    anchorLatLngResolved,
                    center,
                    centerBefore?.let { Point(it.x, it.y) },
                    crop!!.centerX(),
                    crop.centerY(),
                    beforeZoom,
                    zoom,
                )
                snapAnchorProbe = probe
                logSnapAnchorDiagnostics("snap一步", probe)
                logCropRectSnapshot("snap一步", crop, beforeZoom)
                map.zoomByAtScreenPoint(this@MapSelectActivity, zoomDelta, anchorPoint)
            }

            override fun stopMapAnimation() {
                mXunMap?.stopAnimation()
            }

            override fun isProgrammaticMapMove(): Boolean = this@MapSelectActivity.isProgrammaticMapMove

            override fun isUpdatingCropWindow(): Boolean = isUpdatingCropWindow

            override fun isCropOverlayDragging(): Boolean = this@MapSelectActivity.isCropOverlayDragging

            // Snapping is allowed only once the map is loaded, the overlay has faded in, the
            // bounds are known, and the activity is alive. The block reason below checks the same
            // conditions in a fixed order.
            override fun isKmSnapContextReady(): Boolean =
                isMapLoaded && isDefaultCropReady && isCropConstraintsReady && !isFinishing && !isDestroyed

            override fun getKmSnapBlockReason(): String? {
                if (isFinishing || isDestroyed) return "activity销毁中"
                if (!isMapLoaded) return "地图未加载"
                if (!isCropConstraintsReady) return "框选约束未就绪"
                if (!isDefaultCropReady) return "默认框选未就绪"
                return null
            }

            // Runs on the main-looper handler and is tracked so cancelPendingDelayed can remove it
            // on pause, destroy or a new snap.
            override fun postDelayed(delayMs: Long, action: () -> Unit) {
                val runnable = Runnable { action() }
                mapSnapDelayedRunnables.add(runnable)
                mapSnapHandler.postDelayed(runnable, delayMs)
            }

            override fun cancelPendingDelayed() {
                mapSnapDelayedRunnables.forEach { mapSnapHandler.removeCallbacks(it) }
                mapSnapDelayedRunnables.clear()
            }

            override fun onSnapFinished() {
            }

            // A snap marks the camera as moved by code, so touch releases and anchor capture are
            // ignored until onMapSnapCycleFinished clears it.
            override fun onSnapStarted() {
                isProgrammaticMapMove = true
            }

            override fun onSnapProgress(cropRect: RectF) {
                lastCropWindowRect = RectF(cropRect)
                updateCropDimension(cropRect)
            }

            // Stamps the finish time for the 900 ms settle window in handleCropRectChange and
            // refreshes the ruler from the final crop window.
            override fun onMapSnapCycleFinished() {
                isProgrammaticMapMove = false
                lastMapKmSnapFinishedAtMs = System.currentTimeMillis()
                binding?.cropView?.cropWindowRect?.let { updateCropDimension(it) }
            }

            // Used when a map-side snap cannot reach its goal: the crop window is resized to the
            // km-limited rect instead. It returns false when there is no goal or the rect would
            // not change.
            override fun tryCropRectFallbackSnap(cropRect: RectF, goal: MapKmSnapGoal): Boolean {
                if (goal == MapKmSnapGoal.NONE) return false
                val fallback = cropKmSnapHelper.computeKmLimitedRect(cropRect, lastCropWindowRect, true)
                if (MapSelectKmMath.rectApproxEquals(fallback, cropRect)) return false
                setCropWindowRect(fallback, animate = isDefaultCropReady)
                lastCropWindowRect = RectF(fallback)
                updateCropDimension(fallback)
                return true
            }
        })

    /**
     * Gives the crop-side km helper the coordinate conversions and clamping of this activity, so
     * both helpers measure with the same projection.
     */
    private fun createCropKmSnapHelper(): MapSelectCropKmSnapHelper =
        MapSelectCropKmSnapHelper(object : MapSelectCropKmSnapHelper.Host {
            override fun hasMap(): Boolean = mXunMap != null

            override val mapUtils: XunMapUtils? get() = mXunMapUtils

            override fun getCropKmSize(rect: RectF): Pair<Float, Float>? =
                this@MapSelectActivity.getCropKmSize(rect)

            override fun resolveCropBoundsLatLng(rect: RectF): Pair<XunLatLng, XunLatLng>? =
                this@MapSelectActivity.resolveCropBoundsLatLng(rect)

            override fun constrainCropRectToAvailable(rect: RectF): RectF =
                this@MapSelectActivity.constrainCropRectToAvailable(rect)

            override fun latLngBoundsToCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? =
                this@MapSelectActivity.latLngBoundsToCropRect(bottomLeft, topRight)

            override fun logKmSnap(message: String, rect: RectF?) {
                mapKmSnapController.logKmSnap(message, rect)
            }
        })

    /**
     * Crop centre to map-view pixels, then to latitude/longitude. It returns null if the map or
     * either view is missing.
     */
    private fun cropRectCenterLatLng(cropRect: RectF): XunLatLng? {
        val map = mXunMap ?: return null
        val center = cropWindowToMapScreenPoint(cropRect.centerX(), cropRect.centerY()) ?: return null
        return map.fromScreenLocation(center)
    }

    /**
     * Returns width and height in km, or null when the corners cannot be projected.
     */
    private fun getCropKmSize(rect: RectF): Pair<Float, Float>? {
        val bounds = resolveCropBoundsLatLng(rect) ?: return null
        return calculateBoundsSizeKm(bounds.first, bounds.second)
    }

    /** 将地图经纬度范围换算为裁剪窗口中的矩形 */
    private fun latLngBoundsToCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? {
        val bl = mXunMap?.location2Screen(bottomLeft) ?: return null
        val tr = mXunMap?.location2Screen(topRight) ?: return null
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y) ?: return null
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y) ?: return null
        return constrainCropRectToAvailable(
            RectF(blWindow.x.toFloat(), trWindow.y.toFloat(), trWindow.x.toFloat(), blWindow.y.toFloat())
        )
    }

    /**
     * Ignored in test and resize modes. Search results and location fixes only move the default
     * frame.
     */
    private fun updateCenterAndApplyDefaultCrop(lat: Double, lng: Double) {
        if (isTest || isAdjustSize) return
        localLat = lat
        localLng = lng
        tryApplyDefaultCropWindow()
    }

    /**
     * Called from map load, from the crop constraints and from new centres. Only the call made
     * once all three are available actually frames the map.
     */
    private fun tryApplyDefaultCropWindow() {
        if (isTest || isAdjustSize) return
        if (!isMapLoaded || !isCropConstraintsReady) return
        if (localLat == 0.0 && localLng == 0.0) return
        applyDefaultCropWindow(XunLatLng(localLat, localLng))
    }

    /**
     * 计算默认裁剪框边界并写入本地变量。
     * 地图移动到目标位置，延迟后再同步整块裁剪框。
     */
    private fun applyDefaultCropWindow(center: XunLatLng) {
        val map = mXunMap ?: return
        val mapUtils = mXunMapUtils ?: return
        pendingDefaultCropRunnable?.let { mapSnapHandler.removeCallbacks(it) }

        val kmSnapHelper = cropKmSnapHelper
        val bounds = kmSnapHelper.computeBoundsFromCenter(
            center,
            DEFAULT_CROP_WIDTH_KM,
            DEFAULT_CROP_HEIGHT_KM,
            mapUtils,
        )
        bottomLeftLatLng = bounds.first
        topRightLatLng = bounds.second
        map.animateCamera(this, arrayListOf(topRightLatLng!!, bottomLeftLatLng!!), 100, true)
        pendingDefaultCropRunnable = Runnable {
            pendingDefaultCropRunnable = null
            val boundsRetry = bounds
            updateCropRectFromLatLngBounds(boundsRetry.first, boundsRetry.second)
        }
        mapSnapHandler.postDelayed(pendingDefaultCropRunnable!!, DEFAULT_CROP_CAMERA_DELAY_MS)
    }

    /**
     * Both corners must exist, and at least one of the four values must be non-zero. Two (0,0)
     * corners count as no bounds.
     */
    private fun hasExistingMapBounds(): Boolean {
        val topRight = topRightLatLng ?: return false
        val bottomLeft = bottomLeftLatLng ?: return false
        return (topRight.latitude != 0.0 || topRight.longitude != 0.0 ||
            bottomLeft.latitude != 0.0 || bottomLeft.longitude != 0.0)
    }

    /** 从地图范围计算中心 */
    private fun applyAdjustSizeCenterFromBounds() {
        val topRight = topRightLatLng ?: return
        val bottomLeft = bottomLeftLatLng ?: return
        localLat = (bottomLeft.latitude + topRight.latitude) / 2
        localLng = (bottomLeft.longitude + topRight.longitude) / 2
    }

    /**
     * 条件满足时定位地图并绘制调整大小的裁剪框。
     */
    private fun scheduleAdjustSizeCropWindow(source: String) {
        if (!isAdjustSize || !hasExistingMapBounds()) return
        if (!isMapLoaded || !isCropConstraintsReady) return
        if (adjustSizeOverlayApplied) {
            return
        }
        XunLogUtil.e(
            ADJUST_SIZE_TAG,
            "scheduleAdjustSizeCropWindow source=$source center=($localLat,$localLng)"
        )
        applyAdjustSizeCropWindow()
    }

    /**
     * Each call increments the session, so an older delayed runnable that wakes up later returns.
     * The camera move is flagged as coming from code, so touch releases do not snap during the
     * animation. The overlay is drawn 600 ms after the camera starts.
     */
    private fun applyAdjustSizeCropWindow() {
        val topRight = topRightLatLng ?: return
        val bottomLeft = bottomLeftLatLng ?: return
        val map = mXunMap ?: return
        if (adjustSizeOverlayApplied) return

        // animateCamera 前再次同步中心
        applyAdjustSizeCenterFromBounds()
        adjustSizeRestoreRetryCount = 0
        val session = ++adjustSizeApplySession
        pendingAdjustSizeApply = true

        isProgrammaticMapMove = true
        XunLogUtil.e(
            ADJUST_SIZE_TAG,
            "animateCamera bounds bottomLeft=$bottomLeft topRight=$topRight center=($localLat,$localLng)"
        )
        map.animateCamera(this, arrayListOf(topRight, bottomLeft), 100, true)

        pendingDefaultCropRunnable?.let { mapSnapHandler.removeCallbacks(it) }
        pendingDefaultCropRunnable = Runnable {
            if (session != adjustSizeApplySession || adjustSizeOverlayApplied) return@Runnable
            pendingDefaultCropRunnable = null
            pendingAdjustSizeApply = false
            isProgrammaticMapMove = false
            applyAdjustSizeOverlayOnce()
        }
        mapSnapHandler.postDelayed(pendingDefaultCropRunnable!!, ADJUST_SIZE_CROP_CAMERA_DELAY_MS)
    }

    /**
     * 动画完成后仅绘制一次：参考矩形 + 裁剪框，写入吸附后的裁剪窗口矩形。
     * 屏幕点无效时延迟重试，最多 8 次。
     */
    fun applyAdjustSizeOverlayOnce() {
        if (adjustSizeOverlayApplied) {
            return
        }
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return

        drawAdjustSizeReferenceRectangle(bottomLeft, topRight)

        val rawCropRect = buildAdjustSizeCropRect(bottomLeft, topRight)
        if (rawCropRect == null) {
            if (adjustSizeRestoreRetryCount < 8) {
                adjustSizeRestoreRetryCount++
                XunLogUtil.e(
                    ADJUST_SIZE_TAG,
                    "恢复裁剪框重试 $adjustSizeRestoreRetryCount/8, " +
                        "availableBottom=$availableBottom"
                )
                Handler(mainLooper).postDelayed({
                    if (isFinishing || isDestroyed || adjustSizeOverlayApplied) return@postDelayed
                    applyAdjustSizeOverlayOnce()
                }, 200L)
            }
            return
        }

        adjustSizeOverlayApplied = true
        // Reset so the rect below is written without animation; revealCropOverlay sets the flag
        // again when its fade ends.
        isDefaultCropReady = false

        val existsCropRect = constrainCropRectToAvailable(rawCropRect)
        val kmSnapHelper = cropKmSnapHelper
        val snappedRect = kmSnapHelper.computeKmLimitedRect(
            existsCropRect,
            null,
            true,
        )
        lastCropWindowRect = RectF(snappedRect)

        isProgrammaticMapMove = true
        applyCropWindowRectImmediate(snappedRect)
        binding?.cropView?.postInvalidate()
        binding?.cropView?.requestLayout()
        revealCropOverlay()

        // The timestamp makes a release within 900 ms that needs no snap only update the ruler.
        // The programmatic flag is held for the same time.
        lastMapKmSnapFinishedAtMs = System.currentTimeMillis()
        Handler(mainLooper).postDelayed({
            if (!isFinishing && !isDestroyed) isProgrammaticMapMove = false
        }, 900L)

        val snappedKm = getCropKmSize(snappedRect)
        val availableBounds = getCropAvailableBounds()
        XunLogUtil.e(
            ADJUST_SIZE_TAG,
            "调整大小恢复完成 cropRect=$snappedRect km=$snappedKm available=$availableBounds"
        )
    }

    private fun buildAdjustSizeCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? {
        val map = mXunMap ?: return null
        val bl = map.location2Screen(bottomLeft) ?: return null
        val tr = map.location2Screen(topRight) ?: return null
        // Screen y grows downward, so a valid projection has top-right to the right of and above
        // bottom-left. Anything else returns null, which makes the caller retry.
        if (tr.x <= bl.x || tr.y >= bl.y) {
            XunLogUtil.e(
                ADJUST_SIZE_TAG,
                "屏幕坐标无效 bl=$bl tr=$tr zoom=${map.getZoom()}"
            )
            return null
        }
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y)
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y)
        // If the conversion to crop-view coordinates fails or comes out inverted, the raw map-view
        // pixels are used instead.
        return if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            RectF(bl.x.toFloat(), tr.y.toFloat(), tr.x.toFloat(), bl.y.toFloat())
        } else {
            RectF(blWindow.x.toFloat(), trWindow.y.toFloat(), trWindow.x.toFloat(), blWindow.y.toFloat())
        }
    }

    /** 将存储的边界换算为当前地图显示坐标系 */
    private fun normalizeAdjustSizeBoundsForMapDisplay() {
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return
        val (normalizedBl, normalizedTr) = convertStoredBoundsToMapDisplay(bottomLeft, topRight)
        bottomLeftLatLng = normalizedBl
        topRightLatLng = normalizedTr
        applyAdjustSizeCenterFromBounds()
    }

    /** 高德：WGS84 → GCJ02；其它地图：无需转换 */
    private fun convertStoredBoundsToMapDisplay(
        bottomLeft: XunLatLng,
        topRight: XunLatLng,
    ): Pair<XunLatLng, XunLatLng> {
        // Only the A_MAP provider needs a conversion. The converter returns [latitude, longitude],
        // and both corners are rebuilt from it.
        if (mapProvider != MapConstant.MapProvider.A_MAP) {
            return bottomLeft to topRight
        }
        val blGcj = CoordinateConvertUtils.convertWGS84ToGCJ02(
            this,
            bottomLeft.latitude,
            bottomLeft.longitude,
        )
        val trGcj = CoordinateConvertUtils.convertWGS84ToGCJ02(
            this,
            topRight.latitude,
            topRight.longitude,
        )
        return XunLatLng(blGcj[0], blGcj[1]) to XunLatLng(trGcj[0], trGcj[1])
    }

    /**
     * 绘制调整大小前的旧框参考矩形，
     * 并用 tvAdjustSizeReferenceLabel 在框内顶部显示 offline_map_title
     */
    private fun drawAdjustSizeReferenceRectangle(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val map = mXunMap ?: return
        adjustSizeReferencePolygon?.let { map.removePolygon(it) }

        val minLat = bottomLeft.latitude
        val minLng = bottomLeft.longitude
        val maxLat = topRight.latitude
        val maxLng = topRight.longitude
        // Ring order is north-west, north-east, south-east, south-west.
        // resolveAdjustSizeReferenceBounds reads the corners back by these indices.
        val ringLatLng = listOf(
            XunLatLng(maxLat, minLng),
            XunLatLng(maxLat, maxLng),
            XunLatLng(minLat, maxLng),
            XunLatLng(minLat, minLng)
        )

        val referenceStrokeColor = ContextCompat.getColor(
            this,
            R.color.color_offline_map_adjust_size_reference
        )
        // Transparent fill with a 3dp stroke, so only the outline of the old area is shown over
        // the map.
        val polygon = XunPolygon(this).apply {
            setXunLatLngList(ringLatLng)
            setFillColorId(Color.TRANSPARENT)
            setStrokeColorId(referenceStrokeColor)
            setStrokeWidth(XunScreenUtils.dp2px(this@MapSelectActivity, 3f).toFloat())
        }
        adjustSizeReferencePolygon = polygon
        map.addPolygon(polygon)
        updateAdjustSizeReferenceLabel(bottomLeft, topRight)
        XunLogUtil.e(ADJUST_SIZE_TAG, "已绘制旧框选参考矩形")
    }

    /** 已绘制参考矩形时重新布局其标签 */
    fun refreshAdjustSizeReferenceLabelIfNeeded() {
        if (adjustSizeReferencePolygon == null) return
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return
        updateAdjustSizeReferenceLabel(bottomLeft, topRight)
    }

    /**
     * Puts the label centred horizontally, 8dp below the top edge of the projected rect, with its
     * width capped at the rect width. Example: left 100, right 500 and a measured width of 200
     * give translationX = 200. It is hidden when the projection is inverted or has no width.
     */
    private fun updateAdjustSizeReferenceLabel(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val label = binding?.tvAdjustSizeReferenceLabel ?: return
        val map = mXunMap ?: return
        val bl = map.location2Screen(bottomLeft) ?: return
        val tr = map.location2Screen(topRight) ?: return
        if (tr.x <= bl.x || tr.y >= bl.y) {
            label.visibility = View.GONE
            return
        }
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y)
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y)
        val left = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            bl.x.toFloat()
        } else blWindow.x.toFloat()
        val right = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            tr.x.toFloat()
        } else trWindow.x.toFloat()
        val top = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            tr.y.toFloat()
        } else trWindow.y.toFloat()
        val rectWidth = (right - left).toInt().coerceAtLeast(0)
        if (rectWidth <= 0) {
            label.visibility = View.GONE
            return
        }

        label.text = StringDao.getStringId(R.string.offline_map_title)
        label.maxWidth = rectWidth
        label.measure(
            View.MeasureSpec.makeMeasureSpec(rectWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val margin = XunScreenUtils.dp2px(this, 8f)
        label.translationX = (left + right) / 2f - label.measuredWidth / 2f
        label.translationY = top + margin
        label.visibility = View.VISIBLE
    }

    /**
     * Removes the polygon, drops the reference to it and hides the label; called on destroy.
     */
    private fun clearAdjustSizeReferenceRectangle() {
        val referencePolygon = adjustSizeReferencePolygon
        if (referencePolygon != null) {
            mXunMap?.removePolygon(referencePolygon)
        }
        adjustSizeReferencePolygon = null
        binding?.tvAdjustSizeReferenceLabel?.visibility = View.GONE
    }

    /**
     * Takes the polygon off the map but keeps the field, so restoreAdjustSizeReferenceOverlay can
     * put it back after the screenshot.
     */
    private fun hideAdjustSizeReferenceForScreenshot() {
        binding?.tvAdjustSizeReferenceLabel?.visibility = View.GONE
        adjustSizeReferencePolygon?.let { polygon ->
            mXunMap?.removePolygon(polygon)
        }
    }

    /**
     * Reads south from points 2 and 3, north from 0 and 1, west from 0 and 3 and east from 1 and
     * 2, matching the ring order used when drawing. Fewer than 4 points returns null.
     */
    private fun resolveAdjustSizeReferenceBounds(): Pair<XunLatLng, XunLatLng>? {
        val polygon = adjustSizeReferencePolygon ?: return null
        val points = polygon.xunLatLngList ?: return null
        if (points.size < 4) return null
        val south = min(points[2].latitude, points[3].latitude)
        val north = max(points[0].latitude, points[1].latitude)
        val west = min(points[0].longitude, points[3].longitude)
        val east = max(points[1].longitude, points[2].longitude)
        return XunLatLng(south, west) to XunLatLng(north, east)
    }

    private fun restoreAdjustSizeReferenceOverlay() {
        val polygon = adjustSizeReferencePolygon ?: return
        val bounds = resolveAdjustSizeReferenceBounds() ?: return
        mXunMap?.addPolygon(polygon)
        updateAdjustSizeReferenceLabel(bounds.first, bounds.second)
    }

    /**
     * First shrinks the rect about its centre to the available width or height, then shifts it
     * inside the bounds. Example: bounds 90..990 and rect 50..1050 shrink to 100..1000 and shift
     * left by 10 to 90..990. A non-positive available size skips shrinking on that axis.
     */
    private fun constrainCropRectToAvailable(rect: RectF): RectF {
        val bounds = getCropAvailableBounds()
        val availableWidth = bounds.width()
        val availableHeight = bounds.height()
        val constrainedRect = RectF(rect)

        if (availableWidth > 0f && constrainedRect.width() > availableWidth) {
            val centerX = constrainedRect.centerX()
            constrainedRect.left = centerX - availableWidth / 2f
            constrainedRect.right = centerX + availableWidth / 2f
        }
        if (availableHeight > 0f && constrainedRect.height() > availableHeight) {
            val centerY = constrainedRect.centerY()
            constrainedRect.top = centerY - availableHeight / 2f
            constrainedRect.bottom = centerY + availableHeight / 2f
        }

        if (constrainedRect.left < bounds.left) {
            constrainedRect.offset(bounds.left - constrainedRect.left, 0f)
        }
        if (constrainedRect.top < bounds.top) {
            constrainedRect.offset(0f, bounds.top - constrainedRect.top)
        }
        if (constrainedRect.right > bounds.right) {
            constrainedRect.offset(bounds.right - constrainedRect.right, 0f)
        }
        if (constrainedRect.bottom > bounds.bottom) {
            constrainedRect.offset(0f, bounds.bottom - constrainedRect.bottom)
        }

        return constrainedRect
    }

    /**
     * Cancelling the fade means its end action cannot later mark the overlay ready or keep it
     * shown.
     */
    private fun hideCropOverlay() {
        binding?.corpP?.apply {
            animate().cancel()
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    /**
     * isDefaultCropReady becomes true only when the 200 ms fade ends, so animations and snapping
     * start after the frame is fully visible.
     */
    private fun revealCropOverlay() {
        binding?.corpP?.apply {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(CROP_OVERLAY_FADE_MS)
                .withEndAction {
                    isDefaultCropReady = true
                }
                .start()
        }
    }
    /**
     * 设置裁剪框位置与显示范围
     * 上下方向一直保持在非安全区中间位置
     */
    private fun updateCropRectFromLatLngBounds(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val projectedRect = latLngBoundsToCropRect(bottomLeft, topRight) ?: return

        val centeredRect = centerCropRectInAvailableArea(projectedRect)

        val deltaX = centeredRect.centerX() - projectedRect.centerX()
        val deltaY = centeredRect.centerY() - projectedRect.centerY()
        if (abs(deltaX) > 0.5f || abs(deltaY) > 0.5f) {
            // The flag brackets only the synchronous moveCamera call inside panMapByPixels.
            isProgrammaticMapMove = true
            panMapByPixels(deltaX, deltaY)
            isProgrammaticMapMove = false
        }

        setCropWindowRect(centeredRect, animate = isDefaultCropReady)
        if (!isDefaultCropReady) {
            revealCropOverlay()
        }
        XunLogUtil.e("[MapSelectActivity]", "默认取景框, center=($localLat,$localLng), rect=${centeredRect}")
    }

    /**
     * Example: available area 90..990 by 342..1910 and a 600x900 projection give left 90 + (900 -
     * 600) / 2 = 240 and top 342 + (1568 - 900) / 2 = 676. Oversized projections are first capped
     * to the area.
     */
    private fun centerCropRectInAvailableArea(projected: RectF): RectF {
        val screenWidth = XunScreenUtils.getScreenWidth(this).toFloat()
        val availableLeft = dp30
        val availableRight = screenWidth - dp30
        val availableWidth = availableRight - availableLeft
        val availableHeight = availableBottom - availableTop

        if (availableWidth <= 0f || availableHeight <= 0f) {
            return constrainCropRectToAvailable(projected)
        }

        val cropWidth = projected.width().coerceAtMost(availableWidth)
        val cropHeight = projected.height().coerceAtMost(availableHeight)

        val centeredLeft = availableLeft + (availableWidth - cropWidth) / 2f
        val centeredTop = availableTop + (availableHeight - cropHeight) / 2f

        return constrainCropRectToAvailable(
            RectF(
                centeredLeft,
                centeredTop,
                centeredLeft + cropWidth,
                centeredTop + cropHeight
            )
        )
    }

    private fun panMapByPixels(dxPx: Float, dyPx: Float) {
        val map = mXunMap ?: return
        val view = getMapView() ?: return
        val width = view.width
        val height = view.height
        val centerPx = width / 2
        val centerPy = height / 2
        // Returns before layout, when the map view has no size; the offsets are truncated to whole
        // pixels.
        if (centerPx <= 0 || centerPy <= 0) return
        val fromLatLng = map.fromScreenLocation(Point(
            (centerPx - dxPx).toInt(),
            (centerPy - dyPx).toInt()
        )) ?: return
        // Moves the camera to the point found at (center - delta): that point comes to the center,
        // so the content shifts by (dx, dy) pixels.
        map.moveCamera(this, fromLatLng, map.zoom)
    }

    /**
     * Converts between the two views' own pixel spaces through their on-screen positions. Example:
     * map view at (0,0) and crop view at (0,100) turn map point (50,300) into crop point (50,200);
     * cropWindowToMapScreenPoint reverses this.
     */
    private fun mapScreenPointToCropWindow(mapX: Int, mapY: Int): Point? {
        val mapView = getMapView() ?: return null
        val cropView = binding?.cropView ?: return null
        val cropLocation = IntArray(2)
        val mapLocation = IntArray(2)
        cropView.getLocationOnScreen(cropLocation)
        mapView.getLocationOnScreen(mapLocation)
        return Point(
            mapX + mapLocation[0] - cropLocation[0],
            mapY + mapLocation[1] - cropLocation[1]
        )
    }

    private fun cropWindowToMapScreenPoint(viewX: Float, viewY: Float): Point? {
        val mapView = getMapView() ?: return null
        val cropView = binding?.cropView ?: return null
        val cropLocation = IntArray(2)
        val mapLocation = IntArray(2)
        cropView.getLocationOnScreen(cropLocation)
        mapView.getLocationOnScreen(mapLocation)
        return Point(
            (viewX + cropLocation[0] - mapLocation[0]).toInt(),
            (viewY + cropLocation[1] - mapLocation[1]).toInt()
        )
    }

    /**
     * Both corners are truncated to integer map-view pixels; the result is null if either view is
     * missing.
     */
    private fun cropWindowRectToMapRect(rect: RectF): Rect? {
        val topLeft = cropWindowToMapScreenPoint(rect.left, rect.top) ?: return null
        val bottomRight = cropWindowToMapScreenPoint(rect.right, rect.bottom) ?: return null
        return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }

    /**
     * 设置系统裁剪框范围
     * @param rect 范围
     * @param animate 是否动画
     */
    private fun setCropWindowRect(rect: RectF, animate: Boolean = false) {
        cropRectAnimator?.cancel()
        val cropView = binding?.cropView
        val currentRect = cropView?.cropWindowRect
        if (!animate || currentRect == null || !isDefaultCropReady) {
            applyCropWindowRectImmediate(rect)
            return
        }

        val startRect = RectF(currentRect)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CROP_RECT_ANIM_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val interpolated = RectF(
                    startRect.left + (rect.left - startRect.left) * progress,
                    startRect.top + (rect.top - startRect.top) * progress,
                    startRect.right + (rect.right - startRect.right) * progress,
                    startRect.bottom + (rect.bottom - startRect.bottom) * progress
                )
                applyCropWindowRectImmediate(interpolated)
            }
        }
        cropRectAnimator = animator
        animator.start()
    }

    /**
     * 立即应用取景框范围
     */
    private fun applyCropWindowRectImmediate(rect: RectF) {
        isUpdatingCropWindow = true
        try {
            val constrainedRect = constrainCropRectToAvailable(rect)
            logCropRectIfOutOfBounds("applyCrop", constrainedRect, mXunMap?.zoom)
            binding?.cropView?.apply {
                setCropWindowRectSilent(constrainedRect)
            }
        } finally {
            isUpdatingCropWindow = false
        }

        val latestRect = binding?.cropView?.cropWindowRect ?: rect
        lastCropWindowRect = RectF(latestRect)
        updateCropDimension(lastCropWindowRect)
    }

    private fun updateCropDimensionFromCurrentRect() {
        binding?.cropView?.cropWindowRect?.let { rect ->
            updateCropDimension(rect)
        }
    }

    /**
     * The ruler view is looked up by id on each call rather than through the binding.
     */
    private fun cropDimensionRuler(): CropDimensionRulerView? =
        binding?.root?.findViewById(R.id.cropDimensionRuler)

    /**
     * The ruler is hidden whenever the rect, the map or the utils are missing, or the corners
     * cannot be projected.
     */
    internal fun updateCropDimension(rect: RectF?) {
        val rulerView = cropDimensionRuler() ?: return
        if (rect == null || mXunMap == null || mXunMapUtils == null) {
            hideCropDimension()
            return
        }

        val bounds = resolveCropBoundsLatLng(rect) ?: run {
            hideCropDimension()
            return
        }
        val size = calculateBoundsSizeKm(bounds.first, bounds.second)
        rulerView.update(rect, size.first, size.second)
    }

    /**
     * Uses the crop window's left-bottom and right-top pixels. first is the bottom-left geo point,
     * second the top-right one.
     */
    private fun resolveCropBoundsLatLng(rect: RectF): Pair<XunLatLng, XunLatLng>? {
        val bl = cropWindowToMapScreenPoint(rect.left, rect.bottom) ?: return null
        val tr = cropWindowToMapScreenPoint(rect.right, rect.top) ?: return null
        val boundsBl = mXunMap?.fromScreenLocation(bl) ?: return null
        val boundsTr = mXunMap?.fromScreenLocation(tr) ?: return null
        return boundsBl to boundsTr
    }

    /**
     * Sorts the coordinates so argument order does not matter. Width is measured along the centre
     * latitude and height along the centre longitude; the distances are divided by 1000, so 5000
     * becomes 5.0 km. It returns 0 by 0 without utils.
     */
    private fun calculateBoundsSizeKm(
        startLatLng: XunLatLng, endLatLng: XunLatLng
    ): Pair<Float, Float> {
        val utils = mXunMapUtils ?: return 0f to 0f
        val south = minOf(startLatLng.latitude, endLatLng.latitude)
        val north = maxOf(startLatLng.latitude, endLatLng.latitude)
        val west = minOf(startLatLng.longitude, endLatLng.longitude)
        val east = maxOf(startLatLng.longitude, endLatLng.longitude)

        val centerLat = (south + north) / 2.0
        val centerLng = (west + east) / 2.0

        val widthMeters = utils.calculateLineDistance(
            XunLatLng(centerLat, west), XunLatLng(centerLat, east)
        )
        val heightMeters = utils.calculateLineDistance(
            XunLatLng(south, centerLng), XunLatLng(north, centerLng)
        )
        return widthMeters / 1000f to heightMeters / 1000f
    }

    /**
     * The map view is layoutMap's first child, as added in initMap.
     */
    private fun getMapView(): View? {
        val layoutMap = binding?.layoutMap ?: return null
        return if (layoutMap.childCount > 0) {
            layoutMap.getChildAt(0)
        } else {
            null
        }
    }

    private fun hideCropDimension() {
        cropDimensionRuler()?.hideRuler()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mXunMapView?.apply {
            onSaveInstanceState(outState)
        }
    }
    /**
     * A picked map point, for example a search result, updates the search text and shows the clear
     * button. It also resets the bottom panel and recentres the default frame. It is ignored when
     * resizing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandInfoEvent(event: MapPointEvent) {
        if (isAdjustSize) {
            return
        }
        binding?.tvSearchTip?.text = event.title
        binding?.btnClear?.visibility = View.VISIBLE
        resetView()
        updateCenterAndApplyDefaultCrop(event.la, event.lo)
    }

    /**
     * Pending snaps, animations and framing runnables are stopped before the map view is
     * destroyed, so none of them touches a dead map. The reference polygon is removed while the
     * map still exists.
     */
    override fun onDestroy() {
        mapKmSnapController.cancelPendingSnap()
        cropRectAnimator?.cancel()
        pendingDefaultCropRunnable?.let { runnable ->
            mapSnapHandler.removeCallbacks(runnable)
        }
        clearAdjustSizeReferenceRectangle()
        EventBus.getDefault().unregister(this)
        mXunMapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * 保存地图图片
     * @param callback 返回裁剪后图片的路径
     */
    private fun getMapScreenshot(callback: (String) -> Unit) {
        val shouldResumeReference = adjustSizeReferencePolygon != null

        if (shouldResumeReference) {
            hideAdjustSizeReferenceForScreenshot()
        }

        val performScreenshot = Runnable {
            val cropRect = binding?.cropView?.cropWindowRect
            if (cropRect == null) {
                if (shouldResumeReference) restoreAdjustSizeReferenceOverlay()
                callback("")
                return@Runnable
            }

            val croppedFile = File(filesDir, "image_cropped.png")
            if (croppedFile.exists()) croppedFile.delete()


            mXunMap?.snapShot { fullscreenSnapshot ->
                if (shouldResumeReference) restoreAdjustSizeReferenceOverlay()
                if(fullscreenSnapshot == null) {
                    callback("")
                    return@snapShot
                }
                val bottomBarHeight = binding?.offlineBottom?.height ?: 0
                val originalWidth = fullscreenSnapshot.width
                val originalHeight = fullscreenSnapshot.height
                val targetHeight = originalHeight - bottomBarHeight
                // Maps view pixels to snapshot pixels. Example: a 1080x2400 snapshot, screen width
                // 1080 and a 360 px bottom bar give ratios 1.0 and about 1.18, so the smaller
                // ratio, 1.0, is used.
                val scale = minOf(
                    originalWidth.toFloat() / resources.displayMetrics.widthPixels,
                    originalHeight.toFloat() / targetHeight
                )
                val cropRectInSnapshot = Rect().apply {
                    cropWindowRectToMapRect(cropRect)?.let {
                        left = (it.left * scale).roundToInt()
                        top = (it.top * scale).roundToInt()
                        right = (it.right * scale).roundToInt()
                        bottom = (it.bottom * scale).roundToInt()
                    }
                }
                // Clamps the cut-out to the snapshot before the copy.
                cropRectInSnapshot.left = max(0, cropRectInSnapshot.left)
                cropRectInSnapshot.top = max(0, cropRectInSnapshot.top)
                cropRectInSnapshot.right = min(originalWidth - 1, cropRectInSnapshot.right)
                cropRectInSnapshot.bottom = min(originalHeight - 1, cropRectInSnapshot.bottom)

                val croppedWidth = abs(cropRectInSnapshot.left - cropRectInSnapshot.right)
                val croppedHeight = abs(cropRectInSnapshot.top- cropRectInSnapshot.bottom)

                val croppedBitmap = Bitmap.createBitmap(croppedWidth,croppedHeight, Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(croppedBitmap)
                val srcRect = Rect(cropRectInSnapshot.left, cropRectInSnapshot.top, cropRectInSnapshot.right, cropRectInSnapshot.bottom)
                val destRect = Rect(0, 0, croppedWidth, croppedHeight)
                canvas.drawBitmap(fullscreenSnapshot, srcRect, destRect, null)

                croppedFile.outputStream().use { out ->
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // Both bitmaps are recycled once the PNG is written, since only the file path is
                // needed after this.
                fullscreenSnapshot.recycle()
                croppedBitmap.recycle()

                callback(croppedFile.absolutePath)
            }
        }

        if (shouldResumeReference) {
            Handler(mainLooper).postDelayed(performScreenshot, 100)
        } else {
            performScreenshot.run()
        }
    }

    /**
     * Order of choice: the resized map's id, then the id on the fetched bean, and 0 when neither
     * is known.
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
            val safeRect = Rect(
                cropRect.left.coerceIn(0, bitmap.width),
                cropRect.top.coerceIn(0, bitmap.height),
                cropRect.right.coerceIn(0, bitmap.width),
                cropRect.bottom.coerceIn(0, bitmap.height)
            )
            val width = safeRect.width()
            val height = safeRect.height()
            if (width > 0 && height > 0) {
                val croppedBitmap = Bitmap.createBitmap(bitmap, safeRect.left, safeRect.top, width, height)
                val thumbMapId = resolveThumbMapId()
                val appImageCache = AppPath.getAppImageCache()
                OfflineMapThumbLoader.cleanupLegacyThumbFiles(appImageCache!!, thumbMapId)
                cropPicPath = ImageUtils.saveBitMap(croppedBitmap, buildOfflineMapThumbFileName(), appImageCache)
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
        // Each accepted click starts a new session id, which every later callback compares against
        // before acting.
        if (isDataSyncing) {
            XunLogUtil.e("[MapSelectActivity]", "下载到手表进行中，忽略重复点击")
            return
        }
        isDataSyncing = true
        dataSyncSessionId++
        val sessionId = dataSyncSessionId
        binding?.tvSyncDevice?.isEnabled = false

        LoadingDialog.showLoading(this@MapSelectActivity)
        lifecycleScope.launch(Dispatchers.IO) {

            // 调整地图尺寸场景：已知地图 ID，直接使用已有 mapName，跳过反地理编码
            if (this@MapSelectActivity.isAdjustSize && this@MapSelectActivity.adjustMapId > 0L) {
                val resolvedName = this@MapSelectActivity.adjustMapName
                    ?.takeIf { it.isNotBlank() }
                    ?: this@MapSelectActivity.mapList
                        .firstOrNull { it.id == this@MapSelectActivity.adjustMapId }
                        ?.name
                        .orEmpty()
                this@MapSelectActivity.mapName = resolvedName
                this@MapSelectActivity.lifecycleScope.launch(Dispatchers.Main) {
                    checkRegionName(sessionId)
                }
                return@launch
            }

            // 新选区场景：使用反地理编码获取地名
            val mXunGeocoder = XunMapManager.getInstance().getXunGeocoder(mapProvider)
            // The listener receives this session id, so a geocode result from an older attempt can
            // be told apart.
            mXunGeocoder.setOnGeocodeSearchListener(GeocodeSearchListener(this@MapSelectActivity, sessionId))
            // The projection and geocoder start run on the UI thread. The centre of chooseRect, in
            // map-view pixels, is reverse-geocoded with the coordinate type matching the provider.
            runOnUiThread {
                val centerLaLo = mXunMap?.fromScreenLocation(
                    Point(chooseRect!!.centerX(), chooseRect!!.centerY())
                )
                XunLogUtil.e("【离线地图】 地图中心点 (startReGeocode) reqRegion centerLaLo=" + centerLaLo)
                mXunGeocoder.startReGeocode(
                    this@MapSelectActivity,
                    centerLaLo,
                    if (mapProvider === MapConstant.MapProvider.A_MAP) MapConstant.CoordinateType.COORDINATE_GCJ02 else MapConstant.CoordinateType.COORDINATE_WGS84,
                    Locale.getDefault()
                )
            }
        }
    }
    /**
     * With gesture navigation on API 29+ as SystemUtils reports it, the back callback returns
     * without finishing. Otherwise the close transition is turned off and the activity finishes.
     */
    private fun performBackAction() {
        //根据系统，判断当前操作手势，如果支持就返回
        if (Build.VERSION.SDK_INT >= 29 && SystemUtils.checkGestureNavigationWithConfig(this@MapSelectActivity)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            overridePendingTransition(0, 0);
        }
        finish()
    }
    private fun startLocation() {
        // The permission request is shown only once. The preference flag is set before asking, so
        // later visits without permission simply get no location. With permission, location starts
        // under the tag that onLocationEvent matches.
        val reqModel = AppPermissionReqModel(10)
        if (!PermissionsSupport.hasPermissions(MyBaseApp.getContext(), *reqModel.permissions)) {
            if (!PreferencesUtils.getBoolean(this@MapSelectActivity, "sp_key_permission_offline_map_guide")) {
                PreferencesUtils.putBoolean("sp_key_permission_offline_map_guide", true)
                val permissions = ArrayList<AppPermissionReqModel>()
                permissions.add(reqModel)
                PermissionUtils.checkPermission(null, this@MapSelectActivity, permissions, 10001)
            }
        } else {
            LocationUtils.getInstance().startLocation("离线地图要用")
        }
    }

    /**
     * Handles only fixes sent under the same tag, and only outside resize mode. The request is
     * stopped on the first matching event, and a successful fix recentres the default frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(location: LocationEvent) {
        if(!isAdjustSize){
            if(location.mapType == "离线地图要用"){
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
        // Any denied entry makes the result false. An empty grantResults leaves it true, and
        // startLocation then checks the permission again and does nothing because the guide flag
        // is already set.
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
        openTipDialog(this@MapSelectActivity, StringDao.getStringId(com.evdevan.module.offline.R.string.connect_devices_dialog), arrayOf(StringDao.getStringId(com.evdevan.module.offline.R.string.go_to_connect)), ConnectTipDialogCallback())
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
    /**
     * Returns the bottom panel to the Next state with the range tip, and re-enables the Sync
     * button's look.
     */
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

    /**
     * The range text depends on the unit system, and only the number range is substituted into the
     * localised string.
     */
    private fun getSelectionRangeTip(): String {
        val selectionRange = if (MapSelectKmConstraints.isMetric()) "2.5km-50km" else "1.5mi-31mi"
        return String.format(StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.offlineMap_selection_range_tip), selectionRange)
    }
    private fun addMarker(lat: Double, lng: Double, iconResId: Int) {
        // A zero latitude or longitude, compared as a Float, means no marker is added.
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
    /**
     * Forwards resume to the map view once it exists.
     */
    override fun onResume() {
        if (mXunMapView != null) {
            if (mXunMapView != null) {
                mXunMapView!!.onResume()
            }
        }
        super.onResume()
    }

    override fun onPause() {
        // Pending snap work is cancelled before pausing, so it cannot move the camera while the
        // activity is in the background.
        mapKmSnapController.cancelPendingSnap()
        mXunMapView?.onPause()
        super.onPause()
    }

    /**
     * Same bounds that setCropAvailableBounds received: dp30 insets horizontally, availableTop to
     * availableBottom vertically.
     */
    private fun getCropAvailableBounds(): RectF {
        return RectF(dp30, availableTop, XunScreenUtils.getScreenWidth(this) - dp30, availableBottom)
    }

    // region Snap anchor diagnostics

    private data class SnapAnchorProbe(
        val anchorScreen: Point,
        val anchorGeo: XunLatLng,
        val centerParam: XunLatLng,
        val sdkScreenOfCenter: Point?,
        val cropCenterX: Float,
        val cropCenterY: Float,
        val zoomBefore: Float,
        val zoomTarget: Float
    )

    /**
     * driftPx compares where the anchor's geo point now lands with the crop centre it should sit
     * under. moveMapCamera calls this just before zooming, and without the camera arguments, so
     * they print as null there.
     */
    private fun logSnapAnchorDiagnostics(
        phase: String,
        probe: SnapAnchorProbe,
        cameraLat: Double? = null,
        cameraLng: Double? = null
    ) {
        val map = mXunMap ?: return
        val cropView = binding?.cropView
        val cropWindowRect = cropView?.getCropWindowRect()
        val targetScreen = cropWindowRect?.let { cropWindowToMapScreenPoint(it.centerX(), it.centerY()) }
        val anchorAfterScreen = map.location2Screen(probe.anchorGeo)
        val zoomNow = map.zoom
        val mapView = getMapView()
        val mapCenterScreen = if (mapView != null) {
            Point(mapView.width / 2, mapView.height / 2)
        } else {
            null
        }
        val cameraCenterGeo = if (mapCenterScreen != null) map.fromScreenLocation(mapCenterScreen) else null
        val cameraCenterScreen = if (cameraCenterGeo != null) map.location2Screen(cameraCenterGeo) else null

        XunLogUtil.e(
            SNAP_ANCHOR_TAG,
            phase +
                ", cropCenter=(" + formatCoord(probe.cropCenterX) + "," + formatCoord(probe.cropCenterY) + ")" +
                ", anchorScreen=(" + probe.anchorScreen.x + "," + probe.anchorScreen.y + ")" +
                ", targetScreen=" + formatPoint(targetScreen) +
                ", sdkScreenCenter=" + formatPoint(probe.sdkScreenOfCenter) +
                ", afterScreen=" + formatPoint(anchorAfterScreen) +
                ", anchorVsSdkBefore=" + formatDelta(probe.sdkScreenOfCenter, probe.anchorScreen) +
                ", driftPx=" + formatDelta(anchorAfterScreen, targetScreen) +
                ", anchorOffMapCenter=" + formatDelta(mapCenterScreen, probe.anchorScreen) +
                ", zoom=" + formatCoord(probe.zoomBefore) + "->" + formatCoord(zoomNow) +
                "(tgt=" + formatCoord(probe.zoomTarget) + ")" +
                ", anchorGeo=(" + formatCoord(probe.anchorGeo.latitude) + "," + formatCoord(probe.anchorGeo.longitude) + ")" +
                ", centerParam=(" + formatCoord(probe.centerParam.latitude) + "," + formatCoord(probe.centerParam.longitude) + ")" +
                ", cameraCenter=(" +
                (cameraLat?.let { formatCoord(it) } ?: "null") + "," +
                (cameraLng?.let { formatCoord(it) } ?: "null") + ")" +
                ", cameraCenterScreen=" + formatPoint(cameraCenterScreen)
        )
    }

    private fun logCropRectSnapshot(phase: String, rect: RectF, zoom: Float?) {
        val avail = getCropAvailableBounds()
        val cropView = binding?.cropView
        val cropViewLocation = if (cropView != null) {
            val location = IntArray(2)
            cropView.getLocationOnScreen(location)
            location
        } else {
            null
        }
        val cropKm = getCropKmSize(rect)
        XunLogUtil.e(
            CROP_DEBUG_TAG,
            phase +
                ", rect=" + formatRect(rect) +
                ", avail=" + formatRect(avail) +
                ", leftOverflow=" + (rect.left - avail.left) +
                ", rightOverflow=" + (rect.right - avail.right) +
                ", cropViewOnScreen=" +
                (cropViewLocation?.let { "(${it[0]},${it[1]}) w=${cropView?.width} h=${cropView?.height}" } ?: "null") +
                ", zoom=" + zoom?.let { formatCoord(it) } +
                ", km=" + (cropKm?.let { "${formatCoord(it.first)}x${formatCoord(it.second)}" } ?: "null")
        )
    }

    private fun logCropRect(phase: String, before: RectF, after: RectF) {
        XunLogUtil.e(
            CROP_DEBUG_TAG,
            phase +
                ", before=" + formatRect(before) +
                ", after=" + formatRect(after) +
                ", avail=" + formatRect(getCropAvailableBounds())
        )
    }

    /**
     * Logs a full snapshot only when an edge goes more than half a pixel past the bounds, or when
     * the zoom is 18.7 or higher.
     */
    internal fun logCropRectIfOutOfBounds(phase: String, rect: RectF, zoom: Float?) {
        val avail = getCropAvailableBounds()
        val overflow = rect.left < avail.left - CROP_OUT_OF_BOUNDS_EPS ||
            rect.right > avail.right + CROP_OUT_OF_BOUNDS_EPS ||
            rect.top < avail.top - CROP_OUT_OF_BOUNDS_EPS ||
            rect.bottom > avail.bottom + CROP_OUT_OF_BOUNDS_EPS ||
            (zoom != null && zoom >= 18.7f)
        if (overflow) {
            logCropRectSnapshot(phase, rect, zoom)
        }
    }

    private fun formatRect(rect: RectF): String {
        return "(" + formatCoord(rect.left) + "," + formatCoord(rect.top) +
            "," + formatCoord(rect.right) + "," + formatCoord(rect.bottom) + ")" +
            " w=" + formatCoord(rect.width()) + " h=" + formatCoord(rect.height())
    }

    private fun formatPoint(point: Point?): String {
        return if (point != null) "(" + point.x + "," + point.y + ")" else "null"
    }

    /**
     * Reports the difference as to minus from, so a positive dx means the second point lies to the
     * right.
     */
    private fun formatDelta(from: Point?, to: Point?): String {
        return if (from == null || to == null) {
            "null"
        } else {
            "dx=" + (to.x - from.x) + ",dy=" + (to.y - from.y)
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale.
     */
    private fun formatCoord(value: Double): String {
        return String.format(Locale.US, "%.3f", value)
    }

    private fun formatCoord(value: Float): String {
        return String.format(Locale.US, "%.3f", value)
    }

    // endregion

    private fun capturePreGestureAnchorGeo() {
        // Skipped while code moves the camera or a snap runs, so the stored anchor always marks
        // the start of a user gesture.
        if (isProgrammaticMapMove || mapKmSnapController.isSnapping) {
            return
        }
        val rect = binding.cropView?.getCropWindowRect() ?: return
        preGestureAnchorGeo = cropRectCenterLatLng(rect)
    }

    /**
     * 手势结束后，若手势前记录的锚点在屏幕上偏离裁剪框中心超过 1 像素，
     * 通过 scrollMapByPixels 将视口修正到手势前的状态。
     */
    private fun restorePreGestureAnchorIfNeeded(cropRect: RectF?) {
        val preGeo = preGestureAnchorGeo ?: return
        // The stored anchor is used once, then cleared, so later snaps do not correct the camera
        // against an old gesture.
        preGestureAnchorGeo = null
        val map = mXunMap ?: return
        val screenRect = cropRect ?: binding?.cropView?.getCropWindowRect() ?: return
        val targetScreen = cropWindowToMapScreenPoint(screenRect.centerX(), screenRect.centerY()) ?: return
        val currentAnchorScreen = map.location2Screen(preGeo) ?: return
        val dx = targetScreen.x - currentAnchorScreen.x
        val dy = targetScreen.y - currentAnchorScreen.y
        // Only offsets larger than 1 px are corrected. Example: the anchor now at (500,800) and
        // the crop centre at (503,800) give a scroll of 3 px to the right.
        if (kotlin.math.abs(dx) > 1 || kotlin.math.abs(dy) > 1) {
            map.scrollMapByPixels(this, dx.toFloat(), dy.toFloat())
        }
    }

}
