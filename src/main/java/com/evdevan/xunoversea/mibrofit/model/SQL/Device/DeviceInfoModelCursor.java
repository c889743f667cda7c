/*
 * Writes a DeviceInfoModel into an ObjectBox store. The Factory gives the store one cursor per
 * transaction. put reads each field and pairs it with the property id cached from
 * DeviceInfoModel_. It sends the pairs in two calls: first the four leading strings, then the
 * remaining fields, after which the returned id is set back on the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "{@link DeviceInfoModel}" entity.
 */
public final class DeviceInfoModelCursor extends Cursor<DeviceInfoModel> {

    /**
     * Owned by this cursor; put uses it to turn the int[] resolution into its stored string, and
     * only when the array is not null.
     */
    private final DeviceInfoModel.ResolutionConverter resolutionConverter = new DeviceInfoModel.ResolutionConverter();

    /**
     * Read once, when this class is initialised; put sends each as the id half of an id/value
     * pair.
     */
    private final static int __ID_mac = DeviceInfoModel_.mac.id;
    private final static int __ID_sn = DeviceInfoModel_.sn.id;
    private final static int __ID_uuid = DeviceInfoModel_.uuid.id;
    private final static int __ID_protVersion = DeviceInfoModel_.protVersion.id;
    private final static int __ID_otaVersionCode = DeviceInfoModel_.otaVersionCode.id;
    private final static int __ID_bandVersionCode = DeviceInfoModel_.bandVersionCode.id;
    private final static int __ID_resolution = DeviceInfoModel_.resolution.id;
    private final static int __ID_screenType = DeviceInfoModel_.screenType.id;
    private final static int __ID_running_mode = DeviceInfoModel_.running_mode.id;
    private final static int __ID_btMac = DeviceInfoModel_.btMac.id;
    private final static int __ID_supportPushCheck = DeviceInfoModel_.supportPushCheck.id;
    private final static int __ID_TAG = DeviceInfoModel_.TAG.id;

    @Override
    public long getId(DeviceInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 创建新{@link DeviceInfoModelCursor}对象的“factory（工厂）”。
     */
    static final class Factory implements CursorFactory<DeviceInfoModel> {
        @Override
        public Cursor<DeviceInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceInfoModelCursor(tx, cursor, boxStore);
        }
    }

    private static final DeviceInfoModel_.DeviceInfoModelIdGetter ID_GETTER = DeviceInfoModel_.__ID_GETTER;


    public DeviceInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public long put(DeviceInfoModel entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0 so its slot is skipped; e.g. a null TAG is sent as (0, null).
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String sn = entity.getSn();
        int __id3 = sn != null ? __ID_sn : 0;
        String uuid = entity.getUuid();
        int __id4 = uuid != null ? __ID_uuid : 0;

        // PUT_FLAG_FIRST opens the put with the first four strings, so this call has to come
        // before the completing one below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, mac, __id3, sn, __id4, uuid);

        int[] resolution = entity.getResolution();
        int __id5 = resolution != null ? __ID_resolution : 0;
        String btMac = entity.getBtMac();
        int __id6 = btMac != null ? __ID_btMac : 0;

        long __assignedId;
        // Slots come in fixed groups of three strings, one byte array, three longs, three ints,
        // one float and one double, with unused ones zeroed. supportPushCheck goes in as 1 or 0.
        // An entity id of 0 lets the store assign a new one.
        __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id5, __id5 != 0 ? resolutionConverter.convertToDatabaseValue(resolution) : null, __id6, btMac, 0, null, 0, null,
        __ID_protVersion, entity.getProtVersion(), __ID_bandVersionCode, entity.getBandVersionCode(),
                __ID_screenType, entity.getScreenType(), __ID_running_mode, entity.getRunning_mode(),
                __ID_supportPushCheck, entity.isSupportPushCheck()?1:0,0, 0,
                __ID_otaVersionCode, entity.getOtaVersionCode(), 0, 0);
        // Storing the id back makes a later put of this object update its row instead of adding
        // one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
