/*
 * Fragment that lists activity entries in a vertical RecyclerView. initData fills the list with
 * six empty ActivityModel objects and attaches an adapter that reports clicks back to this
 * fragment. A click on any row opens WebActivity with the same fixed extra.
 */
package com.evdevan.xunoversea.mibrofit.view.user.MoveAbout;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ActivityModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.MoveAboutAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.RecyclerSupport;

/*
 * 活动页
 */

public class MoveAboutFragment extends BaseFragment implements MoveAboutAdapter.OnMoveAboutAdapterCallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<ActivityModel> mList;
    private MoveAboutAdapter adapter;
    private String tag;

    @Override
    protected int setLayout() {
        return R.layout.fragment_moveabout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds against the fragment's own root view, which must exist before initData runs.
        ButterKnife.bind(this, view);

        mList = new ArrayList<>();
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        mList.add(new ActivityModel());
        // The fragment passes itself as callback, so the adapter's item clicks land in
        // onClickItem.
        adapter = new MoveAboutAdapter(context, mList, this);

        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    public void setTag(String tag) {
        // Set by MoveAboutActivity right after construction to label the tab.
        this.tag = tag;
    }

    @Override
    public void onClickItem(int postion) {
        //点击事件

        Bundle bundle = new Bundle();
        // Same value for every row, whatever the clicked position.
        bundle.putString("url", "活动");
        JumpUtil.go(activity, WebActivity.class, bundle);
    }
}
