/*
 * Abstract base fragment for the device page: it lays out the header, a tab strip, a two-column
 * top menu and a vertical function list, and keeps them in step with the current device's
 * connection state. onCreateView runs initViews, initData and initListener in that order. initData
 * registers this fragment on EventBus and onDestroyView unregisters it, so the @Subscribe handlers
 * only refresh the UI while the view exists. Those handlers run the reset chain: clear data, then
 * reset, then unbind through deleteDevice. A touch listener on the scroll view forwards taps to
 * header controls, using screen rectangles cached in cachedViewRects, while scroll offsets set the
 * overlay and tab background alpha. Subclasses supply the tabs, list contents, device info and
 * tab-change behaviour.
 */
package com.evdevan.module.device.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.therouter.TheRouter
import com.evdevan.module.bind.utils.BindDeviceUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.module.common.language.LocaleUtil
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.device.EphemerisUtils
import com.evdevan.module.device.R
import com.evdevan.module.device.adapter.DeviceMenuItemAdapter
import com.evdevan.module.device.adapter.MineDeviceAdapter
import com.evdevan.module.device.adapter.TopMenuAdapter
import com.evdevan.module.device.bean.DeviceTabModel
import com.evdevan.module.device.databinding.DeviceFragmentBaseBinding
import com.evdevan.module.device.widget.DeviceListDialog
import com.evdevan.module.ota.manager.OtaCheckManager
import com.evdevan.module.settingwatch.banner.BannerPresenter
import com.evdevan.headset.widget.HeadSetANCView
import com.evdevan.scan.ui.ScanDefinedActivity
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.biz.manager.SendEphManager
import com.evdevan.xunoversea.mibrofit.base.dao.ContactDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.bind.IBindNetService
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceResetEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.EphemerisEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.abs
import kotlin.math.min

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备模块基类Fragment
 *
 * <p>
 * 封装设备页通用的功能列表、Tab切换、设备连接、星历展示、设备复位与删除等逻辑。
 * </p>
 */
abstract class BaseDeviceFragment : BaseBindingFragment<DeviceFragmentBaseBinding>(), MineDeviceAdapter.OnMineDeviceAdapterCallBack, TopMenuAdapter.OnDeviceMenuCallBack
{
    /** 日志标签 */
    private val TAG = "BaseDeviceFragment"

    /**
     * 伴生对象 - 常量定义
     */
    companion object {
        /** 扫码权限请求码 */
        const val REQUEST_CODE_PERMISSION_SCAN = 10000
        /** 连接设备权限请求码 */
        const val REQUEST_CODE_PERMISSION_CONNECT = 10001
        /** 拍照权限请求码 */
        const val REQUEST_CODE_PERMISSION_TAKE_PICTURE = 10002
        /** 添加设备权限请求码 */
        const val REQUEST_CODE_PERMISSION_ADD = 10003
        
        /** 个人设备Tab索引 */
        const val DEVICE_TAB_INDEX_PERSONAL = 0
        /** 运动监测Tab索引 */
        const val DEVICE_TAB_INDEX_MONITOR = 1
        /** 运动锻炼Tab索引 */
        const val DEVICE_TAB_INDEX_EXERCISE = 2
        /** 设备Tab索引 */
        const val DEVICE_TAB_INDEX_DEVICE = 3
        /** 其他Tab索引 */
        const val DEVICE_TAB_INDEX_OTHER = 4
        /** 操作类型：复位 */
        const val OPERATE_TYPE_RESET = 5
        /** 操作类型：删除 */
        const val OPERATE_TYPE_DELETE = 6
    }

    /** 设备列表弹窗 */
    var mDevicePop: DeviceListDialog? = null
    /** 功能列表Adapter */
    var functionAdapter: DeviceMenuItemAdapter? = null
    /** Top菜单Adapter */
    var topMenuAdapter: TopMenuAdapter? = null
    /** 当前Tab索引 */
    var currentTabIndex = 0

    /** Top菜单列表RecyclerView */
    var rvTopMenu: RecyclerView? = null
        private set

    /** Tab数据列表 */
    var keyList: ArrayList<DeviceTabModel>? = null
    /** Top菜单全部数据 */
    var topMenuAllList: ArrayList<DeviceMenuItemModel> = ArrayList()
    /** 功能列表全部数据 */
    var functionAllList: ArrayList<DeviceMenuItemModel> = ArrayList()
    /** 临时设备对象（用于权限请求回调） */
    var tempDeviceModel: DeviceModel? = null
    /** 通用提示弹窗 */
    var commonTipDialog: CommonTipBottomDialog? = null
    /** Banner */
    var mBannerPresenter: BannerPresenter? = null
    /** 星历离线天数 */
    private var offlineDays: Int = 0
    /** 滚动距离（顶部遮罩透明度计算用） */
    var scrollY: Int = 0

    /** 顶部遮罩当前透明度 */
    private var overlayAlpha: Float = 0f

    /** 标记视图区域缓存是否有效 */
    private var isViewRectsCached = false
    
    /**
     * 缓存的视图区域坐标
     * <p>
     * 缓存需要拦截触摸事件的视图区域坐标，避免每次触摸时重复计算。
     * </p>
     */
    private val cachedViewRects: MutableMap<View, Rect> = mutableMapOf()
    
    /**
     * 当前被触摸的视图
     * <p>
     * 记录ACTION_DOWN时命中的视图，用于处理后续的ACTION_MOVE和ACTION_UP事件。
     * </p>
     */
    private var currentTouchedView: View? = null

    /**
     * 获取当前设备功能类型。
     *
     * 优先读取Fragment Arguments，缺省时回退当前设备。
     *
     * @return Int
     */
    protected fun getCurrentDeviceType(): Int
    {
        // When arguments exist, they alone decide the result, and a missing "deviceType" key gives
        // 2 even if the current device is of type 3. The current device's equipmentType is read
        // only when arguments is null, and 2 is the fallback when there is no current device
        // either.
        return arguments?.getInt("deviceType", 2) ?: (DeviceDao.getCurrentDevice()?.equipmentType ?: 2)
    }

    /**
     * 生命周期方法 - Fragment视图创建完成
     * 
     * <p>初始化流程</p>
     * <ol>
     * <li>调用父类方法</li>
     * <li>初始化视图（{@link #initViews()}）</li>
     * <li>初始化数据（{@link #initData()}）</li>
     * <li>初始化监听器（{@link #initListener()}）</li>
     * </ol>
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // The parent call inflates binding, and every init step below reads binding, so it must
        // come first.
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        // The order matters: initViews registers scanLauncher before initListener wires ivScan to
        // launch it, and initData creates the adapters before any tab change refills their lists.
        initViews()
        initData()
        initListener()
        return fragmentView
    }

    /**
     * 生命周期方法 - Fragment恢复显示
     * 
     * <p>在恢复显示时执行的操作</p>
     * <ul>
     * <li>检查设备设置数据</li>
     * <li>更新UI状态（背景、功能控制、设备信息、星历等）</li>
     * <li>自动检查OTA更新</li>
     * </ul>
     */
    override fun onResume()
    {
        super.onResume()
        val deviceModel = DeviceDao.getCurrentDevice()
        // Without a setting model for the current mac (looked up with an empty string when there
        // is no device), the page is not refreshed at all, and the OTA check below is skipped as
        // well.
        DeviceSettingDao.getDeviceSettingModel(deviceModel?.mac ?: "") ?: return
        updateDeviceRootBackground()
        functionControl()
        showDeviceInfo()
        getEphemerisStatus()
        changeFuncItemStatus()
        // checkDial is an open hook, so it only does something in a subclass, and it runs only
        // when a current device exists.
        if (deviceModel != null)
        {
            checkDial(deviceModel)
        }
        // The OTA check needs a live fragment, an attached activity and stored device info for the
        // current mac; if any is missing it is silently skipped.
        if (checkFragmentAlive())
        {
            val fragmentActivity = activity ?: return
            val deviceInfo = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
            if (deviceInfo != null) OtaCheckManager.autoCheck(fragmentActivity, deviceInfo, false)
        }
    }

