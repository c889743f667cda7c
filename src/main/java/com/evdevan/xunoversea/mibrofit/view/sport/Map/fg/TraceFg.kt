/*
 * Shows one recorded workout as a route on a map, with its date, distance, duration, pace or
 * speed, and calories. The record and location list come from the constructor, or from the host
 * activity when the system re-creates the fragment. onCreateView sets the labels, builds the map
 * view and wires the buttons. The route is drawn only after the map reports it has loaded:
 * onMapLoaded fills mOriginLatLngList, may smooth it, and then draws the lines and markers from
 * it. detailType picks the units and labels: 1 and 101 show pace, 2 shows speed, and 7 shows whole
 * metres or feet with pace per 100 of that unit.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunGroundOverlay
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.mapadapter.bean.XunPolyline
import com.evdevan.xunoversea.mibrofit.base.biz.trace.algo.PathSmoothTool
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSportTraceBinding
import com.evdevan.xunoversea.mibrofit.model.Event.ShotTracePicEvent
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.model.SportResultModel.ChartBean
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.sport.Map.MapTraceActivity
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.Common.Get
import org.greenrobot.eventbus.EventBus

/**
 * Implements OnMapLoadListener so that onMapLoaded is where drawing starts. Before that point
 * mXunMap may still be null.
 */
class TraceFg : BaseBindingFragment<FragmentSportTraceBinding>, XunMap.OnMapLoadListener {
    // Read from the arguments, which the system keeps when it re-creates the fragment.
    private val detailType: Int? by lazy { arguments?.getInt("detailType", -1) }
    /**
     * Running route length in kilometres. showSportPointSection builds it by adding each segment's
     * length divided by 1000.
     */
    private var sumDistance = 0f
    /**
     * sumDistance passed through Km2Mile. Its whole part decides when a new section marker is
     * placed.
     */
    private var sumDistanceUnit = 0f
    /**
     * Fallback points, read as x/y pairs. They are used only when onTimeData gives no usable
     * point.
     */
    private var locationList: List<ChartBean>? = null
    /**
     * Points that are drawn and measured. setLocationList refills this list, and calPathSmooth may
     * replace it with a smoothed copy.
     */
    private var mOriginLatLngList: MutableList<XunLatLng>? = null
    private val TAG = "TraceFg"
    private var mapType = MapConstant.MapType.MAP_TYPE_NORMAL   // 地图类型 普通
    private var mapProvider = MapConstant.MapProvider.GOOGLE_MAP
    private var showSectionMarker = true
    private var showMap = true
    /**
     * Section markers from the last showSportPointSection run. They are kept so the section button
     * can remove them again.
     */
    private var mMarkerList: MutableList<XunMarker> = ArrayList()
    /**
     * Whole-unit count of the most recent section marker. It starts at 0, so the first marker is
     * placed when the count reaches 1.
     */
    private var lastDistance = 0
    /**
     * Overlay added when the map is hidden. It is kept so the same object can be removed when the
     * map is shown again.
     */
    private var xunGroundOverlay: XunGroundOverlay? = null
    var mSportResultModel: SportResultModel? = null
    private var mXunMapManager: XunMapManager? = null
    private var mXunMapView: XunMapView? = null
    private var mXunMap: XunMap? = null
    private var mapLoadSuccess = false

    companion object {
        /**
         * Passes its arguments straight to the three-argument constructor.
         */
        fun getInstance(
            detailType: Int?,
            locationListIn: List<ChartBean>?,
            mSportResultModel: SportResultModel?
        ): TraceFg {
            return TraceFg(detailType, locationListIn, mSportResultModel)
        }
    }

