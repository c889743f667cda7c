/*
 * Keeps at most one RadioButton checked among all RadioButtons nested anywhere inside this
 * ConstraintLayout. After inflation, and again whenever a child view is added, it walks the whole
 * subtree and installs a checked-change listener on every RadioButton it finds. When a button
 * becomes checked, handleChecked unchecks the others while internalChange is set, so their
 * callbacks return early, and then reports the new id. checkedRadioButtonId and clearCheck rescan
 * the tree on every call.
 */
package com.evdevan.module.aicoach.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 互斥单选组容器：确保同一个 ConstraintLayout 内的 RadioButton 只允许保持一个被选中。
 *
 * 设计目标：
 * - 不依赖 resId 命名规则，只依赖 View 事件。
 */
class ExclusiveRadioGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: ExclusiveRadioGroupLayout, checkedId: Int)
    }

    private var listener: OnCheckedChangeListener? = null

    /**
     * Set while this class changes buttons itself, so per-button listeners ignore those changes;
     * finally resets it even if a setter throws.
     */
    private var internalChange = false

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    /**
     * Gives the first checked button in depth-first order, or View.NO_ID when none is checked.
     */
    val checkedRadioButtonId: Int
        get() = findAllRadioButtons(this).firstOrNull { it.isChecked }?.id ?: View.NO_ID

    fun clearCheck() {
        internalChange = true
        try {
            findAllRadioButtons(this).forEach { it.isChecked = false }
        } finally {
            internalChange = false
        }
        // Sent once after all buttons are cleared, even if none was checked.
        listener?.onCheckedChanged(this, View.NO_ID)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindAllRadios()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // 布局可能延迟加载/动态加载，新增子 View 时补绑定一次。
        bindAllRadios()
    }

    private fun bindAllRadios() {
        val radios = findAllRadioButtons(this)
        // Rebinding replaces each button's listener rather than adding one, so repeated calls
        // don't double the callbacks.
        radios.forEach { rb ->
            rb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (internalChange) return@setOnCheckedChangeListener
                if (!isChecked) return@setOnCheckedChangeListener
                val clicked = buttonView as RadioButton
                handleChecked(clicked)
            }
        }
    }

    private fun handleChecked(checked: RadioButton) {
        internalChange = true
        try {
            findAllRadioButtons(this).forEach { rb ->
                if (rb != checked && rb.isChecked) {
                    // 取消同组内其他已选
                    rb.isChecked = false
                }
            }
        } finally {
            internalChange = false
        }
        // Sent after the others are unchecked, so checkedRadioButtonId read inside the callback
        // already returns this id.
        listener?.onCheckedChanged(this, checked.id)
    }

    private fun findAllRadioButtons(root: ViewGroup): List<RadioButton> {
        val result = mutableListOf<RadioButton>()
        fun dfs(vg: ViewGroup) {
            for (i in 0 until vg.childCount) {
                val child = vg.getChildAt(i)
                // RadioButtons are not searched further, and any other ViewGroup is searched
                // recursively, so buttons in nested layouts form one group.
                when (child) {
                    is RadioButton -> result.add(child)
                    is ViewGroup -> dfs(child)
                }
            }
        }
        dfs(root)
        return result
    }
}
