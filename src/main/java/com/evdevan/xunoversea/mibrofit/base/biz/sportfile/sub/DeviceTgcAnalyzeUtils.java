/*
 * Stores a downloaded TGC sport file in its sport record as Base64 text and saves that record
 * through BandSportDao.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub;

import com.evdevan.module.common.encrypt.Base64Utils;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.UnsupportedEncodingException;

public class DeviceTgcAnalyzeUtils {
    private static final String TAG = "DeviceTgcAnalyzeUtils";
    private static DeviceTgcAnalyzeUtils instance;

    private DeviceTgcAnalyzeUtils() {
    }

    public synchronized static DeviceTgcAnalyzeUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTgcAnalyzeUtils();
        }
        return instance;
    }

    private String mac;

    public void tgcDataSave(BandSportModel bandSportModel, byte[] bytValue) {
        try {
            // The raw bytes are Base64-encoded so they fit the record's string field.
            String tgcDataStr = Base64Utils.encodeToString(bytValue);
            XunLogUtil.e(TAG, "tgcDataStr:" + tgcDataStr);
            bandSportModel.setTgcData(tgcDataStr);
            // The upload flag is set to false before the record is saved.
            bandSportModel.setUpToService(false);
            BandSportDao.edit(bandSportModel);
            XunLogUtil.e(TAG, "保存进数据库 = " + bandSportModel.getTimestamp());
        } catch (UnsupportedEncodingException e) {
            // The encoding failure is rethrown unchecked. In the download handler's end step this
            // is caught, so the file on the band is not deleted.
            throw new RuntimeException(e);
        }
    }


}
