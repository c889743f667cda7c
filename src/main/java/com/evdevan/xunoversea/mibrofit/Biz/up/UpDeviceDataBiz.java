/*
 * Uploads health records that have not yet reached the server, in eleven batches, then tells the
 * caller once every batch has answered. upData stores the caller's mac, timestamp and callback,
 * clears the per-batch flags and starts each batch. Each batch reads its unsent rows from a DAO
 * and hands them to UpHealthDataNet. On success it marks those rows as uploaded and saves them; on
 * failure it leaves them as they were. Either way it sets its flag and calls checkSuccess, which
 * reports once all eleven flags are true. A static flag keeps runs from overlapping, even across
 * instances.
 */
package com.evdevan.xunoversea.mibrofit.Biz.up;

import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.net.UpHealthDataNet;

import java.util.List;

/**
 * Each instance holds the state of its current run in fields. The batch methods read mac and
 * lastSyncTimestamp from those fields rather than from parameters, so upData must assign them
 * before starting any batch.
 */
public class UpDeviceDataBiz {
    /**
     * Static, so the flag is shared by all instances: while a run started on one instance is in
     * progress, an upData call on any instance takes the busy branch.
     */
    private static boolean isUping = false;
    /**
     * Each per-batch flag means the batch has answered, not that it uploaded. Both onSuccess and
     * onFail set it to true, so one failing request cannot stop the run from reporting.
     */
    private boolean heart;
    private boolean oxygen;
    private boolean pressure;
    private boolean sleep;
    private boolean sporadicSleep;
    private boolean mett;
    private boolean step;
    private boolean sportTime;
    private boolean activeTime;
    private boolean bondMovementData;
    private boolean upIntegrationData;

    //非常驻
    private boolean bloodPressure;
    private boolean temperature;
    private boolean immunity;
    private boolean tire;

    /**
     * Assigned only by a run that passes the busy check. checkSuccess invokes it, so it must be
     * set before the first batch can answer.
     */
    private OnUpDeviceDataBizCallBack callBack;
    /**
     * Only the two sleep queries read this value, to limit which sleep rows are sent.
     */
    private long lastSyncTimestamp;
    /**
     * Every upload call receives the mac. It also filters the sleep, band sport and band trace
     * queries. The heart, oxygen, pressure, mett and step queries do not take it and read across
     * all stored rows.
     */
    private String mac;
    /**
     * Only a run that passes the isUping check stores this callback. On the busy path, the
     * callback passed in is never invoked or stored.
     */
    public void upData(String mac,long lastSyncTimestamp,OnUpDeviceDataBizCallBack callBack){
        // A call during a run leaves that run alone and reports nothing: the run reports once all
        // its batches have answered, and only a call after that starts a fresh run.
        if(isUping){
            return;
        }
        // Set before any batch is started, so a second upData call made while these batches are
        // being issued or answered is turned away.
        isUping = true;
        this.callBack = callBack;
        this.mac = mac;
        this.lastSyncTimestamp = lastSyncTimestamp;
        // The flags still hold true from the previous run. Without this reset, the first answer in
        // a new run would find all eleven true and report at once, before the other batches had
        // replied.
        heart = false;
        oxygen = false;
        pressure = false;
        sleep = false;
        sporadicSleep = false;
        mett = false;
        step = false;
        sportTime = false;
        activeTime = false;
        bondMovementData = false;
        upIntegrationData = false;
        // Each call here only reads rows and issues a request. The run ends inside whichever
        // callback sets the last flag, not when upData returns.
        setBatchHeartbeat();
        setBatchOxygen();
        setBatchPressure();
        setBatchSleep();
        setBatchSporadicSleep();
        setBatchMett();
        setBatchStep();
        setBatchSportTime();
        setBatchActiveTime();
        setBatchBraceletDatas();
        setBandTraceDatas();
    }

