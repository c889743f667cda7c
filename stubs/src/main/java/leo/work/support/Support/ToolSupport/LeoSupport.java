// Stand-in for leo.work.support's LeoSupport (the maker's support library, not served): window, view and install helpers.
package leo.work.support.Support.ToolSupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.FileProvider;

import java.io.File;

public class LeoSupport {

    /** sets the view's width and height (px, or MATCH_PARENT / WRAP_CONTENT) */
    public static void setParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void fullScreen(Activity activity) {
        fullScreen(activity, false);
    }

    /** lays the window out under a transparent status bar; isDarkText: dark status-bar icons */
    public static void fullScreen(Activity activity, boolean isDarkText) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkText) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void openURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** makes the file readable by the installer */
    public static void setPermission(String path) {
        new File(path).setReadable(true, false);
    }

    /** opens the system installer for the APK at apkPath (FileProvider authority: packageName) */
    public static void installNormal(Context context, String packageName, String apkPath) {
        Uri uri = FileProvider.getUriForFile(context, packageName, new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
