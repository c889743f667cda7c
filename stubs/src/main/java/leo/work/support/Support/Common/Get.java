// Stand-in for leo.work.support's Get (the maker's support library, not served): app, screen and locale facts.
package leo.work.support.Support.Common;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.transition.Explode;
import android.transition.Slide;
import android.util.DisplayMetrics;

import java.util.Locale;

import leo.work.support.Base.Application.BaseApplication;

public class Get {

    public static int getStatusBarHeight(Context context) {
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static Locale getLanguage() {
        return BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
    }

    public static Explode getExplodeAnimation() {
        Explode explode = new Explode();
        explode.setDuration(300);
        return explode;
    }

    public static Slide getSlideAnimation() {
        Slide slide = new Slide();
        slide.setDuration(300);
        return slide;
    }

    public static String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** percent (0..100) of the download downloadId done so far */
    public static int getProgress(DownloadManager downloadManager, long downloadId) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) return 0;
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            return total > 0 ? (int) (done * 100 / total) : 0;
        }
    }
}
