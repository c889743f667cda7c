/*
 * Shows the user's medals grouped in a RecyclerView, loading them from UserNet.getMedalList while
 * a loading dialog is shown. Tapping a medal opens MedalDetailActivity with that medal. The title
 * bar's menu action calls share(). share() sends a logged-out user to the login route, or collects
 * every obtained medal across all groups and opens HonorListShareActivity with them.
 */
package com.evdevan.module.mesecond.ui.medal;



import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.MedalAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.RecyclerSupport;

/**
 * 勋章
 */
public class MedalActivity extends BaseActivity implements MedalAdapter.OnMedalAdapterCallBack {

    View statusBar;
    XunTitleView mTopBar;
    RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list instance. Refreshes therefore clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MedalModel> mList;
    private MedalAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_medal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = (XunTitleView) findViewById(R.id.mTopBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        mList = new ArrayList<>();
        adapter = new MedalAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.xunzhang_xunzhang));

        // Colors both system bars with the medal background. Navigation icons are dark only when
        // night mode is off.
        ImmersionBar.with(this)
                .statusBarColor(R.color.my_medal_bg)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.my_medal_bg)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(!NightModeManager.isNightModeYes(this))
                .init();

    }

    @Override
    protected void loadData() {
        // The dialog is dismissed in both onFail and onSuccess, so it never stays up after the
        // request ends.
        LoadingDialog.showLoading(context);
        new UserNet().getMedalList(new UserNet.OnGetMedalListCallBack() {
            @Override
            public void onFail(int error, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);

            }

            @Override
            public void onSuccess(List<MedalModel> list) {
                LoadingDialog.dismissLoading();
                // Replacing the contents instead of appending keeps a repeated load from showing
                // duplicates.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Uses finishAfterTransition so any exit transition runs before the screen closes.
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {
                share();
            }
        });
    }

    @Override
    public void onClickItem(MedalModel.MedalListBean mMedalListBean, int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the tapped medal under the key "MedalListBean".
        bundle.putSerializable("MedalListBean", mMedalListBean);
        JumpUtil.go(activity, MedalDetailActivity.class, bundle, true);
    }

    private void share() {
        if (!UserDao.hasLogin()) {
            // Logged-out users are sent to the login route with the clear-task flag instead of the
            // share screen.
            ARouter.getInstance().build("/account/login")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
            return;
        }

        // Only obtained medals are shared
        List<MedalModel.MedalListBean> list = new ArrayList<>();
        // Takes obtained medals from every group. Groups holding 3 and 2 medals, of which 1 and 2
        // are obtained, produce a list of 3. Tapping share before the load finishes passes an
        // empty list.
        for (MedalModel mMedalModel : mList) {
            for (MedalModel.MedalListBean mMedalListBean : mMedalModel.getMedalList()) {
                if (mMedalListBean.isIsObtain()) {
                    list.add(mMedalListBean);
                }
            }
        }

        Bundle bundle = new Bundle();
        // The cast holds because the list built here is an ArrayList, which is Serializable.
        bundle.putSerializable("list", (Serializable) list);
        JumpUtil.go(activity, HonorListShareActivity.class, bundle);
    }
}
