package com.evdevan.module.mesecond.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
/**
 * 应用商店评分管理类
 */
public class AppStoreScoreManager {
    private static final String TAG = "AppStoreScoreManager";

    //检查商店评分引导状态
    public static void checkStoreRatingGuide(Context context){
        // The interval check is keyed on sp_key_store_rating_guide_data_timestamp; when it returns
        // false, no request is made.
        if (!CommonUtils.checkReqDataFromServer(context, "sp_key_store_rating_guide_data_timestamp")) { //每24h请求一次
            XunLogUtil.e(TAG,"[商店评分引导]获取商店评分弹窗状态 <24小时 --- get network Data NO");
            return;
        }
        // This method only reads the flag; once something else stores true, every later call
        // returns here.
        if (PreferencesUtils.getBoolean(context,"sp_key_store_rating_guide_have_show_dialog")) { //已经弹过了！永久封禁
            XunLogUtil.e(TAG,"[商店评分引导]已经弹过了，永久封禁 哈哈 -- get network Data NO");
            return;
        }
        XunLogUtil.e(TAG,"[商店评分引导]获取商店评分弹窗状态 -- get network Data YES");

        // The stored MAC is passed through unchecked, so the server request gets whatever value
        // getString returns when nothing was saved.
        String lastDeviceMac = PreferencesUtils.getString("last_connection_device_mac"); //获取上次连接的设备Mac
        UserNet userNet = new UserNet();
        userNet.getStoreRatingGuide(context, lastDeviceMac);
    }

    //跳转到国际合规的Google应用市场 （手机有安装Google商店）
    public static void openGooglePlay(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id="+context.getPackageName());
            Intent intent1 = new Intent(Intent.ACTION_VIEW,uri);
            // setPackage limits the intent to the Play Store app; if it is not installed,
            // startActivity throws ActivityNotFoundException and the catch runs.
            intent1.setPackage("com.android.vending");
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }catch (Exception e) {
            e.printStackTrace();
            //Google商店不存在，手机里没有Google应用商店
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName());
            // No package is set, so any app that handles https links, usually a browser, opens the
            // listing; this call is outside any try.
            Intent intent2 = new Intent(Intent.ACTION_VIEW,uri);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }
	    //跳转到手机系统默认大陆应用市场
    public static void openMainLandPlay(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses a fixed package id rather than context.getPackageName(), and sets no target
            // package, so the system picks which market app opens it.
            intent.setData(Uri.parse("market://details?id=com.evdevan.xunoversea.mibrofit"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            XunLogUtil.e(TAG,"跳转应用市场详情 "+anf.getMessage());
        }
    }

    //国际合规调用谷歌APP内评的API
    public static void googleEvaluate(final Activity activity){
        // 使用 Google Play 的应用内评价 API
        // 创建 ReviewManager 的实例
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // 申请进行评价流程
        com.google.android.gms.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        // The listener runs once requestReviewFlow finishes, whether it succeeded or failed.
        request.addOnCompleteListener((task) -> {
            if (task.isSuccessful()) { // 任务请求成功
                // 获得 ReviewInfo 对象
                ReviewInfo reviewInfo = task.getResult();
                XunLogUtil.e(TAG,"成功了  " + reviewInfo);
                // 进行评价流程
                com.google.android.gms.tasks.Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                XunLogUtil.e(TAG,"flow.isSuccessful() =" + flow.isSuccessful());
                // Completion of the review flow does not reveal whether the user actually rated,
                // so the stat event is recorded on every completion.
                flow.addOnCompleteListener(task1 -> {
                    XunLogUtil.e(TAG,"*******评价完成了*********");
                    StatManager.statEvent(activity,"score_app_iner_evaluate");
                });
            } else { // 任务请求失败
                // ReviewException carries a Play error code worth logging; any other exception is
                // logged as it is.
                if (task.getException() instanceof ReviewException) {
                    int reviewErrorCode = ((ReviewException)task.getException()).getErrorCode();
                    XunLogUtil.e(TAG,"报错了 reviewErrorCode : " + reviewErrorCode);
                }else {
                    XunLogUtil.e(TAG,"报错了 " + task.getException());
                }
                // 打开默认应用市场进行评价
                openMainLandPlay(activity);
            }
        });

    }


}
