/*
 * A LoadingStateView title delegate with a back icon, a title and an optional clickable right-hand
 * text. The constructors store the title, right text, colour resource ids and click listener.
 * onCreateView inflates base_layout_toolbar_right_tv, applies the background and right text only
 * when they are set, wires the back and right-text clicks, and keeps the views for the getters.
 * The getters return null before onCreateView runs.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dylanc.loadingstateview.LoadingStateView;
import com.dylanc.loadingstateview.ViewType;
import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * Describe: 带 RightText 的 title
 */
public class ToolbarViewRightTvDelegate2 extends LoadingStateView.ViewDelegate {

    private final String title;
    private final String rightText;
    /**
     * Colour resource ids, where 0 means not set. titleBgColor is applied only when it is
     * non-zero. rightTextColor is read only when rightText is non-empty.
     */
    private int rightTextColor = 0;
    private int titleBgColor = 0;
    View.OnClickListener onMenuItemClick;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMessageRight;

    public ToolbarViewRightTvDelegate2(String title) {
        // Same as the five-argument form with empty right text, no colours and no listener, so
        // only the back button and title are active.
        this(title, "", 0, 0, null);
    }

    // 第二个参数未被使用
    public ToolbarViewRightTvDelegate2(String title, int ignored) {
        // Leaves both colours at 0, so neither the header background nor the right text changes.
        super(ViewType.TITLE);
        this.title = title;
        this.rightText = "";
        this.onMenuItemClick = null;
    }

    public ToolbarViewRightTvDelegate2(String title, String rightText, int rightTextColor, int titleBgColor, @Nullable View.OnClickListener onMenuItemClick) {
        super(ViewType.TITLE);
        this.title = title;
        this.rightTextColor = rightTextColor;
        this.rightText = rightText;
        this.onMenuItemClick = onMenuItemClick;
        this.titleBgColor = titleBgColor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.base_layout_toolbar_right_tv, container, false);
        Activity context = (Activity) view.getContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvTitle = (TextView) view.findViewById(R.id.tv_message);
        tvMessageRight = view.findViewById(R.id.tv_message_right);
        ConstraintLayout cllTitle = (ConstraintLayout) view.findViewById(R.id.cllTitle);

        // A value of 0 keeps the layout's own background. Any other value must be a colour
        // resource id, since it goes through ContextCompat.getColor.
        if (titleBgColor != 0) {
            cllTitle.setBackgroundColor(ContextCompat.getColor(context, titleBgColor));
        }

        // rightText must be non-null. When it is non-empty, rightTextColor must be a valid colour
        // resource id, because it is resolved together with the text.
        if (!rightText.isEmpty()) {
            tvMessageRight.setText(rightText);
            tvMessageRight.setTextColor(ContextCompat.getColor(context, rightTextColor));
        }


        ivBack.setOnClickListener(v -> context.finish());

        // The listener is checked at click time. With onMenuItemClick null, taps on the right text
        // are consumed and do nothing.
        tvMessageRight.setOnClickListener(view1 -> {
            if (onMenuItemClick != null) {
                onMenuItemClick.onClick(view1);
            }
        });
        return view;
    }


    /**
     * Null until onCreateView has run.
     */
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
