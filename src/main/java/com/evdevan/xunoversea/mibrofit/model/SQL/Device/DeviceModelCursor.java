/*
 * Writes a DeviceModel into an ObjectBox store, with the Factory giving the store one cursor per
 * transaction. put sends twelve of the thirteen string fields four at a time across three calls. A
 * fourth call carries dialUrl, adapterType and isShow and returns the row id, which is then set on
 * the entity. Property ids come from DeviceModel_ and are cached in static fields.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "{@link DeviceModel}" entity.
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    
    /**
     * Read once at class initialisation; put sends each as the id half of an id/value pair.
     */
    private final static int __ID_adapterType = DeviceModel_.adapterType.id;
    private final static int __ID_described = DeviceModel_.described.id;
    private final static int __ID_mac = DeviceModel_.mac.id;
    private final static int __ID_name = DeviceModel_.name.id;
    private final static int __ID_url = DeviceModel_.url.id;
    private final static int __ID_code = DeviceModel_.code.id;
    private final static int __ID_sn = DeviceModel_.sn.id;
    private final static int __ID_uuid = DeviceModel_.uuid.id;
    private final static int __ID_supports = DeviceModel_.supports.id;
    private final static int __ID_version = DeviceModel_.version.id;
    private final static int __ID_bluetoothName = DeviceModel_.bluetoothName.id;
    private final static int __ID_messageIds = DeviceModel_.messageIds.id;
    private final static int __ID_isShow = DeviceModel_.isShow.id;
    private final static int __ID_dialUrl = DeviceModel_.dialUrl.id;
    private final static int __ID_TAG = DeviceModel_.TAG.id;

    @Override
    public long getId(DeviceModel entity) {
        // Goes through DeviceModel_'s id getter, which returns entity.getId().
        return ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }

    private static final DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;


    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public long put(DeviceModel entity) {
        String TAG = entity.getTAG();
        // Any null string gets id 0 so its slot is skipped; every string below follows the same
        // rule.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String described = entity.getDescribed();
        int __id3 = described != null ? __ID_described : 0;
        String mac = entity.getMac();
        int __id4 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;

        // PUT_FLAG_FIRST opens the put. The next two calls pass flag 0 to add more strings to the
        // same put, and the sequence has to end with the PUT_FLAG_COMPLETE call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id3, described, __id4, mac, __id5, name);

        String url = entity.getUrl();
        int __id6 = url != null ? __ID_url : 0;
        String code = entity.getCode();
        int __id7 = code != null ? __ID_code : 0;
        String sn = entity.getSn();
        int __id8 = sn != null ? __ID_sn : 0;
        String uuid = entity.getUuid();
        int __id9 = uuid != null ? __ID_uuid : 0;

        collect400000(cursor, 0, 0, __id6, url, __id7, code, __id8, sn, __id9, uuid);

        String supports = entity.getSupports();
        int __id10 = supports != null ? __ID_supports : 0;
        String version = entity.getVersion();
        int __id11 = version != null ? __ID_version : 0;
        String bluetoothName = entity.getBluetoothName();
        int __id12 = bluetoothName != null ? __ID_bluetoothName : 0;
        String messageIds = entity.getMessageIds();
        int __id13 = messageIds != null ? __ID_messageIds : 0;

        collect400000(cursor, 0, 0, __id10, supports, __id11, version, __id12, bluetoothName, __id13, messageIds);

        String dialUrl = entity.getDialUrl();
        int __id16 = dialUrl != null ? __ID_dialUrl : 0;
        // dialUrl fills the first string slot, leaving the other two strings and the byte array
        // unused. adapterType and isShow take the first two long slots, and every int, float and
        // double slot is zero. An entity id of 0 lets the store assign a new one.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id16, dialUrl, 0, null, 0, null, 0, null,
                __ID_adapterType, entity.getAdapterType(), __ID_isShow, entity.isShow(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the id back makes a repeat put of this object update its row rather than add
        // one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
