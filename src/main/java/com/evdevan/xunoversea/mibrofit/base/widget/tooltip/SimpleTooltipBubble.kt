/*
 * Shows a BubbleTextView in a PopupWindow above or below an anchor view, with the bubble's
 * triangle aimed at the anchor's horizontal centre. show measures the bubble at up to half the
 * visible frame width and centres it on the anchor with a gap. It then clamps the position into
 * the frame with a 6dp margin and converts the anchor centre into the bubble's own x before
 * showing. Each instance creates one bubble view and one popup and reuses them, so each call
 * replaces the text and placement of the last.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class SimpleTooltipBubble(private val context: Context) {

    enum class Placement {
        ABOVE, BELOW
    }

    private val bubbleView = BubbleTextView(context).apply {
        maxLines = Int.MAX_VALUE
        isSingleLine = false
        ellipsize = null
    }

    private val popupWindow = PopupWindow(
        bubbleView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        // Focusable with outside touches enabled, so a touch outside the bubble dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = 0
        isClippingEnabled = false  // ✅ 允许越过 anchor 所在容器

        setTouchInterceptor { _, _ -> false }  // 不拦截，交由 PopupWindow 默认处理
    }

    fun showAbove(anchor: View, text: CharSequence, gapDp: Float = 7f) {
        show(anchor, text, Placement.ABOVE, gapDp)
    }

    fun showBelow(anchor: View, text: CharSequence, gapDp: Float = 7f) {
        show(anchor, text, Placement.BELOW, gapDp)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    var bubbleColor: Int
        get() = bubbleView.bubbleColor
        set(value) {
            bubbleView.bubbleColor = value
        }

    fun show(anchor: View, text: CharSequence, placement: Placement, gapDp: Float = 7f) {
        // isShown is false when the anchor or an ancestor is not visible or the anchor is not
        // attached, and then nothing is shown.
        if (!anchor.isShown) return

        val screen = getScreenRect(anchor)
        val margin = dp(6f)
        // Half the frame width but at least 120dp, e.g. 540px on a 1080px frame, or 360px at
        // density 3 on a 600px frame.
        val maxWidth = (screen.width() / 2).coerceAtLeast(dp(120f))

        bubbleView.text = text
        // ABOVE maps to UP, which the bubble draws with the triangle on its bottom edge facing the
        // anchor below. Text and direction are set before measuring so that the triangle's padding
        // is counted in the height.
        bubbleView.arrowDirection =
            if (placement == Placement.ABOVE) BubbleTextView.ArrowDirection.UP
            else BubbleTextView.ArrowDirection.DOWN
        bubbleView.maxWidth = maxWidth

        // AT_MOST lets short text stay narrow, and an UNSPECIFIED height lets the text wrap onto
        // as many lines as it needs.
        bubbleView.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupW = bubbleView.measuredWidth
        val popupH = bubbleView.measuredHeight
        if (popupW <= 0 || popupH <= 0) return

        val aLoc = IntArray(2)
        anchor.getLocationOnScreen(aLoc)
        val aLeft = aLoc[0]
        val aTop = aLoc[1]
        val aRight = aLeft + anchor.width
        val aBottom = aTop + anchor.height

        val anchorScreenCx = (aLeft + aRight) / 2f
        val gap = dp(gapDp)

        // Example: an anchor centre of 100 and a bubble width of 300 give x = -50 before clamping.
        val popupXUnclamped = (anchorScreenCx - popupW / 2f).toInt()

        val popupYUnclamped = when (placement) {
            Placement.ABOVE -> aTop - popupH - gap
            Placement.BELOW -> aBottom + gap
        }

        // With a frame starting at 0 and a margin of 18px at density 3, the -50 becomes 18.
        val popupX = clampInt(
            popupXUnclamped,
            screen.left + margin,
            screen.right - popupW - margin
        )
        val popupY = clampInt(
            popupYUnclamped,
            screen.top + margin,
            screen.bottom - popupH - margin
        )

        // Continuing the example, the triangle is requested at 100 - 18 = 82 in the bubble's own
        // x, and the drawable keeps it at least its arrow margin from either edge.
        bubbleView.arrowCenterX = (anchorScreenCx - popupX).coerceIn(0f, popupW.toFloat())

        val token = anchor.rootView
        // With NO_GRAVITY, popupX and popupY are screen coordinates of the popup's top-left
        // corner; the root view supplies the window token.
        popupWindow.showAtLocation(token, Gravity.NO_GRAVITY, popupX, popupY)
    }

    private fun getScreenRect(anchor: View): Rect {
        val r = Rect()
        val root = anchor.rootView
        root.getWindowVisibleDisplayFrame(r)
        // Falls back to the root view's own size when the visible frame is empty.
        if (r.width() <= 0 || r.height() <= 0) {
            r.set(0, 0, root.width, root.height)
        }
        return r
    }

    /**
     * Truncates to whole pixels, e.g. 7dp at density 2.625 gives 18.
     */
    private fun dp(v: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            v,
            context.resources.displayMetrics
        ).toInt()

    private fun clampInt(v: Int, min: Int, max: Int): Int {
        // When the popup is larger than the space, max falls below min; the popup is then pinned
        // to the left or top margin instead of calling coerceIn, which would throw.
        if (max < min) return min
        return v.coerceIn(min, max)
    }
}
