/*
 * Writes DialBgModel objects. put sends mac and path as strings plus dialId and isSelect as longs
 * in one native collect call, then sets the returned id on the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DialBgModelCursor extends Cursor<DialBgModel> {
  static final class Factory implements CursorFactory<DialBgModel> {
    @Override
    public Cursor<DialBgModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new DialBgModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final DialBgModel_.DialBgModelIdGetter ID_GETTER = DialBgModel_.__ID_GETTER;

  private final static int __ID_dialId = DialBgModel_.dialId.id;

  private final static int __ID_mac = DialBgModel_.mac.id;

  private final static int __ID_path = DialBgModel_.path.id;

  private final static int __ID_isSelect = DialBgModel_.isSelect.id;

  public DialBgModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DialBgModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(DialBgModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(DialBgModel entity) {
    String mac = entity.getMac();
    // A null mac or path gets id 0, so that string is left out of the record.
    int __id2 = mac != null ? __ID_mac : 0;
    String path = entity.getPath();
    int __id3 = path != null ? __ID_path : 0;

    // dialId and isSelect fill two long slots and, being primitives, are always written. The
    // boolean is encoded as a number, so true becomes 1 and false becomes 0. Flag 3 makes this the
    // only call of the put.
    long id = collect313311(cursor, entity.getId(), 3,
        __id2, mac, __id3, path,
        0, null, 0, null,
        __ID_dialId, entity.getDialId(), __ID_isSelect, entity.isSelect() ? 1 : 0,
        0, 0, 0, 0,
        0, 0, 0, 0, 0,
        0, 0, 0);
    // Keeping the returned id on the entity makes a repeat put target the same record.
    entity.setId(id);
    return id;
  }
}
