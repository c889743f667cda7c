/*
 * Pushes a stored training plan to a watch as a file. start loads the plan cached in preferences
 * for the current language, re-encodes it to JSON through WatchPlanDetailResponseTypeAdapter and
 * hands the bytes to BaseFilePushBiz2. The overridden hooks send the transfer header and data
 * slices through DataSendManager. They also report start, progress, success and failure to the
 * TrainPushManager given to start. One shared instance keeps the manager, plan id and creation
 * time between start and those hooks, and destroy discards it.
 */
package com.evdevan.module.sport.train.biz;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
/**
 * Description :   推送训练计划文件业务类biz2
 */
public class TrainPushBiz2 extends BaseFilePushBiz2 {

    private static final String TAG = "RoutePushBiz2";

    private static TrainPushBiz2 instance;
    private TrainPushManager mTrainPushManager;
    /**
     * Set in start and read by notifySend, so start assigns it before startSend begins the
     * transfer.
     */
    private long mCreateTime;

    /**
     * Names both the file sent in notifySend and the preference key read in start, and tags every
     * data slice in sendData.
     */
    private int playId;

    private TrainPushBiz2() {
    }

    public static synchronized TrainPushBiz2 getInstance() {
        if (instance == null) {
            instance = new TrainPushBiz2();
        }
        return instance;
    }


    public void start(TrainPushManager trainPushManager, Context context, String mac, long createTime, int id) {
        mTrainPushManager = trainPushManager;
        mCreateTime = createTime;
        playId = id;

        // The key joins the plan id and the current language, so a plan cached under another
        // language is not found and the empty default is returned.
        String storage = PreferencesUtils.getString(context, "sp_key_sport_train_detail_plan_id_" + playId + LocaleUtil.getLanguage(), "");
        // Plain Gson reads the cache; an empty cached string parses to null, which the custom Gson
        // below writes out as the text null.
        WatchPlanDetailResponse watchPlanDetailResponse = new Gson().fromJson(storage, WatchPlanDetailResponse.class);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(WatchPlanDetailResponse.class, new WatchPlanDetailResponseTypeAdapter())
                .create();
        // Only this adapter-driven JSON is pushed to the watch; the cached JSON is not sent as
        // stored.
        String buffer = gson.toJson(watchPlanDetailResponse);
        XunLogUtil.e(TAG, "buffer : " + buffer);

        init(mac, 94, 93, false);
        // String.getBytes uses the platform default charset, which is UTF-8 on Android, so lengths
        // are in encoded bytes rather than characters.
        startSend(buffer.getBytes());
    }

    @Override
    protected void notifySend(int sliceNum, long fileLength) {
        // 发送OTA数据开始，通知手表开始准备接收数据
        DataSendManager.sendSportTrainReq(playId, "TrainPlan_" + playId + ".plan", fileLength, sliceNum, mCreateTime);
        mTrainPushManager.onStart();
    }

    @Override
    protected void sendData(long offset, byte[] bytes) {
        DataSendManager.sendSportTrainData(playId, offset, bytes);
    }

    @Override
    protected void onProgressChanged(int percent) {
        mTrainPushManager.onProgress(percent);
    }

    @Override
    protected void onSuccess() {
        mTrainPushManager.onSuccess();
    }

    @Override
    protected void onFail(int code, String msg) {
        mTrainPushManager.onFail(code, msg);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the singleton after the base cleanup makes the next getInstance build a fresh
        // object with no fields left from this transfer.
        instance = null;
    }

}
