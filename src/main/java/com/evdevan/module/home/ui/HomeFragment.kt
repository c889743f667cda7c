/*
 * Runs the home tab: a pull-to-refresh screen with a seven-day activity ring grid, a pager of
 * sport cards and a list of feature cards, all filled from the cached home-features bundle map
 * read through HomeDataBiz. A pull runs syncData, which starts a watch sync through
 * DataSendManager and TimeOutBiz. BLE write results arriving on EventBus either chain the next
 * sync step or end the loading state. A TimeOutEvent hands getHomeFeaturesListByHttp(true) to
 * UpDeviceDataBiz.upData as its callback, and HTTP results and AppOrderEvent codes funnel into
 * refreshHomeItem, which rebuilds the lists in a coroutine on mMainScope, applies them on the main
 * thread and drops stale runs by a sequence number. The pull-to-refresh layout's tag holds a
 * Boolean loading flag shared by startLoading, finishLoading, syncData and onRefreshHomeEvent.
 */
package com.evdevan.module.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.therouter.TheRouter
import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_ads.ui.banner.XunAdsBanner
import com.evdevan.model_ads.ui.banner.XunAdsBannerAdapter
import com.evdevan.model_message.provider.IMessageCallbackService
import com.evdevan.module.account.net.AccountNet
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import leo.work.support.Support.Common.Get
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.home.R
import com.evdevan.module.home.adapter.HomeHealthCircleAdapter
import com.evdevan.module.home.adapter.HomeHealthCircleAdapter.HomeHealthCircleModel
import com.evdevan.module.home.adapter.HomeHealthCircleAdapter.OnHealthCircleClickListener
import com.evdevan.module.home.adapter.HomeItemAdapter
import com.evdevan.module.home.adapter.HomeSportVPAdapter
import com.evdevan.module.home.adapter.HomeSportVPAdapter.HomeSportVPModel
import com.evdevan.module.home.adapter.SpacingItemDecoration
import com.evdevan.module.home.databinding.HomeFragmentHomeBinding
import com.evdevan.module.home.util.MibroJourneyManager
import com.evdevan.module.mesecond.manager.AppStoreScoreManager
import com.evdevan.module.mesecond.manager.AppUpdateManager
import com.evdevan.module.sport.train.up.UploadTrainData
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.home.HomeDataBiz
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz
import com.evdevan.xunoversea.mibrofit.base.biz.up.UpDeviceDataBiz
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceJourneyDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.ads.XunAdsManager
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeFeatureChartUtils
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.xunoversea.mibrofit.base.utils.telephony.EmergencyNumberManager
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.HomeItemEditDialog
import com.evdevan.xunoversea.mibrofit.base.widget.DividerItemDecoration
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunSdCardLog
import com.youth.banner.Banner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the HomeItemAdapter callback, so taps and long presses on feature cards
 * arrive in onClickItem and onLongClickItem below.
 */
