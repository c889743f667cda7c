/*
 * Handles runtime-permission prompts, the location-service check and the privacy-agreement
 * checkbox. checkPermission collects the still-missing permissions from a list of request models
 * and joins their texts into one confirmation dialog. On confirmation it either asks the system
 * for them or, when earlier answers show a system prompt would not help, opens a settings screen.
 * The static commonTipDialog is shared by the permission and GPS dialogs, and each new dialog
 * dismisses the showing one first. Agreement state and a per-permission asked flag are kept in
 * preferences through PreferencesUtils.
 */
package com.evdevan.xunoversea.mibrofit.util.check;

import com.evdevan.xunoversea.mibrofit.base.utils.check.AutoStartBiz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.Support.Permissions.PermissionsSupport;

public class PermissionUtils {
    /**
     * Stored as an int: 1 once the agreement box is ticked, and 0 or absent otherwise.
     */
    public static final String SHARE_PREF_FIELD_PRIVACY_AGREE = "share_pref_privacy_agree";
    /**
     * Prefix only; the permission name is appended, and the value 1 is written just before that
     * permission is requested from the dialog.
     */
    private static final String SHARE_PREF_FIELD_PERMISSION_ASKED = "share_pref_permission_asked_";

    /**
     * Holds the last dialog built by reqPermission or checkGpsStatus, so the next call can dismiss
     * it before replacing it.
     */
    public static CommonTipDialog commonTipDialog;

    /**
     * 检查运行权限
     */
    public static boolean checkPermission(Fragment fragment, Activity activity, List<AppPermissionReqModel> permissionReqModels, int requestCode) {
        // Convenience overload that always shows the prompt when something is missing.
        return checkPermission(fragment, activity, permissionReqModels, requestCode, true);
    }

