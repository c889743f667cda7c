/*
 * Builds a title bar in code from three parts: a back button at the start that closes the hosting
 * Activity, a bold centred title, and a right-hand text. Images can be added on the right later.
 * Every constructor reads the styled attributes before creating the children, because the child
 * factories read the title and right strings that initStyle stores.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.util.DisplayUtils;

public class CommonTitleLayout extends RelativeLayout {

    /**
     * Either may be null when its attribute is unset, which leaves the matching TextView empty.
     */
    private String titleString,rightString;
    private int backgroundColor;
    private TextView title_tv;

    /**
     * This field is public, so outside code can change the right-hand text directly; the click and
     * visibility setters below also act on it.
     */
    public TextView right_string;

    public CommonTitleLayout(Context context) {
        super(context);
        initStyle(null, 0);
        initView();
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs, 0);
        initView();
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(attrs, defStyle);
        initView();
    }

    private void initStyle(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleLayout,
                defStyle, 0);

        // attribute indices: 0 background color, 1 right text, 2 title
        rightString = typedArray.getString(1);
        titleString = typedArray.getString(2);
        // Falls back to a fixed color when no background color attribute is given.
        backgroundColor = typedArray.getColor(0, Color.parseColor("#fb6710"));

        typedArray.recycle();

        setBackgroundColor(backgroundColor);
        int padding_lr = DisplayUtils.dip2px(getContext(),5);
        int padding_tp = DisplayUtils.dip2px(getContext(),9);
        setPadding(padding_lr, padding_tp, padding_lr, padding_tp);

    }

    private void initView() {

        // Children are added as back button, title, then right text, so later views draw on top
        // where they overlap. Images from addRrightImage come after all three.
        addView(createBackIV());
        addView(createTitleTV());
        addView(createRightTx());


    }

    private View createTitleTV() {
        title_tv = new TextView(getContext());
        title_tv.setTextSize(DisplayUtils.dp2sp(getContext(),18));
        title_tv.getPaint().setFakeBoldText(true);
        title_tv.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE. Centring in the parent ignores the siblings, so the title
        // stays in the middle whatever the width of the back button or right text.
        layoutParams.addRule(CENTER_IN_PARENT,-1);
        title_tv.setLayoutParams(layoutParams);
        title_tv.setText(titleString);

        return title_tv;
    }

    private View createRightTx() {
        right_string = new TextView(getContext());
        right_string.setTextSize(DisplayUtils.dp2sp(getContext(),16));
        right_string.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END,-1);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        // This 10-pixel side padding is in raw pixels, not dp.
        right_string.setPadding(10,0,10,0);
        right_string.setLayoutParams(layoutParams);
        right_string.setText(rightString);
        return right_string;
    }

    private View createBackIV() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);
        // The wrapper's 30 by 20 pixel padding around the 20dp icon gives a larger touch area than
        // the icon alone.
        relativeLayout.setPadding(30,20,30,20);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_back_white);
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getContext(),20),DisplayUtils.dip2px(getContext(),20));
        layoutParamsImage.addRule(CENTER_IN_PARENT,-1);
        imageView.setLayoutParams(layoutParamsImage);
        relativeLayout.addView(imageView);
        // The cast requires the view's context to be an Activity; with any other context, a tap
        // throws ClassCastException.
        relativeLayout.setOnClickListener((view)-> ((Activity) getContext()).finish());

        return relativeLayout;
    }


    public void setTitle(String content){
        // Null or empty input is ignored, so this method cannot clear the title, and the previous
        // text stays.
        if (TextUtils.isEmpty(content)){
            return;
        }
        title_tv.setText(content);
    }

    /**
     * Each call adds one more ImageView at the parent's end, offset by the right margin. It is not
     * placed relative to the right text or to earlier images, so several share one spot unless
     * their margins differ.
     */
    public void addRrightImage(int resId,int width_dp,int height_dp,int margin_right_dp, OnClickListener onClickListener){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(DisplayUtils.dip2px(getContext(),width_dp),DisplayUtils.dip2px(getContext(),height_dp));
        layoutParams.addRule(CENTER_VERTICAL,-1);
        layoutParams.rightMargin = DisplayUtils.dip2px(getContext(),margin_right_dp);
        layoutParams.addRule(ALIGN_PARENT_END,-1);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(onClickListener);

        this.addView(imageView);

    }

    public void setRightStringOnclickListener(OnClickListener onClickListener){
        right_string.setOnClickListener(onClickListener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. GONE drops the text from layout, while INVISIBLE
     * keeps its space.
     */
    public void setRightStringVisible(int visibility){
        right_string.setVisibility(visibility);
    }
}
