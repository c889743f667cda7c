package com.evdevan.xunoversea.mibrofit.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * A function row with a name, a description below it, a tip icon and a divider line; the whole row
 * is clickable. It uses the function row layout of FunctionSwitchView, without its switch.
 */
public class FunctionDescView extends ConstraintLayout {
    private TextView tvFctName;
    private TextView tvFctDesc;
    private ImageView ivTip;
    private View ivLine;

    public FunctionDescView(Context context) {
        this(context, null);
    }

    public FunctionDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.base_view_function_switch, null);
        tvFctName = view.findViewById(R.id.tv_function_name);
        tvFctDesc = view.findViewById(R.id.tv_function_desc);
        ivTip = view.findViewById(R.id.iv_tip);
        ivLine = view.findViewById(R.id.iv_line);
        view.findViewById(R.id.iv_switch_on_off).setVisibility(GONE);
        addView(view);
        // Description and tip stay hidden until the caller has something to show.
        tvFctDesc.setVisibility(GONE);
        ivTip.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    public TextView getTvFctName() {
        return tvFctName;
    }

    public TextView getTvFctDesc() {
        return tvFctDesc;
    }

    public ImageView getIvTip() {
        return ivTip;
    }

    public void setLineVisible(boolean visible) {
        ivLine.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
