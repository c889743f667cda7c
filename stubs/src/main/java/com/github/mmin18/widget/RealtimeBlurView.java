// Stand-in for RealtimeBlurView (com.github.mmin18): draws a blurred copy of the window content behind it (downscaled, then filtered back up).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int SCALE = 12;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean rendering;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View root = getRootView();
        if (rendering || root == null || root == this || getWidth() == 0 || getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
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
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
