// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): intent keys, the crop result and the oval helper.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    /** The result CropImageActivity returned, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    /** The bitmap cut to the oval that fills it; outside the oval is transparent. */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public static class ActivityResult {
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image, written to a file. */
        public Uri getUri() {
            return uri;
        }
    }
}
