/*
 * Fades banner pages by their distance from the centre: a page at position 0 is fully opaque,
 * alpha falls linearly to mMinAlpha at -1 and 1, and it stays there further out.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.viewpager2;

import android.view.View;

import com.youth.banner.transformer.BasePageTransformer;

public class AlphaPageTransformer extends BasePageTransformer {

    /** 默认最小透明度 */
    private static final float MIN_ALPHA = 0.8f;

    private float mMinAlpha; // 最小的透明度

    public AlphaPageTransformer() {
        this.mMinAlpha = MIN_ALPHA;
    }

    /**
     * minAlpha is not range-checked and goes straight into the alpha formula.
     */
    public AlphaPageTransformer(float minAlpha) {
        this.mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {

        // Sets scaleX on every call, overwriting any horizontal scale set elsewhere.
        view.setScaleX(0.999f);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) { // [-1,1]
            // With the default 0.8, position -0.5 gives 0.8 + 0.2 × 0.5 = 0.9; the other branch
            // mirrors this, so +0.5 also gives 0.9.
            if (position < 0) {//[-1, 0)
                //（1）调整透明度
                // 0-0.2有变化
                float factor = mMinAlpha + (1 - mMinAlpha) * ((1 + position));
                view.setAlpha(factor);
            } else {//[0,1]
                //透明度的变化随着positionOffset逐渐增大而减小
                float factor = mMinAlpha + (1 - mMinAlpha) * ((1 - position));
                view.setAlpha(factor);
            }
        } else {
            // This page is way off-screen to the right.
            view.setAlpha(mMinAlpha);
        }
    }
}
