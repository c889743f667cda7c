/*
 * Writes DeviceSettingModel objects into an ObjectBox store by passing every property to the
 * native cursor through a series of collect calls. Property ids are read once from the
 * DeviceSettingModel_ metadata into static fields. put() pairs each id with the value from the
 * matching entity getter. The calls form a single write: the first carries PUT_FLAG_FIRST, the
 * middle ones carry flag 0, and the last carries PUT_FLAG_COMPLETE together with the entity's id.
 * That last call returns the id the store assigned, which is copied back onto the entity. The
 * nested Factory lets the store build this cursor for a given transaction and native cursor
 * handle.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DeviceSettingModel".
 */
public final class DeviceSettingModelCursor extends Cursor<DeviceSettingModel> {
    /**
     * Shared accessor for the entity's id field. getId delegates to it.
     */
    private final static DeviceSettingModel_.DeviceSettingModelIdGetter ID_GETTER = DeviceSettingModel_.__ID_GETTER;

    /**
     * Each __ID_ constant caches the numeric property id from the metadata class, so put() can tag
     * values without looking them up on every write. A slot whose id is passed as 0 is skipped by
     * the native write. This is how null strings and unused slots are left out.
     */
    private final static int __ID_TAG = DeviceSettingModel_.TAG.id;
    private final static int __ID_mac = DeviceSettingModel_.mac.id;
    private final static int __ID_lightScreenControl = DeviceSettingModel_.lightScreenControl.id;
    private final static int __ID_clockJson = DeviceSettingModel_.clockJson.id;
    private final static int __ID_weatherControl = DeviceSettingModel_.weatherControl.id;
    private final static int __ID_heartRateMonitorControlState = DeviceSettingModel_.heartRateMonitorControlState.id;
    private final static int __ID_heartRateMonitorControlStateTemp = DeviceSettingModel_.heartRateMonitorControlStateTemp.id;
    private final static int __ID_hourMeasuringControl = DeviceSettingModel_.hourMeasuringControl.id;
    private final static int __ID_fatigueMeasuringControl = DeviceSettingModel_.fatigueMeasuringControl.id;
    private final static int __ID_fatigueHighMeasuringControl = DeviceSettingModel_.fatigueHighMeasuringControl.id;
    private final static int __ID_bloodOxygenMonitorControlState = DeviceSettingModel_.bloodOxygenMonitorControlState.id;
    private final static int __ID_contactJson = DeviceSettingModel_.contactJson.id;
    private final static int __ID_noticeControl = DeviceSettingModel_.noticeControl.id;
    private final static int __ID_noticeBrightControl = DeviceSettingModel_.noticeBrightControl.id;
    private final static int __ID_rejectCallBySms = DeviceSettingModel_.rejectCallBySms.id;
    private final static int __ID_noticeJson = DeviceSettingModel_.noticeJson.id;
    private final static int __ID_is12H = DeviceSettingModel_.is12H.id;
    private final static int __ID_sportRecognition = DeviceSettingModel_.sportRecognition.id;
    private final static int __ID_sportRecognitionTime = DeviceSettingModel_.sportRecognitionTime.id;
    private final static int __ID_sportRecognitionType = DeviceSettingModel_.sportRecognitionType.id;
    private final static int __ID_frequentlySportList = DeviceSettingModel_.frequentlySportList.id;
    private final static int __ID_frequentlySportListTime = DeviceSettingModel_.frequentlySportListTime.id;
    private final static int __ID_sportAutoPause = DeviceSettingModel_.sportAutoPause.id;
    private final static int __ID_sportEndPrompt = DeviceSettingModel_.sportEndPrompt.id;
    private final static int __ID_sportKeyPause = DeviceSettingModel_.sportKeyPause.id;
    private final static int __ID_sporadicSleep = DeviceSettingModel_.sporadicSleep.id;
    private final static int __ID_scienceSleep = DeviceSettingModel_.scienceSleep.id;
    private final static int __ID_pressureWarningValue = DeviceSettingModel_.pressureWarningValue.id;
    private final static int __ID_pressureMonitor = DeviceSettingModel_.pressureMonitor.id;
    private final static int __ID_dailyActivityControl = DeviceSettingModel_.dailyActivityControl.id;
    private final static int __ID_sleepStartHour = DeviceSettingModel_.sleepStartHour.id;
    private final static int __ID_sleepStartMinute = DeviceSettingModel_.sleepStartMinute.id;
    private final static int __ID_sleepEndHour = DeviceSettingModel_.sleepEndHour.id;
    private final static int __ID_sleepEndMinute = DeviceSettingModel_.sleepEndMinute.id;
    private final static int __ID_healthReminderJson = DeviceSettingModel_.healthReminderJson.id;
    private final static int __ID_sedentaryWarnControl = DeviceSettingModel_.sedentaryWarnControl.id;
    private final static int __ID_sedentaryWarnNoonControl = DeviceSettingModel_.sedentaryWarnNoonControl.id;
    private final static int __ID_noonStartHour = DeviceSettingModel_.noonStartHour.id;
    private final static int __ID_noonStartMinute = DeviceSettingModel_.noonStartMinute.id;
    private final static int __ID_noonEndHour = DeviceSettingModel_.noonEndHour.id;
    private final static int __ID_noonEndMinute = DeviceSettingModel_.noonEndMinute.id;
    private final static int __ID_drinkWaterControl = DeviceSettingModel_.drinkWaterControl.id;
    private final static int __ID_drinkWaterStartHour = DeviceSettingModel_.drinkWaterStartHour.id;
    private final static int __ID_drinkWaterStartMinute = DeviceSettingModel_.drinkWaterStartMinute.id;
    private final static int __ID_drinkWaterEndHour = DeviceSettingModel_.drinkWaterEndHour.id;
    private final static int __ID_drinkWaterEndMinute = DeviceSettingModel_.drinkWaterEndMinute.id;
    private final static int __ID_drinkWaterInterval = DeviceSettingModel_.drinkWaterInterval.id;
    private final static int __ID_heartRateControl = DeviceSettingModel_.heartRateControl.id;
    private final static int __ID_overLookControl = DeviceSettingModel_.overLookControl.id;
    private final static int __ID_overLookInterval = DeviceSettingModel_.overLookInterval.id;
    private final static int __ID_sportControl = DeviceSettingModel_.sportControl.id;
    private final static int __ID_sportTimeHour = DeviceSettingModel_.sportTimeHour.id;
    private final static int __ID_sportTimeMinute = DeviceSettingModel_.sportTimeMinute.id;
    private final static int __ID_sportRepeat = DeviceSettingModel_.sportRepeat.id;
    private final static int __ID_takeMedicineControl = DeviceSettingModel_.takeMedicineControl.id;
    private final static int __ID_takeMedicineTimeHour = DeviceSettingModel_.takeMedicineTimeHour.id;
    private final static int __ID_takeMedicineTimeMinute = DeviceSettingModel_.takeMedicineTimeMinute.id;
    private final static int __ID_takeMedicineRepeat = DeviceSettingModel_.takeMedicineRepeat.id;
    private final static int __ID_readControl = DeviceSettingModel_.readControl.id;
    private final static int __ID_readTimeHour = DeviceSettingModel_.readTimeHour.id;
    private final static int __ID_readTimeMinute = DeviceSettingModel_.readTimeMinute.id;
    private final static int __ID_readRepeat = DeviceSettingModel_.readRepeat.id;
    private final static int __ID_travelControl = DeviceSettingModel_.travelControl.id;
    private final static int __ID_travelTimeHour = DeviceSettingModel_.travelTimeHour.id;
    private final static int __ID_travelTimeMinute = DeviceSettingModel_.travelTimeMinute.id;
    private final static int __ID_travelRepeat = DeviceSettingModel_.travelRepeat.id;
    private final static int __ID_menstrualReminderStartValue = DeviceSettingModel_.menstrualReminderStartValue.id;
    private final static int __ID_menstrualReminderEndValue = DeviceSettingModel_.menstrualReminderEndValue.id;
    private final static int __ID_wearMethod = DeviceSettingModel_.wearMethod.id;
    private final static int __ID_heartZonesType = DeviceSettingModel_.heartZonesType.id;
    private final static int __ID_heartZonesMaxValue = DeviceSettingModel_.heartZonesMaxValue.id;
    private final static int __ID_heartZonesRestValue = DeviceSettingModel_.heartZonesRestValue.id;
    private final static int __ID_watchLogControl = DeviceSettingModel_.watchLogControl.id;
    private final static int __ID_earphoneSettingJson = DeviceSettingModel_.earphoneSettingJson.id;
    private final static int __ID_secondErEqJson = DeviceSettingModel_.secondErEqJson.id;
    private final static int __ID_emergencyCalling = DeviceSettingModel_.emergencyCalling.id;
    private final static int __ID_locationSharing = DeviceSettingModel_.locationSharing.id;
    private final static int __ID_hrvMonitor = DeviceSettingModel_.hrvMonitor.id;
    private final static int __ID_hrvWarningValue = DeviceSettingModel_.hrvWarningValue.id;
    /**
     * Binds the cursor to its transaction and native handle. It also passes the entity metadata
     * instance so the base class knows which entity type this cursor handles.
     */
    public DeviceSettingModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSettingModel_.__INSTANCE, boxStore);
    }

    /**
     * Returns whatever id the entity currently holds, read through the shared ID_GETTER.
     */
    @Override
    public long getId(DeviceSettingModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DeviceSettingModel entity) {
        // String properties are gathered first. Each one that is null gets id 0, so its slot is
        // ignored and the property is not written. For example, if getMac() returns null, __id2 is
        // 0 and the mac slot in the next call carries no data.
        String TAG = entity.getTAG();
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String clockJson = entity.getClockJson();
        int __id3 = clockJson != null ? __ID_clockJson : 0;
        String contactJson = entity.getContactJson();
        int __id4 = contactJson != null ? __ID_contactJson : 0;

        // Opens the multi-call write with PUT_FLAG_FIRST. The key argument stays 0 on every call
        // except the last, which carries the real id. collect400000 takes four string slots, so
        // strings are sent in batches of four.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, mac, __id3, clockJson, __id4, contactJson);

        String noticeJson = entity.getNoticeJson();
        int __id5 = noticeJson != null ? __ID_noticeJson : 0;
        String sportRecognitionType = entity.getSportRecognitionType();
        int __id6 = sportRecognitionType != null ? __ID_sportRecognitionType : 0;
        String frequentlySportList = entity.getFrequentlySportList();
        int __id7 = frequentlySportList != null ? __ID_frequentlySportList : 0;
        String sleepStartHour = entity.getSleepStartHour();
        int __id8 = sleepStartHour != null ? __ID_sleepStartHour : 0;

        // Middle calls pass flag 0 to append to the write opened above. They must come after the
        // first call and before the completing one.
        collect400000(cursor, 0, 0, __id5, noticeJson, __id6, sportRecognitionType, __id7, frequentlySportList, __id8, sleepStartHour);

        String sleepStartMinute = entity.getSleepStartMinute();
        int __id9 = sleepStartMinute != null ? __ID_sleepStartMinute : 0;
        String sleepEndHour = entity.getSleepEndHour();
        int __id10 = sleepEndHour != null ? __ID_sleepEndHour : 0;
        String sleepEndMinute = entity.getSleepEndMinute();
        int __id11 = sleepEndMinute != null ? __ID_sleepEndMinute : 0;
        String healthReminderJson = entity.getHealthReminderJson();
        int __id12 = healthReminderJson != null ? __ID_healthReminderJson : 0;

        collect400000(cursor, 0, 0, __id9, sleepStartMinute, __id10, sleepEndHour, __id11, sleepEndMinute, __id12, healthReminderJson);

        String sportRepeat = entity.getSportRepeat();
        int __id13 = sportRepeat != null ? __ID_sportRepeat : 0;
        String takeMedicineRepeat = entity.getTakeMedicineRepeat();
        int __id14 = takeMedicineRepeat != null ? __ID_takeMedicineRepeat : 0;
        String readRepeat = entity.getReadRepeat();
        int __id15 = readRepeat != null ? __ID_readRepeat : 0;
        String travelRepeat = entity.getTravelRepeat();
        int __id16 = travelRepeat != null ? __ID_travelRepeat : 0;

        collect400000(cursor, 0, 0, __id13, sportRepeat, __id14, takeMedicineRepeat, __id15, readRepeat, __id16, travelRepeat);

        // Only two strings remain at this point. The third string slot and the byte-array slot of
        // the next call are therefore passed as 0/null and skipped.
        String earphoneSettingJson = entity.getEarphoneSettingJson();
        int __id17 = earphoneSettingJson != null ? __ID_earphoneSettingJson : 0;
        String secondErEqJson = entity.getSecondErEqJson();
        int __id18 = secondErEqJson != null ? __ID_secondErEqJson : 0;

        // The collect313311 slots are, in order, three strings, one byte array, three longs, three
        // ints, one float and one double. Here six numeric getters fill the long and int slots.
        // The trailing 0, 0 pairs leave the float and double slots empty, because this entity has
        // nothing to write there.
        collect313311(cursor, 0, 0,
                __id17, earphoneSettingJson, __id18, secondErEqJson, 0, null, 0, null,
                __ID_sportRecognitionTime, entity.getSportRecognitionTime(),
                __ID_frequentlySportListTime, entity.getFrequentlySportListTime(),
                __ID_lightScreenControl, entity.getLightScreenControl(),
                __ID_heartRateMonitorControlState, entity.getHeartRateMonitorControlState(),
                __ID_heartRateMonitorControlStateTemp, entity.getHeartRateMonitorControlStateTemp(),
                __ID_bloodOxygenMonitorControlState, entity.getBloodOxygenMonitorControlState(),
                0, 0,
                0, 0
        );

        // From here on, calls carry no strings, so every string and byte-array slot is 0/null.
        // Each call exists only to move six numeric properties, which is the number of long plus
        // int slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_is12H, entity.getIs12H(),
                __ID_sportRecognition, entity.getSportRecognition(),
                __ID_sportAutoPause, entity.getSportAutoPause(),
                __ID_sportEndPrompt, entity.getSportEndPrompt(),
                __ID_sportKeyPause, entity.getSportKeyPause(),
                __ID_sporadicSleep, entity.getSporadicSleep(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_scienceSleep, entity.getScienceSleep(),
                __ID_pressureWarningValue, entity.getPressureWarningValue(),
                __ID_pressureMonitor, entity.getPressureMonitor(),
                __ID_dailyActivityControl, entity.getDailyActivityControl(),
                __ID_sedentaryWarnControl, entity.getSedentaryWarnControl(),
                __ID_sedentaryWarnNoonControl, entity.getSedentaryWarnNoonControl(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_noonStartHour, entity.getNoonStartHour(),
                __ID_noonStartMinute, entity.getNoonStartMinute(),
                __ID_noonEndHour, entity.getNoonEndHour(),
                __ID_noonEndMinute, entity.getNoonEndMinute(),
                __ID_drinkWaterControl, entity.getDrinkWaterControl(),
                __ID_drinkWaterStartHour, entity.getDrinkWaterStartHour(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_drinkWaterStartMinute, entity.getDrinkWaterStartMinute(),
                __ID_drinkWaterEndHour, entity.getDrinkWaterEndHour(),
                __ID_drinkWaterEndMinute, entity.getDrinkWaterEndMinute(),
                __ID_drinkWaterInterval, entity.getDrinkWaterInterval(),
                __ID_heartRateControl, entity.getHeartRateControl(),
                __ID_overLookControl, entity.getOverLookControl(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_overLookInterval, entity.getOverLookInterval(),
                __ID_sportControl, entity.getSportControl(),
                __ID_sportTimeHour, entity.getSportTimeHour(),
                __ID_sportTimeMinute, entity.getSportTimeMinute(),
                __ID_takeMedicineControl, entity.getTakeMedicineControl(),
                __ID_takeMedicineTimeHour, entity.getTakeMedicineTimeHour(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_takeMedicineTimeMinute, entity.getTakeMedicineTimeMinute(),
                __ID_readControl, entity.getReadControl(),
                __ID_readTimeHour, entity.getReadTimeHour(),
                __ID_readTimeMinute, entity.getReadTimeMinute(),
                __ID_travelControl, entity.getTravelControl(),
                __ID_travelTimeHour, entity.getTravelTimeHour(),
                0, 0,
                0, 0
        );

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_travelTimeMinute, entity.getTravelTimeMinute(),
                __ID_menstrualReminderStartValue, entity.getMenstrualReminderStartValue(),
                __ID_menstrualReminderEndValue, entity.getMenstrualReminderEndValue(),
                __ID_wearMethod, entity.getWearMethod(),
                __ID_heartZonesType, entity.getHeartZonesType(),
                __ID_heartZonesMaxValue, entity.getHeartZonesMaxValue(),
                0, 0,
                0, 0
        );

        // Boolean properties are sent as 1 or 0 because the cursor slots are numeric. For example,
        // if isWeatherControl() returns true, 1 is sent under __ID_weatherControl.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_heartZonesRestValue, entity.getHeartZonesRestValue(),
                __ID_watchLogControl, entity.getWatchLogControl(),
                __ID_weatherControl, entity.isWeatherControl() ? 1 : 0,
                __ID_hourMeasuringControl, entity.isHourMeasuringControl() ? 1 : 0,
                __ID_fatigueMeasuringControl, entity.isFatigueMeasuringControl() ? 1 : 0,
                __ID_fatigueHighMeasuringControl, entity.isFatigueHighMeasuringControl() ? 1 : 0,
                0, 0,
                0, 0
        );

        // emergencyCalling and locationSharing are nullable wrappers. When one is null, both its
        // id and its value become 0, so the slot is skipped and no unboxing takes place. For
        // example, locationSharing = 2 sends (__ID_locationSharing, 2), while null sends (0, 0).
        Integer emergencyCalling = entity.getEmergencyCalling();
        Integer locationSharing = entity.getLocationSharing();
        // collect004000 offers four long slots. hrvMonitor and hrvWarningValue are written with
        // their ids on every put, whatever their values.
        collect004000(cursor, 0, 0,
                emergencyCalling != null ? __ID_emergencyCalling : 0, emergencyCalling != null ? emergencyCalling : 0,
                locationSharing != null ? __ID_locationSharing : 0, locationSharing != null ? locationSharing : 0,
                __ID_hrvMonitor, entity.getHrvMonitor(), __ID_hrvWarningValue, entity.getHrvWarningValue());

        // The final call must carry PUT_FLAG_COMPLETE and the entity's current id. An id of 0
        // makes the store assign a new id; a non-zero id writes over the object stored under that
        // id. The call returns the id under which the object was stored. The unused fourth long
        // slot is passed as 0, 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_noticeControl, entity.isNoticeControl() ? 1 : 0,
                __ID_noticeBrightControl, entity.isNoticeBrightControl() ? 1 : 0,
                __ID_rejectCallBySms, entity.isRejectCallBySms() ? 1 : 0,
                0, 0);
        // Writing the assigned id back keeps the entity in step with the store. A later put of the
        // same object then updates it instead of inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store create this cursor type on demand for a given transaction, native cursor
     * handle and store. The factory holds no state, so one instance can serve every request.
     */
    static final class Factory implements CursorFactory<DeviceSettingModel> {
        @Override
        public Cursor<DeviceSettingModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceSettingModelCursor(tx, cursor, boxStore);
        }
    }
}
