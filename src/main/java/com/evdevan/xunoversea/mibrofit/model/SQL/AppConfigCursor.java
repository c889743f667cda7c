package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * The {@link AppConfigCursor} class writes {@link AppConfig} entities.
 * It extends the {@link Cursor} class and stores {@link AppConfig} records
 * in the database by mapping its properties to their property IDs.
 */
public final class AppConfigCursor extends Cursor<AppConfig> {
    // The ID getter for extracting the ID from an AppConfig instance
    private static final AppConfig_.AppConfigIdGetter ID_GETTER = AppConfig_.__ID_GETTER;

    // Property IDs for different properties of the AppConfig entity
    private static final int __ID_TAG = AppConfig_.TAG.id;
    /**
     * These IDs come from AppConfig_ and do not follow field order. For example, isFirst is 6 and
     * agreePrivacy is 13, so each constant must name its own property.
     */
    private static final int __ID_isFirst = AppConfig_.isFirst.id;
    private static final int __ID_agreePrivacy = AppConfig_.agreePrivacy.id;
    private static final int __ID_showPermissionDesc = AppConfig_.showPermissionDesc.id;
    private static final int __ID_voiceSwitch = AppConfig_.voiceSwitch.id;
    private static final int __ID_isWhiteList = AppConfig_.isWhiteList.id;
    private static final int __ID_mapType = AppConfig_.mapType.id;
    private static final int __ID_startBackground = AppConfig_.startBackground.id;
    private static final int __ID_guideBackground = AppConfig_.guideBackground.id;
    private static final int __ID_loginBackground = AppConfig_.loginBackground.id;
    private static final int __ID_registeredBackground = AppConfig_.registeredBackground.id;

    /**
     * Constructor for creating an AppConfigCursor.
     * @param tx The current transaction.
     * @param cursor The native cursor pointer.
     * @param boxStoreForEntities The BoxStore instance used to interact with the database.
     */
    public AppConfigCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AppConfig_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Retrieve the ID of the given AppConfig entity.
     * @param entity The AppConfig entity to extract ID from.
     * @return The entity ID.
     */
    @Override
    public long getId(AppConfig entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Put an {@link AppConfig} entity into the database.
     * @param entity The AppConfig entity to be stored.
     * @return The ID of the stored entity.
     */
    @Override
    public long put(AppConfig entity) {
        // Null string properties are skipped by passing property ID 0
        String TAG = entity.getTAG();
        // A null string gets property ID 0, which leaves it out of the record.
        int __ID_TAG = null != TAG ? AppConfigCursor.__ID_TAG : 0;
        String mapType = entity.getMapType();
        int __ID_mapType = null != mapType ? AppConfigCursor.__ID_mapType : 0;
        String startBackground = entity.getStartBackground();
        int __ID_startBackground = null != startBackground ? AppConfigCursor.__ID_startBackground : 0;
        String guideBackground = entity.getGuideBackground();
        int __ID_guideBackground = null != guideBackground ? AppConfigCursor.__ID_guideBackground : 0;

        // First part: the first four string properties
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __ID_TAG, TAG, __ID_mapType, mapType,
                __ID_startBackground, startBackground, __ID_guideBackground, guideBackground);

        // The six strings do not fit the three string slots of collect313311. The first four
        // therefore go in the collect400000 call above, with id 0 and PUT_FLAG_FIRST. This second
        // call carries the real id and PUT_FLAG_COMPLETE, and its result is the stored id. The two
        // calls must stay in this order. The five flags are written as 1 or 0: three in the long
        // slots and two in the int slots. The last int slot and the float and double slots are
        // unused and get ID 0.
        String loginBackground = entity.getLoginBackground();
        int __ID_loginBackground = null != loginBackground ? AppConfigCursor.__ID_loginBackground : 0;
        String registeredBackground = entity.getRegisteredBackground();
        int __ID_registeredBackground = null != registeredBackground ? AppConfigCursor.__ID_registeredBackground : 0;

        // Final part: remaining strings and the boolean flags
        long insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_loginBackground, loginBackground, __ID_registeredBackground, registeredBackground,
                0, null, 0, null,
                __ID_isFirst, entity.isFirst() ? 1L : 0L,
                __ID_agreePrivacy, entity.isAgreePrivacy() ? 1L : 0L,
                __ID_showPermissionDesc, entity.isShowPermissionDesc() ? 1L : 0L,
                __ID_voiceSwitch, entity.isVoiceSwitch() ? 1 : 0,
                __ID_isWhiteList, entity.isWhiteList() ? 1 : 0,
                0, 0,
                0, 0.0F, 0, 0.0);

        // Set the entity ID after storing
        entity.setId(insertedId);
        return insertedId;
    }

    /**
     * Internal factory class for creating instances of {@link AppConfigCursor}.
     */
    static final class Factory implements CursorFactory<AppConfig> {
        @Override
        public Cursor<AppConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AppConfigCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
