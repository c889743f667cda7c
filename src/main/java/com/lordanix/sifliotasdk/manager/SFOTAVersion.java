/*
 * SDK version string, which SFOtaManager.init writes to the log.
 */
package com.lordanix.sifliotasdk.manager;

public class SFOTAVersion {
    public static final String VERSION = "2.2.8";
}
