/*
 * Binds each level entry of the grade model to a row. A row shows the entry's image, level name,
 * growth value and count line, plus either the time the level was reached or a not-reached label.
 * UserGradeActivity builds the adapter over the model's list; on later loads it refills that list
 * and calls notifyDataSetChanged.
 */
package com.evdevan.module.mesecond.ui.grade;


import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

/**
 * @desc: UserGradeAdapter 成长等级
 */
public class UserGradeAdapter extends BaseAdapterToRecycler<UserGradeModel.ListBean, UserGradeAdapter.MainHolder> {

    /**
     * Set from the constructor; UserGradeActivity passes 0.
     */
    private int type;
    /**
     * The listener for row clicks; UserGradeActivity passes itself.
     */
    private OnGradeAdapterCallBack callBack;

    public UserGradeAdapter(Context context, List<UserGradeModel.ListBean> item, int type, OnGradeAdapterCallBack callBack) {
        super(context, item);
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.ms_item_grade;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(MainHolder vh, int position, UserGradeModel.ListBean bean) {
        Glide.with(context).load(bean.getImgUrl()).into(vh.ivImage);
        vh.tvTitle.setText(bean.getLevelNum());
        vh.tvValue.setText(String.valueOf(bean.getExperienceNum()));
        vh.tvUnit.setText(StringDao.getStringId(R.string.grade_chengzhangzhi));
        String tip = bean.getGradeNum() + StringDao.getStringId(R.string.sport_zaici);
        vh.tvTip.setText(tip);
        if (bean.getIsGot() == 1) { // 0未达到 1 达到
            // gotTime is in seconds and is converted to milliseconds. Multiplying by 1000L makes
            // the product a long even if gotTime is an int, so large second counts don't overflow.
            long time = bean.getGotTime() * 1000L;
            vh.tvTime.setText(DateSupport.toString(time, "yyyy/MM/dd HH:mm"));
        } else {
            vh.tvTime.setText(StringDao.getStringId(R.string.grade_weidadao));
        }

        // The first row hides viewTop and every other row shows it. Both branches set visibility
        // because holders are recycled between positions.
        if(position == 0){
            vh.viewTop.setVisibility(View.GONE);
        }else {
            vh.viewTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener(MainHolder vh, int position, UserGradeModel.ListBean bean) {
        // The row click listener has an empty body and does not call callBack.
        vh.llMain.setOnClickListener(view -> {
        });
    }


    static class MainHolder extends ViewHolder {
        View llMain;
        TextView tvTitle, tvValue, tvUnit, tvTip, tvTime;
        ImageView ivImage;
        View viewTop;

        /**
         * Looks up the row's views once per holder, so initView only has to set their content.
         */
        public MainHolder(View view) {
            super(view);
            llMain = view.findViewById(R.id.ll_main);
            ivImage = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            tvValue = view.findViewById(R.id.tv_value);
            tvUnit = view.findViewById(R.id.tv_unit);
            tvTip = view.findViewById(R.id.tv_tip);
            tvTime = view.findViewById(R.id.tv_time);
            viewTop = view.findViewById(R.id.viewTop);
        }
    }

    public interface OnGradeAdapterCallBack {
        void onClickItem(UserGradeModel.ListBean listBean);
    }
}
