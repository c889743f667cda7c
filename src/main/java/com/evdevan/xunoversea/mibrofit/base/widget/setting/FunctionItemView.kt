/*
 * Builds a settings row from one inflated layout holding an icon, a title, an optional subtitle
 * and an arrow, filling them from XML attributes during construction and letting code change icon
 * and text later. The binding is created in its property initializer before init runs, so
 * initAttrs can use it, and initAttrs goes through the same public setters that callers use.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseViewFunctionItemBinding

class FunctionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout itself.
     */
    private val binding: BaseViewFunctionItemBinding =
        BaseViewFunctionItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is set or hidden, and the layout's own defaults stand.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionItemView)
        try {
            val iconRes = typedArray.getResourceId(R.styleable.FunctionItemView_functionIcon, 0)
            // A missing or zero icon hides the icon with GONE so it takes no space; setIcon later
            // changes only the image, not this visibility.
            if (iconRes != 0) setIcon(iconRes) else binding.ivIcon.visibility = GONE

            val title = typedArray.getString(R.styleable.FunctionItemView_functionTitle)
            if (!title.isNullOrEmpty()) setTitle(title)

            val subTitle = typedArray.getString(R.styleable.FunctionItemView_functionSubTitle)
            if (!subTitle.isNullOrEmpty()) setSubTitle(subTitle)

            // The arrow defaults to shown, and turning it off uses INVISIBLE, so the row still
            // keeps the arrow's width.
            val arrowShow = typedArray.getBoolean(R.styleable.FunctionItemView_functionArrowShow, true)
            binding.ivArrow.visibility = if (arrowShow) View.VISIBLE else View.INVISIBLE

        } finally {
            // In finally, so the TypedArray is recycled even if a read throws.
            typedArray.recycle()
        }
    }

    // Public API
    fun setIcon(resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setSubTitle(subTitle: CharSequence?) {
        binding.tvSubTitle.text = subTitle
        // A null or empty subtitle collapses its view with GONE so it takes no space.
        binding.tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) GONE else VISIBLE
    }
}