    /**
     * When the framework recreates the fragment through this constructor, detailType comes back
     * from the arguments, and the model and location data are null until onCreateView takes them
     * from the host.
     */
    constructor() : this(-1, null, null)
    /**
     * Only detailType goes into the arguments; a missing value is stored as -1. The location list
     * and record are plain fields, so they are lost when the system re-creates the fragment.
     */
    constructor(
        detailType: Int?,
        locationList: List<ChartBean>?,
        mSportResultModel: SportResultModel?
    ) {
        arguments = Bundle().apply { putInt("detailType", detailType ?: -1) }
        this.locationList = locationList
        this.mSportResultModel = mSportResultModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts as an empty list rather than null. Later code reads its size without a null
        // check, and the empty size sends initData to the uncentred map view.
        mOriginLatLngList = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A fragment the system re-created has no record: it takes the host's, which it was made with.
        if (mSportResultModel == null) {
            // Relies on the host being a SportRecordDetailActivity. The location list is also
            // re-read from the record, so both sources stay in step.
            mSportResultModel = (requireActivity() as SportRecordDetailActivity).mSportResultModel
            locationList = mSportResultModel?.locationList
        }
        // Labels come first, then the map view, then the buttons. The buttons use the map objects
        // that initData sets up.
        initView()
        initData(savedInstanceState)
        initListener()
        return view
    }

