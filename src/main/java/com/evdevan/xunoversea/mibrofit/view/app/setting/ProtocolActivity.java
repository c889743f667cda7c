/*
 * Screen with two links, user agreement and privacy policy. Tapping one asks the server through
 * UserNet.getRegulations for the document's URL and opens it in WebActivity with the matching
 * title. A loading dialog is shown while the request runs, and a failure shows the server message
 * as a toast.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields; initViews and initListener use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("protocol_xieyiyutiaokuan"));
        tvUser.setText(StringDao.getString("protocol_yonghuxieyi"));
        tvPrivacy.setText(StringDao.getString("protocol_yinsizhengce"));
        // The statusBar view gets the background color and the status-bar height so the title sits
        // below the system status bar.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is paired with the user agreement title, type 2 with the privacy policy
                // title in getRegulations.
                getRegulations(1);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegulations(2);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_protocol;
    }

    /**
     * type is both sent to the server and used to choose the page title: 1 gives
     * "protocol_yonghuxieyi", and any other value gives "protocol_yinsizhengce". Example: tapping
     * tvPrivacy calls getRegulations(2); on success with a URL, WebActivity opens it under the
     * privacy title.
     */
    private void getRegulations(int type) {
        LoadingDialog.showLoading(context);
        new UserNet().getRegulations(type, new  UserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // The dialog is dismissed on both outcomes, so it does not stay on screen after a
                // failure.
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                WebActivity.openByUrl(activity, (type == 1 ? StringDao.getString("protocol_yonghuxieyi") : StringDao.getString("protocol_yinsizhengce")), url);
            }
        });
    }
}