    /**
     * 初始化视图
     * 
     * <p>初始化内容</p>
     * <ul>
     * <li>状态栏高度设置</li>
     * <li>顶部遮罩与Tab背景初始化</li>
     * <li>标题字体设置（gilroy）</li>
     * <li>扫码结果ActivityResultLauncher注册</li>
     * </ul>
     */
    private fun initViews()
    {
        // The statusBar spacer view is given the system status bar height, so the content below
        // starts under the real status bar.
        LeoSupport.setParams(binding?.statusBar, -1, Get.getStatusBarHeight(activity))
        binding?.statusBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_transparent))
        binding?.viewOverLayer?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.always_black))
        // The black overlay starts fully transparent; updateViewOverLayerAlpha later raises it
        // with scrolling, up to 0.6.
        binding?.viewOverLayer?.alpha = 0f
        // Progress 0 paints the watch tab background with the list colour at alpha 0, matching the
        // unscrolled state.
        applyWatchTabBackground(0f)
        binding?.tvTitle?.typeface = TypefaceManager.getInstance().gilroy
        // The scan result is handled only on RESULT_OK; the "SCAN_RESULT" string extra, which may
        // be null when no data came back, is passed on for QR parsing and binding.
        scanLauncher = createActivityResultLauncher { result ->
            if (result.resultCode == Activity.RESULT_OK)
            {
                val data: Intent? = result.data
                BindDeviceUtils.analysisDeviceQr(data?.getStringExtra("SCAN_RESULT"))
            }
        }

        // The title may use two thirds of the width left after two 14 dp side margins and a 50 dp
        // area. Example on a 1080 px screen at density 3: 1080 − 84 − 150 = 846, and the integer
        // division 846 / 3 = 282 times 2 gives 564 px.
        binding?.tvTitle?.maxWidth = (XunScreenUtils.getScreenWidth(requireContext()) - XunScreenUtils.dp2px(requireContext(), 14f) * 2 -
                XunScreenUtils.dp2px(requireContext(), 50f)) / 3 * 2
        // Sizing the device picture here also sets the llBlank spacer height, which the scroll
        // fade and the touch rectangles depend on.
        setDevicePicSize()
    }

    /**
     * ActivityResultLauncher - 扫码结果处理
     */
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    
    /**
     * Handler - 延迟任务处理
     */
    private var mHandler: Handler? = null

    /**
     * 初始化数据
     * 
     * <p>数据初始化内容</p>
     * <ul>
     * <li>注册EventBus订阅</li>
     * <li>调用initTab()初始化Tab</li>
     * <li>调用initRvData()初始化列表数据</li>
     * <li>调用addOtherFunction()添加其他功能</li>
     * <li>调用showXunAdsBanner()显示广告Banner</li>
     * </ul>
     */
    private fun initData()
    {
        // The main-looper handler runs the 6 s delay before the reset command; onDestroyView
        // removes its pending callbacks.
        mHandler = Handler(Looper.getMainLooper())
        // Each view creation registers once, and onDestroyView unregisters. The @Subscribe methods
        // below therefore receive events only while binding is usable.
        EventBus.getDefault().register(this)
        // initTab fills the tab strip first. initRvData then builds the adapters over
        // topMenuAllList and functionAllList, and addOtherFunction can only add entries once those
        // adapters exist.
        initTab()
        initRvData()
        addOtherFunction()
        showXunAdsBanner()
    }

    /**
     * 展示广告Banner，默认空实现
     */
    open fun showXunAdsBanner()
    {
    }

    /**
     * 初始化监听器
     * 
     * <p>初始化各种点击事件监听器</p>
     * <ul>
     * <li>Tab选择切换监听</li>
     * <li>扫码按钮（ivScan）</li>
     * <li>设备切换按钮（llSwitch）</li>
     * <li>连接状态按钮（llStatus）</li>
     * <li>游戏模式设置按钮</li>
     * <li>OTA升级按钮（ivOtaFlg）</li>
     * <li>添加设备按钮（tvAddDevice）</li>
     * <li>未连接提示（layoutNoConnectTip）</li>
     * <li>星历展示按钮（llEphemeris）</li>
     * </ul>
     * 
     * <p>防抖处理：使用setDebouncedClickListener</p>
     */
    private fun initListener()
    {
        // Captured so the tab-config lambdas can reach this fragment's binding and methods
        // explicitly from inside another receiver.
        val fragment = this@BaseDeviceFragment
        binding?.dtl?.configTabLayoutConfig {
            // On each selection every tab child is restyled. toIndex[0] is the newly selected
            // index and is compared with each position i.
            onSelectIndexChange = { _, toIndex, _, _ ->
                keyList?.let {
                    // Positions in keyList are assumed to match the dtl children one to one. If
                    // there are fewer children, getChildAt returns null and the null-safe calls
                    // skip that tab.
                    for (i in 0 until it.size)
                    {
                        val child = fragment.binding?.dtl?.getChildAt(i)
                        val iconViewT = child?.findViewById<ImageView>(R.id.iv_tab_icon)
                        val textTitle = child?.findViewById<TextView>(R.id.tvTabTitle)
                        val deviceTabModel = it[i]
                        val selectI = i == toIndex[0]
                        val devEquipmentType = fragment.getCurrentDeviceType()
                        // For type 2 the icon image and text colour change, and only the selected
                        // child gets the device_tab background. For other types, the title's
                        // background is switched between the selected and normal icon resources
                        // instead.
                        if(devEquipmentType == 2)
                        {
                            iconViewT?.setImageResource(if (selectI) deviceTabModel.iconSeleId else deviceTabModel.iconNorId)
                            textTitle?.setTextColor(ContextCompat.getColor(requireContext(), if (selectI) R.color.app_device_tab_select else R.color.app_device_tab_normal))
                            if (selectI)
                            {
                                child?.setBackgroundResource(R.drawable.device_tab)
                            }
                            else
                            {
                                child?.background = null
                            }
                        }
                        else
                        {
                            var resId  = deviceTabModel.iconSeleId
                            if (selectI)
                            {
                                textTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_mine_title))
                            }
                            else
                            {
                                resId  = deviceTabModel.iconNorId
                                textTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_content_main))
                            }
                            textTitle?.setBackgroundResource(resId)
                        }
                    }
                    // The index is stored before tabChange and addFunctionListData run, so
                    // subclasses reading currentTabIndex see the new tab.
                    currentTabIndex = toIndex[0]
                    tabChange(currentTabIndex)
                    addFunctionListData()
                }

            }
        }

        binding?.llSwitch?.setDebouncedClickListener {
            switchDevice()
        }
        binding?.ivScan?.setDebouncedClickListener {
            // When the BLE permission check fails the click stops here. A later grant for
            // REQUEST_CODE_PERMISSION_SCAN replays this click through ivScan.callOnClick.
            if (!BleUtils.checkBlePermission(
                    getActivity(),
                    this@BaseDeviceFragment,
                    true,
                    REQUEST_CODE_PERMISSION_SCAN
                )
            ) return@setDebouncedClickListener
            val intent = Intent(getActivity(), ScanDefinedActivity::class.java)
            scanLauncher?.launch(intent)
        }
        binding?.llStatus?.setDebouncedClickListener {
            // With no current device the status button does nothing; otherwise it runs the same
            // connect path as the device list.
            val deviceModel = DeviceDao.getCurrentDevice() ?: return@setDebouncedClickListener
            onClickConnect(deviceModel)
        }
        binding?.fsvPlayMode?.ivArrow?.setDebouncedClickListener {
            // The arrow passes type 1 (a user action) to the open hook, whose default is empty.
            // Device-reported modes arrive with type 2 from onReceiveGameModeEvent.
            changeEarphoneGameMode(1, 0)
        }
        binding?.layoutAncMode?.setOnModeChangeListener(object : HeadSetANCView.OnModeChangeListener {
            override fun onModeChanged(mode: Int) {
                // A user change of ANC mode is sent with type 1, and the value reported by the
                // earphone comes back with type 2.
                changeEarphoneAncMode(1, mode)
            }
        })
        binding?.ivOtaFlg?.setDebouncedClickListener {
            // The visibility test comes first, because forwarded touches are routed by cached
            // rectangles, not by what is visible.
            if (binding?.ivOtaFlg?.visibility == View.GONE)
            {
                return@setDebouncedClickListener
            }
            if (!isConnected())
            {
                ToastUtils.show(StringDao.getStringId(R.string.file_send_fail_not_connect))
                return@setDebouncedClickListener
            }
            val deviceModel = DeviceDao.getCurrentDevice()
            val bindMac = deviceModel?.mac ?: ""
            // Opens the OTA route with the current mac, or an empty string when no device is
            // current, and otaType 0.
            TheRouter.build("/ota/main")
                .withString("mac", bindMac)
                .withInt("otaType", 0)
                .navigation()
        }
        binding?.tvAddDevice?.setDebouncedClickListener {
            onClickAdd()
        }

        binding?.layoutNoConnectTip?.setDebouncedClickListener {
            // Taps are ignored while the tip is hidden or once the overlay is above 0.2. Example:
            // with an anchor of 500 px, that is any scroll past 100 px, where the overlay covers
            // the tip.
            if (binding?.layoutNoConnectTip?.visibility == View.GONE) return@setDebouncedClickListener
            if (overlayAlpha > 0.2f) return@setDebouncedClickListener
            val tipDeviceModel = DeviceDao.getCurrentDevice() ?: return@setDebouncedClickListener
            // The help page address carries the app language, the Bluetooth name URL-encoded so
            // spaces or symbols survive, and a local timestamp.
            val deviceAddress: String = String.format("https://wearcdn.example/explain/deviceNotConnected.html?type=3&locale=%s&bluetoothName=%s&timestamp=%s", LocaleUtil.getLanguage(), Uri.encode(tipDeviceModel.bluetoothName), TimeUtils.getTimeStampLocal())
            TheRouter.build("/app/web")
                .withString("title", StringDao.getStringId(R.string.tip_ble_no_connect))
                .withString("url", deviceAddress)
                .navigation()
        }

        // Rectangles are cached once after the first layout, and the listener then removes itself
        // so later layouts do not recache. After that, refreshes come from ACTION_DOWN and the
        // posted cacheViewRects calls.
        binding?.nestFunc?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 布局完成后缓存视图区域坐标，只执行一次
                cacheViewRects()
                binding?.nestFunc?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // The header controls sit under the scrolling content, so touches on the scroll view are
        // checked against their cached rectangles. Returning true consumes an event after
        // forwarding it to a control. Returning false leaves it to the NestedScrollView's own
        // scrolling and dispatch.
        binding?.nestFunc?.setOnTouchListener { _, event ->
            val action = event.action and MotionEvent.ACTION_MASK
            
            // 处理ACTION_DOWN：刷新缓存坐标
            if (action == MotionEvent.ACTION_DOWN) {
                // Each press rebuilds the cache, because the header controls may have moved or
                // changed size since the last layout.
                cacheViewRects()
            }
            
            // 如果缓存无效，重新缓存
            if (!isViewRectsCached) {
                cacheViewRects()
            }
            
            // Raw screen coordinates are used because the cached rectangles come from
            // getLocationOnScreen.
            val touchX = event.rawX.toInt()
            val touchY = event.rawY.toInt()
            
            // Touches on the tab strips return false, so they go through the scroll view's normal
            // dispatch instead of being forwarded.
            if (checkIfInViewAreaCached(touchX, touchY, binding?.dtl)) {
                return@setOnTouchListener false
            }
            if (checkIfInViewAreaCached(touchX, touchY, binding?.flWatchTab)) {
                return@setOnTouchListener false
            }

            // 定义被拦截的视图列表（用于ACTION_DOWN时查找被拦截的视图）
            val deniedTouchViewList = listOf(
                binding?.ivScan,
                binding?.llSwitch,
                binding?.llStatus,
                binding?.llEphemeris,
                binding?.ivOtaFlg,
                binding?.layoutNoConnectTip
            )

            when (action) {
                // A press that hits a control gets a translated copy of the event and is
                // remembered in currentTouchedView for the rest of the gesture. A press that hits
                // nothing lets the scroll view scroll.
                MotionEvent.ACTION_DOWN -> {
                    // ACTION_DOWN：记录被触摸的视图，用于后续ACTION_MOVE和ACTION_UP事件
                    currentTouchedView = null
                    // 检查是否在被拦截的视图区域内
                    for (view in deniedTouchViewList) {
                        if (checkAndForwardEvent(touchX, touchY, event, view)) {
                            currentTouchedView = view
                            return@setOnTouchListener true // 拦截事件，给子视图处理
                        }
                    }
                    return@setOnTouchListener false // 不拦截，让ScrollView继续处理
                }
                
                // Later events follow the control chosen on ACTION_DOWN only while the finger
                // stays inside its rectangle. Once the finger leaves, the selection is cleared and
                // the rest of the gesture goes to the scroll view.
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // ACTION_MOVE/ACTION_UP/ACTION_CANCEL：如果之前选中了视图，继续将事件分发给该视图
                    if (currentTouchedView != null) {
                        // 检查事件是否仍在ACTION_DOWN时选中的视图区域内
                        if (checkAndForwardEvent(touchX, touchY, event, currentTouchedView)) {
                            // 如果是UP或CANCEL，清除选中状态
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                currentTouchedView = null
                            }
                            return@setOnTouchListener true // 拦截事件，继续给子视图处理
                        } else {
                            // 手指移出视图区域，清除选中状态
                            currentTouchedView = null
                        }
                    }
                    // Events without a chosen control fall through to normal scrolling.
                    return@setOnTouchListener false // 不拦截，让ScrollView继续处理滚动
                }
            }
            
            // Reached for other actions, such as extra pointers, which are never forwarded.
            false
        }

        // Inside this lambda, scrollY is the listener's new vertical offset; it shadows the field
        // of the same name. The same offset feeds both the overlay fade and the tab background
        // fade.
        binding?.nestFunc?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateViewOverLayerAlpha(scrollY)
            updateWatchTabBackgroundAlpha(scrollY)
        })
        // A manual send shows the updating text and an animated icon, then disables the row until
        // an EphemerisEvent or order 24 enables it again.
        binding?.llEphemeris?.setDebouncedClickListener {
            val deviceModel = DeviceDao.getCurrentDevice()
            val bindMac: String = deviceModel?.mac ?: ""
            val connectableMac: String? = deviceModel?.bluetoothName
            // The alive check comes before any view or Glide call, so a detached fragment makes no
            // UI changes.
            if (!fragment.checkFragmentAlive()) return@setDebouncedClickListener
            val connectingText = StringDao.getStringId(R.string.device_ephemeris_updating)
            binding?.tvEphemeris?.let { it1 ->
                EphemerisUtils.setEphemerisText(it1, connectingText);
            }
            binding?.ivEphemeris?.let { it1 ->
                Glide.with(requireActivity()).asGif().load(R.mipmap.device_icon_connecting).into(it1)
            }
            // The row stays disabled while data is being sent, which blocks repeated sends.
            // ephemerisEvent enables it again only when the data is still expired.
            binding?.llEphemeris?.isEnabled = false
            // The send uses the Bluetooth name, the bound mac and offlineDays from the most recent
            // EphemerisEvent, which is 0 if none has arrived.
            SendEphManager.getInstance().start(connectableMac, bindMac, offlineDays)
        }
    }

    /**
     * 初始化顶部 Tab
     *
     */
    abstract fun initTab()

    /** 初始化功能列表与顶部菜单列表 */
    private fun initRvData()
    {
        // The function list is a vertical linear list, and the top menu below is a two-column
        // grid.
        val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding?.rvFuncList?.layoutManager = linearLayoutManager

        val deviceModel = DeviceDao.getCurrentDevice()
        val equMac: String = deviceModel?.mac ?: ""
        // Both adapters keep references to the shared lists. Subclasses fill functionAllList and
        // topMenuAllList, and changeFuncItemStatus edits those items in place before notifying.
        functionAdapter = DeviceMenuItemAdapter(requireActivity(), 1, functionAllList, this)
        // The top menu adapter gets the mac current at creation; changeFuncItemStatus replaces it
        // when the current device changes.
        topMenuAdapter = TopMenuAdapter(requireActivity(), topMenuAllList, equMac, this)
        binding?.rvFuncList?.adapter = functionAdapter

        binding?.rvTopMenu?.layoutManager = GridLayoutManager(requireActivity(), 2)
        // The grid items are spaced 16 dp apart through a GridSpaceItemDecoration.
        val dividerSize = XunScreenUtils.dp2px(requireContext(), 16f)
        val dividerDecoration = GridSpaceItemDecoration(dividerSize, false)
        dividerDecoration.setEndFromSize(0)
        binding?.rvTopMenu?.addItemDecoration(dividerDecoration)
        binding?.rvTopMenu?.adapter = topMenuAdapter
    }

    /** 添加手环常用功能列表 */
    abstract fun addFunctionListData()

    /** 添加手环其它设置列表 */
    abstract fun addOtherFunction()

    /** 切换设备 */
    private fun switchDevice()
    {
        // The dialog lists all stored devices and calls back into this fragment. It is kept in
        // mDevicePop so that onClickConnect can dismiss it and a connect success can refresh it.
        mDevicePop = DeviceListDialog.showSleepSetting(requireActivity(), DeviceDao.getDeviceList(), this)
    }

    override fun onDestroyView()
    {
        // The loading dialog, pending delayed posts on mHandler and the EventBus registration are
        // all released before the parent tears down the view.
        LoadingDialog.dismissLoading()
        mHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any single denied permission shows the tip and drops the pending action. An empty result
        // array (an interrupted request) drops it too.
        if (grantResults.isEmpty()) return
        for (grantResult in grantResults)
        {
            if (grantResult != PackageManager.PERMISSION_GRANTED)
            {
                CommonTipBottomDialog.showPermissionsTip(context, null)
                return
            }
        }
        // After every permission is granted, the action that asked is replayed. The connect and
        // take-picture codes reuse tempDeviceModel, which is stored before the permission check.
        when (requestCode)
        {
            REQUEST_CODE_PERMISSION_SCAN ->
            {
                binding?.ivScan?.callOnClick()
            }

            REQUEST_CODE_PERMISSION_CONNECT ->
            {
                tempDeviceModel?.let { onClickConnect(it) }
            }

            REQUEST_CODE_PERMISSION_TAKE_PICTURE ->
            {
                tempDeviceModel?.let { takePicture(it) }
            }

            REQUEST_CODE_PERMISSION_ADD ->
            {
                onClickAdd()
            }
        }
    }

    /**
     * 点击连接设备
     *
     * @param deviceModel
     */
    override fun onClickConnect(deviceModel: DeviceModel?)
    {
        // The list dialog closes and the model is stored before any early return, so a permission
        // grant can replay the connect with it.
        mDevicePop?.dismiss()
        tempDeviceModel = deviceModel

        // The non-null assertion throws on a null model. A device that is already connected makes
        // the call return here without further action.
        if (DeviceService.isConnected(deviceModel!!.mac)) return
        if (!checkFragmentAlive()) return
        if (getActivity() == null) return
        // A failed check returns here; the grant result for REQUEST_CODE_PERMISSION_CONNECT
        // replays this method with tempDeviceModel.
        if (!BleUtils.checkBlePermission(getActivity(), this@BaseDeviceFragment, false, REQUEST_CODE_PERMISSION_CONNECT)) return
        // A mac that FastBle is already connecting to is not connected a second time.
        if (BleManager.getInstance().isConnecting(deviceModel.mac)) return
        // The old type is read before putCurrentDeviceMac replaces the current device. Example: a
        // watch (2) is current and an earphone (3) is tapped, so isTypeChanged is true and the
        // parent DeviceFragment switches layout. With no current device, oldType is null and
        // nothing switches.
        val oldType = DeviceDao.getCurrentDevice()?.equipmentType
        val newType = deviceModel.equipmentType
        val isTypeChanged = (oldType != null && oldType != newType)
        DeviceDao.putCurrentDeviceMac(deviceModel.mac, deviceModel.equipmentType)
        if (isTypeChanged)
        {
            val parentFragment = getParentFragment()
            if (parentFragment is DeviceFragment)
            {
                XunLogUtil.e(TAG, "设备类型从 $oldType 切换到 $newType，通知父Fragment切换")
                parentFragment.switchDeviceType()
            }
        }
        // Order 12 makes onAppOrderEvent refresh the page for the new current device and hide the
        // ephemeris row.
        EventBus.getDefault().post(AppOrderEvent(12))
        // A device already seen by the auto-connect scan gets a direct "Mac连接" event; any other
        // gets "Mac搜连", which also covers the search.
        if (AutoConnectBleBiz.getInstance().hasSearchedDevice(deviceModel.mac))
        {
            EventBus.getDefault().post(BleEvent("Mac连接", deviceModel.bluetoothName, deviceModel.mac))
        }
        else
        {
            EventBus.getDefault().post(BleEvent("Mac搜连", deviceModel.bluetoothName, deviceModel.mac))
        }
    }

    /** 点击添加手表 */
    override fun onClickAdd()
    {
        // A failed check stops here. The grant for REQUEST_CODE_PERMISSION_ADD, or order 27, calls
        // this method again.
        if (!BleUtils.checkBlePermission(requireActivity(), this@BaseDeviceFragment, false, REQUEST_CODE_PERMISSION_ADD)) return
        TheRouter.build("/bind/search_device").navigation()
    }

    /**
     * @param type 操作类型：OPERATE_TYPE_RESET 或 OPERATE_TYPE_DELETE
     */
    fun showCommonTipDialog(title: String?, content: String?, menus: Array<String?>?, type: Int, deviceModel: DeviceModel)
    {
        // Dismissing the previous dialog first keeps at most one tip dialog open, since
        // commonTipDialog is overwritten.
        commonTipDialog?.dismiss()
        commonTipDialog = CommonTipBottomDialog(requireContext(), title, content, menus)
        // Confirm (the second menu entry) resets or deletes the device, by type.
        commonTipDialog!!.setCallBack(CommonTipDialogCallback(type, this, deviceModel))
        commonTipDialog!!.show()
    }

    /**
     * 复位设备
     *
     * @param deviceModel
     */
    fun resetDevice(deviceModel: DeviceModel)
    {
        // A reset needs an active connection, checked with isConnected(true); without one, only
        // the tip49 toast is shown.
        if (!DeviceService.isConnected(true))
        {
            ToastUtils.show(StringDao.getStringId(R.string.tip49))
            return
        }
        // Reset chain: clearing data is sent first. A successful "清除数据" write result leads to the
        // reset command after 6 s, and the "手环复位" result or the watch's reset answer (DeviceResetEvent) then unbinds the device
        // through deleteDevice.
        DataSendManager.setClearData()
        // For this BLE type, the classic Bluetooth pairing is also cancelled right after the
        // clear-data command, using the classic mac derived from the BLE mac.
        if (AppConfigUtils.getBleType(deviceModel.bluetoothName) == AppConfigUtils.KEY_BLE_TYPE_WEIKE_LORDANIX)
        {
            ClassicMacManager.getInstance(MyBaseApp.getContext()).cancelPinClassicMac(ClassicAnalyzeUtils.getBtMac(deviceModel.mac))
        }
    }

    /**
     * 删除手表/手环/耳机
     *
     * @param deviceModel
     */
    fun deleteDevice(deviceModel: DeviceModel)
    {
        // The loading dialog stays until the untie request reports back through the observed
        // result.
        LoadingDialog.showLoading(requireContext())
        val service = TheRouter.get(IBindNetService::class.java)
        // The untie request carries the device type, name, mac, code, serial and version. The
        // result is observed with the fragment as lifecycle owner.
        service?.untieDevice(deviceModel.equipmentType, deviceModel.bluetoothName, deviceModel.mac, deviceModel.code, deviceModel.sn, deviceModel.version)?.observe(this@BaseDeviceFragment) { deleteSuc ->
            LoadingDialog.dismissLoading()
            // Only an explicit true counts as success; false or null shows the failure toast.
            if (deleteSuc == true)
            {
                // The unbind command goes to the watch only while it is still connected, and
                // before its local records are removed.
                if (DeviceService.isConnected(deviceModel.mac))
                {
                    DataSendManager.setUnBindWatch()
                }
                // The current mac is cleared first. Then the settings, contacts, device record and
                // features stored for that mac are removed.
                DeviceDao.putCurrentDeviceMac("", deviceModel.equipmentType)
                DeviceSettingDao.removeAllDevice(deviceModel.mac)
                ContactDao.removeAllContactModel(deviceModel.mac, 0)
                DeviceDao.removeDevice(deviceModel.mac)
                DeviceFeaturesDao.removeAll(deviceModel.mac)
                // Order 3 makes this fragment hide the ephemeris row and refresh through
                // onBleConnectResultEvent(null), which returns early now that no device is
                // current.
                EventBus.getDefault().post(AppOrderEvent(3))
                // Two seconds later the link is dropped, the classic pairing is cancelled and the
                // device info is removed. This uses a new Handler, not mHandler, so onDestroyView
                // does not cancel it.
                Handler(Looper.getMainLooper()).postDelayed({ 
                    EventBus.getDefault().post(BleEvent("断开连接设备"))
                    ClassicMacManager.getInstance(MyBaseApp.getContext()).cancelPinClassicMac(ClassicAnalyzeUtils.getBtMac(deviceModel.mac))
                    DeviceInfoDao.removeDeviceInfo(deviceModel.mac)
                }, 2000)
            }
            else
            {
                ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
            }
        }
    }

    /**
     * 显示删除设备确认弹窗
     *
     * @param deviceModel
     */
    fun deleteDeviceDialog(deviceModel: DeviceModel)
    {
        val title = StringDao.getStringId(R.string.device_remove_title)
        // Type 3 (earphone) gets its own removal message; every other type shares the device one.
        val content = StringDao.getStringId(if (3 == deviceModel.equipmentType) R.string.device_remove_earphone else R.string.device_remove)
        val cancelText = StringDao.getStringId(R.string.dialog_quxiao)
        val confirmText = StringDao.getStringId(R.string.dialog_queding)
        // Cancel is the first entry and confirm the second, which is the order the dialog callback
        // relies on.
        val menus = arrayOf(cancelText, confirmText)
        showCommonTipDialog(title, content, menus, OPERATE_TYPE_DELETE, deviceModel)
    }

    /** 设置图片宽高 */
    private fun setDevicePicSize()
    {
        val fragment = this@BaseDeviceFragment
        if (!fragment.checkFragmentAlive()) return
        val context = getContext() ?: return
        // The default height comes from the watch dimension. When ivImage exists, it is replaced
        // by the height ImageUtils applies for the current device type.
        var height: Int = context.resources.getDimensionPixelSize(R.dimen.dp_device_dial_watch_height)
        binding?.ivImage?.let {
            height = ImageUtils.setDeviceBgHeight(context, getCurrentDeviceType(), it, R.dimen.dp_device_dial_watch_height)
            val topMargin: Int = XunScreenUtils.dp2px(requireContext(), 10f)
            val sideLeft: Int = XunScreenUtils.dp2px(requireContext(), 20f)
            val sideRight: Int = XunScreenUtils.dp2px(requireContext(), 20f)
            val sideBottom: Int = XunScreenUtils.dp2px(requireContext(), 20f)
            // The device image gets 10 dp top padding and 20 dp on the other sides.
            it.setPadding(sideLeft, topMargin, sideRight, sideBottom)
        }
        val mActivity: Activity = requireActivity()
        val statusBarHeight = Get.getStatusBarHeight(mActivity)
        val actionHeight: Int = XunScreenUtils.dp2px(requireContext(), 73f)
        val padding: Int = XunScreenUtils.dp2px(requireContext(), 49f)
        val margin: Int = XunScreenUtils.dp2px(requireContext(), 10f)
        // When disconnected, 75 dp more (10 dp margin plus 65 dp) is reserved, presumably for the
        // not-connected tip; when connected, nothing extra is reserved.
        val deviceStatusHeight =
        if(fragment.isConnected())
            0
        else
            margin + XunScreenUtils.dp2px(fragment.requireContext(), 65f)
        // The spacer height is status bar + 73 dp + 49 dp + image + status area. Example at
        // density 3 with a 72 px bar, a 600 px image and no connection: 72 + 219 + 147 + 600 + 225
        // = 1263 px.
        var topHeight: Int = statusBarHeight + actionHeight + padding + height + deviceStatusHeight
        val llBlankParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight)
        binding?.llBlank?.layoutParams = llBlankParams
        // The recache is posted, so rectangles are measured after the new spacer height has been
        // laid out.
        binding?.nestFunc?.post {
            cacheViewRects()
        }
    }

    /**
     * 设置设备底图
     */
    private fun updateDeviceRootBackground()
    {
        val fragment = this@BaseDeviceFragment
        if (!fragment.checkFragmentAlive()) return
        if (getContext() == null) return
        // Types 2 and 3 share one background, and every other type uses the default banner.
        when (getCurrentDeviceType())
        {
            2, 3 ->
            {
                binding?.clDeviceRoot?.setBackgroundResource(R.mipmap.base_bg_device)
            }
            else ->
            {
                binding?.clDeviceRoot?.setBackgroundResource(R.mipmap.sett_banner_default)
            }
        }
    }

    /**
     * 设备功能控制
     */
    private fun functionControl()
    {
        val fragment = this@BaseDeviceFragment
        // For type 2, the ANC area is hidden and the not-connected tip and watch status are shown.
        // The ephemeris row is hidden only when disconnected, and comes back through an
        // EphemerisEvent. For type 3, ANC and earbud battery are shown and the ephemeris row is
        // hidden. For other types, only the earbud battery is hidden and everything else keeps its
        // visibility.
        if (getCurrentDeviceType() == 2)
        {
            binding?.llAncMode?.hide()
            binding?.layoutNoConnectTip?.show()
            
            // 未连接时隐藏星历板块
            if (!fragment.isConnected()) {
                binding?.llEphemeris?.hide()
            }
            
            // 手表状态区域
            binding?.llWatchStatus?.show()
            binding?.clEarBattery?.hide()
            binding?.tvAddDevice?.hide()
            binding?.addDeviceView?.hide()
        }
        else if (getCurrentDeviceType() == 3)
        {
            // 耳机功能列表
            binding?.llAncMode?.show()
            binding?.layoutNoConnectTip?.show()
            binding?.layoutNoConnectTip?.show()
            binding?.llEphemeris?.hide()
            binding?.llWatchStatus?.hide()
            binding?.clEarBattery?.show()
            binding?.tvAddDevice?.hide()
            binding?.addDeviceView?.hide()
        }
        else
        {
            // 其他设备类型隐藏耳机电量
            binding?.clEarBattery?.hide()
        }
        
        // 功能列表可见性改变后，重新计算和缓存视图区域坐标
        binding?.nestFunc?.post {
            cacheViewRects()
        }
    }

    /** 设备是否连接 */
    fun isConnected(): Boolean
    {
        // Without a current device the answer is false. A type 3 device counts as connected only
        // when the link is up and both left and right earbuds are connected. Example: only the
        // left earbud connected gives false.
        val deviceModel = DeviceDao.getCurrentDevice() ?: return false
        val currentConnected = DeviceService.isConnected(false)
        return if (deviceModel.equipmentType == 3)
        {
            currentConnected && AutoConnectBleBiz.getInstance().isLeftConnectState && AutoConnectBleBiz.getInstance().isRightConnectState
        }
        else
        {
            currentConnected
        }
    }

    /** 设备状态改变 */
    private fun changeFuncItemStatus()
    {
        val fragment = this@BaseDeviceFragment
        val isConnected = fragment.isConnected()
        val bindDeviceModel = DeviceDao.getCurrentDevice()
        val bindMac = bindDeviceModel?.mac ?: ""
        // The adapter's mac is updated before the early return below, so it follows the current
        // device even without settings.
        topMenuAdapter?.mac = bindMac
        // With no setting model for the mac, the items and adapters are left untouched.
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(bindMac) ?: return
        for (i in topMenuAllList.indices)
        {
            val model = topMenuAllList[i]
            // Types 10004, 10005 and 10008 in the top menu stay enabled at all times. In the
            // function list below, 10006 takes the place of 10008. Every other item follows the
            // connection state.
            if (10004 == model.type || 10005 == model.type || 10008 == model.type)
            {
                model.isEnabled = true
            }
            else
            {
                model.isEnabled = isConnected
            }
            // Type 11 maps the notice-control flag to 1 or 0, and types 105 and 67 copy their
            // setting values as they are.
            when (model.type)
            {
                11 -> model.switchStatus = if (deviceSettingModel.isNoticeControl) 1 else 0
                105 -> model.switchStatus = deviceSettingModel.scienceSleep
                67 -> model.switchStatus = deviceSettingModel.heartRateMonitorControlState
            }
        }
        for (i in functionAllList.indices)
        {
            val model = functionAllList[i]
            if (10004 == model.type || 10005 == model.type || 10006 == model.type)
            {
                model.isEnabled = true
            }
            else
            {
                model.isEnabled = isConnected
            }
        }
        // Full refreshes are needed because items were changed in place with no position tracking.
        topMenuAdapter?.notifyDataSetChanged()
        functionAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取星历状态
     * <p>
     * 子类可重写此方法来获取星历状态，默认空实现。
     * </p>
     */
    open fun getEphemerisStatus() {
    }
    
    /**
     * 切换耳机游戏模式
     *
     * @param type
     * @param currentMode
     */
    open fun changeEarphoneGameMode(type: Int, currentMode: Int)
    {
    }

    /**
     * 切换耳机ANC
     *
     * @param type
     * @param currentMode
     */
    open fun changeEarphoneAncMode(type: Int, currentMode: Int)
    {
    }

    /**
     * 设置电量
     */
    open fun setBattery()
    {
    }

    /**
     * 不同Tab，设备展示
     */
    abstract fun showDeviceInfo()

    /**
     * 公共页面检查表盘
     */
    open fun checkDial(mDeviceModel: DeviceModel)
    {
    }

    /**
     * Tab切换
     */
    abstract fun tabChange(tabIndex: Int)

    /** 更新星历进度 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ephemerisEvent(ephemerisEvent: EphemerisEvent?)
    {
        // Events that arrive after the view is gone, or null events, change nothing.
        if (!checkFragmentAlive()) return
        if (ephemerisEvent == null) return
        // The row is shown even if functionControl hid it earlier, since an event means the device
        // reported ephemeris data.
        binding?.llEphemeris?.show()
        // Kept so the next manual or automatic send passes the same offline day count.
        offlineDays = ephemerisEvent.offlineDays
        // Validity is computed by EphemerisUtils from the offline day count and the offline and
        // online validity periods.
        val ephemerisValid = EphemerisUtils.isEphemerisValid(ephemerisEvent.offlineDays, ephemerisEvent.offlineValidPeriod, ephemerisEvent.onlineValidPeriod)
        val ephemerisText: String = if (ephemerisValid)
        {
            // Valid data disables the row and shows the updated icon and text; expired data
            // enables it and shows the expired ones.
            binding?.llEphemeris?.isEnabled = false
            binding?.ivEphemeris?.setImageResource(R.mipmap.device_icon_star_calendar)
            StringDao.getStringId(R.string.device_ephemeris_updated)
        }
        else
        {
            binding?.llEphemeris?.isEnabled = true
            binding?.ivEphemeris?.setImageResource(R.mipmap.device_icon_star_calendar_expired)
            StringDao.getStringId(R.string.device_ephemeris_Expired)
        }
        binding?.tvEphemeris?.let { it1 -> EphemerisUtils.setEphemerisText(it1, ephemerisText) }

        //当存储数据过时时，重新发送星历数据
        if (!ephemerisValid)
        {
            // Expired data starts a send at once through the row's click handler, which shows
            // progress and disables the row until the next event.
            binding?.llEphemeris?.callOnClick();
        }
    }

    /** 蓝牙连接结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(bleScanEvent: BleConnectEvent?)
    {
        // Ignored during a binding flow and when no device is current, so the refresh below always
        // has a device to show.
        if (MyBaseApp.isBinding)
        {
            return
        }
        if (null == DeviceDao.getCurrentDevice())
        {
            return
        }
        // Only a "连接成功" event refreshes an open device list dialog. The refresh below runs for any
        // event, including the null passed by other handlers.
        if (bleScanEvent?.type == "连接成功")
        {
            if (mDevicePop != null && mDevicePop!!.isShowing)
            {
                mDevicePop!!.refreshDeviceList()
            }
        }
        // The full refresh rebuilds list data, then the spacer height, background, visibility,
        // device info and item states.
        addFunctionListData()
        setDevicePicSize()
        updateDeviceRootBackground()
        functionControl()
        showDeviceInfo()
        changeFuncItemStatus()
    }

    /** App内部指令事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(appOrderEvent: AppOrderEvent)
    {
        when (appOrderEvent.eventType)
        {
            // Order 3 is posted by deleteDevice after the local records are removed.
            3 ->
            {
                binding?.llEphemeris?.hide()
                onBleConnectResultEvent(null)
            }

            // Order 12 is posted by onClickConnect after the current device changes. The ephemeris
            // row is hidden until the new device reports.
            12 ->
            {
                changeFuncItemStatus()
                functionControl()
                updateDeviceRootBackground()
                showDeviceInfo()
                val currentDevice = DeviceDao.getCurrentDevice()
                if (currentDevice != null)
                {
                    val addr = currentDevice.mac
                }
                if (currentDevice != null)
                {
                    checkDial(currentDevice)
                }
                binding?.llEphemeris?.hide()
            }

            // Orders 21 to 23 only recompute item enabled and switch states.
            21, 22, 23 ->
            {
                changeFuncItemStatus()
            }

            24 ->
            {
                // With arg1 == 1 and a live link, the device is asked for its ephemeris status,
                // and the answer comes back as an EphemerisEvent. Otherwise the row is marked
                // expired and enabled.
                if (appOrderEvent.arg1 == 1 && DeviceService.isConnected(true))
                {
                    DataSendManager.getEphemerisStatus()
                    return
                }
                val ephemerisText = StringDao.getStringId(R.string.device_ephemeris_Expired)
                binding?.tvEphemeris?.let {
                    EphemerisUtils.setEphemerisText(it, ephemerisText)
                }
                binding?.ivEphemeris?.setImageResource(R.mipmap.device_icon_star_calendar_expired)
                binding?.llEphemeris?.isEnabled = true
            }

            25 ->
            {
                // OTA标志显示状态与事件不一致时刷新设备信息
                val hasNewVersion = appOrderEvent.arg1 == 1
                val otaFlgShown = binding?.ivOtaFlg?.visibility == View.VISIBLE
                // Example: arg1 is 1 while ivOtaFlg is hidden, so showDeviceInfo runs to bring the
                // flag in line with the event.
                if (hasNewVersion != otaFlgShown)
                {
                    showDeviceInfo()
                }
            }

            26 ->
            {
                // Order 26 opens the device switcher through the same debounced click as the
                // llSwitch button.
                binding?.llSwitch?.callOnClick()
            }

            27 ->
            {
                onClickAdd()
            }
        }
    }

    /** 蓝牙发送结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleWriteResultEvent(event: BleWriteResultEvent)
    {
        // Write type 2 on the clear-data command shows the tip47 toast and ends the chain. Any
        // other type waits 6000 ms and then sends the reset only if the link is still up; if it is
        // down, the loading dialog is just dismissed.
        if ("清除数据" == event.deviceOrder)
        {
            if (event.type == 2)
            {
                ToastUtils.show(StringDao.getStringId(R.string.tip47))
                return
            }
            LoadingDialog.showLoading(requireContext())
            mHandler?.postDelayed({
                if (!DeviceService.isConnected(false))
                {
                    LoadingDialog.dismissLoading()
                    return@postDelayed
                }
                DataSendManager.setResetBand()
            }, 6000)
        }
        else if ("手环复位" == event.deviceOrder)
        {
            // The reset write result ends the wait and unbinds the current device.
            LoadingDialog.dismissLoading()
            var currentDevice = DeviceDao.getCurrentDevice()
            if (currentDevice != null)
            {
                deleteDevice(currentDevice)
            }
        }
    }

    /** 设备复位事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceResetEvent(deviceResetEvent: DeviceResetEvent)
    {
        // The watch's answer to the clear-data command: a non-zero state is treated as a failed reset.
        if (deviceResetEvent.state != 0)
        {
            ToastUtils.show(StringDao.getStringId(R.string.tip47))
            LoadingDialog.dismissLoading()
            return
        }
        // Before deleting, the classic pairing for the current mac is cancelled.
        ClassicMacManager.getInstance(MyBaseApp.getContext()).cancelPinClassicMac(ClassicAnalyzeUtils.getBtMac(DeviceDao.getCurrentDeviceMac()))
        var currentDevice = DeviceDao.getCurrentDevice()
        if (currentDevice != null)
        {
            deleteDevice(currentDevice)
        }
    }

    /** 设备电量 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleDeviceBatteryEvent(event: BleDeviceBatteryEvent)
    {
        // Every battery event, whatever it carries, triggers the open setBattery hook.
        setBattery()
    }

    /**
     * 切换耳机游戏模式
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGameModeEvent(event: SettingFromDeviceEvent)
    {
        /// 耳机状态
        if (event.type == 3)
        {
            // Byte 0 is the game mode, and byte 1 is the ANC mode, read only when feature 111 is
            // supported. A shorter valueBytes array makes the index throw.
            changeEarphoneGameMode(2, event.valueBytes[0].toInt())
            if (DeviceDao.isSupport(111))
            {
                changeEarphoneAncMode(2, event.valueBytes[1].toInt())
            }
        }
    }

    /** 蓝牙打开或关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothSwitchEvent(event: BluetoothSwitchEvent?)
    {
        // Turning Bluetooth on or off runs the full refresh with no event details.
        onBleConnectResultEvent(null)
    }

    /** 绑定结果回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindResultEvent(event: WatchBindResultEvent)
    {
        // Only state 1 refreshes the page; other bind results are ignored.
        if (event.state == 1)
        {
            onBleConnectResultEvent(null)
        }
    }

    protected fun updateViewOverLayerAlpha(scrollY: Int)
    {
        // 顶部遮罩透明度随滚动渐变，最大 0.6
        overlayAlpha = calcNestScrollProgress(scrollY).coerceIn(0f, 0.6f)
        binding?.viewOverLayer?.alpha = overlayAlpha
    }

    private fun calcNestScrollProgress(scrollY: Int): Float
    {
        // A positive scrollY field is the fade length. Otherwise the device image height is used,
        // and an unmeasured image (height 0) keeps the progress at 0. Example: a 600 px image
        // scrolled 300 px gives 0.5.
        return if (this.scrollY > 0)
        {
            // 有明确锚点时，使用配置的滚动距离
            (scrollY.toFloat() / this.scrollY).coerceIn(0f, 1f)
        }
        else
        {
            // 未配置锚点时，用设备图片高度作为过渡长度
            val iconHeight = binding?.ivImage?.height ?: 0
            if (iconHeight <= 0) 0f else (scrollY.toFloat() / iconHeight).coerceIn(0f, 1f)
        }
    }

    protected fun syncWatchTabBackgroundIdle()
    {
        // Re-applies the tab fade for the scroll view's current offset, using 0 when the view is
        // missing.
        updateWatchTabBackgroundAlpha(binding?.nestFunc?.scrollY ?: 0)
    }

    /**
     * 按滚动位置同步 Watch Tab 背景透明度。
     * 规则：scrollY<=0 严格透明；滚动后按 Tab 顶部距离与可滚动范围中的较小值渐显。
     */
    private fun updateWatchTabBackgroundAlpha(scrollYForEffect: Int)
    {
        applyWatchTabBackground(calcWatchTabBgProgress(scrollYForEffect))
    }

    private var lastLoggedWatchTabProgress: Float = Float.NaN

    private fun calcWatchTabBgProgress(scrollYForEffect: Int): Float
    {
        // 未滚动时，Tab 背景始终透明
        if (scrollYForEffect <= 0)
        {
            logWatchTabBgProgress(0f, scrollYForEffect, 0, 0, 0, 0, 0, "scrollY<=0")
            return 0f
        }

        val dampingReboundNestedScrollView = binding?.nestFunc ?: run {
            logWatchTabBgProgress(0f, scrollYForEffect, 0, 0, 0, 0, 0, "nestFunc=null")
            return 0f
        }
        val blank = binding?.llBlank
        val blankH = blank?.height ?: 0
        val tab = binding?.flWatchTab
        val tabTop = tab?.top ?: 0
        // The fade distance prefers the tab's top, then the spacer height, and is 0 when neither
        // has been laid out.
        val distanceToPinTab = if (tabTop > 0) tabTop else if (blankH > 0) blankH else 0

        // NestedScrollView 的实际可滚动距离
        val extent = dampingReboundNestedScrollView.computeVerticalScrollExtent()
        // maxScroll is content range minus visible extent, floored at 0 for content that does not
        // scroll.
        val maxScroll = (dampingReboundNestedScrollView.computeVerticalScrollRange() - extent).coerceAtLeast(0)

        // 兜底：size 全无
        if (distanceToPinTab <= 0 && maxScroll <= 0)
        {
            // With neither a distance nor a scroll range known, the background is made fully
            // opaque.
            logWatchTabBgProgress(1f, scrollYForEffect, blankH, tabTop, distanceToPinTab, maxScroll, 0, "fallback=1")
            return 1f
        }

        // fadeDistance 取 distanceToPinTab 与 maxScroll 中有效的较小值
        val rawFadeDistance =
            when
            {
                // Example: tabTop 900 and range 3000 with extent 2000 give maxScroll 1000, so the
                // fade distance is 900, and a 450 px scroll gives progress 0.5.
                distanceToPinTab > 0 && maxScroll > 0 -> min(distanceToPinTab, maxScroll)
                distanceToPinTab > 0 -> distanceToPinTab
                else -> maxScroll
            }

        // The divisor is kept at 1 or more.
        val fadeDistance = rawFadeDistance.coerceAtLeast(1)
        val progress = (scrollYForEffect.toFloat() / fadeDistance).coerceIn(0f, 1f)

        logWatchTabBgProgress(progress, scrollYForEffect, blankH, tabTop, distanceToPinTab, maxScroll, fadeDistance, "ok")
        return progress
    }

    private fun logWatchTabBgProgress(
        progress: Float,
        scrollY: Int,
        blankH: Int,
        tabTop: Int,
        distanceToPinTab: Int,
        maxScroll: Int,
        fadeDistance: Int,
        reason: String
    )
    {
        // 只在变化明显时记录进度
        val shouldLog = lastLoggedWatchTabProgress.isNaN() || abs(progress - lastLoggedWatchTabProgress) >= 0.02f || progress == 0f || progress >= 0.99f
        if (!shouldLog) return
        lastLoggedWatchTabProgress = progress
    }

    private fun applyWatchTabBackground(progress: Float)
    {
        val flWatchTab = binding?.flWatchTab ?: return
        val fragmentContext = getContext() ?: return
        val resId = R.color.color_device_func_list
        // Progress is mapped to an alpha from 0 to 255. Example: 0.5 becomes 127 after truncation.
        val alphaInt = (progress.coerceIn(0f, 1f) * 255).toInt()
        val tintColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(fragmentContext, resId), alphaInt)

        // mutate gives this view its own drawable state, so recolouring does not change other
        // views using the same resource. A background that is not a GradientDrawable is replaced
        // with a rounded rectangle of radius dp_50.
        val bg = flWatchTab.background?.mutate()
        if (bg is GradientDrawable)
        {
            bg.setColor(tintColor)
        }
        else
        {
            val rounded = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.getDimension(R.dimen.dp_50)
                setColor(tintColor)
            }
            flWatchTab.background = rounded
        }
    }
    
    /**
     * 缓存视图区域坐标
     * <p>
     * 缓存所有需要拦截触摸事件的视图区域坐标，避免每次触摸时重复计算。
     * 在布局完成、可见性变化及触摸按下时更新。
     * </p>
     */
    private fun cacheViewRects()
    {
        // The map is rebuilt from scratch in screen coordinates, and null bindings are skipped.
        // The valid flag is set even when nothing was cached.
        cachedViewRects.clear()
        val viewList = listOf(
            binding?.dtl,
            binding?.flWatchTab,
            binding?.ivScan,
            binding?.llSwitch,
            binding?.llStatus,
            binding?.llEphemeris,
            binding?.ivOtaFlg,
            binding?.layoutNoConnectTip
        )
        
        for (view in viewList) {
            view?.let {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0] + it.width,
                    location[1] + it.height
                )
                cachedViewRects[it] = rect
            }
        }
        isViewRectsCached = true
    }
    
    
    /**
     * 检查触摸点是否在视图区域内（使用缓存坐标）
     * <p>
     * 使用预先缓存的视图区域坐标判断触摸点是否在指定视图的矩形区域内。
     * </p>
     * 
     * @param touchX 触摸点屏幕横坐标
     * @param touchY 触摸点屏幕纵坐标
     * @param view 需要检查的目标视图
     * @return 如果触摸点在视图区域内返回true，否则返回false
     */
    private fun checkIfInViewAreaCached(touchX: Int, touchY: Int, view: View?) : Boolean
    {
        if (view == null) {
            return false
        }
        
        val cachedRect = cachedViewRects[view] ?: return false
        
        // Zero-size rectangles, such as those of views laid out with no size, never match. All
        // four edges are inclusive. Example: left 100 and width 50 give right 150, so touchX 150
        // still matches.
        return (cachedRect.width() > 0 && cachedRect.height() > 0) && 
               (touchX >= cachedRect.left && touchX <= cachedRect.right &&
                touchY >= cachedRect.top && touchY <= cachedRect.bottom)
    }
    
    /**
     * 检查事件是否在视图区域内并转发事件（使用缓存坐标）
     * <p>
     * 首先使用缓存的坐标进行判断，如果在视图区域内，则将事件转发给该视图处理。
     * </p>
     * 
     * @param view 需要检查的目标视图
     * @param event 原始的MotionEvent事件
     * @return 如果事件被转发给视图处理返回true，否则返回false
     */
    private fun checkAndForwardEvent(touchX: Int, touchY: Int, event: MotionEvent, view: View?): Boolean
    {
        if (!checkIfInViewAreaCached(touchX, touchY, view)) {
            return false
        }
        
        if (view == null) {
            return false
        }
        
        
        // 获取视图的缓存坐标
        val cachedRect = cachedViewRects[view] ?: return false
        
        // 计算事件相对于视图的坐标（用于事件转发）
        val viewX = touchX - cachedRect.left
        val viewY = touchY - cachedRect.top
        
        // 创建新的MotionEvent并转发给目标视图处理
        val action = event.action and MotionEvent.ACTION_MASK
        // The copy keeps the original down and event times and meta state. Its action is the
        // masked action, without a pointer index. It is recycled after dispatch.
        val newEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            action,
            viewX.toFloat(),
            viewY.toFloat(),
            event.metaState
        )
        
        // An IllegalArgumentException is only logged. The method returns true either way, so the
        // caller consumes the event whether or not the view handled it.
        try {
            // 将事件分发给目标视图处理
            view.dispatchTouchEvent(newEvent)
        } catch (e: IllegalArgumentException) {
            android.util.Log.e("BaseDeviceFragment", "Error dispatching touch event: ${e.message}")
        } finally {
            newEvent.recycle()
        }
        
        return true
    }

}
