/*
 * Writes WorldClockModel entities into an ObjectBox store. put sends the strings TAG, country,
 * city and cityPinyin in a first collect call. A second call sends offset and cityId, carries the
 * entity id, and returns the stored id, which is then set back on the entity. The nested Factory
 * lets WorldClockModel_ build this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor that writes WorldClockModel entities.
 */
public final class WorldClockModelCursor extends Cursor<WorldClockModel>{
    private final static WorldClockModel_.WorldClockModelIdGetter ID_GETTER = WorldClockModel_.__ID_GETTER;

    private final static int __ID_TAG = WorldClockModel_.TAG.id;
    private final static int __ID_cityId = WorldClockModel_.cityId.id;
    private final static int __ID_country = WorldClockModel_.country.id;
    private final static int __ID_city = WorldClockModel_.city.id;
    private final static int __ID_cityPinyin = WorldClockModel_.cityPinyin.id;
    private final static int __ID_offset = WorldClockModel_.offset.id;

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
        // Each null string is sent with id 0 in place of its property id, matching the unused
        // slots.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String country = entity.getCountry();
        int __id4 = country != null ? __ID_country : 0;
        String city = entity.getCity();
        int __id5 = city != null ? __ID_city : 0;
        String cityPinyin = entity.getCityPinyin();
        int __id7 = cityPinyin != null ? __ID_cityPinyin : 0;

        // Flag 1 with id 0L opens the write for this entity. TAG, country, city and cityPinyin
        // fill all four string pairs of this call, so offset has to wait for the next one.
        collect400000(cursor, 0L, 1,
                __id1, TAG, __id4, country, __id5, city, __id7, cityPinyin);
        String offset = entity.getOffset();
        // offset is handled like the other strings: if it is null, id 0 goes with it.
        int __id6 = offset != null ? __ID_offset : 0;

        // Flag 2 closes the write opened above, and only this call carries the entity's id and
        // yields the assigned id. cityId is the only number sent, and every other slot is given id
        // 0.
        long __assignedId = collect313311(cursor, entity.getId(),
                2, __id6, offset, 0, null, 0, null, 0, null,
                __ID_cityId, entity.getCityId(), 0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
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
