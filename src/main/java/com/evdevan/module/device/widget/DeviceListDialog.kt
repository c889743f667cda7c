/*
 * Builds a top-anchored, full-width dialog that lists stored devices. Each row can be swiped to
 * reveal a delete item, and the dialog closes on an upward drag of its handle. showSleepSetting
 * creates the dialog and inflates the layout, then wires the footer buttons and the drag helper.
 * It sorts the devices by equipmentType, moves the connected one to its slot and sizes the list
 * from the row count, then shows the dialog with blur and a rounded card. The adapter, the swipe
 * menu and refreshDeviceList share one list object, so refreshDeviceList rewrites it in place and
 * relies on fields that showSleepSetting sets.
 */
package com.evdevan.module.device.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.device.R
import com.evdevan.module.device.adapter.MineDeviceAdapter
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import eightbitlab.com.blurview.BlurView

/**
 * The window is made untitled and transparent here; construction alone shows nothing, and the
 * companion's showSleepSetting fills and shows it.
 */
class DeviceListDialog(activity: Activity) : Dialog(activity, R.style.DevicePopDialogStyle) {
    private var mRecyclerView: SwipeRecyclerView? = null
    private var mDeviceAdapter: MineDeviceAdapter? = null
    /**
     * The same list instance is passed to MineDeviceAdapter and the swipe menu callbacks, so it
     * must be changed in place, not replaced, for them to see the current rows.
     */
    private var mDeviceList: MutableList<DeviceModel>? = null
    /**
     * The number of rows the list height is sized for; a value of 2.5 lets half of a third row
     * show.
     */
    private var visibleItemCount = 1f
    private var mCallback: MineDeviceAdapter.OnMineDeviceAdapterCallBack? = null  // 保存回调
    private var mActivity: Activity? = null  // 保存activity引用，用于刷新

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawableResource(R.color.color_transparent)
            // Top gravity with MATCH_PARENT width and zero decor padding pins the dialog to the
            // top edge across the whole width.
            setGravity(Gravity.TOP)
            // 确保窗口宽度为全屏
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 移除窗口默认内边距，确保宽度为全屏
            decorView.setPadding(0, 0, 0, 0)
            // With no dim and no decor background, what lies behind stays visible, and the blur
            // set up in showSleepSetting provides the backdrop.
            setDimAmount(0.0f)  // 不使用系统的dim
            decorView.background = null
        }
    }

    private fun updateVisibleItemCount() {
        // Maps list size to visible rows: 1 gives 1, 2 gives 2, 3 or more gives 2.5, and an empty
        // or missing list gives 1 so the list still gets one row of height.
        visibleItemCount = when (mDeviceList?.size ?: 0) {
            1 -> 1f
            2 -> 2f
            in 3..Int.MAX_VALUE -> 2.5f
            else -> 1f
        }
    }

    /**
     * 私有辅助方法：将已连接设备移动到列表前部，并滚动到该位置
     *
     * @param deviceList 设备列表
     * @param recyclerView RecyclerView实例
     * @param firstWatchIndex 第一个手表设备的索引（-1表示没有手表）
     * @param firstEarIndex 第一个耳机设备的索引（-1表示没有耳机）
     * @param connectIndex 已连接设备的索引
     */
    private fun setConnectDeviceToTop(
        deviceList: MutableList<DeviceModel>,
        recyclerView: RecyclerView?,
        firstWatchIndex: Int,
        firstEarIndex: Int,
        connectIndex: Int
    ) {
        // A stale index is logged and leaves the list unchanged.
        if (connectIndex < 0 || connectIndex >= deviceList.size) {
            XunLogUtil.e("DevicePop", "setConnectDeviceToTop: connectIndex=$connectIndex 超出范围 [0, ${deviceList.size})")
            return
        }
        val connectDeviceModel = deviceList[connectIndex] ?: return

        // 移除已连接设备
        deviceList.removeAt(connectIndex)

        // 统一计算插入位置：计算列表中手表的总数
        val deviceType = connectDeviceModel.equipmentType
        // Type 2 goes to index 0, type 3 goes right after all type 2 entries, and any other type
        // goes to 0. E.g. types [2,2,3,3] with the connected type 3 at index 3: removal leaves
        // [2,2,3], two entries are type 2, so it is inserted at 2. coerceIn keeps the index within
        // 0..size.
        val insertPosition = if (deviceType == 2) {
            // 手表：插入到列表开头
            0
        } else if (deviceType == 3) {
            // 耳机：统计列表中手表的总数，插入到最后一个手表之后
            deviceList.count { it.equipmentType == 2 }
        } else {
            // 其他设备：插入到列表开头
            0
        }.coerceIn(0, deviceList.size)

        // 统一插入到计算出的位置
        deviceList.add(insertPosition, connectDeviceModel)

        // 滚动到插入位置（与insertPosition一致，确保滚动位置正确）
        recyclerView?.post {
            // Posted, so this runs after the caller's notifyDataSetChanged; the bound check skips
            // the scroll when the adapter is missing or has fewer items.
            val adapter = recyclerView.adapter
            if (insertPosition < (adapter?.itemCount ?: 0)) {
                recyclerView.scrollToPosition(insertPosition)
            }
        }
    }

    companion object {

        /**
         * Creates, fills and shows the dialog, and returns it so callers can later call
         * refreshDeviceList or dismiss it; callback receives the add and delete actions.
         */
        fun showSleepSetting(
            activity: Activity,
            deviceModelList: List<DeviceModel>?,
            callback: MineDeviceAdapter.OnMineDeviceAdapterCallBack
        ): DeviceListDialog {
            val mPop = DeviceListDialog(activity)
            // Both are kept for refreshDeviceList, which returns early while either is null.
            mPop.mActivity = activity  // 保存activity引用
            mPop.mCallback = callback  // 保存回调

            // 初始化 View
            val root =
                LayoutInflater.from(activity).inflate(R.layout.device_pop, null)
            // Must be set before addSwipeMenuCreator and the adapter assignment below, which both
            // use it with !!.
            mPop.mRecyclerView = root.findViewById<SwipeRecyclerView>(R.id.mRecyclerView)

            // 获取底部按钮和拖拽区域
            val clAdd: ConstraintLayout = root.findViewById(R.id.clAdd)
            val llSwitch: LinearLayout = root.findViewById(R.id.llSwitch)
            val dragHandle: View? = root.findViewById(R.id.drag_handle)

            // 设置底部按钮点击事件
            clAdd.setOnClickListener {
                callback.onClickAdd()
                // The callback runs before dismiss, while the dialog is still showing.
                mPop.dismiss()
            }
            llSwitch.setOnClickListener {
                // 暂时不做任何处理
                mPop.dismiss()
            }
            
            // 设置拖拽区域点击事件（触摸由helper管理）
            dragHandle?.setOnClickListener {
                // The swipe helper's touch listener calls performClick on short taps, which lands
                // here.
                mPop.dismiss()
            }

            // 设置content view
            mPop.setContentView(root)

            // 设置向上滑动消失功能
            val containerLayout: ViewGroup? = root.findViewById(R.id.llContent)
            // Thresholds are in dp and converted by the helper: an upward drag past 100dp
            // dismisses, and movement under 10dp counts as a tap.
            DialogSwipeDismissHelper.setupSwipeToDismiss(
                activity = activity,
                dragHandle = dragHandle,
                dialog = mPop,
                contentView = containerLayout,
                dismissThreshold = 100f,
                clickThreshold = 10f
            )

            // 关闭裁剪
            containerLayout?.clipToOutline = false

            // 初始化数据
            val deviceList: MutableList<DeviceModel> = ArrayList()
            if (deviceModelList != null) {
                // The caller's list is copied in ascending equipmentType order, so type 2 entries
                // come before type 3.
                deviceList.addAll(deviceModelList.sortedBy { it.equipmentType })
            }
            
            mPop.mDeviceList = deviceList
            // Must run before setupRecyclerViewHeight, which reads visibleItemCount.
            mPop.updateVisibleItemCount() // 初始化时更新一次
            mPop.mRecyclerView?.layoutManager = LinearLayoutManager(activity)
            // The adapter and the swipe menu get the same deviceList object, so the reordering
            // below shows up in both.
            mPop.mDeviceAdapter = MineDeviceAdapter(activity, deviceList, callback)
            
            // 设置 SwipeMenuCreator
            addSwipeMenuCreator(activity, mPop, mPop.mRecyclerView!!, deviceList, callback)
            
            mPop.mRecyclerView!!.adapter = mPop.mDeviceAdapter
            
            // 自动将已连接的设备移到前部，并滚动到该位置
            var connectDeviceIndex = -1  // 已连接设备的索引
            var firstWatchIndex = -1    // 第一个手表设备的索引
            var firstEarIndex = -1      // 第一个耳机设备的索引
            
            // 遍历列表，找出第一个手表、第一个耳机、最后一个已连接的设备
            for (i in deviceList.indices) {
                val dev = deviceList[i]
                val deviceType = dev.equipmentType
                
                if (firstWatchIndex == -1 && deviceType == 2) {
                    firstWatchIndex = i
                }
                if (firstEarIndex == -1 && deviceType == 3) {
                    firstEarIndex = i
                }
                // Overwritten on each match, so with several connected devices only the last one
                // in sorted order is moved.
                if (DeviceService.isConnected(dev.mac)) {
                    connectDeviceIndex = i
                }
            }
            
            // 如果找到已连接的设备，将其移动到前部
            if (connectDeviceIndex != -1) {
                mPop.setConnectDeviceToTop(deviceList, mPop.mRecyclerView, firstWatchIndex, firstEarIndex, connectDeviceIndex)
            }
            
            // A full refresh, because the list may have been reordered in place after the adapter
            // was attached.
            mPop.mDeviceAdapter!!.notifyDataSetChanged()
            
            // 更新一次高度（因为第一次加载后数据已更新）
            mPop.setupRecyclerViewHeight(mPop.mRecyclerView)

            // 显示自定义 Popup
            mPop.show()
            
            // 显示后再次关闭裁剪
            val decor = mPop.window?.findViewById<ViewGroup>(android.R.id.content)
            // Done after show(), once the window content exists, so children may draw outside
            // their parent's bounds and padding.
            decor?.let {
                it.clipChildren = false
                it.clipToPadding = false
            }
            
            // 初始化 BlurView
            try {
                val activityRootView = activity.window.decorView
                // A non-ViewGroup decor view leaves rootView null, and blur setup is then skipped.
                val rootView = if (activityRootView is ViewGroup) {
                    activityRootView
                } else {
                    null
                }
                val windowBackground = activityRootView.background
                // Blur radius is 12dp in pixels capped at 24, e.g. 36px at density 3 becomes 24.
                val radius = XunScreenUtils.dp2px(activity, 12f).toFloat().coerceAtMost(24f)
                
                val blurView: BlurView? = root.findViewById(R.id.bg)
                // Blurs the activity's decor view, clears each frame with the window background
                // and keeps updating while the dialog is shown.
                if (rootView != null && blurView != null) {
                    blurView.setupWith(rootView)
                        ?.setFrameClearDrawable(windowBackground)
                        ?.setBlurRadius(radius)
                        ?.setOverlayColor(if (NightModeManager.isNightModeYes(activity)) 0x20000000 else 0x50000000)
                        ?.setBlurAutoUpdate(true)
                }
                
                // 动态设置 coach_card 的圆角背景（顶部不圆角，底部圆角）
                val coachCard: ViewGroup? = root.findViewById(R.id.coach_card)
                val radius30 = XunScreenUtils.dp2px(activity, 30f).toFloat()
                val drawable = GradientDrawable().apply {
                    val colorValue = if (NightModeManager.isNightModeYes(activity)) 0xCCF6F6F6L else 0x00L
                    setColor(colorValue.toInt())
                    // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the bottom corners are rounded, by 30dp.
                    cornerRadii = floatArrayOf(
                        0f, 0f,  // top-left: 不圆角
                        0f, 0f,  // top-right: 不圆角
                        radius30, radius30,  // bottom-right: 圆角
                        radius30, radius30   // bottom-left: 圆角
                    )
                }
                coachCard?.background = drawable
            } catch (e: Exception) {
                // Any failure in blur or background setup is only logged; the dialog is already
                // showing and is still returned.
                XunLogUtil.e("DevicePop", "BlurView 初始化失败: ${e.message}")
            }
            
            return mPop
        }
        
        /**
         * 添加 SwipeMenuCreator
         */
        fun addSwipeMenuCreator(
            activity: Activity,
            mPop: DeviceListDialog,
            recyclerView: SwipeRecyclerView,
            deviceList: List<DeviceModel>,
            callback: MineDeviceAdapter.OnMineDeviceAdapterCallBack
        ) {
            // 设置侧滑菜单
            recyclerView.setSwipeMenuCreator { _, swipeRightMenu, position ->
                if (position >= 0 && position < deviceList.size) {
                    // Each row within the list gets one right-side delete item, 83dp wide and full
                    // row height; other positions get no menu.
                    val deleteItem = SwipeMenuItem(activity)
                        .setImage(R.mipmap.device_item_delete)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(XunScreenUtils.dp2px(activity, 83f))
                    swipeRightMenu.addMenuItem(deleteItem)
                }
            }
            
            // 设置Item菜单点击监听
            recyclerView.setOnItemMenuClickListener { swipeMenuBridge, adapterPosition ->
                if (swipeMenuBridge.direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    // 检查位置有效性
                    if (adapterPosition >= 0 && adapterPosition < deviceList.size) {
                        // The menu closes and the dialog dismisses before onClickDel gets the
                        // device; an out-of-range position only closes the menu.
                        swipeMenuBridge.closeMenu()
                        mPop.dismiss()
                        // deviceList is read at tap time, so after refreshDeviceList it reflects
                        // the refreshed rows.
                        callback.onClickDel(deviceList[adapterPosition])
                    } else {
                        swipeMenuBridge.closeMenu()
                    }
                }
            }
        }
    }
    
    /**
     * 刷新设备列表数据
     */
    fun refreshDeviceList() {
        // Needs the fields set by showSleepSetting; without any of them this does nothing.
        val activity = mActivity ?: return
        val recyclerView = mRecyclerView ?: return
        val deviceList = mDeviceList ?: return
        val callback = mCallback ?: return
        val adapter = mDeviceAdapter ?: return
        
        val tmpList: MutableList<DeviceModel> = ArrayList()
        // Reloads from DeviceDao rather than from the list first passed in; a null result leaves
        // the list empty.
        val deviceListFromDao = DeviceDao.getDeviceList()
        if (deviceListFromDao != null) {
            tmpList.addAll(deviceListFromDao.sortedBy { it.equipmentType })
        }
        
        // Cleared and refilled in place because the adapter and swipe menu hold this same list.
        deviceList.clear()
        deviceList.addAll(tmpList)
        updateVisibleItemCount()
        
        // 查找已连接设备和确定插入位置
        var firstWatchIndex = -1
        var firstEarIndex = -1
        var connectDeviceIndex = -1
        
        // 遍历列表，找出第一个手表、第一个耳机、最后一个已连接的设备
        for (i in deviceList.indices) {
            val dev = deviceList[i]
            val deviceType = dev.equipmentType
            
            if (firstWatchIndex == -1 && deviceType == 2) {
                firstWatchIndex = i
            }
            if (firstEarIndex == -1 && deviceType == 3) {
                firstEarIndex = i
            }
            if (DeviceService.isConnected(dev.mac)) {
                connectDeviceIndex = i
            }
        }
        
        // 如果找到已连接的设备，将其移动到前部
        if (connectDeviceIndex != -1) {
            // Same reorder and scroll as in showSleepSetting.
            setConnectDeviceToTop(deviceList, recyclerView, firstWatchIndex, firstEarIndex, connectDeviceIndex)
        }
        
        adapter.notifyDataSetChanged()
        // Height is recomputed since the row count, and so visibleItemCount, may have changed.
        setupRecyclerViewHeight(recyclerView)
    }
    
    /**
     * 动态设置RecyclerView的高度
     */
    private fun setupRecyclerViewHeight(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        
        val context = context
        val itemHeightPx = XunScreenUtils.dp2px(context, 80f)
        // 设置最大高度为400dp
        val maxHeightPx = XunScreenUtils.dp2px(context, 400f)
        val dividerHeightPx = XunScreenUtils.dp2px(context, 8f)
        
        // 根据 visibleItemCount 计算高度，限制不超过最大高度
        val calculatedHeight = (itemHeightPx * visibleItemCount).toInt() + dividerHeightPx
        val recyclerViewHeight = calculatedHeight.coerceAtMost(maxHeightPx)
        
        // Relies on the params the view got from inflation; reassigning them applies the new
        // height.
        val layoutParams = recyclerView.layoutParams
        layoutParams.height = recyclerViewHeight
        recyclerView.layoutParams = layoutParams
        recyclerView.requestLayout()
    }
}
