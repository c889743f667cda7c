/*
 * Builds each item view for a scrolling marquee from a ComplexItemEntity. It inflates a
 * ConstraintLayout, fills two name/pace pairs, styles the first name either bold and large over a
 * prefix or plain, small and grey, and sets the text direction of both name views from
 * SystemUtils.isR2L.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gongwen.marqueen.MarqueeFactory;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.SystemUtils;

public class ComplexViewMF extends MarqueeFactory<ConstraintLayout, ComplexItemEntity> {

    private LayoutInflater inflater;

    public ComplexViewMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ConstraintLayout generateMarqueeItemView(ComplexItemEntity data) {
        // Inflated with a null parent, so the view gets no layout params until the marquee
        // attaches it.
        ConstraintLayout complex = (ConstraintLayout) inflater.inflate(R.layout.app_running_ability_view, null);

        TextView tvName = complex.findViewById(R.id.tvName);
        TextView tvPace = complex.findViewById(R.id.tvPace);
        TextView tvName2 = complex.findViewById(R.id.tvName2);
        TextView tvPace2 = complex.findViewById(R.id.tvPace2);

        SpannableString msp = new SpannableString(data.getTitle1());

        if (data.getTitle1Bold()) {
            // Bold and size cover characters 0 to getScaleLen(), which must not exceed title1's
            // length or setSpan throws; for "5:30 min/km" with scale length 4, only "5:30" is
            // styled.
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getScaleLen(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The true flag makes 15 a dip size, not pixels.
            msp.setSpan(new AbsoluteSizeSpan(15, true), 0, data.getScaleLen(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvName.setText(msp);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_txt_black));
        } else {
            tvName.setText(data.getTitle1());
            // Size in sp; the bold branch never calls setTextSize.
            tvName.setTextSize(11);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        tvPace.setText(data.getPace1());
        tvPace2.setText(data.getPace2());
        // Only the two name views get an explicit direction; the pace views keep the layout's
        // setting.
        if (SystemUtils.isR2L(mContext)) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
            tvName2.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
            tvName2.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        tvName2.setText(data.getTitle2());
        return complex;
    }
}
