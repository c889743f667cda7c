/*
 * Response for command 46 that carries the result together with leftBlock, a long value that the
 * constructor stores unchanged.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * 响应：升级文件信息传输完成
 */
public class Sol2DfuFileInitCompletedResponse extends SFOtaResponsePacket {
    private long leftBlock;

    public Sol2DfuFileInitCompletedResponse(int response, long leftBlock) {
        super(46, response);
        this.leftBlock = leftBlock;
    }

    public long getLeftBlock() {
        return leftBlock;
    }
}
