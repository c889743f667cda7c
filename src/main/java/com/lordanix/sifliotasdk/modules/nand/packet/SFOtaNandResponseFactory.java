/*
 * Turns one raw NAND message from the device into a typed response packet inside an
 * SFOtaResponseResult; every problem comes back as a failed result, not an exception. parseData
 * checks the length, reads the command and switches on it. Optional trailing fields fall back to 0
 * when the message is shorter, so short replies still parse. Small helpers read fixed offsets, and
 * ok and fail build the wrapper.
 */
package com.lordanix.sifliotasdk.modules.nand.packet;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.nand.packet.response.SFOTANandLosCheckRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.HcpuResumeInfos;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageEndResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageInitExtResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageStartResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageTransEndResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileEndResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileInitStartRsp;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFilePacketDataResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileStartResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileTotalEndResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2RemoteAbortResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

/**
 * NAND messages from the device. Bytes 0-1 hold the command, 2-3 the payload length, and the
 * payload starts at byte 4, in most messages with a 16-bit result. Failures are results with
 * error 110.
 */
public class SFOtaNandResponseFactory {
    private static final String TAG = "SFOtaNandResponseFactory";

    public static SFOtaResponseResult parseData(byte[] data) {
        SFLog.i(TAG, "parseData");
        // Without two bytes there is no command, so this fails before int16 would read past the
        // end.
        if (data.length < 2) {
            return fail("Insufficient data length");
        }
        int command = int16(data, 0);
        // Every message below carries at least its 16-bit result (or first field) at byte 4.
        if (command != 37 && data.length < 6) {
            return fail("nand response less than 6 bytes.cmd=" + command);
        }
        // Cases mix decimal and hex constants (0x21 is 33, 0x0B is 11), and no two values collide.
        switch (command) {
            // Each field is read only when the message reaches its last byte, so a 6-byte reply
            // gives block size, resume state, file count and version all 0.
            case 22:
                // result (4-5), fs block size (6-9), resume state (10), completed files (11-12),
                // OTA version (13); older devices stop after the result
                return ok(new SFOTANandResTaskFileInitStartRsp(result(data),
                        data.length >= 10 ? (int) ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 6, 4)) : 0,
                        data.length >= 11 ? int8(data, 10) : 0,
                        data.length >= 13 ? int16(data, 11) : 0,
                        data.length >= 14 ? int8(data, 13) : 0));
            case 25:
                return ok(new SFOTANandResTaskFileStartResponse(result(data)));
            // A 6-byte reply gives 0 slices and frequency 0; an 8-byte one carries the slice count
            // but still frequency 0.
            case 27:
                // result (4-5), completed slices (6-7), new response frequency (8-9)
                return ok(new SFOTANandResTaskFilePacketDataResponse(result(data),
                        data.length >= 8 ? int16(data, 6) : 0,
                        data.length >= 10 ? int16(data, 8) : 0));
            case 29:
                return ok(new SFOTANandResTaskFileEndResponse(result(data)));
            case 31:
                return ok(new SFOTANandResTaskFileTotalEndResponse(result(data)));
            case 0x21:
                return parseImageInitResponse(data);
            case 0x07:
                return ok(new SFOTANandHcpuTaskImageStartResponse(result(data)));
            case 0x0B:
                return ok(new SFOTANandHcpuTaskImagePacketDataResponse(result(data)));
            case 0x09:
                return ok(new SFOTANandHcpuTaskImageEndResponse(result(data)));
            case 0x0D:
                return ok(new SFOTANandHcpuTaskImageTransEndResponse(result(data)));
            // A lose check has no result field: its first field sits at byte 4, and the 32-bit
            // timeout at 8-11 needs 12 bytes.
            case 35:
                // completed slices (4-5), response frequency (6-7), timeout (8-11)
                if (data.length < 12) {
                    return fail("nand lose check request less than 12 bytes");
                }
                return ok(new SFOTANandLosCheckRequest(int16(data, 4), int16(data, 6),
                        (int) ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 8, 4))));
            // Abort skips the 6-byte check, so a 4-byte abort still parses, with result 0.
            case 37:
                return ok(new OTANorV2RemoteAbortResponse(data.length >= 6 ? result(data) : 0));
            // An unknown command fails with code 110, and the command is put in the message.
            default:
                return fail("unkown nand response command type=" + command);
        }
    }

    /**
     * result (4-5), resume action (6: 0 none, 1 retransmit, 2 resume), resume success (7),
     * completed slices (8-11), imageID (12), response frequency (13).
     */
    private static SFOtaResponseResult parseImageInitResponse(byte[] data) {
        // infos stays null when action is 0 or the message ends before byte 6, and the response
        // then carries no resume state.
        HcpuResumeInfos infos = null;
        int action = data.length >= 7 ? int8(data, 6) : 0;
        if (action != 0) {
            if (data.length < 14) {
                return fail("nand image init response less than 14 bytes");
            }
            // Only action 2 sets the first flag; action 1 builds infos with it false. Any nonzero
            // byte 7 counts as resume success.
            infos = new HcpuResumeInfos(action == 2, int8(data, 7) != 0,
                    (int) ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 8, 4)), int8(data, 12), int8(data, 13));
        }
        return ok(new SFOTANandHcpuTaskImageInitExtResponse(result(data), infos));
    }

    private static int result(byte[] data) {
        return int16(data, 4);
    }

    /**
     * Masks to 0-255, so the byte 0xFF reads as 255, not -1.
     */
    private static int int8(byte[] data, int offset) {
        return data[offset] & 0xFF;
    }

    /**
     * Copies exactly the two bytes at offset; each caller here checks the length first.
     */
    private static int int16(byte[] data, int offset) {
        return ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, offset, 2));
    }

    private static SFOtaResponseResult ok(SFOtaResponsePacket packet) {
        return new SFOtaResponseResult(true, packet, null);
    }

    private static SFOtaResponseResult fail(String msg) {
        // Each failure carries code 110 and a text, with no packet.
        return new SFOtaResponseResult(false, null, new SFError(110, msg));
    }
}
