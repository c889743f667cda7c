/*
 * Declares conversions from an Android Image or Bitmap to I420 byte frames, and from I420 frames
 * or Bitmaps to JPEG bytes, with rotation, scaling and mirroring applied before encoding.
 */
package com.lordanix.siflicore.image;

import android.graphics.Bitmap;
import android.media.Image;

public interface ILordanixImageHelper {
    byte[] getI420FromImage(Image image);
    byte[] processI420AndEncodeToJpeg(
            byte[] i420Frame,
            int width,
            int height,
            int rotation,
            int newWidth,
            int newHeight,
            boolean mirror,
            int quality
    );
    byte[] makeYCbCrJpg(Bitmap bitmap, int quality);

    byte[] bitmapToI420(Bitmap bitmap);
}
