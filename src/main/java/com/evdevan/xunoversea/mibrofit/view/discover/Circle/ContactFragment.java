/*
 * initData binds the views and sets an adapter over a list that the fragment owns. loadData
 * fetches contacts from QuanZiNet behind a loading dialog and swaps the list's contents in place,
 * so the adapter keeps the same list instance. A tap comes back through onClickContact, which
 * hands the chosen model to the detail screen in a Bundle.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.IMContactAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Talk;

/**
 * Shows the user's friends from the server in a vertical list; a tap opens the friend's details.
 */
public class ContactFragment extends BaseFragment implements IMContactAdapter.OnIMContactAdapterCallBack {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built once in initData; it receives the fragment as its tap callback.
     */
    private IMContactAdapter adapter;
    /**
     * Shared with the adapter and never reassigned after initData, only cleared and refilled, so
     * the adapter sees each update.
     */
    private List<IMContactModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mRecyclerView stays null until this binding runs.
        ButterKnife.bind(this, view);
        mList = new ArrayList<>();
        adapter = new IMContactAdapter(context, mList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        LoadingDialog.showLoading(context);
        new QuanZiNet().getFriendList(new QuanZiNet.OnGetFriendListCallBack() {
            @Override
            public void onSuccess(List<IMContactModel> list) {
                LoadingDialog.dismissLoading();
                // Clearing before addAll replaces the earlier result rather than appending to it,
                // so a reload shows no duplicates.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the previous list stays on screen and only the server message is
                // shown.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void onClickContact(IMContactModel contactModel) {
        Bundle bundle = new Bundle();
        // ContactDetailActivity has to read the model under this same key, and the model must be
        // Serializable to travel in the Bundle.
        bundle.putSerializable("contactModel", contactModel);
        JumpUtil.go(activity, ContactDetailActivity.class, bundle);
    }
}
