/*
 * Shows the help articles of one category, whose id arrives in the "tid" extra, and opens a tapped
 * article as text in WebActivity. initData reads the id and builds the list and adapter. loadData
 * requests the articles for that id under a loading dialog and refills the shared list.
 * initListener wires the back action and the bottom button that opens EditHelpActivity. The screen
 * reuses HelpActivity's layout, so both need the same view ids.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.module.report.model.feedback.HelpModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.HelpListAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class HelpListActivity extends BaseActivity implements HelpListAdapter.OnHelpAdapterCallBack {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private List<HelpModel> mList;
    private HelpListAdapter adapter;
    /**
     * This is the category id taken from the intent. It stays 0 when the screen is opened without
     * the extra, and 0 is then sent to the server as is.
     */
    private int tid;

    /**
     * Takes no request code, and this screen never calls setResult, so the caller gets nothing
     * back.
     */
    public static void open(Activity activity, int tid) {
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
        JumpUtil.go(activity, HelpListActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        // This is the same layout as HelpActivity, which is why the same four ids are bound here.
        return R.layout.activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tid = getIntent().getIntExtra("tid", 0);
        mList = new ArrayList<>();
        adapter = new HelpListAdapter(context, mList, this);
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
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed in both callbacks, so it closes on success and on failure alike.
        LoadingDialog.showLoading(context);
        new FunctionNet().getHelpList(tid, new FunctionNet.OnGetHelpListCallBack() {
            @Override
            public void onFail(int error, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(List<HelpModel> list) {
                LoadingDialog.dismissLoading();
                mList.clear();
                // Entries are kept in server order; unlike the feedback list, nothing is sorted
                // here.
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
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditHelpActivity.open(activity,0,0);
            }
        });
    }

    @Override
    public void onClickItem(HelpModel model) {
        // Passes the article's title and body content straight to WebActivity, and nothing else
        // from the model is used.
        WebActivity.openByText(activity, model.getTitle(), model.getContent());
    }
}
