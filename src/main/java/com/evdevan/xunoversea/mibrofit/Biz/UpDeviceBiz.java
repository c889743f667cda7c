/*
 * Uploads locally stored temporary devices to the server one at a time, then reports completion.
 * It collects the temp rows and drops rows with an empty Bluetooth name or name, deleting their
 * stored entries. It also drops duplicate MACs, then calls BleNet.addDevice for each row left in
 * order. The index field drives the chain: each success or failure advances it and calls up again.
 * A successful upload deletes the local row and a failed one keeps it. onSuccess is the only
 * callback and fires whether there was nothing to upload or the chain has ended, including after
 * failures.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Support.Common.Is;

public class UpDeviceBiz {
    private OnUpDeviceBizCallBack callBack;
    private List<DeviceModel> resultList;
    private int index;

    public interface OnUpDeviceBizCallBack {
        void onSuccess();//没有或者上传成功
    }

    public void upDevice(OnUpDeviceBizCallBack callBack) {
        this.callBack = callBack;
        //查询本地临时表数据
        // temp is not a stored property of this BoxStore's DeviceModel, so the rows are filtered here.
        resultList = new ArrayList<>();
        for (DeviceModel m : MyApp.getBoxStore().boxFor(DeviceModel.class).getAll()) {
            if (m.isTemp()) resultList.add(m);
        }
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        //把无效数据过滤掉
        Iterator<DeviceModel> it = resultList.iterator();
        while (it.hasNext()) {
            DeviceModel deviceModel = it.next();
            if (Is.isEmpty(deviceModel.getBluetoothName()) || Is.isEmpty(deviceModel.getName())) {
                DeviceDao.removeDevice(deviceModel.getMac());
                // The iterator's remove keeps the loop valid while the list shrinks.
                it.remove();
            } else {
                // Because rows are removed as the loop goes, a MAC listed twice loses its first
                // occurrence (and removeDevice is called for that MAC) while the later one stays
                // in the list.
                if (checkMac(deviceModel.getMac())) {
                    DeviceDao.removeDevice(deviceModel.getMac());
                    it.remove();
                }
            }
        }
        if (resultList.isEmpty()) {
            //没有数据直接回调成功
            this.callBack.onSuccess();
            return;
        }
        //有数据则上传
        index = 0;
        up();
    }

    private void up() {
        if (index >= resultList.size()) {
            //回调成功
            callBack.onSuccess();
            return;
        }
        final DeviceModel deviceModel = resultList.get(index);
        new BleNet(
        ).addDevice(
                deviceModel.getBluetoothName(),
                deviceModel.getMac(),
                deviceModel.getCode(),
                deviceModel.getSupports(),
                Float.valueOf(deviceModel.getVersion()),
                new BleNet.OnAddDeviceCallBack() {
                    @Override
                    public void onSuccess(DeviceModel model) {
                        index++;
                        //上传成功
                        DeviceDao.removeDevice(deviceModel.getMac());
                        up();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // A failed device is skipped but stays stored as temp, so a later upDevice
                        // call retries it.
                        index++;
                        up();
                    }
                }
        );
    }

    /**
     * Returns true while the MAC occurs more than once in the current list. Any exception, such as
     * a null MAC, is swallowed and counts as no duplicate.
     */
    private boolean checkMac(String mac) {
        int count = 0;
        try {
            for (DeviceModel deviceModel : resultList) {
                if (deviceModel.getMac().equals(mac)) {
                    count++;
                    if (count > 1) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
