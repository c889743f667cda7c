/*
 * Builds row views for a running-ability display from ComplexItemEntity values. Each factory
 * method inflates a layout, finds its TextViews by id and fills them from the entity's title and
 * pace getters. The title is styled either as a bold span over a leading part of the text or as
 * plain small grey text, and its text direction follows SystemUtils.isR2L. The inflater and
 * context are created once in the constructor and shared by all three methods.
 */
package com.evdevan.module.home.widget;

import static android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.module.home.R;

public class ComplexViewMF {
    private final LayoutInflater inflater;
    private final Context mContext;

    public ComplexViewMF(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public ConstraintLayout createTopRowView(ComplexItemEntity  entity) {
        // Inflating with a null root returns the layout's root view detached, and the root's
        // layout_ attributes are not applied. The caller must set layout params when adding the
        // view.
        ConstraintLayout rowView = (ConstraintLayout) inflater.inflate(R.layout.home_running_ability_row_view, null);
        TextView tvName = rowView.findViewById(R.id.tvName);
        TextView tvPace = rowView.findViewById(R.id.tvPace);

        SpannableString txtStr = new SpannableString(entity.getTitle1());
        // In the bold branch, only characters 0 to getScaleLen() become bold and 15dp, and the
        // rest keeps the TextView's own size. For a title of "5K 25:00" and a scale length of 2,
        // only "5K" is enlarged. A scale length greater than the title's length makes setSpan
        // throw an IndexOutOfBoundsException.
        if(entity.getTitle1Bold()){
            txtStr.setSpan(new StyleSpan(Typeface.BOLD), 0, entity.getScaleLen(), SPAN_EXCLUSIVE_INCLUSIVE );
            txtStr.setSpan(new AbsoluteSizeSpan(15, true), 0, entity.getScaleLen(), SPAN_EXCLUSIVE_INCLUSIVE );
            tvName.setText(txtStr);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_txt_black));
        }else{
            tvName.setText(entity.getTitle1());
            // setTextSize with a single argument uses sp units, so the plain title is 11sp.
            tvName.setTextSize(11);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        tvPace.setText(entity.getPace1());
        // Only tvName gets an explicit direction; tvPace keeps whatever direction the layout gives
        // it.
        if (SystemUtils.isR2L(mContext)) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        return rowView;
    }


    /**
     * Uses the same row layout as createTopRowView but fills it from the second title and pace.
     * The title is always plain grey 12sp text, with no span styling.
     */
    public ConstraintLayout createBottomRowView(ComplexItemEntity  entity) {
        ConstraintLayout rowView = (ConstraintLayout) inflater.inflate(R.layout.home_running_ability_row_view, null);
        TextView tvName = rowView.findViewById(R.id.tvName);
        TextView tvPace = rowView.findViewById(R.id.tvPace);

        tvName.setText(entity.getTitle2());
        tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        tvName.setTextSize(12);
        tvPace.setText(entity.getPace2());

        if (SystemUtils.isR2L(mContext)) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        return rowView;
    }

    /**
     * Fills both pairs of a two-row layout. Title1 gets the same bold-or-plain styling as
     * createTopRowView. Title2 is set as plain text with the layout's own size and color, and only
     * the direction is shared with tvName.
     */
    public ConstraintLayout createItemView(ComplexItemEntity  entity) {
        ConstraintLayout rowView = (ConstraintLayout) inflater.inflate(R.layout.home_running_ability_view, null);
        TextView tvName = rowView.findViewById(R.id.tvName);
        TextView tvPace = rowView.findViewById(R.id.tvPace);
        TextView tvName2 = rowView.findViewById(R.id.tvName2);
        TextView tvPace2 = rowView.findViewById(R.id.tvPace2);

        SpannableString txtStr = new SpannableString(entity.getTitle1());
        if(entity.getTitle1Bold()){
            // The spans cover the same 0 to getScaleLen() range as in createTopRowView, so the
            // same length limit applies.
            txtStr.setSpan(new StyleSpan(Typeface.BOLD), 0, entity.getScaleLen(), SPAN_EXCLUSIVE_INCLUSIVE );
            txtStr.setSpan(new AbsoluteSizeSpan(15, true), 0, entity.getScaleLen(), SPAN_EXCLUSIVE_INCLUSIVE );
            tvName.setText(txtStr);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_txt_black));
        }else{
            tvName.setText(entity.getTitle1());
            tvName.setTextSize(11);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        tvPace.setText(entity.getPace1());
        tvPace2.setText(entity.getPace2());

        if (SystemUtils.isR2L(mContext)) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
            tvName2.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
            tvName2.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // tvName2's text is set after its direction, and the direction chosen above still applies
        // to the new text.
        tvName2.setText(entity.getTitle2());

        return rowView;
    }
}
