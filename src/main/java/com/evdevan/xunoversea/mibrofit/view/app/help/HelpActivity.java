/*
 * Lists help categories fetched from the server, in one of two modes chosen by the "type" extra.
 * In list mode the bottom button is shown, and a tapped category opens HelpListActivity for its
 * id. In any other mode the button is hidden, and a tap returns the category's id and name to the
 * caller as an activity result, then closes. initViews and onClickItem read activityType, so
 * initData must have run first. loadData fills the shared list when the response arrives.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.HelpAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class HelpActivity extends BaseActivity implements HelpAdapter.OnHelpAdapterCallBack {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * These are the mode values for the "type" extra. Only TYPE_HELP_LIST is tested directly, so
     * every other value, 1 included, acts as selection mode.
     */
    public final static int TYPE_HELP_LIST = 0;
    public final static int TYPE_HELP_LIST_SELECT = 1;

    private List<HelpTypeModel.HelpSubTypeModel> mList;
    private HelpAdapter adapter;
    private int activityType;

    /**
     * Packs the mode into the intent extras under "type". Pass TYPE_HELP_LIST_SELECT with a
     * request code when the caller expects the picked category back as a result.
     */
    public static void open(Activity activity, int type, Integer requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        JumpUtil.go(activity, HelpActivity.class, bundle, requestCode);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra falls back to list mode, for example when the screen is started without
        // going through open.
        activityType = getIntent().getIntExtra("type", TYPE_HELP_LIST);
        mList = new ArrayList<>();
        adapter = new HelpAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("help_bangzhuyufankui"));
        btnNext.setText(StringDao.getString("tip_1020_1"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, RecyclerView.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        btnNext.setVisibility(activityType == TYPE_HELP_LIST ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog first, so it closes whether the request succeeds or
        // fails.
        LoadingDialog.showLoading(context);
        new FunctionNet().getHelpTypeList(new FunctionNet.OnGetHelpTypeCallBack() {
            @Override
            public void onFail(int error, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(HelpTypeModel model) {
                LoadingDialog.dismissLoading();
                mList.clear();
                // Only the categories under the model's app group are shown. The list is refilled
                // in place because it is the instance the adapter was given.
                mList.addAll(model.getApp());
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

            }
        });

        btnNext.setOnClickListener(view -> EditHelpActivity.open(activity, 0, 0));
    }

    @Override
    public void onClickItem(HelpTypeModel.HelpSubTypeModel model) {
        if (activityType == TYPE_HELP_LIST) {
            HelpListActivity.open(activity, model.getId());
        } else {
            // In selection mode the caller reads the chosen category from the "ftId" and "ftName"
            // extras of this result.
            Intent intent = new Intent();
            intent.putExtra("ftId", model.getId());
            intent.putExtra("ftName", model.getFtname());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
