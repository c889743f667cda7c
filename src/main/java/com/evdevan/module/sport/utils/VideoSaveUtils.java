/*
 * Writes media into the shared album through MediaStore. Pictures go through SaveToAlbumUtils.
 * Videos are inserted as a new Movies entry, the file's bytes are copied into it, and the entry is
 * removed again if the copy throws.
 */
package com.evdevan.module.sport.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evdevan.module.common.image.SaveToAlbumUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves share pictures and recorded trace videos into the phone's album (MediaStore).
 */
public class VideoSaveUtils {

    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        return SaveToAlbumUtils.saveBitmapToAlbum(context, bitmap);
    }

    /** Copies the video file at path into Movies; false when it cannot be written. */
    public static boolean saveVideoToAlbum(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Named from the current time in milliseconds, with an mp4 MIME type, under the Movies
        // folder.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_" + System.currentTimeMillis() + ".mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when no entry could be made, and nothing is written then.
        if (uri == null) {
            return false;
        }
        // Both streams close on every exit, and a missing source file throws here and reaches the
        // catch.
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Removes the half-written entry so that a broken video is not left in the album.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
