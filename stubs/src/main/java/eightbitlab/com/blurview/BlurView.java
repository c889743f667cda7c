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
    private boolean rendering, autoUpdate = true;
    private Bitmap blurred;
    /** Renders the blurred copy before each frame of this view's window, so no draw draws the root again. */
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (autoUpdate || blurred == null) render();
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
        // BlurView also stops its pre-draw updates when detached from the window, but this stub
        // never does, so the listener stays until setupWith replaces it.
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        getViewTreeObserver().addOnPreDrawListener(preDraw);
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
            autoUpdate = enabled;
            return this;
        }
    }

    private void render() {
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / SCALE), h = Math.max(1, getHeight() / SCALE);
            // a bitmap of a new size is drawn on the next frame; one of the same size is drawn over in place
            boolean fresh = blurred == null || blurred.getWidth() != w || blurred.getHeight() != h;
            Bitmap bitmap = fresh ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : blurred;
            bitmap.eraseColor(0);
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
            blurred = algorithm.blur(bitmap, radius / SCALE);
            if (fresh) invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (rendering) return;
        if (blurred != null) {
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
