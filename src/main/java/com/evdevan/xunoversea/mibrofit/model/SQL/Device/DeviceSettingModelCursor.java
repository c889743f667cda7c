/*
 * Persists DeviceSettingModel entities into an ObjectBox store by flattening each entity's
 * properties into a fixed series of native collect calls on one cursor handle. The nested Factory
 * builds a cursor for a given transaction, and the static property ids are resolved once from
 * DeviceSettingModel_ when the class loads. put sends the string properties first in groups of
 * four, then the numeric properties in groups of six, then the boolean-style values in groups of
 * four. The first call opens the record with PUT_FLAG_FIRST, the last closes it with
 * PUT_FLAG_COMPLETE, and the id that final call returns is written back onto the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceSettingModelCursor extends Cursor<DeviceSettingModel> {

    /**
     * ObjectBox calls this whenever it needs a cursor for this entity inside a transaction; the
     * long argument is the native cursor handle, passed through unchanged.
     */
    static final class Factory implements CursorFactory<DeviceSettingModel> {
        @Override
        public Cursor<DeviceSettingModel> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DeviceSettingModelCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads the id property from an entity without reflection; getId below delegates to it, so it
     * must match the property that put writes back with setId.
     */
    private static final DeviceSettingModel_.DeviceSettingModelIdGetter ID_GETTER = DeviceSettingModel_.__ID_GETTER;

    /**
     * Each __ID_ constant caches the numeric property id from the DeviceSettingModel_ metadata.
     * Passing one of these ids next to a value tells the native layer which column the value
     * belongs to, so the order of declaration here does not matter.
     */
    private static final int __ID_TAG = DeviceSettingModel_.TAG.id;
    private static final int __ID_mac = DeviceSettingModel_.mac.id;
    private static final int __ID_lightScreenControl = DeviceSettingModel_.lightScreenControl.id;
    private static final int __ID_clockJson = DeviceSettingModel_.clockJson.id;
    private static final int __ID_weatherControl = DeviceSettingModel_.weatherControl.id;
    private static final int __ID_heartRateMonitorControlState = DeviceSettingModel_.heartRateMonitorControlState.id;
    private static final int __ID_heartRateMonitorControlStateTemp = DeviceSettingModel_.heartRateMonitorControlStateTemp.id;
    private static final int __ID_hourMeasuringControl = DeviceSettingModel_.hourMeasuringControl.id;
    private static final int __ID_fatigueMeasuringControl = DeviceSettingModel_.fatigueMeasuringControl.id;
    private static final int __ID_fatigueHighMeasuringControl = DeviceSettingModel_.fatigueHighMeasuringControl.id;
    private static final int __ID_bloodOxygenMonitorControlState = DeviceSettingModel_.bloodOxygenMonitorControlState.id;
    private static final int __ID_contactJson = DeviceSettingModel_.contactJson.id;
    private static final int __ID_noticeControl = DeviceSettingModel_.noticeControl.id;
    private static final int __ID_noticeBrightControl = DeviceSettingModel_.noticeBrightControl.id;
    private static final int __ID_rejectCallBySms = DeviceSettingModel_.rejectCallBySms.id;
    private static final int __ID_noticeJson = DeviceSettingModel_.noticeJson.id;
    private static final int __ID_is12H = DeviceSettingModel_.is12H.id;
    private static final int __ID_sportRecognition = DeviceSettingModel_.sportRecognition.id;
    private static final int __ID_sportRecognitionTime = DeviceSettingModel_.sportRecognitionTime.id;
    private static final int __ID_sportRecognitionType = DeviceSettingModel_.sportRecognitionType.id;
    private static final int __ID_frequentlySportList = DeviceSettingModel_.frequentlySportList.id;
    private static final int __ID_frequentlySportListTime = DeviceSettingModel_.frequentlySportListTime.id;
    private static final int __ID_sportAutoPause = DeviceSettingModel_.sportAutoPause.id;
    private static final int __ID_sportEndPrompt = DeviceSettingModel_.sportEndPrompt.id;
    private static final int __ID_sportKeyPause = DeviceSettingModel_.sportKeyPause.id;
    private static final int __ID_sporadicSleep = DeviceSettingModel_.sporadicSleep.id;
    private static final int __ID_pressureWarningValue = DeviceSettingModel_.pressureWarningValue.id;
    private static final int __ID_pressureMonitor = DeviceSettingModel_.pressureMonitor.id;
    private static final int __ID_dailyActivityControl = DeviceSettingModel_.dailyActivityControl.id;
    private static final int __ID_sleepStartHour = DeviceSettingModel_.sleepStartHour.id;
    private static final int __ID_sleepStartMinute = DeviceSettingModel_.sleepStartMinute.id;
    private static final int __ID_sleepEndHour = DeviceSettingModel_.sleepEndHour.id;
    private static final int __ID_sleepEndMinute = DeviceSettingModel_.sleepEndMinute.id;
    private static final int __ID_healthReminderJson = DeviceSettingModel_.healthReminderJson.id;
    private static final int __ID_sedentaryWarnControl = DeviceSettingModel_.sedentaryWarnControl.id;
    private static final int __ID_sedentaryWarnNoonControl = DeviceSettingModel_.sedentaryWarnNoonControl.id;
    private static final int __ID_noonStartHour = DeviceSettingModel_.noonStartHour.id;
    private static final int __ID_noonStartMinute = DeviceSettingModel_.noonStartMinute.id;
    private static final int __ID_noonEndHour = DeviceSettingModel_.noonEndHour.id;
    private static final int __ID_noonEndMinute = DeviceSettingModel_.noonEndMinute.id;
    private static final int __ID_drinkWaterControl = DeviceSettingModel_.drinkWaterControl.id;
    private static final int __ID_drinkWaterStartHour = DeviceSettingModel_.drinkWaterStartHour.id;
    private static final int __ID_drinkWaterStartMinute = DeviceSettingModel_.drinkWaterStartMinute.id;
    private static final int __ID_drinkWaterEndHour = DeviceSettingModel_.drinkWaterEndHour.id;
    private static final int __ID_drinkWaterEndMinute = DeviceSettingModel_.drinkWaterEndMinute.id;
    private static final int __ID_drinkWaterInterval = DeviceSettingModel_.drinkWaterInterval.id;
    private static final int __ID_heartRateControl = DeviceSettingModel_.heartRateControl.id;
    private static final int __ID_overLookControl = DeviceSettingModel_.overLookControl.id;
    private static final int __ID_overLookInterval = DeviceSettingModel_.overLookInterval.id;
    private static final int __ID_sportControl = DeviceSettingModel_.sportControl.id;
    private static final int __ID_sportTimeHour = DeviceSettingModel_.sportTimeHour.id;
    private static final int __ID_sportTimeMinute = DeviceSettingModel_.sportTimeMinute.id;
    private static final int __ID_sportRepeat = DeviceSettingModel_.sportRepeat.id;
    private static final int __ID_takeMedicineControl = DeviceSettingModel_.takeMedicineControl.id;
    private static final int __ID_takeMedicineTimeHour = DeviceSettingModel_.takeMedicineTimeHour.id;
    private static final int __ID_takeMedicineTimeMinute = DeviceSettingModel_.takeMedicineTimeMinute.id;
    private static final int __ID_takeMedicineRepeat = DeviceSettingModel_.takeMedicineRepeat.id;
    private static final int __ID_readControl = DeviceSettingModel_.readControl.id;
    private static final int __ID_readTimeHour = DeviceSettingModel_.readTimeHour.id;
    private static final int __ID_readTimeMinute = DeviceSettingModel_.readTimeMinute.id;
    private static final int __ID_readRepeat = DeviceSettingModel_.readRepeat.id;
    private static final int __ID_travelControl = DeviceSettingModel_.travelControl.id;
    private static final int __ID_travelTimeHour = DeviceSettingModel_.travelTimeHour.id;
    private static final int __ID_travelTimeMinute = DeviceSettingModel_.travelTimeMinute.id;
    private static final int __ID_travelRepeat = DeviceSettingModel_.travelRepeat.id;
    private static final int __ID_menstrualReminderStartValue = DeviceSettingModel_.menstrualReminderStartValue.id;
    private static final int __ID_menstrualReminderEndValue = DeviceSettingModel_.menstrualReminderEndValue.id;
    private static final int __ID_wearMethod = DeviceSettingModel_.wearMethod.id;
    private static final int __ID_heartZonesType = DeviceSettingModel_.heartZonesType.id;
    private static final int __ID_heartZonesMaxValue = DeviceSettingModel_.heartZonesMaxValue.id;
    private static final int __ID_heartZonesRestValue = DeviceSettingModel_.heartZonesRestValue.id;
    private static final int __ID_watchLogControl = DeviceSettingModel_.watchLogControl.id;

    /**
     * Hands the native handle to the base Cursor together with DeviceSettingModel_.__INSTANCE,
     * which describes the entity's property layout to the store.
     */
    public DeviceSettingModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSettingModel_.__INSTANCE, boxStore);
    }

    /**
     * Used by the base class to read an entity's key, for example when deciding whether an object
     * is new or already stored.
     */
    @Override
    public long getId(DeviceSettingModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes every property of the entity in one record. The calls must run in exactly this order:
     * the first carries PUT_FLAG_FIRST, the middle ones pass key 0 and no flags, and only the last
     * passes the real id with PUT_FLAG_COMPLETE. A new property has to go into a free slot of an
     * existing call or into a new call placed before the final one, or it will not be part of the
     * record.
     */
    @Override
    public long put(DeviceSettingModel entity) {
        // For each string, the property id is replaced by 0 when the value is null. A zero id
        // marks the slot as unused, so a null string is left out rather than stored. For example,
        // with TAG null and mac "abc", __id20 becomes 0 and only mac is written by the first call.
        String TAG = entity.getTAG();
        int __id20 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id21 = mac != null ? __ID_mac : 0;
        String clockJson = entity.getClockJson();
        int __id18 = clockJson != null ? __ID_clockJson : 0;
        String contactJson = entity.getContactJson();
        int __id17 = contactJson != null ? __ID_contactJson : 0;

        // collect400000 takes four string id/value pairs. This is the opening call of the record,
        // so it alone carries PUT_FLAG_FIRST; key 0 here because the id is only supplied at
        // completion.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id20, TAG, __id21, mac, __id18, clockJson, __id17, contactJson);

        // The second group of four strings follows the same null-to-zero rule; sleepStartHour is
        // stored as a string here, unlike the noon and drink-water hours, which go through the
        // numeric calls.
        String noticeJson = entity.getNoticeJson();
        int __id16 = noticeJson != null ? __ID_noticeJson : 0;
        String sportRecognitionType = entity.getSportRecognitionType();
        int __id13 = sportRecognitionType != null ? __ID_sportRecognitionType : 0;
        String frequentlySportList = entity.getFrequentlySportList();
        int __id14 = frequentlySportList != null ? __ID_frequentlySportList : 0;
        String sleepStartHour = entity.getSleepStartHour();
        int __id10 = sleepStartHour != null ? __ID_sleepStartHour : 0;

        // An intermediate call: key 0 and flags 0 append to the record opened above without
        // finishing it.
        collect400000(cursor, 0, 0, __id16, noticeJson, __id13, sportRecognitionType, __id14, frequentlySportList, __id10, sleepStartHour);

        // The remaining sleep time strings and the health reminder JSON form the third group of
        // four.
        String sleepStartMinute = entity.getSleepStartMinute();
        int __id11 = sleepStartMinute != null ? __ID_sleepStartMinute : 0;
        String sleepEndHour = entity.getSleepEndHour();
        int __id8 = sleepEndHour != null ? __ID_sleepEndHour : 0;
        String sleepEndMinute = entity.getSleepEndMinute();
        int __id9 = sleepEndMinute != null ? __ID_sleepEndMinute : 0;
        String healthReminderJson = entity.getHealthReminderJson();
        int __id6 = healthReminderJson != null ? __ID_healthReminderJson : 0;

        // Another intermediate call; the string ids may be 0 for any mix of these four if their
        // values are null.
        collect400000(cursor, 0, 0, __id11, sleepStartMinute, __id8, sleepEndHour, __id9, sleepEndMinute, __id6, healthReminderJson);

        // The four repeat values are strings and complete the sixteen string properties, handled
        // in four full groups of four.
        String sportRepeat = entity.getSportRepeat();
        int __id3 = sportRepeat != null ? __ID_sportRepeat : 0;
        String takeMedicineRepeat = entity.getTakeMedicineRepeat();
        int __id4 = takeMedicineRepeat != null ? __ID_takeMedicineRepeat : 0;
        String readRepeat = entity.getReadRepeat();
        int __id5 = readRepeat != null ? __ID_readRepeat : 0;
        String travelRepeat = entity.getTravelRepeat();
        int __id1 = travelRepeat != null ? __ID_travelRepeat : 0;

        // Last string call. After this point no more null checks are made, because the numeric
        // getters below are passed straight through.
        collect400000(cursor, 0, 0, __id3, sportRepeat, __id4, takeMedicineRepeat, __id5, readRepeat, __id1, travelRepeat);

        // collect313311 offers slots for three strings, one byte array, three longs, three ints,
        // one float and one double. The leading four zero/null pairs leave the string and
        // byte-array slots empty, the six id/value pairs fill the three long and three int slots,
        // and the trailing 0, 0, 0, 0 leaves the float and double slots unused.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_sportRecognitionTime,
                entity.getSportRecognitionTime(), __ID_frequentlySportListTime, entity.getFrequentlySportListTime(),
                __ID_lightScreenControl, entity.getLightScreenControl(),
                __ID_heartRateMonitorControlState, entity.getHeartRateMonitorControlState(),
                __ID_heartRateMonitorControlStateTemp, entity.getHeartRateMonitorControlStateTemp(),
                __ID_bloodOxygenMonitorControlState, entity.getBloodOxygenMonitorControlState(),
                0, 0, 0, 0);
        // Same layout as the previous call. is12H, sportRecognition and sportAutoPause land in the
        // long slots and the next three in the int slots, so each value must fit the slot type it
        // is placed in.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_is12H,
                entity.getIs12H(), __ID_sportRecognition, entity.getSportRecognition(),
                __ID_sportAutoPause, entity.getSportAutoPause(), __ID_sportEndPrompt,entity.getSportEndPrompt(),
                __ID_sportKeyPause, entity.getSportKeyPause(),
                __ID_sporadicSleep, entity.getSporadicSleep(),
                0, 0, 0, 0);
        // Pressure, daily activity and sedentary settings. noonStartHour takes the last int slot
        // here, while the rest of the noon time follows in the next call, so noon values span two
        // calls.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_pressureWarningValue,
                entity.getPressureWarningValue(), __ID_pressureMonitor, entity.getPressureMonitor(),
                __ID_dailyActivityControl, entity.getDailyActivityControl(),
                __ID_sedentaryWarnControl,entity.getSedentaryWarnControl(),
                __ID_sedentaryWarnNoonControl, entity.getSedentaryWarnNoonControl(),
                __ID_noonStartHour, entity.getNoonStartHour(),
                0, 0, 0, 0);
        // Finishes the noon window and begins the drink-water settings, which continue into the
        // next call with end time and interval.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_noonStartMinute,
                entity.getNoonStartMinute(), __ID_noonEndHour, entity.getNoonEndHour(),
                __ID_noonEndMinute, entity.getNoonEndMinute(),
                __ID_drinkWaterControl, entity.getDrinkWaterControl(),
                __ID_drinkWaterStartHour, entity.getDrinkWaterStartHour(),
                __ID_drinkWaterStartMinute, entity.getDrinkWaterStartMinute(),
                0, 0, 0, 0);
        // Combines the end of the drink-water settings with the heart-rate and overLook values so
        // that each call still uses all six numeric slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_drinkWaterEndHour,
                entity.getDrinkWaterEndHour(), __ID_drinkWaterEndMinute, entity.getDrinkWaterEndMinute(),
                __ID_drinkWaterInterval, entity.getDrinkWaterInterval(),
                __ID_heartRateControl, entity.getHeartRateControl(),
                __ID_overLookControl, entity.getOverLookControl(),
                __ID_overLookInterval, entity.getOverLookInterval(),
                0, 0, 0, 0);
        // Sport and take-medicine reminder times. Their repeat values were already sent as strings
        // in the fourth string group.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_sportControl,
                entity.getSportControl(), __ID_sportTimeHour, entity.getSportTimeHour(),
                __ID_sportTimeMinute, entity.getSportTimeMinute(),
                __ID_takeMedicineControl, entity.getTakeMedicineControl(),
                __ID_takeMedicineTimeHour, entity.getTakeMedicineTimeHour(),
                __ID_takeMedicineTimeMinute, entity.getTakeMedicineTimeMinute(),
                0, 0, 0, 0);
        // Read and travel reminder switches and times; their repeat strings were also sent
        // earlier, in the fourth string group.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_readControl,
                entity.getReadControl(), __ID_readTimeHour, entity.getReadTimeHour(),
                __ID_readTimeMinute, entity.getReadTimeMinute(),
                __ID_travelControl, entity.getTravelControl(),
                __ID_travelTimeHour, entity.getTravelTimeHour(),
                __ID_travelTimeMinute, entity.getTravelTimeMinute(),
                0, 0, 0, 0);
        // Last six-slot numeric call: the menstrual reminder range, wear method and the three
        // heart zone values.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_menstrualReminderStartValue,
                entity.getMenstrualReminderStartValue(), __ID_menstrualReminderEndValue, entity.getMenstrualReminderEndValue(),
                __ID_wearMethod, entity.getWearMethod(),
                __ID_heartZonesType,entity.getHeartZonesType(),
                __ID_heartZonesMaxValue, entity.getHeartZonesMaxValue(),
                __ID_heartZonesRestValue, entity.getHeartZonesRestValue(),
                0, 0, 0, 0);
        // collect004000 takes four long id/value pairs. Boolean properties are stored as 1 for
        // true and 0 for false, while watchLogControl is passed through as its own numeric value.
        // This call is still intermediate, so the key and flags stay 0.
        collect004000(cursor, 0, 0,
                __ID_watchLogControl, entity.getWatchLogControl(),
                __ID_weatherControl, entity.isWeatherControl() ? 1:0,
                __ID_hourMeasuringControl, entity.isHourMeasuringControl() ? 1:0,
                __ID_fatigueMeasuringControl, entity.isFatigueMeasuringControl() ? 1:0);
        // The closing call supplies the entity's current id and PUT_FLAG_COMPLETE. Under ObjectBox
        // rules an id of 0 asks the store to assign a new id, and an existing id overwrites that
        // record. The call returns the id actually used.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_fatigueHighMeasuringControl, entity.isFatigueHighMeasuringControl() ? 1:0,
                __ID_noticeControl, entity.isNoticeControl() ? 1:0,
                __ID_noticeBrightControl, entity.isNoticeBrightControl() ? 1:0,
                __ID_rejectCallBySms, entity.isRejectCallBySms() ? 1:0);

        // Writing the assigned id back means a later put of the same object updates the stored
        // record instead of inserting a duplicate, and getId then reports the stored key.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
