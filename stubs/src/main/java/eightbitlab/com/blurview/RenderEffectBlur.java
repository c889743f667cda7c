// Stand-in for BlurView's RenderEffectBlur: a plain box blur on the CPU.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public class RenderEffectBlur implements BlurAlgorithm {
    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return BoxBlur.blur(bitmap, Math.round(radius));
    }
}
