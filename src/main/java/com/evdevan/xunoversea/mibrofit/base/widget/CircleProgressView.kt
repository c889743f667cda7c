/*
 * A small square view that shows a spinning three-quarter ring while work is pending, then
 * animates into a filled circle with a white checkmark for success or an X for failure.
 * startLoading resets all state, starts the endless rotation and posts a delayed runnable on the
 * main-thread Handler that picks the final icon from isFailed. showSuccess and showError can reach
 * a final state sooner and cancel that runnable. The final transition runs an AnimatorSet that
 * grows the circle and strokes the icon, and callers learn of it through onAnimationStart and
 * onAnimationComplete. isAnimatingToFinalState makes later showSuccess/showError calls no-ops
 * until reset.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.evdevan.xunoversea.mibrofit.base.R
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class State { ROTATING, CHECKMARK, X_MARK }

    private val ringPaint: Paint
    private val circlePaint: Paint
    private val checkmarkPaint: Paint
    private val xPaint: Paint
    private val handler = Handler(Looper.getMainLooper())
    private var delayedRunnable: Runnable? = null
    private var rotationAnimator: ValueAnimator? = null

    private var stateChangeAnimator: AnimatorSet? = null


    /**
     * Selects which draw routine onDraw uses.
     */
    private var currentState = State.ROTATING
    /**
     * Set only by showError without fromGlobal; cleared by reset, so startLoading reads it before
     * resetting.
     */
    private var isFailed = false   // 是否失败
    /**
     * Once true, showSuccess and showError return early until reset or one of the startLoading
     * methods clears it.
     */
    private var isAnimatingToFinalState = false
    private var rotationAngle = 0f
    /**
     * Fraction from 0 to 1 of the icon stroke drawn; both the checkmark and the X read it.
     */
    private var checkmarkProgress = 0f
    /**
     * Multiplier from 0 to 1 on the filled circle's radius, driven by the transition animation.
     */
    private var circleScale = 0f

    private val successColor = ContextCompat.getColor(context, R.color.color_focus)
    private val errorColor = ContextCompat.getColor(context, R.color.color_warn)

    init {
        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = ContextCompat.getColor(context, R.color.color_ai_coach_a30)
            strokeCap = Paint.Cap.ROUND
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_focus)
        }
        checkmarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
        }
        xPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun dpToPx(dp: Float) = dp * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure mode is ignored, so the view is square and at most 20dp; for example, at
        // density 2 and specs of 100 by 30 px it measures 30 by 30.
        val defaultSize = dpToPx(20f).toInt()
        val w = min(defaultSize, min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)))
        setMeasuredDimension(w, w)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The radius is inset by the stroke width so the ring stays inside the bounds, and it is
        // clamped to zero for tiny views.
        val radius = (min(width, height) / 2f - ringPaint.strokeWidth).coerceAtLeast(0f)
        when (currentState) {
            State.ROTATING -> drawRotatingRing(canvas, cx, cy, radius)
            State.CHECKMARK -> drawCheckmark(canvas, cx, cy, radius)
            State.X_MARK -> drawXMark(canvas, cx, cy, radius)
        }
    }

    private fun drawRotatingRing(c: Canvas, cx: Float, cy: Float, r: Float) {
        val rect = RectF(cx - r, cy - r, cx + r, cy + r)
        // save/restore keeps the rotation from affecting anything drawn later on this canvas.
        c.save()
        c.rotate(rotationAngle, cx, cy)
        // A 270-degree arc starting at twelve o'clock; the gap spinning with rotationAngle gives
        // the loading look.
        c.drawArc(rect, -90f, 270f, false, ringPaint)
        c.restore()
    }

    private fun drawCheckmark(c: Canvas, cx: Float, cy: Float, r: Float) {
        c.drawCircle(cx, cy, r * circleScale, circlePaint)

        // s is 0.8 of the radius, and the three points sit at (-s/2, 0), (-s/6, s/3) and (s/2,
        // -s/3) from the center.
        val s = r * 0.8f
        val path = Path().apply {
            moveTo(cx - s / 2f, cy)
            lineTo(cx - s / 6f, cy + s / 3f)
            lineTo(cx + s / 2f, cy - s / 3f)
        }
        val measure = PathMeasure(path, false)
        val partial = Path()
        // Only the first length × progress of the path is copied. The strokes are about 0.47s and
        // 0.94s long, so at progress 0.5 the short stroke is complete and about a quarter of the
        // long stroke is drawn.
        measure.getSegment(0f, measure.length * checkmarkProgress, partial, true)
        c.drawPath(partial, checkmarkPaint)
    }

    private fun drawXMark(c: Canvas, cx: Float, cy: Float, r: Float) {
        // The shared paint is recolored here; reset sets successColor back.
        circlePaint.color = errorColor
        c.drawCircle(cx, cy, r * circleScale, circlePaint)

        val s = r * 0.8f
        val anim = checkmarkProgress
        // Both diagonals start at the top corners of an s-by-s square and reach the opposite
        // bottom corners at progress 1.
        c.drawLine(cx - s / 2f, cy - s / 2f, cx - s / 2f + s * anim, cy - s / 2f + s * anim, xPaint)
        c.drawLine(cx + s / 2f, cy - s / 2f, cx + s / 2f - s * anim, cy - s / 2f + s * anim, xPaint)
    }

    // --- 公共 API ---

    /**
     * 开始加载动画（旋转态）
     */
    fun startLoading(delay: Long = 1000L) {
        // reset clears isFailed, so it is captured first; after a failed run the view skips
        // auto-completion and goes straight to the X.
        val wasFailed = isFailed
        reset()
        startRotatingAnimation()
        if (wasFailed){
            showError(true)
            return
        }
        scheduleStateTransition(delay)
    }

    /**
     * No delayed transition is scheduled, so the view keeps spinning until showSuccess or
     * showError is called.
     */
    fun startLoadingWithoutAutoComplete() {
        reset()
        isAnimatingToFinalState = false
        startRotatingAnimation()
    }

    fun showSuccess() {
        // Ignored after a recorded failure or while a final transition is already underway.
        if (isFailed || isAnimatingToFinalState) return
        isAnimatingToFinalState = true
        cancelDelayedTransition()
        transitionToState(State.CHECKMARK)
    }

    fun showError(fromGlobal: Boolean = false) {
        if (isAnimatingToFinalState) return
        // With fromGlobal the X is shown but isFailed stays false, so a later startLoading won't
        // jump straight to the X again.
        if (!fromGlobal){
            this.isFailed = true
        }

        isAnimatingToFinalState = true
        cancelDelayedTransition()
        transitionToState(State.X_MARK)
    }

    fun cancelDelayedTransition() {
        delayedRunnable?.let {
            handler.removeCallbacks(it)
            delayedRunnable = null
        }
    }

    /**
     * Both callbacks are invoked from the icon animation's listener; onAnimationComplete receives
     * true for the checkmark and false for the X.
     */
    var onAnimationStart: (() -> Unit)? = null
    var onAnimationComplete: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * The view returns to the rotating state at angle zero but is not spun; the rotation animator
     * is canceled.
     */
    fun reset() {
        isFailed = false
        isAnimatingToFinalState = false
        currentState = State.ROTATING
        rotationAngle = 0f
        checkmarkProgress = 0f
        circleScale = 0f
        circlePaint.color = successColor
        cancelDelayedTransition()
        rotationAnimator?.cancel()
        stateChangeAnimator?.cancel()
        invalidate()
    }

    // --- 内部动画 ---
    private fun startRotatingAnimation() {
        currentState = State.ROTATING
        // One full turn per second, repeated until canceled; each frame stores the angle and
        // redraws.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                rotationAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun scheduleStateTransition(delay: Long) {
        cancelDelayedTransition()
        // The icon is chosen from isFailed when the runnable runs, not when it is posted.
        delayedRunnable = Runnable {
            isAnimatingToFinalState = true
            if (isFailed) {
                transitionToState(State.X_MARK)
            } else {
                transitionToState(State.CHECKMARK)
            }
        }.also { handler.postDelayed(it, delay) }
    }

    private fun transitionToState(newState: State) {
        // Returns when already in the requested state, so no animation or callback fires.
        if (currentState == newState) return

        // Canceling first stops the old animators' listeners from overwriting the angle or
        // progress values.
        rotationAnimator?.cancel()
        stateChangeAnimator?.cancel()
        currentState = newState

        val newColor = when (newState) {
            State.CHECKMARK -> successColor
            State.X_MARK -> errorColor
            else -> circlePaint.color
        }
        circlePaint.color = newColor

        // The circle grows over 0–300ms while the icon strokes over 100–500ms with deceleration.
        stateChangeAnimator = AnimatorSet().apply {
            val circleAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300L
                addUpdateListener {
                    circleScale = it.animatedValue as Float
                    invalidate()
                }
            }

            val iconAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                startDelay = 100L
                duration = 400L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    checkmarkProgress = it.animatedValue as Float
                    invalidate()
                }

                addListener(object : Animator.AnimatorListener {
                    // Cancel is followed by an end callback, so this flag suppresses
                    // onAnimationComplete for canceled transitions.
                    private var canceled = false

                    override fun onAnimationStart(animation: Animator) {
                        // 动画开始，触发回调
                        onAnimationStart?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (canceled) return
                        onAnimationComplete?.invoke(newState == State.CHECKMARK)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        canceled = true
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            playTogether(circleAnim, iconAnim)
            start()
        }
    }

    /**
     * Stops the pending runnable and both animators so nothing keeps invalidating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelDelayedTransition()
        rotationAnimator?.cancel()
        stateChangeAnimator?.cancel()
    }
}
