// Stand-in for BlurView 2 (eightbitlab.com.blurview): draws a blurred, tinted copy of the root view's content behind its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Facade facade = new Facade();
    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float radius = 16f;
    private int overlayColor;
    private boolean rendering;
    private final ViewTreeObserver.OnPreDrawListener autoUpdate = () -> {
        if (!rendering) invalidate();
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Facade setupWith(ViewGroup rootView) {
        return setupWith(rootView, new RenderScriptBlur(getContext()));
    }

    public Facade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.root = rootView;
        this.algorithm = algorithm;
        invalidate();
        return facade;
    }

    public class Facade {
        public Facade setBlurRadius(float r) {
            radius = r;
            invalidate();
            return this;
        }

        public Facade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            invalidate();
            return this;
        }

        public Facade setOverlayColor(int color) {
            overlayColor = color;
            invalidate();
            return this;
        }

        public Facade setBlurAutoUpdate(boolean enabled) {
            if (root == null) return this;
            root.getViewTreeObserver().removeOnPreDrawListener(autoUpdate);
            if (enabled) root.getViewTreeObserver().addOnPreDrawListener(autoUpdate);
            return this;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (rendering) return;
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas blurCanvas = new Canvas(bitmap);
            int[] rootPos = new int[2], pos = new int[2];
            root.getLocationInWindow(rootPos);
            getLocationInWindow(pos);
            blurCanvas.scale(1f / SCALE, 1f / SCALE);
            blurCanvas.translate(rootPos[0] - pos[0], rootPos[1] - pos[1]);
            if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
                frameClearDrawable.draw(blurCanvas);
            }
            rendering = true;
            try {
                root.draw(blurCanvas);
            } finally {
                rendering = false;
            }
            bitmap = algorithm.blur(bitmap, radius / SCALE);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
