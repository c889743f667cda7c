/*
 * Shows one day's health ring chart and a list of rows comparing this week's average with last
 * week's for steps, calories, distance, sport or active time, and lets the user move between days
 * and share a screenshot. onCreate sets up the views, reads the intent, shows any record
 * HomeSecondHealthingDao holds for the day, then fetches the day over the network. Replies go into
 * an in-memory map and into the DAO, both keyed by the day's start millis as a string. beginTime
 * is the shared state that the day buttons, the calendar picker, the network callback, the
 * EventBus handlers and the cache reads all key on. The activity registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package com.evdevan.module.health.ui.healthring


import com.evdevan.xunoversea.mibrofit.view.home.healthring.HealthRingModel
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.dylanc.loadingstateview.LoadingStateView
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.model.selector.calendarpicker.CalendarPicker
import com.evdevan.model.selector.dialog.DialogConfig
import com.evdevan.module.health.R
import com.evdevan.module.health.databinding.HealthActivityRingBinding
import com.evdevan.module.health.net.DownHealthDataNet
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondHealthingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeFeatureChartUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Calendar
import java.util.Date

import leo.work.support.Support.Common.DateSupport

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 健康概况二级页面-圆环
 */
class HealthRingActivity : BaseBindingActivity<HealthActivityRingBinding>() {

