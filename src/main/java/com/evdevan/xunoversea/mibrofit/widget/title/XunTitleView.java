/*
 * Builds a title bar by inflating a fixed layout into this ConstraintLayout and styling it from
 * XML attributes. The constructor first reads the attributes into fields, then inflates the layout
 * and applies those fields to the left and right images and the title and menu texts, then wires
 * the click listeners; each step needs the one before it. Clicks are forwarded to a single
 * callback set later through setCallBack. The public setters change the title text and the
 * visibility of the right image and the menu after construction.
 */
package com.evdevan.xunoversea.mibrofit.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.evdevan.xunoversea.mibrofit.R;

public class XunTitleView extends ConstraintLayout {
    private static final String TAG = "XunTitleView";

    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle;
    private TextView tvMenu;

    private String titleText;
    private int titleColor;
    private float titleSize;

    private String menuText;
    private int menuColor;
    private float menuSize;

    private int leftImage;
    private int rightImage;

    /**
     * Package-private and possibly null; it is read at click time, so it can be set or replaced at
     * any point after construction.
     */
    OnXunTitleViewCallBack callBack;

    public XunTitleView(Context context) {
        this(context,null);
    }

    public XunTitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XunTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order matters: initView reads the fields filled here, and initListener needs the
        // views that initView finds.
        getResourceFromAttrs(context, attrs);
        initView(context);
        initListener();
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XunTitleView);
        titleText = typedArray.getString(R.styleable.XunTitleView_title_text);
        titleColor = typedArray.getColor(R.styleable.XunTitleView_title_color, getResources().getColor(R.color.color_txt_black));
        // Without the attribute the size is 15sp, converted to pixels as initView applies it. The
        // menu default is 14sp.
        titleSize = typedArray.getDimension(R.styleable.XunTitleView_title_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context.getResources().getDisplayMetrics()));

        menuText = typedArray.getString(R.styleable.XunTitleView_menu_text);
        menuColor = typedArray.getColor(R.styleable.XunTitleView_menu_color, getResources().getColor(R.color.color_focus));
        menuSize = typedArray.getDimension(R.styleable.XunTitleView_menu_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.getResources().getDisplayMetrics()));

        // A resource id of 0 means the attribute was absent, and initView then hides that image.
        leftImage = typedArray.getResourceId(R.styleable.XunTitleView_left_image, 0);
        rightImage = typedArray.getResourceId(R.styleable.XunTitleView_right_image, 0);
        // Recycled only after every value has been copied into fields, because the array can't be
        // read afterwards.
        typedArray.recycle();
    }

    private void initView(Context context){
        // With a null root the inflated view gets no layout params from its XML, so they are set
        // by hand further down.
        View view = inflate(context, R.layout.view_xun_title, null);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMenu = view.findViewById(R.id.tv_menu);

        tvTitle.setText(titleText);
        tvTitle.setTextColor(titleColor);
        // getDimension already returned pixels, so the unit is PX to avoid scaling a second time;
        // 15sp at a scaled density of 3 becomes 45px and is shown at 45px.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        tvMenu.setText(menuText);
        tvMenu.setTextColor(menuColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuSize);

        if (leftImage != 0) {
            ivLeft.setImageResource(leftImage);
        }
        ivLeft.setVisibility(leftImage == 0 ? View.GONE : View.VISIBLE);
        if (rightImage != 0) {
            ivRight.setImageResource(rightImage);
        }
        ivRight.setVisibility(rightImage == 0 ? View.GONE : View.VISIBLE);
        // Full width and a fixed 68dp height, converted by dp2px.
        ViewGroup.LayoutParams layoutParams = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dp2px(68));
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    private void initListener(){
        ivLeft.setOnClickListener(view -> {
            // The listeners exist from construction, so a click before setCallBack finds null here
            // and is ignored.
            if (callBack != null){
                callBack.onLeftClick();
            }
        });

        ivRight.setOnClickListener(view -> {
            if (callBack != null){
                callBack.onRightClick();
            }
        });

        tvMenu.setOnClickListener(view -> {
            if (callBack != null){
                callBack.onRightClick();
            }
        });
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }
    public void setIvRightVisible(boolean show){
        ivRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    public void setMenuVisible(boolean show){
        tvMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text hides the menu and leaves its old text in place; any other text replaces
     * the text and shows the menu.
     */
    public void setMenu(String txt){
        if (!TextUtils.isEmpty(txt)) {
            tvMenu.setText(txt);
            tvMenu.setVisibility(View.VISIBLE);
        } else {
            tvMenu.setVisibility(View.GONE);
        }
    }

    private int dp2px(float dpVal) {
        // Multiplies by the screen density and truncates toward zero: 68dp is 187px at density
        // 2.75 and 102px at density 1.5.
        return (int) (dpVal * this.getContext().getResources().getDisplayMetrics().density);
    }


    public void setCallBack(OnXunTitleViewCallBack onXunTitleViewCallBack){
        this.callBack = onXunTitleViewCallBack;
    }


    public interface OnXunTitleViewCallBack{
        void onLeftClick();
        void onRightClick();
    }
}
