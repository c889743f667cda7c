/*
 * Inflates a journey list layout into this LinearLayout and binds its RecyclerView to an adapter
 * built for the current device's MAC address. Taps on an item's share icon go to the one
 * registered callback, together with the item's position and model. The adapter receives the same
 * dataList object this view keeps. insertDataAndRefresh clears and refills that object in place,
 * caps the list height, then notifies the adapter. initView must run before initData, because
 * initData uses rvTaskList.
 */
package com.evdevan.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.home.R
import com.evdevan.module.home.adapter.MibroJourneyAdapter
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

class MibroJourneyView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var adapter: MibroJourneyAdapter

    lateinit var rvTaskList: RecyclerView
    lateinit var tvNoData: TextView
    lateinit var tvTitle: TextView

    /**
     * This list object is handed to the adapter and indexed by the click listener. It is refilled
     * in place and never swapped for another list.
     */
    private val dataList = ArrayList<DeviceJourneyModel>()
    private var callBack: IJourneyMoreEvent? = null

    init {
        initView()
        initData()
    }

    private fun initData() {
        // With no current device, adapter stays unset; insertDataAndRefresh and notifyItem then
        // skip notifying.
        val device = DeviceDao.getCurrentDevice() ?: return
        val mac = device.mac
        adapter = MibroJourneyAdapter(context, mac, dataList)
        rvTaskList.layoutManager = LinearLayoutManager(context)
        rvTaskList.adapter = adapter
        adapter.addOnItemChildClickListener(R.id.ivShared) { _, _, pos ->
            callBack?.journeyMoreEtClick(pos, dataList[pos])
        }
    }

    private fun initView() {
        // It is inflated without a parent, so its layout params are set by hand below before
        // addView.
        val root = LayoutInflater.from(context).inflate(R.layout.home_mibro_journey_view, null)
        root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        addView(root)
        rvTaskList = root.findViewById(R.id.rvTaskList)
        tvNoData = root.findViewById(R.id.tvNoData)
        tvTitle = root.findViewById(R.id.tvTitle)
        tvTitle.typeface = TypefaceManager.getInstance().gilroy
    }

    fun insertDataAndRefresh(list: List<DeviceJourneyModel>) {
        /*处理 RecyclerView宽高 start*/
        when (list.size) {
            // With zero to two items the cap is the full screen height, so the list effectively
            // just wraps its content.
            0, 1, 2 -> {
                setRvTaskListMaxHeight(XunScreenUtils.getScreenHeight(context))
            }
            else -> {
                setRvTaskListMaxHeight(XunScreenUtils.dp2px(context, 300f)) // 有三条或以上数据时最大高度300dp
            }
        }
        /*处理 RecyclerView宽高 end*/
        dataList.clear()
        dataList.addAll(list)
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    fun notifyItem(pos: Int) {
        if (::adapter.isInitialized) adapter.notifyItemChanged(pos)
    }

    fun noDataTip(showText: String) {
        tvNoData.visibility = VISIBLE
        tvNoData.text = showText
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    private fun setRvTaskListMaxHeight(maxHeight: Int) {
        // Each call builds fresh layout params, so the constraints and margins are rebuilt along
        // with the new height cap.
        rvTaskList.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = R.id.viewLine
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = XunScreenUtils.dp2px(context, 24f)
            marginEnd = XunScreenUtils.dp2px(context, 21f)
            // constrainedHeight makes a WRAP_CONTENT height respect matchConstraintMaxHeight;
            // without it the cap would be ignored.
            matchConstraintMaxHeight = maxHeight
            constrainedHeight = true
        }
    }

    fun addCallBack(callBack: IJourneyMoreEvent) {
        // Only one callback is held, and a later call replaces the earlier one.
        this.callBack = callBack
    }

    interface IJourneyMoreEvent {
        fun journeyMoreEtClick(pos: Int, model: DeviceJourneyModel)
    }
}
