/*
 * Writes FamilyVerificationMessageModel objects into an ObjectBox store. ObjectBox gets an
 * instance for a transaction through the nested Factory. put then spreads the entity's seven data
 * properties over two native collect calls that together form one record. It writes the returned
 * id back into the entity. The property ids come from FamilyVerificationMessageModel_, so the two
 * classes must agree.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FamilyVerificationMessageModelCursor extends Cursor<FamilyVerificationMessageModel> {
    private static final FamilyVerificationMessageModel_.FamilyVerificationMessageModelIdGetter ID_GETTER = FamilyVerificationMessageModel_.__ID_GETTER;

    private static final int __ID_TAG = FamilyVerificationMessageModel_.TAG.id;
    private static final int __ID_fromUsername = FamilyVerificationMessageModel_.fromUsername.id;
    private static final int __ID_avatar = FamilyVerificationMessageModel_.avatar.id;
    private static final int __ID_nickName = FamilyVerificationMessageModel_.nickName.id;
    private static final int __ID_content = FamilyVerificationMessageModel_.content.id;
    private static final int __ID_type = FamilyVerificationMessageModel_.type.id;
    private static final int __ID_messageCreateTime = FamilyVerificationMessageModel_.messageCreateTime.id;

    @Override
    public final long getId(FamilyVerificationMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    public FamilyVerificationMessageModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FamilyVerificationMessageModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(FamilyVerificationMessageModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which makes the collect call skip that slot, so null
        // fields are not stored.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String fromUsername = entity.getFromUsername();
        int __id2 = fromUsername != null ? __ID_fromUsername : 0;

        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;

        String nickName = entity.getNickName();
        int __id4 = nickName != null ? __ID_nickName : 0;

        // First part of a two-part put. Flag 1 opens the record with id 0L and the four strings
        // TAG, fromUsername, avatar and nickName.
        collect400000(cursor, 0L, 1,
                __id1, TAG,
                __id2, fromUsername,
                __id3, avatar,
                __id4, nickName);

        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;

        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        // Second part. Flag 2 completes the record with content, type and the long
        // messageCreateTime under the entity's own id. Slots passed with property id 0 write
        // nothing. The call returns the stored id, which is newly assigned when the entity's id
        // was 0.
        long id = collect313311(cursor, entity.getId(), 2,
                __id6, content,
                __id7, type,
                0, null,
                0, null,
                __ID_messageCreateTime, entity.getMessageCreateTime(),
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0f, 0, 0.0);

        // Writing the id back makes a later put of the same object update this record instead of
        // adding a new one.
        entity.setId(id);
        return id;
    }
    /**
     * Builds a cursor for each transaction; it is exposed to ObjectBox through __CURSOR_FACTORY in
     * FamilyVerificationMessageModel_.
     */
    static final class Factory implements CursorFactory<FamilyVerificationMessageModel> {
        @Override
        public Cursor<FamilyVerificationMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FamilyVerificationMessageModelCursor(tx, cursor, boxStore);
        }
    }

}
