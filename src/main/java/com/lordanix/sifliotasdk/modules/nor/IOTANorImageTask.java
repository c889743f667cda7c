package com.lordanix.sifliotasdk.modules.nor;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The image task NorModule drives, whichever NOR version it speaks.
 */
public interface IOTANorImageTask {
    void stepImageInitRequest();

    void stepImageStartRequest();

    void handleRspPacket(SFOtaResponsePacket responsePacket);

    void onBleWriteDone();

    void clear();

    void stopTimer();
}
