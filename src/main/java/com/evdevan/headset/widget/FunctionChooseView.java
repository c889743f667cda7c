/*
 * A LinearLayout that reads title, hint, line-visibility and line-color attributes, then inflates
 * an inner row layout and adds it as a child. The constructors chain to the three-argument form.
 * That form must read the attributes before initView runs, since initView applies them to the
 * inflated views. After construction, callers can change the title text and color, toggle the
 * line, and reach the title TextView and the CheckBox directly.
 */
package com.evdevan.headset.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdevan.headset.R;

public class FunctionChooseView extends LinearLayout {

    private CharSequence tvTitleString;
    private CharSequence tvDescStr;
    private CharSequence tvTitleHintStr;
    private boolean lineVisible;
    private int lineColor;
    private TextView tvTitle;
    private ImageView iv_line;
    private CheckBox cbCheck;
    private ITextCallBack iTextCallBack;

    public FunctionChooseView(Context context) {
        this(context, null);
    }

    public FunctionChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FunctionChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        // Any attribute left out of the XML falls back to the defaults passed below: null text,
        // false for line visibility, and 0 for the line color.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FunctionChooseView, 0, 0);
        tvTitleString = typedArray.getText(R.styleable.FunctionChooseView_fivc_title);
        tvDescStr = typedArray.getText(R.styleable.FunctionChooseView_fivc_desc);
        tvTitleHintStr = typedArray.getText(R.styleable.FunctionChooseView_fivc_hint);
        lineVisible = typedArray.getBoolean(R.styleable.FunctionChooseView_fivc_line_visible, false);
        lineColor = typedArray.getColor(R.styleable.FunctionChooseView_fivc_line_color, 0);
        // The TypedArray goes back to the pool here and must not be read after this.
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Inflates with a null root so nothing is attached yet. Layout params are set explicitly
        // before addView below.
        final View inflatedView = inflate(context, R.layout.hs_view_function_choose, null);
        tvTitle = inflatedView.findViewById(R.id.setting_text);
        iv_line = inflatedView.findViewById(R.id.iv_line);
        cbCheck = inflatedView.findViewById(R.id.cbCheck);
        // An empty or absent title attribute keeps whatever text the inner layout defines.
        if (!TextUtils.isEmpty(tvTitleString)) {
            tvTitle.setText(tvTitleString);
        }
        if (!TextUtils.isEmpty(tvTitleHintStr)) {
            tvTitle.setHint(tvTitleHintStr);
        }
        if(lineVisible){
            iv_line.setVisibility(VISIBLE);
            // A color of 0 counts as not set, so the layout's own background stays. A fully
            // transparent color therefore can't be picked through the attribute.
            if(lineColor != 0){
                iv_line.setBackgroundColor(lineColor);
            }
        }else {
            // INVISIBLE rather than GONE keeps the line's space, so the row's height stays the
            // same whether or not the line shows.
            iv_line.setVisibility(INVISIBLE);
        }
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inflatedView);
    }
    /**
     * id must be a color resource id, which ContextCompat resolves for the current context. A raw
     * ARGB value will not work here.
     */
    public void setTvTitleColor(int id){
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), id));
    }
    public TextView getTvTitle(){
        return tvTitle;
    }
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTextCallBack(ITextCallBack textCallBack) {
        this.iTextCallBack = textCallBack;
    }
    public interface ITextCallBack{
        void onTextLen(int len);
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }

    /**
     * Uses the same INVISIBLE-when-hidden rule as initView, so toggling the line never changes the
     * layout size.
     */
    public void setLineVisible(boolean show){
        if(show){
            iv_line.setVisibility(VISIBLE);
        }else {
            iv_line.setVisibility(INVISIBLE);
        }
    }
}
