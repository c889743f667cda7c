/*
 * Describes the DeviceSettingModel entity to ObjectBox: its entity id and name, the 80 properties
 * it stores with their Java types, which property is the ID, how to read an object's ID, and which
 * factory makes its cursors. All of it is static and built once when the class loads, around the
 * single __INSTANCE that every Property points back to. ObjectBox reaches this data through the
 * EntityInfo getters at the bottom, and each getter hands out one of these shared static objects.
 * The public Property fields are also what ObjectBox query conditions take.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Final, with one shared instance and no per-object state, so the same metadata serves every
 * DeviceSettingModel.
 */
public final class DeviceSettingModel_ implements EntityInfo<DeviceSettingModel> {

/**
 * Same text as __ENTITY_NAME, and getEntityName and getDbName return it again as literals, so a
 * rename has to change all four places.
 */
public static final String __DB_NAME = "DeviceSettingModel";
/**
 * ObjectBox entity id; getEntityId returns the literal 11 rather than this constant, so the two
 * must be changed together.
 */
public static final int __ENTITY_ID = 11;
public static final String __ENTITY_NAME = "DeviceSettingModel";
public static final Class<DeviceSettingModel> __ENTITY_CLASS = DeviceSettingModel.class;
/**
 * Shared factory that ObjectBox asks for cursors over this entity; getCursorFactory returns this
 * one instance.
 */
public static final CursorFactory<DeviceSettingModel> __CURSOR_FACTORY = new DeviceSettingModelCursor.Factory();
/**
 * Package-private, unlike the other constants, so outside this package ObjectBox reaches it only
 * through getIdGetter.
 */
static final DeviceSettingModelIdGetter __ID_GETTER = new DeviceSettingModelIdGetter();
/**
 * Must be created before the Property fields below. Static fields are initialised in the order
 * they are written, so if this line moved under them, each Property would receive null as its
 * entity.
 */
public static final DeviceSettingModel_ __INSTANCE = new DeviceSettingModel_();

// Properties for entity DeviceSettingModel
public static final Property<DeviceSettingModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * Each Property takes the entity, its ordinal (its index in __ALL_PROPERTIES), its model property
 * id, its Java type and its name; here TAG has ordinal 1 and id 2. Only id above adds true to mark
 * itself as the ID property, and it also repeats its column name.
 */
public static final Property<DeviceSettingModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
public static final Property<DeviceSettingModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
/**
 * Ordinals run from 0 to 79 without gaps in the order written, but property ids do not. Here
 * lightScreenControl jumps from id 3 to id 10, and later ids such as 52 and 85 appear out of
 * order. ObjectBox matches stored values by property id, so an existing id must not change or be
 * given to another property.
 */
public static final Property<DeviceSettingModel> lightScreenControl = new Property<>(__INSTANCE, 3, 10, int.class, "lightScreenControl");
public static final Property<DeviceSettingModel> clockJson = new Property<>(__INSTANCE, 4, 11, String.class, "clockJson");
public static final Property<DeviceSettingModel> weatherControl = new Property<>(__INSTANCE, 5, 12, boolean.class, "weatherControl");
public static final Property<DeviceSettingModel> heartRateMonitorControlState = new Property<>(__INSTANCE, 6, 52, int.class, "heartRateMonitorControlState");
public static final Property<DeviceSettingModel> heartRateMonitorControlStateTemp = new Property<>(__INSTANCE, 7, 85, int.class, "heartRateMonitorControlStateTemp");
public static final Property<DeviceSettingModel> hourMeasuringControl = new Property<>(__INSTANCE, 8, 13, boolean.class, "hourMeasuringControl");
public static final Property<DeviceSettingModel> fatigueMeasuringControl = new Property<>(__INSTANCE, 9, 51, boolean.class, "fatigueMeasuringControl");
public static final Property<DeviceSettingModel> fatigueHighMeasuringControl = new Property<>(__INSTANCE, 10, 55, boolean.class, "fatigueHighMeasuringControl");
public static final Property<DeviceSettingModel> bloodOxygenMonitorControlState = new Property<>(__INSTANCE, 11, 56, int.class, "bloodOxygenMonitorControlState");
public static final Property<DeviceSettingModel> contactJson = new Property<>(__INSTANCE, 12, 14, String.class, "contactJson");
public static final Property<DeviceSettingModel> noticeControl = new Property<>(__INSTANCE, 13, 15, boolean.class, "noticeControl");
public static final Property<DeviceSettingModel> noticeBrightControl = new Property<>(__INSTANCE, 14, 24, boolean.class, "noticeBrightControl");
public static final Property<DeviceSettingModel> rejectCallBySms = new Property<>(__INSTANCE, 15, 54, boolean.class, "rejectCallBySms");
public static final Property<DeviceSettingModel> noticeJson = new Property<>(__INSTANCE, 16, 16, String.class, "noticeJson");
/**
 * Declared int, so is12H holds a number rather than true or false.
 */
public static final Property<DeviceSettingModel> is12H = new Property<>(__INSTANCE, 17, 17, int.class, "is12H");
public static final Property<DeviceSettingModel> sportRecognition = new Property<>(__INSTANCE, 18, 46, int.class, "sportRecognition");
public static final Property<DeviceSettingModel> sportRecognitionTime = new Property<>(__INSTANCE, 19, 84, long.class, "sportRecognitionTime");
public static final Property<DeviceSettingModel> sportRecognitionType = new Property<>(__INSTANCE, 20, 78, String.class, "sportRecognitionType");
public static final Property<DeviceSettingModel> frequentlySportList = new Property<>(__INSTANCE, 21, 82, String.class, "frequentlySportList");
public static final Property<DeviceSettingModel> frequentlySportListTime = new Property<>(__INSTANCE, 22, 83, long.class, "frequentlySportListTime");
public static final Property<DeviceSettingModel> sportAutoPause = new Property<>(__INSTANCE, 23, 60, int.class, "sportAutoPause");
public static final Property<DeviceSettingModel> sportEndPrompt = new Property<>(__INSTANCE, 24, 61, int.class, "sportEndPrompt");
public static final Property<DeviceSettingModel> sportKeyPause = new Property<>(__INSTANCE, 25, 62, int.class, "sportKeyPause");
public static final Property<DeviceSettingModel> sporadicSleep = new Property<>(__INSTANCE, 26, 57, int.class, "sporadicSleep");
public static final Property<DeviceSettingModel> scienceSleep = new Property<>(__INSTANCE, 27, 88, int.class, "scienceSleep");
public static final Property<DeviceSettingModel> pressureWarningValue = new Property<>(__INSTANCE, 28, 66, int.class, "pressureWarningValue");
public static final Property<DeviceSettingModel> pressureMonitor = new Property<>(__INSTANCE, 29, 71, int.class, "pressureMonitor");
public static final Property<DeviceSettingModel> dailyActivityControl = new Property<>(__INSTANCE, 30, 65, int.class, "dailyActivityControl");
/**
 * The four sleep-window fields are String, whereas the noon and drink-water hour and minute fields
 * below are int. Values compared against them in queries must match each field's declared type.
 */
public static final Property<DeviceSettingModel> sleepStartHour = new Property<>(__INSTANCE, 31, 67, String.class, "sleepStartHour");
public static final Property<DeviceSettingModel> sleepStartMinute = new Property<>(__INSTANCE, 32, 68, String.class, "sleepStartMinute");
public static final Property<DeviceSettingModel> sleepEndHour = new Property<>(__INSTANCE, 33, 69, String.class, "sleepEndHour");
public static final Property<DeviceSettingModel> sleepEndMinute = new Property<>(__INSTANCE, 34, 70, String.class, "sleepEndMinute");
public static final Property<DeviceSettingModel> healthReminderJson = new Property<>(__INSTANCE, 35, 45, String.class, "healthReminderJson");
public static final Property<DeviceSettingModel> sedentaryWarnControl = new Property<>(__INSTANCE, 36, 72, int.class, "sedentaryWarnControl");
public static final Property<DeviceSettingModel> sedentaryWarnNoonControl = new Property<>(__INSTANCE, 37, 73, int.class, "sedentaryWarnNoonControl");
public static final Property<DeviceSettingModel> noonStartHour = new Property<>(__INSTANCE, 38, 74, int.class, "noonStartHour");
public static final Property<DeviceSettingModel> noonStartMinute = new Property<>(__INSTANCE, 39, 75, int.class, "noonStartMinute");
public static final Property<DeviceSettingModel> noonEndHour = new Property<>(__INSTANCE, 40, 76, int.class, "noonEndHour");
public static final Property<DeviceSettingModel> noonEndMinute = new Property<>(__INSTANCE, 41, 77, int.class, "noonEndMinute");
public static final Property<DeviceSettingModel> drinkWaterControl = new Property<>(__INSTANCE, 42, 18, int.class, "drinkWaterControl");
public static final Property<DeviceSettingModel> drinkWaterStartHour = new Property<>(__INSTANCE, 43, 19, int.class, "drinkWaterStartHour");
public static final Property<DeviceSettingModel> drinkWaterStartMinute = new Property<>(__INSTANCE, 44, 20, int.class, "drinkWaterStartMinute");
public static final Property<DeviceSettingModel> drinkWaterEndHour = new Property<>(__INSTANCE, 45, 21, int.class, "drinkWaterEndHour");
public static final Property<DeviceSettingModel> drinkWaterEndMinute = new Property<>(__INSTANCE, 46, 22, int.class, "drinkWaterEndMinute");
public static final Property<DeviceSettingModel> drinkWaterInterval = new Property<>(__INSTANCE, 47, 23, int.class, "drinkWaterInterval");
public static final Property<DeviceSettingModel> heartRateControl = new Property<>(__INSTANCE, 48, 25, int.class, "heartRateControl");
public static final Property<DeviceSettingModel> overLookControl = new Property<>(__INSTANCE, 49, 27, int.class, "overLookControl");
public static final Property<DeviceSettingModel> overLookInterval = new Property<>(__INSTANCE, 50, 28, int.class, "overLookInterval");
public static final Property<DeviceSettingModel> sportControl = new Property<>(__INSTANCE, 51, 29, int.class, "sportControl");
public static final Property<DeviceSettingModel> sportTimeHour = new Property<>(__INSTANCE, 52, 30, int.class, "sportTimeHour");
public static final Property<DeviceSettingModel> sportTimeMinute = new Property<>(__INSTANCE, 53, 31, int.class, "sportTimeMinute");
public static final Property<DeviceSettingModel> sportRepeat = new Property<>(__INSTANCE, 54, 32, String.class, "sportRepeat");
public static final Property<DeviceSettingModel> takeMedicineControl = new Property<>(__INSTANCE, 55, 33, int.class, "takeMedicineControl");
public static final Property<DeviceSettingModel> takeMedicineTimeHour = new Property<>(__INSTANCE, 56, 34, int.class, "takeMedicineTimeHour");
public static final Property<DeviceSettingModel> takeMedicineTimeMinute = new Property<>(__INSTANCE, 57, 35, int.class, "takeMedicineTimeMinute");
public static final Property<DeviceSettingModel> takeMedicineRepeat = new Property<>(__INSTANCE, 58, 36, String.class, "takeMedicineRepeat");
public static final Property<DeviceSettingModel> readControl = new Property<>(__INSTANCE, 59, 37, int.class, "readControl");
public static final Property<DeviceSettingModel> readTimeHour = new Property<>(__INSTANCE, 60, 38, int.class, "readTimeHour");
public static final Property<DeviceSettingModel> readTimeMinute = new Property<>(__INSTANCE, 61, 39, int.class, "readTimeMinute");
public static final Property<DeviceSettingModel> readRepeat = new Property<>(__INSTANCE, 62, 40, String.class, "readRepeat");
public static final Property<DeviceSettingModel> travelControl = new Property<>(__INSTANCE, 63, 41, int.class, "travelControl");
public static final Property<DeviceSettingModel> travelTimeHour = new Property<>(__INSTANCE, 64, 42, int.class, "travelTimeHour");
public static final Property<DeviceSettingModel> travelTimeMinute = new Property<>(__INSTANCE, 65, 43, int.class, "travelTimeMinute");
public static final Property<DeviceSettingModel> travelRepeat = new Property<>(__INSTANCE, 66, 44, String.class, "travelRepeat");
public static final Property<DeviceSettingModel> menstrualReminderStartValue = new Property<>(__INSTANCE, 67, 58, int.class, "menstrualReminderStartValue");
public static final Property<DeviceSettingModel> menstrualReminderEndValue = new Property<>(__INSTANCE, 68, 59, int.class, "menstrualReminderEndValue");
public static final Property<DeviceSettingModel> wearMethod = new Property<>(__INSTANCE, 69, 49, int.class, "wearMethod");
public static final Property<DeviceSettingModel> heartZonesType = new Property<>(__INSTANCE, 70, 79, int.class, "heartZonesType");
public static final Property<DeviceSettingModel> heartZonesMaxValue = new Property<>(__INSTANCE, 71, 80, int.class, "heartZonesMaxValue");
public static final Property<DeviceSettingModel> heartZonesRestValue = new Property<>(__INSTANCE, 72, 81, int.class, "heartZonesRestValue");
public static final Property<DeviceSettingModel> watchLogControl = new Property<>(__INSTANCE, 73, 53, int.class, "watchLogControl");
public static final Property<DeviceSettingModel> earphoneSettingJson = new Property<>(__INSTANCE, 74, 86, String.class, "earphoneSettingJson");
public static final Property<DeviceSettingModel> secondErEqJson = new Property<>(__INSTANCE, 75, 87, String.class, "secondErEqJson");
/**
 * emergencyCalling and locationSharing are the only properties typed Integer rather than a
 * primitive. Every other numeric or flag property is int, long or boolean.
 */
public static final Property<DeviceSettingModel> emergencyCalling = new Property<>(__INSTANCE, 76, 89, Integer.class, "emergencyCalling");
public static final Property<DeviceSettingModel> locationSharing = new Property<>(__INSTANCE, 77, 90, Integer.class, "locationSharing");
public static final Property<DeviceSettingModel> hrvMonitor = new Property<>(__INSTANCE, 78, 91, int.class, "hrvMonitor");
/**
 * Last property, ordinal 79, for 80 in total. A new property would take ordinal 80 and a property
 * id not used before, and it needs a matching entry at the end of __ALL_PROPERTIES.
 */
public static final Property<DeviceSettingModel> hrvWarningValue = new Property<>(__INSTANCE, 79, 92, int.class, "hrvWarningValue");

/**
 * Java cannot create a generic array, so a raw Property[] is assigned to the typed field and the
 * unchecked warning is silenced. The entries must follow the ordinals exactly, since each ordinal
 * is an index here. The array must also stay below every Property field, or its slots would be
 * filled while those fields are still null.
 */
@SuppressWarnings("unchecked")
public static final Property<DeviceSettingModel>[] __ALL_PROPERTIES = new Property[] {
    id,
    TAG,
    mac,
    lightScreenControl,
    clockJson,
    weatherControl,
    heartRateMonitorControlState,
    heartRateMonitorControlStateTemp,
    hourMeasuringControl,
    fatigueMeasuringControl,
    fatigueHighMeasuringControl,
    bloodOxygenMonitorControlState,
    contactJson,
    noticeControl,
    noticeBrightControl,
    rejectCallBySms,
    noticeJson,
    is12H,
    sportRecognition,
    sportRecognitionTime,
    sportRecognitionType,
    frequentlySportList,
    frequentlySportListTime,
    sportAutoPause,
    sportEndPrompt,
    sportKeyPause,
    sporadicSleep,
    scienceSleep,
    pressureWarningValue,
    pressureMonitor,
    dailyActivityControl,
    sleepStartHour,
    sleepStartMinute,
    sleepEndHour,
    sleepEndMinute,
    healthReminderJson,
    sedentaryWarnControl,
    sedentaryWarnNoonControl,
    noonStartHour,
    noonStartMinute,
    noonEndHour,
    noonEndMinute,
    drinkWaterControl,
    drinkWaterStartHour,
    drinkWaterStartMinute,
    drinkWaterEndHour,
    drinkWaterEndMinute,
    drinkWaterInterval,
    heartRateControl,
    overLookControl,
    overLookInterval,
    sportControl,
    sportTimeHour,
    sportTimeMinute,
    sportRepeat,
    takeMedicineControl,
    takeMedicineTimeHour,
    takeMedicineTimeMinute,
    takeMedicineRepeat,
    readControl,
    readTimeHour,
    readTimeMinute,
    readRepeat,
    travelControl,
    travelTimeHour,
    travelTimeMinute,
    travelRepeat,
    menstrualReminderStartValue,
    menstrualReminderEndValue,
    wearMethod,
    heartZonesType,
    heartZonesMaxValue,
    heartZonesRestValue,
    watchLogControl,
    earphoneSettingJson,
    secondErEqJson,
    emergencyCalling,
    locationSharing,
    hrvMonitor,
    hrvWarningValue
};

/**
 * Alias of the id property. It is declared after id for the same initialisation-order reason;
 * placed earlier, it would be null.
 */
public static final Property<DeviceSettingModel> __ID_PROPERTY = id;

/**
 * Each getter from here down returns a shared static value or a literal, so none of them computes
 * anything or allocates on a call.
 */
@Override
public Class<DeviceSettingModel> getEntityClass() {
    return __ENTITY_CLASS;
}

/** @see DeviceSettingModel */
@Override
public int getEntityId() {
    // Literal copy of __ENTITY_ID.
    return 11;
}

@Override
public String getEntityName() {
    // Literal copy of __ENTITY_NAME; getDbName below returns the same text, so the entity name and
    // the database name are identical.
    return "DeviceSettingModel";
}

@Override
public String getDbName() {
    return "DeviceSettingModel";
}

@Override
public Property<DeviceSettingModel> getIdProperty() {
    // Returns the very object held in the field id, so an identity comparison with id holds.
    return __ID_PROPERTY;
}

@Override
public Property<DeviceSettingModel>[] getAllProperties() {
    // Returns the array itself, indexed by ordinal, rather than a copy.
    return __ALL_PROPERTIES;
}

@Override
public IdGetter<DeviceSettingModel> getIdGetter() {
    // ObjectBox reads an object's ID through this getter, which calls the entity's own getId.
    return __ID_GETTER;
}

@Override
public CursorFactory<DeviceSettingModel> getCursorFactory() {
    return __CURSOR_FACTORY;
}

/**
 * Has no fields, so the single instance in __ID_GETTER serves every call.
 */
static final class DeviceSettingModelIdGetter implements IdGetter<DeviceSettingModel> {
    @Override
    public long getId(DeviceSettingModel object) {
        // Dereferences object directly, so passing null throws NullPointerException.
        return object.getId();
    }
}

}
