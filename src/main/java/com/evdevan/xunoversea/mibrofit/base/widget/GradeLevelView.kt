/*
 * Wraps a circular progress view and a grade label inflated from a layout, forwarding progress,
 * colour and text calls to them; the label is also exposed directly.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdevan.xunoversea.mibrofit.base.R

class GradeLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val progressView: GradeCircleProgressView
    val gradeTextView: TextView

    init {
        // Inflated into this view itself, so both lookups below depend on the ids in that layout.
        inflate(context, R.layout.base_view_grade_level, this)
        progressView = findViewById(R.id.circle_progress)
        gradeTextView = findViewById(R.id.tv_gradeCount)
    }

    fun setProgress(progress: Float) {
        progressView.setProgress(progress)
    }

    fun setGradeText(text: String) {
        gradeTextView.text = text
    }

    fun setProgressColor(color: Int) {
        progressView.setProgressColor(color)
    }
}
