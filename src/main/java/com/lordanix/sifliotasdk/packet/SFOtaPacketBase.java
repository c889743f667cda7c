package com.lordanix.sifliotasdk.packet;

/**
 * @hide
 * Every OTA message starts with a 2-byte command type.
 */
public class SFOtaPacketBase {
    private int commandType;

    public SFOtaPacketBase(int commandType) {
        this.commandType = commandType;
    }

    public int getCommandType() {
        return commandType;
    }
}
