/*
 * Reuses the auto-start layout to show a single captioned step image, with a button that calls
 * AutoStartBiz.gotoPowerSaving. Unlike the sibling screens, it sets no title, tip or button text,
 * so those views keep whatever the layout defines. Its one step is written in directly rather than
 * read from StringDao or chosen by a device check.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.utils.check.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class LockActivity extends BaseActivity {
    private List<ImageTextModel> mList;
    private ImageTextAdapter adapter;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;

    @Override
    protected int setLayout() {
        // The layout is shared with AutoStartActivity, which is why tvTip is bound here even
        // though nothing in this class uses it.
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener both use the bound fields, so this must run before them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mList = new ArrayList<>();
        // The only entry. Its caption is a literal string, not a StringDao key, so it does not
        // follow the texts StringDao supplies.
        mList.add(new ImageTextModel("1.找到\"安全中心\"并打开", "http://files.example/19e6db1825d8aee17be4/image_temp.png"));
        adapter = new ImageTextAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the same call as PowerSavingActivity's button, not the auto-start call in
                // AutoStartActivity.
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
