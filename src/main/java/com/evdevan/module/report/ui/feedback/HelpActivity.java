/*
 * Lists the top-level help categories and serves two roles chosen by the "type" extra. With
 * TYPE_HELP_LIST, which is also the default when the extra is missing, a tapped category opens
 * HelpListActivity and the next button is shown and leads to EditHelpActivity. With any other type
 * the button is hidden and a tap returns the category id and name to the caller as the activity
 * result. loadData fetches the categories from ReportNet under a loading dialog and refills mList,
 * and the adapter reports taps back through onClickItem.
 */
package com.evdevan.module.report.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.module.report.adapter.feedback.HelpAdapter;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;
import com.evdevan.module.report.net.ReportNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 帮助问题大类列表
 **/
public class HelpActivity extends BaseActivity implements HelpAdapter.OnHelpAdapterCallBack {

    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView mRecyclerView;
    Button btnNext;

    /**
     * Mode read from the "type" extra; only TYPE_HELP_LIST is tested for, so every other value
     * behaves as selection mode.
     */
    private int activityType;
    private HelpAdapter adapter;
    private List<HelpTypeModel.HelpSubTypeModel> mList;

    public static final int TYPE_HELP_LIST = 0;
    public static final int TYPE_HELP_LIST_SELECT = 1;

    /**
     * Selection mode answers through setResult, which reaches the caller only when this screen was
     * started for a result.
     */
    public static void open(Activity activity, int type, Integer requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        JumpUtil.go(activity, HelpActivity.class, bundle, requestCode);
    }

    @Override
    protected int setLayout() {
        return R.layout.report_activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        btnNext = findViewById(R.id.btn_next);
        // Falls back to 0, which equals TYPE_HELP_LIST, when the extra is absent.
        activityType = getIntent().getIntExtra("type", 0);
        mList = new ArrayList<>();
        adapter = new HelpAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.help_feedback));
        btnNext.setText(StringDao.getStringId(R.string.tip_1020_1));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // 1: 选择问题类型
        btnNext.setVisibility(activityType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the dialog, so it closes whichever way the request ends.
        LoadingDialog.showLoading(context);
        new ReportNet().getHelpTypeList(new ReportNet.OnGetHelpTypeCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(HelpTypeModel model) {
                LoadingDialog.dismissLoading();
                mList.clear();
                // Only the app category list of the response is shown; clearing first makes a
                // repeated load replace the entries rather than append.
                mList.addAll(model.getApp());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The listener is set in both modes, but the button is only visible in TYPE_HELP_LIST
        // mode.
        btnNext.setOnClickListener(v -> EditHelpActivity.open(activity, 0, 0));
    }

    @Override
    public void onClickItem(HelpTypeModel.HelpSubTypeModel bean) {
        if (activityType == TYPE_HELP_LIST) {
            // 跳到帮助列表
            HelpListActivity.open(activity, bean.getId());
        } else {
            // 选择问题类型完成
            Intent intent = new Intent();
            // The caller reads the choice back under the keys "ftId" and "ftName".
            intent.putExtra("ftId", bean.getId());
            intent.putExtra("ftName", bean.getFtname());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
