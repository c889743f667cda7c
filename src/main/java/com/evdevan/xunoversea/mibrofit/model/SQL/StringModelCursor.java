/*
 * Writes StringModel objects to ObjectBox. put gathers the TAG, key and value strings with their
 * property ids, sends them with the object's id in a single collect call, and sets the returned id
 * on the object.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation.
 */
public final class StringModelCursor extends Cursor<StringModel> {

  private final static StringModel_.StringModelIdGetter ID_GETTER = StringModel_.__ID_GETTER;

  private final static int __ID_TAG = StringModel_.TAG.id;
  private final static int __ID_key = StringModel_.key.id;
  private final static int __ID_value = StringModel_.value.id;

  public StringModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, StringModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(StringModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(StringModel entity) {
    String TAG = entity.getTAG();
    // Each null string gets property id 0, so its slot is skipped. The three checks are
    // independent, so any mix of nulls is allowed.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String key = entity.getKey();
    int __id2 = key != null ? __ID_key : 0;
    String value = entity.getValue();
    int __id3 = value != null ? __ID_value : 0;

    // All three strings fit into one call's string slots, so flag 3 marks the call as both first
    // and complete.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, TAG, __id2, key, __id3, value, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }
  @Internal
  static final class Factory implements CursorFactory<StringModel> {
    @Override
    public Cursor<StringModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new StringModelCursor(tx, cursor, boxStore);
    }
  }
}
