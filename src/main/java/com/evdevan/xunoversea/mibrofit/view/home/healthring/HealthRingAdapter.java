/*
 * Renders a list of HealthRingModel entries as rows that compare a current value with a previous
 * one. Each row shows an icon, a name, a coloured comparison sentence, two labelled values and two
 * bars. initView fills a recycled MainHolder from one model; initListener wires its clicks the
 * same way. The two methods share only the activity, used for colour lookups and navigation, and
 * the mac string forwarded to the step detail page. Both branch on the model's ringType and
 * clickResId.
 */
package com.evdevan.xunoversea.mibrofit.view.home.healthring;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.view.home.second.HealthSecondPageAc;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;
import com.evdevan.module.health.widget.span.CustomVerticalCenterSpan;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Util.JumpUtil;

public class HealthRingAdapter extends BaseAdapterToRecycler<HealthRingModel, HealthRingAdapter.MainHolder> {

    /**
     * Used for every resources.getColor call and as the starting context for JumpUtil.
     */
    private Activity activity;
    /**
     * Used only in startStepActivity, put into the bundle under the key "mac".
     */
    private String mac;

    public HealthRingAdapter(Activity activity, String mac, List<HealthRingModel> dataList) {
        super(activity, dataList);
        this.activity = activity;
        this.mac = mac;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position,final HealthRingModel healthRingModel) {
        // Its sign picks the wording and which bar fills completely; for example, thisData 8000
        // and lastData 6000 give 2000.
        float compareData = healthRingModel.getThisData()-healthRingModel.getLastData();

        holder.ivHealthRing.setBackgroundResource(healthRingModel.getFunctionIcon());
        holder.tvHealthRing.setText(healthRingModel.getFunctionName());
        // Rows are recycled, so visibility is set on every bind, and the background is set only
        // for a non-zero drawable id.
        holder.ivArrow.setVisibility(healthRingModel.getClickResId()==0?View.GONE:View.VISIBLE);
        if(healthRingModel.getClickResId()!=0){
            holder.ivArrow.setBackgroundResource(healthRingModel.getClickResId());
        }
        // Reset on every bind so a tip opened on one row does not show on the row that reuses its
        // views.
        holder.tvHealthRingTip.setVisibility(View.GONE);
        if(compareData!=0F){
            // The number in the sentence is formatted with the same formatFloat arguments passed
            // on as data, so setSpanTextDesc can find it by indexOf.
            String desc = healthRingModel.getCompareStr()+StringDao.getString(compareData>0?"compare_more":"compare_less") +" "+ MathUtils.formatFloat(Math.abs(compareData),2,0)+" "+healthRingModel.getUnitStr();
            setSpanTextDesc(holder.tvHealthRingDesc,desc, MathUtils.formatFloat(Math.abs(compareData),2,0),healthRingModel.getColorIdThisData());
        }else{
            holder.tvHealthRingDesc.setText(healthRingModel.getCompareEqualStr());
        }

        // Active-time rows compare today with yesterday; every other ring type compares the
        // current week with last week.
        String thisData = StringDao.getString(healthRingModel.getRingType()!=HealthRingModel.RING_TYPE_ACTIVE_TIME?"current_week":"date_today")+" "
                + MathUtils.formatFloat(healthRingModel.getThisData(),2,0)+" "+healthRingModel.getUnitStr();
        setSpanTextData(holder.tvThisData,thisData,MathUtils.formatFloat(healthRingModel.getThisData(),2,0));
        String lastData = StringDao.getString(healthRingModel.getRingType()!=HealthRingModel.RING_TYPE_ACTIVE_TIME?"last_week":"date_yesterday")+" "
                + MathUtils.formatFloat(healthRingModel.getLastData(),2,0)+" "+healthRingModel.getUnitStr();
        setSpanTextData(holder.tvLastData,lastData,MathUtils.formatFloat(healthRingModel.getLastData(),2,0));
        // When either value is 0, no ratio is computed, so nothing is divided by zero: each bar is
        // either empty or full.
        if(healthRingModel.getThisData()==0F||healthRingModel.getLastData()==0F){
            if(healthRingModel.getThisData()==0F&&healthRingModel.getLastData()==0F){
                holder.progressThisData.setProgress(0,activity.getResources().getColor(healthRingModel.getColorIdThisData()),activity.getResources().getColor(R.color.color_bg));
                holder.progressLastData.setProgress(0,activity.getResources().getColor(healthRingModel.getColorIdLastData()),activity.getResources().getColor(R.color.color_bg));
            }else{
                // For example, thisData 500 with lastData 0 draws the current bar at 100 and the
                // previous bar at 0.
                holder.progressThisData.setProgress((healthRingModel.getThisData()!=0F?100:0),activity.getResources().getColor(healthRingModel.getColorIdThisData()),activity.getResources().getColor(R.color.color_bg));
                holder.progressLastData.setProgress((healthRingModel.getLastData()!=0F?100:0),activity.getResources().getColor(healthRingModel.getColorIdLastData()),activity.getResources().getColor(R.color.color_bg));
            }
        }else{
            // With both values non-zero, the larger value's bar is full and the smaller one is a
            // percentage of it, truncated by the int cast.
            if(compareData>0F){
                holder.progressThisData.setProgress(100,activity.getResources().getColor(healthRingModel.getColorIdThisData()),activity.getResources().getColor(R.color.color_bg));
                // For example, thisData 8000 and lastData 6000 give (int)(600000/8000) = 75.
                holder.progressLastData.setProgress((int)(healthRingModel.getLastData()*100/healthRingModel.getThisData()),activity.getResources().getColor(healthRingModel.getColorIdLastData()),activity.getResources().getColor(R.color.color_bg));
            }else if(compareData<0F){
                // For example, thisData 3000 and lastData 4000 give (int)(300000/4000) = 75 for
                // the current bar.
                holder.progressThisData.setProgress((int)(healthRingModel.getThisData()*100/healthRingModel.getLastData()),activity.getResources().getColor(healthRingModel.getColorIdThisData()),activity.getResources().getColor(R.color.color_bg));
                holder.progressLastData.setProgress(100,activity.getResources().getColor(healthRingModel.getColorIdLastData()),activity.getResources().getColor(R.color.color_bg));
            }else{
                holder.progressThisData.setProgress(100,activity.getResources().getColor(healthRingModel.getColorIdThisData()),activity.getResources().getColor(R.color.color_bg));
                holder.progressLastData.setProgress(100,activity.getResources().getColor(healthRingModel.getColorIdLastData()),activity.getResources().getColor(R.color.color_bg));
            }
        }
    }

