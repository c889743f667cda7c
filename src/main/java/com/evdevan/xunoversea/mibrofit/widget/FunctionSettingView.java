/*
 * Builds a settings row from an inflated layout holding an optional icon, a title, a state text,
 * an arrow, a red point and a divider line. Every constructor ends in the three-argument one,
 * which reads the custom XML attributes into fields before inflating, because initView applies
 * those fields to the child views. After that, callers restyle the row through setters or reach
 * the title and arrow views through the getters.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

public class FunctionSettingView  extends LinearLayout {

    private TextView tvTitle;
    private CharSequence tvTitleString;
    private TextView tvState;
    private CharSequence tvStateString;
    private ImageView ivIcon;
    private Bitmap ivIconBitmap;
    private ImageView redPoint;
    private ImageView ivArrow;

    private View ivLine;

    private boolean lineVisible;

    private int tvStateColor;
    private int tvTitleColor;
    private float tvTitleSize;
    public FunctionSettingView(Context context) {
        this(context, null);
    }

    public FunctionSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        // Every attribute value is copied into a field and the array is recycled before return, so
        // no view is touched here.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FunctionSettingView, 0, 0);
        // The cast accepts only a bitmap drawable, and any other drawable type throws
        // ClassCastException; an absent attribute leaves ivIconBitmap null, which hides the icon
        // later.
        BitmapDrawable ivIconBitmapDrawable = (BitmapDrawable) a.getDrawable(R.styleable.FunctionSettingView_fct_setting_image);
        if (ivIconBitmapDrawable != null) {
            ivIconBitmap = ivIconBitmapDrawable.getBitmap();
        }
        tvTitleString = a.getText(R.styleable.FunctionSettingView_fct_setting_title);
        tvStateString = a.getText(R.styleable.FunctionSettingView_fct_setting_state);
        // getDimension yields pixels, which is why initView uses COMPLEX_UNIT_PX; 0 means unset
        // and keeps the layout's own text size.
        tvTitleSize = a.getDimension(R.styleable.FunctionSettingView_fct_setting_title_size, 0);
        lineVisible = a.getBoolean(R.styleable.FunctionSettingView_fct_setting_line, true);
        tvTitleColor = a.getColor(R.styleable.FunctionSettingView_fct_setting_title_color, 0);
        tvStateColor = a.getColor(R.styleable.FunctionSettingView_fct_setting_state_color, 0);
        a.recycle();
    }

    private void initView(Context context) {
        View rootView =  inflate(context, R.layout.view_function_setting, null);
        ivIcon = rootView.findViewById(R.id.setting_icon);
        tvTitle = rootView.findViewById(R.id.setting_text);
        tvState = rootView.findViewById(R.id.setting_state);
        redPoint = rootView.findViewById(R.id.iv_red_point);
        ivArrow = rootView.findViewById(R.id.iv_arrow);
        ivLine = rootView.findViewById(R.id.iv_line);

        if (ivIconBitmap != null) {
            ivIcon.setImageBitmap(ivIconBitmap);
        } else {
            ivIcon.setVisibility(GONE);
            // With no icon the title's margins are zeroed so it starts at the row edge; the cast
            // needs the title's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            tvTitle.setLayoutParams(layoutParams);
        }
        tvTitle.setText(tvTitleString);
        tvState.setText(tvStateString);
        if(tvTitleSize != 0){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleSize);
        }
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        ivLine.setVisibility(lineVisible ? VISIBLE : INVISIBLE);

        // The defaults are set first and replaced only by nonzero attribute colors, so a color
        // attribute equal to 0 (fully transparent) falls back to these defaults.
        tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        tvState.setTextColor(context.getResources().getColor(R.color.txt_color));
        if(tvStateColor != 0){
            tvState.setTextColor(tvStateColor);
        }
        if(tvTitleColor != 0){
            tvTitle.setTextColor(tvTitleColor);
        }
        addView(rootView);
    }

    /**
     * Takes a color resource id and resolves it, unlike the attribute colors, which arrive as raw
     * color values.
     */
    public void setTvTitleColor(int color){
        tvTitle.setTextColor(getResources().getColor(color));
    }

    public void setTvStateColor(int color){
        tvState.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * A null bitmap hides the arrow with INVISIBLE, keeping its space, and also clears its image.
     */
    public void setIvArrow(Bitmap bitmap){
        if (null==bitmap){
            ivArrow.setVisibility(INVISIBLE);
        }
        ivArrow.setImageBitmap(bitmap);
    }

    public ImageView getIvArrow(){
        return ivArrow;
    }

    /**
     * Forces the state text visible before setting it, so a state hidden in the layout still
     * shows.
     */
    public void setState(String strState){
        tvState.setVisibility(VISIBLE);
        tvState.setText(strState);
    }

    /**
     * Hiding uses GONE, so the red point gives up its space.
     */
    public void setRedPointVisible(boolean isVisible){
        if(isVisible){
            redPoint.setVisibility(VISIBLE);
        }else{
            redPoint.setVisibility(GONE);
        }
    }

    public TextView getTvTitle(){
        return tvTitle;
    }
}
