/*
 * Shows the medal groups loaded from the server in a list, opens a detail screen for a tapped
 * medal, and shares every medal the user has obtained. initData binds the views and gives the
 * adapter an empty list. loadData's callback refills that same list in place and notifies the
 * adapter. Both the callback and share read mList and adapter, so initData must have created them
 * first. The title bar's left button closes the screen and its right button starts sharing.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MedalAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.Share.HonorListShareActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 个人中心===勋章
 */
public class MedalActivity extends BaseActivity implements MedalAdapter.OnMedalAdapterCallBack {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    /**
     * The adapter holds this same list object, so it is cleared and refilled, never replaced.
     */
    private List<MedalModel> mList;
    private MedalAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Stays empty until the request in loadData succeeds, so the screen starts with no rows.
        mList = new ArrayList<>();
        adapter = new MedalAdapter(context, mList, this);
        RecyclerSupport
                .setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("xunzhang_xunzhang"));
        // Full-screen mode lets content draw under the status bar, so the statusBar view gets
        // width -1 and the status bar's height.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_00111f));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog, so it closes after either reply.
        LoadingDialog.showLoading(context);
        UserNet userNet = new UserNet();
        userNet.getMedalList(new UserNet.OnGetMedalListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // On failure the list keeps its previous contents; only the server message is
                // shown.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(List<MedalModel> medalModels) {
                LoadingDialog.dismissLoading();
                // Clearing first makes a reload replace the entries rather than append duplicates.
                mList.clear();
                mList.addAll(medalModels);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {
                share();
            }
        });
    }

    @Override
    public void onClickItem(MedalModel.MedalListBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MedalListBean", bean);
        JumpUtil.go(activity, MedalDetailActivity.class, bundle, true);
    }

    private void share() {
        // Without a login the user is sent to LoginActivity and nothing is shared.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // Example: two groups with obtained flags true, false, true and false, true give a share
        // list of three beans, in group order.
        List<MedalModel.MedalListBean> shareList = new ArrayList<>();
        for (MedalModel model : mList
        ) {
            for (MedalModel.MedalListBean bean : model.getMedalList()
            ) {
                if(bean.isIsObtain()){
                    shareList.add(bean);
                }
            }
        }
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the cast holds; if nothing is obtained, an empty list is
        // still passed under "list".
        bundle.putSerializable("list", (Serializable) shareList);
        JumpUtil.go(activity, HonorListShareActivity.class, bundle);
    }
}
