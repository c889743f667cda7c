package com.evdevan.xunoversea.mibrofit.util.health;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;

import java.util.List;

/**
 * Heart-rate warnings (reminder type 1 in sport, 2 at rest) kept in the device's health reminder
 * list, and sending them to the watch: the older generation's copy, on its own models.
 */
public class HeartWarningUtils {

    /**
     * The reminder of the given type from the list, with its position set to its index; a new
     * closed reminder of that type (position -1) when the list has none.
     */
    public static HealthReminderModel getHeartModel(int reminderType, List<HealthReminderModel> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HealthReminderModel model = list.get(i);
                if (model != null && model.getReminderType() == reminderType) {
                    model.setPosition(i);
                    return model;
                }
            }
        }
        HealthReminderModel model = new HealthReminderModel();
        model.setReminderType(reminderType);
        model.setPosition(-1);
        return model;
    }

    /** Sends the changed warning with its thresholds, and the whole warning list, to the watch. */
    public static void sendOrderToDevice(HealthReminderModel model, DeviceSettingModel deviceSettingModel,
                                         List<HealthReminderModel> list) {
        DataSendManager.sendHeartRateWarnList(model.isOpen() ? 1 : 0, model.getWarnValueMax(), model.getWarnValueMin(), list);
    }
}
