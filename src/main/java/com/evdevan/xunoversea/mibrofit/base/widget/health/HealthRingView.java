package com.evdevan.xunoversea.mibrofit.base.widget.health;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar2;

/**
 * Three concentric progress rings, each with an icon and a "progress/max" label, plus an optional
 * bottom text with one or two values.
 */
public class HealthRingView extends ConstraintLayout {

    private CircleProgressBar2 healthRingOuter;
    private CircleProgressBar2 healthRingMiddle;
    private CircleProgressBar2 healthRingInner;
    private ImageView ivOuter;
    private TextView tvOuter;
    private ImageView ivMiddle;
    private TextView tvMiddle;
    private ImageView ivInner;
    private TextView tvInner;
    private TextView tvBottomDesc;
    private View lineLeft;
    private View lineRight;

    public HealthRingView(Context context) {
        this(context, null);
    }

    public HealthRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Initialize the View control
     *
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.base_view_health_ring, null);
        healthRingOuter = view.findViewById(R.id.ring_outer);
        healthRingMiddle = view.findViewById(R.id.ring_middle);
        healthRingInner = view.findViewById(R.id.ring_inner);
        ivOuter = view.findViewById(R.id.iv_outer);
        tvOuter = view.findViewById(R.id.tv_outer);
        ivMiddle = view.findViewById(R.id.iv_middle);
        tvMiddle = view.findViewById(R.id.tv_middle);
        ivInner = view.findViewById(R.id.iv_inner);
        tvInner = view.findViewById(R.id.tv_inner);
        tvBottomDesc = view.findViewById(R.id.tv_bottom_desc);
        lineLeft = view.findViewById(R.id.view_line_left);
        lineRight = view.findViewById(R.id.view_line_right);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Set the circle color
     * @param outColor The outer circle color
     * @param middleColor The middle circle color
     * @param innerColor Inner circle color
     */
    public void setRingBgColor(int outColor, int middleColor, int innerColor) {
        healthRingOuter.setProgressColor(outColor);
        // The AND keeps the RGB bits but masks the alpha bitwise, it does not scale it. An opaque
        // 0xFFFF0000 becomes 0x4DFF0000, about 30% opacity. An alpha of 0x80 gives 0x80 & 0x4D =
        // 0x00, which is fully transparent.
        healthRingOuter.setBgColor(outColor & 0x4DFFFFFF);
        healthRingMiddle.setProgressColor(middleColor);
        healthRingMiddle.setBgColor(middleColor & 0x4DFFFFFF);
        healthRingInner.setProgressColor(innerColor);
        healthRingInner.setBgColor(innerColor & 0x4DFFFFFF);
    }

    /**
     * Set the data to be displayed
     *
     * @param progressOuter The progress displayed on the outer ring
     * @param maxOuter The maximum value displayed on the outer ring
     * @param iconOuter The icon displayed on the outer ring
     * @param flagOuter The icon displayed at the top of the outer ring
     * @param unitOuter Unit displayed on the outer ring
     * @param progressMiddle The progress displayed on the middle ring
     * @param maxMiddle The maximum value shown on the middle ring
     * @param iconMiddle The icon shown on the middle ring
     * @param flagMiddle The icon shown on top of the middle ring
     * @param unitMiddle Unit shown on the middle ring
     * @param progressInner The progress displayed in the inner ring
     * @param maxInner The maximum displayed in the inner ring
     * @param iconInner The icon displayed in the inner ring
     * @param flagInner The icon shown at the top of the inner ring
     * @param unitInner Units shown in the inner ring
     */
    public void setRingValue(int progressOuter, int maxOuter, int iconOuter, int flagOuter, String unitOuter,
                             int progressMiddle, int maxMiddle, int iconMiddle, int flagMiddle, String unitMiddle,
                             float progressInner, float maxInner, int iconInner, int flagInner, String unitInner) {
        healthRingOuter.setMaxNum(maxOuter);
        healthRingOuter.setProgressNum(progressOuter);
        healthRingOuter.setFlagIcon(flagOuter);
        healthRingMiddle.setMaxNum(maxMiddle);
        healthRingMiddle.setProgressNum(progressMiddle);
        healthRingMiddle.setFlagIcon(flagMiddle);
        healthRingInner.setMaxNum(maxInner);
        healthRingInner.setProgressNum(progressInner);
        healthRingInner.setFlagIcon(flagInner);

        ivOuter.setBackgroundResource(iconOuter);
        ivMiddle.setBackgroundResource(iconMiddle);
        ivInner.setBackgroundResource(iconInner);

        // Builds labels like "5000/8000steps" with no space before the unit. The span code relies
        // on the "/" to find where the emphasized progress number ends.
        setRingSpanText(tvOuter, progressOuter + "/" + maxOuter + unitOuter);
        setRingSpanText(tvMiddle, progressMiddle + "/" + maxMiddle + unitMiddle);
        setRingSpanText(tvInner, MathUtils.formatFloat(progressInner, 2, 0) + "/" + MathUtils.formatFloat(maxInner, 2, 0) + unitInner);
        invalidate();
    }

    /**
     * Set the data to be displayed at the bottom
     *
     * @param title If it is empty, the bottom data is hidden
     * @param desc The value of the first data to be displayed at the bottom
     * @param descUnit The unit of the first data to be displayed at the bottom
     * @param title2 If it is empty, the second data is not displayed
     * @param desc2 The value of the second data to be displayed at the bottom
     * @param desc2Unit The unit of the second data to be displayed at the bottom
     */
    public void setBottomValue(String title, float desc, String descUnit, String title2, float desc2, String desc2Unit) {
        // Exactly one of the two lines is visible: the left one when there is no title, the right
        // one otherwise.
        lineLeft.setVisibility(TextUtils.isEmpty(title) ? VISIBLE : INVISIBLE);
        lineRight.setVisibility(!TextUtils.isEmpty(title) ? VISIBLE : INVISIBLE);
        // The title only acts as a switch; its text is never displayed. A null or empty title
        // hides the bottom text and ignores every other argument.
        if (TextUtils.isEmpty(title)) {
            tvBottomDesc.setVisibility(GONE);
            invalidate();
            return;
        }
        String descData = MathUtils.formatFloat(desc, 2, 0) ;
        // Builds "value\nunit", or with a second entry "value\nunit\n\nvalue2\nunit2". For
        // example: "1.5\nkm\n\n320\nkcal".
        String descString = descData + "\n" + descUnit;
        if (TextUtils.isEmpty(title2)){
            setBottomSpanText(tvBottomDesc, descString, descData, null);
        }else {
            String desc2Data = MathUtils.formatFloat(desc2, 2, 0) ;
            descString = descString + "\n\n" + desc2Data + "\n" + desc2Unit;
            setBottomSpanText(tvBottomDesc, descString, descData, desc2Data);
        }
        tvBottomDesc.setVisibility(VISIBLE);
        invalidate();
    }

    private void setRingSpanText(TextView view, String value) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(value);
        int color = ContextCompat.getColor(getContext(), R.color.color_txt_black_80);
        // The value must contain "/". Otherwise indexOf returns -1 and setSpan throws. Every label
        // built in setRingValue includes one.
        ssb.setSpan(new ForegroundColorSpan(color), 0, value.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        float sizeSpan = 1.66f;
        ssb.setSpan(new RelativeSizeSpan(sizeSpan), 0, value.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, value.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ssb.setSpan(new android.text.style.TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), 0, value.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ssb);
    }

    private void setBottomSpanText(TextView view, String value, String data1, String data2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(value);
        // descString always starts with data1, so start is 0 and end is the length of data1.
        int start = value.indexOf(data1);
        int end = value.indexOf(data1) + data1.length();
        int color = ContextCompat.getColor(getContext(), R.color.color_txt_black_60);
        ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Numbers at the bottom are drawn at 1.36 times the text size, smaller than the 1.66 used
        // on the ring labels.
        float sizeSpan = 1.36f;
        ssb.setSpan(new RelativeSizeSpan(sizeSpan), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ssb.setSpan(new android.text.style.TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(data2)){
            // The search starts after data1 so that an equal second value is not matched at the
            // start. For "12\nkm\n\n12\nkcal", the search runs from index 4 and finds the second
            // "12" at index 7.
            start = value.indexOf(data2, end + 2);
            end = start + data2.length();
            color = ContextCompat.getColor(getContext(), R.color.color_txt_black_60);
            ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = 1.36f;
            ssb.setSpan(new RelativeSizeSpan(sizeSpan), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ssb.setSpan(new android.text.style.TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        view.setText(ssb);
    }

}
