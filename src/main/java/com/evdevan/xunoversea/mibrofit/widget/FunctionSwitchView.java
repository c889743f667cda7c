/*
 * Shows a row with a function name, an optional description, an optional tip icon, an on/off
 * switch image and a divider. The three-argument constructor reads three boolean attributes first
 * and then inflates the layout, applying those flags as visibility. After that the host drives the
 * row only through setters: texts, switch image, clickability, and separate click listeners for
 * the switch, the description and the tip.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.xunoversea.mibrofit.R;

public class FunctionSwitchView extends ConstraintLayout {

    private TextView tvFctName;
    private TextView tvFctDesc;
    private ImageView ivTip;
    private ImageView ivSwitch;
    private View ivLine;

    private boolean lineVisible;
    private boolean haveDesc;
    private boolean haveTip;

    public FunctionSwitchView(Context context) {
        this(context, null);
    }

    public FunctionSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FunctionSwitchView);
        lineVisible = a.getBoolean(R.styleable.FunctionSwitchView_fct_switch_line, true);
        // When the attribute is absent, the description defaults to shown and the tip to hidden.
        haveDesc = a.getBoolean(R.styleable.FunctionSwitchView_fct_my_switch_desc, true);
        haveTip = a.getBoolean(R.styleable.FunctionSwitchView_fct_my_switch_tip, false);
        a.recycle();
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_function_switch, null);
        tvFctName = rootView.findViewById(R.id.tv_function_name);
        tvFctDesc = rootView.findViewById(R.id.tv_function_desc);
        ivTip = rootView.findViewById(R.id.iv_tip);
        ivSwitch = rootView.findViewById(R.id.iv_switch_on_off);
        ivLine = rootView.findViewById(R.id.iv_line);
        // addView must come before getLayoutParams below: a view inflated with a null root has no
        // layout params until addView gives it default ones, so reading them earlier would yield
        // null.
        addView(rootView);
        tvFctDesc.setVisibility(haveDesc ? VISIBLE:GONE);
        ivTip.setVisibility(haveTip ? VISIBLE:GONE);
        ivLine.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
        // Only the width is widened to MATCH_PARENT; the height keeps the WRAP_CONTENT default
        // that addView supplied.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(layoutParams);
    }

    public void setFctName(String fctName){
        tvFctName.setText(fctName);
    }

    public void setFctDesc(String fctDesc){
        tvFctDesc.setText(fctDesc);
    }

    /**
     * Takes a color value, not a resource id.
     */
    public void setFctDescColor(int color){
        tvFctDesc.setTextColor(color);
    }

    /**
     * true picks switch_on and false picks switch_off; setSwitchDrawable bypasses this pair for
     * any other image resource.
     */
    public void setFctOnOff(boolean onOff){
        ivSwitch.setImageResource(onOff ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    public void setSwitchDrawable(int resId){
        ivSwitch.setImageResource(resId);
    }

    public void setSwitchClickable(boolean clickable){
        ivSwitch.setClickable(clickable);
    }

    public void setLineVisible(boolean visible){
        ivLine.setVisibility(visible ? VISIBLE:INVISIBLE);
    }

    public void setSwitchListener(OnClickListener clickListener){
        ivSwitch.setOnClickListener(clickListener);
    }

    public void setDescListener(OnClickListener clickListener){
        tvFctDesc.setOnClickListener(clickListener);
    }

    public void setTipListener(OnClickListener clickListener){
        ivTip.setOnClickListener(clickListener);
    }
}
