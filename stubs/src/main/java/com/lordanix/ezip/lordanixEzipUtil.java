// Stand-in for the native ezip watch-face image compressor: raw RGB565/ARGB pixels, deflated behind a 10-byte header.
package com.lordanix.ezip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class lordanixEzipUtil {

    /**
     * @param colorFormat "rgb565" (2 bytes a pixel, little-endian) or "rgb8888" (ARGB, 4 bytes)
     * @param alpha       kept in the header
     * @param eZipType    kept in the header
     */
    public static byte[] pngToEzip(byte[] image, String colorFormat, int alpha, int eZipType) {
        return pngToEzip(image, colorFormat, alpha, eZipType, 1);
    }

    public static byte[] pngToEzip(byte[] image, String colorFormat, int alpha, int eZipType, int boardType) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean rgb565 = "rgb565".equalsIgnoreCase(colorFormat);
        ByteArrayOutputStream raw = new ByteArrayOutputStream(pixels.length * (rgb565 ? 2 : 4));
        for (int p : pixels) {
            if (rgb565) {
                int v = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
                raw.write(v);
                raw.write(v >> 8);
            } else {
                raw.write(p);
                raw.write(p >> 8);
                raw.write(p >> 16);
                raw.write(p >>> 24);
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('E');
        out.write('Z');
        out.write(rgb565 ? 0 : 1);
        out.write(alpha);
        out.write(eZipType);
        out.write(boardType);
        out.write(width);
        out.write(width >> 8);
        out.write(height);
        out.write(height >> 8);
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
