/*
 * Finds which of a list of requested permissions the app still lacks, shows one confirmation
 * dialog with all their reasons, and then either starts the system permission request or opens a
 * settings screen when a permission was refused before. A per-permission "asked" flag kept in
 * preferences lets hasBlockedPermissions tell a permission denied for good from one never
 * requested, so markPermissionsAsked runs before every system request. The same class checks that
 * GPS is on, offering the location settings screen when it is off. It also drives the
 * privacy-agreement row: a checkbox image whose 0/1 state is stored in preferences, and two
 * tappable links that fetch a document URL from the server and open it in an in-app web page.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.check;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.Support.Permissions.PermissionsSupport;

/**
 * Only static helpers; all persistent state lives in preferences under
 * SHARE_PREF_FIELD_PRIVACY_AGREE and the SHARE_PREF_FIELD_PERMISSION_ASKED prefix.
 */
public class PermissionUtils {

    /**
     * 检测权限
     */
    public static boolean checkPermission(Fragment fragment, Activity activity,
                                          List<AppPermissionReqModel> appPermissionReqModels,
                                          int requestCode) {
        // Builds one combined reason text and one merged permission array from the models whose
        // permissions are not all held; for models A (granted), B and C (missing) the text becomes
        // B's reason, a blank line, then C's reason.
        StringBuilder reqContentSb = new StringBuilder();
        String[] permissions = new String[0];
        for (AppPermissionReqModel param : appPermissionReqModels) {
            //检测权限
            if (!PermissionsSupport.hasPermissions(activity, param.getPermissions())) {
                // The first reason goes in without a separator so the dialog text never starts
                // with blank lines.
                if (TextUtils.isEmpty(reqContentSb)) {
                    reqContentSb.append(param.getReqContent());
                } else {
                    reqContentSb.append("\n\n");
                    reqContentSb.append(param.getReqContent());
                }
                permissions = CommonUtils.addStringArray(permissions, param.getPermissions());
            }
        }
        // Empty text means no model was missing anything (including an empty list), so no dialog
        // is shown; otherwise the result is false and the outcome arrives later through
        // requestCode.
        if (TextUtils.isEmpty(reqContentSb)) {
            return true;
        } else {
            return reqPermission(fragment, activity, reqContentSb.toString(), requestCode, permissions);
        }
    }

