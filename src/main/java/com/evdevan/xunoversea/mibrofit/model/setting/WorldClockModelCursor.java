/*
 * ObjectBox cursor that writes WorldClockModel objects into the native store. The nested Factory
 * is what WorldClockModel_ hands to ObjectBox, which calls it to wrap each native cursor handle in
 * a transaction. Property ids are read once from the static descriptors in WorldClockModel_. put
 * splits the entity into two native collect calls, the first opening the record and the second
 * completing it, then writes the assigned key back into the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WorldClockModelCursor extends Cursor<WorldClockModel> {
    static final class Factory implements CursorFactory<WorldClockModel> {
        @Override
        public Cursor<WorldClockModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new WorldClockModelCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Shared id getter from WorldClockModel_, which simply calls entity.getId().
     */
    private static final WorldClockModel_.WorldClockModelIdGetter ID_GETTER = WorldClockModel_.__ID_GETTER;

    /**
     * Property ids, not ordinals, are what the native collect calls expect; e.g. cityPinyin is
     * sent as 7 and offset as 6.
     */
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

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity (new or existing).
     */
    @Override
    public long put(WorldClockModel entity) {
        String TAG = entity.getTAG();
        // A null string is paired with property id 0 so the native side skips that slot rather
        // than storing an empty value; the same pattern repeats for each string field.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String country = entity.getCountry();
        int __id3 = country != null ? __ID_country : 0;
        String city = entity.getCity();
        int __id4 = city != null ? __ID_city : 0;
        String cityPinyin = entity.getCityPinyin();
        int __id5 = cityPinyin != null ? __ID_cityPinyin : 0;

        // Opening call with PUT_FLAG_FIRST carries the four strings that fit this call's four
        // string slots; no key is passed yet.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id3, country, __id4, city, __id5,
                cityPinyin);
        String offset = entity.getOffset();
        int __id6 = offset != null ? __ID_offset : 0;
        // Closing call with PUT_FLAG_COMPLETE carries the fifth string, offset, and the int
        // cityId, and passes the entity's current key (0 means insert). cityId is always written,
        // so an unset value is stored as 0, not omitted.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id6, offset, 0, null, 0, null,
                0, null, __ID_cityId, entity.getCityId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the assigned key back lets a later put of this object update rather than
        // duplicate it.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
