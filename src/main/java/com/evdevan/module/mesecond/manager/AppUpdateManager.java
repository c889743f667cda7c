/*
 * Runs two server checks, app version and agreement version, each throttled by a timestamp in
 * preferences. checkApkUpdate decides from forceUpdate or the app_check_update_time interval
 * whether to call startApkUpdate. startApkUpdate asks UpdateNet, records the result in
 * app_new_version, posts AppOrderEvent(1) so listeners refresh, and on success shows
 * AppUpdateDialog. That dialog's confirm callback opens the first enabled, installed store, or
 * otherwise the download URL. checkAgreementUpdate fetches agreement and privacy versions over
 * OkHttp and either stores them on first run or shows AgreementUpdateDialog.
 */
package com.evdevan.module.mesecond.manager;

import org.json.JSONObject;
import okhttp3.Call;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.module.mesecond.model.UpdateModel;
import com.evdevan.module.mesecond.dialog.AgreementUpdateDialog;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.google.gson.Gson;
import android.app.Activity;
import android.text.TextUtils;

import com.evdevan.module.mesecond.dialog.AppUpdateDialog;
import com.evdevan.module.mesecond.model.UpdateModel.AppUpdateModel;
import com.evdevan.module.mesecond.net.UpdateNet;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用更新管理类
 *
 *
 */
public class AppUpdateManager {

    //app更新流程 showLoading是否显示加载框，forceUpdate是否忽略检测间隔直接检测
    public static void checkApkUpdate(Activity activity, boolean showLoading, boolean forceUpdate) {
        // forceUpdate skips the interval check; otherwise app_check_update_time, which
        // startApkUpdate writes, decides whether to check.
        if(forceUpdate){
            startApkUpdate(activity, showLoading);
        }else if(CommonUtils.checkReqDataFromServer(activity, "app_check_update_time")){
            startApkUpdate(activity, showLoading);
        }
    }

    /**
     * Public, so callers can also start a check directly with no interval check; the timestamp is
     * still written.
     */
    public static void startApkUpdate(Activity activity, boolean showLoading) {
        if (showLoading) {
            // The loading dialog is shown only when showLoading is true, and both callbacks
            // dismiss it under the same condition, so show and dismiss stay paired.
            LoadingDialog.showLoading(activity);
        }
        UpdateNet updateNet = new UpdateNet();
        updateNet.checkApkUpdate(new UpdateNet.OnCheckApkCallBack() {
            @Override
            public void onSuccess(AppUpdateModel appUpdateModel) {
                // onSuccess is treated as "a newer version exists"; onFail covers both "no newer
                // version" and errors, and sets the flag to false.
                PreferencesUtils.putBoolean("app_new_version", true); // 有了新版本
                // Posted on both paths so anything subscribed to AppOrderEvent re-reads
                // app_new_version, for example to update the red dot.
                EventBus.getDefault().post(new AppOrderEvent(1)); //重新刷新，更新一下红点
                if (showLoading) {
                    // Dismissed before the update dialog appears, so the two dialogs do not
                    // overlap.
                    LoadingDialog.dismissLoading();
                }
                showAppUpdateDialog(activity, appUpdateModel);
            }

            @Override
            public void onFail(int errCode, String msg) {
                PreferencesUtils.putBoolean("app_new_version", false); // 没有新版本
                EventBus.getDefault().post(new AppOrderEvent(1)); //重新刷新，更新一下红点
                if (showLoading) {
                    LoadingDialog.dismissLoading();
                    // The message is shown only for checks that displayed a loading dialog; silent
                    // checks record the flag and stay quiet.
                    ToastUtils.show(msg);
                }
            }
        });

        //记录更新检测的时间戳
        PreferencesUtils.putLong(activity, "app_check_update_time", System.currentTimeMillis());
    }

