/*
 * Assembles a HomeFeaturesBundle for the home screen on a background thread. onPreExecute logs
 * every date entry stored under the "心率" category in DeviceOtherDataDao. doInBackground queries
 * that category for one day back and logs the result, then returns a bundle whose heartbeat info
 * holds a nearest value of 0 and an empty list. onPostExecute does nothing beyond calling super.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.LogUtil;

//本地首页数据获取
public class LocalDataEngineByHome extends AsyncTask {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        List dateList = DeviceOtherDataDao.getDateListByAll("心率");
        LogUtil.e("liu0817","所有数据 = "+new Gson().toJson(dateList));
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HomeFeaturesBundle bundel = new HomeFeaturesBundle();

        long currentTime = System.currentTimeMillis();
        // 86400000 ms is 24 × 60 × 60 × 1000, so the query starts exactly one day before the
        // current time.
        List localData = DeviceOtherDataDao.getDateListByOneDay("心率", currentTime - 86400000L);
        LogUtil.e("liu0817","localData = "+new Gson().toJson(localData));
        //心率数据
        HomeFeatureHeartbeatInfo heartbeatInfo = new HomeFeatureHeartbeatInfo();
        int near = 0;
        List list = new ArrayList();

        heartbeatInfo.setNearHeartBeat(near);
        heartbeatInfo.setList(list);

        bundel.setHeartbeatInfo(heartbeatInfo);

        return bundel;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

    }
}
