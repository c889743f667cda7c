/*
 * Request packet with command code 0x24 whose only payload is a two-byte zero reserve, passed to
 * the base class through setReservedData.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/*
命令：
    用于响应头端发送的进度查询命令。
数据格式：
    byte3-byte4：reserve，没有意义，发0
 */
public class OTANorV2LosCheckResponse extends SFOtaRequestPacket {

    public OTANorV2LosCheckResponse() {
        super(0x24);
        byte[] reserve = ByteUtil.intTo2Bytes(0);
        setReservedData(reserve);
    }

}
