/*
 * Turns an AppConfig into one ObjectBox put made of two collect calls. TAG and mapType go first.
 * The closing call carries agreePrivacy, voiceSwitch and the entity id, returns the id the record
 * keeps, and that id is set back on the entity. Property ids are copied once from AppConfig_, and
 * Factory builds a cursor for a given transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes AppConfig records for the store; property ids come from AppConfig_. */
public final class AppConfigCursor extends Cursor<AppConfig> {
    private static final AppConfig_.AppConfigIdGetter ID_GETTER = AppConfig_.__ID_GETTER;
    private static final int __ID_TAG = AppConfig_.TAG.id;
    private static final int __ID_agreePrivacy = AppConfig_.agreePrivacy.id;
    private static final int __ID_voiceSwitch = AppConfig_.voiceSwitch.id;
    private static final int __ID_mapType = AppConfig_.mapType.id;

    public AppConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfig_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppConfig entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AppConfig entity) {
        String TAG = entity.getTAG();
        // A null string is sent with property id 0, so the collect call skips that slot and the
        // property stays unset instead of being stored as text.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String mapType = entity.getMapType();
        int __id_mapType = mapType != null ? __ID_mapType : 0;
        // PUT_FLAG_FIRST opens the put with id 0, since only the closing call carries the entity
        // id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_mapType, mapType, 0, null, 0, null);
        // Booleans go in as longs, true as 1 and false as 0, and unused slots carry id 0. An
        // entity id of 0 asks the store for a new id, while any other id replaces that record.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_agreePrivacy, entity.isAgreePrivacy() ? 1 : 0, __ID_voiceSwitch, entity.isVoiceSwitch() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppConfig> {
        @Override
        public Cursor<AppConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppConfigCursor(tx, cursor, boxStore);
        }
    }
}
