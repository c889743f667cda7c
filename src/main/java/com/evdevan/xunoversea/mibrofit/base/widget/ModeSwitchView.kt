/*
 * Offers a two-way choice between a smart mode and a real-time mode, plus a disabled state. Clicks
 * on the left and right areas pick a mode and show a toast unless the view is disabled. Each pick
 * sets the status image's background, alpha and clickability, then notifies the listener. Touch
 * handling keeps a scrolling parent from taking over the gesture while a finger is down.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseViewModeSwitchBinding
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

class ModeSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_DISABLE = 0
        const val MODE_SMART = 1
        const val MODE_REAL_TIME = 2
    }

    interface OnModeChangeListener {
        fun onModeChanged(mode: Int)
    }

    /**
     * Inflated and attached during construction, before init runs, so the click setup can use it.
     */
    private val binding: BaseViewModeSwitchBinding =
        BaseViewModeSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    private var selectedMode = MODE_SMART
    private var onModeChangeListener: OnModeChangeListener? = null

    init {
        isClickable = true
        isFocusable = true
        binding.viewLeft.setOnClickListener {
            // Ignored while disabled; that state is left only through setSelectedMode.
            if (selectedMode != MODE_DISABLE) {
                selectMode(MODE_SMART)
                ToastUtils.show(StringDao.getStringId(R.string.device_heart_rate_smart_opened))
            }
        }
        binding.viewRight.setOnClickListener {
            if (selectedMode != MODE_DISABLE) {
                selectMode(MODE_REAL_TIME)
                ToastUtils.show(StringDao.getStringId(R.string.device_heart_rate_real_time_opened))
            }
        }
        // Applies the default smart look; no listener is set yet, so nothing is notified.
        selectMode(selectedMode)
    }

    private fun selectMode(mode: Int) {
        when (mode) {
            MODE_DISABLE -> {
                // 禁用状态：按钮 50% 透明度，不可点击
                binding.ivStatus.alpha = 0.5f
                binding.ivStatus.isClickable = false
                binding.viewLeft.isClickable = false
                binding.viewRight.isClickable = false
            }

            MODE_SMART -> {
                binding.ivStatus.alpha = 1f
                binding.ivStatus.isClickable = true
                binding.viewLeft.isClickable = true
                binding.viewRight.isClickable = true
                binding.ivStatus.setBackgroundResource(R.mipmap.base_bg_smart_mode)
            }

            MODE_REAL_TIME -> {
                binding.ivStatus.alpha = 1f
                binding.ivStatus.isClickable = true
                binding.viewLeft.isClickable = true
                binding.viewRight.isClickable = true
                binding.ivStatus.setBackgroundResource(R.mipmap.base_bg_real_time_mode)
            }
        }
        selectedMode = mode
        // Notifies on every selection, including a repeat of the current mode and calls from
        // setSelectedMode.
        onModeChangeListener?.onModeChanged(mode)
    }

    fun getSelectedMode() = selectedMode

    fun setSelectedMode(mode: Int) {
        // Other values are ignored, and the current mode stays as it was.
        if (mode == MODE_DISABLE || mode == MODE_SMART || mode == MODE_REAL_TIME) {
            selectMode(mode)
        }
    }

    fun setOnModeChangeListener(listener: OnModeChangeListener?) {
        this.onModeChangeListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors from intercepting the gesture from its first event onward; this
                // is released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        val result = super.onTouchEvent(event)
        // Events inside the bounds are always reported as handled, so the gesture keeps coming to
        // this view; outside the bounds, the base result is returned.
        if (event.x >= 0 && event.x <= width && event.y >= 0 && event.y <= height) {
            return true
        }
        return result
    }
}
