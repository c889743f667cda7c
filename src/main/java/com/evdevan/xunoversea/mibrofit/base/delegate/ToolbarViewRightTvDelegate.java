/*
 * Provides a TITLE-type view for LoadingStateView: a back icon, a title and an optional clickable
 * right-hand text. The constructors only store text, color resource ids and the click listener;
 * onCreateView inflates the layout, applies the status-bar handling, and fills in only the values
 * that were supplied. The back icon finishes the hosting activity and the right text forwards
 * clicks to the listener when one is set. The getters return views assigned in onCreateView, so
 * they are null before it runs.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dylanc.loadingstateview.LoadingStateView;
import com.dylanc.loadingstateview.ViewType;
import leo.work.support.Support.ToolSupport.LeoSupport;
import com.evdevan.xunoversea.mibrofit.base.R;

public class ToolbarViewRightTvDelegate extends LoadingStateView.ViewDelegate {
    private final String title;
    private final String rightText;
    private TextView tvTitle, tvMessageRight;
    /**
     * Both colors are color resource ids resolved through ContextCompat.getColor; 0 means none was
     * given.
     */
    private int titleBgColor = 0;
    private int rightTextColor = 0;
    private ImageView ivBack;
    View.OnClickListener onMenuItemClick;
    View mStatusBarView;

    public ToolbarViewRightTvDelegate(String title, String rightText, int rightTextColor, int titleBgColor, View.OnClickListener onMenuItemClick) {
        super(ViewType.TITLE);
        this.title = title;
        this.rightTextColor = rightTextColor;
        this.rightText = rightText;
        this.onMenuItemClick = onMenuItemClick;
        this.titleBgColor = titleBgColor;
    }

    /**
     * Delegates with empty right text, zero colors and no listener, so onCreateView applies only
     * the title.
     */
    public ToolbarViewRightTvDelegate(String title) {
        this(title, "", 0, 0, null);
    }

    /**
     * Leaves rightText empty and the listener null, so the right label keeps the layout's text and
     * color, and tapping it does nothing.
     */
    public ToolbarViewRightTvDelegate(String title, int rightTextColor) {
        super(ViewType.TITLE);
        this.title = title;
        this.rightText = "";
        this.onMenuItemClick = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        View headerView = inflater.inflate(R.layout.base_layout_toolbar_right_tv, root, false);
        ivBack = headerView.findViewById(R.id.ivBack);
        tvTitle = headerView.findViewById(R.id.tv_message);
        tvMessageRight = headerView.findViewById(R.id.tv_message_right);
        ConstraintLayout cllTitle = headerView.findViewById(R.id.cllTitle);
        mStatusBarView = headerView.findViewById(R.id.mStatusBarView);
        // The inflater's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = ((Activity) headerView.getContext());

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {// 适配android 15 状态栏高度动态值获取
            int statusBarHeight = LeoSupport.getStatusBarHeight(activity);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
            layoutParam.height = statusBarHeight;
            mStatusBarView.setLayoutParams(layoutParam);
            mStatusBarView.setBackgroundResource(titleBgColor);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        }
        // A zero id skips this step, leaving the layout's own title background.
        if (titleBgColor != 0) {
            cllTitle.setBackgroundColor(ContextCompat.getColor(activity, titleBgColor));
        }
        // A null title throws NullPointerException here; an empty one leaves the layout's text
        // unchanged.
        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }
        // The right text color is applied only together with non-empty right text.
        if (!rightText.isEmpty()) {
            tvMessageRight.setText(rightText);
            tvMessageRight.setTextColor(ContextCompat.getColor(activity, rightTextColor));
        }
        ivBack.setOnClickListener(v -> activity.finish());
        // The listener is read when the click happens, not when the view is built, so assigning
        // onMenuItemClick later still takes effect.
        tvMessageRight.setOnClickListener(v -> {
            if (onMenuItemClick != null) {
                onMenuItemClick.onClick(v);
            }
        });
        return headerView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvMessageRight() {
        return tvMessageRight;
    }
}
