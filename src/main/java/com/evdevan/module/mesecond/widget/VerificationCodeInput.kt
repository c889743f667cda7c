/*
 * A horizontal row of boxCount equal-width single-digit EditTexts for entering a code. Each box's
 * watcher moves focus forward and then calls onChanged. onChanged joins all the boxes and reports
 * the text, plus a completion call when every box holds a digit. A key listener on each box
 * handles backspace on an empty box by stepping back.
 */
package com.evdevan.module.mesecond.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Row of one-digit boxes for a verification code. Typing moves to the next box, delete on an
 * empty box goes back; every change is reported, and a full code once more as complete.
 */
class VerificationCodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val boxCount: Int = 6
) : LinearLayout(context, attrs) {

    interface OnTextChangeListener {
        fun onComplete(view: View?, content: String?)

        fun onTextChange(view: View?, content: String?)
    }

    private var listener: OnTextChangeListener? = null
    private val boxes = ArrayList<EditText>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in 0 until boxCount) {
            val box = EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // The length filter keeps each box to one character, so the joined code has at
                // most boxCount characters.
                filters = arrayOf(InputFilter.LengthFilter(1))
                isSingleLine = true
            }
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Focus moves on only when a character was entered and this is not the last
                    // box. The last box keeps focus. onChanged runs for deletions too.
                    if (!s.isNullOrEmpty() && i < boxCount - 1) boxes[i + 1].requestFocus()
                    onChanged()
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    boxes[i - 1].text.clear()
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
            boxes.add(box)
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setTextChangeListener(listener: OnTextChangeListener?) {
        this.listener = listener
    }

    private fun onChanged() {
        // Empty boxes add nothing to the joined text. For example, digits in boxes 1 and 3 only
        // give a two-character string.
        val content = boxes.joinToString("") { it.text.toString() }
        listener?.onTextChange(this, content)
        // onComplete fires after onTextChange on every change that leaves all boxes filled. For
        // example, six boxes holding one digit each give a six-character code.
        if (content.length == boxCount) listener?.onComplete(this, content)
    }
}
