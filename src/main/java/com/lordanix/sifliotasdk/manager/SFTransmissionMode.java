/*
 * Integer codes for the link used to reach the device: BLE, SPP, or a socket acting as server or
 * as client.
 */
package com.lordanix.sifliotasdk.manager;

public class SFTransmissionMode {
    // ble模式
    public static final int TRANSMISSION_MODE_BLE = 0;
    // spp模式
    public static final int TRANSMISSION_MODE_SPP = 1;
    public static final int TRANSMISSION_MODE_SOCKET_SERVER = 2;
    public static final int TRANSMISSION_MODE_SOCKET_CLIENT = 3;
}
