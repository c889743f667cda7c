/*
 * Shows the About screen: the launcher icon, the localized app name followed by the version name,
 * and a menu list filled from a network call. BaseActivity hooks split the work: initData binds
 * views and attaches an adapter over mList, initViews styles the status bar and fills the header,
 * loadData fetches the items, and initListener wires the top bar's back button. The fetch callback
 * writes into the same mList the adapter holds, so loadData depends on initData having run first.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.AboutAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_menu)
    View llMenu;
    @BindView(R.id.mListView)
    ListView mListView;

    /**
     * This list instance is shared with the adapter. It is only ever updated in place, never
     * replaced, so the adapter keeps seeing its contents.
     */
    private List<AboutItemModel> mList;
    private AboutAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before any @BindView field is read, including mListView on the next
        // lines.
        ButterKnife.bind(this);
        mList = new ArrayList<AboutItemModel>();
        adapter = new AboutAdapter(context, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("about_guanyu"));
        // After the window goes full screen, the statusBar view is sized to the system status bar
        // height so the content below it starts under the status bar.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, WindowManager.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        Glide.with(context).load(R.mipmap.ic_launcher).into(ivLogo);
        // The name and version are joined with one space, for example app_name "Fit" and version
        // "1.2" show "Fit 1.2".
        tvName.setText(StringDao.getString("app_name") + " " + Get.getAppVersionName());
    }

    @Override
    protected void loadData() {
        // The loading dialog is dismissed on both the success path and the failure path.
        LoadingDialog.showLoading(context);
        new SysNet().getAppInfo(new SysNet.OnGetAppInfoCallBack() {
            @Override
            public void onSuccess(List<AboutItemModel> list) {
                LoadingDialog.dismissLoading();
                // Clearing and then adding keeps the adapter's list object, so repeated loads
                // replace the items instead of appending to them.
                mList.clear();
                mList.addAll(list);
                // An empty result hides the whole menu block rather than showing an empty list.
                llMenu.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // Only the message is shown; the failure code is ignored, and the menu keeps
                // whatever it showed before.
                Talk.showToast(msg);
            }
        });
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
    }


}
