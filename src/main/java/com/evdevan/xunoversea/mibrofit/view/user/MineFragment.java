/*
 * Drives the account tab of the app: a profile header with name, avatar and level, plus a list of
 * entries that open other screens or run an update check. Profile data comes from UserDao when
 * views are set up and again whenever a RefreshUserInfoEvent of type 1 arrives over EventBus. The
 * fragment registers with EventBus once its views are bound and unregisters in onDestroy. The
 * update check runs in two modes sharing one callback: a silent one, used when the tab becomes
 * visible, that only lights a red dot, and a user-started one that shows a loading spinner and
 * then the update dialog.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.update.AppUpdateModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.app.help.HelpActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.AppAboutActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.MineSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AppUpdateDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.keep.alive.AppKeepAliveIntroduceAc;
import com.evdevan.xunoversea.mibrofit.view.sport.SportReportAc;
import com.evdevan.xunoversea.mibrofit.view.sync.HealthDataSyncActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.AppMessageCenterActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Grade.UserGradeActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Medal.MedalActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.MyDataActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.UserInfoActivity;
import com.evdevan.xunoversea.mibrofit.view.user.order.MineOrderActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound fields are filled by ButterKnife.bind in initData, so every method that touches them
 * relies on that bind having already run.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.ll_grade)                    LinearLayout       llGrade;
    @BindView(R.id.tv_gradeCount)               TextView           tvGradeCount;
    @BindView(R.id.tv_medal)                    TextView           tvMedal;
    @BindView(R.id.tv_name)                     TextView           tvName;
    @BindView(R.id.llEdit)                      LinearLayout       llEdit;
    @BindView(R.id.iv_avatar)                   CircleImageView    ivAvatar;
    @BindView(R.id.view_order)                  FunctionSettingView   viewOrder;
    @BindView(R.id.view_permission)             FunctionSettingView   viewPermission;
    @BindView(R.id.view_protection)             FunctionSettingView   viewProtection;
    @BindView(R.id.view_update)                 FunctionSettingView   viewUpdate;
    @BindView(R.id.view_about)                  FunctionSettingView   viewAbout;
    @BindView(R.id.view_help)                   FunctionSettingView   viewHelp;
    @BindView(R.id.viewSetting)                 FunctionSettingView   viewSetting;
    @BindView(R.id.viewSportReport)             FunctionSettingView   viewSportReport;
    @BindView(R.id.view_sync_data)              FunctionSettingView   viewSyncData;
    @BindView(R.id.viewMyDate)                  FunctionSettingView   viewMyDate;
    @BindView(R.id.tvData)                      TextView              tvData;
    @BindView(R.id.statusBar)                   View               statusBar;
    @BindView(R.id.ll_medal)                    LinearLayout       llMedal;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views used by initViews, showUserView and the click handler are only assigned here,
        // so this bind must happen before any of them runs.
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroy; without it the instance would
        // stay subscribed and keep receiving events after being destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the status bar spacer to the real status bar height so the header content starts
        // below the system bar.
        LeoSupport.setParams(statusBar,  ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        tvMedal.setText(StringDao.getString("medal"));
        viewPermission.setTitle(StringDao.getString("keep_alive_app_protect"));
        tvData.setText(StringDao.getString("data_title"));
        viewOrder.setTitle(StringDao.getString("mine_order"));
        viewSportReport.setTitle(StringDao.getString("sport_resports"));
        viewMyDate.setTitle(StringDao.getString("tip_20210326_3"));
        viewSyncData.setTitle(StringDao.getString("health_data_sync"));
        viewHelp.setTitle(StringDao.getString("help_feedback"));
        viewUpdate.setTitle(StringDao.getString("tip_20210326_5"));
        viewAbout.setTitle(StringDao.getString("setting_guanyu"));
        viewProtection.setTitle(StringDao.getString("tip_21_0428_1"));
        // This default is replaced on every onResume, which sets both the text and the colour from
        // the stored keep-alive flag.
        viewPermission.setState(StringDao.getString("mine_my_dedal_state_not_finish"));
        viewSetting.setTitle(StringDao.getString("setting_shezhi"));
        showUserView();

        // The grade row is shown only when DeviceDao reports support for this feature code;
        // otherwise GONE removes it from the layout entirely.
        boolean showGrade = DeviceDao.isSupport(52);
        llGrade.setVisibility(showGrade ? View.VISIBLE : View.GONE);

        // The flag is written true when the user accepts an update and false when they dismiss an
        // optional one, so the red dot reflects the last choice made in the update dialog.
        boolean hasNewApp = PreferencesUtils.getBoolean(getActivity(), "app_new_version");
        viewUpdate.setRedPointVisible(hasNewApp);

        // Places the avatar in code rather than XML: a 55dp square whose top margin adds the
        // status bar height. For example, at density 2 it becomes 110px square with an 18px start
        // margin and a top margin of 208px plus the status bar height.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConvertUtils.dp2px(55),ConvertUtils.dp2px(55));
        // A value of 0 is ConstraintLayout's parent id, so the avatar is anchored to the parent's
        // start and top edges.
        params.startToStart = 0;
        params.topToTop = 0;
        params.setMarginStart(ConvertUtils.dp2px(9));
        params.topMargin = ConvertUtils.dp2px(104)+Get.getStatusBarHeight(activity);
        ivAvatar.setLayoutParams(params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that returning from the keep-alive intro screen updates the
        // entry without rebuilding the view: green-assist colour when done, warning colour when
        // not.
        boolean finish = PreferencesUtils.getBoolean(getActivity(), "app_keep_alive_finish");
        if (finish) {
            viewPermission.setState(StringDao.getString("setting_finish"));
            viewPermission.setTvStateColor(R.color.color_assist);
        } else {
            viewPermission.setState(StringDao.getString("mine_my_dedal_state_not_finish"));
            viewPermission.setTvStateColor(R.color.color_warn);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, a silent update check runs; it never shows a dialog or
        // toast and only turns the red dot on when an update is returned.
        if (!hidden) {
            checkApkUpdate(false);
        }
    }

    /**
     * Fills the header from the stored user. With no user, the name shows a fixed prompt string
     * and the avatar the default image, and the level text is left untouched because of the early
     * return.
     */
    private void showUserView() {
        UserModel user = UserDao.getUser();
        Integer placeId = R.mipmap.head_user_default;
        if (user == null) {
            tvName.setText(StringDao.getString("tip6"));
            Glide.with(context).load(placeId).into(ivAvatar);
            return;
        }
        tvName.setText(user.getNickname());
        XunLogUtil.e("avatar : "+user.getAvatar());
        // An empty or null avatar address falls back to the bundled default image instead of
        // asking Glide to load nothing.
        if (TextUtils.isEmpty(user.getAvatar())){
            Glide.with(context).load(placeId).into(ivAvatar);
        }else{
            Glide.with(context).load(user.getAvatar()).into(ivAvatar);

        }
        // The level is shown with an "LV." prefix, so a level number of 3 appears as "LV.3".
        tvGradeCount.setText("LV."+user.getLevelNum());

    }

    /**
     * One handler serves every clickable item; each id listed here must have a matching case below
     * or the click falls through to the empty default.
     */
    @OnClick({R.id.ll_medal,R.id.iv_avatar, R.id.llEdit, R.id.view_protection, R.id.ll_grade, R.id.view_update, R.id.view_help, R.id.view_order, R.id.viewSportReport, R.id.viewSetting, R.id.view_about, R.id.view_permission, R.id.view_sync_data,R.id.iv_app_message,R.id.viewMyDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_app_message:
                JumpUtil.go(activity, AppMessageCenterActivity.class);
                break;
            case R.id.iv_avatar:
            case R.id.llEdit:
                // The avatar and the edit row share this branch. Profile, grade, medal, order,
                // sport report and my-data entries all send a logged-out user to the login screen
                // instead; return and break have the same effect here.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.view_sync_data:
                JumpUtil.go(activity, HealthDataSyncActivity.class);
                break;
            case R.id.view_help:
                HelpActivity.open(activity,0,null);
                break;
            case R.id.view_update:
                // A tap runs the update check in its visible mode, with a loading spinner and a
                // dialog or toast for the outcome.
                checkApkUpdate(true);
                break;
            case R.id.ll_grade:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserGradeActivity.class);
                break;
            case R.id.ll_medal:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MedalActivity.class);
                break;
            case R.id.view_about:
                JumpUtil.go(activity, AppAboutActivity.class, true);
                break;
            case R.id.viewSetting:
                JumpUtil.go(activity, MineSettingActivity.class);
                break;
            case R.id.view_order:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MineOrderActivity.class);
                break;
            case R.id.view_permission:
                JumpUtil.go(activity, AppKeepAliveIntroduceAc.class);
                break;
            case R.id.view_protection:
                // The page shown depends only on the device language code: "zh" opens the Chinese
                // page, any other language the English one.
                if (Get.getLanguage().getLanguage().equals("zh")){
                    WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://cdn.watchapp.example/app/zh/index.html");
                }else {
                    WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://cdn.watchapp.example/app/en/index.html");
                }
                break;
            case R.id.viewSportReport:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SportReportAc.class);
                break;
            case R.id.viewMyDate:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MyDataActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * isClick selects the mode. When true, the spinner is shown first and both callbacks dismiss
     * it, then either toast the server message or open the update dialog. When false, failures are
     * ignored and success only lights the red dot.
     */
    private void checkApkUpdate(boolean isClick) {
        if (isClick){
            LoadingDialog.showLoading(context);
        }
        new FunctionNet().checkApk(new FunctionNet.OnCheckApkCallBack() {
            @Override
            public void onFail(int code, String apiInfo) {
                if (isClick){
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(apiInfo);
                }
            }

            @Override
            public void onSuccess(AppUpdateModel model) {
                if (isClick){
                    LoadingDialog.dismissLoading();
                    showAppUpdateDialog(model);
                }else{
                    // In silent mode any successful response turns the dot on; the returned model
                    // is not inspected here.
                    viewUpdate.setRedPointVisible(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event){
        // Only type 1 triggers a header refresh; events of any other type are received and
        // ignored. MAIN thread mode means the views are updated on the UI thread.
        if (event.getType() == 1){
            showUserView();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and becomes false at the first result that is not PERMISSION_GRANTED. An
        // empty results array therefore counts as granted and shows no tip.
        boolean granted = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context,null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the one update dialog currently shown so a new check can close it before opening
     * another.
     */
    private AppUpdateDialog appUpdateDialog;
    private void showAppUpdateDialog(AppUpdateModel appUpdateModel) {
        // Dismissing the previous dialog first prevents two update dialogs from stacking when the
        // user taps update again.
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
        appUpdateDialog = new AppUpdateDialog(activity, StringDao.getString("tip_21_0330_4"));
        appUpdateDialog.setCallBack(new AppUpdateDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                String googleMarket = "com.android.vending";
                try {
                    // Accepting an update keeps the red dot on and stores that choice, so the next
                    // initViews shows it again.
                    PreferencesUtils.putBoolean("app_new_version",true);
                    viewUpdate.setRedPointVisible(true);
                    // Open the store page only when the update is on Google Play and the store is installed
                    if (appUpdateModel.getGoogle() == 1 && CommonUtil.hasInstall(context, googleMarket)) {
                    } else {
                        googleMarket = null;
                    }
                    // googleMarket is non-empty only when the model marks the update as a store
                    // release and that store app is installed; then the store's detail page for
                    // this package opens. Otherwise the download address opens in a browser and
                    // the dialog closes.
                    if (!Is.isEmpty(googleMarket)) {
                        CommonUtil.launchAppDetail(activity, Get.getPackageName(), googleMarket);
                    } else {
                        LeoSupport.openURL(activity, appUpdateModel.getDownloadUrl());
                        appUpdateDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                // A forced value of 0 lets the user close the dialog and clears the red-dot flag.
                // For any other value this does nothing, and with setCancelable(false) the dialog
                // cannot be dismissed, so the user can only take the update.
                if (appUpdateModel.getForced() == 0) {
                    appUpdateDialog.dismiss();
                    PreferencesUtils.putBoolean("app_new_version",false);
                }
            }
        });
        appUpdateDialog.getTvVersionTitle().setText(StringDao.getString("device_banbenhao"));
        appUpdateDialog.getTvVersion().setText(appUpdateModel.getVersionName());

        appUpdateDialog.getTvSizeTitle().setText(StringDao.getString("device_wenjiandaxiao"));
        // The model's file size is passed through Kb2Mb before display, so the size is taken to be
        // in kilobytes.
        appUpdateDialog.getTvSize().setText(CommonUtil.Kb2Mb(appUpdateModel.getApkFileSize()));

        appUpdateDialog.getTvSecondTitle().setText(StringDao.getString("update_detail"));
        appUpdateDialog.getTvContent().setText(appUpdateModel.getContent());

        appUpdateDialog.getTvCancel().setText(StringDao.getString("dialog_quxiao"));
        appUpdateDialog.getTvSave().setText(StringDao.getString("update_right_now"));
        // Not cancelable, so back presses and outside taps do not close it; only the callbacks
        // above dismiss it.
        appUpdateDialog.setCancelable(false);
        appUpdateDialog.show();
    }
}