class HomeFragment : BaseBindingFragment<HomeFragmentHomeBinding>(),
    HomeItemAdapter.OnHomeItemAdapterCallBack {
    companion object {
        private const val TAG = "HomeFragment"
    }

    /**
     * Only one edit dialog is kept at a time; onLongClickItem dismisses a showing one before
     * creating the next, and onDestroy dismisses it and drops the reference.
     */
    private var mHomeItemEditDialog: HomeItemEditDialog? = null
    /**
     * Backing list that mHomeItemAdapter was constructed with; it is only cleared and refilled on
     * the main thread at the end of refreshHomeItem, and the adapter is notified right after.
     */
    var mHomeItemList: MutableList<DeviceFeaturesModel> = ArrayList<DeviceFeaturesModel>()
    var mHomeItemAdapter: HomeItemAdapter? = null
    var mHealthCycleAdapter: HomeHealthCircleAdapter? = null
    /**
     * Holds seven entries, Monday to Sunday, rebuilt in refreshHomeItem whenever dataChange is
     * true.
     */
    private var mHealthCycleList: MutableList<HomeHealthCircleModel>? =
        ArrayList<HomeHealthCircleModel>()
    /**
     * Sport pager cards: index 0 may be an unread last-record card of type 1 placed ahead of the
     * summary card of type 0, and AppOrderEvent 11 removes the front card.
     */
    var mSportList: MutableList<HomeSportVPModel>? = ArrayList<HomeSportVPModel>()
    var mSportAdapter: HomeSportVPAdapter? = null
    private lateinit var pullToRefreshLayoutHeadView: PullToRefreshLayoutHeadView
    /**
     * Time of the last accepted pull, used by syncData to ignore pulls less than one second apart.
     */
    private var lastReqTime: Long = 0
    private var syncTimestamp: Long = 0 //刷新手表的时间戳
    /**
     * Start time handed to the watch sync commands, derived in syncData from the refresh time
     * stored for the device.
     */
    private var lastSyncTimestamp: Long = 0 //最后同步的时间戳
    /**
     * Main-looper handler for the delayed sync start and weather event; its pending messages are
     * dropped in onDestroy.
     */
    var mHandler: Handler? = null
    private var appTipDialog: com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog? = null
    /**
     * Feature key list for the current device, sent with every home-list HTTP request; recomputed
     * in initData and for AppOrderEvent types 3, 6 and 12.
     */
    private var supportItemTypes = ""

    /**
     * 主作用域
     */
    private val mMainScope: CoroutineScope = MainScope()
    /**
     * Job of the latest refreshHomeItem run; each new run cancels it before starting its own.
     */
    private var mRefreshHomeJob: Job? = null

    /**
     * 首页刷新序列号（单调递增），用于丢弃过期回调，避免旧结果覆盖新结果
     */
    private var mHomeItemRefreshSeq = 0
    
    // 滑动效果相关常量
    private val tvTitleInitialSize = 34
    /**
     * Title text sizes in sp; setScrollUIEffect scales the title between 34 and 26 as the page
     * scrolls.
     */
    private val tvTitleMinSize = 26
    private val ivMibroJourneyInitialWidth = XunScreenUtils.dp2px(MyBaseApp.getContext(), 50f)
    private val ivMibroJourneyMinWidth = XunScreenUtils.dp2px(MyBaseApp.getContext(), 40f)
    /**
     * Scroll distance in px over which the title and the journey icon shrink fully; the two widths
     * above are the icon's start and end sizes in px.
     */
    private val maxScrollDistance = XunScreenUtils.dp2px(MyBaseApp.getContext(), 100f)

    /**
     * Order matters: initData registers for events and creates mHandler, initViews creates the
     * adapters, and initListener dereferences mHealthCycleAdapter with !!, so it must come after
     * initViews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        initData()
        initViews()
        initListener()
        loadData()
        showXunAdsBanner()
        loadAICoachData()
        return v
    }

    private fun initData() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run from view
        // creation until onDestroy, also while the tab is hidden.
        EventBus.getDefault().register(this)
        mHandler = Handler(Looper.getMainLooper())
        pullToRefreshLayoutHeadView = PullToRefreshLayoutHeadView(this.context)
        binding?.mPullToRefreshLayout?.setHeaderView(pullToRefreshLayoutHeadView)
        // The layout tag is the loading flag: false means no sync is running, and
        // onRefreshHomeEvent reads it before auto-refreshing.
        binding?.mPullToRefreshLayout?.setTag(false)
        // Pulling is only possible while a device is connected; onBleConnectResultEvent and
        // finishLoading keep this in step with connection changes.
        binding?.mPullToRefreshLayout?.setCanRefresh(DeviceService.isConnected(true))
        binding?.mPullToRefreshLayout?.setCanLoadMore(false)
        supportItemTypes =
            HomeDataBiz.getDeviceFeaturesShowKeyList(DeviceDao.getCurrentDeviceMac())
    }


    private fun initViews() {
        LeoSupport.setParams(
            binding?.include?.statusBar,
            -1,
            Get.getStatusBarHeight(activity)
        )
        // The !! is needed because the list fields are declared nullable; refreshHomeItem later
        // clears and refills this list.
        mHealthCycleAdapter = HomeHealthCircleAdapter(requireActivity(), mHealthCycleList!!)
        binding?.mRecyclerViewCycle?.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
            itemAnimator = null
            setItemViewCacheSize(7)
            setNestedScrollingEnabled(false)
            // Seven columns, one per weekday entry in mHealthCycleList, with a view cache of 7 so
            // all seven cells stay bound.
            layoutManager = GridLayoutManager(activity, 7).apply {
                setRecycleChildrenOnDetach(true)
            }
            adapter = mHealthCycleAdapter
        }

        mSportAdapter = HomeSportVPAdapter(requireActivity(), mSportList!!)
        binding?.mViewPagerSport?.adapter = mSportAdapter

        // This fragment is passed as the adapter's callback for card clicks and long presses.
        mHomeItemAdapter = HomeItemAdapter(requireContext(), mHomeItemList, this)
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(), RecyclerView.VERTICAL,
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.base_shape_transparent_h10
            ), 0
        )
        binding?.mRecyclerViewHealth?.apply {
            setHasFixedSize(true)
            addItemDecoration(dividerItemDecoration)
            itemAnimator = null
            setItemViewCacheSize(10)
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(activity).apply {
                setRecycleChildrenOnDetach(true)
            }
            adapter = mHomeItemAdapter
        }

        // Replaces the null item animator set in the apply block above with HomeItemAnimator.
        binding?.mRecyclerViewHealth?.setItemAnimator(HomeItemAnimator())
        binding?.tvTitle?.text = "Mibro Fit"
        binding?.tvTitle?.setTypeface(TypefaceManager.getInstance().gilroy)
        binding
            ?.tvEditItem?.setText(StringDao.getStringId(R.string.home_item_edit))
        binding?.tvEditItem?.compoundDrawablePadding = 12


        mibroJourneySupport()
        setScrollUIEffect()


        // The first pass reads the cached bundle map with dataChange true, so the week grid and
        // sport cards are built as well; eventType -1 matches no AppOrderEvent code.
        refreshHomeItem(canReadLocal=false, dataChange=true, eventType=-1)
        // With null, the ring shows today's step record values, or five zeros when there is no
        // step record.
        refreshCurrentHealthCircle(null)
    }

    private fun loadData() {
        // checkReqDataFromServer reads the same preference key that onTimeOutEvent writes after a
        // sync, and the HTTP fetch here runs only when that check returns true.
        if (CommonUtils.checkReqDataFromServer(
                activity, "sp_key_home_data_timestamp"
            )
        ) {
            // false: a fetch started here does not store syncTimestamp as the device's refresh
            // time.
            getHomeFeaturesListByHttp(false)
        }
        AppUpdateManager.checkApkUpdate(requireActivity(), false, false)
        AppStoreScoreManager.checkStoreRatingGuide(activity)

        if (DeviceDao.isSupport(116)) {
            EmergencyNumberManager.syncIfNeededByInterval(DeviceDao.getCurrentDeviceMac())
        }
    }

    /**
     * 当前 Fragment 是否可见且处于可感知生命周期，用于判断是否可在主线程上做 UI 操作。
     */
    private fun canShowNewBadgeLottie(): Boolean {
        return isAdded && !isHidden && view != null && isResumed &&
            activity?.let { !it.isFinishing && !it.isDestroyed } == true
    }

    /**
     * 首页可见时请求新徽章列表；仅当 [canShowNewBadgeLottie] 为 true 时，在主线程弹出 Lottie。
     */
    private fun tryNewBadgesOnHome() {
        val badgeService = TheRouter.get(IMedalHomeBadgeService::class.java) ?: return
        // The fetch result arrives through this callback; posting to the view puts the Lottie call
        // on the main thread, and view?.post does nothing once the view is gone.
        badgeService.onHomeTabVisibleForFetchNewBadges(this) {
            view?.post {
                if (!canShowNewBadgeLottie()) {
                    return@post
                }
                badgeService.navigateToNewBadgeLottie(requireContext(), it)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switching tabs by hide and show does not call onResume, so the badge check is repeated
        // here when the tab becomes visible again.
        if (!hidden) {
            tryNewBadgesOnHome()
        }
    }

    override fun onResume() {
        super.onResume()
        val ctx = activity
        if (ctx != null) {
            TheRouter.get(IMemberService::class.java)?.tryShowBindCouponIfNeeded(ctx)
        }
        tryNewBadgesOnHome()
        // Without a connection, any running loading state is cleared and the journey and sync
        // checks below are skipped.
        if (!DeviceService.isConnected(true)) {
            finishLoading()
            return
        }
        // Devices with equipmentType 3 skip both the unread journey prompt and the sync check.
        if (DeviceDao.getCurrentDevice() != null && DeviceDao.getCurrentDevice().equipmentType != 3) {
            val currentDevice = DeviceDao.getCurrentDevice()
            if (currentDevice != null) {
                val unReadMibroJourney: Int = DeviceJourneyDao.getInstance()
                    .getUnReadEventNumber(
                        currentDevice.mac, TimeUtils.getTodayDate().getTime()
                    )
                // Any unread journey entry for today posts the AUTO event, which
                // onMibroJourneyEvent turns into the popup.
                if (unReadMibroJourney > 0) {
                    EventBus.getDefault().post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_AUTO))
                }
            }

            //检查当前界面记录的时间戳和最新是否一致
            if (CommonUtils.checkSyncDataFromWatch(
                    activity,
                    DeviceKeyInfo.getLastRefreshBandTimestampKey(DeviceDao.getCurrentDeviceMac())
                )
            ) {
                // onRefreshHomeEvent handles this by starting the layout's auto refresh, unless a
                // sync is already running or the device has disconnected.
                EventBus.getDefault().post(RefreshHomeEvent())
                // The weather event follows 2 s later through mHandler.
                mHandler?.postDelayed({
                    EventBus.getDefault().post(WeatherEvent(0))
                }, 2000)

                //判断是否开启APP日志记录功能
                XunSdCardLog.getInstance().setLogBaseFile(
                    PreferencesUtils.getBoolean(
                        activity, "sp_key_app_log_record", false
                    ),
                    AppPath.getAppLogCacheApp()
                )
            }
        }
    }

    protected fun initListener() {
        // A pull gesture runs syncData; load-more is disabled in initData, so loadMore stays
        // empty.
        binding?.mPullToRefreshLayout?.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                //同步数据
                syncData()
            }

            override fun loadMore() {}
        })
        binding?.layoutEditItem?.setOnClickListener {
            // Without a current device a toast is shown instead of opening the customize screen,
            // which receives the device mac in its bundle.
            val device: DeviceModel? = DeviceDao.getCurrentDevice()
            if (device == null) {
                ToastUtils.show(StringDao.getStringId(R.string.tip23))
            } else {
                val bundle: Bundle = Bundle()
                bundle.putString("mac", device.mac)
                JumpUtil.go(activity, CustomizeHomeActivity::class.java, bundle)
            }
        }
        binding?.ivMibroJourney?.setOnClickListener { //发出广播
            // The icon is disabled for 200 ms after a tap, so a quick double tap posts only one
            // HAND event.
            binding?.ivMibroJourney?.isEnabled = false
            Handler(requireContext().mainLooper).postDelayed({
                binding?.ivMibroJourney?.isEnabled = true
            },200)
            EventBus.getDefault()
                .post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_HAND))
        }

        mHealthCycleAdapter!!.setOnHealthCircleClickListener(object : OnHealthCircleClickListener {
            override fun onClick(
                position: Int, cycleValue: List<String>, healthRingType: Int
            ) {
                // Tapping today's cell calls refreshCurrentHealthCircle, which uses today's live
                // step record when there is one and the cell's own values otherwise; any other day
                // shows that cell's values directly.
                if (position == mHealthCycleAdapter!!.currentPosition) {
                    refreshCurrentHealthCircle(cycleValue)
                } else {
                    HomeFeatureChartUtils.showHealthData(binding?.mHealthDataView, cycleValue, healthRingType)
                }
            }
        })

        binding?.mHealthDataView?.setOnClickListener {
            // Opens the ring detail route at the grid's selected time for the current device.
            TheRouter.build("/health/ring")
                .withLong("beginTime", mHealthCycleAdapter!!.getSelectTime())
                .withString("mac", DeviceDao.getCurrentDeviceMac())
                .navigation()
        }
    }

    private fun startLoading() {
        if (checkFragmentAlive()) {
            // Marks a sync as running and blocks a second pull until finishLoading runs.
            binding?.mPullToRefreshLayout?.setTag(true)
            binding?.mPullToRefreshLayout?.setCanRefresh(false)
            // Adds 55 dp of bottom padding while loading; finishLoading removes it after 300 ms.
            binding?.mNestedScrollView?.setPadding(
                0, 0, 0, XunScreenUtils.dp2px(requireContext(), 55f)
            )
        }
    }

    private fun finishLoading() {
        if (checkFragmentAlive()) {
            binding?.mPullToRefreshLayout?.setTag(false)
            binding?.mPullToRefreshLayout?.finishRefresh()
            // Pulling is re-enabled only if a device is still connected.
            binding?.mPullToRefreshLayout?.setCanRefresh(DeviceService.isConnected(true))
            // The delayed reset checks again that the fragment is alive, because it can run after
            // the view is gone.
            binding?.mNestedScrollView?.postDelayed({
                if (checkFragmentAlive()) {
                    binding?.mNestedScrollView?.setPadding(0, 0, 0, 0)
                }
            }, 300)
        }
    }

    override fun onClickItem(model: DeviceFeaturesModel?, position: Int) {
        // Logged-out users go to the login route with FLAG_ACTIVITY_CLEAR_TASK instead of any
        // detail screen.
        if (!UserDao.hasLogin()) {
            TheRouter.build("/account/login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            return
        }
        model ?: return

        // A card without a device mac shows the same toast as the edit button does without a
        // device.
        if (TextUtils.isEmpty(model.mac)) {
            ToastUtils.show(StringDao.getStringId(R.string.tip23))
            return
        }

        // For every type except 34, the card's bundle data is reduced to a date string by
        // HomeItemAdapterUtils.hasDataDate; a missing or non-bundle object passes null to it.
        val hasDataDate = if (model.featuresType != 34) {
            HomeItemAdapterUtils.hasDataDate((model.getObject() as? HomeFeaturesBundleV2)?.tData)
        } else {
            ""
        }

        val itemBundle = Bundle()
        itemBundle.putString("mac", model.mac)
        // Each feature type maps to a healthType for the shared detail route, e.g. type 4 opens it
        // with healthType 2; types not listed here do nothing on click.
        when (model.featuresType) {
            4 -> gotoHealth(2, hasDataDate)
            5 -> gotoHealth(1, hasDataDate)
            7 -> gotoHealth(3, hasDataDate)
            34 -> {
                val menstrualConfList: List<MenstrualPeriodsBean> =
                    MenstrualConfDao.getMenstrualConfList()
                // With at least one saved period config the menstrual home opens, otherwise the
                // setup route.
                if (!menstrualConfList.isEmpty()) {
                    TheRouter.build("/menstrual/home").navigation()
                } else {
                    TheRouter.build("/menstrual/init").navigation()
                }
            }

            46 -> gotoHealth(6, hasDataDate)
            49 -> gotoHealth(5, hasDataDate)
            83 -> gotoHealth(8, hasDataDate)
            115->gotoHealth(13, hasDataDate)
            106 -> gotoHealth(9, hasDataDate)
            107 -> gotoHealth(10, hasDataDate)
            108 -> gotoHealth(11, hasDataDate)
        }
    }

    override fun onLongClickItem(model: DeviceFeaturesModel?, functionName: String) {
        model ?: return
        if (TextUtils.isEmpty(model.mac)) {
            ToastUtils.show(StringDao.getStringId(R.string.tip23))
            return
        }
        // When DeviceFeaturesDao lists one feature or fewer for this mac (second argument true),
        // only a limit toast is shown and no edit dialog opens.
        if (DeviceFeaturesDao.getDeviceFeaturesList(model.mac, true).size <= 1) {
            ToastUtils.show(StringDao.getStringId(R.string.home_fct_cards_limit))
            return
        }
        // A dialog still showing from an earlier long press is dismissed before a new one replaces
        // it.
        if (mHomeItemEditDialog != null) {
            if (mHomeItemEditDialog!!.isShowing) {
                mHomeItemEditDialog!!.dismiss()
                mHomeItemEditDialog = null
            }
        }

        val title = StringDao.getStringId(R.string.home_item_edit)
        val content = StringDao.getStringId(R.string.home_fct_cards_hide_tip)
        // The feature name is formatted into the hide tip, and the three strings below become the
        // dialog's choices.
        val tip: String = String.format(content, functionName)
        val strings = arrayOf<String?>(
            StringDao.getStringId(R.string.home_fct_cards_hide_todo),
            StringDao.getStringId(R.string.home_fct_cards_adjust),
            StringDao.getStringId(R.string.dialog_quxiao)
        )
        mHomeItemEditDialog =
            HomeItemEditDialog(
                requireContext(),
                title,
                tip,
                strings
            )
        // HomeItemEditCallBack receives this fragment along with the model, so the dialog's
        // choices can call back into it.
        mHomeItemEditDialog!!.setCallBack(HomeItemEditCallBack(model, this@HomeFragment))
        if (!mHomeItemEditDialog!!.isShowing) {
            mHomeItemEditDialog!!.show()
        }
    }

    /**
     * Internal so code elsewhere in the module can open it; an earlier confirm dialog is dismissed
     * first, and the choice goes to MenstrualConfirmCallBack with the model.
     */
    internal fun showConfirmMenstrualDialog(model: DeviceFeaturesModel?) {
        if (appTipDialog != null) {
            appTipDialog!!.dismiss()
        }
        val strings = arrayOf<String?>(
            StringDao.getStringId(R.string.dialog_quxiao),
            StringDao.getStringId(R.string.dialog_queding)
        )
        appTipDialog = CommonTipBottomDialog(
            (requireActivity()),
            (StringDao.getStringId(R.string.home_fct_cards_hide_menstrual)),
            strings
        )
        appTipDialog!!.setCallBack(
            MenstrualConfirmCallBack(
                model
            )
        )
        appTipDialog!!.show()
    }

    /**
     * Shared detail route; hasDataDate is empty for type 34 and otherwise comes from the card's
     * bundle.
     */
    private fun gotoHealth(healthType: Int, hasDataDate: String) {
        TheRouter.build("/health/second")
            .withInt("healthType", healthType)
            .withString("hasDataDate", hasDataDate).navigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent?) {
        if (checkFragmentAlive()) {
            // Pulling is allowed exactly while a device is connected, matching what finishLoading
            // sets.
            if (DeviceService.isConnected(true)) {
                binding?.mPullToRefreshLayout?.setCanRefresh(true)
            } else {
                binding?.mPullToRefreshLayout?.setCanRefresh(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleWriteResultEvent(event: BleWriteResultEvent) {
        // Only the four sync order names below are handled, each being one step of the
        // pull-to-refresh sync; all other orders are ignored.
        val deviceOrder = event.getDeviceOrder()
        if (deviceOrder == null) {
            return
        }
        when (deviceOrder) {
            "下拉同步时间数据" -> {
                // For each step, type 2 ends the loading state and cancels TimeOutBiz; any other
                // type calls setWake with 5000 ms and, for some steps, sends the next command.
                if (event.getType() == 2) {
                    finishLoading()
                    TimeOutBiz.getInstance().cancel()
                } else {
                    TimeOutBiz.getInstance().setWake(5 * 1000L)
                    // After the time-data step, sleep data from lastSyncTimestamp and trace data
                    // are requested; the trace step in turn requests the sport file list.
                    DataSendManager.syncSleepData(lastSyncTimestamp)
                    DataSendManager.syncTraceData()
                }
            }

            "下拉同步睡眠数据" -> if (event.getType() == 2) {
                finishLoading()
                TimeOutBiz.getInstance().cancel()
            } else {
                TimeOutBiz.getInstance().setWake(5 * 1000L)
            }

            "下拉同步轨迹数据" -> {
                if (event.getType() == 2) {
                    finishLoading()
                    TimeOutBiz.getInstance().cancel()
                } else {
                    TimeOutBiz.getInstance().setWake(5 * 1000L)
                    DataSendManager.reqSportFileList()
                }
            }

            "请求sport文件列表" -> if (event.getType() == 2) {
                finishLoading()
                TimeOutBiz.getInstance().cancel()
            } else {
                TimeOutBiz.getInstance().setWake(5 * 1000L)
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeOutEvent(event: TimeOutEvent) {
        // UpDeviceDataBiz.upData runs on Dispatchers.Default with the event's mac; its callback
        // fetches the home list with canSaveTimestamp true, which records syncTimestamp as the
        // device's refresh time.
        mMainScope.launch(Dispatchers.Default) {
            UpDeviceDataBiz().upData(event.mac) { getHomeFeaturesListByHttp(true) }
        }
        refreshCurrentHealthCircle(null)
        // Today's cell is redrawn if the adapter has a current position.
        if (mHealthCycleAdapter!!.currentPosition >= 0)
            mHealthCycleAdapter!!.notifyItemChanged(mHealthCycleAdapter!!.currentPosition)


        // The same key that loadData passes to checkReqDataFromServer before fetching from the
        // server.
        PreferencesUtils.putLong(
            context,
            "sp_key_home_data_timestamp",
            System.currentTimeMillis()
        )

        // Health Connect sync runs only on API 28 and above, with mMainScope passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            HealthConnectSyncManager.getInstance(requireContext()).execute(mMainScope)
        }

        // With feature 112, train data is synced from lastSyncTimestamp using the user plan id, or
        // 0 when there is no plan.
        if (DeviceDao.isSupport(112)) {
            val userPlanId = SportTrainUtils.getUserPlanId()
            DataSendManager.syncSportTrainData(
                userPlanId?.userPlanId ?: 0L,
                lastSyncTimestamp
            )
        }
        DataSendManager.reqContactNameLength(DeviceDao.getCurrentDeviceMac())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (checkFragmentAlive()) {
            // The tag check skips auto refresh while a sync is running, so a RefreshHomeEvent that
            // arrives during a sync does nothing.
            if (!(binding?.mPullToRefreshLayout?.tag as Boolean) && DeviceService.isConnected(
                    true
                )
            ) {
                binding?.mPullToRefreshLayout?.autoRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun onAppOrderEvent(event: AppOrderEvent) {
        // Event codes: 16 and 17 upload train data, 18 reloads the banner, 2, 3, 6, 12 and 4
        // refresh the cards, and 11 drops the front sport card.
        when (event.getEventType()) {
            16 -> {
                UploadTrainData.getInstance().upLoad()
            }

            17 -> {
                UploadTrainData.getInstance().upLoadTrainPpg()
            }

            18-> {
                showXunAdsBanner()
            }

            2, 3, 6, 12 -> {
                // For 3, 6 and 12 the supported key list is recomputed first, so the HTTP request
                // below sends the new list with supportItemTypesChange true; for 2 only the local
                // refresh runs.
                val isNeedUpdate = event.eventType == 6 || event.eventType == 3 || event.eventType == 12
                if (isNeedUpdate) {
                    supportItemTypes =
                        HomeDataBiz.getDeviceFeaturesShowKeyList(DeviceDao.getCurrentDeviceMac())
                }
                // With dataChange false only the feature cards are rebuilt; the week grid and
                // sport cards keep their current entries.
                refreshHomeItem(canReadLocal=false, dataChange=false, eventType=event.getEventType())
                if (event.getEventType() == 3 || event.getEventType() == 12)
                    mibroJourneySupport()
                if (isNeedUpdate) {
                    getHomeFeaturesListByHttp(canSaveTimestamp=false, supportItemTypesChange=true)
                }
            }

            4 -> {
                // Resets the ring goal, rebuilds all three lists and refetches without saving the
                // sync time.
                mHealthCycleAdapter!!.setHealthRingGoal()
                refreshHomeItem(canReadLocal=false, dataChange=true, eventType=event.getEventType())
                getHomeFeaturesListByHttp(false)
            }

            11 -> {
                // After 750 ms the front sport card is removed if there are still at least two;
                // the size is checked again because the list can change during the delay, and the
                // pager padding is recomputed for the new count.
                if (mSportList != null && mSportList!!.size > 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (mSportList!!.size > 1) {
                            mSportList!!.removeAt(0)
                            setSportUIEffect()
                            mSportAdapter!!.notifyDataSetChanged()
                        }
                    }, 750)
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMibroJourneyEvent(event: MibroJourneyEvent) {
        if (checkFragmentAlive()) {
            // CHECK updates the icon's visibility and unread badge, DISMISS closes the shared
            // popup, and HAND and AUTO both open the popup for the current device.
            if (event.type == MibroJourneyType.MIBROJOURNEY_CHECK) {
                mibroJourneySupport()
                checkMibroJourneyEvent()
            } else if (event.type == MibroJourneyType.MIBROJOURNEY_DISMISS) {
                if (MibroJourneyManager.mPop != null) {
                    MibroJourneyManager.mPop?.dismiss()
                }
            } else {
                val device: DeviceModel? = DeviceDao.getCurrentDevice()
                if (device != null) {
                    if (event.type == MibroJourneyType.MIBROJOURNEY_HAND) {
                        XunLogUtil.e("MibroJourneyEvent手动弹出 MibroJourneyManager.mPop=" + MibroJourneyManager.mPop)
                        showPop(device.mac)
                    } else if (event.type == MibroJourneyType.MIBROJOURNEY_AUTO) {
                        XunLogUtil.e("MibroJourneyEvent自动弹出 MibroJourneyManager.mPop=" + MibroJourneyManager.mPop)
                        showPop(device.mac)
                    }
                }
            }
        }
    }

    private fun showPop(mac: String) {
        // The popup is held in MibroJourneyManager.mPop; dismissing an existing one first keeps
        // only one on screen.
        if (MibroJourneyManager.mPop != null) {
            XunLogUtil.e("MibroJourneyEvent 对象不为空,先关闭后自动弹出 MibroJourneyManager.mPop=" + MibroJourneyManager.mPop)
            MibroJourneyManager.mPop?.dismiss()
        }
        MibroJourneyManager.showMibroJourneyPop(mac, requireActivity() as Activity)
    }

    private fun syncData() {
        if (checkFragmentAlive()) {
            // Without a connection the loading flag is cleared and nothing is sent to the watch.
            if (!DeviceService.isConnected(true)) {
                binding?.mPullToRefreshLayout?.setTag(false)
                return
            }
            val date = System.currentTimeMillis()
            syncTimestamp = date
            // syncTimestamp takes the time of every pull, even one dropped by this one-second
            // guard; e.g. pulls at 0 and 800 ms start one sync, and a later successful fetch
            // stores 800 ms.
            if ((date - lastReqTime) < 1000) {
                return
            }
            lastReqTime = date
            // Returns before startLoading when no connected device object is available.
            val bleDevice = DeviceService.getConnectedDevice() ?: return
            val mac: String = bleDevice.getMac()
            // -1 means this mac has no stored refresh time yet.
            val l = PreferencesUtils.getLong(
                context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), -1
            )
            this.lastSyncTimestamp = l
            // 无同步记录时回溯30天，否则从上次同步时间前1小时开始
            this.lastSyncTimestamp =
                if (l < 0) DateSupport.addDay(System.currentTimeMillis(), -30) else l - 1000L * 60 * 60
            // Worked example: a stored refresh time of 10:00 starts the sync at 09:00; with none
            // stored it starts 30 days back from now.
            XunLogUtil.e(
                TAG,
                "数据同步开始：mac = " + mac
                        + " lastSyncTimestamp = " + lastSyncTimestamp
                        + " " + DateSupport.toString(lastSyncTimestamp, "yyyy-MM-dd HH:mm:ss")
            )
            // The heart-rate sync command and TimeOutBiz.start run 500 ms after the pull, while
            // startLoading below takes effect at once.
            mHandler!!.postDelayed({
                DataSendManager.setSyncDataHr(lastSyncTimestamp)
                TimeOutBiz.getInstance().start(mac)
            }, 500)
            startLoading()
        }
    }


    /**
     * 刷新界面上的items
     *
     * @param canReadLocal 是否有本地读取数据的权限
     * @param dataChange 数据是否需要刷新
     */
    private fun refreshHomeItem(canReadLocal: Boolean, dataChange: Boolean, eventType: Int) {
        XunLogUtil.e(TAG, "refreshHomeItem canReadLocal=" + canReadLocal)
        if (!checkFragmentAlive()) {
            return
        }
        // Each call takes a new sequence number; only the run whose number is still current may
        // write the feature list at the end.
        val requestSeq = ++mHomeItemRefreshSeq
        // Cancelling the earlier job stops it at its next suspension point, such as a withContext
        // switch; the sequence check below covers a run that has already passed that point.
        mRefreshHomeJob?.cancel()
        val scope = mMainScope
        mRefreshHomeJob = scope.launch(Dispatchers.Default) {
            if (!checkFragmentAlive()) {
                return@launch
            }

            // The bundle map is read off the main thread; its "activity" and "movement" entries
            // feed the grid and the sport cards.
            val bundleMap = HomeDataBiz.getLastHomeFeaturesBundleMap(UserDao.getUid())
            if (dataChange) {
                if (!checkFragmentAlive() || mHealthCycleList == null) {
                    return@launch
                }
                // the grid lays its days out on the main thread: the list changes there, between its layouts
                withContext(Dispatchers.Main) {
                    mHealthCycleList!!.clear()
                    val bundleV2 =
                        bundleMap?.get("activity")

                    val tList: List<String>? = bundleV2?.tList
                    // Weekday indexes 2 to 8 give the Monday to Sunday dates, and tList positions
                    // 0 to 6 give each day's ring value; a null tList gives null values.
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(2), "MON",
                            tList?.get(0)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(3), "TUE",
                            tList?.get(1)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(4), "WED",
                            tList?.get(2)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(5), "THU",
                            tList?.get(3)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(6), "FRI",
                            tList?.get(4)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(7), "SAT",
                            tList?.get(5)
                        )
                    )
                    mHealthCycleList!!.add(
                        HomeHealthCircleModel(
                            TimeUtils.getDateByWeekIndex(8), "SUN",
                            tList?.get(6)
                        )
                    )
                }
            }

            // The current day of month and the ring type are set on every run, even when
            // dataChange is false.
            mHealthCycleAdapter?.setCurrentDateTime(
                TimeUtils.getDayOfMonth(System.currentTimeMillis())
            )
            mHealthCycleAdapter?.setHealthRingType(HomeFeatureChartUtils.getHealthRingType())

            if (dataChange) {
                if (!checkFragmentAlive() || mSportList == null) {
                    return@launch
                }
                // the cards' pager lays its cards out on the main thread: the list changes there, and the pager is told
                withContext(Dispatchers.Main) {
                    mSportList!!.clear()
                    val bundleV2: HomeFeaturesBundleV2? =
                        bundleMap?.get("movement")
                    // The summary card built from the movement bundle's tData is always added,
                    // even when the bundle is null.
                    mSportList!!.add(HomeSportVPModel(0, bundleV2?.tData, null))
                    if (bundleV2?.tData?.last != null) {
                        val lastModel = bundleV2.tData?.last
                        lastModel?.let {
                            // A last record with a non-empty syncId that differs from the stored
                            // last-read id becomes a type 1 card at index 0, ahead of the summary
                            // card; when the stored id equals the record's syncId only the summary
                            // card remains.
                            if (it.syncId!!.isNotEmpty()) {
                                val model = HomeSportVPModel(1, null, it)
                                if (!PreferencesUtils.getString(
                                        context,
                                        "sp_key_sport_record_last_read_id",
                                        ""
                                    ).equals(it.syncId)
                                ) {
                                    mSportList!!.add(0, model)
                                }
                            }
                        }

                    }
                    // Pager padding depends on the card count, so it is recomputed after the list
                    // changes.
                    setSportUIEffect()
                    mSportAdapter?.notifyDataSetChanged()
                }
            }

            // The feature list is built on the background dispatcher from the same bundle map;
            // canReadLocal is passed through to HomeDataBiz.
            val dataList: List<DeviceFeaturesModel> =
                HomeDataBiz.getDeviceFeaturesList(canReadLocal, bundleMap)
            XunLogUtil.e(TAG, ("size==" + dataList.size + " dataList=" + dataList))

            withContext(Dispatchers.Main) {
                // A newer refreshHomeItem call has taken over, so this result is dropped.
                if (requestSeq != mHomeItemRefreshSeq) {
                    return@withContext
                }
                if (!checkFragmentAlive()) {
                    return@withContext
                }
                mHomeItemList.clear()
                if (dataList.isNotEmpty()) {
                    mHomeItemList.addAll(dataList)
                }
                // An empty list shows tvTip in place of the cards.
                if (dataList.isEmpty()) {
                    binding?.tvTip?.setVisibility(View.VISIBLE)
                } else {
                    binding?.tvTip?.setVisibility(View.GONE)
                }

                mHomeItemAdapter!!.notifyDataSetChanged()
                // The grid is notified here too, because its entries may have changed in the first
                // main-thread block.
                mHealthCycleAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 重置当天的环
     */
    private fun refreshCurrentHealthCircle(cycleValue: List<String?>?) {
        // When the user has selected a day other than today, today's values are not drawn over the
        // selected day.
        if (mHealthCycleAdapter != null && mHealthCycleAdapter!!.selectPosition >= 0 && mHealthCycleAdapter!!.selectPosition != mHealthCycleAdapter!!.currentPosition) {
            return
        }
        val deviceStepModel: DeviceStepModel? = DeviceStepDao.getCurrentDate()
        val list: MutableList<String?> = ArrayList()
        // Today's step record wins over cycleValue; values are added in the order steps, kcal,
        // distance, sport time, active time.
        if (deviceStepModel != null) {
            list.add(deviceStepModel.getStepAll().toString())
            list.add(deviceStepModel.getKcalAll().toString())
            // Distance is divided by 1000, e.g. 2500 becomes "2.5".
            list.add((deviceStepModel.getDistanceAll() / 1000f).toString())
            list.add(deviceStepModel.getSportTimeAll().toString())
            list.add(deviceStepModel.getActiveTimeAll().toString())
        } else {
            if (cycleValue != null) {
                list.addAll(cycleValue)
            } else {
                // Five zeros, one per ring value, when there is neither a step record nor
                // cycleValue.
                for (i in 0..4) {
                    list.add("0")
                }
            }
        }
        HomeFeatureChartUtils.showHealthData(
            binding?.mHealthDataView, list, HomeFeatureChartUtils.getHealthRingType()
        )
    }

    private fun getHomeFeaturesListByHttp(canSaveTimestamp: Boolean,  supportItemTypesChange: Boolean = false) {
        // Without a current device mac the loading state ends and no request is sent.
        val mac: String? = DeviceDao.getCurrentDeviceMac()
        if (TextUtils.isEmpty(mac)) {
            finishLoading()
            return
        }
        val accountNet = AccountNet()
        accountNet.getHomeInfoListV2(
            mac,
            supportItemTypes,
            supportItemTypesChange,
            object : AccountNet.OnGetHomeInfoListCallBackV2 {
                override fun onFail(code: Int, msg: String) {
                    finishLoading()
                }

                override fun onSuccess(
                    needRefresh: Boolean, list: MutableList<HomeFeaturesBundleV2?>?
                ) {
                    // 仅在需要时更新数据同步的时间戳
                    if (canSaveTimestamp) {
                        // Only callers passing true (the TimeOutEvent path) store syncTimestamp
                        // under the device's refresh key, which syncData and the check in onResume
                        // read back.
                        PreferencesUtils.putLong(
                            context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), syncTimestamp
                        )
                        XunLogUtil.e(
                            accountNet.TAG,
                            ("数据同步结束：mac = " + mac
                                    + " syncTimestamp = " + syncTimestamp + " "
                                    + DateSupport.toString(syncTimestamp, "yyyy-MM-dd HH:mm:ss"))
                        )
                    }
                    // needRefresh triggers hrvSegments and a full rebuild that includes the grid
                    // and sport cards; finishLoading runs on every success, and on failure as
                    // well.
                    if (needRefresh) {
                        accountNet.hrvSegments()
                        refreshHomeItem(canReadLocal=false, dataChange=true, eventType=-1)
                    }
                    finishLoading()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering first stops EventBus handlers from touching the fields cleared below.
        EventBus.getDefault().unregister(this)

        binding?.mNestedScrollView?.removeCallbacks(null)

        // Cancels the work launched in mMainScope, including the refresh job and the
        // UpDeviceDataBiz coroutine.
        mMainScope.cancel()

        // Adapters are dropped and all three lists emptied.
        mHealthCycleAdapter = null
        mSportAdapter = null
        mHomeItemAdapter = null
        mHealthCycleList?.clear()
        mSportList?.clear()
        mHomeItemList.clear()

        // 清理Handler现有消息
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        if (appTipDialog != null) {
            if (appTipDialog!!.isShowing) {
                appTipDialog!!.dismiss()
            }
        }
        appTipDialog = null
        if (mHomeItemEditDialog != null) {
            if (mHomeItemEditDialog!!.isShowing) {
                mHomeItemEditDialog!!.dismiss()
            }
        }
        mHomeItemEditDialog = null

    }

    /**
     * 设置滚动UI效果
     * 当NestedScrollView滑动时，逐步缩小tv_title和iv_mibro_journey的大小
     */
    private fun setScrollUIEffect() {
        // Both values live in the listener's closure and record the scroll position and time at
        // which sizes were last applied.
        var lastScrollY = 0
        var lastScrollTime = 0L
        
        binding?.mNestedScrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            // 性能优化：只在滚动距离变化超过一定阈值时更新UI
            val currentTime = System.currentTimeMillis()
            val scrollDiff = kotlin.math.abs(scrollY - lastScrollY)
            
            // Sizes update only after more than 10 px of change and more than 16 ms since the last
            // applied update.
            if (scrollDiff > 10 && currentTime - lastScrollTime > 16) { // 约60fps
                lastScrollY = scrollY
                lastScrollTime = currentTime
                
                // 计算滑动进度 (0-1)
                val progress = (scrollY.toFloat() / maxScrollDistance).coerceIn(0f, 1f)
                
                // 性能优化：只有在需要缩放时才更新UI
                if (progress < 1f) {
                    // 缩小tv_title的文字大小
                    val titleSize = tvTitleInitialSize - (tvTitleInitialSize - tvTitleMinSize) * progress
                    // Worked example: at half of maxScrollDistance, progress is 0.5 and the title
                    // is 34 − 8 × 0.5 = 30 sp; at progress 1 no update runs, so the sizes keep the
                    // last values applied below 1.
                    binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                    
                    // 缩小iv_mibro_journey的尺寸
                    val journeySize = (ivMibroJourneyInitialWidth - (ivMibroJourneyInitialWidth - ivMibroJourneyMinWidth) * progress)
                    val layoutParams = binding?.ivMibroJourney?.getLayoutParams()

                    // The icon stays square; at progress 0.5 its side lies halfway between the 50
                    // dp and 40 dp sizes, 45 dp in px.
                    layoutParams?.width = journeySize.toInt()
                    layoutParams?.height = journeySize.toInt()
                    binding?.ivMibroJourney?.setLayoutParams(layoutParams)
                }
            }
        })
    }

    /**
     * 设置运动页面UI效果
     * 
     * 实现方式：
     * 1. 使用ViewPager2.OnPageChangeCallback监听页面滚动
     * 2. 缩放范围：0.9f-1.0f
     * 3. 透明度范围：0.98f-1.0f
     */
    private fun setSportUIEffect() {
        // Called after every sport list change; returns early when the binding has no pager.
        val viewPager = binding?.mViewPagerSport ?: return
        val context = viewPager.resources
        val screenWidth = context.displayMetrics.widthPixels
        
        // 计算卡片宽度（88%屏幕宽度）和内边距（8%屏幕宽度）
        val cardWidth = (screenWidth * 0.88f).toInt()
        // Example with a 1080 px wide screen: card width 950 px and padding 86 px.
        val padding = (screenWidth * 0.08f).toInt()
        
        // 设置ViewPager2属性
        viewPager.apply {
            // One page on each side is kept laid out, so the neighbour card shown inside the end
            // padding exists.
            offscreenPageLimit = 1
            
            // 注册页面变化回调，实现缩放和透明度效果
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
                
                // Worked example: at positionOffset 0 the current card has scaleX 1 and alpha 1;
                // at 0.5 it has 0.95 and 0.99, and its neighbours take scaleX 0.9 with the same
                // alpha. Only scaleX changes, never scaleY.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // 缩放范围0.9f到1.0f，透明度范围0.98f到1.0f
                    val scaleFactor = 0.9f + (0.1f * (1f - positionOffset))
                    val alphaFactor = 0.98f + (0.02f * (1f - positionOffset))
                    
                    // 对所有子View应用缩放和透明度效果
                    val recyclerView = viewPager.getChildAt(0) as RecyclerView
                    for (i in 0 until recyclerView.childCount) {
                        val child = recyclerView.getChildAt(i)
                        val childPosition = recyclerView.getChildLayoutPosition(child)
                        
                        if (childPosition == position) {
                            // 中央卡片：显示效果
                            child.scaleX = scaleFactor
                            child.alpha = alphaFactor
                        } else if (childPosition == position + 1 || childPosition == position - 1) {
                            // 相邻卡片：轻微透明并缩放到0.9f
                            child.alpha = alphaFactor
                            child.scaleX = 0.9f
                        } else {
                            // 其他卡片：恢复正常
                            child.scaleX = 1f
                            child.alpha = 1f
                        }
                    }
                }
            })

            // 多于一张卡片时在末尾留出内边距，露出下一张卡片
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            // With the 1080 px example the end padding is 1080 − 950 − 86 = 44 px, and a single
            // card gets 0; clipToPadding false lets the next card draw inside that padding.
            recyclerView.setPaddingRelative(0, 0, if (mSportList?.size==1) 0 else screenWidth - cardWidth - padding, 0)
            recyclerView.clipToPadding = false
        }
    }

    private fun mibroJourneySupport() {
        if (checkFragmentAlive()) {
            // The journey icon shows only when the current device reports feature 109; this runs
            // on init, for AppOrderEvent 3 and 12, and for CHECK events.
            binding?.ivMibroJourney?.visibility = if (DeviceDao.isSupport(109)) View.VISIBLE else View.GONE
        }
    }

    private fun checkMibroJourneyEvent() {
        if (checkFragmentAlive()) {
            val currentDevice = DeviceDao.getCurrentDevice()
            if (currentDevice != null) {
                // Counts today's journey entries not yet read; any unread entry switches the icon
                // to the red version.
                var unRead = 0
                val list =
                    DeviceJourneyDao.getInstance()
                        .getDataListByOneDay(currentDevice.mac, TimeUtils.getTodayDate().getTime())
                for (`object` in list) {
                    if (!`object`.hasRead) {
                        unRead++
                    }
                }
                binding?.ivMibroJourney?.setImageResource(
                    if (unRead > 0) R.mipmap.home_icon_mibro_journey_red else R.mipmap.home_icon_mibro_journey
                )
            }
        }
    }

    private fun showXunAdsBanner() {
        // The banner loads the "home" slot from the ads config; the binding view is cast to the
        // generic banner type that XunAdsBanner expects.
        XunAdsBanner(
            requireActivity(),
            binding?.bannerHomeAds as Banner<XunAdsModel.XunAdsBannerModel, XunAdsBannerAdapter>,
            binding?.ivClearHomeAds).start(XunAdsManager.getInstance().getAdsConfigData(), "home")
        // Records when the banner was last refreshed.
        PreferencesUtils.putLong(context, "sp_key_ads_banner_last_refresh", System.currentTimeMillis()
        )
    }

    private fun loadAICoachData() {
        // The popup view is shown only when the member service reports the AI function; coach data
        // is requested either way.
        if (TheRouter.get(IMemberService::class.java)?.hasAiFunction() == true)
            TheRouter.get(IMessageCallbackService::class.java)?.showPopView()
        TheRouter.get(IAiChatService::class.java)?.getAiCoachData()
    }
}
