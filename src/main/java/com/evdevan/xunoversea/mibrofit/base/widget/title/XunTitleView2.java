/*
 * A title bar that reads its title, menu text, colors and left and right icons from XML
 * attributes, inflates a child layout and fills it with those values, then routes icon and menu
 * clicks to an optional callback. The constructor order matters: attributes must be read before
 * initView uses them, and initView must run before initListener, which attaches to the views it
 * looks up. The callback can be set at any time, because each listener reads it only when a click
 * happens.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

public class XunTitleView2 extends ConstraintLayout {
    private static final String TAG = "XunTitleView2";
    /**
     * These attribute fields are read once at construction; the later setters change the views
     * directly and leave these fields unchanged.
     */
    private String  titleText;                                             // 标题内容
    private int titleColor;
    private String menuText;
    private int menuColor;
    private ImageView ivLeft;
    private int leftImage;
    private int rightImage;
    private ImageView ivRight;
    private TextView tvTitle;
    private TextView tvMenu;
    private LinearLayout llTitleMenuRight;
    public  XunTitleView2(Context context) {
        this(context,null);
    }

    public XunTitleView2(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * A defStyleAttr of 0 from the shorter constructors means no theme default style is applied.
     */
    public XunTitleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
        initListener();
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XunTitleView2);
        titleText = ta.getString(R.styleable.XunTitleView2_XunTitleView2_titleText);
        // If the attribute is absent, the color falls back to the color_title resource, and
        // menuColor likewise falls back to color_focus.
        titleColor = ta.getColor(R.styleable.XunTitleView2_XunTitleView2_titleColor, ContextCompat.getColor(context,R.color.color_title));
        menuText = ta.getString(R.styleable.XunTitleView2_XunTitleView2_menuText);
        menuColor = ta.getColor(R.styleable.XunTitleView2_XunTitleView2_menuColor, ContextCompat.getColor(context,R.color.color_focus));
        // A value of 0 means no icon was given, and initView treats it as "hide this image".
        leftImage = ta.getResourceId(R.styleable.XunTitleView2_XunTitleView2_leftImage, 0);
        rightImage = ta.getResourceId(R.styleable.XunTitleView2_XunTitleView2_rightImage, 0);
        // The TypedArray must be recycled, and it cannot be read after this call, so every value
        // is copied into fields first.
        ta.recycle();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.base_view_xun_title2, null);
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);                                   // 标题
        tvMenu = (TextView) view.findViewById(R.id.tv_menu);                                   // 菜单
        llTitleMenuRight = (LinearLayout) view.findViewById(R.id.llTitleMenuRight);                                   // 菜单
//设置自定义属性
        tvTitle.setText(titleText);
        tvTitle.setTextColor(titleColor);
        tvMenu.setText(menuText);
        tvMenu.setTextColor(menuColor);
        if (leftImage != 0){
            ivLeft.setImageResource(leftImage);
        }
        // An icon is shown only when a resource was given; otherwise it is GONE, so it takes no
        // space in the bar.
        ivLeft.setVisibility((leftImage != 0)?VISIBLE:GONE);

        if (rightImage != 0){
            ivRight.setImageResource(rightImage);
        }
        ivRight.setVisibility((rightImage == 0)?GONE:VISIBLE);
        // The height is the dp_123 dimension converted to pixels and truncated to int, while the
        // width fills this view.
        Constraints.LayoutParams layoutParamsTitle=new Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_123));
        view.setLayoutParams(layoutParamsTitle);
        addView(view);
    }

    private void initListener() {
        ivLeft.setOnClickListener(view -> {
            // Reading the field at click time picks up a callback set after construction, and a
            // null callback makes the click do nothing.
            OnXunTitleViewCallBack callBack = this.callBack;
            if (callBack != null){
                callBack.onLeftClick();
            }
        });
        ivRight.setOnClickListener(view -> {
            OnXunTitleViewCallBack callBack = this.callBack;
            if (callBack != null){
                callBack.onRightClick();
            }
        });
        // Tapping the menu text fires the same onRightClick as the right icon, so a receiver
        // cannot tell the two apart.
        tvMenu.setOnClickListener(
                view -> {
                    OnXunTitleViewCallBack callBack = this.callBack;
                    if (callBack != null){
                        callBack.onRightClick();
                    }
                }
        );
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTitleVisibility(int visibility){
        tvTitle.setVisibility(visibility);
    }

    public void setIvRightVisible(boolean visible){
        ivRight.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * This always makes the icon visible, even after an earlier setIvRightVisible(false).
     */
    public void setRightImage(int resId){
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }
    public void setMenuVisible(boolean visible) {
        tvMenu.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Null or empty text hides the menu and leaves its old text in the view, so
     * setMenuVisible(true) would show that old text again.
     */
    public void setMenu(String menu) {
        if (!TextUtils.isEmpty(menu)) {
            tvMenu.setText(menu);
            tvMenu.setVisibility(VISIBLE);
        } else {
            tvMenu.setVisibility(GONE);
        }
    }

    OnXunTitleViewCallBack callBack;
    public void setCallBack(OnXunTitleViewCallBack callBack){
        this.callBack = callBack;
    }

    public interface OnXunTitleViewCallBack{
        public void onLeftClick();
        public void onRightClick();
    }

    /**
     * Exposes the right-hand container so callers can add or adjust views inside it directly.
     */
    public LinearLayout getLlTitleMenuRight() {
        return llTitleMenuRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }
}
