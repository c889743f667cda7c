/*
 * Sends a recorded route to the connected device as a file, built on BaseFilePushBiz2's transfer
 * flow. start turns the route's points into text bytes and begins the send. The base class then
 * calls the overridden hooks, which announce the file through DataSendManager, send data chunks,
 * and pass progress, success or failure to the RoutePushManager given to start. One shared
 * instance exists until destroy clears it.
 */
package com.evdevan.traceroute.biz;

import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.traceroute.format.model.TraceRouteItemModel;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.MathUtils;

/**
 * 轨迹文件推送
 *
 */
public class RoutePushBiz2 extends BaseFilePushBiz2 {
    private static final String TAG = "RoutePushBiz2";
    private static RoutePushBiz2 instance;

    private TraceRouteItemModel mRouteItemModel;
    private RoutePushManager mRoutePushManager;

    private RoutePushBiz2() {

    }

    public static synchronized RoutePushBiz2 getInstance() {
        if (instance == null) {
            instance = new RoutePushBiz2();
        }

        return instance;
    }

    /**
     * Each point with non-zero longitude and latitude becomes "lon,lat;", both narrowed to float
     * and formatted by MathUtils.formatFloat. Points where either value is exactly 0.0 are
     * dropped. Any exception while building or starting is reported through onFail with code -1.
     */
    public void start(RoutePushManager routePushManager, String oppositeSideName, String address,
                      String bleMac, TraceRouteItemModel traceRouteItemModel, TraceRouteDetailModel traceRouteDetailModel) {
        mRoutePushManager = routePushManager;
        mRouteItemModel = traceRouteItemModel;

        try {
            StringBuilder traceRouteData = new StringBuilder();
            for (TraceRouteDetailModel.OnTimeDataBean bean : traceRouteDetailModel.onTimeDataBeanList) {
                if (bean.lon != 0.0 && bean.lat != 0.0) {
                    traceRouteData.append(MathUtils.formatFloat((float) bean.lon, 6, 1)).append(",");
                    traceRouteData.append(MathUtils.formatFloat((float) bean.lat, 6, 1)).append(";");
                }
            }

            init(oppositeSideName,
                    68,
                    67,
                    false);
            startSend(traceRouteData.toString().getBytes());
        } catch (Exception e) {
            onFail(-1, e.toString());
        }
    }

    @Override
    protected void notifySend(int fileType, long fileId) {
        // Colons are stripped, and a name over 56 bytes is cut with CommonUtils.getTextBytes
        // before ".mib" is appended; for example "08:30 Run" becomes "0830 Run.mib". The distance
        // is multiplied by 1000 and truncated, so 3.2567 is sent as 3256.
        String fileName = mRouteItemModel.getName().replaceAll(":", "");
        if (fileName.getBytes().length > 56) {
            fileName = new String(CommonUtils.getTextBytes(fileName, 56));
        }

        DataSendManager.sendTraceRouteReq(mRouteItemModel.getRouteId(), fileName + ".mib", fileId, fileType, (long) (mRouteItemModel.getDistance() * 1000.0));
        mRoutePushManager.onStart();
    }

    @Override
    protected void sendData(long id, byte[] bytes) {
        DataSendManager.sendTraceRouteData(mRouteItemModel.getRouteId(), id, bytes);
    }

    @Override
    protected void onProgressChanged(int progress) {
        mRoutePushManager.onProgress(progress);
    }

    @Override
    protected void onSuccess() {
        mRoutePushManager.onSuccess();
    }

    @Override
    protected void onFail(int errorCode, String errorMessage) {
        mRoutePushManager.onFail(errorCode, errorMessage);
    }

    @Override
    public void destroy() {
        super.destroy();

        // Clearing the singleton makes the next getInstance build a new object with no manager or
        // route.
        instance = null;
    }
}
