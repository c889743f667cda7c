/*
 * Builds a custom title bar for a LoadingStateView with a back icon, a title and two image
 * buttons, and loads both icons through ContextCompat.getDrawable. The constructor only stores its
 * values until onCreateView inflates the layout, binds them and keeps both buttons and the title
 * in fields. setBtnFirstVisible, setBtnSecondVisible and getTvTitle read those fields, so
 * onCreateView must run first; before that the setters throw and the getter returns null.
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

public class CustomHeaderViewDelegate extends LoadingStateView.ViewDelegate {

    /**
     * Both drawable ids are resolved only in onCreateView, so an invalid id fails there and not
     * here. A titleBg of 0 clears the bar's background.
     */
    public CustomHeaderViewDelegate(String titleStr, int firstBtnDrawableId, View.OnClickListener onFirstBtnClickListener, int secondBtnDrawableId, @Nullable View.OnClickListener onSecondBtnClickListener, int titleBg) {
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
        View view = inflater.inflate(R.layout.layout_custom_header, parent, false);
        btnFirst = view.findViewById(R.id.btn_first);
        btnSecond = view.findViewById(R.id.btn_second);
        view.findViewById(R.id.btn_message);
        tvTitle = view.findViewById(R.id.tv_message);
        ConstraintLayout cllTitle = view.findViewById(R.id.cllTitle);
        ImageView ivBack = view.findViewById(R.id.iv_message);
        // The back icon finishes this Activity, so the view must be inflated with an Activity
        // context, or the cast throws.
        final Activity context = (Activity) view.getContext();

        // Replaces every decor view flag with the light status bar flag, which gives dark status
        // bar icons on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        btnFirst.setImageDrawable(ContextCompat.getDrawable(context,firstDrawableId));
        btnFirst.setOnClickListener(onFirstBtnClickListener);
        cllTitle.setBackgroundResource(titleBg);
        btnSecond.setImageDrawable(ContextCompat.getDrawable(context,secondDrawableId));
        btnSecond.setOnClickListener(onSecondBtnClickListener);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });


        if (tvTitle != null) {
            // A null title is shown as the text "null".
            tvTitle.setText(String.valueOf(title));
        }
        return view;
    }

    /**
     * i is View.VISIBLE, View.INVISIBLE or View.GONE. The call throws if it comes before
     * onCreateView, because btnFirst is still null.
     */
    public void setBtnFirstVisible(int i) {
        btnFirst.setVisibility(i);
    }

    public void setBtnSecondVisible(int i) {
        btnSecond.setVisibility(i);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