    /**
     * 判断是否有权限，没有则弹窗申请
     */
    private static boolean reqPermission(Fragment fragment, Activity activity, String reqContent,
                                         final int requestCode, final String... permissions) {
        // Re-checks the merged array so that a fully granted set returns true without building a
        // dialog.
        if (PermissionsSupport.hasPermissions(activity, permissions)) {
            return true;
        } else {
            // Confirm runs onSuccess; cancel runs the empty onFail, so the caller just keeps the
            // false result.
            CommonTipDialog dialog = new CommonTipDialog(activity,
                    StringDao.getStringId(R.string.permission_request_title),
                    reqContent,
                    new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                            StringDao.getStringId(R.string.dialog_queding)});
            dialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // If any permission would show a rationale, or was denied for good, the user is
                    // sent to the phone's permission screen instead of the system prompt.
                    if (hasRefusedPermissions(activity, permissions) || hasBlockedPermissions(activity, permissions)) {
                        jumpToPermissionsEditorActivity(activity);
                    } else {
                        // The flag must be set before asking, so that a later denial with no
                        // rationale is counted as blocked rather than never asked.
                        markPermissionsAsked(activity, permissions);
                        // With no fragment the request and its onRequestPermissionsResult go
                        // through the activity; otherwise they go through the fragment.
                        if (null == fragment) {
                            PermissionsSupport.getPermissions(activity, requestCode, permissions);
                        } else {
                            PermissionsSupport.getPermissions(fragment, requestCode, permissions);
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
            // The dialog is shown only while the activity is alive and not already showing it, but
            // false is returned either way.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
            return false;
        }
    }

    /**
     * 检测GPS状态
     */
    public static boolean checkGpsStatus(Activity activity) {
        // A missing or closing activity returns true, meaning nothing to do, so no dialog is
        // attempted on it.
        if (activity == null) {
            return true;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return true;
        }

        //检测gps开关
        if (getGpsStatus(activity)) {
            return true;
        }
        CommonTipDialog dialog = new CommonTipDialog(activity,
                StringDao.getStringId(R.string.permission_request_title),
                StringDao.getStringId(R.string.tip_0925_1),
                new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.dialog_queding)});
        dialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                goToOpenGps(activity);
            }

            @Override
            public void onFail() {

            }
        });
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return false;
    }

    /**
     * Only the GPS provider is checked; other location providers do not count as on.
     */
    public static boolean getGpsStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转到gps系统设置界面
     */
    public static void goToOpenGps(Context context) {
        // The user's choice is not reported back, so callers must call getGpsStatus again later to
        // learn whether GPS was switched on.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 是否有权限被拒绝
     */
    public static boolean hasRefusedPermissions(Activity activity, String... permissions) {
        // Returns true as soon as any one permission would show a rationale; an empty array
        // returns false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A permission asked before that is still denied and shows no rationale was denied for good.
     */
    public static boolean hasBlockedPermissions(Activity activity, String... permissions) {
        // All three must hold: still denied, flagged as asked (the default 0 means never asked)
        // and no rationale; a never-requested permission also shows no rationale, which is why the
        // flag is needed.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PERMISSION_ASKED + permission, 0) == 1
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores 1 under the prefix plus the full permission string; nothing in this class clears it.
     */
    public static void markPermissionsAsked(Context context, String... permissions) {
        for (String permission : permissions) {
            PreferencesUtils.putInt(context, SHARE_PREF_FIELD_PERMISSION_ASKED + permission, 1);
        }
    }

    /**
     * 根据不同手机开启权限
     */
    public static void jumpToPermissionsEditorActivity(Context context) {
        // The outer catch swallows any failure to start a screen, so on error nothing opens and no
        // message is shown.
        try {
            if (AutoStartBiz.isXiaomi()) {
                // For the first phone maker one editor activity is tried, and if starting it
                // throws, a second class name in the same package is tried.
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(intent);
                }
            } else if (AutoStartBiz.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", context.getPackageName());
                context.startActivity(intent);
            } else if (AutoStartBiz.isHuawei()) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri packageURI = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(packageURI);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is 1 when agreed and 0 otherwise; it is shared by dealAgreementPrivacy, its click
     * toggle and checkAgreementPrivacyState.
     */
    public static final String SHARE_PREF_FIELD_PRIVACY_AGREE = "share_pref_privacy_agree";
    /**
     * Full keys are this prefix followed by the permission name, one key per permission.
     */
    private static final String SHARE_PREF_FIELD_PERMISSION_ASKED = "share_pref_permission_asked_";

    public static void dealAgreementPrivacy(Activity activity, TextView textView, ImageView imageView) {
        // The checkbox image is set from the stored flag before any tap, so the row shows the
        // saved state on entry.
        int agree = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
        imageView.setImageResource(agree == 0 ? R.mipmap.base_select_off2 : R.mipmap.base_select_on2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String yinsi = StringDao.getStringId(R.string.tip69);
        String yonghu = StringDao.getStringId(R.string.tip71);
        // The sentence is tip_agree_privacy, then yinsi, then tip70, then yonghu, concatenated in
        // that order.
        String hello = StringDao.getStringId(R.string.tip_agree_privacy) + yinsi + StringDao.getStringId(R.string.tip70) + yonghu;
        spannableStringBuilder.append(hello);
        // indexOf finds the first match, so a link word that also appears earlier in the text
        // would be spanned there; with an 8-character intro and a 7-character yinsi the span
        // covers [8, 15).
        int yinsiStart = hello.indexOf(yinsi);
        int yinsiEnd = yinsiStart + yinsi.length();
        int yonghuStart = hello.indexOf(yonghu);
        int yonghuEnd = yonghuStart + yonghu.length();
        // Each link calls getRegulations with its own type (1 or 2); updateDrawState only removes
        // the underline, while the colour comes from the ForegroundColorSpan below.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getRegulations(activity, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, yinsiStart, yinsiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getRegulations(activity, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, yonghuStart, yonghuEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)),
                yinsiStart, yinsiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)),
                yonghuStart, yonghuEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Locales without "zh" in the language also get bold italic links.
        if (!LocaleUtil.getLanguage().contains("zh")) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), yinsiStart, yinsiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), yonghuStart, yonghuEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
        // The movement method is required for ClickableSpan taps to fire; the transparent
        // highlight hides the tap flash.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(activity,android.R.color.transparent));
        imageView.setOnClickListener(v -> {
            // Reads the flag fresh on each tap and flips it between 0 and 1, updating the image to
            // match.
            if (PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0) == 0) {
                PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 1);
                imageView.setImageResource(R.mipmap.base_select_on2);
            } else {
                PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
                imageView.setImageResource(R.mipmap.base_select_off2);
            }
        });
    }

    public static void getRegulations(Activity activity, int type) {
        // Loading is dismissed in both callbacks; a failure shows the server's tip as a toast.
        LoadingDialog.showLoading(activity);
        BaseUserNet baseUserNet = new BaseUserNet();
        baseUserNet.getRegulations(type, new BaseUserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int errorCode, String tip) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(tip);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                // Type 1 gets the protocol_yonghuxieyi title and any other type gets
                // protocol_yinsizhengce; the page opens with request code 110 for
                // onActivityResult.
                ARouter.getInstance().build("/app/web")
                        .withString("title",
                                StringDao.getStringId(type == 1 ? R.string.protocol_yonghuxieyi : R.string.protocol_yinsizhengce))
                        .withString("url", url).navigation(activity, 110);
            }

        });
    }

    public static boolean checkAgreementPrivacyState(Activity activity) {
        // Only 1 counts as agreed; 0 also shows a toast, while any other stored value returns
        // false without one.
        int agree = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);// 1 agree, 0 other
        if (agree == 0) {
            ToastUtils.show(StringDao.getStringId(R.string.tip_agree_privacy_toast));
        }
        return agree == 1;
    }
}
