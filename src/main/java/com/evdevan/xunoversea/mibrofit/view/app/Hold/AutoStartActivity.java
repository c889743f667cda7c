/*
 * Shows a list of captioned step images that guides the user through a device setting, with a
 * button that hands off to AutoStartBiz.aotoStart. ButterKnife binds the views in initData.
 * initViews then sizes the status-bar spacer, fills the title, tip and button texts from StringDao
 * keys, builds the step list and attaches it to the RecyclerView. Which steps appear depends on
 * the first AutoStartBiz device check that returns true, and the list stays empty when none does.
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

public class AutoStartActivity extends BaseActivity {
    /**
     * Step entries read by the adapter. The list is created and filled once in initViews and not
     * changed afterwards, so the adapter receives it already complete.
     */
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
        // LockActivity and PowerSavingActivity inflate this same layout, so all three bind the
        // same view ids.
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the @BindView fields. initViews and initListener both dereference those fields, so
        // this bind has to run before either of them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // In full-screen mode content can sit under the system bar. The statusBar view is
        // therefore given full width and the measured status-bar height, and painted white, to
        // keep the top bar below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Texts come from StringDao keys rather than Android string resources. The keys must match
        // what StringDao holds exactly as written.
        mTopBar.setTitle(StringDao.getString("tip95"));

        tvTip.setText(StringDao.getString("tip122"));
        btnGo.setText(StringDao.getString("tip123"));

        mList = new ArrayList<>();
        // setData runs before the adapter is built, so no change notification is needed later. If
        // no device check matches, the RecyclerView shows no rows, but the tip and button still
        // appear.
        setData();
        adapter = new ImageTextAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    private void setData() {
        // The checks are tried in order and only the first true one adds entries, so a device
        // matching two checks gets only the earlier set. The five branches add five, three, four,
        // five and four steps.
        if (AutoStartBiz.isXiaomi()) {
            // Each image URL is the shared installInfo path, then the step name, then ".jpg".
            // Within a branch the caption key and the image number advance together, one entry per
            // step.
            mList.add(new ImageTextModel(StringDao.getString("tip103"), "http://assets.example/cdn/wakeup/app/installInfo/" + "xiaomi-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip104"), "http://assets.example/cdn/wakeup/app/installInfo/" + "xiaomi-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip105"), "http://assets.example/cdn/wakeup/app/installInfo/" + "xiaomi-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip106"), "http://assets.example/cdn/wakeup/app/installInfo/" + "xiaomi-4" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip107"), "http://assets.example/cdn/wakeup/app/installInfo/" + "xiaomi-5" + ".jpg"));
        } else if (AutoStartBiz.isHuawei()) {
            mList.add(new ImageTextModel(StringDao.getString("tip108"), "http://assets.example/cdn/wakeup/app/installInfo/" + "huawei-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip109"), "http://assets.example/cdn/wakeup/app/installInfo/" + "huawei-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip110"), "http://assets.example/cdn/wakeup/app/installInfo/" + "huawei-3" + ".jpg"));
        } else if (AutoStartBiz.isOPPO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip112"), "http://assets.example/cdn/wakeup/app/installInfo/" + "oppo-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip113"), "http://assets.example/cdn/wakeup/app/installInfo/" + "oppo-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip114"), "http://assets.example/cdn/wakeup/app/installInfo/" + "oppo-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip115"), "http://assets.example/cdn/wakeup/app/installInfo/" + "oppo-4" + ".jpg"));
        } else if (AutoStartBiz.isVIVO()) {
            mList.add(new ImageTextModel(StringDao.getString("tip116"), "http://assets.example/cdn/wakeup/app/installInfo/" + "vivo-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip117"), "http://assets.example/cdn/wakeup/app/installInfo/" + "vivo-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip118"), "http://assets.example/cdn/wakeup/app/installInfo/" + "vivo-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip119"), "http://assets.example/cdn/wakeup/app/installInfo/" + "vivo-4" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip120"), "http://assets.example/cdn/wakeup/app/installInfo/" + "vivo-5" + ".jpg"));
        } else if (AutoStartBiz.isSamsung()) {
            // This branch uses caption keys with a different naming pattern, still paired one to
            // one with images 1 to 4.
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_1"), "http://assets.example/cdn/wakeup/app/installInfo/" + "samsung-1" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_2"), "http://assets.example/cdn/wakeup/app/installInfo/" + "samsung-2" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_3"), "http://assets.example/cdn/wakeup/app/installInfo/" + "samsung-3" + ".jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_4"), "http://assets.example/cdn/wakeup/app/installInfo/" + "samsung-4" + ".jpg"));
        }
    }

    @Override
    protected void initListener() {
        // The back action only closes this screen and returns to whatever launched it. The menu
        // action does nothing.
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
                // The click does no work of its own: everything is delegated to AutoStartBiz, with
                // this activity passed as the context.
                AutoStartBiz.aotoStart(activity);
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
