package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/*
命令：
    用于响应头端传来的DFU_END命令，完成本次DFU过程
数据格式：
    byte3: result: 1 成功，2失败，3 image长度不够
    byte4-byte5：reserve，没有意义，发0
 */
public class OTANorV2ImageDFUEndResponse extends SFOtaResponsePacket {

    /**
     * result goes into byte3 unchanged: 1 success, 2 failure, 3 image length too short.
     */
    public OTANorV2ImageDFUEndResponse(int result) {
        super(0x0d, result);
    }

}
