/*
 * Extends a transmission shell with the OTA V3 calls: start an upgrade toward an address, cancel
 * it, and read the OTA version in use.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.shell.ISFTransmissionShell;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;

/**
 * 这个接口是OTA使用的，需要跟传输连到一起。
 */
public interface ISFOtaShell extends ISFTransmissionShell {
    void startOtaV3(String otaSftAddr, Sol2PushInfo pushItem);

    boolean cancelOtaV3();

    int otaVersion();

}
