/*
 * Draws one HomeHealthCircleView ring per day item, with three progress fractions picked by
 * healthRingType from a five-value comma-separated string. Goals come from the stored user when
 * the adapter is built or setHealthRingGoal is called, and the defaults stay when there is no
 * user. The item whose date equals currentDateTime reads live totals from DeviceStepDao. When
 * nothing is selected, binding that item makes it both the selected and the current position.
 * Tapping a ring whose time is not in the future redraws the old and new selections, saves that
 * time and passes the split values to the listener.
 */
package com.evdevan.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.home.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeHealthCircleView

class HomeHealthCircleAdapter(private val context: Context, private val itemList: List<HomeHealthCircleModel>) :
    RecyclerView.Adapter<HomeHealthCircleAdapter.ItemViewHolder>() {
    private val TAG = "HomeHealthCircleAdapter"
    private var clickListener: OnHealthCircleClickListener? = null
    private var stepTarget = 8000  //目标
    private var kcalTarget = 1000  //目标
    private var distanceTarget = 10f  //目标
    /**
     * Kept as the user's sport time goal times 60; the default is 30 * 60 = 1800, and it divides
     * value index 3.
     */
    private var sportTimeTarget = 30 * 60  //目标
    private var activeTimeTarget = 12  //目标
    /**
     * Time returned by TimeUtils for the last accepted tap; it stays 0 until a tap is accepted.
     */
    private var mHealthCycleSelectTime: Long = 0

    //健康圈展示类型：1-步数、卡路里、距离，2-步数、卡路里、运动时长，3-步数、运动时长、活动时长
    private var healthRingType = 3

    /**
     * -1 means no selection; the next bind of today's item will claim the selection.
     */
    internal var selectPosition = -1 //健康圈选择项
    internal var currentPosition = -1 //健康圈当前项
    /**
     * Compared with each item's date; -1 until setCurrentDateTime is called.
     */
    private var currentDateTime = -1

    init {
        setHealthRingGoal()
    }

    /**
     * 设置健康圈目标
     */
    fun setHealthRingGoal() {
        val user = UserDao.getUser()
        if (user != null) {
            stepTarget = user.goalNum
            kcalTarget = user.kcalTarget
            // Distance goal is derived from the step goal through CommonUtils and divided by
            // 1000f, to match day values whose distance is divided by 1000 in the same way.
            distanceTarget = CommonUtils.calDistanceByStep(stepTarget, user) / 1000f
            sportTimeTarget = user.sportTimeTarget * 60
            activeTimeTarget = user.goalActive
        }
    }

    /**
     * 设置健康圈展示类型
     * 1-步数、卡路里、距离，2-步数、卡路里、运动时长，3-步数、运动时长、活动时长
     */
    fun setHealthRingType(healthRingType: Int) {
        this.healthRingType = healthRingType
    }

    /**
     * 设置当前日期时间戳
     */
    fun setCurrentDateTime(currentDateTime: Int) {
        // Only a changed date clears the selection, so repeated calls with the same date keep the
        // user's choice.
        if (this.currentDateTime != currentDateTime) {
            this.currentDateTime = currentDateTime
            selectPosition = -1
        }
    }

    /**
     * 获取选中的健康圈
     */
    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * 获取当前的健康圈
     */
    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * 获取选中时间
     */
    fun getSelectTime(): Long {
        return mHealthCycleSelectTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_item_home_health_circle, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Picks the background and colours from today-versus-other and selected-versus-not, builds the
     * five values, turns three of them into fractions of their goals and hands everything to the
     * ring view.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        val backSelectID: Int
        var backgroundColor = ContextCompat.getColor(context, R.color.color_health_circle_bg)
        var circleViewBgColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg)
        var circleViewProColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress)
        var circleViewStepTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text)
        var circleViewOtherTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text)
        //今日
        if (currentDateTime == item.date) {
            // Binding has a side effect here: with no selection, today's item becomes both
            // selected and current.
            if (selectPosition == -1) {  //当前为选中状态
                selectPosition = position
                currentPosition = position
            }
            if (selectPosition == position) {
                backSelectID = R.drawable.home_shape_item_health_cycle2
                backgroundColor = ContextCompat.getColor(context, R.color.color_health_circle_bg_current)
                circleViewBgColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg_current)
                circleViewProColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress_current)
                circleViewStepTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text_current_select)
                circleViewOtherTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text_current_select)
            } else {
                // Today's ring keeps the "current" background colour even when another day is
                // selected; only the ring and text colours fall back.
                backSelectID = 0
                backgroundColor = ContextCompat.getColor(context, R.color.color_health_circle_bg_current)
                circleViewBgColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_bg)
                circleViewProColor = ContextCompat.getColor(context, R.color.color_health_circle_ring_progress)
                circleViewStepTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text_current_unselect)
                circleViewOtherTextColor = ContextCompat.getColor(context, R.color.color_health_circle_text_current_unselect)
            }
        } else {
            //点击选中
            backSelectID = if (selectPosition == position) {
                R.drawable.home_shape_item_health_cycle
            } else {
                0
            }
        }

        /**
         * 0：步数，1：卡路里，2：距离，3：运动时长，4：活动时长
         */
        var cycleValue = "0,0,0,0,0"
        // Today always uses the live DeviceStepDao totals and ignores item.value; its distance
        // becomes a decimal such as 5.2 in index 2.
        if (currentDateTime == item.date) {
            // 从数据库读取当天数据
            val currentStepModel = DeviceStepDao.getCurrentDate()
            if (currentStepModel != null) {
                cycleValue = currentStepModel.stepAll.toString() + "," +
                        currentStepModel.kcalAll + "," +
                        currentStepModel.distanceAll/1000f + "," +
                        currentStepModel.sportTimeAll + "," +
                        currentStepModel.activeTimeAll
            }
        } else {
            if (item.value != null) {
                cycleValue = item.value!!
            }
        }
        // Indexes 0, 1, 3 and 4 are parsed with toInt and index 2 with toFloat, so a value with
        // fewer than five parts or a decimal in an integer slot throws.
        val valueSplit = cycleValue.split(",")
        var progress = floatArrayOf(0f, 0f, 0f)
        // Worked example with type 3 and the default goals: "6000,300,4.5,900,6" gives 6000/8000 =
        // 0.75, 900/1800 = 0.5 and 6/12 = 0.5. Any other type leaves all three at 0. A goal of 0
        // gives Infinity or NaN instead of an exception, because the division is done in floats.
        when (healthRingType) {
            1 -> {  //步数、卡路里、距离
                progress = floatArrayOf(valueSplit[0].toInt().toFloat() / stepTarget, valueSplit[1].toInt().toFloat() / kcalTarget, valueSplit[2].toFloat() / distanceTarget)
            }
            2 -> {  //步数、卡路里、运动时长
                progress = floatArrayOf(valueSplit[0].toInt().toFloat() / stepTarget, valueSplit[1].toInt().toFloat() / kcalTarget, valueSplit[3].toInt().toFloat() / sportTimeTarget)
            }
            3 -> {  //步数、运动时长、活动时长
                progress = floatArrayOf(valueSplit[0].toInt().toFloat() / stepTarget, valueSplit[3].toInt().toFloat() / sportTimeTarget, valueSplit[4].toInt().toFloat() / activeTimeTarget)
            }
        }
        holder.layout.setBackgroundResource(backSelectID)
        // item.date and item.week must be non-null, or the !! throws during binding.
        holder.layout.setData(
            backgroundColor,
            circleViewBgColor, circleViewProColor, circleViewStepTextColor, circleViewOtherTextColor, progress,
            item.date!!.toString(), item.week!!
        )
        // The click handler is given the same split values the ring was drawn from.
        dealListener(holder.layout, position, valueSplit, item.date!!)
    }

    private fun dealListener(view: HomeHealthCircleView, position: Int, cycleValue: List<String>, date: Int) {
        view.setOnClickListener {
            // The position captured at bind time plus 2 is passed to TimeUtils. A result later
            // than now ignores the tap, with no redraw, no selection change and no callback.
            val selectTime = TimeUtils.getTimeMillsByWeekIndex(position + 2)
            if (selectTime > System.currentTimeMillis()) { //当前时间未来时间，未选择
                return@setOnClickListener
            }
            // The previous selection is redrawn so its highlight clears. The new selectPosition is
            // set before those scheduled rebinds run.
            if (selectPosition >= 0) {
                notifyItemChanged(selectPosition)
            }
            notifyItemChanged(position)
            selectPosition = position
            mHealthCycleSelectTime = selectTime
            clickListener?.onClick(position, cycleValue, healthRingType)
        }
    }

    /**
     * 健康圈点击的回调监听器
     */
    interface OnHealthCircleClickListener {
        /**
         * cycleValue holds the five strings in the order steps, kcal, distance, sport time, active
         * time; healthRingType is the type in effect at click time.
         */
        fun onClick(position: Int, cycleValue: List<String>, healthRingType: Int)
    }

    fun setOnHealthCircleClickListener(clickListener: OnHealthCircleClickListener) {
        this.clickListener = clickListener
    }

    /**
     * @param date 日期
     * @param week 周
     * @param value 步数,卡路里,距离公里,运动时长,活动时长
     */
    data class HomeHealthCircleModel(var date: Int? = null, var week: String? = null, var value: String? = null)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: HomeHealthCircleView = itemView.findViewById(R.id.layout)
    }
}
