/*
 * Turns raw NOR v1 bytes from the device into typed response packets wrapped in
 * SFOtaResponseResult. parseData reads the command from bytes 0-1, checks that the array is long
 * enough for that command's fields, and builds the packet; resume responses go through
 * parseResumeResponse. The small helpers read fixed offsets, and ok and fail build the success or
 * failure result.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1LosCheckRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.NorV1ResumeInfos;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageEndResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageResumeResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageStartResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1TransEndResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1imageInitResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2RemoteAbortResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

/**
 * NOR v1 messages from the device. Bytes 0-1 hold the command, 2-3 the payload length, and the
 * payload starts at byte 4 with a 16-bit result. Failures are results with error 110.
 */
public final class OTANorV1ResponseFactory {
    private static final String TAG = "OTANorV1ResponseFactory";

    public static SFOtaResponseResult parseData(byte[] data) {
        SFLog.i(TAG, "parseData");
        // Only the two command bytes are needed here; each case then checks its own minimum, so a
        // 3-byte message passes this test and fails later.
        if (data.length < 2) {
            return fail("Insufficient data length");
        }
        // The length field in bytes 2-3 is never read; the cases rely on data.length alone.
        int commandType = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 0, 2));
        switch (commandType) {
            case NorV1MessageType.DFU_IMAGE_INIT_RESPONSE:
                // result (4-5), reboot flag (6)
                if (data.length < 7) {
                    return fail("norv1 init response less than 7 bytes");
                }
                // Any non-zero byte 6 counts as the reboot flag being set.
                return ok(new OTANorV1imageInitResponse(result(data), int8(data, 6) != 0));
            case NorV1MessageType.DFU_IMAGE_RESUME_RESPONSE:
                return parseResumeResponse(data);
            case NorV1MessageType.DFU_IMAGE_START_RESPONSE:
                // result (4-5), end mode (6); an older device sends no end mode, read as 0
                if (data.length < 6) {
                    return fail("norv1 start response less than 6 bytes");
                }
                // Example: a 6-byte start response yields end mode 0, while a 7-byte one reads the
                // end mode from byte 6.
                return ok(new OTANorV1ImageStartResponse(result(data), data.length >= 7 ? int8(data, 6) : 0));
            case NorV1MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE:
                if (data.length < 6) {
                    return fail("norv1 packet data response less than 6 bytes");
                }
                return ok(new OTANorV1ImagePacketDataResponse(result(data)));
            case NorV1MessageType.DFU_IMAGE_END_RESPONSE:
                if (data.length < 6) {
                    return fail("norv1 image end response less than 6 bytes");
                }
                return ok(new OTANorV1ImageEndResponse(result(data)));
            case NorV1MessageType.DFU_IMAGE_END:
                // one result byte at 4
                if (data.length < 5) {
                    return fail("norv1 trans end response less than 5 bytes");
                }
                // This case reads a single result byte, unlike the 16-bit result at 4-5 of the
                // other cases.
                return ok(new OTANorV1TransEndResponse(int8(data, 4)));
            case NorV1MessageType.LINK_LOSE_CHECK_REQUEST:
                // completed count (4-5), response frequency (6-7)
                if (data.length < 8) {
                    return fail("norv1 lose check request less than 8 bytes");
                }
                // Both fields are 16-bit, so the completed count here is 2 bytes, while the resume
                // response reads its count from 4 bytes.
                return ok(new OTANorV1LosCheckRequest(int16(data, 4), int16(data, 6)));
            case NorV1MessageType.ABORT:
                if (data.length < 4) {
                    return fail("norv1 abort less than 4 bytes");
                }
                // The v2 abort packet is reused; with only 4 or 5 bytes the result is taken as 0.
                return ok(new OTANorV2RemoteAbortResponse(data.length >= 6 ? result(data) : 0));
            default:
                // Unknown commands become failures with error 110 naming the code.
                return fail("unkown nor v1 respnose command type=" + commandType);
        }
    }

    /**
     * result (4-5), resume action (6: 0 none, 1 restart the image, 2 resume), imageID (7-8),
     * completed slices (9-12), response count (13-14, 0xFFFF when absent), reboot flag (15).
     */
    private static SFOtaResponseResult parseResumeResponse(byte[] data) {
        if (data.length < 7) {
            return fail("norv1 resume response less than 7 bytes");
        }
        // A 7-byte message with action 0 succeeds with null infos.
        int action = int8(data, 6);
        NorV1ResumeInfos infos = null;
        // Example: action 2 with bytes 13-14 parsing to 0xFFFF gives resumeRestart false and
        // hasNumOfRsp false, and action 1 gives resumeRestart true; any other non-zero action is
        // treated like 2.
        if (action != 0) {
            if (data.length < 16) {
                return fail("norv1 resume response less than 16 bytes");
            }
            int numOfRsp = int16(data, 13);
            infos = new NorV1ResumeInfos(action == 1, int16(data, 7),
                    (int) ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 9, 4)),
                    numOfRsp != 0xFFFF, numOfRsp, int8(data, 15) != 0);
        }
        return ok(new OTANorV1ImageResumeResponse(result(data), infos));
    }

    private static int result(byte[] data) {
        return int16(data, 4);
    }

    private static int int8(byte[] data, int offset) {
        return ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, offset, 1));
    }

    private static int int16(byte[] data, int offset) {
        return ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, offset, 2));
    }

    /**
     * Success wraps the packet with no error.
     */
    private static SFOtaResponseResult ok(com.lordanix.sifliotasdk.packet.SFOtaResponsePacket packet) {
        return new SFOtaResponseResult(true, packet, null);
    }

    /**
     * Every failure carries error code 110 and no packet.
     */
    private static SFOtaResponseResult fail(String msg) {
        return new SFOtaResponseResult(false, null, new SFError(110, msg));
    }
}
