/*
 * Builds a settings row from an inflated layout: an optional icon, a title, a state text, a red
 * dot, a right arrow and a bottom line. The constructor reads the XML attributes into fields and
 * then inflates the row and applies them. After construction, the public setters change the inner
 * views directly. Heights are given in dp and converted with dip2px.
 */
package com.evdevan.xunoversea.mibrofit.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

public class FunctionSettingView extends ConstraintLayout {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvState;
    private ImageView redPoint;
    private ImageView ivArrow;
    private View view;
    private View ivLine;

    /**
     * Attribute values are copied out of the TypedArray, which is recycled before initView applies
     * them.
     */
    private Bitmap ivIconBitmap;
    private CharSequence tvTitleString;
    private CharSequence tvStateString;
    private float tvTitleSize;
    private boolean lineVisible;
    private int tvTitleColor;
    private int tvStateColor;

    public FunctionSettingView(Context context) {
        this(context, null);
    }

    public FunctionSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first, because initView applies the stored fields to the newly
     * inflated children.
     */
    public FunctionSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    /**
     * Get the attribute values corresponding to the attrs.xml file
     */
    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        //Get the defined attribute information
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FunctionSettingView, 0, 0);
        // The icon drawable is cast to BitmapDrawable and only its Bitmap is kept. With no icon
        // attribute the field stays null, and initView hides the icon.
        BitmapDrawable ivIconDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.FunctionSettingView_iv_icon);
        if (ivIconDrawable != null)
            ivIconBitmap = ivIconDrawable.getBitmap();
        tvTitleString = typedArray.getText(R.styleable.FunctionSettingView_tv_title);
        tvStateString = typedArray.getText(R.styleable.FunctionSettingView_tv_state);
        // A size of 0 means no attribute was given, so initView leaves the layout's own title
        // size.
        tvTitleSize = typedArray.getDimension(R.styleable.FunctionSettingView_tv_title_size, 0);
        lineVisible = typedArray.getBoolean(R.styleable.FunctionSettingView_line_visible, true);
        // A color of 0 (fully transparent black) counts as unset, so initView falls back to the
        // resource colors.
        tvTitleColor = typedArray.getColor(R.styleable.FunctionSettingView_tv_title_color, 0);
        tvStateColor = typedArray.getColor(R.styleable.FunctionSettingView_tv_state_color, 0);
        typedArray.recycle();
    }

    /**
     * Initialize the display data of the View control
     */
    private void initView(Context context) {
        view = View.inflate(context, R.layout.base_view_function_setting, null);
        ivIcon = view.findViewById(R.id.setting_icon);
        tvTitle = view.findViewById(R.id.setting_text);
        tvState = view.findViewById(R.id.setting_state);
        redPoint = view.findViewById(R.id.iv_red_point);
        ivArrow = view.findViewById(R.id.iv_arrow);
        ivLine = view.findViewById(R.id.iv_line);
        if (ivIconBitmap != null) {
            ivIcon.setImageBitmap(ivIconBitmap);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvTitle.setText(tvTitleString);
        tvState.setText(tvStateString);
        if (tvTitleSize != 0)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleSize);
        // A missing line_visible attribute defaults to true. False uses INVISIBLE, which keeps the
        // line's space, while setLineVisible(false) uses GONE.
        ivLine.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
        // The default colors are set first so that non-zero attribute colors below override them.
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
        tvState.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black_30));
        if (tvStateColor != 0)
            tvState.setTextColor(tvStateColor);
        if (tvTitleColor != 0)
            tvTitle.setTextColor(tvTitleColor);
        addView(view);
        // addView without params gives the child default ConstraintLayout params, which are cast
        // and resized to full width and 59 dp high. For example, 59 × 2.75 density truncates to
        // 162 px.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = dip2px(context, 59);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set the color of the title through color resources
     */
    public void setTvTitleColor(int tvTitleColor) {
        // Takes a color resource id, not a color value, unlike the tv_title_color attribute, which
        // holds the color itself. setTvStateColor works the same way.
        this.tvTitle.setTextColor(ContextCompat.getColor(getContext(), tvTitleColor));
    }

    public void setTvStateColor(int tvStateColor) {
        this.tvState.setTextColor(ContextCompat.getColor(getContext(), tvStateColor));
    }

    /**
     * set title
     */
    public void setTitle(String string) {
        tvTitle.setText(string);
    }

    /**
     * Replace the right arrow icon
     */
    public void setIvArrow(Bitmap bmp) {
        // Null hides the arrow; the bitmap is set in either case.
        if (bmp == null) {
            ivArrow.setVisibility(View.GONE);
        }
        ivArrow.setImageBitmap(bmp);
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    /**
     * set state
     */
    public void setState(String string) {
        // Forces the state text visible before setting it, so any earlier hiding is undone.
        tvState.setVisibility(VISIBLE);
        tvState.setText(string);
    }


    /**
     * Set whether the red dot is displayed
     */
    public void setRedPointVisible(boolean visible) {
        if (visible) {
            redPoint.setVisibility(VISIBLE);
        } else {
            redPoint.setVisibility(GONE);
        }
    }

    /**
     * Control the display and hiding of the underline
     */
    public void setLineVisible(boolean isVisible) {
        if (isVisible) {
            ivLine.setVisibility(VISIBLE);
        } else {
            ivLine.setVisibility(GONE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The fractions are of the parent width and take effect only for a child whose width is
     * match-constraint in the layout. For example, 0.6 and 0.3 give the title 60% and the state
     * 30%.
     */
    public void setWidthPercent(float titlePercent, float statePercent) {
        LayoutParams layoutParamsTitle = (LayoutParams) tvTitle.getLayoutParams();
        layoutParamsTitle.matchConstraintPercentWidth = titlePercent;
        tvTitle.setLayoutParams(layoutParamsTitle);
        LayoutParams layoutParamsState = (LayoutParams) tvState.getLayoutParams();
        layoutParamsState.matchConstraintPercentWidth = statePercent;
        tvState.setLayoutParams(layoutParamsState);
    }

    public void setViewHeight(int viewHeight) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = dip2px(getContext(), viewHeight);
        view.setLayoutParams(layoutParams);
    }

    public static int dip2px(Context context, int dpValue) {
        // Multiplies by display density and truncates toward zero. For example, 10 dp at density
        // 1.5 gives 15 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density);
    }
}
