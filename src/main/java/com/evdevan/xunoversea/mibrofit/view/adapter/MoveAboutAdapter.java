/*
 * Lists activity entries using the item_moveabout row layout. Each bound row gets two fixed
 * labels, looked up by key through StringDao. The ActivityModel for the row is not read here, and
 * initListener attaches no listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ActivityModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircularHornImageView;

public class MoveAboutAdapter extends BaseAdapterToRecycler<ActivityModel, MoveAboutAdapter.MainHolder> {

    private OnMoveAboutAdapterCallBack callBack;
    public MoveAboutAdapter(Context context, List<ActivityModel> list, OnMoveAboutAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_moveabout;
    }

    @Override
    protected void initView(MainHolder holder, final int position, ActivityModel listBean) {
        // Both texts come from StringDao keys rather than from the model, so every row shows the
        // same two labels whatever its position or data.
        holder.tvCount.setText(StringDao.getString("activity_rencanyu"));
        holder.tvStatus.setText(StringDao.getString("activity_zhengzaijinxing"));
    }

    @Override
    protected void initListener(MainHolder holder, final int position, ActivityModel listBean) {
    }

    /**
     * ButterKnife.bind assigns these five annotated fields through the generated binding class.
     * The ids must exist in item_moveabout or binding throws.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.iv_bg)
        CircularHornImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public MainHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Reports a tapped row by its position only.
     */
    public interface OnMoveAboutAdapterCallBack {
        void onClickItem(int position);
    }
}
