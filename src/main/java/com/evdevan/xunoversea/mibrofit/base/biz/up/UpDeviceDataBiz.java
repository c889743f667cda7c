/*
 * Uploads a band's health records that are not yet marked as uploaded, one batch per kind, and
 * reports to the caller when every tracked batch has answered. Each upload method queries its
 * unsent records and hands them to UpHealthDataNet. On success it marks those same records as
 * uploaded and saves them. On success or failure it sets its own flag and calls checkSuccess. When
 * all twelve flags that checkSuccess reads are set, the static isUping guard is cleared and the
 * caller's callback runs. A failed batch still counts as answered, so the callback means every
 * upload replied, not that all succeeded; records left unmarked are queried again in the next
 * round.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.up;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.net.UpHealthDataNet;

import java.util.List;

/**
 * 手环数据上传业务
 */
public class UpDeviceDataBiz {
    /**
     * Invoked from checkSuccess once all twelve tracked uploads of the current round have
     * answered; it carries no result, so a caller cannot tell which batches failed.
     */
    public interface OnUpDeviceDataBizCallBack {
        void onSuccess();
    }

    /**
     * Replaced by every call to upData that is not turned away, so only the latest round's caller
     * is notified.
     */
    private OnUpDeviceDataBizCallBack callBack;
    /**
     * Each flag turns true when its upload answers, whether it succeeded or failed. checkSuccess
     * reads twelve of them, and upData resets those twelve before the uploads start.
     */
    private boolean heart;
    private boolean oxygen;
    private boolean pressure;
    private boolean sleep;
    private boolean sporadicSleep;
    private boolean step;
    private boolean tire;
    private boolean mett;
    private boolean sportTime;
    private boolean activeTime;
    private boolean sleepScore;
    private boolean temperature;
    private boolean immunity;
    private boolean runAbility;
    private boolean bondMovementData;
    private boolean bloodPressure;
    /**
     * Band address passed to every upload request. Only the sleep and band-sport queries filter by
     * it; the step and labelled other-data queries take no address.
     */
    private String mac;
    /**
     * Static, so the guard is shared by every instance of this class, while the flags and callback
     * belong to each instance. It is set in upData and cleared only inside checkSuccess.
     */
    private static boolean isUping = false;

    /**
     * 上传手环各项健康数据，全部完成后回调
     */
    public void upData(String bandMac, OnUpDeviceDataBizCallBack callBack) {
        // A call made while an upload is running does not upload anything and reports nothing:
        // the running round reports once all its uploads have answered, and a call after that
        // starts a full round.
        if (isUping) {
            return;
        }
        // Set before any upload starts, so a call arriving while these requests are running is
        // turned away by the check above.
        isUping = true;
        this.callBack = callBack;
        mac = bandMac;
        // Without this reset, an instance reused for a second round would still hold the previous
        // round's true flags, and the first answer would fire the callback early.
        heart = false;
        oxygen = false;
        pressure = false;
        sleep = false;
        sporadicSleep = false;
        mett = false;
        step = false;
        sportTime = false;
        activeTime = false;
        sleepScore = false;
        runAbility = false;
        bondMovementData = false;
        // The callback fires from whichever upload answers last, so the order of these calls only
        // decides the order in which requests are started.
        setBatchHeartbeat();
        setBatchOxygen();
        setBatchPressure();
        setBatchSleep();
        setBatchSporadicSleep();
        setBatchMett();
        setBatchStep();
        setBatchSportTime();
        setSleepScore();
        setBatchActiveTime();
        setBatchRunAbility();
        setBatchBraceletDatas();
    }