    @Override
    protected void initListener(final MainHolder mainHolder,int position, final HealthRingModel healthRingModel) {
        // Rows with clickResId 0 get their listeners cleared.
        if(healthRingModel.getClickResId()!=0){
            // Tapping the arrow toggles the tip text for active-time rows and opens the step
            // detail page for step rows. Other ring types do nothing.
            mainHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (healthRingModel.getRingType()){
                        case HealthRingModel.RING_TYPE_ACTIVE_TIME:
                            // The tip text is set on each tap, because initView only hides the
                            // view and never sets its text.
                            mainHolder.tvHealthRingTip.setText(StringDao.getString("health_ring_active_time_tip"));
                            // Read before changing visibility, so one tap shows a hidden tip and
                            // the next tap hides it.
                            boolean isShow = mainHolder.tvHealthRingTip.getVisibility() == View.VISIBLE;
                            mainHolder.tvHealthRingTip.setVisibility(isShow?View.GONE:View.VISIBLE);
                            break;
                        case HealthRingModel.RING_TYPE_STEP:
                            startStepActivity();
                            break;
                    }
                }
            });
            // Tapping anywhere on the row only hides an active-time tip, so the arrow toggles the
            // tip and the row dismisses it; step rows open the detail page from either place.
            mainHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (healthRingModel.getRingType()){
                        case HealthRingModel.RING_TYPE_ACTIVE_TIME:
                            mainHolder.tvHealthRingTip.setVisibility(View.GONE);
                            break;
                        case HealthRingModel.RING_TYPE_STEP:
                            startStepActivity();
                            break;
                    }
                }
            });
        } else {
            mainHolder.ivArrow.setOnClickListener(null);
            mainHolder.layoutMain.setOnClickListener(null);
        }

    }

    /**
     * Builds a bundle with the device mac and hands it to JumpUtil.go with HealthSecondPageAc as
     * the target screen.
     */
    private void startStepActivity() {
        Bundle mBundle = new Bundle();
        mBundle.putString("mac", mac);
        JumpUtil.go(activity,HealthSecondPageAc.class,mBundle);
    }

    /**
     * Colours the first occurrence of data in text with colorId. The start index comes from
     * indexOf, so a repeat of the same digits earlier in the text would be coloured instead.
     */
    private void setSpanTextDesc(TextView textView, String text, String data, int colorId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        int start = text.indexOf(data);
        int end = text.indexOf(data)+data.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(colorId)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // devices get the colour span alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    /**
     * Makes the number inside a label twice as large, black and bold, and applies
     * CustomVerticalCenterSpan to the text before it (the period label) and after it (the unit).
     * For "label 8000 unit", start is the index of "8000".
     */
    private void setSpanTextData(TextView textView, String text, String data) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        int start = text.indexOf(data);
        int end = text.indexOf(data)+data.length();
        spannableStringBuilder.setSpan(new RelativeSizeSpan((float) 2.0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.textBlack)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This covers the range from 0 to start, which is empty when the number opens the text.
        spannableStringBuilder.setSpan(new CustomVerticalCenterSpan(),0,start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new CustomVerticalCenterSpan(),end,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_health_ring;
    }

    /**
     * Its fields are package-private rather than private because the binding class assigns them
     * directly.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.layout_main)
        View layoutMain;
        @BindView(R.id.iv_health_ring)
        ImageView ivHealthRing;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_health_ring_tip)
        TextView tvHealthRingTip;
        @BindView(R.id.tv_health_ring)
        TextView tvHealthRing;
        @BindView(R.id.tv_health_ring_desc)
        TextView tvHealthRingDesc;
        @BindView(R.id.tv_this_data)
        TextView tvThisData;
        @BindView(R.id.progress_this_data)
        HomeFeatureProgress progressThisData;
        @BindView(R.id.tv_last_data)
        TextView tvLastData;
        @BindView(R.id.progress_last_data)
        HomeFeatureProgress progressLastData;

        public MainHolder(View itemView) {
            super(itemView);
            // Fills every annotated field below; a view that is missing from itemView fails here,
            // during construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
