package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR Cursor to write and read ReplySmsModel entity to and from the database.
 */
public final class ReplySmsModelCursor extends Cursor<ReplySmsModel> {
  private static final ReplySmsModel_.ReplySmsModelIdGetter ID_GETTER = ReplySmsModel_.__ID_GETTER;

  private final static int __ID_TAG = ReplySmsModel_.TAG.id;
  /**
   * type and smsId are ints and are always written. Only the string properties can be left out.
   */
  private final static int __ID_type = ReplySmsModel_.type.id;
  private final static int __ID_mac = ReplySmsModel_.mac.id;
  private final static int __ID_smsId = ReplySmsModel_.smsId.id;
  private final static int __ID_sms = ReplySmsModel_.sms.id;

  public ReplySmsModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ReplySmsModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ReplySmsModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its database table.
   * 
   * @return The ID of the object within its table.
   */
  @Override
  public long put(ReplySmsModel entity) {
    String TAG = entity.getTAG();
    // A null string gets property id 0 and its slot is skipped.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String mac = entity.getMac();
    int __id5 = mac != null ? __ID_mac : 0;
    String sms = entity.getSms();
    int __id6 = sms != null ? __ID_sms : 0;

    // Single call that both starts and completes the put
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, TAG, __id5, mac, __id6, sms, 0, null,
            __ID_type, entity.getType(), __ID_smsId, entity.getSmsId(), 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // One call both starts and completes the put. The id it returns is stored on the entity so a
    // repeated put updates the same row.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<ReplySmsModel> {
    @Override
    public Cursor<ReplySmsModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new ReplySmsModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

}
