/*
 * Shows a full-screen popup listing today's journey cards for one device, animates it in and out,
 * and saves read and open state when it closes. showMibroJourneyPop builds the popup, loads
 * today's models from DeviceJourneyDao, reorders them by read state and hands the list to
 * MibroJourneyView. While the list is visible, ListItemExposeUtil reports shown positions, and
 * their timestamps collect in readMapData. A mask tap or back press goes through closeView, which
 * animates out, then reloads today's list, closes every item, marks exposed ones read and
 * dismisses; a dismiss by other means does the same save in the dismiss listener. The object holds
 * one popup at a time, so mPop, mac, isClosing and readMapData are shared by every call.
 */
package com.evdevan.module.home.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import leo.work.support.Support.Common.Get
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.home.R
import com.evdevan.module.home.widget.MibroJourneyView
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceJourneyDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.xunoversea.mibrofit.base.view.pop.DialogMibroJourneyPop
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

object MibroJourneyManager {
    /**
     * Current popup, or null once closed; both closeView and the dismiss listener clear it.
     */
    @Volatile
    var mPop: DialogMibroJourneyPop? = null


    /**
     * Set while the exit animation runs, so repeated taps or back presses start only one close;
     * reset on each show and by the current popup's dismiss.
     */
    private var isClosing = false
    /**
     * Device whose journey list is shown; closeView and the dismiss listener reload today's data
     * with it.
     */
    @Volatile
    var mac = ""
    /**
     * Duration in milliseconds of both scale animations, and also the delay before dismissing and
     * before navigating to sharing.
     */
    private const val ANIM_TIME = 200L

    // 当项被阅读到后，在关闭时标记为已读
    private val readMapData = ConcurrentHashMap<Long, Boolean>()

