// Stand-in for leo.work.support's JumpUtil (the maker's support library, not served): starts activities with the extras given.
package leo.work.support.Base.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JumpUtil {

    public static <T> void go(Context context, Class<T> cls) {
        go(context, cls, (Bundle) null);
    }

    public static <T> void go(Context context, Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** isFinish: close the calling activity after starting the new one */
    public static <T> void go(Activity activity, Class<T> cls, boolean isFinish) {
        go(activity, cls, null, isFinish);
    }

    public static <T> void go(Activity activity, Class<T> cls, Bundle bundle, boolean isFinish) {
        go(activity, cls, bundle);
        if (isFinish) activity.finish();
    }

    public static <T> void go(Activity activity, Class<T> cls, int requestCode) {
        go(activity, cls, null, requestCode);
    }

    public static <T> void go(Activity activity, Class<T> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /** starts cls as the only activity of a new task, clearing all others */
    public static <T> void goByOnly(Context context, Class<T> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
