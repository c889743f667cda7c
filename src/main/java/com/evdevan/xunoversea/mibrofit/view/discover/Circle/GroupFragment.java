/*
 * Shows the user's groups in a vertical list. initData binds the views and wires the adapter to
 * mList. loadData fetches the groups from the server, copies them into that same list, and then
 * tells the adapter to redraw.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.GroupModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.GroupListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;

public class GroupFragment extends BaseFragment implements GroupListAdapter.OnGroupListAdapterCallBack {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private GroupListAdapter adapter;
    private List<GroupModel> mList;


    @Override
    protected int setLayout() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Fragments bind against their inflated view; this must happen before mRecyclerView is
        // used below.
        ButterKnife.bind(this,view);

        mList = new ArrayList<>();
        // The adapter receives this list instance; loadData refills it in place rather than
        // assigning a new list, so the adapter's instance still holds the data.
        adapter = new GroupListAdapter(context,mList,this);

        LinearLayoutManager socialLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(socialLayout);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        new QuanZiNet().getGroupsList(new QuanZiNet.OnGetGroupsListCallBack() {
            @Override
            public void onFail(int resultCode, String resultInfo) {
                // On failure the list keeps whatever it held and no message is shown.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<GroupModel> data) {
                LoadingDialog.dismissLoading();
                // Clearing first means a repeated load replaces the old groups instead of
                // appending duplicates.
                mList.clear();
                mList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickItem(GroupModel model) {

    }
}
