package com.evdevan.module.common.image.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Bitmaps for the watch: loading, scaling and RGB565 bytes as hex text.
 */
public class BitmapUtils {

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** the first length pixels as RGB565 values, four hex digits each */
    public static String getHexPixels(int[] pixels, int length) {
        StringBuilder builder = new StringBuilder(length * 4);
        for (int i = 0; i < length; i++) {
            int p = pixels[i];
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            builder.append(String.format("%04x", rgb565));
        }
        return builder.toString();
    }

    /** each 16-bit value (four hex digits) as its two bytes, low byte first */
    public static String hexString_16_to_8(String hex) {
        StringBuilder builder = new StringBuilder(hex.length());
        for (int i = 0; i + 3 < hex.length(); i += 4) {
            builder.append(hex, i + 2, i + 4).append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /** hex text cut into bytes (two hex digits each), in packets of size bytes (the last may be shorter) */
    public static List<List<String>> split(String hex, int size) {
        List<List<String>> packets = new ArrayList<>();
        List<String> packet = new ArrayList<>(size);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            packet.add(hex.substring(i, i + 2));
            if (packet.size() == size) {
                packets.add(packet);
                packet = new ArrayList<>(size);
            }
        }
        if (!packet.isEmpty()) packets.add(packet);
        return packets;
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** inScaled: scale the picture to the screen density (false: its own pixels) */
    public static Bitmap getBitmap(Context context, int resId, boolean inScaled) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = inScaled;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
