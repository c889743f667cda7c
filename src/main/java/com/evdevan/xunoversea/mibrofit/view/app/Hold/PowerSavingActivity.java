/*
 * Shows the shared step-list layout with captioned images that guide the user through a
 * power-saving setting, and a button that calls AutoStartBiz.gotoPowerSaving. It follows the same
 * sequence as AutoStartActivity: bind in initData, then spacer sizing, StringDao texts and list
 * building in initViews. The steps are chosen by the first AutoStartBiz device check that returns
 * true. The list stays empty when no check matches.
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class PowerSavingActivity extends BaseActivity {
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
        // The layout is shared with AutoStartActivity and LockActivity, so the same five view ids
        // are bound.
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener dereference the bound fields, so this bind must come first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The window goes full-screen, so the statusBar view is stretched to full width and the
        // measured status-bar height to keep the top bar clear of the system bar.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("tip121"));

        tvTip.setText(StringDao.getString("tip124"));
        // This uses the same button-text key as AutoStartActivity, so changing that text in
        // StringDao affects both screens.
        btnGo.setText(StringDao.getString("tip123"));

        mList = new ArrayList<>();
        // The list is filled before the adapter is built, so no change notification is needed.
        // With no matching device, the RecyclerView shows no rows while the tip and button remain.
        setData();
        adapter = new ImageTextAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    private void setData() {
        // Only the first true check adds entries, in the order written. This screen has four
        // branches adding five, five, four and four steps. A device that none of these four checks
        // accepts gets an empty list, even if AutoStartActivity shows steps for it.
        if (AutoStartBiz.isXiaomi()) {
            // Each image URL is the powerSaving path, then the step name, then ".jpg". Within a
            // branch the caption key and the image number advance together.
            mList.add(new ImageTextModel(StringDao.getString("tip125"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "xiaomi-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip126"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "xiaomi-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip127"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "xiaomi-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip128"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "xiaomi-4" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip129"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "xiaomi-5" + ".jpg"));
        } else if (AutoStartBiz.isHuawei()) {
            mList.add(new ImageTextModel(StringDao.getString("tip130"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "huawei-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip131"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "huawei-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip132"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "huawei-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip133"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "huawei-4" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip134"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "huawei-5" + ".jpg"));
        } else if (AutoStartBiz.isOPPO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip135"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "oppo-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip136"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "oppo-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip137"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "oppo-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip138"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "oppo-4" + ".jpg"));
        } else if (AutoStartBiz.isVIVO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip139"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "vivo-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip140"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "vivo-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip141"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "vivo-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip142"), "http://assets.example/cdn/wakeup/app/powerSaving/" + "vivo-4" + ".jpg"));
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The back action only closes this screen. The menu action does nothing.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is delegated entirely to AutoStartBiz, with this activity passed as
                // the context.
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
