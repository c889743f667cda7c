/*
 * Writes BindKeysModel objects into an ObjectBox store: TAG and bluetoothName go in as strings,
 * the keys list is turned into one string by BindKeysModel.KeysConverter, and the id the store
 * assigns is written back into the entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class BindKeysModelCursor extends Cursor<BindKeysModel> {
  private static final BindKeysModel_.BindKeysModelIdGetter ID_GETTER = BindKeysModel_.__ID_GETTER;

  private static final int __ID_TAG = BindKeysModel_.TAG.id;
  private static final int __ID_bluetoothName = BindKeysModel_.bluetoothName.id;
  private static final int __ID_keys = BindKeysModel_.keys.id;

  /**
   * One converter per cursor, reused by every put on it.
   */
  private final BindKeysModel.KeysConverter keysConverter = new BindKeysModel.KeysConverter();

  public BindKeysModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BindKeysModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BindKeysModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final long put(BindKeysModel entity) {
    String TAG = entity.getTAG();
    int __id1 = TAG != null ? __ID_TAG : 0;
    String bluetoothName = entity.getBluetoothName();
    int __id2 = bluetoothName != null ? __ID_bluetoothName : 0;
    List<String> keys = entity.getKeys();
    int __id3 = keys != null ? __ID_keys : 0;

    // The converter runs only for a non-null list; a null list gets slot id 0 and a null value, so
    // no keys property is written.
    String __converted3 = __id3 != 0 ? keysConverter.convertToDatabaseValue(keys) : null;

    // With three string fields the whole object fits one call, so it carries both PUT_FLAG_FIRST
    // and PUT_FLAG_COMPLETE, and every numeric slot is zeroed.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, TAG, __id2, bluetoothName, __id3, __converted3, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<BindKeysModel> {
    @Override
    public Cursor<BindKeysModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BindKeysModelCursor(tx, cursor, boxStore);
    }
  }
}
