package com.evdevan.xunoversea.mibrofit.base.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

/**
 * A path for a Uri, for callers that need the file name and extension (the content itself is
 * read through the ContentResolver). file: Uris give their path; content: Uris give the
 * provider's _data column when it has one, else "/" plus the display name; otherwise the Uri's
 * own path. Never null.
 */
public final class FileUriUtils {
    private FileUriUtils() {
    }

    public static String getPathByUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String data = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
            if (!TextUtils.isEmpty(data)) {
                return data;
            }
            String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
            if (!TextUtils.isEmpty(name)) {
                return "/" + name;
            }
        }
        return uri.getPath() == null ? "" : uri.getPath();
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // Providers may refuse a column (e.g. _data); the caller falls back.
        }
        return null;
    }
}