    /**
     * 显示Mibro日程卡片弹窗
     */
    fun showMibroJourneyPop(inMac:String,context: Activity) {
        // Resets shared state left by any earlier popup, so exposures and the closing flag start
        // fresh.
        readMapData.clear()
        isClosing = false
        this.mac = inMac

        // -------------------- 1. 初始化 Pop 和 View --------------------
        mPop = DialogMibroJourneyPop(context)
        mPop?.run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_journey_pop_bg))
        }
        // 初始化 List Item 曝光计算工具类
        val itemExposeUtil = ListItemExposeUtil()

        val popView = LayoutInflater.from(context).inflate(R.layout.home_mibro_journey_pop, null)

        mPop?.setContentView(popView)
        val mjView = popView.findViewById<MibroJourneyView>(R.id.mjView)

        mPop?.run {
            // 宽为屏幕宽度，高为屏幕高度减去导航栏高度
            setWidth(XunScreenUtils.getScreenWidth(context))
            setHeight(XunScreenUtils.getScreenHeight(context) - XunScreenUtils.getNavBarHeight(context))
        }

        val clRoot = popView.findViewById<ConstraintLayout>(R.id.clRoot)
        // Makes the card consume its own clicks, so taps on it do not reach clRoot's close
        // listener.
        mjView.isClickable = true

        // -------------------- 2. 设置交互与事件监听 --------------------

        // 点击蒙层（clRoot）执行 closeView
        clRoot.setOnClickListener {
            // Ignores taps during the exit animation or while the popup is not showing.
            if (!isClosing && mPop?.isShowing == true) {
                closeView(mjView)
            }
        }

        // 弹窗显示后执行入场动画
        mPop?.setOnPopupWindowShowListener {
            mjView.visibility = View.VISIBLE
            openView(mjView)
        }

        registerBackHandler(mjView)

        // 记录本次显示的 Pop，关闭时用于判断是否仍为当前 Pop
        val shownPop = mPop

        // 设置 Pop 的核心配置
        mPop?.apply {
            // Outside taps are left to clRoot, so a mask tap closes through closeView's animation
            // rather than an immediate dismiss.
            setOutSideDismiss(false)
            setOutSideTouchable(false)
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // 未经 closeView 关闭时，同样需要更新已读与展开状态
                    val isCurrentPopDismiss = mPop === shownPop
                    // When closeView started the close, isClosing is true and its delayed task
                    // saves the list, so this branch saves only for dismisses that skipped
                    // closeView.
                    if (isCurrentPopDismiss && !isClosing) {
                        val dataListByOneDay =
                            DeviceJourneyDao.getInstance().getDataListByOneDay(mac, TimeUtils.getTodayDate().time)
                        changeListToClose(dataListByOneDay)
                    }

                    // A dismiss from an older popup that a newer show replaced leaves the newer
                    // popup's state alone.
                    if (isCurrentPopDismiss) {
                        isClosing = false
                        mPop = null
                    }

                    // 停掉监听
                    itemExposeUtil.stop()
                    // Drops the back handler, which holds a reference to the view.
                    shownPop?.onBackPressListener = null
                }

            })

            setPopupGravity(Gravity.TOP)

            showPopupWindow()
        }

        // -------------------- 3. 加载并分发数据到 Adapter --------------------

        val dataListByOneDay =
            DeviceJourneyDao.getInstance().getDataListByOneDay(inMac, TimeUtils.getTodayDate().time)

        // Keys are "true" and "false" from Boolean.toString, so the counts are read by string
        // lookup.
        val groupedByHasRead = dataListByOneDay.groupBy { it.hasRead.toString() }
        val unreadCount = (groupedByHasRead["false"]?.size ?: 0)   // 未读数量
        val readCount = (groupedByHasRead["true"]?.size ?: 0) // 已读数量

        var tempHasReadList: MutableList<DeviceJourneyModel> = ArrayList()
        var tempUnReadList: MutableList<DeviceJourneyModel> = ArrayList()

        // Example: three read items and one unread item give readCount 3, so the unread one is
        // shown with an appended blank model while the three read ones wait in tempHasReadList.
        when {
            unreadCount == 1 && readCount == 1 -> {
                // 未读放在前面，已读放在后面
                dataListByOneDay.sortBy { it.hasRead }
                // Fills the summary text of type-7 items before display.
                updateAllGoalText(dataListByOneDay)
                mjView.insertDataAndRefresh(dataListByOneDay)
            }

            readCount >= 2 -> {
                if (unreadCount == 0) {
                    tempHasReadList = dataListByOneDay.filter { it.hasRead }.toMutableList()
                    // 当前列表中只有一项
                    dataListByOneDay.clear()
                    // The blank model stands in for the hidden read items; a click whose model has
                    // type 0 restores them.
                    dataListByOneDay.add(DeviceJourneyModel())
                    mjView.insertDataAndRefresh(dataListByOneDay)
                } else {
                    // 未读放在前面，已读放在后面
                    dataListByOneDay.sortBy { it.hasRead }
                    updateAllGoalText(dataListByOneDay)
                    tempHasReadList = dataListByOneDay.filter { it.hasRead }.toMutableList()
                    tempUnReadList = dataListByOneDay.filter { !it.hasRead }.toMutableList()
                    // 当前列表只保留未读项，并在末尾追加一项
                    dataListByOneDay.clear()
                    dataListByOneDay.addAll(tempUnReadList)
                    dataListByOneDay.add(DeviceJourneyModel())
                    mjView.insertDataAndRefresh(dataListByOneDay)
                }
            }

            else -> {
                // Covers fewer than two read items outside the one-and-one case, such as two
                // unread and one read; the list keeps DAO order.
                updateAllGoalText(dataListByOneDay)
                mjView.insertDataAndRefresh(dataListByOneDay)
            }
        }

        mjView.setTitle("Mibro journey  ${
            DateSupport.toString(
                System.currentTimeMillis(),
                "MM/dd"
            )
        }")

        // Empty only when today has no data, because the rebuilt lists in the read branches still
        // hold the blank model.
        if (dataListByOneDay.isEmpty()) {
            mjView.noDataTip(
                StringDao.getStringId(R.string.home_journey_no_data_tip)
            )
            // 显示无数据提示
            mjView.tvNoData.visibility = View.VISIBLE
        }

        itemExposeUtil.addItemShowListener(object : OnItemShowListener {
            override fun onItemShow(pos: Int) {
                // pos is looked up in dataListByOneDay, so it must stay in step with what the view
                // shows; the timestamp is what changeListToClose later matches.
                val data = dataListByOneDay[pos]
                readMapData.put(data.timestamp, true)
            }
        })
        itemExposeUtil.attachTo(mjView.rvTaskList)
        itemExposeUtil.start()

        // 顶部边距为 18dp 加状态栏高度
        val topMarginPx = XunScreenUtils.dp2px(context, 18f) + Get.getStatusBarHeight(context)
        val layoutParams = mjView.layoutParams as ConstraintLayout.LayoutParams

        // 左右边距 12dp
        val sideMarginPx = XunScreenUtils.dp2px(context, 12f)

        layoutParams.setMargins(sideMarginPx, topMarginPx, sideMarginPx, 0)
        mjView.layoutParams = layoutParams

        // -------------------- 4. View 内部的复杂交互回调 --------------------
        mjView.addCallBack(object : MibroJourneyView.IJourneyMoreEvent {
            override fun journeyMoreEtClick(pos: Int, model: DeviceJourneyModel) {
                val type = model.journeyType
                val isOpen = model.isOpen
                // Type 0 expands the hidden read items; types 4 to 7 open on the first click and
                // go to sharing on the second; other types only open.
                when (type) {
                    0 -> {
                        // 未读放在前面，已读放在后面
                        dataListByOneDay.clear()
                        dataListByOneDay.addAll(tempUnReadList)
                        dataListByOneDay.addAll(tempHasReadList)

                        //重新创建goal的已读未读文字
                        updateAllGoalText(dataListByOneDay)


                        //打开当前列表中所有项
                        for ((index, item) in dataListByOneDay.withIndex()) {
                            // This open state is kept only in memory, and changeListToClose stores
                            // isOpen false for every item on close.
                            item.isOpen = true
                            dataListByOneDay[index] = item
                        }
                        mjView.insertDataAndRefresh(dataListByOneDay)

                    }
                    4, 5, 6, 7 -> {
                        if (isOpen) {
                            if (type == 1) return
                            // The exit animation runs first, and gotoShared delays navigation by
                            // the same time.
                            closeView(mjView)
                            gotoShared()
                        } else {
                            model.isOpen = true
                            dataListByOneDay[pos] = model
                            // Persists the open state, so a reload keeps it until
                            // changeListToClose resets it.
                            DeviceJourneyDao.getInstance().edit(model)
                            mjView.insertDataAndRefresh(dataListByOneDay)
                        }
                    }
                    else -> {
                        model.isOpen = true
                        DeviceJourneyDao.getInstance().edit(model)
                        dataListByOneDay[pos] = model
                        // Only this row is redrawn, unlike the full refresh in the other branches.
                        mjView.notifyItem(pos)
                    }
                }
            }
        })
    }

    /**
     * 关闭列表中所有项，并把已曝光的项标记为已读后保存
     */
    private fun changeListToClose(mDataList: MutableList<DeviceJourneyModel>) {
        // Works on a fresh load from the DAO, so items are matched to exposures by timestamp, not
        // by position.
        mDataList.forEachIndexed { _, item ->
            val isRead = readMapData[item.timestamp] == true
            item.isOpen = false
            if (isRead) {
                // Exposure never clears hasRead; unseen items keep their stored value.
                item.hasRead = true
            }
            DeviceJourneyDao.getInstance().edit(item)
        }
        readMapData.clear()
        // Tells subscribers that the journey state changed after the save.
        EventBus.getDefault().post(
            MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_CHECK)
        )
    }

    /**
     * Builds the summary text of each type-7 item from the step, sport-time and active-time items
     * in the same list and from the user's goals.
     */
    fun updateAllGoalText(mDataList: MutableList<DeviceJourneyModel>) {

        var modelStep = DeviceJourneyModel()
        var modelSportTime = DeviceJourneyModel()
        var modelActiveTime = DeviceJourneyModel()
        // If a type appears more than once the last one wins; a missing type leaves a new empty
        // model, whose valueDesc is used as it is.
        mDataList.forEachIndexed { _, item ->

            when (item.journeyType) {
                4 -> modelStep = item
                5 -> modelSportTime = item
                6 -> modelActiveTime = item
            }
        }

        mDataList.forEachIndexed { index, item ->
            when (item.journeyType) {
                7 -> {
                    val user = UserDao.getUser()
                    val userGoalNum = user.goalNum
                    val sportTimeTarget = user.sportTimeTarget
                    val activeTimeTarget = user.goalActive

                    // Example: a step valueDesc of 3000 with a goal of 8000 starts the text with
                    // 3000/8000 and the step unit, then two spaces and the next pair.
                    item.showText = modelStep.valueDesc.toString() + "/" + userGoalNum + StringDao.getStringId(R.string.unit_bu) + "  " + modelSportTime.valueDesc + "/" + sportTimeTarget + StringDao.getStringId(R.string.unit_fenzhong) + "  " + modelActiveTime.valueDesc + "/" + activeTimeTarget + StringDao.getStringId(R.string.unit_xiaoshi2)
                    mDataList[index] = item
                }
            }
        }
    }
    private fun gotoShared() {
        val time: Long = System.currentTimeMillis()
        // Takes the current device's mac from DeviceDao, not the mac this popup was shown for.
        val curMac = DeviceDao.getCurrentDeviceMac()
        // Waits ANIM_TIME, so the route opens after the exit animation.
        Handler(Looper.getMainLooper()).postDelayed({
            TheRouter.build("/health/ring").withBoolean("autoShared", true).withString("mac", curMac).navigation()
        }, ANIM_TIME)
    }

    // -------------------- 核心交互与动画方法 --------------------

    private fun registerBackHandler(mjView: View) {
        // The return value tells whether the back press was consumed; a close starts only once.
        mPop?.onBackPressListener = {
            if (!isClosing && mPop?.isShowing == true) {
                closeView(mjView)
                true // 告诉系统我拦截了
            } else {
                false // 告诉系统走默认退出
            }
        }
    }

    /**
     * 执行退场动画，动画结束后保存状态并关闭 Pop
     */
    private fun closeView(mjView: View) {
        if (isClosing) return // 防抖
        isClosing = true

        // 移除返回键拦截
        mPop?.onBackPressListener = null

        // Shrinks from full size to zero about the top-right corner; fillAfter keeps the view
        // hidden until the dismiss.
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0f)
        scaleAnimation.duration = ANIM_TIME
        scaleAnimation.fillAfter = true

        mjView.startAnimation(scaleAnimation)

        // 给完动画时间后，真正摧毁 Pop 对象
        Handler(Looper.getMainLooper()).postDelayed({
            val instance = DeviceJourneyDao.getInstance()
            // Reloads today's list for the stored mac, since the shown list may be reordered or
            // hold the blank model.
            val dataListByOneDay = instance.getDataListByOneDay(mac, TimeUtils.getTodayDate().time)

            changeListToClose(dataListByOneDay)
            // isClosing is still true here, so the dismiss listener does not save a second time.
            mPop?.dismiss()
            mPop = null
        }, ANIM_TIME)

        // Posted at once, before the delayed save; changeListToClose posts the same event again
        // after saving.
        EventBus.getDefault().post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_CHECK))
    }

    /**
     * 启动入场动画
     */
    private fun openView(mjView: View) {

        // Grows from zero to full size out of the top-right corner, the reverse of closeView.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0f)
        scaleAnimation.duration = ANIM_TIME
        scaleAnimation.fillAfter = true

        mjView.startAnimation(scaleAnimation)

    }
}
