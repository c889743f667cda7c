/*
 * Prompts the user to update the app, either through the Play Store page or by opening a download
 * URL taken from an AppUpdateModel. showGoToAppStoreDialog keeps one dialog in the static
 * instance, dismissing the previous one before showing the new one. A forced update, where
 * getForced() is not 0, makes the dialog non-cancelable and hides the cancel button while keeping
 * its space. Both buttons are routed to onViewClicked through the generated binding.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.update.AppUpdateModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 跳转应用商城
 */
public class GoToAppStoreDialog extends Dialog {

    private static GoToAppStoreDialog instance;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private AppUpdateModel appUpdateModel;
    private Activity activity;

    public static synchronized void showGoToAppStoreDialog(Context context, Activity activity, AppUpdateModel appUpdateModel) {
        if (instance != null) {
            instance.dismiss();
        }
        instance = new GoToAppStoreDialog(context,activity, appUpdateModel);
        instance.show();
    }

    public GoToAppStoreDialog(Context context,Activity activity, final AppUpdateModel appUpdateModel) {
        super(context);
        this.appUpdateModel = appUpdateModel;
        this.activity = activity;
        setCancelable(appUpdateModel.getForced() == 0);
        setContentView(R.layout.dialog_gotogoogleplay); //加载布局
        ButterKnife.bind(this); // 绑定
        tvTitle.setText(StringDao.getString("about_banbengengxin"));
        tvDetail.setText(StringDao.getString("tip_1111_4"));
        tvCancel.setText(StringDao.getString("qinyou_quxiao"));
        tvSuccess.setText(StringDao.getString("tip_1111_2"));
        // INVISIBLE rather than GONE keeps the button's space, so the confirm button does not
        // shift.
        tvCancel.setVisibility(appUpdateModel.getForced() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The guard repeats the forced rule, so a forced update cannot be closed from this
                // button.
                if(appUpdateModel.getForced() == 0) {
                    dismiss();
                }
                break;
            case R.id.tv_success:
            try {
                // Play Store is used only when the model sets getGoogle() to 1 and the
                // com.android.vending package is installed; otherwise packageName stays null and
                // the URL branch runs.
                String packageName = appUpdateModel.getGoogle() == 1 && CommonUtil.hasInstall(getContext(), "com.android.vending") ? "com.android.vending" : null;
                if (!Is.isEmpty(packageName)) {
                    // This branch leaves the dialog showing, so the prompt is still there when the
                    // user comes back.
                    CommonUtil.launchAppDetail(activity,Get.getPackageName(),packageName);
                } else {
                    LeoSupport.openURL(activity,appUpdateModel.getDownloadUrl());
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
                break;
        }
    }
}
