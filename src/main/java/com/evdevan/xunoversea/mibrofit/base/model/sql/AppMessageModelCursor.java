/*
 * Writes an AppMessageModel to ObjectBox in two collect calls. The four strings go first. The
 * closing call carries versionCode, isOpen, messageId and the entity id, and returns the id the
 * store keeps. That id is set back on the entity so the object and its record match. Property ids
 * come once from AppMessageModel_, and Factory builds a cursor bound to a given transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes AppMessageModel records for the store; property ids come from AppMessageModel_. */
public final class AppMessageModelCursor extends Cursor<AppMessageModel> {
    private static final AppMessageModel_.AppMessageModelIdGetter ID_GETTER = AppMessageModel_.__ID_GETTER;
    private static final int __ID_TAG = AppMessageModel_.TAG.id;
    private static final int __ID_appName = AppMessageModel_.appName.id;
    private static final int __ID_packageName = AppMessageModel_.packageName.id;
    private static final int __ID_versionName = AppMessageModel_.versionName.id;
    private static final int __ID_versionCode = AppMessageModel_.versionCode.id;
    private static final int __ID_isOpen = AppMessageModel_.isOpen.id;
    private static final int __ID_messageId = AppMessageModel_.messageId.id;

    public AppMessageModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppMessageModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AppMessageModel entity) {
        String TAG = entity.getTAG();
        // Each null string is sent with property id 0 so the store skips it. For example, a null
        // versionName leaves that property unset.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String appName = entity.getAppName();
        int __id_appName = appName != null ? __ID_appName : 0;
        String packageName = entity.getPackageName();
        int __id_packageName = packageName != null ? __ID_packageName : 0;
        String versionName = entity.getVersionName();
        int __id_versionName = versionName != null ? __ID_versionName : 0;
        // collect400000 takes four string slots, and all four are used here.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_appName, appName, __id_packageName, packageName, __id_versionName, versionName);
        // The ints pass as longs and isOpen as 1 or 0, and the one spare slot carries id 0. An id
        // of 0 gets a new id from the store, while any other id replaces that record.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_versionCode, entity.getVersionCode(), __ID_isOpen, entity.isOpen() ? 1 : 0, __ID_messageId, entity.getMessageId(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppMessageModel> {
        @Override
        public Cursor<AppMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppMessageModelCursor(tx, cursor, boxStore);
        }
    }
}
