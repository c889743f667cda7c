/*
 * Shows three tabs for dark, light and system theme modes and keeps one of them selected. A tap
 * calls selectMode, which moves the highlighted background, swaps all three icons to the set for
 * that mode, stores the mode and notifies the listener. setSelectedMode takes the same path
 * without notifying. The view also keeps its parent from intercepting touches during a gesture.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseSelectorModeBinding
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager

class ThemeModeSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_DARK = 0

        const val MODE_LIGHT = 1

        const val MODE_SYSTEM = 2
    }

    interface OnModeChangeListener {
        fun onModeChanged(mode: Int)
    }

    /**
     * Inflated with attachToRoot set to true, so the tab layout becomes this view's child
     * immediately.
     */
    private val binding =  BaseSelectorModeBinding.inflate(LayoutInflater.from(context), this, true)

    private var selectedMode: Int

    private var onModeChangeListener: OnModeChangeListener? = null

    init {
        selectedMode = MODE_LIGHT

        binding.llDeep.setOnClickListener { selectMode(MODE_DARK) }
        binding.llLight.setOnClickListener { selectMode(MODE_LIGHT) }
        binding.llSystem .setOnClickListener { selectMode(MODE_SYSTEM) }

        // Runs with notify set to true, but no listener can have been set yet, so nothing is
        // called.
        selectMode(selectedMode)
    }

    private fun selectMode(mode: Int, notifyListener: Boolean = true) {
        // A tap on the already selected tab still redraws and notifies. Only a silent set to the
        // current mode is skipped.
        if (selectedMode == mode &&!notifyListener) return


        binding. llDeep.background = null
        binding. llLight.background = null
        binding. llSystem.background = null

        // Each triple gives the dark, light and system icons shown for the selected mode. In
        // system mode, the system icon depends on NightModeManager.isNightModeYes. An unknown mode
        // returns here after the backgrounds were cleared, so selectedMode stays unchanged and no
        // tab is highlighted.
        val icons = mapOf(
            MODE_DARK to Triple(
                R.mipmap.base_ic_mode_deep_d,
                R.mipmap.base_ic_mode_light_d,
                R.mipmap.base_ic_mode_system_off_d
            ),
            MODE_LIGHT to Triple(
                R.mipmap.base_ic_mode_deep_l,
                R.mipmap.base_ic_mode_light_l,
                R.mipmap.base_ic_mode_system_off_l
            ),
            MODE_SYSTEM to Triple(
                R.mipmap.base_ic_mode_deep_l,
                R.mipmap.base_ic_mode_light_d,
                if(NightModeManager.isNightModeYes( getContext())) R.mipmap.base_ic_mode_system_on_d else R.mipmap.base_ic_mode_system_on_l,

            )
        )[mode] ?: return

        when (mode) {
            MODE_DARK -> binding. llDeep.background =
                ContextCompat.getDrawable(context, R.drawable.base_selector_mode_tab_bg)

            MODE_LIGHT -> binding. llLight.background = ContextCompat.getDrawable(
                context, R.drawable.base_selector_mode_tab_bg
            )

            MODE_SYSTEM -> binding. llSystem.background = ContextCompat.getDrawable(
                context, R.drawable.base_selector_mode_tab_bg
            )
        }
        binding. ivModeDeep.setImageResource(icons.first)
        binding. ivLightMode.setImageResource(icons.second)
        binding. ivModeSystem.setImageResource(icons.third)

        selectedMode = mode
        if (notifyListener) onModeChangeListener?.onModeChanged(mode)
    }

    fun getSelectedMode(): Int {
        return selectedMode
    }

    fun setSelectedMode(mode: Int) {
        selectMode(mode, false)
    }

    fun setOnModeChangeListener(listener: OnModeChangeListener?) {
        onModeChangeListener = listener
    }

    /**
     * Blocking parent interception on down and releasing it on up or cancel keeps a scrolling
     * parent from taking the gesture. Returning the default result means the children still
     * receive the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        return super.onInterceptTouchEvent(ev)
    }

}
