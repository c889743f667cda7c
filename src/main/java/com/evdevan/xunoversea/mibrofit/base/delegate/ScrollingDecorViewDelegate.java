/*
 * A LoadingStateView decor delegate that wraps page content in the scrollable
 * layout_scrolling_toolbar layout. onCreateDecorView inflates it, sets a light status bar, writes
 * the title into the second-title text, and keeps the scroll root. The library then places content
 * in the view that getContentParent returns.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dylanc.loadingstateview.LoadingStateView;
import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * Describe: 带可滚动标题的装饰布局
 */
public class ScrollingDecorViewDelegate extends LoadingStateView.DecorViewDelegate {
    private final String title;
    NestedScrollView titleViewRoot;

    public ScrollingDecorViewDelegate(String title) {
        this.title = title;
    }

    @Override
    public View onCreateDecorView(Context context, LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        View view = inflater.inflate(R.layout.layout_scrolling_toolbar, null);
        // The Activity comes from the inflater's context, not from the context parameter, and the
        // cast fails if it is not an Activity.
        Activity activity = (Activity) inflater.getContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        TextView tvSecondTitle = (TextView) view.findViewById(R.id.tvSecondTitle);
        // findViewById also matches the view it is called on, so this returns the layout's root,
        // which carries this id.
        titleViewRoot = (NestedScrollView) view.findViewById(R.id.titleViewRoot);
        tvSecondTitle.setText(title);
        return view;
    }

    @Override
    public ViewGroup getContentParent(View view) {
        // The content_parent LinearLayout inside the scroll root, so added content scrolls
        // together with the title.
        return view.findViewById(R.id.content_parent);
    }

    /**
     * 获取外部NestedScrollView根控件
     * @return NestedScrollView
     */
    public NestedScrollView getTitleViewRoot() {
        // Null until onCreateDecorView has run.
        return titleViewRoot;
    }
}