    private var mac: String? = null
    /**
     * Formats the current date as yyyy/MM/dd and parses it back, which drops the time of day and
     * leaves local midnight in millis. Being lazy, it is computed on first use and then kept for
     * the activity's life.
     */
    private val todayTime by lazy {
        DateSupport.String2Data(
            DateSupport.toString(Date(), "yyyy/MM/dd"),
            "yyyy/MM/dd"
        ).time
    }
    /**
     * Always a start-of-day value taken from todayTime, the intent, DateSupport.addDay or the
     * picker. Its toString() is the key for the in-memory cache and for HomeSecondHealthingDao.
     */
    private var beginTime: Long = 0//记录当前健康圆环日期
    private lateinit var mList: MutableList<HealthRingModel>
    private lateinit var mAdapter: HealthRingAdapter
    /**
     * Holds the last accepted tap on the date menu, so that taps less than 500 ms apart open no
     * second picker.
     */
    private var lastClickSelectDayTime: Long = 0//上次点击时间(防多次点击事件造成多个弹框)
    /**
     * Comes from the intent and is cleared after the first successful network reply, so the
     * automatic share runs at most once.
     */
    private var autoShared=false
    /**
     * Decides which rows showHealthRingList builds. Types 1 and 2 give a calorie second row, type
     * 3 gives sport time, and any other value leaves only the step row.
     */
    private var healthRingType = 0//健康圆环类型
    /**
     * Exists only in memory for this activity. An entry is added only by a successful network
     * reply, and once a day is present reqHealthRingData never fetches it again.
     */
    private lateinit var cache: MutableMap<String, HomeFeatureRingInfo>
    /**
     * Looked up in the toolbar's decor view with a safe cast, so it is null if that view is
     * missing. share() hides it during the screenshot and shows it again afterwards.
     */
    private var secondTitleView: TextView?=null
    /**
     * The scroll view that share() captures as a whole, including content scrolled out of sight.
     */
    var titleViewRoot: NestedScrollView?=null
    private lateinit var loadingStateView: LoadingStateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters. initData needs the views and sets up cache, mList and mAdapter, which
        // loadData's request and showHealthRingList depend on.
        initViews()
        initData()
        initListener()
        loadData()


    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())//状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.color_bg_white)
            .navigationBarDarkIcon(!isNightMode())
            .fullScreen(true)
            .init()
        // Builds a centred toolbar with the title and two icon buttons, share and goal settings.
        // It returns the LoadingStateView whose decorView holds the title views found below.
        loadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.health_ring_title),
            R.mipmap.base_icon_share,
            ::onFirstBtnClick,
            R.mipmap.base_set_health,
            ::onSecondBtnClick,
            R.color.color_bg_white
        )
        val decorView = loadingStateView.decorView
        titleViewRoot =
            decorView.findViewById<View>(R.id.titleViewRoot) as? NestedScrollView
        secondTitleView = decorView.findViewById<View>(R.id.tvSecondTitle) as? TextView
    }

    fun initData() {
        // Registers before any request is made, so onAppOrderEvent and onTimeOutEvent can fire
        // from here until onDestroy.
        EventBus.getDefault().register(this)
        healthRingType = HomeFeatureChartUtils.getHealthRingType()
        cache = HashMap()
        //获取健康概况一级页面，传入的参数
        mac = intent.getStringExtra("mac")
        // A missing extra falls back to todayTime, and an explicit 0 is replaced by todayTime on
        // the next lines.
        beginTime = intent.getLongExtra("beginTime", todayTime)
        if (beginTime == 0L) {
            beginTime = todayTime
        }
        val extras = intent.extras
        // autoShared is changed only when the caller passed the key, so otherwise it stays false.
        if (extras != null && extras.containsKey("autoShared")) {
            autoShared = extras.getBoolean("autoShared", false)
        }

        //初始化列表数据
        mList = ArrayList()
        // The adapter keeps this same list object. showHealthRingList clears and refills it in
        // place, so mList must never be reassigned.
        mAdapter = HealthRingAdapter(this, mac, mList)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.mRecyclerView.layoutManager = manager
        binding.mRecyclerView.adapter = mAdapter

        //读取缓存
        val model = HomeSecondHealthingDao.getHomeSecondHealthingModel(beginTime.toString())
        if (model != null) {
            XunLogUtil.e("健康圆环二级有缓存数据mModel=$model")
            showHealthRing(model)
            showHealthRingList(model)
        }
    }

    /**
     * 设置点击监听
     */
    private fun initListener() {
        //选择日期
        binding.ivMenu.setOnClickListener {
            val time = System.currentTimeMillis()
            // Debounce: a tap within 500 ms of the last accepted one is ignored.
            if (time - lastClickSelectDayTime < 500) {
                return@setOnClickListener
            }
            lastClickSelectDayTime = time
            showSelectDayDialog()
        }

        //上一天
        binding.ivLast.setOnClickListener {
            // Moves back one day, updates the arrows and labels, then loads without the loading
            // dialog, using cache when it already holds the day.
            beginTime = DateSupport.addDay(beginTime, -1)
            showSwitchTime()
            reqHealthRingData(false)
        }
        //下一天
        binding.ivNext.setOnClickListener {
            // ivNext is disabled once beginTime reaches todayTime, so this cannot move past today.
            beginTime = DateSupport.addDay(beginTime, 1)
            showSwitchTime()
            reqHealthRingData(false)
        }
    }

    private fun loadData() {
        //显示时间
        showSwitchTime()
        //请求圆环数据
        reqHealthRingData(true)
    }

    private fun onFirstBtnClick(view: View) {
        share()
    }

    private fun onSecondBtnClick(view: View) {
        ARouter.getInstance()
            .build("/watch_setting/sport_goal_setting")
            .withString("mac", mac)
            .navigation()
    }

    /**
     * 选择日期
     */
    private fun showSelectDayDialog() {
        // The picker allows dates from six months before now up to now, matching the limit
        // showSwitchTime puts on the back arrow.
        val beginCalendar = Calendar.getInstance()
        beginCalendar.add(Calendar.MONTH, -6)
        val endCalendar = Calendar.getInstance()
        DialogConfig.setDialogStyle(2)
        val picker = CalendarPicker(this)
        picker.setSelectType(1)
        picker.setTitle(StringDao.getStringId(R.string.calendar_select_title))
        picker.setSelectedDate(beginTime)
        picker.setRangeDate(beginCalendar.time, endCalendar.time)
        picker.setCanceledOnTouchOutside(true)
        picker.setOnSingleDatePickListener {
            // Normalises the picked date to local midnight so it can equal todayTime and match the
            // cache and DAO keys.
            beginTime = DateSupport.String2Data(DateSupport.toString(it, "yyyy/MM/dd"), "yyyy/MM/dd").time
            showSwitchTime()
            reqHealthRingData(false)
        }
        picker.show()
    }

    /**
     * 显示日期并根据日期判断是否可以切换
     */
    private fun showSwitchTime() {
        // Next is enabled only while the shown day differs from today. This relies on beginTime
        // being exactly midnight.
        binding.ivNext.isEnabled = beginTime - todayTime != 0L
        binding.ivNext.setImageResource(if (binding.ivNext.isEnabled) R.mipmap.base_health_right else R.mipmap.base_health_right_disable)
        // Back stays enabled while beginTime is strictly after six months before today. When
        // beginTime equals TimeUtils.addMonth(todayTime, -6) the difference is 0 and the arrow is
        // disabled.
        binding.ivLast.isEnabled = beginTime - TimeUtils.addMonth(todayTime, -6) > 0L
        binding.ivLast.setImageResource(if (binding.ivLast.isEnabled) R.mipmap.base_health_left else R.mipmap.base_health_left_disable)
        // Both date labels get the same text, month/day plus the short weekday name, for example
        // "03/14 Thu".
        binding.tvDay.text = DateSupport.toString(beginTime, "MM/dd E")
        binding.tvSecondDay.text = DateSupport.toString(beginTime, "MM/dd E")
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(event: AppOrderEvent) {
        // Only eventType 4 redraws the current day from cache. Other types are ignored here.
        if (event.eventType == 4) {
            loadCacheData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeOutEvent(event: TimeOutEvent?) {
        // Redraws from cache. Nothing is drawn if the current day has not been fetched yet.
        loadCacheData()
    }

    /**
     * 请求获取健康圆环数据
     */
    private fun reqHealthRingData(isShowLoading: Boolean) {
        // Only the first load from loadData shows the dialog. Day switches load without it.
        if (isShowLoading) {
            LoadingDialog.showLoading(this)
        }

        //如果有缓存直接显示缓存数据
        if (cache.containsKey(beginTime.toString())) {
            LoadingDialog.dismissLoading()
            loadCacheData()
            return
        }

        // The request covers one day, from beginTime up to the next midnight, sent in seconds. For
        // example, 1700000000000 ms becomes 1700000000.
        val endTime = DateSupport.addDay(beginTime, 1)
        // Captures the day being requested. If the user switches days before the reply comes back,
        // the data is still filed under the day it belongs to.
        val reqTime = beginTime
        val downHealthDataNet = DownHealthDataNet()
        downHealthDataNet.getHealthRingData(
            mac,
            beginTime / 1000L,
            endTime / 1000L,
            object : DownHealthDataNet.OnGetHealthRingDataCallBack {
                /**
                 * 获取圆环数据失败
                 */
                override fun onFail(code: Int, msg: String) {
                    // On failure nothing is cached or redrawn. The screen keeps whatever it last
                    // showed and the server message is shown as a toast.
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }

                /**
                 * 获取圆环数据成功
                 */
                override fun onSuccess(ringInfo: HomeFeatureRingInfo) {
                    // Keyed by the day the request was made for.
                    cache[reqTime.toString()] = ringInfo
                    LoadingDialog.dismissLoading()
                    // Draws only if the user is still on the requested day. Otherwise the reply is
                    // only stored.
                    if (reqTime == beginTime) {
                    //显示圆环数据
                    showHealthRing(ringInfo)
                    //显示圆环数据列表
                    showHealthRingList(ringInfo)
                    }
                    //数据保存数据库
                    ringInfo.beginTime = reqTime.toString()
                    ringInfo.key = "mHomeFeatureRingInfo"
                    // Stamps the day and a fixed key on the model, then saves it under the same
                    // day string that initData reads back on a later visit.
                    HomeSecondHealthingDao.addHomeSecondHealthingModel(ringInfo, reqTime.toString())
                    //需要自动分享时延时分享
                    if(autoShared){
                        // Cleared before posting so a later reply cannot trigger a second share.
                        // The share then runs 400 ms after this redraw.
                        autoShared = false
                        Handler(Looper.getMainLooper()).postDelayed(
                            { share() },
                            400
                        )
                    }
                }
            })
    }

    /**
     * 读取缓存数据
     */
    private fun loadCacheData() {
        val ringInfo = cache[beginTime.toString()]
        if (ringInfo != null) {
            showHealthRing(ringInfo)
            showHealthRingList(ringInfo)
        }
    }

    /**
     * 显示圆环数据
     */
    private fun showHealthRing(ringInfo: HomeFeatureRingInfo?) {
        // For a past day with data, the ring is drawn from the fetched info. For today, or when
        // there is no info, the other chart call is used, which is not given ringInfo.
        if (ringInfo != null && beginTime != todayTime) {
            HomeFeatureChartUtils.showHealthRingData2(
                this,
                binding.layoutHealthRing,
                ringInfo,
                healthRingType
            )
        } else {
            HomeFeatureChartUtils.showHealthRingData(this, binding.layoutHealthRing, healthRingType)
        }
    }

    /**
     * 显示健康数据列表(图标 名称 数值)
     */
    private fun showHealthRingList(ringInfo: HomeFeatureRingInfo?) {
        // Rebuilds the rows from scratch each time. With a null ringInfo every value is 0f.
        mList.clear()

        //周一时本周平均值取当天数据
        if (ringInfo != null && beginTime == todayTime && Calendar.getInstance()[Calendar.DAY_OF_WEEK] == 2) {
            // On Mondays (DAY_OF_WEEK 2 is Calendar.MONDAY), when today is shown, this week's
            // averages are overwritten with today's own device totals. A missing device record
            // gives zeros.
            val todayData = DeviceStepDao.getCurrentDate()
            ringInfo.thisWeekAvgStep = todayData?.stepAll ?: 0
            ringInfo.thisWeekAvgConsume = todayData?.kcalAll ?: 0
            // Integer division drops the remainder below a whole 60, so 125 becomes 120.
            ringInfo.thisWeekAvgSport = (todayData?.sportTimeAll ?: 0) / 60 * 60
            // Divides the device total by 1000, so 2500 becomes 2.5f.
            ringInfo.thisWeekAvgDistance = if (todayData == null) 0f else todayData.distanceAll / 1000f
        }

        //显示当天活跃
        if (ringInfo != null && beginTime == todayTime) {
            // When today is shown, today's active value always comes from the device record, not
            // from the server reply.
            val todayData = DeviceStepDao.getCurrentDate()
            ringInfo.thisDayActive = todayData?.activeTimeAll ?: 0
        }
        //步数
        val model = HealthRingModel(
            0x00,
            R.mipmap.base_ic_home_step,
            StringDao.getStringId(R.string.health_ring_step),
            if (ringInfo != null) ringInfo.thisWeekAvgStep.toFloat() else 0f,
            if (ringInfo != null) ringInfo.lastWeekAvgStep.toFloat() else 0f,
            R.color.color_focus,
            R.color.color_health_ring_last_data,
            StringDao.getStringId(R.string.unit_bu) + "/" + StringDao.getStringId(R.string.assistant_tian),
            StringDao.getStringId(R.string.health_ring_step_compare),
            StringDao.getStringId(R.string.health_ring_step_equal),
            R.mipmap.base_ic_arrow_right_white
        )
        // The step row is always first, at position 0, whatever healthRingType is.
        mList.add(model)
        // Position 1 holds calories for types 1 and 2 and sport time for type 3. Sport values are
        // divided by 60f, so 1800 becomes 30 minutes.
        if (healthRingType == 1 || healthRingType == 2) {//千卡
            val model1 = HealthRingModel(
                1,
                R.mipmap.base_ic_home_kcal,
                StringDao.getStringId(R.string.health_tip_consume),
                if (ringInfo != null) ringInfo.thisWeekAvgConsume.toFloat() else 0f,
                if (ringInfo != null) ringInfo.lastWeekAvgConsume.toFloat() else 0f,
                R.color.color_focus,
                R.color.color_health_ring_last_data,
                StringDao.getStringId(R.string.unit_kcal),
                StringDao.getStringId(R.string.health_ring_calorie_compare),
                StringDao.getStringId(R.string.health_ring_calorie_equal),
                0
            )
            mList.add(model1)
        } else if (healthRingType == 3) {//运动时长
            val model1 = HealthRingModel(
                3,
                R.mipmap.base_ic_home_sport_time,
                StringDao.getStringId(R.string.sport_goal_exercise_duration),
                if (ringInfo == null) 0f else ringInfo.thisWeekAvgSport.toFloat() / 60f,
                if (ringInfo == null) 0f else ringInfo.lastWeekAvgSport.toFloat() / 60f,
                R.color.color_focus,
                R.color.color_health_ring_last_data,
                StringDao.getStringId(R.string.unit_fenzhong),
                StringDao.getStringId(R.string.health_ring_sport_time_compare),
                StringDao.getStringId(R.string.health_ring_sport_time_equal),
                0
            )
            mList.add(model1)
        }

        // Position 2 holds distance for type 1 (through Km2Mile, then MathUtils.parseFloat with 2
        // as an argument), sport time for type 2, and active time with a tip icon for type 3.
        if (healthRingType == 1) {//距离
            val model1 = HealthRingModel(
                2,
                R.mipmap.base_ic_home_distance,
                StringDao.getStringId(R.string.home_juli),
                if (ringInfo == null) 0f else MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().Km2Mile(ringInfo.thisWeekAvgDistance),
                    2,
                    0
                ),
                if (ringInfo == null) 0f else MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().Km2Mile(ringInfo.lastWeekAvgDistance),
                    2,
                    0
                ),
                R.color.color_focus,
                R.color.color_health_ring_last_data,
                UnitHelper.getGLUnit(),
                StringDao.getStringId(R.string.health_ring_distance_compare),
                StringDao.getStringId(R.string.health_ring_distance_equal),
                0
            )
            mList.add(model1)
        } else if (healthRingType == 2) {//运动时长
            val model1 = HealthRingModel(
                3,
                R.mipmap.base_ic_home_sport_time,
                StringDao.getStringId(R.string.sport_goal_exercise_duration),
                if (ringInfo == null) 0f else ringInfo.thisWeekAvgSport.toFloat() / 60f,
                if (ringInfo == null) 0f else ringInfo.lastWeekAvgSport.toFloat() / 60f,
                R.color.color_focus,
                R.color.color_health_ring_last_data,
                StringDao.getStringId(R.string.unit_fenzhong),
                StringDao.getStringId(R.string.health_ring_sport_time_compare),
                StringDao.getStringId(R.string.health_ring_sport_time_equal),
                0
            )
            mList.add(model1)
        } else if (healthRingType == 3) {//当天活跃
            val model1 = HealthRingModel(
                4,
                R.mipmap.base_ic_home_active_time,
                StringDao.getStringId(R.string.health_ring_active_time),
                if (ringInfo != null) ringInfo.thisDayActive.toFloat() else 0f,
                if (ringInfo != null) ringInfo.lastDayActive.toFloat() else 0f,
                R.color.color_focus,
                R.color.color_health_ring_last_data,
                StringDao.getStringId(R.string.unit_xiaoshi2),
                StringDao.getStringId(R.string.health_ring_active_time_compare),
                StringDao.getStringId(R.string.health_ring_active_time_equal),
                R.mipmap.health_icon_tip
            )
            mList.add(model1)
        }

        // Redraws every row, because the list was cleared and refilled in place.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 分享截屏
     */
    private fun share() {
        //未登录跳转登录页面
        if (!UserDao.hasLogin()) {
            // A user who is not logged in is sent to login with FLAG_ACTIVITY_CLEAR_TASK and no
            // screenshot is taken.
            ARouter.getInstance()
                .build("/account/login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //打开新Activity并清空栈
                .navigation()
            return
        }

        //截图时隐藏活跃时长的问号
        var tipView: TextView? = null
        if (healthRingType == 3) {
            // For type 3, the active time row sits at position 2 (step, sport, active), and its
            // tip is hidden while the screenshot is taken. If that row is not bound, the holder is
            // null and nothing is hidden.
            val holder = binding.mRecyclerView.findViewHolderForAdapterPosition(2) as? HealthRingAdapter.MainHolder
            if (holder != null && holder.tvHealthRingTip.visibility == View.VISIBLE) {
                tipView = holder.tvHealthRingTip
                tipView.visibility = View.GONE
            }
        }
        //隐藏二级标题
        secondTitleView?.visibility = View.GONE
        //得到截图(滚动截图)
        val bitmap: Bitmap =
            ImageUtils.shotScrollView(titleViewRoot, ContextCompat.getColor(this, R.color.color_bg))!!
        //恢复问号和二级标题
        if (tipView != null) {
            // Restores only the tip that was actually hidden above, then the second title, after
            // the bitmap has been captured.
            tipView.visibility = View.VISIBLE
        }
        secondTitleView?.visibility = View.VISIBLE

        //将截图保存本地
        val width = bitmap.width
        val height = bitmap.height
        // The file is named from the current millis plus ".jpg". Its name and the bitmap size are
        // passed to the share page as an ImageModel.
        val fileName = ImageUtils.saveBitMap(
            bitmap,
            System.currentTimeMillis().toString() + ".jpg"
        )
        //到达分享界面
        val imageModel = ImageModel(fileName, width, height)
        ARouter.getInstance()
            .build("/app/home_share")
            .withSerializable("contentImage", imageModel)
            .navigation()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // After the activity finishes, posts AppOrderEvent with type 9 for other subscribers. This
        // activity's own handler reacts only to type 4.
        EventBus.getDefault().post(AppOrderEvent(9))
    }
}
