/*
 * Stores a MessageAppModel as one record and returns its id. put gathers the four strings into the
 * first call, then sends messageId with the entity's id in the completing call. It copies the
 * returned id onto the entity. Property ids and the id getter come from MessageAppModel_, whose
 * cursor factory creates this class through Factory.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes MessageAppModel records for the store; property ids come from MessageAppModel_. */
public final class MessageAppModelCursor extends Cursor<MessageAppModel> {
    private static final MessageAppModel_.MessageAppModelIdGetter ID_GETTER = MessageAppModel_.__ID_GETTER;
    private static final int __ID_mac = MessageAppModel_.mac.id;
    private static final int __ID_appName = MessageAppModel_.appName.id;
    private static final int __ID_iconUrl = MessageAppModel_.iconUrl.id;
    private static final int __ID_messageId = MessageAppModel_.messageId.id;
    private static final int __ID_packageName = MessageAppModel_.packageName.id;

    public MessageAppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageAppModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MessageAppModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(MessageAppModel entity) {
        String mac = entity.getMac();
        // Any of the four strings that is null goes in under id 0 and is left out of the record.
        int __id_mac = mac != null ? __ID_mac : 0;
        String appName = entity.getAppName();
        int __id_appName = appName != null ? __ID_appName : 0;
        String iconUrl = entity.getIconUrl();
        int __id_iconUrl = iconUrl != null ? __ID_iconUrl : 0;
        String packageName = entity.getPackageName();
        int __id_packageName = packageName != null ? __ID_packageName : 0;
        // All four string slots of collect400000 are used here; a fifth string property would need
        // another call before the completing one.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_mac, mac, __id_appName, appName, __id_iconUrl, iconUrl, __id_packageName, packageName);
        // messageId is the only number, so the other three number slots are 0 and ignored. With id
        // 0 the store picks a new id, which the next line keeps on the entity.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_messageId, entity.getMessageId(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MessageAppModel> {
        @Override
        public Cursor<MessageAppModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageAppModelCursor(tx, cursor, boxStore);
        }
    }
}
