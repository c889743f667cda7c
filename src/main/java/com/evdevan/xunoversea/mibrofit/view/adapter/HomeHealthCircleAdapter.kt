/*
 * Fills a RecyclerView with one health-ring cell per day. Each cell's comma-separated daily totals
 * become three ring fractions measured against the user's goals. Goals are read from the stored
 * user at construction and can be reloaded; the caller sets the ring type and the current date,
 * and both decide what each bind draws. The current day reads live totals from the step store,
 * while other days parse their model's value string. Selection lives in selectPosition: the
 * current day's row claims it on first bind, and taps move it, record the tapped day's time and
 * notify the listener.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeHealthCircleView

class HomeHealthCircleAdapter(
    private val context: Context,
    private val itemList: List<HomeHealthCircleModel>
) : RecyclerView.Adapter<HomeHealthCircleAdapter.ItemViewHolder>() {
    private val TAG = "HomeHealthCircleAdapter"

    private var clickListener: OnHealthCircleClickListener? = null
    /**
     * These defaults stay in place when no user is stored.
     */
    private var stepTarget = 8000
    private var kcalTarget = 1000
    private var distanceTarget = 10f
    /**
     * Sport time goal is in seconds, so 30 minutes is 1800.
     */
    private var sportTimeTarget = 30 * 60
    private var activeTimeTarget = 12
    /**
     * Chooses which three of the five daily values fill the rings; any value other than 1, 2 or 3
     * leaves every ring at zero.
     */
    private var healthRingType = 3
    /**
     * -1 means nothing is selected; the next bind of the current day's row takes the selection.
     */
    private var selectPosition = -1
    private var currentPosition = -1
    /**
     * Compared with each model's date; -1 matches no day until the caller sets it.
     */
    private var currentDateTime = -1
    private var mHealthCycleSelectTime: Long = 0

    init {
        setHealthRingGoal()
    }

    //设置健康环目标值
    fun setHealthRingGoal() {
        val user = UserDao.getUser()
        user?.let {
            stepTarget = it.goalNum
            kcalTarget = it.kcalTarget
            // The distance goal is derived from the step goal and divided by 1000, the same scale
            // as distanceAll / 1000f used for the live value, so the two divide cleanly.
            distanceTarget = CommonUtils.calDistanceByStep(stepTarget, it).toFloat() / 1000
            // The stored goal is multiplied by 60, so 30 becomes 1800.
            sportTimeTarget = it.sportTimeTarget * 60
            activeTimeTarget = it.goalActive
        }
    }

    fun setHealthRingType(healthRingType: Int) {
        this.healthRingType = healthRingType
    }

    fun setCurrentDateTime(currentDateTime: Int) {
        // Only a real date change clears the selection, so repeating the same date keeps the
        // tapped day highlighted.
        if (this.currentDateTime != currentDateTime) {
            this.currentDateTime = currentDateTime
            //当天日期发生变化了，重置选中位置
            selectPosition = -1
        }
    }

    fun getSelectPosition(): Int {
        return selectPosition
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * Holds 0 until a tap has been accepted.
     */
    fun getSelectTime(): Long {
        return mHealthCycleSelectTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_item_home_health_circle, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = itemList[position]
        var circlebg = ContextCompat.getColor(context, R.color.color_health_circle_bg)
        var ringBg = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg)
        var ringProgress = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress)
        var topText = ContextCompat.getColor(context, R.color.color_health_circle_text)
        var bottomText = ContextCompat.getColor(context, R.color.color_health_circle_text)
        var itemBg = R.color.transparent

        // currentPosition is set only here, so it keeps the current day's row even after taps move
        // selectPosition elsewhere.
        if (currentDateTime == model.date) {
            if (selectPosition == -1) {
                selectPosition = position
                currentPosition = selectPosition
            }
            if (selectPosition == position) {
                //当天选中
                circlebg = ContextCompat.getColor(context, R.color.color_health_circle_bg_current)
                ringBg = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg_current)
                ringProgress = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress_current)
                topText = ContextCompat.getColor(context, R.color.color_health_circle_text_current_select)
                bottomText = ContextCompat.getColor(context, R.color.color_health_circle_text_current_select)
                itemBg = R.drawable.app_shape_item_health_cycle2
            } else {
                //当天非选中
                circlebg = ContextCompat.getColor(context, R.color.color_health_circle_bg_current)
                ringBg = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg)
                ringProgress = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress)
                topText = ContextCompat.getColor(context, R.color.color_health_circle_text_current_unselect)
                bottomText = ContextCompat.getColor(context, R.color.color_health_circle_text_current_unselect)
            }
        } else {
            //历史日期
            if (selectPosition == position) {
                //选中
                itemBg = R.drawable.app_shape_item_health_cycle
            }
        }

        // Five zero fields, so indices 0 to 4 parse when there is no data.
        var cycleValue = "0,0,0,0,0".split(",")
        if (currentDateTime == model.date) {
            //当天，从本地数据中读取实时数据
            val stepModel = DeviceStepDao.getCurrentDate()
            if (null != stepModel) {
                // Builds the same five-field order that stored days use: steps, kcal, distance /
                // 1000, sport time, active time. For example, a distance of 3400 becomes "3.4".
                cycleValue = String.format(
                    "%s,%s,%s,%s,%s",
                    stepModel.stepAll, stepModel.kcalAll,
                    stepModel.distanceAll / 1000f, stepModel.sportTimeAll,
                    stepModel.activeTimeAll
                ).split(",")
            }
        } else {
            if (model.value != null) {
                // A stored string must hold enough fields, with integer text wherever toInt is
                // applied.
                cycleValue = model.value!!.split(",")
            }
        }
        var ringProgressArray = floatArrayOf(0f, 0f, 0f)
        when (healthRingType) {
            // Fractions are not clamped. For example, 12000 steps against a goal of 8000 gives
            // 1.5.
            1 -> ringProgressArray = floatArrayOf(
                cycleValue[0].toInt().toFloat() / stepTarget,
                cycleValue[1].toInt().toFloat() / kcalTarget,
                cycleValue[2].toFloat() / distanceTarget
            )
            2 -> ringProgressArray = floatArrayOf(
                cycleValue[0].toInt().toFloat() / stepTarget,
                cycleValue[1].toInt().toFloat() / kcalTarget,
                cycleValue[3].toInt().toFloat() / sportTimeTarget
            )
            // Type 3 uses steps, sport time and active time, skipping kcal and distance.
            3 -> ringProgressArray = floatArrayOf(
                cycleValue[0].toInt().toFloat() / stepTarget,
                cycleValue[3].toInt().toFloat() / sportTimeTarget,
                cycleValue[4].toInt().toFloat() / activeTimeTarget
            )
        }
        // Holders are reused, so the background is set on every bind; transparent clears an
        // earlier highlight.
        holder.layout.setBackgroundResource(itemBg)
        holder.layout.setData(
            circlebg,
            ringBg,
            ringProgress,
            topText,
            bottomText,
            ringProgressArray,
            model.date!!.toString(),
            model.week!!
        )

        // The listener is replaced on each bind and captures this bind's position and values.
        dealListener(holder.layout, position, cycleValue, model.date!!)
    }

    private fun dealListener(layout: HomeHealthCircleView, position: Int, cycleValue: List<String>, date: Int) {
        layout.setOnClickListener(View.OnClickListener {
            // The week index is position + 2. Taps on days whose time lies in the future are
            // ignored and leave the selection unchanged.
            val clickTime = TimeUtils.getTimeMillsByWeekIndex(position + 2)
            if (clickTime > System.currentTimeMillis()) {
                return@OnClickListener
            }
            // The rebinds run later, by which time selectPosition already points at the new row,
            // so the highlight moves from the old row to the new one.
            if (selectPosition >= 0) {
                notifyItemChanged(selectPosition)
            }
            notifyItemChanged(position)
            selectPosition = position
            mHealthCycleSelectTime = clickTime
            clickListener?.onClick(position, cycleValue, healthRingType)
        })
    }

    fun setOnHealthCircleClickListener(clickListener: OnHealthCircleClickListener) {
        this.clickListener = clickListener
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: HomeHealthCircleView = itemView.findViewById(R.id.layout)
    }

    /**
     * value holds five comma-separated fields in the same order built for the current day.
     */
    data class HomeHealthCircleModel(
        var date: Int? = null,
        var week: String? = null,
        var value: String? = null
    )

    interface OnHealthCircleClickListener {
        fun onClick(position: Int, cycleValue: List<String>, healthRingType: Int)
    }
}
