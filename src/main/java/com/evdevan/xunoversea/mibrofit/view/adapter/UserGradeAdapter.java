/*
 * Shows grade entries in a RecyclerView by overriding the BaseAdapterToRecycler hooks: setLayout
 * names the row layout, setViewHolder wraps a row view in a MainHolder, and initView fills a
 * holder from one ListBean and its position. Each row shows an image loaded with Glide, the level
 * title, the experience value with a unit label, a tip built from the grade number plus a
 * localized suffix, and a time line. The time line is either the date the grade was reached or a
 * not-reached label, chosen by the isGot flag. Holder fields are filled by ButterKnife when the
 * holder is constructed.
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
import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class UserGradeAdapter extends BaseAdapterToRecycler<UserGradeModel.ListBean, UserGradeAdapter.MainHolder> {

    private int type;
    private OnGradeAdapterCallBack callBack;

    public UserGradeAdapter(Context context, List<UserGradeModel.ListBean> list, int type, OnGradeAdapterCallBack callBack) {
        super(context, list);
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {

        return new UserGradeAdapter.MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final UserGradeModel.ListBean userGradeModel) {
        Glide.with(context).load(userGradeModel.getImgUrl()).into(holder.ivImage);
        holder.tvTitle.setText(userGradeModel.getLevelNum());
        // String.valueOf is needed because setText with a plain int would be treated as a string
        // resource id rather than as text.
        holder.tvValue.setText(String.valueOf(userGradeModel.getExperienceNum()));
        holder.tvUnit.setText(StringDao.getString("grade_chengzhangzhi"));
        String tip=userGradeModel.getGradeNum() + StringDao.getString("sport_zaici");
        holder.tvTip.setText(tip);
        // Only an isGot value of exactly 1 counts as reached; any other value shows the
        // not-reached text.
        if (userGradeModel.getIsGot() == 1) {
            // gotTime is multiplied by 1000L to give the milliseconds DateSupport formats, and the
            // long literal makes the product long, so 1700000000 becomes 1700000000000 without int
            // overflow.
            holder.tvTime.setText(DateSupport.toString(userGradeModel.getGotTime()*1000L ,  "yyyy.MM.dd"));
        } else {
            holder.tvTime.setText(StringDao.getString("grade_weidadao"));
        }
        // The divider above a row is hidden only for the first row; the else branch must set it
        // back to visible because a recycled holder keeps the visibility from an earlier position.
        if (position == 0){
            holder.viewTop.setVisibility(View.GONE);
        }else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final UserGradeModel.ListBean userGradeModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_grade;
    }



    /**
     * Holder for one item_grade row; ButterKnife.bind in the constructor fills the annotated
     * fields from the row view, so they can be used as soon as the holder exists.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.viewTop)
        View viewTop;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tapped grade row, receiving that row's model.
     */
    public interface OnGradeAdapterCallBack {
        void onClickItem(UserGradeModel.ListBean model);
    }
}
