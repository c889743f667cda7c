package com.lordanix.sifliotasdk.modules.nand.packet.response.res;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the resource init: result (14 = the device restarts), file system block
 * size, resume state (1 = resume), files it already holds and its OTA protocol version.
 */
public class SFOTANandResTaskFileInitStartRsp extends SFOtaResponsePacket {
    private final int fsBlock;
    private final int resumeState;
    private final int completeFileCount;
    private final int otaVersion;

    public SFOTANandResTaskFileInitStartRsp(int result, int fsBlock, int resumeState, int completeFileCount, int otaVersion) {
        super(22, result);
        this.fsBlock = fsBlock;
        this.resumeState = resumeState;
        this.completeFileCount = completeFileCount;
        this.otaVersion = otaVersion;
    }

    public int getFsBlock() {
        return fsBlock;
    }

    public int getResumeState() {
        return resumeState;
    }

    public int getCompleteFileCount() {
        return completeFileCount;
    }

    public int getOtaVersion() {
        return otaVersion;
    }
}
