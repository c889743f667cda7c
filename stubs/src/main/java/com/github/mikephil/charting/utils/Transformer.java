// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /** Values [xMin, xMin+deltaX] x [yMin, yMin+deltaY] fill the content rectangle; y grows upwards unless inverted. */
    public void prepareMatrix(float xMin, float deltaX, float yMin, float deltaY, boolean inverted) {
        RectF c = mViewPortHandler.getContentRect();
        float sx = deltaX == 0 ? 1 : c.width() / deltaX;
        float sy = deltaY == 0 ? 1 : c.height() / deltaY;
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        if (inverted) {
            mMatrix.postScale(sx, sy);
            mMatrix.postTranslate(c.left, c.top);
        } else {
            mMatrix.postScale(sx, -sy);
            mMatrix.postTranslate(c.left, c.bottom);
        }
        mMatrix.invert(mInverse);
    }

    /** For horizontal bars: x values run down the content rectangle and y values run left to right. */
    public void prepareMatrixHorizontal(float xMin, float deltaX, float yMin, float deltaY) {
        RectF c = mViewPortHandler.getContentRect();
        float b = deltaY == 0 ? 1 : c.width() / deltaY;
        float d = deltaX == 0 ? 1 : c.height() / deltaX;
        mMatrix.setValues(new float[]{0, b, c.left - yMin * b, d, 0, c.top - xMin * d, 0, 0, 1});
        mMatrix.invert(mInverse);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrix.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrix);
    }

    public void rectValueToPixel(RectF r) {
        mMatrix.mapRect(r);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

}
