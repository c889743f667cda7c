/*
 * Retries ad reports that failed earlier: upload loads the stored failures, and start sends the
 * head of the list, with each callback starting the next send, so only one request is in flight at
 * a time.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.dao.AdUpDataFailDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AdUpDataFailModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;

import java.util.List;

public class AdUploadBiz {

    private List<AdUpDataFailModel> list;
    public void upload() {
        list = AdUpDataFailDao.getDeviceList();
        start();
    }

    private void start() {
        if (list.isEmpty()) return;
        AdUpDataFailModel model = list.get(0);
        new SysNet().ads(model.getAdType(), new SysNet.OnAdsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A failed record leaves only this in-memory pass and stays stored for a later
                // upload.
                list.remove(0);
                start();
            }

            @Override
            public void onSuccess() {
                list.remove(0);
                AdUpDataFailDao.remove(model);
                start();
            }
        });
    }

}
