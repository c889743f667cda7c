/*
 * Runs the settings menu: it sizes a status bar spacer, fills six rows with localized labels, and
 * shows the unit row with its two dividers only when DeviceDao.isSupport(26) holds. Every row
 * routes its click to onClick, which opens a screen by view id. The data, privacy, safety and unit
 * rows first send a user who is not logged in to LoginActivity. The cache row only shows a loading
 * dialog followed by a completion toast. The activity registers with EventBus in initData and
 * unregisters in onDestroy. While registered, each RefreshViewEvent re-runs initViews on the main
 * thread, so labels and the unit row's visibility are applied again.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshViewEvent;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.DataAdminActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SafeActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.tv_dataAdmin)
    TextView tvDataAdmin;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.line_unitTop)
    View lineUnitTop;
    @BindView(R.id.line_unitBottom)
    View lineUnitBottom;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_clean)
    TextView tvClean;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. Without that pairing, a
        // destroyed screen would keep receiving refresh events and stay reachable from the bus.
        EventBus.getDefault().register(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, WindowManager.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        tvSafe.setText(StringDao.getString("setting_zhanghaoyuanquan"));
        tvDataAdmin.setText(StringDao.getString("setting_shujuguanli"));
        tvPrivacy.setText(StringDao.getString("setting_yingsi"));
        tvUnit.setText(StringDao.getString("setting_danwei"));
        tvProtocol.setText(StringDao.getString("setting_xieyiyutiaokuan"));
        tvClean.setText(StringDao.getString("setting_qinglihuancun"));

        // The two divider views copy the unit row's visibility, so hiding the row for an
        // unsupported device also hides the lines around it. Because the check runs again on each
        // refresh event, the row can also reappear.
        tvUnit.setVisibility(DeviceDao.isSupport(26) ? View.VISIBLE : View.GONE);
        lineUnitTop.setVisibility(tvUnit.getVisibility());
        lineUnitBottom.setVisibility(tvUnit.getVisibility());

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        //顶部
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // A single listener, this activity, serves all six rows. onClick dispatches on the view
        // id, and any other id is simply ignored.
        tvSafe.setOnClickListener(this);
        tvDataAdmin.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvClean.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clean://清理缓存
                // The dismissal and the completion toast run from a runnable handed to
                // ThreadSupport.handel with 2000, so the dialog stays up until that runnable
                // fires.
                LoadingDialog.showLoading(context, StringDao.getString("tip41"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(StringDao.getString("setting_qingliwancheng"));
                    }
                }, 2000);
                break;
            case R.id.tv_dataAdmin://数据管理
                // Returning here rather than breaking has the same effect. The login screen opens
                // and the data screen is not opened on this click, so the user taps again after
                // logging in.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, DataAdminActivity.class);
                break;
            case R.id.tv_privacy://隐私
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, PrivacyActivity.class);
                break;
            case R.id.tv_protocol://协议与条款
                // The protocol screen is the only destination that needs no login check, apart
                // from clearing the cache.
                JumpUtil.go(activity, ProtocolActivity.class);
                break;
            case R.id.tv_safe://账号与安全
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SafeActivity.class);
                break;
            case R.id.tv_unit://单位
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UnitActivity.class);
                break;
        }
    }


    //刷新视图事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // initViews does not read its Bundle, so passing null is harmless. The call resets the
        // title, all labels and the unit row visibility from current values.
        initViews(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs on every destroy, so no refresh event is
        // delivered to this instance afterwards.
        EventBus.getDefault().unregister(this);
    }
}