    /**
     * Asks whether the user agreement or privacy policy has a newer version than the one the user
     * agreed to (kept in sp_key_agreement_version / sp_key_privacy_version). Without a stored
     * version the current ones are recorded; a newer one opens the update dialog when needShow.
     * Unless forceCheck, at most one check runs per interval (sp_key_check_agreement_update_timestamp).
     */
    public static void checkAgreementUpdate(Activity activity, boolean forceCheck, boolean needShow) {
        // With forceCheck true the interval is not consulted at all.
        if (!forceCheck && !CommonUtils.checkReqDataFromServer(activity, "sp_key_check_agreement_update_timestamp")) {
            return;
        }
        // Stored before the request, so a network error or bad response still delays the next
        // unforced check by one interval.
        PreferencesUtils.putLong(activity, "sp_key_check_agreement_update_timestamp", System.currentTimeMillis());
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/auth/agreement/update")
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-200 code leaves the stored versions untouched.
                            if (jsonObject.getInt("code") != 200) {
                                return;
                            }
                            UpdateModel.AgreementUpdateModel model = new Gson().fromJson(
                                    jsonObject.getJSONObject("data").toString(), UpdateModel.AgreementUpdateModel.class);
                            // 0 is the default when nothing has been stored yet.
                            int agreement = PreferencesUtils.getInt("sp_key_agreement_version", 0);
                            int privacy = PreferencesUtils.getInt("sp_key_privacy_version", 0);
                            // Example: stored 0/0 and server 3/5 stores 3 and 5 with no dialog. A
                            // later response of 4/5 against stored 3/5 shows the dialog because 4
                            // > 3, but only when needShow is true. This code does not update the
                            // stored versions when it shows the dialog.
                            if (agreement == 0 && privacy == 0) {
                                PreferencesUtils.putInt("sp_key_agreement_version", model.getUserAgreementVersion());
                                PreferencesUtils.putInt("sp_key_privacy_version", model.getPrivacyPolicyVersion());
                            } else if (needShow && (model.getUserAgreementVersion() > agreement
                                    || model.getPrivacyPolicyVersion() > privacy)) {
                                AgreementUpdateDialog.Companion.showUpdateDialog(activity, model);
                            }
                        } catch (Exception e) {
                            // Parsing failures, such as a missing data object or a field of the
                            // wrong type, are logged and ignored.
                            XunLogUtil.e("AppUpdateManager", "checkAgreementUpdate: " + e.getMessage());
                        }
                    }
                });
    }

    private static void showAppUpdateDialog(Activity activity, final AppUpdateModel appUpdateModel) {
        // onSuccess handles the dialog's confirm action; onFail is empty, so nothing extra happens
        // here on cancel.
        final AppUpdateDialog.OnAppUpdateDialogCallBack callBack = new AppUpdateDialog.OnAppUpdateDialogCallBack() {
            @Override
            public void onSuccess() {
                try {
                    String packageName = "com.hihonor.appmarket";
                    // Stores are tried in this fixed order and the first one whose model flag is 1
                    // and that is installed wins. Example: Google 0, XiaoMi 1 with
                    // com.xiaomi.market installed picks Xiaomi. If no store qualifies, packageName
                    // becomes null.
                    if(appUpdateModel.getGoogle() == 1 && CommonUtils.hasInstall(activity, "com.android.vending")){
                        packageName = "com.android.vending";
                    }else if(appUpdateModel.getXiaoMi() == 1 && CommonUtils.hasInstall(activity, "com.xiaomi.market")){
                        packageName = "com.xiaomi.market";
                    }else if(appUpdateModel.getHuaWei() == 1 && CommonUtils.hasInstall(activity, "com.huawei.appmarket")){
                        packageName = "com.huawei.appmarket";
                    }else if(appUpdateModel.getVivo() == 1 && CommonUtils.hasInstall(activity, "com.bbk.appstore")){
                        packageName = "com.bbk.appstore";
                    }else if(appUpdateModel.getOppo() == 1 && CommonUtils.hasInstall(activity, "com.heytap.market")){
                        packageName = "com.heytap.market";
                    }else if(appUpdateModel.getTencent() == 1 && CommonUtils.hasInstall(activity, "com.tencent.android.qqdownloader")){
                        packageName = "com.tencent.android.qqdownloader";
                    }else if(appUpdateModel.getHonor() == 1 && CommonUtils.hasInstall(activity, "com.hihonor.appmarket")){
                        packageName = "com.hihonor.appmarket";
                    }else{
                        packageName = null;
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        // Opens this app's own detail page inside the chosen store.
                        CommonUtils.launchAppDetail(activity, Get.getPackageName(), packageName);
                    } else {
                        //如果没有可用的应用商店，则使用下载地址
                        if (!TextUtils.isEmpty(appUpdateModel.getDownloadUrl())) {
                            // The download URL is opened only when no store matched and the URL is
                            // not empty; otherwise tapping confirm does nothing.
                            LeoSupport.openURL(activity, appUpdateModel.getDownloadUrl());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the store lookup or launch is caught and printed, so
                    // tapping confirm cannot crash the app.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
            }
        };
        // The dialog gets the model, presumably for the version text, and the callback that runs
        // on the user's choice.
        AppUpdateDialog.Companion.showAppUpdateDialog(activity, appUpdateModel, callBack);
    }

}
