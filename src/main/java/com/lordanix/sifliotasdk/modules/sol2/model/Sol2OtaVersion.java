/*
 * Holds one constant, OTA_VERSION.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

public class Sol2OtaVersion {
    public static final int OTA_VERSION = 4;

}
