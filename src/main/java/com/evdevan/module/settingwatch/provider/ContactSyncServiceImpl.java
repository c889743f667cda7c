/*
 * Re-sends the contacts stored for a device back to that device. It looks the device up by MAC and
 * stops unless the device exists, its BLE type from AppConfigUtils.getBleType equals 2, and stored
 * contacts exist. It then passes the stored list to ContactUtils.syncContactToDevice with no
 * completion listener.
 */
package com.evdevan.module.settingwatch.provider;

import com.evdevan.module.settingwatch.utils.ContactUtils;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.interfaces.setting.IContactSyncService;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

public class ContactSyncServiceImpl implements IContactSyncService {
    private static final String TAG = "ContactSyncServiceImpl";

    @Override
    public void syncLocalContactToDevice(String mac) {
        DeviceModel deviceModel = DeviceDao.getDevice(mac);
        if (deviceModel == null || AppConfigUtils.getBleType(deviceModel.bluetoothName) != 2) {
            return;
        }
        List<ContactModel> contactModelList = ContactUtils.loadLocalContactList(mac);
        // Returning here on an empty list means syncContactToDevice is never reached. Any sync
        // already in progress keeps running, and its contact count is not reset.
        if (contactModelList.isEmpty()) {
            return;
        }
        XunLogUtil.e(TAG, "decodeNameLength 触发重同步, mac=" + mac + ", size=" + contactModelList.size());
        ContactUtils.syncContactToDevice(mac, contactModelList, null);
    }
}