    private void setBatchHeartbeat(){
        // The callback closes over this exact list. Only the rows read here get marked, even if
        // new rows of the 心率 category are stored while the request is in flight.
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率");
        new UpHealthDataNet().setBatchHeartbeat(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                // Rows are marked and saved one by one, and only after the server accepts the
                // batch. A failed batch leaves its rows unmarked, so a later query for unsent rows
                // can return them again.
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                heart = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                // Failure marks no rows, but it still counts as an answer for the join in
                // checkSuccess.
                heart = true;
                checkSuccess();
            }
        });
    }
    /**
     * Follows the same read, upload, mark and join pattern as the heart batch, for the 血氧
     * category.
     */
    private void setBatchOxygen(){
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血氧");
        new UpHealthDataNet().setBatchOxygen(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                oxygen = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                oxygen = true;
                checkSuccess();
            }
        });
    }

    /**
     * Follows the same pattern for the 压力 category.
     */
    private void setBatchPressure(){
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("压力");
        new UpHealthDataNet().setBatchPressure(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                pressure = true;
                checkSuccess();
            }
        });
    }

    /**
     * Uses the same pattern for the 血压 category. Its flag is not one of the eleven that
     * checkSuccess tests.
     */
    private void setBatchBloodPressure(){
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血压");
        new UpHealthDataNet().setBatchBloodPressure(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                bloodPressure = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                bloodPressure = true;
                checkSuccess();
            }
        });
    }

    private void setBatchSleep(){
        // Type 0 is regular sleep and type 1 is sporadic sleep, both limited to this mac and
        // lastSyncTimestamp. Each batch sets its own completion flag.
        List<DeviceSleepModel> dataModelList = DeviceSleepDao.getNoUpToServiceDateListByAll(0, mac,lastSyncTimestamp);
        // The sleep type goes both to the query and to the upload, so rows read as type 0 are sent
        // as type 0.
        new UpHealthDataNet().setBatchSleep(0,mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceSleepModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceSleepDao.edit(dataModel);
                }
                sleep = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                sleep = true;
                checkSuccess();
            }
        });
    }

    private void setBatchSporadicSleep(){
        // Identical to setBatchSleep except that it uses type 1 and sets the sporadicSleep flag.
        List<DeviceSleepModel> dataModelList = DeviceSleepDao.getNoUpToServiceDateListByAll(1, mac,lastSyncTimestamp);
        new UpHealthDataNet().setBatchSleep(1,mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceSleepModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceSleepDao.edit(dataModel);
                }
                sporadicSleep = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                sporadicSleep = true;
                checkSuccess();
            }
        });
    }

    /**
     * Uses the same pattern for the 疲劳度 category, with the tire flag, which checkSuccess does not
     * test.
     */
    private void setBatchTire(){
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("疲劳度");
        new UpHealthDataNet().setBatchTire(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                tire = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                tire = true;
                checkSuccess();
            }
        });
    }

    private void setBatchMett(){
        // Follows the same pattern for the 梅脱 category.
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("梅脱");
        new UpHealthDataNet().setBatchMett(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                mett = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                mett = true;
                checkSuccess();
            }
        });
    }

    private void setBatchStep(){
        // Step rows are read without a mac or timestamp filter, but the upload is still sent under
        // this run's mac.
        List<DeviceStepModel> dataModelList = DeviceStepDao.getNoUpToServiceStepList();
        new UpHealthDataNet().setBatchStep(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceStepModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceStepDao.edit(dataModel);
                }
                step = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                step = true;
                checkSuccess();
            }
        });
    }

    private void setBatchSportTime(){
        List<DeviceStepModel> dataModelList = DeviceStepDao.getNoUpToServiceSportList();
        // Sport time is sent through setBatchSportTime with type 2. Rows are marked with
        // setSportUpToService, a separate flag from setUpToService. The same DeviceStepModel row
        // can therefore be pending for steps, sport time and active time independently, and
        // marking one leaves the others untouched.
        new UpHealthDataNet().setBatchSportTime(mac,2, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceStepModel dataModel : dataModelList){
                    dataModel.setSportUpToService(true);
                    DeviceStepDao.edit(dataModel);
                }
                sportTime = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                sportTime = true;
                checkSuccess();
            }
        });
    }

    private void setBatchActiveTime(){
        List<DeviceStepModel> dataModelList = DeviceStepDao.getNoUpToServiceActiveList();
        // Active time reuses setBatchSportTime with type 1. Rows are marked with
        // setActiveUpToService, so a row sent here can still be pending in the sport time batch.
        new UpHealthDataNet().setBatchSportTime(mac,1, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceStepModel dataModel : dataModelList){
                    dataModel.setActiveUpToService(true);
                    DeviceStepDao.edit(dataModel);
                }
                activeTime = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                activeTime = true;
                checkSuccess();
            }
        });
    }

    /**
     * Uses the same pattern for the 体温 category, with a flag that checkSuccess does not test.
     */
    private void setBatchTemperature(){
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("体温");
        new UpHealthDataNet().setBatchTemperature(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                temperature = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                temperature = true;
                checkSuccess();
            }
        });
    }

    private void setBatchImmunity(){
        // Uses the same pattern for the 免疫力 category, with a flag that checkSuccess does not test.
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("免疫力");
        new UpHealthDataNet().setBatchImmunity(mac, dataModelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for(DeviceOtherDataModel dataModel : dataModelList){
                    dataModel.setUpToService(true);
                    DeviceOtherDataDao.edit(dataModel);
                }
                immunity = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                immunity = true;
                checkSuccess();
            }
        });
    }

    private void setBatchBraceletDatas(){
        // Band sport rows are filtered by mac, so only this device's unsent rows go out.
        List<BandSportModel> dataList = BandSportDao.getNoUpToServiceDateListByAll(mac);
        new UpHealthDataNet().setBatchBraceletDatas(mac, dataList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (BandSportModel dataModel : dataList){
                    dataModel.setUpToService(true);
                    BandSportDao.edit(dataModel);
                }
                bondMovementData = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                bondMovementData = true;
                checkSuccess();
            }
        });
    }

    private void setBandTraceDatas(){
        List<BandTraceModel> dataList = BandTraceDao.getNoUpToServiceDateListByAll(mac);
        // This upload takes a different callback type whose onSuccess receives a startTime string.
        // The batch still follows the same marking and join steps as the others.
        new UpHealthDataNet().setIntegrationData(mac, dataList, new UpHealthDataNet.OnSetIntegrationCallBack() {
            @Override
            public void onSuccess(String startTime) {
                for (BandTraceModel dataModel : dataList){
                    dataModel.setUpToService(true);
                    BandTraceDao.edit(dataModel);
                }
                upIntegrationData = true;
                checkSuccess();
            }

            @Override
            public void onFail(int errCode, String errReason) {
                upIntegrationData = true;
                checkSuccess();
            }
        });
    }

    /**
     * This is the join point for all batches, and it is synchronized because network callbacks may
     * arrive on different threads. It reports only when all eleven permanent flags are true. The
     * blood pressure, temperature, immunity and tire flags play no part in this check.
     */
    public synchronized void checkSuccess(){
        // Worked case: if ten batches have answered and band trace answers last, the first ten
        // calls fall through and only the call from the band trace callback reports. Each batch
        // calls this once per answer, so normally a run reports once.
        if(heart && oxygen && pressure && sleep && sporadicSleep && mett && step && sportTime && activeTime && bondMovementData && upIntegrationData){
            // The shared flag is cleared before the callback runs, so the callback can start a new
            // upload without hitting the busy branch.
            isUping = false;
            // Runs on the thread that delivered the last answer. Because failures also set flags,
            // onSuccess means every batch answered, not that every batch uploaded.
            callBack.onSuccess();
        }
    }

    /**
     * The interface has only a success method. The caller learns that the run finished but not
     * which batches failed, and those batches' rows stay unmarked in the DAOs.
     */
    public interface OnUpDeviceDataBizCallBack {
        void onSuccess();
    }
}
