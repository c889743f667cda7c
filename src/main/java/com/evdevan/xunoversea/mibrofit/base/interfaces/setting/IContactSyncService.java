/*
 * Declares syncing local contacts to the device identified by the given MAC address.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.setting;

public interface IContactSyncService {
    void syncLocalContactToDevice(String deviceMac);
}
