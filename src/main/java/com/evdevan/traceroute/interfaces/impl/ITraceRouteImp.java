/*
 * Wraps the callback-based TraceRouteNet requests as LiveData for observers. Each call to
 * getUploadPicUrl or uploadFile builds a new TraceRouteNet and a new LiveData, and a callback
 * posts the result into it later. A failed URL request is posted to uploadPicUrlError instead,
 * which getUploadPicUrlError exposes and every URL request shares, so callers should observe both.
 */
package com.evdevan.traceroute.interfaces.impl;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdevan.traceroute.R;
import com.evdevan.traceroute.net.TraceRouteNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.File;

public class ITraceRouteImp implements ITraceRouteService {
    private String TAG = getClass().getName();
    @Override
    public LiveData<String> getUploadPicUrl(String type,String ossType) {
        MutableLiveData<String> uploadPicUrl = new MutableLiveData<>();
        TraceRouteNet traceRouteNet = new TraceRouteNet();
        traceRouteNet.getRouteUploadUrl(type,ossType, new TraceRouteNet.OnGetRouteUploadUrlCallBack() {
            @Override
            public void onFail(int code, String msg) {
                XunLogUtil.e(TAG, "getUploadPicUrl() msg = " + msg);
                // The error goes to the shared holder, not to uploadPicUrl, so after a failure the
                // LiveData returned by this call never gets a value.
                uploadPicUrlError.postValue(StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onSuccess(String url) {
                uploadPicUrl.postValue(url);
            }
        });
        return uploadPicUrl;
    }

    @Override
    public LiveData<Boolean> uploadFile(String url, String filePath) {
        MutableLiveData<Boolean> uploadPicResult = new MutableLiveData<>();
        TraceRouteNet traceRouteNet = new TraceRouteNet();
        File uploadFile = new File(filePath);
        traceRouteNet.upLoadRouteFile(url, uploadFile, new TraceRouteNet.OnUpLoadRouteFileCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // The failure code and message are dropped, so observers only ever see false.
                uploadPicResult.postValue(false);
            }

            @Override
            public void onSuccess() {
                uploadPicResult.postValue(true);
            }
        });
        return uploadPicResult;
    }

    @Override
    public MutableLiveData<String> getUploadPicUrlError() {
        return uploadPicUrlError;
    }
}
