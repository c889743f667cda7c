/*
 * Shows one trace route on a map with start and end markers and an altitude chart, and lets the
 * user name it, pick sport types, save it to the server, share it and push it to the current
 * watch. The route comes either from a local file path or from a route id whose metadata and file
 * are fetched and cached; loadRouteFile then parses the file, builds or keeps the item model,
 * converts coordinates and creates the map, and onMapLoaded draws the track. Saving runs through
 * TraceRouteHandler as a chain of main-thread messages: an unsaved route gets the file upload URL,
 * uploads the file, gets the thumbnail URL, uploads a map snapshot and then creates the route,
 * while a saved route jumps straight to createRoute. Push progress and whether the route is
 * already on the watch arrive as EventBus events, registered in onCreate and unregistered in
 * onDestroy. isInEditState, hasExistInWatch and the model's importStatus together decide what
 * showControlState displays.
 */
package com.evdevan.traceroute.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunGeocoder
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.mapadapter.bean.XunPolyline
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.traceroute.R
import com.evdevan.traceroute.biz.RoutePushManager
import com.evdevan.traceroute.databinding.TraceRouteActivityDetailBinding
import com.evdevan.traceroute.format.RouteFormatManager
import com.evdevan.traceroute.format.model.TraceRouteDetailModel
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import com.evdevan.traceroute.net.TraceRouteNet
import com.evdevan.traceroute.view.dialog.SelectRouteFormatDialog
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker
import com.evdevan.module.common.file.FileUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.PushProgressDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SelectListDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.Get
import leo.work.support.Support.Download.DownloadSupport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the map's load listener so that onMapLoaded can draw the track once the map is ready.
 */
