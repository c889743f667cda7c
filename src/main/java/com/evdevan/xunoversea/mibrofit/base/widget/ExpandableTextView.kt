/*
 * Shows text with a typewriter effect and can switch between the full text and a truncated copy
 * with a height animation. Each setText stores the text, lets the base view lay it out, and then,
 * after a post, clears the view and types the text back one character at a time on a main-thread
 * Handler. The truncated copy is built from that layout only when the text spans more than
 * maxCollapsedLines lines. toggleExpand stops any typing, swaps the text at once, and animates
 * layoutParams.height to the newly measured height.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开/收起的文本视图
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var originalText: CharSequence = ""
    /**
     * Stays empty when the text fits within maxCollapsedLines lines, which makes toggleExpand
     * return without doing anything.
     */
    private var collapsedText: CharSequence = ""
    private var maxCollapsedLines = 2
    private var expanded = true
    private var animationDuration = 300L
    /**
     * Delay in milliseconds between typed characters; at 15 ms, 200 characters take about 3
     * seconds.
     */
    private var typewriterSpeed = 15L
    private var typewriterRunnable: Runnable? = null
    private var handler = Handler(Looper.getMainLooper())
    private var animator: ValueAnimator? = null
    private var onStateChangeListener: ((Boolean) -> Unit)? = null
    private var onTypewriterFinishListener: (() -> Unit)? = null
    
    /**
     * Each call resets the view to expanded and discards the previous truncated text.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val newText = text ?: ""
        originalText = newText
        collapsedText = ""
        expanded = true // 默认展开
        
        super.setText(newText, type)
        
        // Deferred so that lineCount and layout are read after the full text has been handed to
        // the base view.
        post {
            // Stored again here because a call from the parent constructor runs before field
            // initializers.
            originalText = newText
            if (lineCount > maxCollapsedLines) {
                // 创建收起时的文本
                createCollapsedText()
            }
            // Cleared through super so the override does not run again; typing then refills the
            // view from empty.
            super.setText("", BufferType.NORMAL) // 初始显示为空
            showWithTypewriterEffect(originalText)
        }
    }
    
    /**
     * Keeps the text up to the end of the last collapsed line minus three characters and appends
     * "...". For example, if line two ends at offset 40, characters 0 to 36 plus "..." make 40
     * characters. An end offset past the text, or any exception, falls back to the full text.
     */
    private fun createCollapsedText() {
        if (lineCount <= maxCollapsedLines) {
            collapsedText = originalText
            return
        }
        
        // 获取前两行文本
        val layout = layout ?: return
        try {
            val endLine = maxCollapsedLines - 1
            val end = layout.getLineEnd(endLine)
            if (end <= originalText.length) {
                val endIndex = end - 3
                
                // 创建收起的文本 + ...
                collapsedText = originalText.subSequence(0, endIndex)
                    .let { SpannableStringBuilder(it).append("...") }
            } else {
                collapsedText = originalText
            }
        } catch (e: Exception) {
            // 避免异常，使用原始文本
            collapsedText = originalText
        }
    }
    
    private fun showWithTypewriterEffect(text: CharSequence) {
        // Removing the pending step first stops an earlier typing run from interleaving its
        // characters with this one.
        typewriterRunnable?.let { handler.removeCallbacks(it) }
        
        var index = 0
        val sb = SpannableStringBuilder()
        val length = text.length

        // Each step appends one character, shows it through the base setText so state is not
        // reset, and reposts itself. When index reaches length it fires the finish listener; for
        // empty text that happens on the first step.
        typewriterRunnable = object : Runnable {
            override fun run() {
                if (index < length) {
                    sb.append(text[index++])
                    super@ExpandableTextView.setText(sb, BufferType.NORMAL)
                    handler.postDelayed(this, typewriterSpeed)
                } else {
                    onTypewriterFinishListener?.invoke()
                }
            }
        }
        
        handler.post(typewriterRunnable!!)
    }
    
    /**
     * 计算文本展示所需的总高度
     */
    private fun calculateTextHeight(text: CharSequence): Int {
        // Lays the text out at the content width with the view's line spacing and font padding,
        // then adds the vertical padding; returns 0 while the view has no width.
        val paint = getPaint()
        val availableWidth = width - paddingLeft - paddingRight
        
        if (availableWidth <= 0) {
            return 0
        }
        
        // 使用StaticLayout计算完整文本高度
        val staticLayout = StaticLayout.Builder
            .obtain(text, 0, text.length, paint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        
        return staticLayout.height + paddingTop + paddingBottom
    }
    
    /**
     * 切换展开/收起状态
     */
    fun toggleExpand() {
        if (originalText.isEmpty() || collapsedText.isEmpty()) {
            return
        }
        
        // 取消动画
        animator?.cancel()
        // Typing is stopped so it cannot overwrite the text set below, and the measurement below
        // sees the final text.
        typewriterRunnable?.let { handler.removeCallbacks(it) }
        
        val oldExpanded = expanded
        expanded = !expanded
        
        // 重新设置文本
        val text = if (expanded) originalText else collapsedText
        super.setText(text, BufferType.NORMAL)
        
        // 动画切换高度
        val startHeight = height
        // 测量目标高度
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Measured with the width fixed and the height unbounded, which gives the height the new
        // text needs.
        val endHeight = measuredHeight
        
        // Cancelling an earlier animator above also runs its end listener, so the height is back
        // to wrap content before this animator starts from the current height.
        animator = ValueAnimator.ofInt(startHeight, endHeight)
        
        animator?.apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            
            addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                val params = layoutParams
                params.height = height
                layoutParams = params
            }
            
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 恢复包裹内容
                    val params = layoutParams
                    // Back to wrap content so later text changes resize the view normally.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                    
                    if (oldExpanded != expanded) {
                        onStateChangeListener?.invoke(expanded)
                    }
                }
            })
            
            start()
        }
    }
    
    fun isExpanded(): Boolean = expanded
    
    fun setOnStateChangeListener(listener: ((Boolean) -> Unit)?) {
        onStateChangeListener = listener
    }
    
    fun setOnTypewriterFinishListener(listener: (() -> Unit)?) {
        onTypewriterFinishListener = listener
    }
}
