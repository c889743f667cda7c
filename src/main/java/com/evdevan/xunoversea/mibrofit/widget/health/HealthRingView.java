/*
 * Shows three nested progress rings, each with an icon and a "progress/max unit" caption, plus an
 * optional block of one or two figures below them. setRingBgColor sets each ring's progress and
 * background colors. setRingValue pushes the numbers into the rings and builds the captions, and
 * setBottomValue fills or hides the lower text and switches two divider lines. Both text paths go
 * through span helpers that enlarge and color only the numeric part, adding the Oswald typeface
 * from TypefaceManager on Android 9 and later.
 */
package com.evdevan.xunoversea.mibrofit.widget.health;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar2;

public class HealthRingView extends ConstraintLayout {
    private CircleProgressBar2 healthRingOuter, healthRingMiddle, healthRingInner;
    private ImageView ivOuter, ivMiddle, ivInner;
    private TextView tvOuter, tvMiddle, tvInner;
    private TextView tvBottomDesc;
    private View lineLeft, lineRight;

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

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_health_ring, null);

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

        // The inflated tree fills this layout as its only child.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * 设置进度环颜色与背景色
     */
    public void setRingBgColor(@ColorInt int outerProgress, @ColorInt int outerBGColor,
                               @ColorInt int middleProgress, @ColorInt int middleBGColor,
                               @ColorInt int innerProgress, @ColorInt int innerBGColor) {
        healthRingOuter.setProgressColor(outerProgress);
        healthRingOuter.setBgColor(outerBGColor);

        healthRingMiddle.setProgressColor(middleProgress);
        healthRingMiddle.setBgColor(middleBGColor);

        healthRingInner.setProgressColor(innerProgress);
        healthRingInner.setBgColor(innerBGColor);

    }

    /**
     * For each ring the maximum is passed before the progress. The inner ring takes floats, which
     * are formatted with MathUtils.formatFloat for its caption, while the outer two print their
     * ints as they are.
     */
    public void setRingValue(int outerProgress, int outerMax, int outerIconRes, String outerUnit,
                             int middleProgress, int middleMax, int middleIconRes, String middleUnit,
                             float innerProgress, float innerMax, int innerIconRes, String innerUnit) {
        healthRingOuter.setMaxNum(outerMax);
        healthRingOuter.setProgressNum(outerProgress);

        healthRingMiddle.setMaxNum(middleMax);
        healthRingMiddle.setProgressNum(middleProgress);

        healthRingInner.setMaxNum(innerMax);
        healthRingInner.setProgressNum(innerProgress);

        ivOuter.setBackgroundResource(outerIconRes);
        ivMiddle.setBackgroundResource(middleIconRes);
        ivInner.setBackgroundResource(innerIconRes);

        // Captions put the unit right after the maximum with no space, e.g. 6000, 8000 and "steps"
        // give "6000/8000steps"; setRingSpanText styles the part before the slash.
        setRingSpanText(tvOuter, outerProgress + "/" + outerMax + outerUnit);
        setRingSpanText(tvMiddle, middleProgress + "/" + middleMax + middleUnit);
        setRingSpanText(tvInner, MathUtils.formatFloat(innerProgress, 2, 0) + "/" + MathUtils.formatFloat(innerMax, 2, 0) + innerUnit);
        invalidate();
    }

    public void setBottomValue(String descLeft, float leftRecord, String leftUnit,
                               String descRight, float rightRecord, String rightUnit) {
        // descLeft and descRight act only as switches; their text is never displayed. An empty
        // descLeft shows the left line and hides the right one, otherwise the reverse.
        lineLeft.setVisibility(TextUtils.isEmpty(descLeft) ? VISIBLE : INVISIBLE);
        lineRight.setVisibility(!TextUtils.isEmpty(descLeft) ? VISIBLE : INVISIBLE);
        // With no left description the whole bottom text is removed and its content is left
        // untouched.
        if (TextUtils.isEmpty(descLeft)) {
            tvBottomDesc.setVisibility(GONE);
            invalidate();
            return;
        }
        String leftValue = MathUtils.formatFloat(leftRecord, 2, 0);
        String leftDesc = leftValue + "\n" + leftUnit;
        if (TextUtils.isEmpty(descRight)) {
            setBottomSpanText(tvBottomDesc, leftDesc, leftValue, null);
        } else {
            String rightValue = MathUtils.formatFloat(rightRecord, 2, 0);
            // Two blocks separated by a blank line, e.g. left 12 km and right 30 min give
            // "12\nkm\n\n30\nmin".
            String rightDesc = leftDesc + "\n" + "\n" + rightValue + "\n" + rightUnit;
            setBottomSpanText(tvBottomDesc, rightDesc, leftValue, rightValue);
        }
        tvBottomDesc.setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Styles text from index 0 up to the first "/" as the bold, 1.66x, darker number. The text
     * must contain a slash, since indexOf would return -1 and setSpan would reject that range.
     */
    private void setRingSpanText(TextView textView, String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(text);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_txt_black_80)), 0,
                text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.66F), 0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TypefaceSpan(Typeface) exists only from API 28, so older devices keep the default font
        // for the number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannable.setSpan(new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),
                    0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Highlights the first occurrence of blackText and, if given, the orangeText found after it,
     * both with the same color, 1.36x size and typeface; blackText must not be null because its
     * length is read. In "12\nkm\n\n30\nmin" the spans cover 0 to 2 for "12" and 7 to 9 for "30".
     */
    private void setBottomSpanText(TextView textView, String text, String blackText, String orangeText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(text);
        int blackIndex = text.indexOf(blackText);
        int blackEndIndex = text.indexOf(blackText) + blackText.length();
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_txt_black_60)),
                blackIndex, blackEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.36F), blackIndex, blackEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannable.setSpan(new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),
                    blackIndex, blackEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A null or empty right value leaves the single left block with only its own span.
        if (!TextUtils.isEmpty(orangeText)) {
            // The search starts after the left value so that the right value is not matched inside
            // it.
            int orangeIndex = text.indexOf(orangeText, blackEndIndex);
            int orangeEndIndex = orangeText.length() + orangeIndex;
            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_txt_black_60)),
                    orangeIndex, orangeEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.36F), orangeIndex, orangeEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannable.setSpan(new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),
                        orangeIndex, orangeEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }


}
