/*
 * Builds a title bar for a LoadingStateView with a back icon, a title and two image buttons on the
 * right. The constructor only stores the title, icons, listeners and background. onCreateView
 * inflates the layout, binds these values and keeps the two buttons and the title view in fields.
 * The visibility setters and getters read those fields, so they must be called after onCreateView
 * has run; before that the buttons are null.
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
import com.evdevan.xunoversea.mibrofit.R;

import org.jetbrains.annotations.NotNull;

/**
 * @description： 创建一个带按钮的头部视图代理
 */
public class Back2RightButtonHeaderViewDelegate extends LoadingStateView.ViewDelegate {

    /**
     * Registers the delegate as the TITLE view type. titleBg goes to setBackgroundResource, so a
     * drawable or color resource works, and 0 removes the layout's background.
     */
    public Back2RightButtonHeaderViewDelegate(String titleStr, int firstBtnDrawableId, View.OnClickListener onFirstBtnClickListener, int secondBtnDrawableId, @Nullable View.OnClickListener onSecondBtnClickListener, int titleBg) {
        super(ViewType.TITLE);
        firstDrawableId = firstBtnDrawableId;
        this.onFirstBtnClickListener = onFirstBtnClickListener;
        secondDrawableId = secondBtnDrawableId;
        this.onSecondBtnClickListener = onSecondBtnClickListener;
        title = titleStr;
        this.titleBg = titleBg;
    }

    private final int firstDrawableId;
    private final View.OnClickListener onFirstBtnClickListener;
    private final int secondDrawableId;
    private String title;
    private int titleBg;

    @Nullable
    private final View.OnClickListener onSecondBtnClickListener;

    ImageView btnFirst;
    ImageView btnSecond;
    TextView tvTitle;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_header_back_2right_button, parent, false);
        btnFirst = view.findViewById(R.id.btn_first);
        btnSecond = view.findViewById(R.id.btn_second);
        tvTitle = view.findViewById(R.id.tv_message);
        ConstraintLayout cllTitle = view.findViewById(R.id.cllTitle);
        ImageView ivBack = view.findViewById(R.id.iv_message);
        // The back icon calls finish on this Activity, so the parent must carry an Activity
        // context; any other context makes this cast throw ClassCastException.
        final Activity context = (Activity) view.getContext();



        // On API 23 and up this sets the decor view's flags to exactly the light status bar flag,
        // which clears any other system UI flags set before; below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        btnFirst.setImageResource(firstDrawableId);
        btnFirst.setOnClickListener(onFirstBtnClickListener);
        cllTitle.setBackgroundResource(titleBg);
        btnSecond.setImageDrawable(ContextCompat.getDrawable(context,secondDrawableId));
        // With a null second listener, tapping the second button does nothing.
        btnSecond.setOnClickListener(onSecondBtnClickListener);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        if (tvTitle != null) {
            // String.valueOf turns a null title into the text "null" instead of throwing.
            tvTitle.setText(String.valueOf(title));
        }
        return view;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, and throws NullPointerException if
     * onCreateView has not yet set btnFirst.
     */
    public void setBtnFirstVisible(int visibility) {
        btnFirst.setVisibility(visibility);
    }

    public void setBtnSecondVisible(int visibility) {
        btnSecond.setVisibility(visibility);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
    public ImageView getBtnSecond() {
        return btnSecond;
    }
}
