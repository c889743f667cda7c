/*
 * A LoadingStateView title delegate that inflates a header with two configurable image buttons, a
 * message icon and a title text. The constructor only stores the settings. onCreateView inflates
 * the layout, applies the drawables, listeners and background, sets a light status bar, and fills
 * the view fields. The setters and getters read those fields, so they work only after the library
 * has called onCreateView.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dylanc.loadingstateview.LoadingStateView;
import com.dylanc.loadingstateview.ViewType;
import com.evdevan.xunoversea.mibrofit.base.R;

public class Back2RightButtonHeaderViewDelegate2 extends LoadingStateView.ViewDelegate {

    /**
     * Null until onCreateView runs, so calling the visibility setters before then throws a
     * NullPointerException.
     */
    ImageView btnFirst;
    ImageView btnSecond;
    ImageView ivMessage;
    TextView tvTitle;

    private final int firstDrawableId;
    private final View.OnClickListener onFirstBtnClickListener;

    private final int secondDrawableId;
    private final View.OnClickListener onSecondBtnClickListener;
    private String title;
    private int titleBg;

    /**
     * Registers as ViewType.TITLE. The two drawable ids may be 0 to keep the layout's own images,
     * while titleBg is used directly as a background resource id.
     */
    public Back2RightButtonHeaderViewDelegate2(String title, @DrawableRes int btnOneDrawableResId, View.OnClickListener onFirstBtnClickListener, @DrawableRes int btnSecondDrawableResId, View.OnClickListener onSecondBtnClickListener, int titleBg) {
        super(ViewType.TITLE);
        this.firstDrawableId = btnOneDrawableResId;
        this.onFirstBtnClickListener = onFirstBtnClickListener;
        this.secondDrawableId = btnSecondDrawableResId;
        this.onSecondBtnClickListener = onSecondBtnClickListener;
        this.title = title;
        this.titleBg = titleBg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.base_layout_header_back_2right_button2, container, false);

        btnFirst = view.findViewById(R.id.btn_first);
        btnSecond = view.findViewById(R.id.btn_second);
        tvTitle = view.findViewById(R.id.tv_message);
        ConstraintLayout cllTitle = view.findViewById(R.id.cllTitle);
        ivMessage = view.findViewById(R.id.iv_message);
        // The view's context must be an Activity, because it is used to reach the window and to
        // finish the screen.
        Activity context = (Activity) view.getContext();

        // The flag is assigned, not ORed, so on API 23 and above it replaces every other system UI
        // visibility flag on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The id is applied only when positive. For example, passing 0 leaves btnFirst showing the
        // drawable set in the XML, while the click listener below is still set.
        if (firstDrawableId > 0) {
            btnFirst.setImageDrawable(ContextCompat.getDrawable(context, firstDrawableId));
        }
        btnFirst.setOnClickListener(onFirstBtnClickListener);
        // Passed as a resource id. A value of 0 removes the header's background.
        cllTitle.setBackgroundResource(titleBg);

        if (secondDrawableId > 0) {
            btnSecond.setImageDrawable(ContextCompat.getDrawable(context, secondDrawableId));
        }
        btnSecond.setOnClickListener(onSecondBtnClickListener);
        // Tapping the message icon closes the hosting Activity, whatever listeners were supplied.
        ivMessage.setOnClickListener(v -> context.finish());

        return view;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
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

    public ImageView getIvMessage() {
        return ivMessage;
    }
}
