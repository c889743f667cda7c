/*
 * Binds one RecyclerView row per HealthRingModel, comparing this period's value with the last one.
 * initView writes a localized comparison sentence and two labelled values whose numbers are styled
 * by the span helpers, then sizes two progress bars so the larger value fills its bar.
 * initListener attaches click handling only when the model has a click resource. Ring type 4 uses
 * today and yesterday labels and an arrow-toggled tip; ring type 0 opens HealthSecondPageAc with
 * the adapter's mac.
 */
package com.evdevan.module.health.ui.healthring;


import com.evdevan.xunoversea.mibrofit.view.home.healthring.HealthRingModel;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.health.R;
import com.evdevan.module.health.ui.HealthSecondPageAc;
import com.evdevan.module.health.widget.span.CustomVerticalCenterSpan;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Util.JumpUtil;

/**
 * The Activity and mac given to the constructor are kept for starting the second page and for
 * resolving colors in the span helpers.
 */
public class HealthRingAdapter extends BaseAdapterToRecycler<HealthRingModel, HealthRingAdapter.MainHolder> {

    @Override
    protected void initView(MainHolder holder, int pos, HealthRingModel model) {
        // The sign of this difference chooses the more or less wording and which bar is full; for
        // example this 8 and last 5 give 3, which reads as more.
        float changeData = model.getThisData() - model.getLastData();
        //资源
        holder.ivHealthRing.setBackgroundResource(model.getFunctionIcon());
        //功能名称
        holder.tvHealthRing.setText(model.getFunctionName());
        //点击跳转的箭头
        holder.ivArrow.setVisibility(model.getClickResId() == 0 ? View.GONE : View.VISIBLE);
        // The same zero test decides in initListener whether any click listener is attached.
        if (model.getClickResId() != 0) {
            holder.ivArrow.setBackgroundResource(model.getClickResId());
        }
        // Reset on every bind because RecyclerView reuses holders, so a tip opened on another row
        // does not carry over; only the arrow click for type 4 shows it.
        holder.tvHealthRingTip.setVisibility(View.GONE);
        //描述语句
        if (changeData != 0) {
            String moreLess = StringDao.getStringId(changeData > 0 ? R.string.compare_more : R.string.compare_less);
            // The absolute difference is formatted once more as subText, and the span helper looks
            // for that exact string inside the sentence to color it.
            String descTip = model.getCompareStr() + moreLess + " " + MathUtils.formatFloat(Math.abs(changeData), 2, 0) + " " + model.getUnitStr();
            setSpanTextDesc(holder.tvHealthRingDesc, descTip, MathUtils.formatFloat(Math.abs(changeData), 2, 0));
        } else {
            // Reached only when the float difference is exactly zero.
            holder.tvHealthRingDesc.setText(model.getCompareEqualStr());
        }

        //本轮：今天 / 本周
        String thisData = StringDao.getStringId(model.getRingType() == 4 ? R.string.date_today : R.string.current_week) + " " + MathUtils.formatFloat(model.getThisData(), 2, 0) + " " + model.getUnitStr();
        // Ring type 4 gets the today label; every other type gets the current week label. The same
        // formatted number is passed so it can be enlarged.
        setSpanTextData(holder.tvThisData, thisData, MathUtils.formatFloat(model.getThisData(), 2, 0));
        //上一轮：昨天 / 上周
        String lastData = StringDao.getStringId(model.getRingType() == 4 ? R.string.date_yesterday : R.string.last_week) + " " +  MathUtils.formatFloat(model.getLastData(), 2, 0) + " " + model.getUnitStr();
        // Mirrors the line above with yesterday for type 4 and last week for the rest.
        setSpanTextData(holder.tvLastData, lastData, MathUtils.formatFloat(model.getLastData(), 2, 0));

        // With both values nonzero the larger one fills its bar and the smaller gets its share
        // truncated by the int cast; for example this 8 and last 5 give a last bar of 500 / 8 =
        // 62.5, shown as 62.
        if (model.getThisData() != 0 && model.getLastData() != 0) {
            if (changeData > 0) {
                holder.progressThisData.setProgress(100, ContextCompat.getColor(context, model.getColorIdThisData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
                holder.progressLastData.setProgress((int) (model.getLastData() * 100 / model.getThisData()), ContextCompat.getColor(context, model.getColorIdLastData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
            } else if (changeData < 0) {
                // For example this 3 and last 4 give a this bar of 300 / 4 = 75.
                holder.progressThisData.setProgress((int) (model.getThisData() * 100 / model.getLastData()), ContextCompat.getColor(context, model.getColorIdThisData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
                holder.progressLastData.setProgress(100, ContextCompat.getColor(context, model.getColorIdLastData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
            } else {
                // Equal nonzero values fill both bars.
                holder.progressThisData.setProgress(100, ContextCompat.getColor(context, model.getColorIdThisData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
                holder.progressLastData.setProgress(100, ContextCompat.getColor(context, model.getColorIdLastData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
            }
        } else if (model.getThisData() == 0 && model.getLastData() == 0) {
            // Both values zero leave both bars empty; dividing is skipped here and in the next
            // branch, so a zero is never a divisor.
            holder.progressThisData.setProgress(0, ContextCompat.getColor(context, model.getColorIdThisData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
            holder.progressLastData.setProgress(0, ContextCompat.getColor(context, model.getColorIdLastData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
        } else {
            // Exactly one value is zero here, so the nonzero side fills its bar and the zero side
            // stays empty.
            holder.progressThisData.setProgress(model.getThisData() == 0 ? 0 : 100, ContextCompat.getColor(context, model.getColorIdThisData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
            holder.progressLastData.setProgress(model.getLastData() == 0 ? 0 : 100, ContextCompat.getColor(context, model.getColorIdLastData()),ContextCompat.getColor(context, R.color.color_health_ring_bg));
        }
    }

    @Override
    protected void initListener(MainHolder holder, int pos, HealthRingModel model) {
        // Without a click resource both listeners are cleared below so a reused holder does not
        // keep a handler from an earlier row.
        if (model.getClickResId() != 0) {
            holder.ivArrow.setOnClickListener(v -> {
                // Ring types other than 0 and 4 do nothing when the arrow is tapped.
                switch (model.getRingType()){
                    case 0:
                        startStepActivity();
                        break;
                    case 4:
                        //切换提示文本的显示
                        holder.tvHealthRingTip.setText(StringDao.getStringId(R.string.health_ring_active_time_tip));
                        holder.tvHealthRingTip.setVisibility(holder.tvHealthRingTip.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                        break;
                }

            });

            // For type 4 a tap on the row only hides the tip and never shows it, unlike the arrow,
            // which toggles it.
            holder.layoutMain.setOnClickListener(v -> {
                switch (model.getRingType()){
                    case 0:
                        startStepActivity();
                        break;
                    case 4:
                        holder.tvHealthRingTip.setVisibility(View.GONE);
                        break;
                }
            });
        } else {
            holder.ivArrow.setOnClickListener(null);
            holder.layoutMain.setOnClickListener(null);
        }
    }

    /**
     * The Activity goes both to the base adapter and to this class's own field.
     */
    public HealthRingAdapter(Activity activity,String mac, List<HealthRingModel> healthRingModels) {
        super(activity, healthRingModels);
        this.activity = activity;
        this.mac = mac;
    }

    private Activity activity;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.health_item_ring;
    }

    @Override
    protected RecyclerView.ViewHolder
    setViewHolder(View view) {
        return new MainHolder(view);
    }

    /**
     * Looks up every child view once when the holder is created so binding does not search the
     * layout again.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        public MainHolder(View view) {
            super(view);
            // Left as a plain View because it is used only to receive row clicks.
            layoutMain = view.findViewById(R.id.layout_main);
            ivHealthRing = (ImageView) view.findViewById(R.id.iv_health_ring);
            ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            this.tvHealthRingTip = (TextView) view.findViewById(R.id.tv_health_ring_tip);
            tvHealthRing = (TextView) view.findViewById(R.id.tv_health_ring);
            tvHealthRingDesc = (TextView) view.findViewById(R.id.tv_health_ring_desc);
            tvThisData = (TextView) view.findViewById(R.id.tv_this_data);
            //本轮
            progressThisData = (HomeFeatureProgress) view.findViewById(R.id.progress_this_data);
            //上一轮
            tvLastData = (TextView) view.findViewById(R.id.tv_last_data);
            progressLastData = (HomeFeatureProgress) view.findViewById(R.id.progress_last_data);
        }

        View layoutMain;
        //功能详情图标
        ImageView ivHealthRing;
        //功能详情点击箭头
        ImageView ivArrow;
        TextView tvHealthRingTip;
        //功能详情标题
        TextView tvHealthRing;
        //功能详情 描述
        TextView tvHealthRingDesc;
        //本轮数据
        TextView tvThisData;
        //本轮
        HomeFeatureProgress progressThisData;
        //上一轮数据
        TextView tvLastData;
        //上一轮
        HomeFeatureProgress progressLastData;
    }

    /***************************************************************************************
     * 跳转到二级页面
     ***************************************************************************************/
    private void startStepActivity(){
        Bundle bundle = new Bundle();
        // The second page receives the device mac given to this adapter and a fixed healthType of
        // 7.
        bundle.putString("mac",mac);
        bundle.putInt("healthType", 7);
        JumpUtil.go(activity, HealthSecondPageAc.class,bundle);
    }

    /***************************************************************************************
     * 设置 描述文本
     ***************************************************************************************/

    private void setSpanTextDesc(TextView textView, String text, String subText) {
        SpannableStringBuilder mSPBStringDesc = new SpannableStringBuilder();
        mSPBStringDesc.append(text);

        // Span positions come from the first place subText appears; in initView the subText is
        // always the same formatted string built into text, so it is present.
        int subEnd = text.indexOf(subText) + subText.length();
        mSPBStringDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)), text.indexOf(subText), subEnd, 33);

        // TypefaceSpan takes a Typeface only from API 28, so on older devices the number keeps the
        // TextView's default font.
        if (Build.VERSION.SDK_INT >= 28) {
            TypefaceSpan oswaldTypeface = new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface());
            mSPBStringDesc.setSpan(oswaldTypeface, text.indexOf(subText), subEnd, 33);
        }

        textView.setText(mSPBStringDesc);
    }

    /***************************************************************************************
     * 哪个文本按照需求大小显示
     ***************************************************************************************/

    private void setSpanTextData(TextView textView, String text, String subText) {

        // For example, in a text such as "Today 8 km" with subText "8", the start is 6 and subEnd
        // is 7.
        SpannableStringBuilder mSPBStringDesc = new SpannableStringBuilder();
        mSPBStringDesc.append(text);

        int subEnd = text.indexOf(subText) + subText.length();
        // The number is drawn at 2.33 times the surrounding text size.
        mSPBStringDesc.setSpan(new RelativeSizeSpan(2.33f), text.indexOf(subText), subEnd, 33);

        if (Build.VERSION.SDK_INT >= 28) {
            TypefaceSpan oswaldTypeface = new TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface());
            mSPBStringDesc.setSpan(oswaldTypeface, text.indexOf(subText), subEnd, 33);
        }

        // Applied to the label before the number and to the unit after it, leaving the enlarged
        // number itself without this span.
        mSPBStringDesc.setSpan(new CustomVerticalCenterSpan(),0,text.indexOf(subText),33);//全局居中
        mSPBStringDesc.setSpan(new CustomVerticalCenterSpan(),subEnd,text.length(),33);//全局居中

        // Only the text after the number, the unit, gets the secondary content color; the label
        // before the number keeps the view's color.
        mSPBStringDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_content_second)), subEnd, text.length(), 33);

        textView.setText(mSPBStringDesc);
    }
}
