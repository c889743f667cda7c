/*
 * Supplies LoadingStateView with a decor layout that wraps page content in a scrolling container,
 * with a fixed second title and a caller-supplied view pinned at the bottom. onCreateDecorView
 * inflates the layout, sets dark status-bar icons, fills the title and attaches the bottom view.
 * The library then places the page content into the view returned by getContentParent.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dylanc.loadingstateview.LoadingStateView;
import com.evdevan.xunoversea.mibrofit.base.R;

public class ScrollingAndBottomDecorViewDelegate extends LoadingStateView.DecorViewDelegate {
    private final String title;
   private View bottomView;
   NestedScrollView titleViewRoot;
    public ScrollingAndBottomDecorViewDelegate(String title,View bottomView) {
        this.title = title;
        this.bottomView = bottomView;
    }


    /**
     * Null until onCreateDecorView has run.
     */
    public NestedScrollView getTitleViewRoot() {
        return titleViewRoot;
    }

    @Override
    public View onCreateDecorView(Context context, LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_scrolling_button_toolbar,null);
        // Takes the Activity from the inflater's context rather than the context parameter; a
        // non-Activity context throws here.
        Activity activity = ((Activity) inflater.getContext());
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        TextView tvSecondTitle = root.findViewById(R.id.tvSecondTitle);
        titleViewRoot = root.findViewById(R.id.titleViewRoot);
        tvSecondTitle.setText(title);
        FrameLayout lyBottom =root.findViewById(R.id.lyBottom);
        // addView throws IllegalStateException if bottomView already has a parent, so the same
        // view cannot be attached by a second decor without first being removed.
        lyBottom.addView(bottomView);

        return root;
    }

    @Override
    public ViewGroup getContentParent(View decorView) {
        return decorView.findViewById(R.id.content_parent);
    }
}
