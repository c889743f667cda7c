/*
 * Draws a bitmap stretched over the whole view, dims everything outside a crop rectangle and lets
 * touches edit that rectangle. On a press, onTouchEvent picks a drag mode from where the finger
 * lands. Each move delta goes to drag, which edits cropWindowRect in place within the bounds, the
 * minimum size and the maximum crop size, and then the overlay listener is told. Release or cancel
 * reports a copy of the window to the change listener. A window must be set through
 * setInitialCropWindowRect or setCropWindowRectSilent before any touch is taken.
 */
package com.evdevan.offline.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image view with a crop window the user can move (drag inside) or resize (drag an edge or corner). The window is
 * kept inside the available bounds and within the max crop size; listeners hear each move and the release.
 */
public class CropImageView extends View {

    public interface OnSetCropOverlayMovedListener {
        void onCropOverlayMoved(Rect rect);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged(RectF rect);
    }

    /**
     * Bit flags, so that a corner press can hold two edges, such as LEFT | TOP; MOVE is never
     * combined with them.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    private RectF cropWindowRect;
    private RectF availableBounds;
    /**
     * Integer.MAX_VALUE means no limit: in drag, the far edge minus it lies far below any bound,
     * so the bound wins.
     */
    private int maxCropWidth = Integer.MAX_VALUE;
    private int maxCropHeight = Integer.MAX_VALUE;
    private boolean autoZoomEnabled = true;
    private OnSetCropOverlayMovedListener overlayMovedListener;
    private OnSetCropWindowChangeListener cropWindowChangeListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final float touchSlop;
    private final float minSize;
    private int dragMode;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Slop and minimum size are dp values scaled by density. At density 3, an edge grabs
        // touches within 72 px, and an edge drag never makes the window narrower or shorter than
        // 126 px.
        touchSlop = 24 * density;
        minSize = 42 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        dimPaint.setColor(0x66000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setMaxCropResultSize(int maxCropResultWidth, int maxCropResultHeight) {
        maxCropWidth = maxCropResultWidth;
        maxCropHeight = maxCropResultHeight;
    }

    /**
     * The parameters arrive in top, bottom, left, right order and are reordered into RectF's left,
     * top, right, bottom. Without bounds, drag uses the whole view.
     */
    public void setCropAvailableBounds(float top, float bottom, float left, float right) {
        availableBounds = new RectF(left, top, right, bottom);
    }

    public void setOnSetCropOverlayMovedListener(OnSetCropOverlayMovedListener listener) {
        overlayMovedListener = listener;
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        cropWindowChangeListener = listener;
    }

    /** A copy of the crop window in view coordinates, or null before one is set. */
    public RectF getCropWindowRect() {
        return cropWindowRect == null ? null : new RectF(cropWindowRect);
    }

    public void setInitialCropWindowRect(Rect rect) {
        setCropWindowRectSilent(new RectF(rect));
    }

    /** Sets the crop window without telling the listeners. */
    public void setCropWindowRectSilent(RectF rect) {
        // Copies the rect, because drag later edits cropWindowRect in place and must not change
        // the caller's object.
        cropWindowRect = new RectF(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        RectF r = cropWindowRect;
        if (r == null) return;
        // Four bands cover everything outside the window: full-width strips above and below it,
        // plus left and right strips between its top and bottom, so no pixel is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        canvas.drawRect(r, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF r = cropWindowRect;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches away from the window fall through to the map below.
                if (r == null) return false;
                dragMode = 0;
                // A side edge counts only when the press lies within the window's height widened
                // by the slop. Left is tried before right, so on a window narrower than twice the
                // slop the left edge wins; the same holds for top over bottom below.
                if (y > r.top - touchSlop && y < r.bottom + touchSlop) {
                    if (Math.abs(x - r.left) < touchSlop) dragMode |= LEFT;
                    else if (Math.abs(x - r.right) < touchSlop) dragMode |= RIGHT;
                }
                if (x > r.left - touchSlop && x < r.right + touchSlop) {
                    if (Math.abs(y - r.top) < touchSlop) dragMode |= TOP;
                    else if (Math.abs(y - r.bottom) < touchSlop) dragMode |= BOTTOM;
                }
                // Moving the whole window needs a press inside it that hit no edge; a press near
                // an edge, even just outside it, resizes instead.
                if (dragMode == 0 && r.contains(x, y)) dragMode = MOVE;
                if (dragMode == 0) return false;
                lastX = x;
                lastY = y;
                // Keeps the parent from taking over the gesture once a drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0 || r == null) return false;
                // lastX and lastY follow the finger even when drag clamps the window, so each
                // delta is measured from the finger's previous position.
                drag(r, x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                if (overlayMovedListener != null) {
                    Rect moved = new Rect();
                    // The listener gets the window rounded to whole pixels in a new Rect, once per
                    // move event.
                    r.round(moved);
                    overlayMovedListener.onCropOverlayMoved(moved);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == 0) return false;
                dragMode = 0;
                if (cropWindowChangeListener != null) cropWindowChangeListener.onCropWindowChanged(getCropWindowRect());
                return true;
            default:
                // Other actions, such as a second pointer, stay consumed while a drag runs.
                return dragMode != 0;
        }
    }

    private void drag(RectF r, float dx, float dy) {
        // r is cropWindowRect itself, so the edits below need no write-back.
        RectF b = availableBounds != null ? availableBounds : new RectF(0, 0, getWidth(), getHeight());
        if (dragMode == MOVE) {
            // The delta is cut to the room left on each side. With bounds.left 0, r.left 10 and dx
            // -30, dx becomes -10 and the window stops against the left bound.
            dx = Math.max(b.left - r.left, Math.min(dx, b.right - r.right));
            dy = Math.max(b.top - r.top, Math.min(dy, b.bottom - r.bottom));
            r.offset(dx, dy);
            return;
        }
        if ((dragMode & LEFT) != 0) {
            // An edge moves between a lower limit and an upper limit. The lower limit is the
            // larger of the bound and the far edge minus the maximum size; the upper limit is the
            // far edge minus minSize. With r.right 500, maxCropWidth 300, bounds.left 0 and
            // minSize 126, left stays within 200 to 374.
            r.left = clamp(r.left + dx, Math.max(b.left, r.right - maxCropWidth), r.right - minSize);
        } else if ((dragMode & RIGHT) != 0) {
            r.right = clamp(r.right + dx, r.left + minSize, Math.min(b.right, r.left + maxCropWidth));
        }
        if ((dragMode & TOP) != 0) {
            r.top = clamp(r.top + dy, Math.max(b.top, r.bottom - maxCropHeight), r.bottom - minSize);
        } else if ((dragMode & BOTTOM) != 0) {
            r.bottom = clamp(r.bottom + dy, r.top + minSize, Math.min(b.bottom, r.top + maxCropHeight));
        }
    }

    /**
     * When min exceeds max, min wins, so the minimum size outranks the bound.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
