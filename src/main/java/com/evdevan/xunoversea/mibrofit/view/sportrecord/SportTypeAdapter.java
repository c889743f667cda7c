/*
 * Shows each sport type in a list as one row of text. When a row is tapped, the adapter posts that
 * row's model to the default EventBus, so any subscriber to SportTypeModel learns the choice
 * without holding a reference to the adapter. setViewHolder creates the holder, which binds its
 * field through ButterKnife as it is constructed.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

import org.greenrobot.eventbus.EventBus;

public class SportTypeAdapter extends BaseAdapterToRecycler<SportTypeSelectActivity.SportTypeModel, SportTypeAdapter.MainHolder>{
    public SportTypeAdapter(Context context, List<SportTypeSelectActivity.SportTypeModel> mList) {
        super(context, mList);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, final SportTypeSelectActivity.SportTypeModel sportTypeModel) {
        holder.tvSport.setText(sportTypeModel.name);
    }

    @Override
    protected void initListener(MainHolder holder, int position, final SportTypeSelectActivity.SportTypeModel sportTypeModel) {
        holder.tvSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model object from the list itself is posted. SportTypeSelectActivity's
                // subscriber finishes that activity when it receives it.
                EventBus.getDefault().post(sportTypeModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_sport_type;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_sport)
        TextView tvSport;

        public MainHolder(View view) {
            super(view);
            // ButterKnife.bind uses SportTypeAdapter$MainHolder_ViewBinding for this holder, so
            // tvSport is set before initView reads it.
            ButterKnife.bind(this,view);
        }
    }
}
