// Stand-in for Android-Image-Cropper's CropImageView: shows an image with a draggable crop window (oval or rectangle, optional grid) and cuts it out.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    public enum RequestSizeOptions { NONE, RESIZE_INSIDE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private CropImageOptions options = new CropImageOptions();
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        layoutRects();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutRects();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutRects();
    }

    /** Fits the image inside the view and centres a crop window of 80% of it, keeping the aspect ratio when fixed. */
    private void layoutRects() {
        if (bitmap == null || getWidth() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cw = w * 0.8f, ch = h * 0.8f;
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            if (cw / ch > ratio) cw = ch * ratio;
            else ch = cw / ratio;
        }
        cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        if (options.cropShape == CropShape.OVAL) outside.addOval(cropRect, Path.Direction.CCW);
        else outside.addRect(cropRect, Path.Direction.CCW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        if (options.cropShape == CropShape.OVAL) canvas.drawOval(cropRect, paint);
        else canvas.drawRect(cropRect, paint);
        if (options.guidelines == Guidelines.ON) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, paint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(imageRect.left - cropRect.left, Math.min(event.getX() - lastX, imageRect.right - cropRect.right));
                float dy = Math.max(imageRect.top - cropRect.top, Math.min(event.getY() - lastY, imageRect.bottom - cropRect.bottom));
                cropRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The part of the image under the crop window, resized as the options ask. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() == 0) return null;
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (options.outputRequestSizeOptions == RequestSizeOptions.RESIZE_INSIDE && options.outputRequestWidth > 0 && options.outputRequestHeight > 0
                && (width > options.outputRequestWidth || height > options.outputRequestHeight)) {
            float s = Math.min((float) options.outputRequestWidth / width, (float) options.outputRequestHeight / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * s)), Math.max(1, Math.round(height * s)), true);
        }
        return cropped;
    }
}
