package com.evdevan.module.settingwatch.utils;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;

import java.util.List;

/**
 * Heart-rate warnings (reminder sub-type 1 in sport, 2 at rest, 3 asleep, of reminder type 56) kept
 * in the device's health reminder list, and sending them to the watch.
 */
public class HeartWarningUtils {

    /**
     * The heart-rate warning of the given sub-type from the list, with its position set to its index;
     * a new closed reminder of that sub-type (position -1) when the list has none.
     */
    public static HealthReminderModel getHeartModel(int reminderType, List<HealthReminderModel> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HealthReminderModel model = list.get(i);
                if (model != null && model.getReminderType() == 56 && model.getReminderSubType() == reminderType) {
                    model.setPosition(i);
                    return model;
                }
            }
        }
        HealthReminderModel model = new HealthReminderModel();
        model.setReminderSubType(reminderType);
        model.setPosition(-1);
        return model;
    }

    /** Sends the changed warning with its thresholds, and the whole warning list, to the watch. */
    public static void sendOrderToDevice(String mac, HealthReminderModel model, DeviceSettingModel deviceSettingModel,
                                         List<HealthReminderModel> list) {
        DataSendManager.sendHeartRateWarnList(model.isOpen() ? 1 : 0, model.getWarnValueMax(), model.getWarnValueMin(), list);
    }
}
