/*
 * Holds the parameters the device returns for sol2 file init, stored as passed with no checks.
 * Resources and images each get their own slice length and response frequency. The sender reads
 * these to size slices and pace responses. The result code lives in the shared response base.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to file init: result, OTA version, resume state (1 resume, 2 image resume),
 * the slice lengths and response frequencies it wants for resources and images, its file
 * system block size and the resource files it already holds.
 */
public class Sol2DfuFileInitResponse extends SFOtaResponsePacket {
    private final int otaVersion;
    private final int resumeState;
    private final int resResponseFrequency;
    /**
     * Slice length for resource files; binSliceLength is the image counterpart.
     */
    private final int resSliceLength;
    /**
     * Block size of the device's file system, as the device reports it.
     */
    private final int fileSystemBlock;
    private final int binSliceLength;
    /**
     * Number of resource files the device already holds.
     */
    private final int resumeFileCount;
    /**
     * How often the device answers image slices; resResponseFrequency is the resource counterpart.
     */
    private final int binResponseFrequency;

    public Sol2DfuFileInitResponse(int result, int otaVersion, int resumeState, int resResponseFrequency, int resSliceLength,
                                   int fileSystemBlock, int binSliceLength, int resumeFileCount, int binResponseFrequency) {
        super(Sol2MessageType.DFU_FILE_INIT_RESPONSE_EXT, result);
        this.otaVersion = otaVersion;
        this.resumeState = resumeState;
        this.resResponseFrequency = resResponseFrequency;
        this.resSliceLength = resSliceLength;
        this.fileSystemBlock = fileSystemBlock;
        this.binSliceLength = binSliceLength;
        this.resumeFileCount = resumeFileCount;
        this.binResponseFrequency = binResponseFrequency;
    }

    public int getOtaVersion() {
        return otaVersion;
    }

    public int getResumeState() {
        return resumeState;
    }

    public int getResResponseFrequency() {
        return resResponseFrequency;
    }

    public int getResSliceLength() {
        return resSliceLength;
    }

    public int getFileSystemBlock() {
        return fileSystemBlock;
    }

    public int getBinSliceLength() {
        return binSliceLength;
    }

    public int getResumeFileCount() {
        return resumeFileCount;
    }

    public int getBinResponseFrequency() {
        return binResponseFrequency;
    }

    /**
     * One-line summary for logs; getResult() pulls the result from the base class, so all nine
     * values appear.
     */
    public String description() {
        return String.format("{result=%d,otaVersion=%d,resumeState=%d,resRspFreq=%d,resSliceLen=%d,fsBlock=%d,binSliceLen=%d,resumeFileCount=%d,binRspFreq=%d}",
                getResult(), otaVersion, resumeState, resResponseFrequency, resSliceLength, fileSystemBlock, binSliceLength, resumeFileCount, binResponseFrequency);
    }
}
