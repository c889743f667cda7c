/*
 * Shows one sport record's route on a map with its headline figures (date, distance, duration,
 * pace or speed, calories), and lets the user recolour the route by a metric, scrub along it,
 * toggle map layers, play it back, export it or open its score. onCreateView fills the labels,
 * builds the point lists through setLocationList, creates the map view and asks for the map
 * asynchronously; onMapLoaded then draws the route, the start and end markers and the distance
 * markers. mOriginLatLngList holds the drawn coordinates and mOnTimeDataList the per-point
 * samples; both are filled together and read by every drawing step. mTraceVisualType picks which
 * metric colours the line and fills the control panel. The host must be a
 * SportRecordDetailActivity, which is cast to for the record, the map provider and the stat calls.
 */
package com.evdevan.module.sport.detail.fg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunGroundOverlay
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.mapadapter.bean.XunPolyline
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportFragmentTraceBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.traceplay.MapTracePlayActivity
import com.evdevan.module.sport.utils.SportRecordUtils
import com.evdevan.module.sport.common.utils.TraceVisualUtils
import com.evdevan.module.sport.widget.TraceVisualControlView
import com.evdevan.traceroute.utils.TraceRouteUtils
import com.evdevan.traceroute.view.activity.TraceRouteDetailActivity
import com.evdevan.traceroute.view.dialog.SelectRouteFormatDialog
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.biz.trace.algo.PathSmoothTool
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.ShotTracePicEvent
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SelectListDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.Serializable
import kotlin.math.roundToInt
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.DateSupport
import org.greenrobot.eventbus.EventBus

/**
 * Both constructor values may be null; onCreateView then takes them from the host. Implementing
 * OnMapLoadListener brings onMapLoaded after the map is ready, and OnControlViewScrollListener
 * brings scrollIndex while the control view is dragged.
 */
