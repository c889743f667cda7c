/*
 * Builds a settings block with a title and a switch icon above a two-option selector. The view
 * keeps no switch or selection state and only shows what callers pass in. Callers set the texts,
 * choose which images show on or off and selected or not, and attach click listeners to the icon
 * views. setLayoutOptionState dims and disables the whole option area in one call.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.setting

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseViewFunctionSelectBinding

class FunctionSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and added in init with MATCH_PARENT width and WRAP_CONTENT height,
     * so the root's own layout_ attributes are not used.
     */
    var binding = BaseViewFunctionSelectBinding.inflate(LayoutInflater.from(context))

    init {
        addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setTitle(title: String, switchVisibility: Int) {
        binding.tvTitle.text = title
        // switchVisibility is a View visibility constant such as VISIBLE, INVISIBLE or GONE, and
        // it affects only the switch icon.
        binding.ivTitleState.visibility = switchVisibility
    }

    fun setTitleSwitch(checked: Boolean) {
        // Only swaps the image: a click on the icon does not change it by itself, so the listener
        // has to call this with the new state.
        binding.ivTitleState.setImageResource(
            if (checked) R.mipmap.base_switch_on else R.mipmap.base_switch_off
        )
    }

    fun setTitleClickListener(listener: OnClickListener) {
        binding.ivTitleState.setOnClickListener(listener)
    }

    fun setLayoutOptionState(visibility: Int, alpha: Float, clickAble: Boolean) {
        binding.layoutSelectOption.visibility = visibility
        // The title line is shown only when the options are VISIBLE; for both INVISIBLE and GONE
        // it becomes INVISIBLE and keeps its space.
        binding.ivTitleLine.visibility = if (visibility == VISIBLE) VISIBLE else INVISIBLE
        binding.layoutSelectOption.alpha = alpha
        // Clickable, focusable and enabled all follow clickAble, and the option icons' click
        // listeners do not fire while they are disabled.
        binding.layoutSelectOption.isClickable = clickAble
        binding.layoutSelectOption.isFocusable = clickAble
        binding.ivSelectState1.isEnabled = clickAble
        binding.ivSelectState2.isEnabled = clickAble
    }

    fun setOptionsText(firstOptionName: String, secondOptionName: String, secondOptionDesc: String) {
        binding.tvSelectName1.text = firstOptionName
        binding.tvSelectName2.text = secondOptionName
        // An empty description hides its view with GONE and leaves its old text in place; any
        // other value shows it.
        if (secondOptionDesc.isEmpty()) {
            binding.tvSelectName2Desc.visibility = GONE
        } else {
            binding.tvSelectName2Desc.visibility = VISIBLE
            binding.tvSelectName2Desc.text = secondOptionDesc
        }
    }

    fun setOptionSelected(selected1: Boolean, selected2: Boolean) {
        // The two icons are set independently, so both or neither can show as selected; keeping
        // one choice is up to the caller.
        binding.ivSelectState1.setImageResource(
            if (selected1) R.mipmap.base_select_on else R.mipmap.base_select_off
        )
        binding.ivSelectState2.setImageResource(
            if (selected2) R.mipmap.base_select_on else R.mipmap.base_select_off
        )
    }

    fun setFirstOptionListener(listener: OnClickListener) {
        binding.ivSelectState1.setOnClickListener(listener)
    }

    fun setSecondOptionListener(listener: OnClickListener) {
        binding.ivSelectState2.setOnClickListener(listener)
    }
}
