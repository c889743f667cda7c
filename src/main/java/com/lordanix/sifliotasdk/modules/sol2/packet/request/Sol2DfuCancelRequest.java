/*
 * Builds the command-56 cancel request, whose payload is the value 0 encoded by intTo2Bytes.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

public class Sol2DfuCancelRequest extends SFOtaRequestPacket {

    public Sol2DfuCancelRequest() {
        super(56);
        byte[] res = ByteUtil.intTo2Bytes(0);
        setReservedData(res);
    }


}
