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
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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

    /** status bar height of the activity's window, in px */
    public static int getStatusBarHeight(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        return leo.work.support.Support.Common.Get.getStatusBarHeight(activity);
    }

    /** puts the view below the status bar (top margin of the status bar height) */
    public static void setParaTop(View view) {
        if (view == null) return;
        int height = leo.work.support.Support.Common.Get.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = height;
            view.setLayoutParams(params);
        } else {
            view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void fullScreenWithInsets(Activity activity, View rootView) {
        fullScreenWithInsets(activity, rootView, false, true);
    }

    /**
     * draws the window edge to edge under transparent system bars; rootView is padded by the
     * status bar (paddingTop) and the navigation bar (paddingBottom)
     */
    public static void fullScreenWithInsets(Activity activity, View rootView, boolean paddingTop, boolean paddingBottom) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (rootView == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), paddingTop ? bars.top : v.getPaddingTop(), v.getPaddingRight(), paddingBottom ? bars.bottom : v.getPaddingBottom());
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(rootView);
    }

    /** edge to edge: rootView is padded by the system bars, at the bottom only when paddingBottom */
    public static void setupSystemBarInsets(View rootView, Activity activity, boolean paddingBottom) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        if (rootView == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, paddingBottom ? bars.bottom : 0);
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(rootView);
    }

    /** isTextBlack: dark status- and navigation-bar icons; keyboardEnable: the window resizes for the keyboard */
    public static void setWindowTextBlack(Window window, boolean isTextBlack, boolean keyboardEnable) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(isTextBlack);
        controller.setAppearanceLightNavigationBars(isTextBlack);
        if (keyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