class TraceRouteDetailActivity : BaseBindingActivity<TraceRouteActivityDetailBinding>(),
    XunMap.OnMapLoadListener {
    /**
     * Resolved through ARouter in initData before any route is loaded; every icon lookup below
     * dereferences it with !!.
     */
    private var iconService: ISportIconService? = null
    /**
     * Kept because initMap runs later, often after a network download, and still has to pass the
     * restored state to the map view.
     */
    private var savedInstanceState: Bundle? = null
    private var mac: String? = null
    /**
     * Local route file; comes from the intent or is set to the cache path by downLoadRouteFile,
     * and is later uploaded, shared and pushed.
     */
    private var routePath: String? = null
    /**
     * Parsed track; once loadRouteFile has accepted it, it holds at least one point.
     */
    private var mTraceRouteDetailModel: TraceRouteDetailModel? = null
    /**
     * Route metadata, either from the server or built locally from the parsed track; a routeId of
     * 0 marks a route that has not been saved yet.
     */
    private var mTraceRouteItemModel: TraceRouteItemModel? = null
    /**
     * Used both as the parser format and as the file extension; it comes from the intent or from
     * the server's routeType.
     */
    private var format: String? = null
    /**
     * With 0 the new route takes the parsed file name; any other value starts it with an empty
     * name.
     */
    private var fromType = 0
    /**
     * Non-null only while a push is shown; the dismiss listener clears it, and sendRouteToWatch
     * uses that to refuse a second push.
     */
    private var mPushProgressDialog: PushProgressDialog? = null

    //地图
    private var mapProvider = MapConstant.MapProvider.GOOGLE_MAP
    /**
     * Toggled between normal and satellite by the map type button.
     */
    private var mapType = MapConstant.MapType.MAP_TYPE_NORMAL
    private var mXunMapManager: XunMapManager? = null
    private var mXunMap: XunMap? = null
    private var mXunMapView: XunMapView? = null
    private var mXunPolyline: XunPolyline? = null
    /**
     * Points in the coordinate system the map will draw, converted for mainland tracks in
     * loadRouteFile.
     */
    private var mOriginLatLngList: ArrayList<XunLatLng>? = null

    //控制栏状态
    private var movementTypes = "16"
    /**
     * Comma-separated labels of the selected codes, in the same order; only the first label is
     * used, for default names.
     */
    private var movementTypeNames = StringDao.getStringId(R.string.sport_report_type_run)
    /**
     * Set when the route may already be on the watch; onDeviceOrderEvent and a successful push
     * update it.
     */
    private var hasExistInWatch = false
    /**
     * True while the name and sport types can be edited; loadRouteFile turns it on for routes
     * built locally.
     */
    private var isInEditState = false


    /**
     * initView runs before initData because loading a local file can call showControlState and
     * showSportType at once, which need the styled views.
     */
    override fun onCreate(savedInstanceStateBundle: Bundle?) {
        super.onCreate(savedInstanceStateBundle)
        // Stored for initMap, which may only run after an asynchronous download finishes.
        savedInstanceState = savedInstanceStateBundle

        // Matched by the unregister call in onDestroy; it enables onDeviceOrderEvent and
        // onOTAEvent.
        EventBus.getDefault().register(this)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_route_detail_bg)
            .navigationBarDarkIcon(!isNightMode())
            .init()

        // The status bar is made transparent above, so the title is pushed down by the status bar
        // height and inset 45 dp on each side.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = ConvertUtils.dp2px(45f)
        layoutParams.marginEnd = ConvertUtils.dp2px(45f)
        layoutParams.topMargin = Get.getStatusBarHeight(this)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        binding.tvTitle.layoutParams = layoutParams

        binding.tvTitle.text = StringDao.getStringId(R.string.trace_route_save)
        binding.etRouteName.hint = StringDao.getStringId(R.string.trace_route_input_name_hint)

        binding.btnControlCancel.text = StringDao.getStringId(R.string.dialog_quxiao)
        binding.btnControlSave.text = StringDao.getStringId(R.string.set_baocun)
        binding.btnControlSend.text = StringDao.getStringId(R.string.trace_route_send_to_watch)
        // Removes inserted text that FormatChecker.checkRouteName rejects and shows the clear
        // button only while there is text.
        binding.etRouteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivTextClear.visibility =
                    if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
                // An empty field, for example after deleting everything, skips the check.
                if (s.toString().isEmpty()) {
                    return
                }
                // The text just inserted spans [start, start + count); for a pure deletion count
                // is 0.
                val operationString = s!!.subSequence(start, start + count).toString()
                if (!FormatChecker.checkRouteName(operationString)) {
                    // replace removes every occurrence of the rejected chunk, not only the one
                    // just typed; setText fires this watcher again with the whole new text as the
                    // inserted range, so the result is checked once more.
                    val newString = s.toString().replace(operationString, "")
                    binding.etRouteName.setText(newString)
                    binding.etRouteName.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Shows the loading dialog, which stays until the track is drawn in showSportTrace or a
     * failure path dismisses it.
     */
    private fun initData() {
        LoadingDialog.showLoading(this)
        mHandler = TraceRouteHandler(this)
        // Falls back to an empty string when no device is selected, so the later mac!! calls still
        // get a value.
        mac = if (DeviceDao.getCurrentDevice() != null) DeviceDao.getCurrentDevice().mac else ""
        iconService = ARouter.getInstance().navigation(ISportIconService::class.java)
        routePath = intent.getStringExtra("routePath")
        format = intent.getStringExtra("format")
        fromType = intent.getIntExtra("fromType", 0)
        val routeId = intent.getLongExtra("routeId", 0)
        // A file path wins over a route id; with neither, the activity closes.
        if (!TextUtils.isEmpty(routePath)) {
            loadRouteFile(routePath!!)
        } else if (routeId != 0L) {
            getRouteDetail(routeId, true)
        } else {
            finish()
        }

        // These run even when finish() was called above, which is why iconService is resolved
        // first.
        binding.ivTraceMapTogether.setImageResource(iconService!!.mapTogetherIcon)
        binding.ivTraceMapType.setImageResource(iconService!!.mapNormalIcon)
    }

    /**
     * With needDownload true this is the first load and also fetches the file; after a save it is
     * called with false only to refresh the model, so a failure then leaves the screen open.
     */
    private fun getRouteDetail(routeId: Long, needDownload: Boolean) {
        TraceRouteNet().getRouteDetail(
            routeId, mac!!,
            object : TraceRouteNet.OnGetRouteDetailCallBack {
                override fun onSuccess(routeItemModel: TraceRouteItemModel?) {
                    XunLogUtil.e(TAG, "getRouteDetail onSuccess : routeItemModel=$routeItemModel")
                    mTraceRouteItemModel = routeItemModel
                    // routeItemModel is dereferenced with !!, so a successful call is expected to
                    // carry a model.
                    movementTypes = routeItemModel!!.movementTypes
                    // format has to be set before downLoadRouteFile builds the cache file name
                    // from it.
                    format = TraceRouteItemModel.getFormatByType(routeItemModel.routeType)
                    if (needDownload) {
                        //下载轨迹文件
                        downLoadRouteFile(
                            routeItemModel.routeFileUrl,
                            routeItemModel.routeId.toString()
                        )
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(TAG, "getRouteDetail onFail : code=$code msg=$msg")
                    LoadingDialog.dismissLoading()
                    if (needDownload) {
                        finish()
                    }
                }
            })
    }

    /**
     * The cache file is the cache directory plus routeName, a dot and format: for route id 42 it
     * is <cache>/42.<format>, and an existing file is read without downloading again.
     */
    private fun downLoadRouteFile(url: String?, routeName: String) {
        routePath = AppPath.getAppRouteCache() + routeName + "." + format
        if (FileUtils.isExistFile(routePath)) {
            loadRouteFile(routePath!!)
        } else {
            DownloadSupport(object : DownloadSupport.OnDownloadListener {
                override fun onDownloadSuccess() {
                    XunLogUtil.e(TAG, "downloadImageData success")
                    loadRouteFile(routePath!!)
                }

                override fun onDownloadFail() {
                    XunLogUtil.e(TAG, "downloadImageData fail")
                    LoadingDialog.dismissLoading()
                    finish()
                }

                // Progress is not shown; the loading dialog from initData covers the whole
                // download.
                override fun onDownloading(depositePercent: Int) {}
            }).download(url, routeName + "." + format, AppPath.getAppRouteCache())
        }
    }

    /**
     * Parses the file, then builds the model, control state, sport icons, coordinates, map and
     * altitude chart in that order; a null result or an empty point list shows a dialog that
     * cannot be cancelled and closes the screen on confirm.
     */
    private fun loadRouteFile(routePath: String) {
        mTraceRouteDetailModel = RouteFormatManager.readTraceRoute(routePath, format!!)
        XunLogUtil.e(TAG, "readTraceRoute: $mTraceRouteDetailModel")
        if (mTraceRouteDetailModel == null || mTraceRouteDetailModel!!.onTimeDataBeanList == null || mTraceRouteDetailModel!!.onTimeDataBeanList!!.size == 0) {
            LoadingDialog.dismissLoading()
            val commonTipDialog = CommonTipDialog(
                this,
                StringDao.getStringId(R.string.trace_route_format_not_support_title),
                StringDao.getStringId(R.string.trace_route_format_not_support_desc),
                StringDao.getStringId(R.string.dialog_wozhidaole)
            )
            commonTipDialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
                override fun onSuccess() {
                    finish()
                }

                override fun onFail() {}
            })
            commonTipDialog.setCancelable(false)
            commonTipDialog.show()
            return
        }
        // No server model means the route was opened by path, so one is built from the parsed
        // totals and the screen starts in edit mode.
        if (mTraceRouteItemModel == null) {
            val name = if (fromType == 0) mTraceRouteDetailModel!!.fileName else ""
            // beginTime is used only when it exceeds 946684800; otherwise the current time in
            // seconds is used, so a file whose beginTime is 0 gets the moment it was opened.
            val createTime =
                if (mTraceRouteDetailModel!!.beginTime > 946684800) mTraceRouteDetailModel!!.beginTime else System.currentTimeMillis() / 1000
            mTraceRouteItemModel = TraceRouteItemModel(
                name, createTime, mTraceRouteDetailModel!!.distance,
                mTraceRouteDetailModel!!.accumulatedClimb, mTraceRouteDetailModel!!.accumulatedDecrease,
                mTraceRouteDetailModel!!.maxAltitude
            )
            isInEditState = true
        }
        // Runs before showControlState so that hasExistInWatch is already set when the send button
        // is rendered.
        checkTraceRouteExistState(mTraceRouteItemModel!!.routeId)
        showControlState()
        showSportType()
        mOriginLatLngList = ArrayList()
        // Only the first point decides whether the whole track is converted from WGS84 to GCJ-02.
        val isMainLand = CoordinateConvertUtils.isChinaMainLand(
            mTraceRouteDetailModel!!.onTimeDataBeanList!![0].lat, mTraceRouteDetailModel!!.onTimeDataBeanList!![0].lon
        )
        if (isMainLand) {
            for (i in mTraceRouteDetailModel!!.onTimeDataBeanList!!.indices) {
                val latLngs = CoordinateConvertUtils.convertWGS84ToGCJ02(
                    this, mTraceRouteDetailModel!!.onTimeDataBeanList!![i].lat,
                    mTraceRouteDetailModel!!.onTimeDataBeanList!![i].lon
                )
                mOriginLatLngList!!.add(XunLatLng(latLngs[0], latLngs[1]))
            }
        } else {
            for (i in mTraceRouteDetailModel!!.onTimeDataBeanList!!.indices) {
                mOriginLatLngList!!.add(
                    XunLatLng(
                        mTraceRouteDetailModel!!.onTimeDataBeanList!![i].lat,
                        mTraceRouteDetailModel!!.onTimeDataBeanList!![i].lon
                    )
                )
            }
        }
        // 初始化地图
        initMap(isMainLand, savedInstanceState)
        showAltitudeData()
    }

    /**
     * Picks the map provider, adds the map view to the layout, starts the region lookup and
     * creates the map asynchronously.
     */
    private fun initMap(isMainLand: Boolean, savedInstanceStateBundle: Bundle?) {
        // Without Play services the A_MAP provider is always used; with them, mainland tracks use
        // A_MAP and all others GOOGLE_MAP.
        mapProvider = if (!CommonUtils.isGooglePlayServicesAvailable(MyBaseApp.getContext())) {
            MapConstant.MapProvider.A_MAP
        } else {
            if (isMainLand) MapConstant.MapProvider.A_MAP else MapConstant.MapProvider.GOOGLE_MAP
        }
        mXunMapManager = XunMapManager.getInstance()
        if (mXunMapManager != null) {
            mXunMapManager!!.initActivityMapManager(this, "", mapProvider)
        }
        mXunMapView = mXunMapManager?.getXunMapView(mapProvider)
        if (mOriginLatLngList != null) {
            if (mOriginLatLngList!!.size != 0) {
                // size / 2 picks the middle point by index: 5 points give index 2, and 4 points
                // also give index 2.
                val center = mOriginLatLngList!![mOriginLatLngList!!.size / 2]
                binding.layoutMain.addView(mXunMapView?.createMapView(this, center))
                //查询轨迹所在地区
                reqRegion(mapProvider, center)
            } else {
                binding.layoutMain.addView(mXunMapView?.createMapView(this))
            }
        } else {
            binding.layoutMain.addView(mXunMapView?.createMapView(this))
        }
        // The map view's own onCreate has to follow createMapView, which builds the view being
        // added.
        mXunMapView?.onCreate(this, savedInstanceStateBundle)
        // The callback arrives later; mapLoad registers this activity so that onMapLoaded fires,
        // and the first style is always normal, matching the initial mapType.
        mXunMapView?.createMap { xunMap: XunMap? ->
            mXunMap = xunMap
            mXunMap!!.mapLoad(this)
            //设置UI参数
            mXunMap!!.uiSetting(this)
            //设置地图样式（正常或卫星 + 夜间模式）
            mXunMap!!.setMapType(
                this,
                MapConstant.MapType.MAP_TYPE_NORMAL,
                NightModeManager.isNightModeYes(this)
            )
        }
    }

    /**
     * Fills the model's region with the city at the track centre, which feeds default route names;
     * a region already present, for example from the server, is kept.
     */
    private fun reqRegion(provider: MapConstant.MapProvider, centerPoint: XunLatLng) {
        if (mTraceRouteItemModel!!.region.isNotEmpty()) {
            return
        }
        val xunGeocoder = XunMapManager.getInstance().getXunGeocoder(provider)
        xunGeocoder.setOnGeocodeSearchListener(object : XunGeocoder.OnGeocodeSearchListener {
            override fun onGeocodeSearchResult(success: Boolean, xunLatLng: XunLatLng?) {}
            override fun onReGeocodeSearchResult(success: Boolean, xunLatLng: XunLatLng?) {
                if (success) {
                    mTraceRouteItemModel!!.region = xunLatLng!!.city
                }
            }
        })
        // The coordinate type matches the provider chosen in initMap: GCJ02 for A_MAP and WGS84
        // otherwise.
        xunGeocoder.startReGeocode(
            this, centerPoint,
            if (provider == MapConstant.MapProvider.A_MAP) MapConstant.CoordinateType.COORDINATE_GCJ02 else MapConstant.CoordinateType.COORDINATE_WGS84
        )
    }

    /**
     * Wires all buttons; the save and cancel handlers branch on whether routeId is still 0.
     */
    private fun initListener() {
        // Goes through onBackPressed so the back arrow is also blocked while a push is in
        // progress.
        binding.ivBack.setOnClickListener { view: View? -> onBackPressed() }
        binding.ivTextClear.setOnClickListener { v: View? ->
            binding.etRouteName.setText("")
        }
        // Fits the camera to every point with a padding of 50; with no points nothing happens.
        binding.ivTraceMapTogether.setOnClickListener { view: View? ->
            val size = if (mOriginLatLngList != null) mOriginLatLngList!!.size else 0
            if (size!! < 1) {
                return@setOnClickListener
            }
            mXunMap!!.animateCamera(this, mOriginLatLngList, 50, true)
        }
        // Flips between normal and satellite, keeps the night mode flag and swaps the button icon
        // to match.
        binding.ivTraceMapType.setOnClickListener { view: View? ->
            if (mapType == MapConstant.MapType.MAP_TYPE_NORMAL) {
                mapType = MapConstant.MapType.MAP_TYPE_SATELLITE
                mXunMap?.setMapType(
                    this,
                    mapType,
                    NightModeManager.isNightModeYes(this)
                )
                binding.ivTraceMapType.setImageResource(iconService!!.mapSatelliteIcon)
            } else if (mapType == MapConstant.MapType.MAP_TYPE_SATELLITE) {
                mapType = MapConstant.MapType.MAP_TYPE_NORMAL
                mXunMap?.setMapType(this, mapType, NightModeManager.isNightModeYes(this))
                binding.ivTraceMapType.setImageResource(iconService!!.mapNormalIcon)
            }
        }
        // A new route (routeId 0) starts the full upload chain at step 1; a saved route only sends
        // its metadata through step 5, and an importStatus of 2 is moved to 3 on the server.
        binding.btnControlSave.setOnClickListener { view: View? ->
            if (mTraceRouteItemModel!!.routeId == 0L) {
                if (mHandler != null) {
                    mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_GET_UPLOAD_ROUTE_FILE_URL)
                }
            } else {
                if (mHandler != null) {
                    mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_CREATE_OR_UPDATE_ROUTE)
                }
                if (mTraceRouteItemModel!!.importStatus == 2) {
                    updateImportStatus(3)
                }
            }
            // The handler's success or error message dismisses this loading dialog.
            LoadingDialog.showLoading(
                this,
                StringDao.getStringId(R.string.loading_is_save)
            )
        }
        // An unsaved route is discarded; a saved one leaves edit mode, and showControlState puts
        // the stored name back into the field, dropping typed changes.
        binding.btnControlCancel.setOnClickListener { view: View? ->
            if (mTraceRouteItemModel!!.routeId == 0L) {
                finish()
            } else {
                isInEditState = false
                showControlState()
            }
        }
        binding.layoutControlSend.setOnClickListener { view: View? -> sendRouteToWatch() }
        // Hands both models, the name, the server file URL and the local path to the format
        // dialog.
        binding.btnControlShare.setOnClickListener { view: View? ->
            SelectRouteFormatDialog.show(
                this,
                mTraceRouteDetailModel,
                mTraceRouteItemModel!!.name,
                mTraceRouteItemModel!!.routeFileUrl,
                routePath
            )
        }
        binding.btnControlEdit.setOnClickListener { view: View? ->
            isInEditState = true
            showControlState()
        }
        // Offers seven fixed sport codes, each pre-checked when movementTypes contains its code.
        binding.layoutSportType.setOnClickListener { v: View? ->
            val list: MutableList<SelectListDialog.SelectModel> = ArrayList()
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_report_type_run),
                    movementTypes.contains("16"),
                    "16"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_report_type_walk),
                    movementTypes.contains("18"),
                    "18"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_type_16),
                    movementTypes.contains("47"),
                    "47"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_type_17),
                    movementTypes.contains("23"),
                    "23"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_type_1c),
                    movementTypes.contains("28"),
                    "28"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_type_32),
                    movementTypes.contains("50"),
                    "50"
                )
            )
            list.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.sport_type_33),
                    movementTypes.contains("51"),
                    "51"
                )
            )
            SelectListDialog.show(
                this,
                StringDao.getStringId(R.string.trace_route_sport_type_select),
                list,
                arrayOf(
                    StringDao.getStringId(R.string.dialog_quxiao),
                    StringDao.getStringId(R.string.set_baocun)
                ),
                true
            ) { resultList: MutableList<SelectListDialog.SelectModel> ->
                movementTypes = ""
                movementTypeNames = ""
                for (i in resultList.indices) {
                    if (resultList[i].selectValue) {
                        movementTypes = movementTypes + resultList[i].other + ","
                        movementTypeNames = movementTypeNames + resultList[i].selectText + ","
                    }
                }
                movementTypes = movementTypes.substring(0, movementTypes.length - 1)
                showSportType()
                //名称为空时填入默认名称
                if (mTraceRouteItemModel!!.name.isEmpty()) {
                    val defaultName = RouteFormatManager.getExportDefaultName(
                        mTraceRouteItemModel!!.createTime,
                        mTraceRouteItemModel!!.region,
                        movementTypeNames.split(",")[0],
                        false
                    )
                    binding.etRouteName.setText(
                        RouteFormatManager.getExportName(
                            -1, defaultName, PreferencesUtils.getString(
                                this, "key_route_name_list2", ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The title shows the save caption in edit mode and the route name otherwise; the field always
     * shows the model name and is editable only in edit mode.
     */
    private fun showControlState() {
        binding.tvTitle.text = if (isInEditState) StringDao.getStringId(R.string.trace_route_save) else mTraceRouteItemModel!!.name
        binding.etRouteName.setText(mTraceRouteItemModel!!.name)
        binding.etRouteName.isEnabled = isInEditState
        binding.ivTextClear.visibility =
            if (binding.etRouteName.text.toString().isEmpty() || !isInEditState) View.INVISIBLE else View.VISIBLE
        binding.layoutSportType.isEnabled = isInEditState
        // Edit mode shows the edit layout and hides the confirm layout, and the reverse outside
        // edit mode.
        binding.layoutControlConfirm.visibility = if (isInEditState) View.GONE else View.VISIBLE
        binding.layoutControlEdit.visibility = if (isInEditState) View.VISIBLE else View.GONE
        if (!isInEditState) {
            // Outside edit mode the send button depends on the watch: not on it means send; on it,
            // status 1 means send, 2 shows the already-sent caption dimmed to 0.3 and disabled, 3
            // shows the update caption; any other status leaves the button as it was.
            if (!hasExistInWatch) {
                binding.btnControlSend.text = StringDao.getStringId(R.string.trace_route_send_to_watch)
                binding.layoutControlSend.alpha = 1f
                binding.layoutControlSend.isEnabled = true
            } else {
                when (mTraceRouteItemModel!!.importStatus) {
                    1 -> {
                        binding.btnControlSend.text = StringDao.getStringId(R.string.trace_route_send_to_watch)
                        binding.layoutControlSend.alpha = 1f
                        binding.layoutControlSend.isEnabled = true
                    }
                    2 -> {
                        binding.btnControlSend.text =
                            StringDao.getStringId(R.string.trace_route_send_to_watch_already)
                        binding.layoutControlSend.alpha = 0.3f
                        binding.layoutControlSend.isEnabled = false
                    }
                    3 -> {
                        binding.btnControlSend.text = StringDao.getStringId(R.string.device_ota_update)
                        binding.layoutControlSend.alpha = 1f
                        binding.layoutControlSend.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * split always returns at least one element, so the layout and the first icon are visible;
     * "16,23" fills two icons and hides the third slot.
     */
    private fun showSportType() {
        val sportTypeList = movementTypes.split(",")
        binding.layoutSportType.visibility =
            if (sportTypeList.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.ivRouteType1.visibility =
            if (sportTypeList.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.ivRouteType2.visibility =
            if (sportTypeList.size >= 2) View.VISIBLE else View.INVISIBLE
        binding.ivRouteTypeMore.visibility =
            if (sportTypeList.size >= 3) View.VISIBLE else View.INVISIBLE
        when (sportTypeList.size) {
            0 -> {}
            1 -> {
                iconService!!.setRecordType(
                    this,
                    sportTypeList[0].toInt(), binding.ivRouteType1, null
                )
            }
            2 -> {
                iconService!!.setRecordType(
                    this,
                    sportTypeList[0].toInt(), binding.ivRouteType1, null
                )
                iconService!!.setRecordType(
                    this,
                    sportTypeList[1].toInt(), binding.ivRouteType2, null
                )
            }
            3 -> {
                iconService!!.setRecordType(
                    this,
                    sportTypeList[0].toInt(), binding.ivRouteType1, null
                )
                iconService!!.setRecordType(
                    this,
                    sportTypeList[1].toInt(), binding.ivRouteType2, null
                )
                iconService!!.setRecordType(
                    this,
                    sportTypeList[2].toInt(), binding.ivRouteTypeMore, null
                )
            }
            else -> {
                iconService!!.setRecordType(
                    this,
                    sportTypeList[0].toInt(), binding.ivRouteType1, null
                )
                iconService!!.setRecordType(
                    this,
                    sportTypeList[1].toInt(), binding.ivRouteType2, null
                )
                binding.ivRouteTypeMore.setImageResource(R.mipmap.trace_route_icon_type_select)
            }
        }
    }

    /**
     * 地图加载成功后画轨迹
     */
    override fun onMapLoaded() {
        // Runs from the map load callback registered in initMap; an empty track draws nothing.
        if (mOriginLatLngList != null && !mOriginLatLngList!!.isEmpty()) {
            showSportTrace()
            showSportPoint()
        }
    }

    /**
     * 画轨迹
     */
    private fun showSportTrace() {
        // Ends the loading dialog opened in initData, because the track is now visible.
        LoadingDialog.dismissLoading()
        // The old polyline is removed explicitly as well as clearing the map, so redrawing never
        // leaves a second line.
        mXunMap!!.clear()
        if (mXunPolyline != null) {
            mXunMap!!.removePolyline(mXunPolyline!!)
        }
        mXunPolyline = XunPolyline(this).setXunLatLngList(mOriginLatLngList)
            .setWidth(resources.getDimension(R.dimen.dp_trace_line_width))
            .setColorId(Color.rgb(87, 255, 9))
        mXunMap!!.addPolyline(mXunPolyline!!)
        // Fits the camera to the whole track with a padding of 100.
        mXunMap!!.animateCamera(this, mOriginLatLngList, 100, true)
    }

    /**
     * 画起止点
     */
    private fun showSportPoint() {
        // The first point gets the start icon and the last point the end icon; a one-point track
        // puts both on the same spot.
        var startPoint = mOriginLatLngList!![0]
        addMarker(startPoint.latitude, startPoint.longitude, iconService!!.traceStartIcon)
        startPoint = mOriginLatLngList!![mOriginLatLngList!!.size - 1]
        addMarker(startPoint.latitude, startPoint.longitude, iconService!!.traceEndIcon)
    }

    /**
     * 添加地图mark点
     */
    private fun addMarker(lat: Double, lon: Double, resId: Int) {
        // A point whose latitude or longitude is 0 as a float gets no marker, so (0.0, 116.4) is
        // skipped.
        if (lat.toFloat() != 0f && lon.toFloat() != 0f) {
            mXunMap!!.addMarker(
                this,
                XunMarker(this).setXunLatLng(XunLatLng(lat, lon)).setResId(
                    resId
                )
            )
        }
    }

    /**
     * 显示海拔数据
     */
    private fun showAltitudeData() {
        // Distance goes through Km2Mile and is formatted to 2 decimals with the unit label from
        // UnitHelper.
        binding.tvData1.text = (MathUtils.formatFloat(
            UnitConvertUtils.getInstance()
                .Km2Mile(mTraceRouteItemModel!!.distance.toFloat()), 2, 0
        )
                + UnitHelper.getGLUnit())
        // Climb, descent and maximum altitude go through Meter2Foot and are rounded; the label is
        // sport_mi when getUnit() is 1 and unit_ft otherwise.
        binding.tvData2.text = (UnitConvertUtils.getInstance()
            .Meter2Foot(mTraceRouteItemModel!!.accumulatedClimb.toFloat()).roundToInt()
            .toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().getUnit() == 1) R.string.sport_mi else R.string.unit_ft
        )
                )
        binding.tvData3.text = (UnitConvertUtils.getInstance()
            .Meter2Foot(mTraceRouteItemModel!!.accumulatedDecrease.toFloat()).roundToInt()
            .toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().getUnit() == 1) R.string.sport_mi else R.string.unit_ft
        )
                )
        binding.tvData4.text = (UnitConvertUtils.getInstance()
            .Meter2Foot(mTraceRouteItemModel!!.maxAltitude.toFloat()).roundToInt()
            .toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().getUnit() == 1) R.string.sport_mi else R.string.unit_ft
        )
                )
        binding.tvLabelX.text =
            StringDao.getStringId(R.string.time_title) + "(" + StringDao.getStringId(R.string.unit_fenzhong) + ")"
        binding.tvLabelY.text = StringDao.getStringId(R.string.sport_altitude_title)
        // The chart is built only when the track has a duration and its altitude actually varies;
        // yAxis holds the time scale in minutes (3600 s gives 60) and xAxis the altitude scale.
        if (mTraceRouteDetailModel!!.duration != 0L && mTraceRouteDetailModel!!.maxAltitude != mTraceRouteDetailModel!!.minAltitude) {
            val yAxis = CommonUtils.getXaxisHeatSportDetailed(mTraceRouteDetailModel!!.duration / 60f)
            val xAxis = CommonUtils.getYaxisHeatSportDetailed(
                mTraceRouteDetailModel!!.maxAltitude.toFloat(),
                mTraceRouteDetailModel!!.minAltitude.toFloat(), ""
            )
            // With unit 2 every altitude scale value is converted with Meter2Foot and rounded to a
            // whole number.
            if (UnitConvertUtils.getInstance().getUnit() == 2) {
                for (i in xAxis.indices) {
                    xAxis[i] =
                        UnitConvertUtils.getInstance().Meter2Foot(xAxis[i]).roundToInt().toFloat()
                }
            }
            var detail: ArrayList<BaseChartModel> = ArrayList()
            val onTimeDataBeanList = mTraceRouteDetailModel!!.onTimeDataBeanList
            // Each chart point is the seconds since beginTime against the converted altitude; a
            // point is kept only if its time differs from the last kept one and its altitude is
            // not 0.
            if (onTimeDataBeanList != null && !onTimeDataBeanList.isEmpty()) {
                var mBeginTime = 0L
                for (bean in onTimeDataBeanList) {
                    // Example: offsets 0, 5, 5, 10 with altitudes 10, 12, 12, 0 keep only the
                    // point at 5, because 0 equals the starting mBeginTime, the second 5 repeats
                    // it, and 10 has altitude 0.
                    val time = bean.timestamp - mTraceRouteDetailModel!!.beginTime
                    val altitude = bean.altitude.toFloat()
                    if (time != mBeginTime && altitude != 0f) {
                        mBeginTime = time
                        detail.add(
                            BaseChartModel(
                                mBeginTime.toFloat(),
                                UnitConvertUtils.getInstance().Meter2Foot(altitude)
                            )
                        )
                    }
                }
            }
            // motionDuration is given in seconds, matching the x values of the points.
            if (yAxis != null && xAxis != null) {
                binding.polylineView.isDrawYScaleZeroText = false
                binding.polylineView.initViewAndInitialData(
                    "other", yAxis, xAxis
                )
                binding.polylineView.chartLineColor = R.color.color_focus
                binding.polylineView.motionDuration = mTraceRouteDetailModel!!.duration.toFloat()
                binding.polylineView.isZeroBoundary = false
                binding.polylineView.isYTextValuePositiveWholeNumber = false
                binding.polylineView.setDataAndRefresh(xAxis, detail)
            }
        }
    }

    /**
     * 查询轨迹是否已经导入到手表
     */
    private fun checkTraceRouteExistState(routeId: Long) {
        // Only saved routes with importStatus 2 or 3 are checked; hasExistInWatch is set at once
        // and onDeviceOrderEvent clears it if the watch reports otherwise.
        if (mTraceRouteItemModel!!.routeId == 0L ||
            mTraceRouteItemModel!!.importStatus != 2 &&
            mTraceRouteItemModel!!.importStatus != 3
        ) {
            return
        }
        hasExistInWatch = true
        DataSendManager.checkTraceRouteExistState(routeId)
    }

    /**
     * Delivered on the main thread; arg1 has to match this route's id, and an arg2 of 0 means the
     * watch does not have the route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOrderEvent(deviceOrderEvent: DeviceOrderEvent) {
        if (deviceOrderEvent.arg1 == mTraceRouteItemModel!!.routeId) {
            hasExistInWatch = deviceOrderEvent.arg2.toInt() != 0
            // Only the not-present answer redraws the controls, because the present state was
            // already rendered when the flag was set.
            if (!hasExistInWatch) {
                showControlState()
            }
        }
    }

    /**
     * 获取轨迹文件上传URL
     */
    private fun getRouteUploadUrl() {
        // The key is "/route/data/<uid>/<beginTime><format>.<format>": beginTime 123 and format x
        // give "/route/data/<uid>/123x.x".
        if (mTraceRouteItemModel != null) {
            mTraceRouteItemModel!!.routeFileKey = String.format(
                "/route/data/%s/%s.%s",
                UserDao.getUid(), mTraceRouteDetailModel?.beginTime.toString() + format, format
            )
        }
        TraceRouteNet().getRouteUploadUrl(
            mTraceRouteItemModel?.routeFileKey.toString(), mac!!,
            object : TraceRouteNet.OnGetRouteUploadUrlCallBack {
                override fun onSuccess(uploadUrl: String?) {
                    XunLogUtil.e(TAG, "upLoadRouteFile onSuccess : data=$uploadUrl")
                    //开始上传轨迹文件
                    mHandler!!.obtainMessage(TraceRouteHandler.MESSAGE_UPLOAD_ROUTE_FILE, uploadUrl)
                        .sendToTarget()
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(
                        TAG,
                        "upLoadRouteFile onFail : code=$code msg=$msg"
                    )
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_ERROR)
                    }
                }
            })
    }

    /**
     * 上传轨迹文件
     */
    private fun upLoadRouteFile(uploadUrl: String) {
        // Uploads the local file at routePath to the given URL and moves on to the thumbnail URL
        // step.
        TraceRouteNet().upLoadRouteFile(
            uploadUrl,
            File(routePath!!),
            object : TraceRouteNet.OnUpLoadRouteFileCallBack {
                override fun onSuccess() {
                    XunLogUtil.e(TAG, "upLoadRouteFile onSuccess")
                    mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_GET_UPLOAD_THUMB_FILE_URL)
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(
                        TAG,
                        "upLoadRouteFile onFail : code=$code msg=$msg"
                    )
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_ERROR)
                    }
                }
            })
    }

    /**
     * 获取轨迹缩略图上传URL
     */
    private fun getThumbUploadUrl() {
        // The thumbnail key is "/route/thumb/<uid>/<beginTime>.jpg" and is requested through the
        // same upload URL call as the route file.
        if (mTraceRouteItemModel != null) {
            mTraceRouteItemModel!!.trackThumbKey = String.format(
                "/route/thumb/%s/%s.%s", UserDao.getUid(), mTraceRouteDetailModel?.beginTime.toString(), "jpg"
            )
        }
        TraceRouteNet().getRouteUploadUrl(
            mTraceRouteItemModel?.trackThumbKey.toString(), mac!!,
            object : TraceRouteNet.OnGetRouteUploadUrlCallBack {
                override fun onSuccess(uploadUrl: String?) {
                    XunLogUtil.e(TAG, "getThumbUploadUrl onSuccess : data=$uploadUrl")
                    mHandler!!.obtainMessage(TraceRouteHandler.MESSAGE_UPLOAD_THUMB_FILE, uploadUrl)
                        .sendToTarget()
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(
                        TAG,
                        "getThumbUploadUrl onFail : code=$code msg=$msg"
                    )
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_ERROR)
                    }
                }
            })
    }

    /**
     * 上传轨迹缩略图
     */
    private fun upLoadThumbFile(uploadUrl: String) {
        // Takes a snapshot of the current map, saves it as <beginTime>.jpg, records its path on
        // the model, uploads it and then continues to step 5.
        if (mXunMap != null) {
            mXunMap!!.snapShot { bitmap ->
                val path = ImageUtils.saveBitMap(
                    bitmap,
                    mTraceRouteDetailModel?.beginTime.toString() + ".jpg"
                )
                if (mTraceRouteItemModel != null) {
                    mTraceRouteItemModel!!.trackThumbPath = path
                }
                TraceRouteNet().upLoadRouteFile(
                    uploadUrl, File(path!!),
                    object : TraceRouteNet.OnUpLoadRouteFileCallBack {
                        override fun onSuccess() {
                            XunLogUtil.e(TAG, "upLoadThumbFile onSuccess")
                            mHandler?.sendEmptyMessage(TraceRouteHandler.MESSAGE_CREATE_OR_UPDATE_ROUTE)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            XunLogUtil.e(TAG, "upLoadThumbFile onFail : code=$code msg=$msg")
                            mHandler?.sendEmptyMessage(TraceRouteHandler.MESSAGE_ERROR)
                        }
                    }
                )
            }
        }
    }

    /**
     * 创建或更新轨迹
     */
    private fun createRoute() {
        // Serves both new and saved routes; an empty field is replaced by the default name built
        // from createTime, region and the first sport label.
        var name = binding.etRouteName.text.toString()
        if (name.isEmpty()) {
            name = RouteFormatManager.getExportDefaultName(
                mTraceRouteItemModel?.createTime!!,
                mTraceRouteItemModel!!.region,
                movementTypeNames.split(",")[0],
                false
            )
        }
        // The final name comes from getExportName using the route id and the stored name list, so
        // it may differ from what was typed.
        mTraceRouteItemModel?.name = RouteFormatManager.getExportName(
            mTraceRouteItemModel!!.routeId, name,
            PreferencesUtils.getString(
                this,
                "key_route_name_list2",
                ""
            )
        )
        mTraceRouteItemModel?.movementTypes = movementTypes
        // routeType is derived from the same format string that was used to parse and name the
        // file.
        mTraceRouteItemModel?.routeType = TraceRouteItemModel.getTypeByFormat(format!!)
        TraceRouteNet().createRoute(
            mac!!,
            mTraceRouteItemModel!!, object : TraceRouteNet.OnCreateRouteCallBack {
                override fun onSuccess(routeId: Long?) {
                    XunLogUtil.e(TAG, "createRoute onSuccess : data=$routeId")
                    // The returned id replaces 0 for a new route, so later saves take the update
                    // branch of the save button.
                    mTraceRouteItemModel!!.routeId = routeId!!
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_CREATE_OR_UPDATE_SUCCESS)
                    }
                    // Appends "id,name;" to the stored name list, for example "42,Morning;", which
                    // getExportName reads on later saves.
                    PreferencesUtils.putString(
                        this@TraceRouteDetailActivity, "key_route_name_list2", PreferencesUtils.getString(this@TraceRouteDetailActivity,
                            "key_route_name_list2", "") + mTraceRouteItemModel?.routeId + ","
                                + mTraceRouteItemModel?.name + ";"
                    )
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(
                        TAG, "createRoute onFail : code=" + code + " msg=" + msg
                    )
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(TraceRouteHandler.MESSAGE_ERROR)
                    }
                }
            })
    }

    /**
     * Starts a push through RoutePushManager with the device's bluetooth name, the file and both
     * models; the early return keeps a single push at a time.
     */
    private fun sendRouteToWatch() {
        if (mPushProgressDialog != null) return
        mPushProgressDialog = PushProgressDialog(this)
        mPushProgressDialog!!.show()
        mPushProgressDialog!!.setOnDismissListener { dialog: DialogInterface? -> mPushProgressDialog = null }
        if (DeviceDao.getCurrentDevice() != null) {
            RoutePushManager.getInstance().start(
                this,
                DeviceDao.getCurrentDevice().bluetoothName, mac!!, routePath, mTraceRouteItemModel!!, mTraceRouteDetailModel
            )
        } else {
            // Without a device a failure event with reason -102 is sent into onOTAEvent, so the
            // dialog shows the error and closes itself after 2 s.
            onOTAEvent(OTAEvent(mTraceRouteItemModel, -102, "OTA\u5931\u8d25"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(otaEvent: OTAEvent) {
        // Only events carrying a TraceRouteItemModel are handled; the four event type strings
        // below map to push states 0 to 3.
        if (otaEvent.getObject() !is TraceRouteItemModel) return
        when (otaEvent.getType()) {
            "\u5f00\u59cbOTA" -> updatePushState(0, 0, 0)
            "\u6b63\u5728OTA" -> updatePushState(1, otaEvent.getProgress(), 0)
            "OTA\u6210\u529f" -> {
                // A finished push sets importStatus 2 locally and on the server, marks the route
                // as present on the watch and reports full progress with Int.MAX_VALUE.
                mTraceRouteItemModel!!.importStatus = 2
                updateImportStatus(2)
                hasExistInWatch = true
                showControlState()
                updatePushState(2, Int.MAX_VALUE, 0)
            }
            "OTA\u5931\u8d25" -> {
                updatePushState(3, -1, otaEvent.getReason())
                // Negative reasons close the dialog after 2000 ms; other reasons leave it open for
                // the user to dismiss.
                if (otaEvent.getReason() < 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (mPushProgressDialog != null && mPushProgressDialog!!.isShowing) {
                            mPushProgressDialog!!.dismiss()
                        }
                    }, 2000)
                }
            }
        }
    }

    private fun updatePushState(state: Int, progress: Int, pushError: Int) {
        // Progress that arrives after the dialog was dismissed is dropped.
        if (mPushProgressDialog == null) return
        if (mPushProgressDialog != null) {
            mPushProgressDialog!!.updatePushState(state, progress, pushError)
        }
    }

    /**
     * Stores the new status on the server and copies it to the model only on success; status 3
     * redraws the controls here, while the status 2 caller redraws them itself.
     */
    private fun updateImportStatus(status: Int) {
        TraceRouteNet().updateImportStatus(
            mTraceRouteItemModel!!.routeId,
            status, mac!!,
            object : TraceRouteNet.OnUpdateImportStatusCallBack {
                override fun onSuccess(result: Boolean?) {
                    XunLogUtil.e(
                        TAG, "updateImportStatus onSuccess : result=" + result
                    )
                    mTraceRouteItemModel!!.importStatus = status
                    if (status == 3) {
                        showControlState()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    XunLogUtil.e(
                        TAG, "updateImportStatus onFail : code=" + code + " msg=" + msg
                    )
                }
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view keeps its own state, so it is forwarded to the bundle as well.
        mXunMapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Unregistering first stops late push or device events from touching views that are being
        // torn down.
        EventBus.getDefault().unregister(this)
        mXunMapView?.onDestroy()
        if (mPushProgressDialog != null && mPushProgressDialog!!.isShowing) {
            mPushProgressDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While a push dialog is visible, back presses from the key and from the back arrow do
        // nothing.
        if (mPushProgressDialog != null && mPushProgressDialog!!.isShowing) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Created in initData and read by the network callbacks, which post the next save step through
     * it.
     */
    private var mHandler: TraceRouteHandler? = null

    /**
     * Runs on the main looper, so every save step and UI update it triggers runs on the main
     * thread no matter which thread the network callback used.
     */
    internal class TraceRouteHandler(activity: TraceRouteDetailActivity) :
        Handler(Looper.getMainLooper()) {
        private val outer: AtomicReference<TraceRouteDetailActivity> = AtomicReference<TraceRouteDetailActivity>(activity)

        /**
         * Steps 1 to 5 run in this order for a new route; 100 ends a save and 101 ends any failed
         * step.
         */
        companion object {
            const val MESSAGE_GET_UPLOAD_ROUTE_FILE_URL: Int = 1
            const val MESSAGE_UPLOAD_ROUTE_FILE: Int = 2
            const val MESSAGE_GET_UPLOAD_THUMB_FILE_URL: Int = 3
            const val MESSAGE_UPLOAD_THUMB_FILE: Int = 4
            const val MESSAGE_CREATE_OR_UPDATE_ROUTE: Int = 5
            const val MESSAGE_CREATE_OR_UPDATE_SUCCESS: Int = 100
            const val MESSAGE_ERROR: Int = 101
        }

        /**
         * Looks up the activity for each message and calls the matching step; a null activity
         * skips the step.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MESSAGE_GET_UPLOAD_ROUTE_FILE_URL -> {
                    val activity = outer.get()
                    activity?.getRouteUploadUrl()
                }

                MESSAGE_UPLOAD_ROUTE_FILE -> {
                    val activity = outer.get()
                    activity?.upLoadRouteFile(msg.obj.toString())
                }

                MESSAGE_GET_UPLOAD_THUMB_FILE_URL -> {
                    val activity = outer.get()
                    activity?.getThumbUploadUrl()
                }

                MESSAGE_UPLOAD_THUMB_FILE -> {
                    val activity = outer.get()
                    activity?.upLoadThumbFile(msg.obj.toString())
                }

                MESSAGE_CREATE_OR_UPDATE_ROUTE -> {
                    val activity = outer.get()
                    activity?.createRoute()
                }

                // Ends the save: leaves edit mode, redraws the controls, posts the item model on
                // EventBus and re-reads the route from the server without downloading the file.
                MESSAGE_CREATE_OR_UPDATE_SUCCESS -> {
                    LoadingDialog.dismissLoading()
                    val activity = outer.get()
                    activity?.isInEditState = false
                    val activity2 = outer.get()
                    activity2?.showControlState()
                    EventBus.getDefault().post(outer.get()?.mTraceRouteItemModel)
                    outer.get()?.getRouteDetail(outer.get()?.mTraceRouteItemModel?.routeId!!, false)
                }

                // A failure only removes the loading dialog, so the screen stays in its current
                // state and the save can be tried again.
                MESSAGE_ERROR -> {
                    LoadingDialog.dismissLoading()
                }
            }
        }
    }

    companion object {
        const val TAG = "TraceRouteDetailActivity"

        /**
         * Puts the path, format and fromType under the keys that initData reads.
         */
        fun openByPath(
            activity: Activity,
            filePath: String?,
            format: String?,
            fromType: Int
        ) {
            val bundle = Bundle()
            bundle.putString("routePath", filePath)
            bundle.putString("format", format)
            bundle.putInt("fromType", fromType)
            JumpUtil.go(activity, TraceRouteDetailActivity::class.java, bundle)
        }

        /**
         * Only the id is passed, so initData fetches the metadata and downloads the file before
         * showing anything.
         */
        fun openById(activity: Activity, routeId: Long) {
            val bundle = Bundle()
            bundle.putLong("routeId", routeId)
            JumpUtil.go(activity, TraceRouteDetailActivity::class.java, bundle)
        }
    }
}