class TraceFg(private var locationList:List<SportResultModel.ChartBean>?
              , private var mSportResultModel: SportResultModel?) : BaseBindingFragment<SportFragmentTraceBinding>(),
    XunMap.OnMapLoadListener, TraceVisualControlView.OnControlViewScrollListener {

    private val TAG = "TraceFg"

    //参数
    private var mapType: MapConstant.MapType = MapConstant.MapType.MAP_TYPE_NORMAL
    /**
     * Only a default: initData overwrites it with the host's provider before the map manager and
     * view are built. The same value goes to the playback screen.
     */
    private var mapProvider: MapConstant.MapProvider = MapConstant.MapProvider.GOOGLE_MAP

    //地图管理类
    private var mXunMapManager: XunMapManager? = null

    //地图View
    private var mXunMapView: XunMapView? = null
    /**
     * Stays null until the createMap callback in initData runs; the handlers that use !! on it
     * rely on the map being there by the time the user taps.
     */
    private var mXunMap: XunMap? = null
    /**
     * Starts true. initView sets it false for detailType 7 and 11, which also hide the button, and
     * the section button flips it on each tap.
     */
    private var showSectionMarker = true
    /**
     * True means the next tap on the map-show button adds the ground overlay; false means it
     * removes it. It flips after each tap that finds at least one point.
     */
    private var showMap = true

    //数据
    private var distanceRate = 1f
    /**
     * Set by the panel buttons: 0 for the plain line, 1 for pace or speed, 3 for heart rate, 4 for
     * altitude and 5 for step. showTraceVisualControl and TraceVisualUtils.getPointColorByType
     * branch on it.
     */
    private var mTraceVisualType: Int? = 0
    /**
     * Coordinates of the drawn route. setLocationList fills it in place, so it must be created
     * before initData runs.
     */
    private var mOriginLatLngList: MutableList<XunLatLng>? = null
    /**
     * Per-point samples filled beside mOriginLatLngList. The distance markers, the colour list and
     * the scrub position index into it.
     */
    private var mOnTimeDataList: MutableList<SportResultModel.OnTimeDataBean>? = null
    /**
     * One colour per sample with non-zero coordinates, rebuilt on every call to
     * showSportPathColorful.
     */
    private var mColorList: MutableList<Int>? = null
    /**
     * Holds [0] as the minimum and [1] as the maximum of the current metric. showTraceEffect
     * computes it before anything reads it.
     */
    private var maxMin: FloatArray? = null
    /**
     * The main route line. It is removed before a new one is added, so only one main line is on
     * the map at a time.
     */
    private var mXunPolyline: XunPolyline? = null
    /**
     * Marker at the scrubbed position. It is null whenever it is not on the map, so the next
     * scroll creates a new one.
     */
    private var mTraceVisualMarker: XunMarker? = null
    /**
     * Line from the scrubbed position to the end of the route, null when not shown.
     */
    private var mTraceVisualPolyline: XunPolyline? = null
    /**
     * Reused point buffer for mTraceVisualPolyline, cleared on each scroll.
     */
    private var mTraceVisualPointList: MutableList<XunLatLng>? = null

    /**
     * Running distance at the current sample, scaled by distanceRate, used while placing distance
     * markers.
     */
    private var sumDistance = 0f
    /**
     * sumDistance after Km2Mile conversion. Its integer part decides where a marker goes.
     */
    private var sumDistanceUnit = 0f
    /**
     * Integer part of the last converted distance seen, so one marker at most goes at each whole
     * unit.
     */
    private var lastDistance = 0
    /**
     * Distance markers kept so the section button can remove them one by one.
     * showSportPointSection clears and rebuilds the list.
     */
    private var mMarkerList: MutableList<XunMarker> = ArrayList()
    /**
     * Overlay added by the map-show button, kept so the next tap can remove the same object.
     */
    private var xunGroundOverlay: XunGroundOverlay? = null

    /**
     * No-argument constructor for when the system re-creates the fragment. In that case the model
     * and location list are null until onCreateView takes them from the host; detailType and
     * showTitle come back from the arguments.
     */
    constructor() : this(null, null)

    /**
     * -1 when the argument is missing; null only when there are no arguments at all. getInstance
     * also stores -1 for a null detailType.
     */
    private val detailType: Int? by lazy { arguments?.getInt("detailType", -1) }
    /**
     * Used as the export name for the route. The library export uses it with !!.
     */
    private val showTitle: String? by lazy { arguments?.getString("showTitle") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lists are created here, before onCreateView, because setLocationList clears and fills
        // them in place rather than replacing them.
        mOriginLatLngList = ArrayList<XunLatLng>()
        mOnTimeDataList = ArrayList<SportResultModel.OnTimeDataBean>()
        mColorList = ArrayList<Int>()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // A fragment the system re-created has no record: it takes the host's, which it was made with.
        if (mSportResultModel == null) {
            // Assumes the host's record is the same one the fragment was first made with;
            // locationList is taken from that record as well.
            mSportResultModel = (requireActivity() as SportRecordDetailActivity).mSportResultModel
            locationList = mSportResultModel?.locationList
        }
        // Order matters. initView sets the visual button from onTimeData, and setLocationList
        // inside initData may then hide it again when no points come out. initListener runs last
        // so the buttons it wires already hold their final state.
        initView()
        initData(savedInstanceState)
        initListener()
        return view
    }

    /**
     * Sets the static labels, units, fonts and button visibility from detailType and the record.
     * No map work happens here.
     */
    private fun initView() {
        // 泳姿下隐藏公里数标注
        if(detailType == 7) {
            binding.ivTraceMapSection.visibility = View.GONE
            this.showSectionMarker = false
        }else if(detailType == 11){
            binding.ivTraceMapSection.visibility = View.GONE
            this.showSectionMarker = false
        }
        
        //里程单位
        if(detailType != 7) {
            // For detailType 7 the unit is chosen below from getUnit(): sport_mi when it returns
            // 1, unit_yd otherwise.
            binding.tvDistanceUnit.text = UnitHelper.getGLUnit()
        }else{
            val tempId = if (UnitConvertUtils.getInstance()
                    .getUnit() == 1
            ) R.string.sport_mi else R.string.unit_yd
            binding.tvDistanceUnit.text = StringDao.getStringId(tempId)
        }

        //轨迹图及交互按键
        binding.tvTracePlay.text = StringDao.getStringId(R.string.sport_detailed_dynamic_trace)

        //运动时长
        binding.tvSportTimeTitle.text = StringDao.getStringId(R.string.sport_yundongshichang)
        
        //运动配速/速度
        if (detailType == 1 || detailType == 101) {
            // detailType 1 and 101 show pace per distance unit, 2 shows speed and 7 shows pace per
            // 100 units. Any other type keeps the layout's own title and unit.
            binding.tvSportSpeedTitle.text = StringDao.getStringId(R.string.sport_pingjunpeisu)
            val tempId = if (UnitConvertUtils.getInstance()
                    .getUnit() == 1
            ) R.string.sport_gongli else R.string.sport_yingli
            binding.tvSportSpeedUnit.text = StringDao.getStringId(tempId)
        } else if (detailType == 2) {//速度
            binding.tvSportSpeedTitle.text = StringDao.getStringId(R.string.sport_pingjunsudu)
            val tempId = if (UnitConvertUtils.getInstance()
                    .getUnit() == 1
            ) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
            binding.tvSportSpeedUnit.text = StringDao.getStringId(tempId)
        } else if(detailType == 7) {
            binding.tvSportSpeedTitle.text = StringDao.getStringId(R.string.sport_pingjunpeisu)
            val dis = if (UnitConvertUtils.getInstance()
                .getUnit() == 1
            ) StringDao.getStringId(R.string.sport_mi) else StringDao.getStringId(R.string.unit_yd)
            // Gives e.g. "/100" followed by the localised yard or metre word.
            binding.tvSportSpeedUnit.text = "/100$dis"
        }
        
        //消耗热量
        binding.tvSportKcalTitle.text = StringDao.getStringId(R.string.home_reliang)
        binding.tvSportKcalUnit.text = StringDao.getStringId(R.string.unit_kcal)

        //数值的字体设置一下
        binding.tvDistance.typeface = TypefaceManager.getInstance().leagueGothic
        binding.tvSportTimeValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvSportSpeedValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvSportKcalValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        
        //有实时数据才显示轨迹可视化和轨迹导出
        val onTimeData = mSportResultModel?.onTimeData
        // Hidden when onTimeData is null or empty; shown only when it has samples.
        val visibility = if (onTimeData == null) View.GONE else if (onTimeData.size == 0) View.GONE else  View.VISIBLE
        binding.ivTraceMapVisual.visibility = visibility
        // The route export button copies the visual button, so export is offered only when there
        // are samples.
        binding.ivTraceMapRoute.visibility = binding.ivTraceMapVisual.visibility

        // The score button appears only when this preference is 1, and then follows the visual
        // button's visibility.
        if (PreferencesUtils.getInt(activity, "sp_key_trace_score_switch",0) == 1 ){
            binding.tvCalTraceScore.visibility = binding.ivTraceMapVisual.visibility
        }else{
            binding.tvCalTraceScore.visibility = View.GONE
        }
    }

    /**
     * Reads the provider from the host, sets up the map manager, builds the point lists, then
     * creates the map view and requests the map. The map itself arrives in a callback.
     */
    private fun initData(savedInstanceState: Bundle?) {
        val activity = requireActivity() as SportRecordDetailActivity
        var mapProviderTmp = activity.mapProvider();
        this.mapProvider = mapProviderTmp
        mXunMapManager = XunMapManager.getInstance()
        mXunMapManager?.initActivityMapManager(
            context,
            "",
            mapProvider
        )
        // Must run before createMapView, because the number of points decides how the view is
        // created and where it is centred.
        setLocationList()
        mXunMapView = mXunMapManager?.getXunMapView(mapProvider)

        //MapView有两种创建方式
        if (mOriginLatLngList!!.size== 0) {
            // With no points the view is created without a centre, and no loading dialog is shown
            // because nothing will be drawn.
            binding.layoutMain.addView(mXunMapView?.createMapView(context))
        } else {
            // Centred on the middle point, e.g. index 4 of 9 points. The loading dialog stays
            // until onMapLoaded dismisses it.
            binding.layoutMain.addView(
                mXunMapView?.createMapView(
                    context, mOriginLatLngList!!.get(mOriginLatLngList!!.size / 2)
                )
            )
            LoadingDialog.showLoading(activity, true)
        }

        // Gets the bundle saved by onSaveInstanceState, so the map view can restore its own state.
        mXunMapView?.onCreate(context, savedInstanceState)

        //拿到XunMap对象
        mXunMapView?.createMap { map ->
            mXunMap = map
            // Registers this fragment, so onMapLoaded is called and draws the route once the map
            // is ready.
            mXunMap!!.mapLoad(this@TraceFg)
            mXunMap!!.uiSetting(context)
            // Starts as a normal map, matching the mapType default that the type button toggles
            // from.
            mXunMap!!.setMapType(context, MapConstant.MapType.MAP_TYPE_NORMAL,NightModeManager.isNightModeYes(activity))
        }
    }

    /**
     * Wires every button. All of them read the lists and the map at tap time, not at wiring time.
     */
    private fun initListener() {
        //轨迹全览
        binding.ivTraceMapTogether.setOnClickListener(View.OnClickListener { view ->
            if (mOriginLatLngList!!.size >= 1) {
                // Fits all route points into view with a padding of 100.
                mXunMap!!.animateCamera(
                    context,
                    mOriginLatLngList,
                    100,
                    false
                )
            }
        })
        //显示地图
        binding.ivTraceMapShow.setOnClickListener(View.OnClickListener { view ->
            if (mOriginLatLngList!!.size >= 1) {
                if(showMap) {
                    // The overlay is anchored at the first route point.
                    xunGroundOverlay = XunGroundOverlay(context,mOriginLatLngList?.get(0))
                    mXunMap?.addGroundOverlay(context, xunGroundOverlay)
                    binding.ivTraceMapShow.setImageResource(R.mipmap.sport_icon_trace_map_hide)
                }else {
                    mXunMap?.removeGroundOverlay(context, xunGroundOverlay)
                    binding.ivTraceMapShow.setImageResource(R.mipmap.sport_icon_trace_map_show)
                }
                showMap = !showMap
            }
        })
        //轨迹上里程坐标点remove、add显示
        binding.ivTraceMapSection.setOnClickListener(View.OnClickListener { view ->
            if (this.showSectionMarker) {
                // Removes the markers from the map but keeps the list; showSportPointSection
                // clears and rebuilds it on the next show.
                for (i in mMarkerList.indices) {
                    mXunMap?.removeMarker(mMarkerList!!.get(i))
                }
                binding.ivTraceMapSection.setImageResource(R.mipmap.sport_icon_trace_map_section_hide)
            } else {
                showSportPointSection()
                binding.ivTraceMapSection.setImageResource(R.mipmap.sport_icon_trace_map_section)
            }
            this.showSectionMarker = !this.showSectionMarker

            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            // posChg is 1 when the control panel is open. The first argument to setBuriaPointValue
            // differs from button to button.
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(1,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();
        })
        //地图MapType
        binding.ivTraceMapType.setOnClickListener(View.OnClickListener { view ->
            if (mapType == MapConstant.MapType.MAP_TYPE_NORMAL) {
                mapType = MapConstant.MapType.MAP_TYPE_SATELLITE
                mXunMap?.setMapType(
                    context,
                    mapType, NightModeManager.isNightModeYes(activity)
                )
                binding.ivTraceMapType.setImageResource(R.mipmap.sport_icon_trace_map_satellite)
            } else if (mapType == MapConstant.MapType.MAP_TYPE_SATELLITE) {
                mapType = MapConstant.MapType.MAP_TYPE_NORMAL
                mXunMap?.setMapType(
                    context,
                    mapType,NightModeManager.isNightModeYes(activity)
                )
                binding.ivTraceMapType.setImageResource(R.mipmap.sport_icon_trace_map_normal)
            }
        })

        //轨迹播放
        binding.tvTracePlay.setOnClickListener(View.OnClickListener { view ->
            if (mOriginLatLngList!!.size >= 1) {
                val activity = activity as SportRecordDetailActivity
                val bundle = Bundle()
                bundle.putSerializable("mapProvider", mapProvider)
                // The record goes into the bundle only for sub-sport records; otherwise the
                // playback screen gets just the provider and detailType.
                if(mSportResultModel!!.isSubSport){
                    bundle.putSerializable("mSportResultModel", mSportResultModel as Serializable?)
                }
                bundle.putInt("detailType",detailType!!)
                JumpUtil.go(activity, MapTracePlayActivity::class.java, bundle)
            }
        })

        //轨迹可视化
        binding.ivTraceMapVisual.setOnClickListener { view: View? ->
            StatManager.statEvent(
                requireActivity(),
                "sportrecording_detail_multi_functionbutton"
            )
            // Opens the metric panel and marks the icon of the metric in use as selected.
            binding.layoutTraceVisual.visibility = View.VISIBLE
            binding.ivTraceVisualOrigin.setImageResource(
                if (this.mTraceVisualType != 0
                ) R.mipmap.sport_icon_trace_visual_origin_normal else R.mipmap.sport_icon_trace_visual_origin_select
            )

            // detailType 2 gets speed icons; every other type gets pace icons.
            if (detailType != 2) {
                binding.ivTraceVisualSpeed.setImageResource(
                    if (this.mTraceVisualType != 1
                    ) R.mipmap.sport_icon_trace_visual_pace_normal else R.mipmap.sport_icon_trace_visual_pace_select
                )
            } else {
                binding.ivTraceVisualSpeed.setImageResource(
                    if (this.mTraceVisualType != 1
                    ) R.mipmap.sport_icon_trace_visual_speed_normal else R.mipmap.sport_icon_trace_visual_speed_select
                )
            }

            binding.ivTraceVisualHr.setImageResource(
                if (this.mTraceVisualType != 3
                ) R.mipmap.sport_icon_trace_visual_hr_normal else R.mipmap.sport_icon_trace_visual_hr_select
            )
            //要区分室内  海拔
            if (detailType == 1 || detailType == 2) {
                binding.lineTraceVisual3.visibility = View.VISIBLE
                binding.ivTraceVisualAltitude.visibility = View.VISIBLE
                binding.ivTraceVisualAltitude.setImageResource(
                    if (this.mTraceVisualType != 4
                    ) R.mipmap.sport_icon_trace_visual_altitude_normal else R.mipmap.sport_icon_trace_visual_altitude_select
                )
            } else {
                binding.lineTraceVisual3.visibility = View.GONE
                binding.ivTraceVisualAltitude.visibility = View.GONE
            }
            //要区分室内户外  步频
            if (detailType != 1) {
                binding.lineTraceVisual4.visibility = View.GONE
                binding.ivTraceVisualStep.visibility = View.GONE
            } else {
                binding.lineTraceVisual4.visibility = View.VISIBLE
                binding.ivTraceVisualStep.visibility = View.VISIBLE
                binding.ivTraceVisualStep.setImageResource(
                    if (this.mTraceVisualType != 5
                    ) R.mipmap.sport_icon_trace_visual_step_normal else R.mipmap.sport_icon_trace_visual_step_select
                )
            }
        }
        //可视化原始轨迹
        binding.ivTraceVisualOrigin.setOnClickListener { view: View? ->
            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(0,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();

            // Back to the plain route: the effect legend and the guide button are hidden, and the
            // single-colour line replaces the coloured one.
            mTraceVisualType = 0
            binding.layoutTraceVisual.visibility = View.GONE
            binding.ivTraceMapVisual.setImageResource(R.mipmap.sport_icon_trace_visual_origin)
            binding.viewTraceVisualEffect.visibility = View.GONE
            binding.btnTraceVisualGuide.visibility = View.GONE

            //关闭面板，关闭marker和line
            showSportPath()
            // Runs the hide handler, which closes the control panel, logs its stat event and
            // removes the scrub marker and line.
            binding.btnTraceVisualHide.callOnClick()
        }
        //可视化速度
        binding.ivTraceVisualSpeed.setOnClickListener { view: View? ->
            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(1,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();
            // Sets the type to 1 and colours the route by pace, or by speed when detailType is 2.
            speedShow()
        }
        //可视化心率
        binding.ivTraceVisualHr.setOnClickListener { view: View? ->
            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(2,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();

            // Each metric button sets mTraceVisualType before showTraceEffect, which reads it for
            // the min and max and the colours.
            mTraceVisualType = 3
            showTraceEffect(
                R.mipmap.sport_icon_trace_visual_hr,
                StringDao.getStringId(R.string.trace_visual_hr_low),
                StringDao.getStringId(R.string.trace_visual_hr_high)
            )
        }
        //可视化海拔
        binding.ivTraceVisualAltitude.setOnClickListener { view: View? ->
            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(3,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();

            mTraceVisualType = 4
            showTraceEffect(
                R.mipmap.sport_icon_trace_visual_altitude,
                StringDao.getStringId(R.string.trace_visual_altitude_low),
                StringDao.getStringId(R.string.trace_visual_altitude_high)
            )
        }
        binding.ivTraceVisualStep.setOnClickListener { view: View? ->
            //友盟点曝光 轨迹可视化
            val activity = activity as SportRecordDetailActivity
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(4,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();
            mTraceVisualType = 5
            showTraceEffect(
                R.mipmap.sport_icon_trace_visual_step,
                StringDao.getStringId(R.string.trace_visual_step_low),
                StringDao.getStringId(R.string.trace_visual_step_high)
            )
        }
        // Opens the control panel. Because the panel is made visible before posChg is computed,
        // posChg is always 1 here.
        binding.btnTraceVisualGuide.setOnClickListener { view: View? ->
            binding.layoutTraceVisualControl.visibility = View.VISIBLE
            val activity = activity as SportRecordDetailActivity
            //友盟点曝光 轨迹可视化
            val posChg = if(binding.layoutTraceVisualControl.visibility == View.VISIBLE) 1 else 0
            activity.setBuriaPointValue(3,if(showSectionMarker) 1 else 0,posChg)
            activity.buriaPoint();
            // Fills the panel for the current metric and registers for scroll events.
            showTraceVisualControl()
        }
        // Closing the panel also removes the scrub marker and line, so nothing from the scrub
        // stays on the map.
        binding.btnTraceVisualHide.setOnClickListener(View.OnClickListener { view ->
            StatManager.statEvent(
                requireActivity(),
                "sportrecording_detail_panelbutton"
            )
            binding.layoutTraceVisualControl.visibility = View.GONE
            removeTraceVisualMarker()
            removeTraceVisualPolyline()
        })

        //轨迹导出
        binding.ivTraceMapRoute.setOnClickListener { view: View? ->
            val selectModelList = ArrayList<SelectListDialog.SelectModel>()
            // Two options: export to the library, selected at first, and share, not selected. The
            // callback checks them in that order.
            selectModelList.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.trace_route_export_library),
                    true
                )
            )
            selectModelList.add(
                SelectListDialog.SelectModel(
                    StringDao.getStringId(R.string.trace_route_export_share),
                    false
                )
            )
            SelectListDialog.show(
                activity,
                StringDao.getStringId(R.string.trace_route),
                selectModelList,
                arrayOf(
                    StringDao.getStringId(R.string.dialog_quxiao),
                    StringDao.getStringId(R.string.dialog_queding)
                ),
                false
            ) { selectModelList2: List<SelectListDialog.SelectModel> ->
                if (selectModelList2[0].selectValue) {
                    // Exports the record as gpx under showTitle and opens the result by its path.
                    // The record is first turned into the base library's model by routeModel.
                    val tracePath = TraceRouteUtils.exportRoute(
                        routeModel(), showTitle!! ,"gpx")
                    activity?.let {
                        TraceRouteDetailActivity.openByPath(
                            it,
                            tracePath,
                            "gpx",
                            1
                        )
                    }
                } else if (selectModelList2[1].selectValue) {
                    // Share asks for the format in a dialog instead of fixing gpx.
                    SelectRouteFormatDialog.show(context, routeModel(), showTitle)
                }
            }
        }

        //轨迹得分
        binding.tvCalTraceScore.setOnClickListener{ view: View? ->
            if (mSportResultModel!!.isSubSport){
                // The record is passed to the score screen only for sub-sport records.
                ARouter.getInstance()
                    .build("/sport/trace_score")
                    .withSerializable("mSportResultModel", mSportResultModel as Serializable?)
                    .navigation();
            }else{
                ARouter.getInstance()
                    .build("/sport/trace_score").navigation();
            }
        }

        // A tap on the map closes the control panel. It is registered only if the map already
        // exists when initListener runs; the ?. skips it otherwise.
        mXunMap?.setOnMapClickListener { xunLatLng: XunLatLng? -> binding.layoutTraceVisualControl.visibility = View.GONE }
    }

    /**
     * Colours the route by pace, or by speed for detailType 2, and makes 1 the current metric
     * type.
     */
    private fun speedShow(){
        mTraceVisualType = 1
        if (detailType != 2) { //配速
            showTraceEffect(
                R.mipmap.sport_icon_trace_visual_pace,
                StringDao.getStringId(R.string.trace_visual_pace_low),
                StringDao.getStringId(R.string.trace_visual_pace_high)
            )
        } else { //速度
            showTraceEffect(
                R.mipmap.sport_icon_trace_visual_speed,
                StringDao.getStringId(R.string.trace_visual_speed_low),
                StringDao.getStringId(R.string.trace_visual_speed_high)
            )
        }
    }

    /**
     * Fills the figures when the base class reports data loaded, after the views were set up in
     * onCreateView.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        showInfo()
    }

    /**
     * Writes the date, distance, duration, pace or speed and calories. Each value is written only
     * when it can be found in the record or its manuList.
     */
    private fun showInfo() {
        if (mSportResultModel != null) {
            mSportResultModel!!.createTime
            // createTime is multiplied by 1000 before formatting, as milliseconds are expected.
            // Languages containing "zh" get the year-month-day pattern with Chinese characters.
            binding.tvTimestamp.text = DateSupport.toString(
                mSportResultModel!!.createTime * 1000,
                if (LocaleUtil.getLanguage()
                        .contains("zh")
                ) "yyyy年M月d日 HH:mm" else "yyyy/M/d HH:mm"
            )
        }
        if (mSportResultModel != null) {
            //里程
            if(detailType != 7){
                // Distance goes through Km2Mile and is shown with two decimals.
                binding.tvDistance.text = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(mSportResultModel!!.distance), 2,0
                )
            }else {
                // For detailType 7 the distance goes through Meter2Yd and is then multiplied by
                // 1000 before display.
                binding.tvDistance.text = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Meter2Yd(mSportResultModel!!.getDistance()) * 1000,
                    2,0
                )
            }
        }

        //运动时长
        val manuList = mSportResultModel?.manuList
        // Each figure is looked up by key in manuList; a missing list or key leaves the layout's
        // text in place.
        val motionDuration = if (manuList != null) SportResultModel.getMenuValue("motionDuration", manuList) else null
        if (motionDuration != null) {
            // The duration value goes to mSecondToHmsStr as a whole number.
            binding.tvSportTimeValue.text = TimeUtils.mSecondToHmsStr(motionDuration.toLong(), false)
        }

        //平均配速/速度
        val motionDurationPace = if (manuList != null) SportResultModel.getMenuValue("avgDistributionSpeed", manuList) else null
        val motionDurationSpeed = if (manuList != null) SportResultModel.getMenuValue("avgSpeed", manuList) else null
        if (detailType == 1
            || detailType == 101) { //配速
            if (motionDurationPace != null) {
                // Pace goes through Mile2Km and is rounded to whole seconds, e.g. 312.6 becomes
                // 313, before being formatted as pace text.
                val paceInt =
                    UnitConvertUtils.getInstance().Mile2Km(motionDurationPace.toFloat()).roundToInt()
                binding.tvSportSpeedValue.text = CommonUtils.getPaceSecondText(paceInt)
            }
        } else if (detailType == 2) { //速度
            if (motionDurationSpeed != null) {
                var speedValue = motionDurationSpeed.toFloat()
                //Km2Mile
                speedValue = UnitConvertUtils.getInstance().Km2Mile(speedValue)
                val res = MathUtils.formatFloat(speedValue, 2,1)
                binding.tvSportSpeedValue.text = res
            }
        } else if (detailType == 7) {
            if (motionDurationPace != null) {
                var pace100m = motionDurationPace.toFloat()
                //Yd2Meter
                pace100m = UnitConvertUtils.getInstance().Yd2Meter(pace100m / 10)
                val paceInt = pace100m.roundToInt()
                binding.tvSportSpeedValue.text = CommonUtils.getPaceSecondText(paceInt)
            }
        }

        //消耗热量
        binding.tvSportKcalValue.text = manuList?.let { SportResultModel.getMenuValue("consumeKcal", it) }


        //热量显示到配速位置
        if (detailType == 11) {
            // detailType 11 moves the calories into the pace slot and blanks the calories slot.
            // INVISIBLE keeps the divider's space in the layout.
            binding.tvSportSpeedTitle.text = binding.tvSportKcalTitle.text
            binding.tvSportSpeedValue.text = binding.tvSportKcalValue.text
            binding.tvSportSpeedUnit.text = binding.tvSportKcalUnit.text
            binding.tvSportKcalTitle.text = ""
            binding.tvSportKcalValue.text = ""
            binding.tvSportKcalUnit.text = ""
            binding.lineDivider2.visibility = View.INVISIBLE
        }
    }

    /**
     * Closes the loading dialog opened in initData and draws the route only when there are points.
     */
    override fun onMapLoaded() {
        LoadingDialog.dismissLoading()
        if (mOriginLatLngList != null && mOriginLatLngList!!.isNotEmpty()) {
            showSportTrace()
        }
    }

    //位置列表
    private fun setLocationList() {
        // Both lists are cleared first, so another call replaces the points instead of appending
        // to them.
        mOriginLatLngList?.clear()
        mOnTimeDataList?.clear()
        // Three sources are tried in turn: onTimeData, then the older locationList format, then
        // the sub-sports. Each later one runs only when the list is still empty.
        if (mSportResultModel?.onTimeData != null && mSportResultModel!!.onTimeData.isNotEmpty()) {
            distanceRate = SportRecordUtils.setLocationList(
                mXunMapManager?.getMXMapUtils(mapProvider),
                mOriginLatLngList,
                mOnTimeDataList,
                mSportResultModel
            )
        }
        // The first two sources also return distanceRate. The sub-sport pass below leaves
        // distanceRate at its previous value, 1 by default.
        if (mOriginLatLngList != null && mOriginLatLngList!!.isEmpty() && locationList != null && locationList!!.isNotEmpty()
        ) {
            //如果没有ontimedata这种上传格式，则解析旧的locationlist上传格式
            distanceRate = SportRecordUtils.setLocationList2(
                mXunMapManager?.getMXMapUtils(mapProvider),
                mOriginLatLngList,
                mOnTimeDataList,
                mSportResultModel
            )
        }

        //仍没有轨迹时，从分项运动中解析
        if (mOriginLatLngList != null && mOriginLatLngList!!.isEmpty() && mSportResultModel != null && mSportResultModel!!.subSportList!= null && mSportResultModel!!.subSportList.isNotEmpty()) {
            SportRecordUtils.setLocationList3(
                mXunMapManager?.getMXMapUtils(mapProvider),
                mOriginLatLngList,
                mOnTimeDataList,
                mSportResultModel
            )
        }

        //没有轨迹时隐藏轨迹可视化按键
        if (mOriginLatLngList != null && mOriginLatLngList!!.size == 0) {
            // With no points there is nothing to colour, so the visual button is hidden even when
            // initView showed it.
            binding.ivTraceMapVisual.visibility = View.GONE
        }
    }


    //轨迹平滑处理
    private fun calPathSmooth(){
        var isOpenSmooth =  PreferencesUtils.getInt(context, "sp_key_trace_algo_draw",0)
        if (isOpenSmooth == 1) {
            val smoothTool = PathSmoothTool()
            smoothTool.setIntensity(4)
            mOriginLatLngList = smoothTool.pathOptimize(mOriginLatLngList)
        }
    }

    /** The route export takes the base library's record model; the same record, carried over through its JSON. */
    private fun routeModel() = com.alibaba.fastjson.JSON.parseObject(
        com.alibaba.fastjson.JSON.toJSONString(mSportResultModel!!),
        com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel::class.java
    )

    //显示运动轨迹
    private fun showSportTrace() {
        // Clears everything on the map and resets the distance counters before drawing again.
        mXunMap!!.clear()
        sumDistance = 0f
        sumDistanceUnit = 0f
        lastDistance = 0
        // When the visual button is visible, the route first appears coloured by pace or speed
        // rather than as the plain line.
        if (binding.ivTraceMapVisual.visibility == View.VISIBLE) {
            val activity = requireActivity() as SportRecordDetailActivity
            XunLogUtil.e("友盟埋点 回调设置参数 ")
            speedShow()
        } else {
            showSportPath()
        }
        // Markers go on after the line. Distance markers are added only while showSectionMarker is
        // true.
        showSportPoint()
        if (this.showSectionMarker) {
            showSportPointSection()
        }
    }

    //显示运动起点和终点的Marker，以及分项运动的起点
    private fun showSportPoint() {
        // Needs at least one point; onMapLoaded checks that before calling. The start marker is
        // the first point, the end marker the last.
        addMarker(
            mOriginLatLngList!![0].latitude,
            mOriginLatLngList!![0].longitude,
            R.mipmap.sport_icon_map_trace_start
        )
        if (mSportResultModel != null && mSportResultModel!!.subSportList != null && mSportResultModel!!.subSportList.isNotEmpty()) {
            for (i in mSportResultModel!!.subSportList.indices) {
                val subSport = mSportResultModel!!.subSportList[i]
                val onTimeData = subSport.onTimeData
                // Each sub-sport with samples gets a marker at its first sample: movementType 59
                // the start_swim icon, 47 the start_ride icon, 16 the plain start icon. Other
                // types get none.
                if (subSport.movementType == 59 && onTimeData.isNotEmpty()) {
                    val onTimeDataTmp = onTimeData[0]
                    addMarker(
                        onTimeDataTmp.lat,
                        onTimeDataTmp.lon,
                        R.mipmap.sport_icon_map_trace_start_swim
                    )
                }else if (subSport.movementType == 47 && onTimeData.isNotEmpty()) {
                    val onTimeDataTmp = onTimeData[0]
                    addMarker(
                        onTimeDataTmp.lat,
                        onTimeDataTmp.lon,
                        R.mipmap.sport_icon_map_trace_start_ride
                    )
                }else if (subSport.movementType == 16 && onTimeData.isNotEmpty()) {
                    val onTimeDataTmp = onTimeData[0]
                    addMarker(
                        onTimeDataTmp.lat,
                        onTimeDataTmp.lon,
                        R.mipmap.sport_icon_map_trace_start
                    )
                }
            }
        }

        addMarker(
            mOriginLatLngList!![mOriginLatLngList!!.size - 1].latitude,
            mOriginLatLngList!![mOriginLatLngList!!.size - 1].longitude,
            R.mipmap.sport_icon_map_trace_end
        )
    }

    /**
     * A latitude or longitude of 0 as a float counts as missing, and no marker is added.
     */
    private fun addMarker(latitude: Double, longitude: Double, resId: Int) {
        if (latitude.toFloat() != 0f && longitude.toFloat() != 0f) {
            mXunMap!!.addMarker(
                context,
                XunMarker(context)
                    .setXunLatLng(
                        XunLatLng(
                            latitude,
                            longitude
                        )
                    )
                    .setResId(resId)
            )
        }
    }

    //显示运动距离标记的Marker
    private fun showSportPointSection() {
        // Walks the samples and drops a numbered marker each time the converted distance reaches a
        // new whole unit that is a multiple of totalSection.
        lastDistance = 0
        sumDistance = 0f
        mMarkerList!!.clear()
        val distance = mSportResultModel!!.distance
        // Marker spacing grows with distance, e.g. distance 30 gives (29/12).toInt()+1 = 3, so
        // markers at 3, 6, 9 and so on; any distance up to 13 gives 1, a marker at every unit.
        val totalSection = ((distance - 1) / 12).toInt() + 1
        // The first and last samples are skipped, since the start and end markers sit there.
        for (i in 1 until mOnTimeDataList!!.size - 1) {
            // Samples with a curDistance of 0 are passed over. The others are scaled by
            // distanceRate and converted before comparison.
            if (mOnTimeDataList!![i].curDistance != 0f) {
                sumDistance = mOnTimeDataList!![i].curDistance * distanceRate
                sumDistanceUnit =
                    UnitConvertUtils.getInstance().Km2Mile(sumDistance)
                // Example with totalSection 3: crossing 2.0 sets lastDistance to 2 with no marker;
                // crossing 3.0 adds a marker titled "3".
                if (sumDistanceUnit.toInt() != lastDistance) {
                    lastDistance = sumDistanceUnit.toInt()
                    if (lastDistance % totalSection == 0) {
                        mMarkerList!!.add(
                            XunMarker(context)
                                .setXunLatLng(
                                    XunLatLng(
                                        mOnTimeDataList!![i].lat,
                                        mOnTimeDataList!![i].lon
                                    )
                                )
                                .setTitle(lastDistance.toString()) //设置点击后弹窗的title
                                .setResId(R.mipmap.sport_icon_map_trace_ing)
                                .setAnchor(0.5f, 0.5f)
                                .setzIndex(2f)
                        )
                    }
                }
            }
        }
        // All distance markers are added in one call once the list is complete.
        mXunMap!!.addMarkers(context, mMarkerList)
    }

    /**
     * Draws the route in the single normal colour and fits the camera to it, replacing any earlier
     * main line.
     */
    private fun showSportPath() {
        if (mXunPolyline != null) {
            mXunMap!!.removePolyline(mXunPolyline)
        }
        mXunPolyline = XunPolyline(context)
            .setXunLatLngList(this.mOriginLatLngList)
            .setWidth(resources.getDimension(R.dimen.dp_trace_line_width))
            .setColorId(
                TraceVisualUtils.color_normal
            )
        mXunMap!!.addPolyline(mXunPolyline)
        mXunMap!!.animateCamera(context, mOriginLatLngList, 100, false)
    }

    //色彩渐变轨迹
    private fun showSportPathColorful() {
        // Replaces the main line with a gradient line coloured by the current metric. maxMin must
        // already be set, which showTraceEffect does.
        if (mXunPolyline != null) {
            mXunMap!!.removePolyline(mXunPolyline) //直接移除重新添加，不用updateLine
        }
        mColorList?.clear()
        val minData = maxMin!![0]
        val maxData = maxMin!![1]
        if (mOnTimeDataList != null && mOnTimeDataList!!.isNotEmpty()) {
            for (i in mOnTimeDataList!!.indices) {
                val `object` = mOnTimeDataList!![i]
                // Samples with a zero coordinate get no colour. Each colour is also stored on its
                // sample as well as in mColorList.
                if (`object`.lat.toFloat() != 0f && `object`.lon.toFloat() != 0f) {
                    val pointColor = TraceVisualUtils.getPointColorByType(
                        mTraceVisualType!!, `object`, minData, maxData
                    )
                    `object`.color = pointColor
                    mColorList?.add(pointColor)
                }
            }
        }
        // The base colour is still set; the gradient uses mColorList.
        mXunPolyline = XunPolyline(context)
            .setXunLatLngList(this.mOriginLatLngList)
            .setWidth(resources.getDimension(R.dimen.dp_trace_line_width))
            .setColorId(TraceVisualUtils.color_normal)
            .setColorList(mColorList)
            .setUseGradient(true)
        mXunMap!!.addPolyline(mXunPolyline)
        mXunMap!!.animateCamera(context, mOriginLatLngList, 100, false)
    }

    /**
     * Closes the metric panel, shows the legend with the low and high texts and the guide button,
     * then redraws the route coloured by the current metric.
     */
    private fun showTraceEffect(resId: Int, lefText: String, rightText: String) {
        binding.layoutTraceVisual.visibility = View.GONE
        binding.ivTraceMapVisual.setImageResource(resId)
        binding.viewTraceVisualEffect.visibility = View.VISIBLE
        binding.viewTraceVisualEffect.setText(lefText, rightText)
        binding.btnTraceVisualGuide.visibility = View.VISIBLE

        //显示效果
        maxMin = SportRecordUtils.getMaxMin(mSportResultModel, mTraceVisualType!!)
        // maxMin is computed first because both this redraw and the control panel read it. If the
        // panel is open, it is rebuilt by running hide and then guide, which clears the old scrub
        // marker and line and refills the panel for the new metric.
        showSportPathColorful()

        //如果当前面板已显示，则刷新
        if (binding.layoutTraceVisualControl.visibility == View.VISIBLE) {
            //取消掉Marker和line
            binding.btnTraceVisualHide.callOnClick()

            //重新显示面板
            binding.btnTraceVisualGuide.callOnClick()
        }
    }

    /**
     * Builds the panel title, the average line and the unit for the current metric, then passes
     * samples, distance, distanceRate, maxMin and the unit to the control view. For type 0 all
     * three texts stay empty.
     */
    private fun showTraceVisualControl() {
        var title = ""
        var desc = ""
        var unit = ""
        if (mTraceVisualType == 1) {
            val statisddata = mSportResultModel?.statisData
            // Statistics come from statisData, with manuList passed along, under the key "pace".
            val statisticsModel = SportResultModel.getStatisticsModel("pace", statisddata,mSportResultModel?.manuList)
            if (detailType != 2) {
                if (detailType != 7) { //配速
                    title = StringDao.getStringId(R.string.trace_visual_pace_title)
                    val tmpId = if (UnitConvertUtils.getInstance()
                            .getUnit() == 1
                    ) R.string.sport_gongli else R.string.sport_yingli
                    unit = StringDao.getStringId(tmpId)
                    // The average pace goes through Mile2Km and is rounded to seconds, the same
                    // way showInfo shows it.
                    val paceInt =
                        UnitConvertUtils.getInstance().Mile2Km(statisticsModel.avg.toFloat()).roundToInt()
                    desc = StringDao.getStringId(R.string.sport_pingjunpeisu) + ":" +  CommonUtils.getPaceSecondText(
                        paceInt
                    ) + unit
                } else { //每100距离配速
                    title = StringDao.getStringId(R.string.trace_visual_pace_title)
                    val tmpId = if (UnitConvertUtils.getInstance()
                            .getUnit() == 1
                    ) R.string.sport_mi else R.string.unit_yd
                    unit = "/100" + StringDao.getStringId(tmpId)
                    val paceInt =
                        UnitConvertUtils.getInstance().Yd2Meter(statisticsModel.avg.toFloat() / 10f).roundToInt()
                    desc = StringDao.getStringId(R.string.sport_pingjunpeisu) + ":" +  CommonUtils.getPaceSecondText(
                        paceInt
                    ) + unit
                }
            } else { //速度
                title = StringDao.getStringId(R.string.trace_visual_speed_title)
                val tmpId = if (UnitConvertUtils.getInstance()
                        .getUnit() == 1
                ) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                unit = StringDao.getStringId(tmpId)
                // The average is divided by 60 before minKm2kmH, e.g. 360 becomes 6, then goes
                // through Km2Mile and is shown with two decimals.
                desc = StringDao.getStringId(R.string.sport_pingjunsudu) + ":" + MathUtils.formatFloat(
                            UnitConvertUtils.getInstance()
                                .Km2Mile(
                                    UnitConvertUtils.getInstance()
                                        .minKm2kmH(statisticsModel.avg.toFloat() / 60)
                                ), 2,1
                        ) + unit
            }
        } else if (mTraceVisualType == 3) {
            //心率
            title = StringDao.getStringId(R.string.trace_visual_hr_title)
            var statisddata = mSportResultModel?.statisData
            val hr = SportResultModel.getStatisticsModel("hr", statisddata,mSportResultModel?.manuList)
            unit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
            desc = StringDao.getStringId(R.string.xinlv_average_heartrate) + ":" + hr.avg + unit
        } else if (mTraceVisualType == 4) {
            //海拔
            title = StringDao.getStringId(R.string.trace_visual_altitude_title)
            var statisddata = mSportResultModel?.statisData
            val altitude =
                SportResultModel.getStatisticsModel("altitude", statisddata,mSportResultModel?.manuList)
            val tmpId = if (UnitConvertUtils.getInstance()
                    .getUnit() == 1
            ) R.string.sport_mi else R.string.unit_ft
            unit = StringDao.getStringId(tmpId)
            var avg = altitude.avg.toFloat()
            //都是0的话，取中值
            if (avg == 0f) {
                val min1 = maxMin!![0]
                val max1 = maxMin!![1]
                avg = (min1 + max1) / 2
            } else {
                avg = altitude.avg.toFloat()
            }
            avg = UnitConvertUtils.getInstance().Meter2Foot(avg)
            desc = StringDao.getStringId(R.string.sport_avg_altitude) + ":" + avg.roundToInt() + unit
        } else if (mTraceVisualType == 5) {
            //步频 step frequency
            title = StringDao.getStringId(R.string.trace_visual_step_title)
            var statisddata = mSportResultModel?.statisData
            val freq = SportResultModel.getStatisticsModel("freq", statisddata,mSportResultModel?.manuList)
            unit = StringDao.getStringId(R.string.sport_bufenzhong)
            desc = StringDao.getStringId(R.string.sport_pingjunbuping) + ":" + freq.avg + unit
        }
        binding.tvTraceVisualControlTitle.text = title
        binding.tvTraceVisualControlDesc.text = desc
        // detailType!! means the fragment must have arguments.
        binding.viewTraceVisualControl.setTraceData(
            this.mTraceVisualType!!,
            mOnTimeDataList,
            mSportResultModel!!.distance,
            distanceRate
        )
        binding.viewTraceVisualControl.setMaxMin(maxMin)
        binding.viewTraceVisualControl.setUnit(detailType!!, unit)
        // From here on, drags on the control view arrive in scrollIndex.
        binding.viewTraceVisualControl.setOnScrollListener(this)
    }

    // TraceVisualControlView滚动改变的监听
    override fun scrollIndex(index: Int) {
        //显示轨迹点
        showTraceVisualMarker(index)

        //显示轨迹线
        showTraceVisualPolyline(index)
    }

    //轨迹可视化Marker
    private fun showTraceVisualMarker(index: Int) {
        // Draws the marker only for indices 2 to size-3, e.g. 2 to 7 for 10 samples; any other
        // index removes it.
        if (index > 1 && index < mOnTimeDataList!!.size - 2) {
            val mOnTimeDataBean = mOnTimeDataList!![index]
            // Created on the first valid scroll, then moved with updateMarker rather than added
            // again.
            if (mTraceVisualMarker == null) {
                mTraceVisualMarker = XunMarker(context)
                        .setXunLatLng(XunLatLng(mOnTimeDataBean.lat, mOnTimeDataBean.lon))
                        .setResId(R.mipmap.sport_icon_map_trace_current)
                        .setAnchor(0.5f, 0.5f)
                        .setzIndex(2f)
                mXunMap!!.addMarker(context, mTraceVisualMarker)
            } else {
                mTraceVisualMarker!!.setXunLatLng(XunLatLng(mOnTimeDataBean.lat, mOnTimeDataBean.lon))
                mXunMap!!.updateMarker(context, mTraceVisualMarker)
            }
        } else {
            removeTraceVisualMarker()
        }
    }

    /**
     * The reference is cleared so the next valid scroll creates and adds a fresh marker.
     */
    private fun removeTraceVisualMarker() {
        mXunMap?.removeMarker(mTraceVisualMarker)
        mTraceVisualMarker = null
    }

    //轨迹可视化Line
    private fun showTraceVisualPolyline(index: Int) {
        // Builds the rest of the route, from index to the last sample, as a thinner grey line.
        // Samples with a zero coordinate are left out.
        if (mTraceVisualPointList == null) {
            mTraceVisualPointList = ArrayList()
        }
        mTraceVisualPointList!!.clear()
        for (i in index until mOnTimeDataList!!.size) {
            if (mOnTimeDataList!![i].lat.toFloat() != 0f && mOnTimeDataList!![i].lon.toFloat() != 0f) {
                mTraceVisualPointList!!.add(
                    XunLatLng(
                        mOnTimeDataList!![i].lat,
                        mOnTimeDataList!![i].lon
                    )
                )
            }
        }
        // Created once and then updated in place with the new point list on later scrolls.
        if (mTraceVisualPolyline == null) {
            mTraceVisualPolyline = XunPolyline(context)
                .setXunLatLngList(mTraceVisualPointList)
                .setWidth(resources.getDimension(R.dimen.dp_trace_line_width2))
                .setColorId(TraceVisualUtils.color_grey)
            mXunMap!!.addPolyline(mTraceVisualPolyline)
        } else {
            mTraceVisualPolyline!!.setXunLatLngList(mTraceVisualPointList)
            mXunMap!!.updatePolyline(mTraceVisualPolyline)
        }
    }

    /**
     * Same pattern as the marker: removed from the map and the reference dropped.
     */
    private fun removeTraceVisualPolyline() {
        mXunMap?.removePolyline(mTraceVisualPolyline)
        mTraceVisualPolyline = null
    }

    override fun onResume() {
        super.onResume()
        XunLogUtil.e("mXunMapView  onResume()")
    }

    override fun onPause() {
        super.onPause()
        XunLogUtil.e(" mXunMapView  onPause()")
    }

    /**
     * 将地图状态进行储存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The map view saves its state into the same bundle that initData later passes to its
        // onCreate.
        super.onSaveInstanceState(outState)
        mXunMapView!!.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs initData to have run, since the map view is created there.
        mXunMapView!!.onDestroy()
    }


    /*生成地图截图并保存
   * @param  isNotice 是否通知eventbus
   * @param  subSport 是否分项运动
   */
    fun shotTracePic(isNotice: Boolean,subSport:Boolean) {
        // The snapshot arrives in a callback. The saved path and the bitmap size are stored in
        // preferences under these keys, and ShotTracePicEvent is posted afterwards only when
        // isNotice is true.
        XunLogUtil.e("开始截图")
        // 生成地图截图
        mXunMap?.snapShot { bitmap ->
            PreferencesUtils.putString(
                "sportDetailedTracePaht",
                ImageUtils.saveBitMap(bitmap, "sportDetailedSharedTraceFileName.jpg")
            )
            PreferencesUtils.putInt("sportDetailedTracePicWidth", bitmap.width)
            PreferencesUtils.putInt("sportDetailedTracPicHeight", bitmap.height)
            // Recycled only after the file is saved and the size is read, since a recycled bitmap
            // can no longer be used.
            bitmap.recycle()
            XunLogUtil.e("地图截图成功")
            if(isNotice) {
                EventBus.getDefault().post(ShotTracePicEvent(subSport))
            }
        }
    }

    companion object {
        /**
         * Factory that passes the record to the constructor, and detailType and showTitle in the
         * arguments.
         */
        fun getInstance(
            detailType: Int?,showTitle: String?,locationListIn:List<SportResultModel.ChartBean>?,mSportResultModel: SportResultModel?
        ): TraceFg {
            return TraceFg(
                locationListIn, mSportResultModel
            ).apply {
                arguments = Bundle().apply {
                    // A null detailType is stored as -1, the same default the lazy reader falls
                    // back to.
                    putInt("detailType", detailType ?: -1)
                    putString("showTitle", showTitle)
                }
            }
        }
    }
}
