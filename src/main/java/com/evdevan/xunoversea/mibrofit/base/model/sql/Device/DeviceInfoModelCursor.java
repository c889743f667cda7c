/*
 * Writes a DeviceInfoModel into the ObjectBox store. put reads each field through the model's
 * getters and passes the values to the native cursor in three collect calls. The first call starts
 * the write, the second carries the remaining strings and the numeric fields, and the last passes
 * the entity id and returns the id the store used, which is written back to the entity. Property
 * ids come from DeviceInfoModel_, and resolution goes through DeviceInfoModel.ResolutionConverter
 * before it is stored.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceInfoModelCursor extends Cursor<DeviceInfoModel> {
    /**
     * Resolved once when the class loads, so each put reuses the same property ids.
     */
    private static final int __ID_TAG = DeviceInfoModel_.TAG.id;
    private static final int __ID_bluetoothName = DeviceInfoModel_.bluetoothName.id;
    private static final int __ID_mac = DeviceInfoModel_.mac.id;
    private static final int __ID_sn = DeviceInfoModel_.sn.id;
    private static final int __ID_uuid = DeviceInfoModel_.uuid.id;
    private static final int __ID_protVersion = DeviceInfoModel_.protVersion.id;
    private static final int __ID_otaVersionCode = DeviceInfoModel_.otaVersionCode.id;
    private static final int __ID_bandVersionCode = DeviceInfoModel_.bandVersionCode.id;
    private static final int __ID_resolution = DeviceInfoModel_.resolution.id;
    private static final int __ID_screenType = DeviceInfoModel_.screenType.id;
    private static final int __ID_running_mode = DeviceInfoModel_.running_mode.id;
    private static final int __ID_btMac = DeviceInfoModel_.btMac.id;
    private static final int __ID_supportPushCheck = DeviceInfoModel_.supportPushCheck.id;

    private static final int __ID_equipmentType = DeviceInfoModel_.equipmentType.id;
    private static final int __ID_btPaired = DeviceInfoModel_.btPaired.id;
    private final DeviceInfoModel.ResolutionConverter resolutionConverter =
            new DeviceInfoModel.ResolutionConverter();

    /**
     * Lets the store build this cursor for a given transaction.
     */
    static final class Factory implements CursorFactory<DeviceInfoModel> {
        @Override
        public Cursor<DeviceInfoModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeviceInfoModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final DeviceInfoModel_.DeviceInfoModelIdGetter ID_GETTER = DeviceInfoModel_.__ID_GETTER;

    @Override
    public long getId(DeviceInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    public DeviceInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public long put(DeviceInfoModel entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0, which makes the collect call skip that slot, so null fields are
        // not written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String bluetoothName = entity.getBluetoothName();
        int __id2 = bluetoothName != null ? __ID_bluetoothName : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;
        String sn = entity.getSn();
        int __id4 = sn != null ? __ID_sn : 0;
        collect400000(cursor, 0, 1, __id1, TAG, __id2, bluetoothName, __id3, mac, __id4, sn);
        String uuid = entity.getUuid();
        int __id5 = uuid != null ? __ID_uuid : 0;
        int[] resolution = entity.getResolution();
        int __id6 = resolution != null ? __ID_resolution : 0;
        // Reads through getBtMac, so when btMac is empty the value stored is mac.
        String btMac = entity.getBtMac();
        int __id7 = btMac != null ? __ID_btMac : 0;
        String resolutionStr = null;
        // Converts only a non-null array, because the converter reads its elements directly.
        if (__id6 != 0) {
            resolutionStr = resolutionConverter.convertToDatabaseValue(resolution);
        }
        // Unused slots are filled with 0 or null; otaVersionCode is the only float value passed.
        collect313311(cursor, 0, 0, __id5, uuid, __id6, resolutionStr, __id7, btMac, 0, null,
                __ID_protVersion, entity.getProtVersion(), __ID_bandVersionCode, entity.getBandVersionCode(),
                __ID_screenType, entity.getScreenType(), __ID_running_mode, entity.getRunning_mode(),__ID_equipmentType, entity.getEquipmentType(),
                __ID_btPaired, entity.getBtPaired(),
                __ID_otaVersionCode, entity.getOtaVersionCode(), 0, 0);
        // supportPushCheck is sent as 1 or 0. The entity's current id goes in here, and for a new
        // entity with id 0 the store assigns one.
        long id = collect004000(cursor, entity.getId(), 2, __ID_supportPushCheck, entity.isSupportPushCheck() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // adding another.
        entity.setId(id);
        return id;
    }
}
