/*
 * Static factories that create a LoadingStateView for an activity and install a header delegate
 * carrying the title, icons, listeners or menu. The plain variants only set the header.
 * setToolbarCenter2 and setToolbarCenterRightTv2 also add a scrolling decor with a second title
 * inside the content. They hook its scroll view so the header title stays blank while that second
 * title can be seen. Every call builds a new view.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dylanc.loadingstateview.LoadingStateView;
import com.dylanc.loadingstateview.ViewType;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2;
import com.evdevan.xunoversea.mibrofit.base.delegate.CustomHeaderViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType;
import com.evdevan.xunoversea.mibrofit.base.delegate.ScrollingAndBottomDecorViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ScrollingDecorViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewNewDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewRightTvDelegate;
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewRightTvDelegate2;

import kotlin.jvm.functions.Function1;

public class ToolbarUtils {
    public static LoadingStateView setToolbar(Activity activity, String title, @DrawableRes int icon, NavIconType navIconType) {
        // Passes menu resource 0 and a null callback, for callers that need no menu.
        return setToolbar(activity, title,icon,navIconType, 0, null);
    }

    public static LoadingStateView setToolbar(Activity activity, String title, NavIconType navIconType) {
        // Same as the overload above, but without an icon argument.
        return setToolbar(activity, title,navIconType, 0, null);
    }

    public static LoadingStateView setToolbar(Activity activity, String title, @DrawableRes int icon, NavIconType navIconType, @MenuRes int menuRes, Function1<? super MenuItem, Boolean> onMenuItemSelected) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        loadingStateView.setHeaders(new ToolbarViewDelegate(title, icon, navIconType, menuRes, onMenuItemSelected));
        return loadingStateView;
    }

    public static LoadingStateView setToolbar(Activity activity, String title,NavIconType navIconType, @MenuRes int menuRes, Function1<? super MenuItem, Boolean> onMenuItemSelected) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        loadingStateView.setHeaders(new ToolbarViewDelegate(title,navIconType, menuRes, onMenuItemSelected));
        return loadingStateView;
    }


    public static LoadingStateView setCustomToolbar(Activity activity, @NonNull String title, @DrawableRes int iconLeft, @Nullable View.OnClickListener onClickLeft,  @DrawableRes int iconRight, @Nullable View.OnClickListener onClickRight, @ColorInt int themeColor) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        // Takes separate left and right click listeners, either of which may be null, plus a theme
        // color.
        loadingStateView.setHeaders(new CustomHeaderViewDelegate(title, iconLeft, onClickLeft, iconRight, onClickRight, themeColor));
        return loadingStateView;
    }

    public static LoadingStateView setToolbarCenter(Activity activity, @NonNull String title, @DrawableRes int iconLeft, @Nullable View.OnClickListener onClickLeft,  @DrawableRes int iconRight, @Nullable View.OnClickListener onClickRight, @ColorInt int themeColor) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        // Takes the same arguments as setCustomToolbar but installs a
        // Back2RightButtonHeaderViewDelegate header.
        loadingStateView.setHeaders(new Back2RightButtonHeaderViewDelegate(title, iconLeft, onClickLeft, iconRight, onClickRight, themeColor));
        return loadingStateView;
    }

    public static LoadingStateView setToolbarCenter2(Activity activity, @NonNull String title, @DrawableRes int iconLeft, @Nullable View.OnClickListener onClickLeft,  @DrawableRes int iconRight, @Nullable View.OnClickListener onClickRight, @ColorInt int themeColor) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        loadingStateView.setHeaders(new Back2RightButtonHeaderViewDelegate2(title, iconLeft, onClickLeft, iconRight, onClickRight, themeColor));
        // The decor must be added before getDecorView and the lookups below. Those lookups expect
        // it to supply a NestedScrollView with id titleViewRoot and a TextView tvSecondTitle.
        loadingStateView.addChildDecorView(new ScrollingDecorViewDelegate(title));

        // Reads back the header set above as the TITLE delegate to reach its title TextView. If
        // none comes back, tvTitle stays null and the scroll handler leaves the header alone.
        Back2RightButtonHeaderViewDelegate2 titleLine = (Back2RightButtonHeaderViewDelegate2) loadingStateView.getViewDelegate(ViewType.TITLE);
        TextView tvTitle = titleLine != null ? titleLine.getTvTitle() : null;

        View decorView = loadingStateView.getDecorView();
        View root = decorView.findViewById(R.id.titleViewRoot);
        TextView tvSecondTitle = decorView.findViewById(R.id.tvSecondTitle);

        // This cast throws ClassCastException if titleViewRoot is not a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) root;
        // Runs on every scroll. While any part of tvSecondTitle is visible, the header title is
        // cleared; once it scrolls fully out, the header shows title. At the top the header is
        // empty, and past the second title it reads title.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle)) {
                if (tvTitle != null) {
                    tvTitle.setText("");
                }
            } else {
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

        });

        return loadingStateView;
    }

    /**
     * Works like setToolbarCenter2, with bottomView pinned below the scrolling content.
     */
    public static LoadingStateView setToolbarCenter2(Activity activity, View bottomView, @NonNull String title, @DrawableRes int iconLeft, @Nullable View.OnClickListener onClickLeft, @DrawableRes int iconRight, @Nullable View.OnClickListener onClickRight, @ColorInt int themeColor) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        loadingStateView.setHeaders(new Back2RightButtonHeaderViewDelegate2(title, iconLeft, onClickLeft, iconRight, onClickRight, themeColor));
        // This decor gets both the title and bottomView; the lookups below expect the same ids as
        // the other overload.
        loadingStateView.addChildDecorView(new ScrollingAndBottomDecorViewDelegate(title, bottomView));

        Back2RightButtonHeaderViewDelegate2 titleLine = (Back2RightButtonHeaderViewDelegate2) loadingStateView.getViewDelegate(ViewType.TITLE);
        TextView tvTitle = titleLine != null ? titleLine.getTvTitle() : null;
        View decorView = loadingStateView.getDecorView();
        TextView tvSecondTitle = decorView.findViewById(R.id.tvSecondTitle);
        // findViewById's generic return replaces the explicit cast, but a view of another type
        // still fails at this assignment.
        NestedScrollView scrollView = decorView.findViewById(R.id.titleViewRoot);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (tvTitle != null) {
                // Same rule as the other overload in one expression: blank while the second title
                // is partly visible, title otherwise.
                tvTitle.setText(ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle) ? "" : title);
            }
        });
        return loadingStateView;
    }

    public static LoadingStateView setToolbar(Activity activity, String title, @DrawableRes int icon) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        // Passes menu 0 and no callback to ToolbarViewNewDelegate.
        loadingStateView.setHeaders(new ToolbarViewNewDelegate(title, icon, 0, null));
        return loadingStateView;
    }

    public static LoadingStateView setToolbarCenterRightTv(Activity activity, String title, String rightStr, @DrawableRes int iconLeft, @DrawableRes int iconRight, View.OnClickListener listener) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        // Takes one click listener, unlike the center variants, which take separate left and right
        // listeners.
        loadingStateView.setHeaders(new ToolbarViewRightTvDelegate(title, rightStr, iconLeft, iconRight, listener));
        return loadingStateView;
    }

    public static LoadingStateView setToolbarCenterRightTv2(Activity activity, String title, String rightStr, @DrawableRes int iconLeft, @DrawableRes int iconRight, View.OnClickListener listener) {
        LoadingStateView loadingStateView = new LoadingStateView(activity);
        loadingStateView.setHeaders(new ToolbarViewRightTvDelegate2(title, rightStr, iconLeft, iconRight, listener));
        // Wired the same way as setToolbarCenter2, but ToolbarViewRightTvDelegate2 supplies the
        // header TextView that the scroll handler clears and restores.
        loadingStateView.addChildDecorView(new ScrollingDecorViewDelegate(title));

        ToolbarViewRightTvDelegate2 titleLine = (ToolbarViewRightTvDelegate2) loadingStateView.getViewDelegate(ViewType.TITLE);
        TextView tvTitle = titleLine != null ? titleLine.getTvTitle() : null;

        View decorView = loadingStateView.getDecorView();
        View root = decorView.findViewById(R.id.titleViewRoot);
        TextView tvSecondTitle = decorView.findViewById(R.id.tvSecondTitle);


        NestedScrollView scrollView = (NestedScrollView) root;
        // Clears the header title while tvSecondTitle is partly visible and restores title when it
        // is not.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle)) {
                if (tvTitle != null) {
                    tvTitle.setText("");
                }
            } else {
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

        });

        return loadingStateView;
    }
}
