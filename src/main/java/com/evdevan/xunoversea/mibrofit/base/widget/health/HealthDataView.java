package com.evdevan.xunoversea.mibrofit.base.widget.health;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * Shows three values side by side, each with an icon, a bold enlarged number and a plain unit.
 */
public class HealthDataView extends ConstraintLayout {

    private ImageView ivLeft;
    private TextView tvLeft;
    private ImageView ivMiddle;
    private TextView tvMiddle;
    private ImageView ivRight;
    private TextView tvRight;

    public HealthDataView(Context context) {
        this(context, null);
    }

    public HealthDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Initialize the View control
     *
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.base_view_health_data, null);
        ivLeft = view.findViewById(R.id.iv_left);
        tvLeft = view.findViewById(R.id.tv_left);
        ivMiddle = view.findViewById(R.id.iv_middle);
        tvMiddle = view.findViewById(R.id.tv_middle);
        ivRight = view.findViewById(R.id.iv_right);
        tvRight = view.findViewById(R.id.tv_right);
        // The layout was inflated without a root, so explicit MATCH_PARENT params are passed here.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Set the data to be displayed
     * @param leftProgress The progress displayed on the left
     * @param leftIcon The icon corresponding to the progress displayed on the left
     * @param leftUnit Unit corresponding to the progress displayed on the left
     * @param middleProgress The progress displayed in the middle
     * @param middleIcon The icon corresponding to the progress displayed in the middle
     * @param middleUnit Unit corresponding to the progress displayed in the middle
     * @param rightProgress The progress displayed on the right
     * @param rightIcon The icon corresponding to the progress displayed on the right
     * @param rightUnit Unit corresponding to the progress displayed on the right
     */
    public void setRingValue(int leftProgress, int leftIcon, String leftUnit,
                             int middleProgress, int middleIcon, String middleUnit,
                             float rightProgress, int rightIcon, String rightUnit) {
        // The icons are resource ids set as backgrounds. Passing 0 removes that background.
        ivLeft.setBackgroundResource(leftIcon);
        ivMiddle.setBackgroundResource(middleIcon);
        ivRight.setBackgroundResource(rightIcon);

        setRingSpanText(tvLeft, String.valueOf(leftProgress), leftUnit);
        setRingSpanText(tvMiddle, String.valueOf(middleProgress), middleUnit);
        // Only the right value is a float; it goes through MathUtils.formatFloat, while the other
        // two are printed as plain integers.
        setRingSpanText(tvRight, MathUtils.formatFloat(rightProgress, 2, 0), rightUnit);
        invalidate();
    }

    private void setRingSpanText(TextView view, String value, String unit) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The text is laid out as "value unit" with one space, and the spans below cover only the
        // value. For example, "8000 steps" styles characters 0 to 4.
        ssb.append(value).append(" ").append(unit);
        int color = ContextCompat.getColor(getContext(), R.color.color_txt_black_80);
        ssb.setSpan(new ForegroundColorSpan(color), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        float sizeSpan = 1.66f;
        // The number is drawn at 1.66 times the text size. For example, 12sp text gives a number
        // of about 19.9sp.
        ssb.setSpan(new RelativeSizeSpan(sizeSpan), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TypefaceSpan(Typeface) exists only from API 28. On older devices the number keeps the
        // TextView's own typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ssb.setSpan(new android.text.style.TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ssb);
    }
}
