/*
 * Card that inflates a journey layout with a title, an empty-state text and a list of journey
 * models for the current device. The constructor must build the views before wiring the adapter,
 * because initData uses rvTaskList. Callers push data through insertDataAndRefresh, which replaces
 * the list contents and caps the list height. Item child clicks reach the callback set by
 * addCallBack.
 */
package com.evdevan.xunoversea.mibrofit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.view.adapter.MibroJourneyAdapter

class MibroJourneyView : LinearLayout {

    lateinit var tvTitle: TextView
    lateinit var tvNoData: TextView
    lateinit var rvTaskList: RecyclerView
    /**
     * Mutated in place rather than replaced, because this is the list handed to the adapter.
     */
    private val dataList = arrayListOf<DeviceJourneyModel>()
    lateinit var adapter: MibroJourneyAdapter

    private var callBack: IJourneyMoreEvent? = null

    interface IJourneyMoreEvent {
        fun journeyMoreEtClick(pos: Int, model: DeviceJourneyModel)
    }

    /**
     * Only the two-argument constructor used for XML inflation is defined.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
        initData()
    }

    private fun initData() {
        // With no current device the adapter is never set; insertDataAndRefresh and notifyItem
        // then skip notifying.
        val device = DeviceDao.getCurrentDevice() ?: return
        adapter = MibroJourneyAdapter(context, device.mac!!, dataList)
        rvTaskList.layoutManager = LinearLayoutManager(context)
        rvTaskList.adapter = adapter
        // The position indexes dataList directly; with no callback set, the click is dropped.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            callBack?.journeyMoreEtClick(position, dataList[position])
        }
    }

    private fun initView() {
        // Inflating with a null root drops the layout's own root parameters, so they are set here
        // to fill this view.
        val container = LayoutInflater.from(context).inflate(R.layout.app_mibro_journey_view, null)
        container.apply {
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            lp.topToTop = 0
            lp.bottomToBottom = 0
            layoutParams = lp
        }
        addView(container)
        rvTaskList = container.findViewById(R.id.rvTaskList)
        tvNoData = container.findViewById(R.id.tvNoData)
        tvTitle = container.findViewById(R.id.tvTitle)
        tvTitle.typeface = TypefaceManager.getInstance().gilroy
    }

    fun insertDataAndRefresh(list: List<DeviceJourneyModel>) {
        // Two or fewer items get the full screen height as their cap; more items are capped at 300
        // dp and scroll inside it. Example: five models give a list at most 300 dp tall.
        val height = if (list.size <= 2) {
            ScreenUtils.getScreenHeight()
        } else {
            ConvertUtils.dp2px(300f)
        }
        setRvTaskListMaxHeight(height)
        dataList.clear()
        dataList.addAll(list)
        // Notifying is skipped when no device was found at construction.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    fun notifyItem(pos: Int) {
        // pos is passed on unchecked and must be a valid adapter position.
        if (::adapter.isInitialized) adapter.notifyItemChanged(pos)
    }

    fun noDataTip(showText: String) {
        tvNoData.visibility = View.VISIBLE
        tvNoData.text = showText
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    private fun setRvTaskListMaxHeight(maxHeight: Int) {
        // Params are rebuilt on each call; constrainedHeight makes the wrap-content height obey
        // matchConstraintMaxHeight.
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.apply {
            topToBottom = R.id.viewLine
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = ConvertUtils.dp2px(24f)
            marginEnd = ConvertUtils.dp2px(21f)
            matchConstraintMaxHeight = maxHeight // 最大高度
            constrainedHeight = true
        }
        rvTaskList.layoutParams = lp
    }

    fun addCallBack(callBack: IJourneyMoreEvent) {
        this.callBack = callBack
    }
}
