// Stand-in for leo.work.support's LogUtil (the maker's support library, not served): error-level logging.
package leo.work.support.Support.Common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
