/*
 * Builds and shows a full-screen popup listing today's journey records for one device, tracks
 * which rows are scrolled into view, and writes read and collapsed state back to storage when it
 * closes. showMibroJourneyPop stores the device mac and the popup in shared object state, loads
 * today's records, orders them by read state, and wires the root-click, back-key, exposure and
 * row-click listeners. While the popup is up, the exposure listener fills readMapData; closeView
 * animates out, then after ANIM_TIME reloads the records and has changeListToClose mark the
 * exposed ones read, collapse all, save them, and clear mPop. updateAllGoalText fills every type-7
 * row's text from the type-4, 5 and 6 rows and the user's goals.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceJourneyDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.view.pop.DialogMibroJourneyPop
import com.evdevan.xunoversea.mibrofit.widget.MibroJourneyView

import java.util.concurrent.ConcurrentHashMap

import leo.work.support.Support.Common.DateSupport

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

object MibroJourneyManager {
    /**
     * Serves as both the scale animation duration and the delay before dismissing or navigating,
     * so those steps run once the animation has finished.
     */
    private const val ANIM_TIME = 200L


    /**
     * Keyed by record timestamp; true means the row was reported shown on screen while the popup
     * was open.
     */
    val readMapData = ConcurrentHashMap<Long,Boolean>()

    /**
     * Stays non-null until the delayed part of closeView runs; the root click handler ignores
     * clicks once it is null.
     */
    @Volatile
    var mPop: DialogMibroJourneyPop? = null

    /**
     * Device address that closeView uses to reload today's records; replaced on every show.
     */
    @Volatile
    var mac = ""

    fun showMibroJourneyPop(inMac: String,context:Context) {

        // Cleared so exposures from an earlier popup cannot mark this popup's records as read.
        readMapData.clear()

        mac = inMac

        mPop = DialogMibroJourneyPop(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_journey_pop_bg))
        }

        val exposeUtil = ListItemExposeUtil()
        val mjRootView = LayoutInflater.from(context).inflate(R.layout.app_mibro_journey_pop, null)
        mPop?.contentView = mjRootView

        val mjView = mjRootView.findViewById<MibroJourneyView>(R.id.mjView)

        mPop?.width = ScreenUtils.getScreenWidth()
        // Height leaves out the navigation bar so the popup does not sit under it.
        mPop?.height = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()


        mjRootView.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
            if (mPop==null){
                return@setOnClickListener
            }
            closeView( mjView)
        }


        // The journey view is made visible and scaled in only once the popup is actually showing.
        mPop?.setOnPopupWindowShowListener(object : BasePopupWindow.OnPopupWindowShowListener{
            override fun onShowing() {

                mjView.visibility= View.VISIBLE

                openView(mjView)
            }
        })


        // Outside taps cannot dismiss, so closing goes through the root click or the back key,
        // both of which run closeView and persist state; the dismiss listener stops exposure
        // tracking.
        mPop?.setOutSideDismiss(false)
            ?.setOutSideTouchable(false)
            ?.setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    exposeUtil.stop()
                }
            })
            ?.setPopupGravity(48)
            ?.showPopupWindow()

        mPop?.setKeyEventListener(object : BasePopupWindow.KeyEventListener {
            override fun onKey(event: KeyEvent?): Boolean {
                if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                    //返回键则主动消失
                    mPop?.run {
                        if (isShowing) {
                            closeView(mjView)
                        }
                    }
                    return true
                }
                return false
            }
        })

        // Both branches below rearrange this same list in place, and the exposure and click
        // listeners later index into it.
        var dataList = DeviceJourneyDao.getInstance().getDataListByOneDay(inMac, TimeUtils.getTodayDate().time)

        var unReadSize = 0
        var hasReadSize = 0

        dataList.forEach {
            when (it.hasRead) {
                true -> {
                    hasReadSize += 1
                }

                else -> {
                    unReadSize += 1
                }
            }
        }

        var notReadList = mutableListOf<DeviceJourneyModel>()
        var hasReadList = mutableListOf<DeviceJourneyModel>()



        // Example: one unread and one read record are both shown; sortBy on hasRead puts false
        // before true, so the unread row comes first.
        if (unReadSize == 1 && hasReadSize == 1) {
            //未读只有一个 且 已读只有一个
            dataList.sortBy {
                it.hasRead
            }
            updateAllGoalText(dataList)
            mjView.insertDataAndRefresh(dataList)
        } else if (hasReadSize >= 2) {
            //已读多个
            if (unReadSize==0){
                //全被读完了
                hasReadList = dataList.filter {
                    it.hasRead
                }.toMutableList()
                dataList.clear()
                dataList.add(DeviceJourneyModel())
                mjView.insertDataAndRefresh(dataList)
            }else{
                //未读数量大于0
                //按照顺序排个序先，未读在上已读在后
                dataList.sortBy {
                    it.hasRead
                }
                updateAllGoalText(dataList)
                //把已读和未读的找出来，合并一个集合
                hasReadList = dataList.filter {
                    it.hasRead
                }.toMutableList()
                notReadList = dataList.filter {
                    !it.hasRead
                }.toMutableList()
                dataList.clear()
                dataList.addAll(notReadList)
                dataList.add(DeviceJourneyModel())
                mjView.insertDataAndRefresh(dataList)
            }
        } else {
            // Every other mix, such as no read records or one read record with several unread, is
            // shown in loaded order.
            updateAllGoalText(dataList)
            mjView.insertDataAndRefresh(dataList)
        }

        mjView.setTitle("Mibro journey  "+ DateSupport.toString(System.currentTimeMillis(),"MM/dd"))

        // Only an empty load reaches this, because both placeholder cases leave at least one row.
        if (dataList.isEmpty()) {
            var str = StringDao.getStringId(R.string.home_journey_no_data_tip)
            mjView.noDataTip(str)
            mjView.tvNoData.visibility = View.VISIBLE
        }

        exposeUtil.addItemShowListener(object : OnItemShowListener {
            override fun onItemShow(pos: Int) {
                // pos indexes the current dataList, which the click handlers keep in step with
                // what insertDataAndRefresh last displayed.
                var data = dataList[pos]
                readMapData[data.timestamp] = true
            }
        })


        exposeUtil.attachTo(mjView.rvTaskList)
        exposeUtil.start()
        // Top margin is 18dp plus the status bar height; the side margins are 12dp.
        var marginTopDistance = (ConvertUtils.dp2px(18f) + BarUtils.getStatusBarHeight())

        var clLp = mjView.layoutParams as ConstraintLayout.LayoutParams
        clLp.setMargins(ConvertUtils.dp2px(12f), marginTopDistance, ConvertUtils.dp2px(12f), 0)
        mjView.layoutParams = clLp
        mjView.addCallBack(object : MibroJourneyView.IJourneyMoreEvent {
            override fun journeyMoreEtClick(pos: Int, model: DeviceJourneyModel) {
                val journeyType = model.journeyType
                val open = model.isOpen

                when (journeyType) {
                    //提示已展开未展开的，都点击则把所有的数据展开
                    0 -> {
                        // Rebuilds the list as unread rows followed by the held-back read rows,
                        // marks them all open and redisplays them in place of the placeholder.
                        dataList.clear()
                        dataList.addAll(notReadList)
                        dataList.addAll(hasReadList)
                        updateAllGoalText(dataList)
                        for (i in 0 until dataList.size) {
                            var item = dataList[i]
                            item.isOpen = true
                            dataList[i] = item
                        }
                        mjView.insertDataAndRefresh(dataList)
                    }

                    // For these types, clicking an open row closes the popup and opens the ring
                    // screen with autoShared; clicking a closed row opens it, saves it and
                    // refreshes the whole list.
                    4, 5, 6, 7 -> {
                        if (open) {
                            when (journeyType) {
                                1 -> {

                                }

                                else -> {
                                    closeView(mjView)
                                    gotoShared()
                                }
                            }

                        } else {
                            //未打开的时候点击就是正常数显示
                            model.isOpen = true
                            dataList[pos] = model
                            DeviceJourneyDao.getInstance().edit(model)
                            mjView.insertDataAndRefresh(dataList)
                        }
                    }

                    else -> {
                        // Any other type is opened and saved, and only that row is refreshed.
                        model.isOpen = true
                        DeviceJourneyDao.getInstance().edit(model)
                        dataList[pos] = model
                        mjView.notifyItem(pos)
                    }
                }

            }
        })

    }

    /**
     * Collapses every given record, marks as read those whose timestamp was exposed, saves each
     * one, then empties the exposure map and posts a check event.
     */
    private fun changeListToClose(mDataList: List<DeviceJourneyModel>) {
        mDataList.forEach {
            var hasExpand = readMapData.get(it.timestamp)==true
            it.isOpen = false
            if (hasExpand){
                it.hasRead = true
            }
            DeviceJourneyDao.getInstance().edit(it)
        }
        readMapData.clear()
        EventBus.getDefault().post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_CHECK))
    }

    fun updateAllGoalText(mDataList: MutableList<DeviceJourneyModel>){
        // These start as blank models, so a type absent from the list contributes that blank
        // model's valueDesc to the combined text.
        var DeviceJourneyStepModel = DeviceJourneyModel()
        var DeviceJourneyExerciseModel = DeviceJourneyModel()
        var DeviceJourneyHrModel = DeviceJourneyModel()
        mDataList.forEach {
            when(it.journeyType){
                4 -> {
                    DeviceJourneyStepModel = it
                }
                5 -> {
                    DeviceJourneyExerciseModel = it
                }
                6 -> {
                    DeviceJourneyHrModel = it
                }

                else -> {

                }
            }
        }


        // Each type-7 row gets text shaped like "stepValue/goalNum unit
        // exerciseValue/sportTimeTarget unit  hrValue/goalActive unit", built from the last
        // type-4, 5 and 6 rows found above.
        for (i in 0 until mDataList.size){
            val item = mDataList[i]
            if (item.journeyType == 7){
                val user = UserDao.getUser()
                val sportId = user.goalNum
                val time = user.sportTimeTarget
                val hrHealth = user.goalActive
                val str = DeviceJourneyStepModel.valueDesc.toString()+ "/" +sportId+ StringDao.getStringId(R.string.unit_bu)+ "  " +
                        DeviceJourneyExerciseModel.valueDesc + "/" + time + StringDao.getStringId(R.string.unit_fenzhong) + "  " +
                        DeviceJourneyHrModel.valueDesc+ "/" +hrHealth+ StringDao.getStringId(R.string.unit_xiaoshi2)

                item.showText = str
                mDataList[i] = item
            }
        }


    }

    private fun gotoShared() {

        val currentTime = System.currentTimeMillis()

        // Navigation uses the mac from DeviceDao, not the mac stored for the popup.
        val mac = DeviceDao.getCurrentDeviceMac()

        android.os.Handler(Looper.getMainLooper()).postDelayed({
            ARouter.getInstance().build("/health/ring")
                .withBoolean("autoShared", true)
                .withString("mac",mac).navigation()
        }, ANIM_TIME)
    }

    private fun closeView( mjView: View) {

        // Shrinks to zero about the view's top-right corner (pivot x = 1 and y = 0 relative to
        // itself); fillAfter keeps it hidden until dismissal.
        val mShowAnimFeed = ScaleAnimation(1f, 0f, 1f, 0f,ScaleAnimation.RELATIVE_TO_SELF, 1f
            , ScaleAnimation.RELATIVE_TO_SELF, 0f)
        mShowAnimFeed.duration = ANIM_TIME
        mShowAnimFeed.fillAfter = true

        mjView.startAnimation(mShowAnimFeed)
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            // Records are reloaded from storage rather than taken from dataList, so the
            // placeholder row is never saved.
            var newList = DeviceJourneyDao.getInstance().getDataListByOneDay(mac, TimeUtils.getTodayDate().time)
            changeListToClose(newList)
            mPop?.dismiss()
            mPop = null
        }, ANIM_TIME)
        // Posted right away, and posted again from changeListToClose once the records are saved.
        EventBus.getDefault().post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_CHECK))
    }

    private fun openView(mjView: View) {

        // Reverse of closeView: grows from zero out of the same top-right corner.
        val mShowAnimFeed = ScaleAnimation(0f, 1f, 0f, 1f,ScaleAnimation.RELATIVE_TO_SELF, 1f
            , ScaleAnimation.RELATIVE_TO_SELF, 0f)
        mShowAnimFeed.duration = ANIM_TIME
        mShowAnimFeed.fillAfter = true

        mjView.startAnimation(mShowAnimFeed)
    }


}
