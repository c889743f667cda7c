/*
 * Lists grade levels, one GradeModel.ListBean per row, in item_grade. Each row shows an image, the
 * level name, the experience value with its unit, a tip line, and either the time the grade was
 * reached or a not-reached text. The type given to the constructor picks how the experience number
 * is converted and labelled. The UnitConvertUtils singleton supplies the conversion and the unit
 * setting. Taps on a row are caught by an empty listener.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.GradeModel;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class GradeAdapter extends BaseAdapterToRecycler<GradeModel.ListBean, GradeAdapter.MainHolder> {
    private OnGradeAdapterCallBack callBack;
    /**
     * Chooses the value format in initView. Types 1 and 2 pass the value through Km2Mile, type 5
     * through Meter2Foot, and any other value shows the raw number with the grade_chengzhangzhi
     * label.
     */
    private int type;

    public GradeAdapter(Context context, List<GradeModel.ListBean> list, int type, OnGradeAdapterCallBack callBack) {
        super(context, list);
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, GradeModel.ListBean data) {
        Glide.with(context).load(data.getImgUrl()).into(holder.ivImage);
        holder.tvTitle.setText(data.getLevelNum());
        switch (type) {
            case 1:
            case 2:
                // %.2f rounds to two decimals, so a converted 3.14159 shows as 3.14. String.format
                // uses the default locale, so the decimal separator may be a comma.
                holder.tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(data.getExperienceNum())));
                // getUnit() == 1 selects sport_gongli, and any other unit gives sport_yingli. The
                // same test picks sport_mi or ft for type 5.
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                break;
            case 5:
                holder.tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Meter2Foot(data.getExperienceNum())));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "ft"));
                break;
            default:
                holder.tvValue.setText(data.getExperienceNum() + "");
                holder.tvUnit.setText(StringDao.getString("grade_chengzhangzhi"));
                break;
        }
        // The grade number is joined directly to the localized text, with no space between them.
        holder.tvTip.setText(data.getGradeNum() + StringDao.getString("sport_zaici"));
        if (data.getIsGot() == 1) {
            // Only isGot == 1 counts as reached; 0 or any other value shows the grade_weidadao
            // text. The 1000L forces long arithmetic for the product before it is formatted as
            // yyyy.MM.dd.
            holder.tvTime.setText(DateSupport.toString(data.getGotTime() * 1000L, "yyyy.MM.dd"));
        } else {
            holder.tvTime.setText(StringDao.getString("grade_weidadao"));
        }


    }

    @Override
    protected void initListener(MainHolder holder, int position, GradeModel.ListBean listBean) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item clicks are ignored
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_grade;
    }

    public interface OnGradeAdapterCallBack {
        void onClickItem(GradeModel.ListBean listBean);
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main) View llMain;
        @BindView(R.id.iv_image) ImageView ivImage;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_value) TextView tvValue;
        @BindView(R.id.tv_unit) TextView tvUnit;
        @BindView(R.id.tv_tip) TextView tvTip;
        @BindView(R.id.tv_time) TextView tvTime;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
