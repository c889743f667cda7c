/*
 * Builds a title bar from an inflated layout with a left icon, a title, a text menu and a right
 * icon. The constructor reads XML attributes into fields, then inflates and styles the child views
 * from them, then wires clicks. That order matters because styling needs the fields and the
 * listeners need the views. Clicks go to one OnXunTitleViewCallBack, and the isEnable flag can
 * mute all of them without removing the listeners.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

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
     * Starts true, so clicks reach the callback until isEnable(false) is called.
     */
    private boolean isEnable = true;
    private LinearLayout llTitleMenuRight;

    public XunTitleView(Context context) {
        this(context, null);
    }

    public XunTitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XunTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * 获得相关资源参数
     */
    private void getResourceFromAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XunTitleView);
        titleText = typedArray.getString(R.styleable.XunTitleView_XunTitleView_titleText);
        titleColor = typedArray.getColor(R.styleable.XunTitleView_XunTitleView_titleColor, ContextCompat.getColor(context, R.color.color_txt_black));
        // The default 15sp is turned into pixels with the display metrics; for example, a scaled
        // density of 2.0 gives 30px. getDimension also returns pixels, which is why initView sets
        // sizes with COMPLEX_UNIT_PX, so they are not scaled a second time.
        titleSize = typedArray.getDimension(R.styleable.XunTitleView_XunTitleView_titleSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15.0F,context.getResources().getDisplayMetrics()));
        menuText = typedArray.getString(R.styleable.XunTitleView_XunTitleView_menuText);
        menuColor = typedArray.getColor(R.styleable.XunTitleView_XunTitleView_menuColor, ContextCompat.getColor(context, R.color.color_focus));
        menuSize = typedArray.getDimension(R.styleable.XunTitleView_XunTitleView_menuSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14.0F,context.getResources().getDisplayMetrics()));
        // A resource id of 0 means the attribute was absent; initView hides the matching icon in
        // that case.
        leftImage = typedArray.getResourceId(R.styleable.XunTitleView_XunTitleView_leftImage,0);
        rightImage = typedArray.getResourceId(R.styleable.XunTitleView_XunTitleView_rightImage,0);
        typedArray.recycle();

    }

    private void initView(Context context){
        // Inflated without a parent, so no layout params come from the XML root; they are set by
        // hand below before addView.
        View view = View.inflate(context, R.layout.base_view_xun_title,null);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMenu = view.findViewById(R.id.tv_menu);
        llTitleMenuRight = view.findViewById(R.id.llTitleMenuRight);

        // titleText and menuText are null when their attributes are absent, and the TextView then
        // shows empty text.
        tvTitle.setText(titleText);
        tvTitle.setTextColor(titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);

        tvMenu.setText(menuText);
        tvMenu.setTextColor(menuColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX,menuSize);

        if(leftImage!= 0){
            ivLeft.setImageResource(leftImage);
        }
        // Visibility follows the attribute alone, so an icon with no image id takes no space
        // (GONE).
        ivLeft.setVisibility(leftImage!=0?View.VISIBLE:View.GONE);

        if(rightImage!=0){
            ivRight.setImageResource(rightImage);
        }
        ivRight.setVisibility(rightImage!=0?View.VISIBLE:View.GONE);

        // Width fills this view, and height is the dp_68 dimension truncated to whole pixels by
        // the cast.
        MarginLayoutParams layoutParams = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_68));
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    private void initListener(){
        ivLeft.setOnClickListener(v -> {
            // Each click is dropped when no callback is set or isEnable is false.
            if(callBack!=null&&isEnable){
                callBack.onLeftClick();
            }
        });

        ivRight.setOnClickListener(v -> {
            if(callBack!=null&&isEnable){
                callBack.onRightClick();
            }
        });

        // The text menu also reports through onRightClick, so a callback cannot tell it apart from
        // the right icon.
        tvMenu.setOnClickListener(view -> {
            if(callBack!=null&&isEnable){
                callBack.onRightClick();
            }
        });
    }

    /**
     * 是否可用
     * @param isEnable  是否可用
     */
    public void isEnable(boolean isEnable){
        this.isEnable = isEnable;
    }

    /**
     * 设置标题内容
     * @param title     标题
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setIvRightVisible(boolean visible){
        // Only toggles visibility; whatever image was set at construction is kept.
        ivRight.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setMenuVisible(boolean visible){
        tvMenu.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setMenu(String menu){
        // Null or empty text hides the menu instead of showing a blank view, and in that case the
        // previous text is left in place.
        if(!TextUtils.isEmpty(menu)){
            tvMenu.setText(menu);
            tvMenu.setVisibility(VISIBLE);
        } else {
            tvMenu.setVisibility(GONE);
        }
    }

    public interface OnXunTitleViewCallBack{
        void onLeftClick();
        void onRightClick();
    }

    /**
     * Package-private and null until setCallBack is called. It is read at click time, so a later
     * replacement takes effect on the next click.
     */
    OnXunTitleViewCallBack callBack;


    public void setCallBack(OnXunTitleViewCallBack callBack){
        this.callBack = callBack;
    }

    public LinearLayout getLlTitleMenuRight(){
        return llTitleMenuRight;
    }

    public ImageView getIvLeft(){
        return ivLeft;
    }
}
