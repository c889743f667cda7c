/*
 * Writes DeviceModel objects into an ObjectBox store and reports their ids. The store builds this
 * cursor through the nested Factory, which DeviceModel_ exposes. put streams the object's twelve
 * strings and one int to the native cursor in four collect calls, and the last call commits the
 * object and returns its id. Property ids come from DeviceModel_, so both classes must agree on
 * every id.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated Cursor (database connector) for DeviceModel.
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    // @formatter:off

    private static final DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;

    /**
     * Each constant caches one property's schema id so put need not look it up on every call;
     * values are stored under these ids, not by field order.
     */
    private final static int __ID_TAG = DeviceModel_.TAG.id;
    private final static int __ID_bluetoothName = DeviceModel_.bluetoothName.id;
    private final static int __ID_mac = DeviceModel_.mac.id;
    private final static int __ID_name = DeviceModel_.name.id;
    private final static int __ID_url = DeviceModel_.url.id;
    private final static int __ID_code = DeviceModel_.code.id;
    private final static int __ID_sn = DeviceModel_.sn.id;
    private final static int __ID_uuid = DeviceModel_.uuid.id;
    private final static int __ID_supports = DeviceModel_.supports.id;
    private final static int __ID_version = DeviceModel_.version.id;
    private final static int __ID_dialUrl = DeviceModel_.dialUrl.id;
    private final static int __ID_dialFrameImgUrl = DeviceModel_.dialFrameImgUrl.id;
    private final static int __ID_equipmentType = DeviceModel_.equipmentType.id;

    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceModel entity) {
        String TAG = entity.getTAG();
        // A property id of 0 makes the collect call skip that slot, so a null TAG is left
        // unwritten rather than stored.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String bluetoothName = entity.bluetoothName;
        int __id2 = bluetoothName != null ? __ID_bluetoothName : 0;
        String mac = entity.mac;
        int __id3 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        long __assignedId;
        // collect400000 takes four strings per call, so the twelve strings need three calls; flag
        // 1 marks the first call of the put, and the key 0 matters only on the completing call.
        collect400000(cursor, 0, 1,
                __id1, TAG,
                __id2, bluetoothName,
                __id3, mac,
                __id4, name);

        String url = entity.url;
        int __id5 = url != null ? __ID_url : 0;
        String code = entity.code;
        int __id6 = code != null ? __ID_code : 0;
        String sn = entity.sn;
        int __id7 = sn != null ? __ID_sn : 0;
        String uuid = entity.uuid;
        int __id8 = uuid != null ? __ID_uuid : 0;

        collect400000(cursor, 0, 0,
                __id5, url,
                __id6, code,
                __id7, sn,
                __id8, uuid);

        String supports = entity.supports;
        int __id9 = supports != null ? __ID_supports : 0;
        String version = entity.version;
        int __id10 = version != null ? __ID_version : 0;
        String dialUrl = entity.dialUrl;
        int __id11 = dialUrl != null ? __ID_dialUrl : 0;
        String dialFrameImgUrl = entity.dialFrameImgUrl;
        int __id12 = dialFrameImgUrl != null ? __ID_dialFrameImgUrl : 0;
        collect400000(cursor, 0, 0,
                __id9, supports,
                __id10, version,
                __id11, dialUrl,
                __id12, dialFrameImgUrl);

        // Flag 2 completes the put with entity.id as key: with 0 the store assigns a new id,
        // otherwise that object is overwritten. equipmentType, an int, rides in the first of four
        // long slots; the other three are unused.
        __assignedId = collect004000(cursor, entity.id, 2,
                __ID_equipmentType, entity.getEquipmentType(),
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back makes a later put of this object an update; for example, a new
        // object with id 0 that the store numbers 7 now holds 7.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * DeviceModel_.__CURSOR_FACTORY holds an instance of this, through which the store obtains
     * cursors for this entity.
     */
    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