    /**
     * 检查运行权限
     */
    public static boolean checkPermission(Fragment fragment, Activity activity, List<AppPermissionReqModel> permissionReqModels, int requestCode, boolean reqPer) {
        //获取需要申请的权限集合以及需要弹窗的提示语
        StringBuilder reqContent = new StringBuilder();
        String[] reqPermission = new String[]{};
        // Each model is judged as a group. If any of its permissions is missing, its whole
        // permission array and its text are added, with a blank line between texts.
        for (AppPermissionReqModel appPermissionReqModel : permissionReqModels) {
            if (!PermissionsSupport.hasPermissions(activity, appPermissionReqModel.getPermissions())) {
                if (TextUtils.isEmpty(reqContent)) {
                    reqContent.append(appPermissionReqModel.getReqContent());
                } else {
                    reqContent.append("\n\n");
                    reqContent.append(appPermissionReqModel.getReqContent());
                }
                reqPermission = CommonUtil.addStringArray(reqPermission, appPermissionReqModel.getPermissions());
            }
        }

        // 有弹窗提示才索要权限
        if (!TextUtils.isEmpty(reqContent)) {
            // The outcome depends on the collected text. It is true only when no model contributed
            // text, and an empty model list also gives true. With reqPer false, a missing
            // permission just yields false without a dialog.
            if (reqPer) {
                return reqPermission(fragment, activity, reqContent.toString(), requestCode, reqPermission);
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    private static boolean reqPermission(Fragment fragment, Activity activity, String reqContent, int requestCode, String... permission) {
        // Re-checks the merged array so an already-granted set skips the dialog.
        if (PermissionsSupport.hasPermissions(activity, permission)) {
            return true;
        }
        // Any failure while dismissing the old dialog is printed and ignored, so a new dialog can
        // still be built.
        try {
            if (commonTipDialog != null && commonTipDialog.isShowing()) {
                commonTipDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonTipDialog = new CommonTipDialog(activity, StringDao.getString("permission_request_title"), reqContent, true, new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // 权限曾被拒绝，直接跳转到设置页
                if (hasRefusedPermissions(activity, permission) || hasBlockedPermissions(activity, permission)) {
                    // A permission that shows a rationale was denied before, and the blocked check
                    // covers denials the system no longer prompts for. In both cases the user goes
                    // to a settings screen instead of being asked again.
                    jumpToPermissionsEditorActivity(activity);
                }
                else {
                    // The asked flags are written before requesting. This lets a later call tell
                    // never-asked from blocked, which the rationale check alone reports the same
                    // way.
                    for (String p : permission) {
                        PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PERMISSION_ASKED + p, 1);
                    }
                    // The request is made from the fragment when one is given and otherwise from
                    // the activity, with requestCode passed along.
                    if (fragment == null) {
                        PermissionsSupport.getPermissions(activity, requestCode, permission);
                    } else {
                        PermissionsSupport.getPermissions(fragment, requestCode, permission);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing() && !commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
        // Returns false whenever the dialog was needed. The grant arrives later, so this value
        // never reports the user's answer.
        return false;
    }

    /**
     * A null, destroyed or finishing activity counts as passing, so no dialog is put on a dead
     * screen. Otherwise false comes back only when GPS is off and the dialog has been shown.
     */
    public static boolean checkGpsStatus(Activity activity) {
        if (activity == null) {
            return true;
        }
        else {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                boolean markGps = getGpsStatus(activity);
                //如果未开启GPS就请求开启
                if (!markGps) {
                    try {
                        if (commonTipDialog != null && commonTipDialog.isShowing()) {
                            commonTipDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String title = StringDao.getString("permission_request_title");
                    String content = StringDao.getString("tip_0925_1");
                    String okBtnTxt = StringDao.getString("dialog_queding");
                    String cancelBtnTxt = StringDao.getString("dialog_quxiao");

                    // Confirming opens the system location settings and cancelling does nothing.
                    // The new GPS state is read only on the next call.
                    commonTipDialog = new CommonTipDialog(activity, title, content, new String[]{cancelBtnTxt, okBtnTxt});
                    commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            goToOpenGps(activity);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    if (!activity.isFinishing() && !commonTipDialog.isShowing()) {
                        commonTipDialog.show();
                    }
                    return false;
                }
                else {
                    return true;
                }
            }
            else {
                return true;
            }
        }
    }

    /**
     * 判断定位是否开启
     */
    public static boolean getGpsStatus(Context context) {
        // Only the GPS provider is checked, so network-based location alone still gives false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return isGpsProvider;
    }

    /**
     * 跳转到系统定位设置页
     */
    public static void goToOpenGps(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * True as soon as any permission should show a rationale, meaning it was denied earlier and
     * prompts are still allowed.
     */
    public static boolean hasRefusedPermissions(Activity activity, String... permission) {
        boolean hasRefusedPermissions = false;
        for (String p: permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return hasRefusedPermissions;
    }

    private static boolean hasBlockedPermissions(Activity activity, String... permission) {
        for (String p : permission) {
            // All three conditions must hold: not granted, asked earlier through reqPermission,
            // and no rationale. The last condition alone is also true for a permission never
            // asked.
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PERMISSION_ASKED + p, 0) == 1
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static void jumpToPermissionsEditorActivity(Context context) {
        try {
            // The AutoStartBiz checks pick a device-specific permission editor. In the first
            // branch, if starting one editor class throws, a second class in the same package is
            // tried. Any other device opens the standard app-details screen for this package.
            if (AutoStartBiz.isXiaomi()) { //xiaomi
                try {
                    Intent localIntent = new Intent();
                    localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    localIntent
                            .setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname",
                            context.getPackageName());
                    context.startActivity(localIntent);
                } catch (Exception e) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    localIntent
                            .setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname",
                            context.getPackageName());
                    context.startActivity(localIntent);
                }
            } else if (AutoStartBiz.isMeizu()) { //meizu
                Intent localIntent = new Intent(
                        "com.meizu.safe.security.SHOW_APPSEC");
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.putExtra("packageName", context.getPackageName());
                context.startActivity(localIntent);
            } else if (AutoStartBiz.isHuawei()) { //huawei
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity"));
                context.startActivity(intent);
            } else {
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(localIntent);
            }
        } catch (Exception e) {
            // Any remaining failure to open a screen is printed here, so the caller never sees an
            // exception.
            e.printStackTrace();
        }
    }

    public static void dealAgreementPrivacy(Activity activity, TextView tvAgreementPrivacy, ImageView btnAgreementPrivacy) {
        // The icon mirrors the stored agreement: select_2 for 0, the default, and select_0 for any
        // other value.
        int state = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
        if (state == 0) {
            btnAgreementPrivacy.setImageResource(R.mipmap.select_2);
        }
        else {
            btnAgreementPrivacy.setImageResource(R.mipmap.select_0);
        }

        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 设置待处理的大字符串
        String str2user = StringDao.getString("tip69");
        String str2pricy = StringDao.getString("tip71");
        // The sentence is tip_agree_privacy, tip69, tip70 and tip71 in order. tip69 becomes a link
        // to document type 1 and tip71 a link to type 2, both without underline. Span ranges come
        // from indexOf, which finds the first occurrence, so an identical earlier copy of either
        // text would receive the span.
        String str3user = StringDao.getString("tip_agree_privacy") + str2user + StringDao.getString("tip70") + str2pricy;
        // 将大字符串添加到 builder 中
        builder.append(str3user);

        // 为“子字符串1用户协议”添加点击监听
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getRegulations(activity, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);  //去除掉字体的下划线
            }
        }, str3user.indexOf(str2user), str3user.indexOf(str2user) + str2user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为“子字符串2隐私政策”添加点击监听
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getRegulations(activity, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);  //去除掉字体的下划线
            }
        }, str3user.indexOf(str2pricy), str3user.indexOf(str2pricy) + str2pricy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置子字符串的前景色具体的 RGB 值可以根据需求进行修改
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#e59c01")), str3user.indexOf(str2user), str3user.indexOf(str2user) + str2user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both links get the same fixed text color, over the same ranges as their click spans.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#e59c01")), str3user.indexOf(str2pricy), str3user.indexOf(str2pricy) + str2pricy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将修改后的 builder 设置到 TextView 中
        tvAgreementPrivacy.setText(builder);
        tvAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());  // 链接可点击（同时要设置点击监听器才可以处理点击事件）
        tvAgreementPrivacy.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));  // 去掉高亮颜色

        // Each tap flips the stored value between 0 and 1 and swaps the icon to match, so
        // checkAgreementPrivacyState sees the change at once.
        btnAgreementPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int state = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
                if (state == 0) {
                    PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 1);
                    btnAgreementPrivacy.setImageResource(R.mipmap.select_0);
                }
                else {
                    PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
                    btnAgreementPrivacy.setImageResource(R.mipmap.select_2);
                }
            }
        });
    }

    /**
     * 查看协议网页
     *
     * @param type 1  用户协议; 2 隐私政策
     */
    public static void getRegulations(Activity activity, int type) {
        // A loading dialog stays up while UserNet fetches the document URL. Both callbacks close
        // it first, then either toast the server message or open WebActivity with a title chosen
        // by type.
        LoadingDialog.showLoading(activity);
        UserNet userNet = new UserNet();
        userNet.getRegulations(type, new UserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                //跳转到对应的web界面
                WebActivity.openByUrl(activity,type == 1 ? StringDao.getString("protocol_yonghuxieyi") : StringDao.getString("protocol_yinsizhengce"), url);
            }
        });
    }

    /**
     * Returns true only for a stored 1. A stored 0 also shows a toast, and any other value returns
     * false silently.
     */
    public static boolean checkAgreementPrivacyState(Activity activity) {
        int state = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
        if (state == 0) {
            ToastUtils.show(StringDao.getString("tip_agree_privacy_toast"));
        }
        return state == 1;
    }
}
