/*
 * Writes a WorldClockModel as one record through three collect calls, since one string call holds
 * four strings and the entity has five: TAG, country, city and cityPinyin first, then offset, then
 * cityId with the object's id. The last call returns the key, which put writes back through setId.
 * Property ids come once from WorldClockModel_.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes WorldClockModel records for the store; property ids come from WorldClockModel_. */
public final class WorldClockModelCursor extends Cursor<WorldClockModel> {
    private static final WorldClockModel_.WorldClockModelIdGetter ID_GETTER = WorldClockModel_.__ID_GETTER;
    private static final int __ID_TAG = WorldClockModel_.TAG.id;
    private static final int __ID_cityId = WorldClockModel_.cityId.id;
    private static final int __ID_country = WorldClockModel_.country.id;
    private static final int __ID_city = WorldClockModel_.city.id;
    private static final int __ID_cityPinyin = WorldClockModel_.cityPinyin.id;
    private static final int __ID_offset = WorldClockModel_.offset.id;

    public WorldClockModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorldClockModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WorldClockModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WorldClockModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which the store takes as an empty slot, so that field
        // is left out of the record.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String country = entity.getCountry();
        int __id_country = country != null ? __ID_country : 0;
        String city = entity.getCity();
        int __id_city = city != null ? __ID_city : 0;
        String cityPinyin = entity.getCityPinyin();
        int __id_cityPinyin = cityPinyin != null ? __ID_cityPinyin : 0;
        String offset = entity.getOffset();
        int __id_offset = offset != null ? __ID_offset : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_country, country, __id_city, city, __id_cityPinyin, cityPinyin);
        // Middle call with flags 0, neither first nor complete: it only adds offset, and the three
        // unused slots are passed as 0, null.
        collect400000(this.cursor, 0, 0, __id_offset, offset, 0, null, 0, null, 0, null);
        // Only this call has PUT_FLAG_COMPLETE and the real id, so it must stay last; with id 0 a
        // new key is assigned.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_cityId, entity.getCityId(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<WorldClockModel> {
        @Override
        public Cursor<WorldClockModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WorldClockModelCursor(tx, cursor, boxStore);
        }
    }
}
