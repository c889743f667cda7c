/*
 * Writes ServiceCacheModel objects into an ObjectBox store. put reads the two string fields, hands
 * them with the entity's id to one native collect call, and stores the returned id back on the
 * object. Instances come from the nested Factory, which ServiceCacheModel_ exposes as its cursor
 * factory.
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
public final class ServiceCacheModelCursor extends Cursor<ServiceCacheModel> {

  private final static ServiceCacheModel_.ServiceCacheModelIdGetter ID_GETTER = ServiceCacheModel_.__ID_GETTER;

  private final static int __ID_url = ServiceCacheModel_.url.id;
  private final static int __ID_jsonStr = ServiceCacheModel_.jsonStr.id;

  public ServiceCacheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ServiceCacheModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ServiceCacheModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(ServiceCacheModel entity) {
    String url = entity.getUrl();
    // A null string is sent with property id 0, which leaves that slot unused, so nothing is
    // written for it.
    int __id1 = url != null ? __ID_url : 0;
    String jsonStr = entity.getJsonStr();
    int __id2 = jsonStr != null ? __ID_jsonStr : 0;

    // Flag 3 combines "first" (1) and "complete" (2) because this one call carries the whole
    // object; unused slots are padded with 0 and null.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, url, __id2, jsonStr, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }
  @Internal
  static final class Factory implements CursorFactory<ServiceCacheModel> {
    @Override
    public Cursor<ServiceCacheModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ServiceCacheModelCursor(tx, cursor, boxStore);
    }
  }
}
