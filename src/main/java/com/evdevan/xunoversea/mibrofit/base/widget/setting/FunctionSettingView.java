/*
 * Builds a settings row by inflating a fixed layout into this ConstraintLayout and filling in its
 * icon, title, state text, red dot, arrow and divider. The constructor reads the styled XML
 * attributes into fields first, and initView then applies them to the inflated children, so
 * attributes must be read before inflation. The inflated child gets a 59dp height when it is
 * created. Every layout pass in onLayout then decides the height again: a height from
 * setViewHeight wins, then a fixed height on this view, then 59dp. After construction, the public
 * setters change the child views directly.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

public class FunctionSettingView extends ConstraintLayout {

    private ImageView ivIcon;
    private boolean lineVisible;
    private Bitmap ivIconBitmap;
    private CharSequence tvTitleString;

    private TextView tvTitle;
    private TextView tvState;

    private float tvTitleSize;

    private ImageView redPoint;
    private CharSequence tvStateString;
    private ImageView ivArrow;
    private View ivLine;

    private int tvStateColor;
    private int tvTitleColor;
    private float ivIconWidth;
    private float ivIconHeight;
    private View view;
    /**
     * Stays 0 until setViewHeight is called; any positive value overrides the container-based
     * height in onLayout.
     */
    private int customViewHeight = 0; // 自定义View高度（px）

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
        // The defaults given here work as "not set" markers that initView checks later: 0 for
        // size, colors and icon dimensions, and true for the divider.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FunctionSettingView, 0, 0);
        final Drawable drawable = typedArray.getDrawable(R.styleable.FunctionSettingView_iv_icon);
        if (drawable != null) {
            // The icon drawable is cast to BitmapDrawable so its bitmap can be kept; with no icon
            // attribute the bitmap stays null and the icon is hidden.
            ivIconBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        tvTitleString = typedArray.getText(R.styleable.FunctionSettingView_tv_title);
        tvStateString = typedArray.getText(R.styleable.FunctionSettingView_tv_state);
        tvTitleSize = typedArray.getDimension(R.styleable.FunctionSettingView_tv_title_size, 0);
        lineVisible = typedArray.getBoolean(R.styleable.FunctionSettingView_line_visible, true);
        tvTitleColor = typedArray.getColor(R.styleable.FunctionSettingView_tv_title_color, 0);
        tvStateColor = typedArray.getColor(R.styleable.FunctionSettingView_tv_state_color, 0);
        ivIconWidth =  typedArray.getDimension(R.styleable.FunctionSettingView_iv_icon_width, 0);
        ivIconHeight =  typedArray.getDimension(R.styleable.FunctionSettingView_iv_icon_height, 0);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Inflated with a null root, so the child has no layout params until addView gives it this
        // layout's default ones below.
        view = View.inflate(context, R.layout.base_view_function_setting, null);
        ivIcon = view.findViewById(R.id.setting_icon);
        tvTitle = view.findViewById(R.id.setting_text);
        tvState = view.findViewById(R.id.setting_state);
        redPoint = view.findViewById(R.id.iv_red_point);
        ivArrow = view.findViewById(R.id.iv_arrow);
        ivLine =  view.findViewById(R.id.iv_line);

        if (ivIconBitmap != null) {
            ivIcon.setImageBitmap(ivIconBitmap);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(GONE);
        }
        // Width and height are overridden independently; a zero dimension keeps the layout's own
        // value for that side.
        if (this.ivIconWidth > 0 || this.ivIconHeight > 0){
            LayoutParams layoutParams = (LayoutParams) this.ivIcon.getLayoutParams();
            if (this.ivIconWidth > 0) {
                layoutParams.width = (int) ivIconWidth;
            }
            if (this.ivIconHeight > 0) {
                layoutParams.height = (int) ivIconHeight;
            }
            this.ivIcon.setLayoutParams(layoutParams);
        }
        tvTitle.setText(tvTitleString);
        tvState.setText(tvStateString);
        if (tvTitleSize != 0)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleSize);
        // A hidden divider here is INVISIBLE and still takes up space, whereas
        // setLineVisible(false) uses GONE.
        ivLine.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
        // The default colors are applied first and replaced only by non-zero attribute colors, so
        // a color value of 0 can never be chosen through XML.
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
        tvState.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black_30));
        if (tvStateColor != 0)
            tvState.setTextColor(tvStateColor);
        if (tvTitleColor != 0)
            tvTitle.setTextColor(tvTitleColor);
        addView(view);
        // These params exist only because addView assigned defaults; 59dp becomes 177px at density
        // 3.0.
        final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = dip2px(context, 59);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (view != null) {
            // Example: this view laid out with a fixed 80px height and no custom height gives the
            // child 80px; with wrap_content the child keeps its current fixed height, or gets 59dp
            // if it was match_parent or wrap_content.
            final int height = getHeight();
            final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams1 = getLayoutParams();
            
            // 优先使用自定义高度
            if (customViewHeight > 0) {
                layoutParams.height = customViewHeight;
            } else if (height > 0 && layoutParams1 != null && layoutParams1.height != LayoutParams.WRAP_CONTENT && layoutParams1.height > 0) {
                // 如果本控件已经固定高度，就使用容器高度
                layoutParams.height = height;
            } else if (layoutParams.height == LayoutParams.MATCH_PARENT || layoutParams.height == LayoutParams.WRAP_CONTENT) {
                layoutParams.height = dip2px(getContext(), 59); // 默认高度 59dp
            }
            
            // 确保宽度设置为 MATCH_PARENT
            layoutParams.width = LayoutParams.MATCH_PARENT;
            
            // The params, including the MATCH_PARENT width, are reapplied only when the child's
            // current height differs, which avoids requesting another layout on every pass.
            if (view.getHeight() != layoutParams.height) {
                view.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * colorId is a color resource id resolved through ContextCompat, unlike the XML attributes,
     * which are raw color values.
     */
    public void setTvTitleColor(int colorId) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTvStateColor(int colorId) {
        tvState.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * A null bitmap hides the arrow; a non-null bitmap sets the image but does not make an arrow
     * hidden earlier visible again.
     */
    public void setIvArrow(Bitmap bitmap) {
        if (bitmap == null) {
            ivArrow.setVisibility(GONE);
        }
        ivArrow.setImageBitmap(bitmap);
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public void setState(String state) {
        // Makes the state text visible as well, in case it was hidden.
        tvState.setVisibility(VISIBLE);
        tvState.setText(state);
    }

    public void setRedPointVisible(boolean visible) {
        if (visible) {
            redPoint.setVisibility(VISIBLE);
        } else {
            redPoint.setVisibility(GONE);
        }
    }

    public void setLineVisible(boolean visible) {
        if (visible) {
            ivLine.setVisibility(VISIBLE);
        } else {
            ivLine.setVisibility(GONE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The percentages feed ConstraintLayout's percent match-constraint sizing for title and state,
     * e.g. 0.6 and 0.3 for 60% and 30% of their constraint parent's width.
     */
    public void setWidthPercent(float largerPercent, float smallerPercent) {
        LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = largerPercent;
        tvTitle.setLayoutParams(layoutParams);

        LayoutParams layoutParamsState = (LayoutParams) tvState.getLayoutParams();
        layoutParamsState.matchConstraintPercentWidth = smallerPercent;
        tvState.setLayoutParams(layoutParamsState);
    }

    /**
     * 设置自定义View高度
     * @param height 高度（dp）
     */
    public void setViewHeight(int height) {
        // The height is converted to pixels once and stored, so later onLayout passes keep it
        // instead of recalculating from the container.
        this.customViewHeight = dip2px(getContext(), height);
        
        // 只更新内部视图的高度，保持宽度为 MATCH_PARENT
        if (view != null) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = customViewHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Truncates rather than rounds: 59dp at density 2.75 gives 162.25, which is returned as 162.
     */
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale);
    }
}
