/*
 * A compound view of three looping two-digit wheels for hours, minutes and seconds, whose values
 * can be capped by a maximum hour and minute. Any wheel selection re-syncs the minute wheel's
 * range to the selected hour and then reports the clamped time through onTimeChanged. setTime
 * clamps its input, resizes the minute wheel before placing it, and then either jumps to or
 * animates each wheel. Running animations are tracked per wheel, so a new one cancels the old. A
 * background block is sized and moved to the wheels' centre row once they have been laid out.
 */
package com.evdevan.module.aicoach.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.evdevan.model.selector.news.WheelView
import com.evdevan.model.selector.news.listener.OnItemSelectedListener
import com.evdevan.module.aicoach.databinding.ViewHmsLoopWheelBinding
import com.evdevan.xunoversea.mibrofit.base.R

import kotlin.math.roundToInt

class HmsLoopWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Snapshot of the three wheel positions; every adapter here starts at 0, so each position
     * equals its value.
     */
    data class Hms(val hour: Int, val minute: Int, val second: Int)

    private val binding = ViewHmsLoopWheelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 滚轮可见项个数
     */
    private val visibleItems: Int = 5

    var onTimeChanged: ((Hms) -> Unit)? = null
    /**
     * Running scroll animation per wheel, keyed by view id, so a newer animateWheelTo on the same
     * wheel cancels the older one.
     */
    private val animators = HashMap<Int, ValueAnimator>() 
    /**
     * Upper bounds set by setMaxTime; minuteMax limits minutes only while the hour wheel sits on
     * hourMax, otherwise minutes run to 59.
     */
    private var hourMax = 23
    private var minuteMax = 59

    init {
        // Hour / Min / Sec 都循环滚动
        setupWheel(binding.wheelHour, maxValue = 23)
        setupWheel(binding.wheelMin, maxValue = 59)
        setupWheel(binding.wheelSec, maxValue = 59)

        // 让背景色块高度/位置与滚轮选中区域对齐
        post { updateSelectedRowBg() }

        // 尝试使用 Oswald 字体
        // 字体优先级：SemiBold > Medium
        val oswald = loadOswaldSemiBoldOrNull() ?: loadOswaldMediumOrNull()
        if (oswald != null) {
            binding.wheelHour.setCenterTypeface(oswald)
            binding.wheelMin.setCenterTypeface(oswald)
            binding.wheelSec.setCenterTypeface(oswald)
        }

        // 不显示单位标签
        binding.wheelHour.setLabel("")
        binding.wheelMin.setLabel("")
        binding.wheelSec.setLabel("")

        // 联动：每次选中后同步分钟范围并回调
        val listener = OnItemSelectedListener { _ ->
            syncMinuteRange()
            onTimeChanged?.invoke(getTime())
        }

        // One listener serves all three wheels: a new hour can shrink or widen the minute range,
        // and the callback gets values clamped by getTime.
        binding.wheelHour.setOnItemSelectedListener(listener)
        binding.wheelMin.setOnItemSelectedListener(listener)
        binding.wheelSec.setOnItemSelectedListener(listener)

        // 初始状态：00:00:00
        setTime(0, 0, 0, notify = false, animate = false)
    }

    /**
     * Each wheel starts with a fixed 0-based adapter and shared styling; setMaxTime later replaces
     * the hour range through setWheelRange.
     */
    private fun setupWheel(wheel: WheelView, maxValue: Int) {
        wheel.setCyclic(true)
        wheel.adapter = TwoDigitWheelAdapter(0, maxValue)

        wheel.setGravity(Gravity.CENTER)
        wheel.setTextColorOut(0xFF666666.toInt())
        wheel.setTextColorCenter(ContextCompat.getColor(context, R.color.color_txt_black))
        wheel.setItemsVisible(visibleItems)
        wheel.setLineSpacingMultiplier(1f)
        wheel.setDividerType(WheelView.DividerType.NONE)
        wheel.setTextSize(18f)
        wheel.setTextSizeCenter(22.6f)
    }

    /**
     * The minute range is set for the clamped hour before the minute is coerced, e.g. with max
     * 2:15, setTime(5, 40, 70) yields 02:15:59. With animate, notify fires only when the second
     * wheel's animation completes without being cancelled.
     */
    fun setTime(hour: Int, minute: Int, second: Int, notify: Boolean = false, animate: Boolean = true) {
        val h = hour.coerceIn(0, hourMax)
        val maxM = minuteLimitOf(h)
        setWheelRange(binding.wheelMin, maxM)

        val m = minute.coerceIn(0, maxM)
        val s = second.coerceIn(0, 59)

        if (animate) {
            animateWheelTo(binding.wheelHour, h)
            animateWheelTo(binding.wheelMin, m)
            animateWheelTo(binding.wheelSec, s) {
                if (notify) onTimeChanged?.invoke(getTime())
            }
        } else {
            binding.wheelHour.currentItem = h
            binding.wheelMin.currentItem = m
            binding.wheelSec.currentItem = s
            if (notify) onTimeChanged?.invoke(getTime())
        }
    }

    fun setMaxTime(hour: Int, minute: Int) {
        // Unchanged limits skip the adapter rebuild; the hour wheel is resized first so
        // syncMinuteRange reads an hour already inside the new max.
        if (hour == hourMax && minute == minuteMax) return
        hourMax = hour
        minuteMax = minute
        setWheelRange(binding.wheelHour, hourMax)
        syncMinuteRange()
    }

    /**
     * Each position is clamped to its current limit, so a wheel still showing an out-of-range item
     * reports the nearest valid value.
     */
    fun getTime(): Hms {
        val h = currentItemSafe(binding.wheelHour, hourMax)
        val maxM = minuteLimitOf(h)
        val m = currentItemSafe(binding.wheelMin, maxM)
        val s = currentItemSafe(binding.wheelSec, 59)
        return Hms(h, m, s)
    }

    private fun syncMinuteRange() {
        val h = currentItemSafe(binding.wheelHour, hourMax)
        val maxM = minuteLimitOf(h)
        setWheelRange(binding.wheelMin, maxM)
    }

    /**
     * Example: with max 1:30, hour 1 allows minutes 0–30 while hour 0 allows 0–59.
     */
    private fun minuteLimitOf(hour: Int): Int =
        if (hour == hourMax) minuteMax else 59

    private fun setWheelRange(wheel: WheelView, maxValue: Int) {
        val adapter = wheel.adapter as? TwoDigitWheelAdapter
        // An unchanged range keeps the wheel's current adapter and position.
        if (adapter != null && adapter.maxValue == maxValue) return
        // A one-item wheel (max 0) is made non-cyclic.
        wheel.setCyclic(maxValue > 0)
        wheel.adapter = TwoDigitWheelAdapter(0, maxValue)
        // Pulls the position back inside the new range, e.g. minute 45 becomes 30 when the max
        // drops to 30.
        if (wheel.currentItem > maxValue) wheel.currentItem = maxValue
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the wheels have laid out at their new size before the highlight is measured.
        post { updateSelectedRowBg() }
    }

    private fun updateSelectedRowBg() {
        // itemHeight 在 WheelView layout 后才可靠，所以 post 更新
        val anyWheel = binding.wheelHour
        // Before layout there is nothing to align to; onSizeChanged posts another attempt.
        if (anyWheel.height <= 0) return

        // Falls back to an even split of the wheel height, e.g. 250 px over 5 visible items gives
        // 50 px.
        val itemH = anyWheel.itemHeight.takeIf { it > 0f }
            ?: (anyWheel.height / visibleItems.toFloat()).coerceAtLeast(1f)
        // The block is never shorter than 36 dp.
        val h = itemH.roundToInt().coerceAtLeast(dp(36f).toInt())

        val lp = binding.selectedRowBg.layoutParams
        if (lp.height != h) {
            lp.height = h
            binding.selectedRowBg.layoutParams = lp
        }

        // 对齐到中心行
        val centerY = anyWheel.top + anyWheel.height / 2f
        val targetTop = centerY - h / 2f
        // 向上偏移 2dp
        binding.selectedRowBg.y = targetTop - dp(2f)
    }

    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    private fun loadOswaldMediumOrNull(): Typeface? {
        return try {
            Typeface.createFromAsset(context.assets, "fonts/Oswald-Medium.ttf")
        } catch (_: Throwable) {
            null
        }
    }

    private fun loadOswaldSemiBoldOrNull(): Typeface? {
        return try {
            Typeface.createFromAsset(context.assets, "fonts/Oswald-SemiBold.ttf")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Clamps the position into the inclusive range 0..maxInclusive.
     */
    private fun currentItemSafe(wheel: WheelView, maxInclusive: Int): Int =
        wheel.currentItem.coerceIn(0, maxInclusive)

    // 让滚轮以动画滚到指定下标
    private fun animateWheelTo(wheel: WheelView, endIndex: Int, duration: Long = 260L, onEnd: (() -> Unit)? = null) {
        // Stops any running scroll on this wheel first; its cancel callback snaps it to its own
        // target and suppresses its onEnd.
        animators.remove(wheel.id)?.cancel()
        val adapter = wheel.adapter ?: return
        val count = adapter.itemsCount

        val currentIndex = wheel.currentItem.coerceIn(0, count - 1)
        // Already in place: set the item and call onEnd at once, so setTime still notifies.
        if (currentIndex == endIndex) {
            wheel.currentItem = endIndex
            onEnd?.invoke()
            return
        }

        // itemHeight 为 0 时说明 wheel 还没 layout，直接无动画跳转
        var itemH: Float? = wheel.itemHeight.takeIf { it > 0f }
        // onEnd still runs right away on this jump.
        if (itemH == null) {
            wheel.currentItem = endIndex
            onEnd?.invoke()
            return
        }

        // 选最短滚动方向（在循环轮里更顺）
        val forward = (endIndex - currentIndex + count) % count
        val stepDelta = if (forward > count / 2) forward - count else forward

        // The animation drives totalScrollY from its current value by whole rows of itemH pixels,
        // and currentItem is set to endIndex when it stops.
        val startY = wheel.totalScrollY
        val endY = startY + stepDelta * itemH
        val animator = ValueAnimator.ofFloat(startY, endY)
        animator.duration = duration
        animator.addUpdateListener {
            wheel.totalScrollY = it.animatedValue as Float
            wheel.invalidate()
        }
        // Android calls onAnimationEnd after onAnimationCancel, so the cancelled flag keeps a
        // superseded animation from running onEnd while both paths still settle on endIndex.
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(animation: Animator) {
                wheel.currentItem = endIndex
                animators.remove(wheel.id)
                if (!cancelled) onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                animators.remove(wheel.id)
                wheel.currentItem = endIndex
            }
        })

        animators[wheel.id] = animator
        animator.start()
    }
}
