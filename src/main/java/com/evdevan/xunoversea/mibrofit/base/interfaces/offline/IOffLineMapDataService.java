/*
 * Declares handlers that take raw byte payloads for the watch's offline maps (listing, reports,
 * pushes and deletion) and a device UUID lookup paired with a MAC address.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.offline;

import java.util.List;

public interface IOffLineMapDataService {
    void getWatchMapList(byte[] value);

    void decodeOffLineMapReport(List<Integer> list, byte[] value);
    void decodeOffLineMapPush(byte[] value);

    void deleteWatchMap(byte[] value);

    void getWatchDeviceUUid(byte[] value, String mac);
}
