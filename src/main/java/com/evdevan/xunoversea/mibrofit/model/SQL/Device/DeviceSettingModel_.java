/*
 * Describes the stored shape of DeviceSettingModel to ObjectBox: one Property per persisted field,
 * plus the entity's name, numeric entity ID, primary-key accessor and cursor factory. ObjectBox
 * reads this metadata through the EntityInfo methods, while the public static Property fields
 * serve as handles for query conditions and for looking up property IDs. Each Property carries two
 * numbers: its ordinal, which is its position in __ALL_PROPERTIES, and a separate model property
 * ID. The static fields depend on declaration order, because every Property references __INSTANCE
 * and the array references every Property.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceSettingModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceSettingModel_ implements EntityInfo<DeviceSettingModel> {

    /**
     * Name the store uses for this entity; getDbName returns the same text as a literal rather
     * than this constant, so a rename has to touch both places.
     */
    public static final String __DB_NAME = "DeviceSettingModel";
    /**
     * Entity ID within the ObjectBox model; getEntityId repeats 11 as a literal, and the two
     * values have to stay equal.
     */
    public static final int __ENTITY_ID = 11;
    /**
     * Matches the literal returned by getEntityName.
     */
    public static final String __ENTITY_NAME = "DeviceSettingModel";
    public static final Class<DeviceSettingModel> __ENTITY_CLASS = DeviceSettingModel.class;
    /**
     * Factory the store uses to open cursors for DeviceSettingModel, so reads and writes of this
     * entity go through the cursor it builds.
     */
    public static final CursorFactory<DeviceSettingModel> __CURSOR_FACTORY = new DeviceSettingModelCursor.Factory();
    /**
     * Stateless accessor that reads the primary key from an entity; package-private, so only
     * classes in this package can reach it directly.
     */
    static final DeviceSettingModelIdGetter __ID_GETTER = new DeviceSettingModelIdGetter();
    /**
     * Has to be created before the Property fields below, since each passes __INSTANCE to its
     * constructor; Java runs static initializers top to bottom, so moving this line lower would
     * hand them null.
     */
    public final static DeviceSettingModel_ __INSTANCE = new DeviceSettingModel_();

    /**
     * Primary key: ordinal 0, property ID 1, and the true flag marks it as the ID property that
     * __ID_PROPERTY and getIdProperty expose. In every Property the first number is the ordinal
     * and the second is the model property ID; ObjectBox matches stored values by that ID, so
     * changing it detaches the field from data already on disk.
     */
    public final static Property<DeviceSettingModel> id = new Property<DeviceSettingModel>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceSettingModel> TAG = new Property<DeviceSettingModel>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<DeviceSettingModel> mac = new Property<DeviceSettingModel>(__INSTANCE, 2, 3, String.class, "mac");
    /**
     * Property IDs do not follow ordinals: ordinal 3 maps to ID 10, and IDs 4 through 9 appear
     * nowhere in this class, so neither number can be derived from the other.
     */
    public final static Property<DeviceSettingModel> lightScreenControl = new Property<DeviceSettingModel>(__INSTANCE, 3, 10, int.class, "lightScreenControl");
    /**
     * JSON-named fields such as this one are declared String, so the store keeps them as plain
     * text and any structure inside them is handled outside this class.
     */
    public final static Property<DeviceSettingModel> clockJson = new Property<DeviceSettingModel>(__INSTANCE, 4, 11, String.class, "clockJson");
    /**
     * Boolean settings are declared boolean here, while many other on/off settings below use int,
     * so query values must match each field's declared type.
     */
    public final static Property<DeviceSettingModel> weatherControl = new Property<DeviceSettingModel>(__INSTANCE, 5, 12, boolean.class, "weatherControl");
    public final static Property<DeviceSettingModel> heartRateMonitorControlState = new Property<DeviceSettingModel>(__INSTANCE, 6, 52, int.class, "heartRateMonitorControlState");
    /**
     * Carries the highest property ID in this entity, 85, yet sits at ordinal 7; the ordinal, not
     * the ID, decides its slot in __ALL_PROPERTIES.
     */
    public final static Property<DeviceSettingModel> heartRateMonitorControlStateTemp = new Property<DeviceSettingModel>(__INSTANCE, 7, 85, int.class, "heartRateMonitorControlStateTemp");
    public final static Property<DeviceSettingModel> hourMeasuringControl = new Property<DeviceSettingModel>(__INSTANCE, 8, 13, boolean.class, "hourMeasuringControl");
    public final static Property<DeviceSettingModel> fatigueMeasuringControl = new Property<DeviceSettingModel>(__INSTANCE, 9, 51, boolean.class, "fatigueMeasuringControl");
    public final static Property<DeviceSettingModel> fatigueHighMeasuringControl = new Property<DeviceSettingModel>(__INSTANCE, 10, 55, boolean.class, "fatigueHighMeasuringControl");
    public final static Property<DeviceSettingModel> bloodOxygenMonitorControlState = new Property<DeviceSettingModel>(__INSTANCE, 11, 56, int.class, "bloodOxygenMonitorControlState");
    public final static Property<DeviceSettingModel> contactJson = new Property<DeviceSettingModel>(__INSTANCE, 12, 14, String.class, "contactJson");
    public final static Property<DeviceSettingModel> noticeControl = new Property<DeviceSettingModel>(__INSTANCE, 13, 15, boolean.class, "noticeControl");
    public final static Property<DeviceSettingModel> noticeBrightControl = new Property<DeviceSettingModel>(__INSTANCE, 14, 24, boolean.class, "noticeBrightControl");
    public final static Property<DeviceSettingModel> rejectCallBySms = new Property<DeviceSettingModel>(__INSTANCE, 15, 54, boolean.class, "rejectCallBySms");
    public final static Property<DeviceSettingModel> noticeJson = new Property<DeviceSettingModel>(__INSTANCE, 16, 16, String.class, "noticeJson");
    /**
     * Declared int rather than boolean, so queries on it compare numbers.
     */
    public final static Property<DeviceSettingModel> is12H = new Property<DeviceSettingModel>(__INSTANCE, 17, 17, int.class, "is12H");

    public final static Property<DeviceSettingModel> sportRecognition = new Property<DeviceSettingModel>(__INSTANCE, 18, 46, int.class, "sportRecognition");
    /**
     * Declared long, unlike the int and boolean settings around it, which leaves room for values
     * beyond the int range.
     */
    public final static Property<DeviceSettingModel> sportRecognitionTime = new Property<DeviceSettingModel>(__INSTANCE, 19, 84, long.class, "sportRecognitionTime");
    /**
     * Declared String, so this type value is compared as text in queries.
     */
    public final static Property<DeviceSettingModel> sportRecognitionType = new Property<DeviceSettingModel>(__INSTANCE, 20, 78, String.class, "sportRecognitionType");
    public final static Property<DeviceSettingModel> frequentlySportList = new Property<DeviceSettingModel>(__INSTANCE, 21, 82, String.class, "frequentlySportList");
    public final static Property<DeviceSettingModel> frequentlySportListTime = new Property<DeviceSettingModel>(__INSTANCE, 22, 83, long.class, "frequentlySportListTime");
    public final static Property<DeviceSettingModel> sportAutoPause = new Property<DeviceSettingModel>(__INSTANCE, 23, 60, int.class, "sportAutoPause");
    public final static Property<DeviceSettingModel> sportEndPrompt = new Property<DeviceSettingModel>(__INSTANCE, 24, 61, int.class, "sportEndPrompt");
    public final static Property<DeviceSettingModel> sportKeyPause = new Property<DeviceSettingModel>(__INSTANCE, 25, 62, int.class, "sportKeyPause");
    public final static Property<DeviceSettingModel> sporadicSleep = new Property<DeviceSettingModel>(__INSTANCE, 26, 57, int.class, "sporadicSleep");
    public final static Property<DeviceSettingModel> pressureWarningValue = new Property<DeviceSettingModel>(__INSTANCE, 27, 66, int.class, "pressureWarningValue");
    public final static Property<DeviceSettingModel> pressureMonitor = new Property<DeviceSettingModel>(__INSTANCE, 28, 71, int.class, "pressureMonitor");
    public final static Property<DeviceSettingModel> dailyActivityControl = new Property<DeviceSettingModel>(__INSTANCE, 29, 65, int.class, "dailyActivityControl");

    /**
     * The sleep window times are declared String, while the noon and drink-water times below are
     * int, so sorting or range queries on these compare text: for example "9" orders after "10".
     */
    public final static Property<DeviceSettingModel> sleepStartHour = new Property<DeviceSettingModel>(__INSTANCE, 30, 67, String.class, "sleepStartHour");
    public final static Property<DeviceSettingModel> sleepStartMinute = new Property<DeviceSettingModel>(__INSTANCE, 31, 68, String.class, "sleepStartMinute");

    public final static Property<DeviceSettingModel> sleepEndHour = new Property<DeviceSettingModel>(__INSTANCE, 32, 69, String.class, "sleepEndHour");
    public final static Property<DeviceSettingModel> sleepEndMinute = new Property<DeviceSettingModel>(__INSTANCE, 33, 70, String.class, "sleepEndMinute");

    /**
     * Declared String like the other JSON-named fields.
     */
    public final static Property<DeviceSettingModel> healthReminderJson = new Property<DeviceSettingModel>(__INSTANCE, 34, 45, String.class, "healthReminderJson");

    /**
     * Noon window fields from here to ordinal 40 use int hours and minutes, unlike the String
     * sleep window above.
     */
    public final static Property<DeviceSettingModel> sedentaryWarnControl = new Property<DeviceSettingModel>(__INSTANCE, 35, 72, int.class, "sedentaryWarnControl");
    public final static Property<DeviceSettingModel> sedentaryWarnNoonControl = new Property<DeviceSettingModel>(__INSTANCE, 36, 73, int.class, "sedentaryWarnNoonControl");
    public final static Property<DeviceSettingModel> noonStartHour = new Property<DeviceSettingModel>(__INSTANCE, 37, 74, int.class, "noonStartHour");
    public final static Property<DeviceSettingModel> noonStartMinute = new Property<DeviceSettingModel>(__INSTANCE, 38, 75, int.class, "noonStartMinute");
    public final static Property<DeviceSettingModel> noonEndHour = new Property<DeviceSettingModel>(__INSTANCE, 39, 76, int.class, "noonEndHour");
    public final static Property<DeviceSettingModel> noonEndMinute = new Property<DeviceSettingModel>(__INSTANCE, 40, 77, int.class, "noonEndMinute");

    /**
     * Ordinals keep running on from 40 while property IDs drop back to 18, showing again that the
     * two sequences are independent.
     */
    public final static Property<DeviceSettingModel> drinkWaterControl = new Property<DeviceSettingModel>(__INSTANCE, 41, 18, int.class, "drinkWaterControl");
    public final static Property<DeviceSettingModel> drinkWaterStartHour = new Property<DeviceSettingModel>(__INSTANCE, 42, 19, int.class, "drinkWaterStartHour");
    public final static Property<DeviceSettingModel> drinkWaterStartMinute = new Property<DeviceSettingModel>(__INSTANCE, 43, 20, int.class, "drinkWaterStartMinute");
    public final static Property<DeviceSettingModel> drinkWaterEndHour = new Property<DeviceSettingModel>(__INSTANCE, 44, 21, int.class, "drinkWaterEndHour");
    public final static Property<DeviceSettingModel> drinkWaterEndMinute = new Property<DeviceSettingModel>(__INSTANCE, 45, 22, int.class, "drinkWaterEndMinute");
    /**
     * Interval is an int like the start and end fields.
     */
    public final static Property<DeviceSettingModel> drinkWaterInterval = new Property<DeviceSettingModel>(__INSTANCE, 46, 23, int.class, "drinkWaterInterval");
    public final static Property<DeviceSettingModel> heartRateControl = new Property<DeviceSettingModel>(__INSTANCE, 47, 25, int.class, "heartRateControl");
    public final static Property<DeviceSettingModel> overLookControl = new Property<DeviceSettingModel>(__INSTANCE, 48, 27, int.class, "overLookControl");
    public final static Property<DeviceSettingModel> overLookInterval = new Property<DeviceSettingModel>(__INSTANCE, 49, 28, int.class, "overLookInterval");
    public final static Property<DeviceSettingModel> sportControl = new Property<DeviceSettingModel>(__INSTANCE, 50, 29, int.class, "sportControl");
    public final static Property<DeviceSettingModel> sportTimeHour = new Property<DeviceSettingModel>(__INSTANCE, 51, 30, int.class, "sportTimeHour");
    public final static Property<DeviceSettingModel> sportTimeMinute = new Property<DeviceSettingModel>(__INSTANCE, 52, 31, int.class, "sportTimeMinute");
    /**
     * Repeat fields are String, unlike the int hour and minute fields beside them.
     */
    public final static Property<DeviceSettingModel> sportRepeat = new Property<DeviceSettingModel>(__INSTANCE, 53, 32, String.class, "sportRepeat");
    public final static Property<DeviceSettingModel> takeMedicineControl = new Property<DeviceSettingModel>(__INSTANCE, 54, 33, int.class, "takeMedicineControl");
    public final static Property<DeviceSettingModel> takeMedicineTimeHour = new Property<DeviceSettingModel>(__INSTANCE, 55, 34, int.class, "takeMedicineTimeHour");
    public final static Property<DeviceSettingModel> takeMedicineTimeMinute = new Property<DeviceSettingModel>(__INSTANCE, 56, 35, int.class, "takeMedicineTimeMinute");
    public final static Property<DeviceSettingModel> takeMedicineRepeat = new Property<DeviceSettingModel>(__INSTANCE, 57, 36, String.class, "takeMedicineRepeat");
    public final static Property<DeviceSettingModel> readControl = new Property<DeviceSettingModel>(__INSTANCE, 58, 37, int.class, "readControl");
    public final static Property<DeviceSettingModel> readTimeHour = new Property<DeviceSettingModel>(__INSTANCE, 59, 38, int.class, "readTimeHour");
    public final static Property<DeviceSettingModel> readTimeMinute = new Property<DeviceSettingModel>(__INSTANCE, 60, 39, int.class, "readTimeMinute");
    public final static Property<DeviceSettingModel> readRepeat = new Property<DeviceSettingModel>(__INSTANCE, 61, 40, String.class, "readRepeat");
    public final static Property<DeviceSettingModel> travelControl = new Property<DeviceSettingModel>(__INSTANCE, 62, 41, int.class, "travelControl");
    public final static Property<DeviceSettingModel> travelTimeHour = new Property<DeviceSettingModel>(__INSTANCE, 63, 42, int.class, "travelTimeHour");
    public final static Property<DeviceSettingModel> travelTimeMinute = new Property<DeviceSettingModel>(__INSTANCE, 64, 43, int.class, "travelTimeMinute");
    public final static Property<DeviceSettingModel> travelRepeat = new Property<DeviceSettingModel>(__INSTANCE, 65, 44, String.class, "travelRepeat");
    /**
     * Start and end values are separate int properties, so a query covering a range needs a
     * condition on each.
     */
    public final static Property<DeviceSettingModel> menstrualReminderStartValue = new Property<DeviceSettingModel>(__INSTANCE, 66, 58, int.class, "menstrualReminderStartValue");
    public final static Property<DeviceSettingModel> menstrualReminderEndValue = new Property<DeviceSettingModel>(__INSTANCE, 67, 59, int.class, "menstrualReminderEndValue");

    /**
     * Ordinal 68 with property ID 49; IDs in this block are unrelated to their neighbours' IDs.
     */
    public final static Property<DeviceSettingModel> wearMethod = new Property<DeviceSettingModel>(__INSTANCE, 68, 49, int.class, "wearMethod");
    public final static Property<DeviceSettingModel> heartZonesType = new Property<DeviceSettingModel>(__INSTANCE, 69, 79, int.class, "heartZonesType");
    public final static Property<DeviceSettingModel> heartZonesMaxValue = new Property<DeviceSettingModel>(__INSTANCE, 70, 80, int.class, "heartZonesMaxValue");
    public final static Property<DeviceSettingModel> heartZonesRestValue = new Property<DeviceSettingModel>(__INSTANCE, 71, 81, int.class, "heartZonesRestValue");

    /**
     * Last ordinal, 72; the array below must end with this property so that array index and
     * ordinal stay equal.
     */
    public final static Property<DeviceSettingModel> watchLogControl = new Property<DeviceSettingModel>(__INSTANCE, 72, 53, int.class, "watchLogControl");

    /**
     * Returns the same Class object held in __ENTITY_CLASS.
     */
    @Override
    public Class<DeviceSettingModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns a literal that must match __ENTITY_NAME.
     */
    @Override
    public String getEntityName() {
        return "DeviceSettingModel";
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the metadata for every user of this class.
     */
    @Override
    public Property<DeviceSettingModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, through __ID_PROPERTY.
     */
    @Override
    public Property<DeviceSettingModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the single shared getter created at class load.
     */
    @Override
    public IdGetter<DeviceSettingModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the one factory instance; every cursor for this entity is built through it.
     */
    @Override
    public CursorFactory<DeviceSettingModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns a literal that must match __DB_NAME.
     */
    @Override
    public String getDbName() {
        return "DeviceSettingModel";
    }

    /**
     * Returns a literal that must match __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 11;
    }

    /**
     * Reads the key through the entity's own getter; passing a null entity throws
     * NullPointerException.
     */
    static final class DeviceSettingModelIdGetter implements IdGetter<DeviceSettingModel> {
        @Override
        public long getId(DeviceSettingModel object) {
            return object.getId();
        }
    }

    /**
     * Holds all 73 properties in ordinal order, so __ALL_PROPERTIES[i] has ordinal i. It is
     * declared after the Property fields because an initializer placed above them would read
     * nulls. A new field keeps the invariant only if it is appended here with the next ordinal,
     * 73.
     */
    public static final Property<DeviceSettingModel>[] __ALL_PROPERTIES = new Property[]{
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
    };

    /**
     * Declared after id, since a line above it would capture null.
     */
    public static final Property<DeviceSettingModel> __ID_PROPERTY = id;

}
