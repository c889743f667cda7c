// Stand-in for RealtimeBlurView (com.github.mmin18): draws a blurred copy of the window content behind it (downscaled, then filtered back up).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private static final int SCALE = 12;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean rendering;
    private Bitmap blurred;
    /** Renders the blurred copy before each frame of the window, so no draw draws the root again. */
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        render();
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    private void render() {
        View root = getRootView();
        if (root == null || root == this || !isShown() || getWidth() == 0 || getHeight() == 0) return;
        int w = Math.max(1, getWidth() / SCALE), h = Math.max(1, getHeight() / SCALE);
        // a bitmap of a new size is drawn on the next frame; one of the same size is drawn over in place
        boolean fresh = blurred == null || blurred.getWidth() != w || blurred.getHeight() != h;
        Bitmap bitmap = fresh ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : blurred;
        bitmap.eraseColor(0);
        Canvas small = new Canvas(bitmap);
        int[] rootPos = new int[2], pos = new int[2];
        root.getLocationInWindow(rootPos);
        getLocationInWindow(pos);
        small.scale(1f / SCALE, 1f / SCALE);
        small.translate(rootPos[0] - pos[0], rootPos[1] - pos[1]);
        rendering = true;
        try {
            root.draw(small);
        } finally {
            rendering = false;
        }
        blurred = bitmap;
        if (fresh) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!rendering && blurred != null) canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
