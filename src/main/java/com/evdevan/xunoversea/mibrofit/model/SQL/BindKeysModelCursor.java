/*
 * Writes BindKeysModel objects into the store. put gathers TAG, bluetoothName and the keys list,
 * turns the list into a String with KeysConverter, and sends all values with their property ids
 * from BindKeysModel_ in one native collect call. It then sets the id the store returns back on
 * the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class BindKeysModelCursor extends Cursor<BindKeysModel> {
  static final class Factory implements CursorFactory<BindKeysModel> {
    @Override
    public Cursor<BindKeysModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new BindKeysModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final BindKeysModel_.BindKeysModelIdGetter ID_GETTER = BindKeysModel_.__ID_GETTER;

  private final static int __ID_TAG = BindKeysModel_.TAG.id;

  private final static int __ID_bluetoothName = BindKeysModel_.bluetoothName.id;

  private final static int __ID_keys = BindKeysModel_.keys.id;

  /**
   * Each cursor holds its own converter instance, used only inside put.
   */
  private final BindKeysModel.KeysConverter keysConverter = new BindKeysModel.KeysConverter();

  public BindKeysModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BindKeysModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(BindKeysModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(BindKeysModel entity) {
    String TAG = entity.getTAG();
    // A null value is paired with id 0 instead of its property id, so the collector leaves that
    // slot out of the write.
    int __id2 = TAG != null ? __ID_TAG : 0;
    String bluetoothName = entity.getBluetoothName();
    int __id3 = bluetoothName != null ? __ID_bluetoothName : 0;
    List<String> keys = entity.getKeys();
    int __id4 = keys != null ? __ID_keys : 0;

    // The converter runs only for a non-null list. A null list stays null, and its id 0 keeps it
    // out of the record.
    String __converted4 = __id4 != 0 ? keysConverter
        .convertToDatabaseValue(keys) : null;

    // Flag 3 makes this single call both the first and the completing step of the put. Every
    // unused string, byte-array, long, int, float and double slot is passed with id 0.
    long id = collect313311(cursor, entity.getId(), 3,
        __id2, TAG, __id3, bluetoothName,
        __id4, __converted4, 0, null,
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, 0,
        0, 0, 0);
    entity.setId(id);
    return id;
  }
}