    private fun initView() {
        // Type 7 hides the section button and turns off section markers, so showSportTrace never
        // draws them for this type.
        if (detailType == 7)
        {
            binding.ivTraceMapSection.visibility = View.GONE
            showSectionMarker = false
        }
            // When unit is 1 the metric label is used, otherwise the imperial one; type 7 uses the
            // smaller pair of units. Types other than 1, 101, 2 and 7 keep the layout's default
            // speed title and unit.
            if (detailType != 7){
                binding.tvDistanceUnit .text =
                    StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "unit_gongli" else "unit_mile")
            }else{
                binding.tvDistanceUnit .text =
                    StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "sport_mi" else "unit_ft")

            }
        binding.tvTracePlay.text = StringDao.getString("sport_detailed_dynamic_trace")
        binding.tvSportTimeTitle.text = StringDao.getString("sport_yundongshichang")
        if (detailType == 1 || detailType == 101) {
            binding.tvSportSpeedTitle.text = StringDao.getString("sport_pingjunpeisu")
            binding.tvSportSpeedUnit.text =
                StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "sport_gongli" else "sport_yingli")
        } else if (detailType == 2) {
            binding.tvSportSpeedTitle.text = StringDao.getString("sport_pingjunsudu")
            binding.tvSportSpeedUnit.text =
                StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "sport_gonglixiaoshi" else "sport_yinglixiaoshi")
        } else if (detailType == 7)
        {
            binding.tvSportSpeedTitle.text = StringDao.getString("sport_pingjunpeisu")
            val strunit = if (UnitConvertUtils.getInstance().unit == 1) "sport_mi" else "unit_ft"
            // Builds a per-100 pace unit label, for example "/100" followed by the metre or foot
            // label.
            binding.tvSportSpeedUnit .text = "/100"+ StringDao.getString(strunit)
        }
        binding.tvSportKcalTitle.text = StringDao.getString("home_reliang")
        binding.tvSportKcalUnit.text = StringDao.getString("unit_kcal")
        binding.tvDistance.typeface = TypefaceManager.getInstance().getLeagueGothic()
        binding.tvSportTimeValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        binding.tvSportSpeedValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        binding.tvSportKcalValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
    }

    private fun initData(savedInstanceState: Bundle?) {
        val activity = requireActivity() as SportRecordDetailActivity
        // Takes the map provider from the host, so this fragment and the host use the same map
        // backend.
        mapProvider = activity.mapProvider()


        mXunMapManager = XunMapManager.getInstance()
        mXunMapManager?.initActivityMapManager(context, "",mapProvider)
        mXunMapView = mXunMapManager?.getXunMapView(mapProvider)
        // The list is filled only in onMapLoaded, so a first creation gets an uncentred map. A
        // view rebuilt on an instance that already holds points is centred on the middle point;
        // with 5 points that is index 2.
        if (mOriginLatLngList?.size == 0){
            binding.layoutMain.addView(mXunMapView?.createMapView(context))
        }else{
            binding.layoutMain.addView(mXunMapView?.createMapView(context, mOriginLatLngList!!.get(mOriginLatLngList!!.size/2)));
        }

        // Passes the saved state to the map view before the map is requested. onSaveInstanceState
        // and onDestroy below pass on the matching lifecycle calls.
        mXunMapView?.onCreate(context, savedInstanceState)
        mXunMapView?.createMap(object : XunMapManager.OnCreateMapResult{
            override fun onCreateMap(xunMap: XunMap?) {
                mXunMap = xunMap
                // Registers this fragment as the load listener, so the route is drawn from
                // onMapLoaded and not here. The normal map type set here matches the starting
                // value of mapType.
                xunMap!!.mapLoad(this@TraceFg)
                mXunMap!!.uiSetting(context)
                mXunMap!!.customMapStyle(context)
                mXunMap!!.setMapType(MapConstant.MapType.MAP_TYPE_NORMAL)
            }
        })

    }

    private fun initListener() {
        //全图
        binding.ivTraceMapTogether.setOnClickListener {
            // Fits the camera to every point. It does nothing when there are no points.
            if(mOriginLatLngList!!.size < 1) return@setOnClickListener
            mXunMap!!.animateCamera(context, mOriginLatLngList, 100, true)
        }
        //是否显示轨迹图
        binding.ivTraceMapShow.setOnClickListener {
            if(mOriginLatLngList!!.size < 1) return@setOnClickListener
            // showMap true means the overlay has not been added yet. The overlay is anchored at
            // the first point, and the flag flips after either branch.
            if (showMap) {
                xunGroundOverlay = XunGroundOverlay(context, mOriginLatLngList!!.get(0))
                mXunMap?.addGroundOverlay(context,xunGroundOverlay)
                binding.ivTraceMapShow.setImageResource(R.mipmap.icon_trace_map_hide)
            } else {

                mXunMap?.removeGroundOverlay(context,xunGroundOverlay)

                binding.ivTraceMapShow.setImageResource(R.mipmap.icon_trace_map_show)
            }
            showMap = !showMap
        }
        //是否显示分公里的marker
        binding.ivTraceMapSection.setOnClickListener {
            // Hiding only removes the markers. Showing them again rebuilds them from scratch in
            // showSportPointSection instead of re-adding the old list.
            if (showSectionMarker) {
                for (i in mMarkerList.indices) {
                    mXunMap?.removeMarker(mMarkerList.get(i))
                }
                binding.ivTraceMapSection.setImageResource(R.mipmap.icon_trace_map_section_hide)
            } else {
                showSportPointSection()
                binding.ivTraceMapSection.setImageResource(R.mipmap.icon_trace_map_section)
            }
            showSectionMarker = !showSectionMarker
        }

        //设置地图类型
        binding.ivTraceMapType.setOnClickListener {
            // Switches between normal and satellite only, and the custom style is applied again
            // when going back to normal. Any other mapType value is left as it is but still passed
            // to setMapType.
            if (mapType == MapConstant.MapType.MAP_TYPE_NORMAL) {
                mapType = MapConstant.MapType.MAP_TYPE_SATELLITE
                binding.ivTraceMapType.setImageResource(R.mipmap.icon_trace_map_satellite)
            } else if (mapType == MapConstant.MapType.MAP_TYPE_SATELLITE) {
                mapType = MapConstant.MapType.MAP_TYPE_NORMAL
                binding.ivTraceMapType.setImageResource(R.mipmap.icon_trace_map_normal)
                mXunMap!!.customMapStyle(context)
            }
            mXunMap?.setMapType(mapType)
        }
        //跳转播放动画页面
        binding.tvTracePlay.setOnClickListener {
            // Opens the animated trace screen with the host's position value and this record in
            // the bundle. The record is cast to Serializable to fit in the bundle.
            if(mOriginLatLngList!!.size < 1) return@setOnClickListener
            val activity = activity as SportRecordDetailActivity?
            val bundle = Bundle()
            bundle.putInt("position", activity!!.positionValue())
            bundle.putSerializable("sportResultModel", mSportResultModel as Serializable?)
            JumpUtil.go(activity, MapTraceActivity::class.java, bundle)
        }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // Fills the text fields when the base class reports that data has loaded. This does not
        // depend on the map.
        showInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun showInfo() {
        if (mSportResultModel != null) {

            // 秒级时间戳换算成毫秒
            if (mSportResultModel!!.getCreateTime() < (1000000000000L)) {
                binding.tvTimestamp.text = DateSupport.toString(
                    mSportResultModel!!.getCreateTime() * 1000,
                    if (!Get.getLanguage().language.contains("zh")) "yyyy/M/d HH:mm" else "yyyy年M月d日 HH:mm"
                )
            } else {
                binding.tvTimestamp.text = DateSupport.toString(
                    mSportResultModel!!.getCreateTime(),
                    if (!Get.getLanguage().language.contains("zh")) "yyyy/M/d HH:mm" else "yyyy年M月d日 HH:mm"
                )
            }
        }
        if (mSportResultModel != null) {
            if (detailType != 7){
                // Converts the distance into the display unit with Km2Mile before formatting it.
                binding.tvDistance.text = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(mSportResultModel!!.getDistance()), 2,0
                )
            }else{
                // This type shows a whole number of metres or feet, so 1.2345 km becomes 1235 m.
                // It matches the metre or foot label set in initView.
                binding.tvDistance.text = (UnitConvertUtils.getInstance()
                    .Km2Mile(mSportResultModel!!.getDistance()) *
                        (if (UnitConvertUtils.getInstance().unit == 1) 1000 else 5280)).roundToInt() .toString()
            }
        }
        // manuList stays null when there is no record. Every value read from it is then null, and
        // its field is left unchanged, except calories.
        val manuList = if (mSportResultModel != null && mSportResultModel?.getManuList() != null) mSportResultModel!!
            .getManuList()
        else
            null
        val motionDuration = if (manuList != null) SportResultModel.getMenuValue("motionDuration", manuList) else null
        // The duration is in seconds and is turned into milliseconds for Date. For example, 4000 s
        // becomes 4,000,000 ms, which is at least 3,600,000, so the HH:mm:ss pattern is used;
        // shorter durations use mm:ss.
        val sportTime = if (motionDuration != null) motionDuration!!.toLong() * 1000 else null
        if (sportTime != null) {
            val dd = Date(sportTime)
            binding.tvSportTimeValue.text =
                if (sportTime >= 1000 * 60 * 60) CommonUtils.toString(
                    dd,
                    "HH:mm:ss"
                ) else CommonUtils.toString(dd, "mm:ss")
        }
        val avgDistributionSpeed =
            if (manuList != null) SportResultModel.getMenuValue("avgDistributionSpeed", manuList) else null
        val avgSpeed = if (manuList != null) SportResultModel.getMenuValue("avgSpeed", manuList) else null
        if (detailType == 1 || detailType == 101) {
            if (avgDistributionSpeed != null) {
                // The stored pace is passed through Mile2Km and rounded to a whole number before
                // getPaceSecondText formats it.
                binding.tvSportSpeedValue.text = CommonUtils.getPaceSecondText(
                    UnitConvertUtils.getInstance().Mile2Km(avgDistributionSpeed.toFloat()).roundToInt()
                )
            }
        } else if (detailType == 2) {
            if (avgSpeed != null) {
                binding.tvSportSpeedValue.text = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(avgSpeed.toFloat()), 2, 1
                )
            }
        }
        else if (detailType == 7)
        {
            // The stored value is divided by 10 first. Metric goes through Mile2Km; imperial is
            // multiplied by 0.3048, so 1200 becomes 120, then 36.576, then 37.
            if (avgDistributionSpeed != null) {
                binding.tvSportSpeedValue .text =  CommonUtils.getPaceSecondText(
                    if (UnitConvertUtils.getInstance().unit == 1)
                        UnitConvertUtils.getInstance().Mile2Km(avgDistributionSpeed.toFloat()/10).roundToInt()
                    else
                        (avgDistributionSpeed.toFloat() / 10 * 0.3048f).roundToInt()
                )
            }
        }
        val consumeKcal = if (manuList != null) SportResultModel.getMenuValue("consumeKcal", manuList) else null
        // When there is no calories entry, this sets the text to null.
        binding.tvSportKcalValue.text = consumeKcal
    }

    override fun onMapLoaded() {
        // This flag is set here but is not read anywhere in this class.
        mapLoadSuccess = true
        setLocationList()
        // With no usable points, nothing is drawn and the map stays empty.
        if (mOriginLatLngList != null && mOriginLatLngList!!.size > 0) {
            calPathSmooth()
            showSportTrace()
        }

    }

    private fun setLocationList() {
        // Clears the list first, so each map load rebuilds it instead of adding to it.
        mOriginLatLngList?.clear()
        // onTimeData lat/lon is the preferred source. A point whose latitude or longitude is 0 is
        // skipped.
        if (mSportResultModel?.getOnTimeData() != null) {
            val locationList =
                if (mSportResultModel!!.onTimeData.isNullOrEmpty()) null else mSportResultModel!!.onTimeData
            if (locationList != null && locationList.size > 0) {
                for (bean in locationList) {
                    if (bean.lat.toFloat() != 0f && bean.lon.toFloat() != 0f) {
                        mOriginLatLngList?.add(
                            XunLatLng(
                                bean.lat.toDouble(),
                                bean.lon.toDouble()
                            )
                        )
                    }
                }
            }
        }
        // The fallback is used only when the first source gave no points. x is read as latitude
        // and y as longitude, and zero values are skipped the same way.
        if (mOriginLatLngList?.isEmpty() == true && !locationList.isNullOrEmpty()) {
            if (locationList!!.size > 0) {
                for (i in locationList!!.indices) {
                    if (locationList!![i].x.toFloat() != 0f && locationList!![i].y.toFloat() != 0f) {
                        mOriginLatLngList?.add(
                            XunLatLng(
                                locationList!![i].x.toDouble(),
                                locationList!![i].y.toDouble()
                            )
                        )
                    }
                }
            }
        }
    }

    //计算平滑的路径
    private fun calPathSmooth() {
        // Smoothing runs only when this preference is 1. It replaces the point list with the
        // result of pathOptimize at intensity 4, and every later drawing and measuring step uses
        // that result.
        if (PreferencesUtils.getInt("sp_key_trace_algo_draw") == 1) {
            val pathSmoothTool = PathSmoothTool()
            pathSmoothTool.setIntensity(4)
            mOriginLatLngList = pathSmoothTool.pathOptimize(
                mOriginLatLngList
            )
        }
    }


    /***
     * 展示
     */
    private fun showSportTrace() {
        // Clears everything drawn earlier and resets the distance counters before the path and
        // markers are drawn again.
        mXunMap!!.clear()
        sumDistance = 0f
        sumDistanceUnit = 0f
        lastDistance = 0
        showSportPath()
        showSportPoint()
        if (showSectionMarker) {
            showSportPointSection()
        }
    }

    /**
     * 显示起点终点的marker
     */
    private fun showSportPoint() {
        //添加起点与终点
        mXunMap!!.addMarker(
            context,
            XunMarker(context).setXunLatLng(
                XunLatLng(
                    mOriginLatLngList!![0].latitude,
                    mOriginLatLngList!![0].longitude
                )
            ).setResId(R.mipmap.icon_map_trace_start)
        )
        // The end marker goes on the last point. With a single point, the start and end markers
        // share the same spot.
        mXunMap!!.addMarker(
            context,
            XunMarker(context).setXunLatLng(
                XunLatLng(
                    mOriginLatLngList!![mOriginLatLngList!!.size - 1].latitude,
                    mOriginLatLngList!![mOriginLatLngList!!.size - 1].longitude
                )
            ).setResId(R.mipmap.icon_map_trace_end)
        )
    }

    /**
     * 显示每公里的marker
     */
    private fun showSportPointSection() {
        // Walks the point list segment by segment and adds up the length. When the whole part of
        // the distance in the display unit changes, a marker titled with that count goes on the
        // current point. For example, 0.98 then 1.03 gives the marker "1". A segment that crosses
        // two whole units at once still adds only one marker. The loop stops before the last
        // index, which holds the end marker.
        lastDistance = 0
        sumDistance = 0f
        mMarkerList.clear()
        val activity = requireActivity() as SportRecordDetailActivity
        var startPoint: XunLatLng
        var endPoint: XunLatLng
        for (index in 1 until mOriginLatLngList!!.size - 1) {

            // Gets the distance helper for the host's map provider. calculateLineDistance returns
            // metres here, which is why the result is divided by 1000.
            val mXunMapUtils = mXunMapManager!!.getMXMapUtils(activity.mapProvider())
            startPoint = mOriginLatLngList!![index - 1]
            endPoint = mOriginLatLngList!![index]
            sumDistance += mXunMapUtils.calculateLineDistance(startPoint, endPoint) / 1000
            sumDistanceUnit = UnitConvertUtils.getInstance().Km2Mile(sumDistance)
            if (sumDistanceUnit.toInt() != lastDistance) {
                lastDistance = sumDistanceUnit.toInt()
                val markerOption = XunMarker(context)
                    .setXunLatLng(XunLatLng( mOriginLatLngList!![index].latitude, mOriginLatLngList!![index].longitude))
                    .setTitle(lastDistance.toString())
                    .setResId( R.mipmap.icon_map_trace_ing)
                    .setAnchor(0.5f, 0.5f)
                    .setzIndex(2f)
                mMarkerList.add(markerOption)
            }
        }
        // Adds all markers in one call. mMarkerList keeps them so the section button can remove
        // them.
        mXunMap!!.addMarkers(context, mMarkerList)
    }

    /**
     * 显示轨迹
     */
    private fun showSportPath() {
        /**
         * 外层轨迹
         */
        val outPolylineOptions = XunPolyline(context)
            .setXunLatLngList(mOriginLatLngList)
            .setWidth(XunScreenUtils.dp2px(activity, 8).toFloat())
            .setColorId(Color.rgb(0x4D, 0x76, 0x30))
        // The 8 dp dark line is added first, and the 6 dp bright line added next lies over it.
        // This leaves a 1 dp dark edge on each side of the route.
        mXunMap!!.addPolyline(outPolylineOptions)
        /**
         * 中层轨迹
         */
        val midPolylineOptions = XunPolyline(context)
            .setXunLatLngList(mOriginLatLngList)
            .setWidth(XunScreenUtils.dp2px(activity, 6).toFloat())
            .setColorId(Color.rgb(0x57, 0xFF, 0x09))
        mXunMap!!.addPolyline(midPolylineOptions)
        //居中动画效果
        mXunMap!!.animateCamera(context, mOriginLatLngList, 100, true)

    }

    override fun onResume() {
        super.onResume()
        XunLogUtil.e("mXunMapView  onResume()")
    }

    override fun onPause() {
        super.onPause()
        XunLogUtil.e(" mXunMapView  onPause()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mXunMapView is assigned in initData, so this call expects onCreateView to have run.
        mXunMapView!!.onSaveInstanceState(outState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the map view along with the fragment.
        mXunMapView!!.onDestroy()
    }
    fun share(callBack: OnMapShareCallBack) {
        XunLogUtil.e("callBack="+callBack+"  share = share  mXunMap="+mXunMap)
        // Delivers the map snapshot bitmap to the callback. It needs mXunMap, which is set only
        // after the map has been created.
        mXunMap!!.snapShot {
            XunLogUtil.e("callBack="+callBack)
            callBack.onMapScreenShot(it)
        }
    }

    fun shotTracePic(isNotice: Boolean) {
        XunLogUtil.e("开始截图")
        // Does nothing if the map has not been created yet. Otherwise the snapshot is saved to a
        // fixed file name, and the path and size are stored in preferences for later readers.
        mXunMap?.snapShot {
            //---把bitmap存入本地 需要时发通知
            //缓存地址
            val path = ImageUtils.saveBitMap(it,"sportDetailedSharedTraceFileName.jpg")
            PreferencesUtils.putString("sportDetailedTracePaht",path)
            PreferencesUtils.putInt("sportDetailedTracePicWidth",it.width)
            PreferencesUtils.putInt("sportDetailedTracPicHeight",it.height)
            // The width and height are read before the bitmap is recycled, because they cannot be
            // used after recycling. After this, only the saved file holds the image.
            it.recycle()
            XunLogUtil.e("地图截图成功")
            // Other screens are notified only when the caller asks for it. The saved file and
            // preferences are written either way.
            if (isNotice) EventBus.getDefault().post(ShotTracePicEvent())
        }
    }
}
