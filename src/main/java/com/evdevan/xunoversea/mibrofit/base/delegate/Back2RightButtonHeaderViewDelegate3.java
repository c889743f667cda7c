/*
 * Builds a header bar from a layout, with a title, a back icon and two right-side image buttons,
 * configured entirely from values captured in the constructor. The caller constructs it, then
 * calls onCreateView once to inflate and wire the views. The visibility setters and getters use
 * view fields assigned there, so calling them earlier hits null fields. On API levels above
 * UPSIDE_DOWN_CAKE the status-bar spacer is sized from the runtime status bar height; on lower
 * levels the window is switched to dark status-bar icons instead.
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

import leo.work.support.Support.ToolSupport.LeoSupport;
import com.evdevan.xunoversea.mibrofit.base.R;

public class Back2RightButtonHeaderViewDelegate3 {

    private final View.OnClickListener onFirstBtnClickListener;
    private final View.OnClickListener onSecondBtnClickListener;
    /**
     * Drawable resource ids for the two buttons; a value of zero or below keeps whatever image the
     * layout defines.
     */
    private final int firstDrawableId;
    private final int secondDrawableId;
    private String title;

    ImageView btnFirst;
    ImageView ivMessage;
    ImageView btnSecond;
    TextView tvTitle;
    View mStatusBarView;
    /**
     * Used as a background resource both for the status-bar spacer and for the title container,
     * which only applies it when it is above zero.
     */
    private int titleBg;

    public Back2RightButtonHeaderViewDelegate3(String title, int firstDrawableId,
                                               View.OnClickListener onFirstBtnClickListener,
                                               int secondDrawableId,
                                               View.OnClickListener onSecondBtnClickListener, int titleBg) {
        this.firstDrawableId = firstDrawableId;
        this.onFirstBtnClickListener = onFirstBtnClickListener;
        this.secondDrawableId = secondDrawableId;
        this.onSecondBtnClickListener = onSecondBtnClickListener;
        this.title = title;
        this.titleBg = titleBg;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        View headerView = inflater.inflate(R.layout.base_layout_header_back_2right_button3, root, false);
        btnFirst = headerView.findViewById(R.id.btn_first);
        btnSecond = headerView.findViewById(R.id.btn_second);
        tvTitle = headerView.findViewById(R.id.tv_message);
        mStatusBarView = headerView.findViewById(R.id.mStatusBarView);
        ConstraintLayout cllTitle = headerView.findViewById(R.id.cllTitle);
        ivMessage = headerView.findViewById(R.id.iv_message);
        // The inflater's context must be an Activity, otherwise this cast throws
        // ClassCastException.
        Activity activity = ((Activity) headerView.getContext());

        // The comparison is strictly greater than UPSIDE_DOWN_CAKE (API 34), so this branch runs
        // from API 35 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {// 适配android 15 状态栏高度动态值获取
            int statusBarHeight = LeoSupport.getStatusBarHeight(activity);
            // This cast requires the spacer's parent in this layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
            layoutParam.height = statusBarHeight;
            mStatusBarView.setLayoutParams(layoutParam);
            // Applied without the zero check used for the title container, and a resource id of 0
            // removes the spacer's background.
            mStatusBarView.setBackgroundResource(titleBg);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        }
        if (firstDrawableId > 0) {
            btnFirst.setImageDrawable(ContextCompat.getDrawable(activity, firstDrawableId));
        }
        btnFirst.setOnClickListener(onFirstBtnClickListener);
        if (titleBg > 0) {
            cllTitle.setBackgroundResource(titleBg);
        }
        if (secondDrawableId > 0) {
            btnSecond.setImageDrawable(ContextCompat.getDrawable(activity, secondDrawableId));
        }
        btnSecond.setOnClickListener(onSecondBtnClickListener);
        // The icon with id iv_message acts as the back control and closes the hosting activity.
        ivMessage.setOnClickListener(v -> activity.finish());
        if (tvTitle != null) {
            // String.valueOf turns a null title into the literal text "null" rather than throwing.
            tvTitle.setText(String.valueOf(title));
        }
        return headerView;
    }


    /**
     * @param visible {@link View#VISIBLE}，{@link View#INVISIBLE}，{@link View#GONE}
     */
    public void setBtnFirstVisible(int visible) {
        btnFirst.setVisibility(visible);
    }

    public void setBtnSecondVisible(int visible) {
        btnSecond.setVisibility(visible);
    }

    /**
     * Each getter returns null until onCreateView has run.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getBtnSecond() {
        return btnSecond;
    }
    public ImageView getIvMessage() {
        return ivMessage;
    }

    public ImageView getBtnFirst() {
        return btnFirst;
    }
}