    /**
     * 上传心率列表
     */
    private void setBatchHeartbeat() {
        // The list is fetched before the request and the same list is marked on success. A record
        // stored after this query stays unmarked and is picked up next round.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率");
        new UpHealthDataNet().setBatchHeartbeat(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                // Each sent record is flagged and saved on its own, so the query in the next round
                // skips it.
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                heart = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure still sets the flag so this kind does not hold back the callback; its
                // records keep their unsent state and are retried next round.
                heart = true;
                checkSuccess();
            }
        });
    }

    private void setBatchOxygen() {
        // Same pattern as the heart-rate upload, for records under this label, with a matching net
        // method and flag.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血氧");
        new UpHealthDataNet().setBatchOxygen(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                oxygen = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                oxygen = true;
                checkSuccess();
            }
        });
    }

    private void setBatchPressure() {
        // Same query, mark and flag pattern, applied to records stored under this label.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("压力");
        new UpHealthDataNet().setBatchPressure(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                pressure = true;
                checkSuccess();
            }
        });
    }

    private void setBatchBloodPressure() {
        // Same pattern again; on either answer it sets bloodPressure and then calls checkSuccess.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血压");
        new UpHealthDataNet().setBatchBloodPressure(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                bloodPressure = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                bloodPressure = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传整段睡眠
     */
    private void setBatchSleep() {
        // Type code 0 is passed to both the query and the request, so the rows sent are exactly
        // the whole-sleep rows for this band.
        List<DeviceSleepModel> modelList = DeviceSleepDao.getNoUpToServiceDateListByAll(0, mac);
        new UpHealthDataNet().setBatchSleep(0, mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceSleepModel model : modelList) {
                    model.setUpToService(true);
                    DeviceSleepDao.edit(model);
                }
                sleep = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                sleep = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传零散睡眠
     */
    private void setBatchSporadicSleep() {
        // Type code 1 selects sporadic sleep rows in both the query and the shared setBatchSleep
        // request.
        List<DeviceSleepModel> modelList = DeviceSleepDao.getNoUpToServiceDateListByAll(1, mac);
        new UpHealthDataNet().setBatchSleep(1, mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceSleepModel model : modelList) {
                    model.setUpToService(true);
                    DeviceSleepDao.edit(model);
                }
                // This sets its own flag, so the check waits for both sleep uploads to answer.
                sporadicSleep = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                sporadicSleep = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传疲劳度列表
     */
    private void setBatchTire() {
        // Same pattern; on either answer it sets tire before calling checkSuccess.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("疲劳度");
        new UpHealthDataNet().setBatchTire(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                tire = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                tire = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传梅脱列表
     */
    private void setBatchMett() {
        // Same pattern for records under this label, feeding the mett flag.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("梅脱");
        new UpHealthDataNet().setBatchMett(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                mett = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                mett = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传步数列表
     */
    private void setBatchStep() {
        // The step query takes no label or address; on success only the general upload mark of
        // each row is set.
        List<DeviceStepModel> modelList = DeviceStepDao.getNoUpToServiceStepList();
        new UpHealthDataNet().setBatchStep(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceStepModel model : modelList) {
                    model.setUpToService(true);
                    DeviceStepDao.edit(model);
                }
                step = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                step = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传运动列表
     */
    private void setBatchSportTime() {
        List<DeviceStepModel> modelList = DeviceStepDao.getNoUpToServiceSportList();
        // Sport time and active time both go through setBatchSportTime on DeviceStepModel rows,
        // told apart by the type argument, 2 here and 1 for active time. Each keeps a separate
        // mark on the row, so one row can be sent as sport time yet still be pending as active
        // time.
        new UpHealthDataNet().setBatchSportTime(mac, 2, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceStepModel model : modelList) {
                    // Only the sport mark is set, leaving the row's step and active marks as they
                    // were.
                    model.setSportUpToService(true);
                    DeviceStepDao.edit(model);
                }
                sportTime = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                sportTime = true;
                checkSuccess();
            }
        });
    }

    /**
     * 睡眠评分
     */
    private void setSleepScore() {
        // Same pattern for records under this label, feeding the sleepScore flag.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("睡眠评分");
        new UpHealthDataNet().setBatchSleepScore(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                sleepScore = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                sleepScore = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传活跃时间列表
     */
    private void setBatchActiveTime() {
        List<DeviceStepModel> modelList = DeviceStepDao.getNoUpToServiceActiveList();
        // Type 1 selects active time in the shared request; compare type 2 in the sport-time
        // upload.
        new UpHealthDataNet().setBatchSportTime(mac, 1, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceStepModel model : modelList) {
                    // Sets the active mark, separate from the sport and step marks on the same
                    // row.
                    model.setActiveUpToService(true);
                    DeviceStepDao.edit(model);
                }
                activeTime = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                activeTime = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传体温列表
     */
    private void setBatchTemperature() {
        // Same pattern; on either answer it sets temperature before calling checkSuccess.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("体温");
        new UpHealthDataNet().setBatchTemperature(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                temperature = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                temperature = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传免疫力列表
     */
    private void setBatchImmunity() {
        // Same pattern; on either answer it sets immunity before calling checkSuccess.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("免疫力");
        new UpHealthDataNet().setBatchImmunity(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                immunity = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                immunity = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传跑步能力列表
     */
    private void setBatchRunAbility() {
        // Same pattern for records under this label, feeding the runAbility flag.
        List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("跑步能力");
        new UpHealthDataNet().setBatchRunAbility(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : modelList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                runAbility = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                runAbility = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传手环运动数据列表
     */
    private void setBatchBraceletDatas() {
        // Band sport rows are queried for this band's address, unlike most other-data queries.
        List<BandSportModel> modelList = BandSportDao.getNoUpToServiceDateListByAll(mac);
        new UpHealthDataNet().setBatchBraceletDatas(mac, modelList, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (BandSportModel model : modelList) {
                    // The stored row is read again by address and timestamp because it may have
                    // changed after the query. If it is gone, the result is null and that record
                    // is skipped.
                    BandSportModel bandSportModel = BandSportDao.getBandSportModelById(model.getMac(), model.getTimestamp());
                    if (bandSportModel != null) {
                        // Example: the sent copy had empty on-time data, but the stored row now
                        // has some. That row stays unmarked and is sent again next round. In any
                        // other case, such as both having data or the stored row having none, it
                        // is marked as uploaded.
                        if (!TextUtils.isEmpty(bandSportModel.getOnTimeData()) &&
                                TextUtils.isEmpty(model.getOnTimeData())) {
                            //本地记录有实时数据而已上传的记录没有，仍需上传。
                            bandSportModel.setUpToService(false);
                        } else {
                            bandSportModel.setUpToService(true);
                        }
                        // The re-read row is saved rather than the sent copy, so on-time data
                        // stored after the query is kept.
                        BandSportDao.edit(bandSportModel);
                    }
                }
                bondMovementData = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                bondMovementData = true;
                checkSuccess();
            }
        });
    }

    /**
     * Every answering upload calls this method. synchronized serializes these calls on the
     * instance, so the test and the reset run together.
     */
    public synchronized void checkSuccess() {
        // The callback needs exactly these twelve flags. A new upload that should hold back the
        // callback must have its flag added here and reset in upData.
        if (heart && oxygen && pressure && sleep && sporadicSleep && mett && step && sportTime && activeTime && bondMovementData && sleepScore && runAbility) {
            // Cleared before the callback runs, so a callback that calls upData again starts a new
            // round instead of being turned away.
            isUping = false;
            callBack.onSuccess();
        }
    }
}
