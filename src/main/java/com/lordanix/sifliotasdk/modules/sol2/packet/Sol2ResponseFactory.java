/*
 * Turns raw sol2 DFU response bytes into SFOtaResponseResult objects. parseData reads the command
 * from the first two bytes and hands the whole array to one parser for that code. Each parser
 * checks a minimum length, reads fixed-offset fields from byte 4 on with ByteUtil, and wraps a
 * typed response object. No parser reads bytes 2 and 3. A result with success true means only that
 * the frame parsed; what the device reported sits inside the response object. Every error result
 * carries code 110, so callers can tell failures apart only by message.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.SFWatchfaceVideoDataErrorResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuAbortResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuCancelResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuCtrlFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitCompletedResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFilePacketResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileTotalEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckFinishResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckReqResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuVersionResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuWatchfaceVideoModeResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

public class Sol2ResponseFactory {
    private static final String TAG = "Sol2ResponseFactory";

    public Sol2ResponseFactory() {
    }

    /**
     * The array must not be null: a null array throws NullPointerException at the length check. A
     * frame shorter than two bytes fails before any command is read.
     */
    public static SFOtaResponseResult parseData(byte[] bytes) {
        SFLog.i(TAG,"parseData");
        if (bytes.length < 2) {
            SFOtaResponseResult result = new SFOtaResponseResult();
            result.setSuccess(false);
            result.setError(new SFError(110, "Insufficient data length"));
            return result;
        }
        byte[] commandBytes = ByteUtil.copyFrom(bytes, 0, 2);
        // ByteUtil sets the byte order of the two-byte command; every field below is read the same
        // way.
        int command = ByteUtil.parseBytesToInt16(commandBytes);

        // Only response codes are handled. A request code such as DFU_FILE_PACKET_EXT, or any
        // other value, falls through to the default error result.
        switch (command) {


            case Sol2MessageType.DFU_FILE_INIT_RESPONSE_EXT:
                return parseFileInitResponse(bytes);

            case Sol2MessageType.DFU_FILE_INIT_COMPLETED_RESPONSE:
                return parseFileInitCompletedResponse(bytes);

            case Sol2MessageType.DFU_FILE_START_RESPONSE_EXT:
                return parseFileStartResponse(bytes);

            case Sol2MessageType.DFU_FILE_PACKET_RESPONSE_EXT:
                return parseFilePacketResponse(bytes);

            case Sol2MessageType.DFU_FILE_END_RESPONSE_EXT:
                return parseFileEndResponse(bytes);

            case Sol2MessageType.DFU_FILE_TOTAL_END_RESPONSE_EXT:
                return parseFileTotalEndResponse(bytes);

            case Sol2MessageType.DFU_LINK_LOSE_CHECK_REQ_RESPONSE:
                return parseLinkLoseCheckReqResponse(bytes);

            case Sol2MessageType.DFU_ABORT_CMD:
                return parseAbortResponse(bytes);

            case Sol2MessageType.DFU_CANCEL_RESPONSE:
                return parseCancelResponse(bytes);

            case Sol2MessageType.DFU_VERSION_RSP:
                return parseVersionResponse(bytes);

            case Sol2MessageType.DFU_FILE_CONTINUAL_PACKET_ERROR_RESPONSE:
                return parsePreviewVideoErrorResponse(bytes);
            case Sol2MessageType.DFU_FILE_CONTINUAL_PACKET_MODE_RESPONSE:
                return parsePreviewVideoModeChangeResponse(bytes);

            case Sol2MessageType.DFU_LINK_LOSE_CHECK_FINISH_RSP:
                return parseLoseCheckFinishResponse(bytes);

            default:
                SFOtaResponseResult result = new SFOtaResponseResult();
                result.setSuccess(false);
                result.setError(new SFError(110, "unkown sol2 ota response command type=" + command));
                return result;
        }
    }


    /**
     * Needs at least 10 bytes: version at offset 4, packets per image at 6 and image count at 8.
     */
    private static SFOtaResponseResult parseVersionResponse(byte[] data) {
        SFLog.i(TAG,"parseVersionResponse");
        if (data.length < 10) {
            return new SFOtaResponseResult(false, null, makeError("parseVersionResponse result less than 6 bytes"));
        }
        byte[] subArrayVersion = ByteUtil.copyFrom(data, 4, 2);
        byte[] subArrayPacketNumber = ByteUtil.copyFrom(data, 6, 2);
        byte[] subArrayImageNumber = ByteUtil.copyFrom(data, 8, 2);

        int version = ByteUtil.parseBytesToInt16(subArrayVersion);
        int packetEachImage = ByteUtil.parseBytesToInt16(subArrayPacketNumber);
        int imageNumber = ByteUtil.parseBytesToInt16(subArrayImageNumber);

        // The flag passed on is true only when the image count is exactly 1; 0 or 2 both give
        // false.
        boolean enable = imageNumber == 1;

        Sol2DfuVersionResponse versionResponse = new Sol2DfuVersionResponse(version,packetEachImage,enable);
        return new SFOtaResponseResult(true, versionResponse, null);

    }

    /**
     * Needs at least 22 bytes. Window count and window size are single bytes at 8 and 9, the rest
     * are 16-bit, and the device id is 32-bit at offset 12.
     */
    private static SFOtaResponseResult parseFileInitResponse(byte[] data) {
        SFLog.i(TAG,"parseFileInitResponse");
        if (data.length < 22) {
            return new SFOtaResponseResult(false, null, makeError("parseFileInitResponse result less than 22 bytes"));
        }

        byte[] lengthBytes = ByteUtil.copyFrom(data, 4, 2);
        byte[] version = ByteUtil.copyFrom(data, 6, 2);
        byte[] winCnt = ByteUtil.copyFrom(data, 8, 1);
        byte[] winSize = ByteUtil.copyFrom(data, 9, 1);
        byte[] mtu = ByteUtil.copyFrom(data, 10, 2);
        byte[] deviceId = ByteUtil.copyFrom(data, 12, 4);
        byte[] winDataSize = ByteUtil.copyFrom(data, 16, 2);
        byte[] minMtu = ByteUtil.copyFrom(data, 18, 2);
        byte[] maxMtu = ByteUtil.copyFrom(data, 20, 2);

        int lengthValue = ByteUtil.parseBytesToInt16(lengthBytes);
        int versionValue = ByteUtil.parseBytesToInt16(version);
        int winCntValue = ByteUtil.parseBytesToInt8(winCnt);
        int winSizeValue = ByteUtil.parseBytesToInt8(winSize);
        int mtuValue = ByteUtil.parseBytesToInt16(mtu);
        // The 32-bit value is cast to int, so ids above Integer.MAX_VALUE come out negative.
        int deviceIdValue = (int) ByteUtil.parseBytesToInt32(deviceId);
        int winDataSizeValue = ByteUtil.parseBytesToInt16(winDataSize);
        int minMtuValue = ByteUtil.parseBytesToInt16(minMtu);
        int maxMtuValue = ByteUtil.parseBytesToInt16(maxMtu);

        Sol2DfuFileInitResponse ver = new Sol2DfuFileInitResponse(lengthValue, versionValue, winCntValue, winSizeValue, mtuValue, deviceIdValue, winDataSizeValue, minMtuValue, maxMtuValue);
        return new SFOtaResponseResult(true, ver, null);
    }

    /**
     * Packet count at offset 4 and CRC32 at offset 8; bytes 6 and 7 are skipped.
     */
    private static SFOtaResponseResult parseFileInitCompletedResponse(byte[] data) {
        SFLog.i(TAG,"parseFileInitCompletedResponse");
        if (data.length < 12) {
            return new SFOtaResponseResult(false, null, makeError("parseFileInitCompletedResponse result less than 12 bytes"));
        }
        byte[] currentPacketCountBytes = ByteUtil.copyFrom(data, 4, 2);
        byte[] fileCrc32Bytes = ByteUtil.copyFrom(data, 8, 4);

        int currentPacketCount = ByteUtil.parseBytesToInt16(currentPacketCountBytes);
        long fileCrc32 = ByteUtil.parseBytesToInt32(fileCrc32Bytes);


        Sol2DfuFileInitCompletedResponse ver = new Sol2DfuFileInitCompletedResponse(currentPacketCount, fileCrc32);
        return new SFOtaResponseResult(true, ver, null);
    }

    /**
     * Picks the response type by length: under 6 bytes is an error, 6 to 13 bytes gives the short
     * form with only the packet count, and 14 or more gives the extended form. For example, a
     * 10-byte frame yields Sol2DfuFileStartResponse and a 14-byte one yields
     * Sol2DfuCtrlFileStartResponse.
     */
    private static SFOtaResponseResult parseFileStartResponse(byte[] data) {
        SFLog.i(TAG,"parseFileStartResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseFileStartResponse result less than 6 bytes"));
        } else if (data.length >= 6 && data.length < 14) {
            byte[] currentPacketCountBytes = ByteUtil.copyFrom(data, 4, 2);
            int currentPacketCount = ByteUtil.parseBytesToInt16(currentPacketCountBytes);
            Sol2DfuFileStartResponse resp = new Sol2DfuFileStartResponse(currentPacketCount);
            return new SFOtaResponseResult(true, resp, null);
        } else {
            byte[] currentPacketCountBytes = ByteUtil.copyFrom(data, 4, 2);
            int currentPacketCount = ByteUtil.parseBytesToInt16(currentPacketCountBytes);
            byte[] isBreakupSupportedBytes = ByteUtil.copyFrom(data, 6, 1);
            // The breakup flag is true only when byte 6 is exactly 1.
            boolean isBreakupSupported = ByteUtil.parseBytesToInt8(isBreakupSupportedBytes) == 1;
            byte[] meshItemCountBytes = ByteUtil.copyFrom(data, 7, 1);
            int meshItemCount = ByteUtil.parseBytesToInt8(meshItemCountBytes);
            byte[] fileCrc32Bytes = ByteUtil.copyFrom(data, 8, 4);
            long fileCrc32 = ByteUtil.parseBytesToInt32(fileCrc32Bytes);
            byte[] nvdsBytesBytes = ByteUtil.copyFrom(data, 12, 2);
            int nvdsBytes = ByteUtil.parseBytesToInt16(nvdsBytesBytes);
            Sol2DfuCtrlFileStartResponse resp = new Sol2DfuCtrlFileStartResponse(currentPacketCount, isBreakupSupported, meshItemCount, fileCrc32, nvdsBytes);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Needs 12 bytes: packet count at 4 and CRC32 at 8, with bytes 6 and 7 skipped.
     */
    private static SFOtaResponseResult parseFilePacketResponse(byte[] data) {
        SFLog.i(TAG,"parseFilePacketResponse");
        if (data.length < 12) {
            return new SFOtaResponseResult(false, null, makeError("parseFilePacketResponse result less than 10 bytes"));
        }

        byte[] currentPacketCountBytes = ByteUtil.copyFrom(data, 4, 2);
        byte[] crc32Bytes = ByteUtil.copyFrom(data, 8, 4);

        int currentPacketCount = ByteUtil.parseBytesToInt16(currentPacketCountBytes);
        long crc32 = ByteUtil.parseBytesToInt32(crc32Bytes);

        // Casting the CRC to int keeps its 32 bits but makes values with the top bit set negative.
        Sol2DfuFilePacketResponse resp = new Sol2DfuFilePacketResponse(currentPacketCount, (int) crc32);
        return new SFOtaResponseResult(true, resp, null);
    }


    /**
     * Only the two-byte handle at offset 4 is read; anything after byte 5 is ignored.
     */
    private static SFOtaResponseResult parseFileEndResponse(byte[] data) {
        SFLog.i(TAG,"parseFilePacketResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseFileEndResponse result less than 6 bytes"));
        } else {
            byte[] nextFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int nextFileHandle = ByteUtil.parseBytesToInt16(nextFileHandleBytes);

            Sol2DfuFileEndResponse resp = new Sol2DfuFileEndResponse(nextFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }


    /**
     * Same layout as the file end response, a single two-byte handle at offset 4, wrapped in a
     * separate type.
     */
    private static SFOtaResponseResult parseFileTotalEndResponse(byte[] data) {
        SFLog.i(TAG,"parseFileTotalEndResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseFileTotalEndResponse result less than 6 bytes"));
        } else {
            byte[] nextFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int nextFileHandle = ByteUtil.parseBytesToInt16(nextFileHandleBytes);

            Sol2DfuFileTotalEndResponse resp = new Sol2DfuFileTotalEndResponse(nextFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Needs 12 bytes: link lose time at 4, reconnect timeout at 6 and a 32-bit connection handle
     * at 8, which is cast to int.
     */
    private static SFOtaResponseResult parseLinkLoseCheckReqResponse(byte[] data) {
        SFLog.i(TAG,"parseLinkLoseCheckReqResponse");
        if (data.length < 12) {
            return new SFOtaResponseResult(false, null, makeError("parseLinkLoseCheckReqResponse result less than 12 bytes"));
        }

        byte[] linkLoseTimeBytes = ByteUtil.copyFrom(data, 4, 2);
        byte[] reconnectTimeoutBytes = ByteUtil.copyFrom(data, 6, 2);
        byte[] connectionHandleBytes = ByteUtil.copyFrom(data, 8, 4);

        int linkLoseTime = ByteUtil.parseBytesToInt16(linkLoseTimeBytes);
        int reconnectTimeout = ByteUtil.parseBytesToInt16(reconnectTimeoutBytes);
        long connectionHandle = ByteUtil.parseBytesToInt32(connectionHandleBytes);

        Sol2DfuLoseCheckReqResponse resp = new Sol2DfuLoseCheckReqResponse(linkLoseTime, reconnectTimeout, (int)connectionHandle);
        return new SFOtaResponseResult(true, resp, null);
    }

    /**
     * Reads the two-byte handle at offset 4 when the abort code arrives from the device.
     */
    private static SFOtaResponseResult parseAbortResponse(byte[] data) {
        SFLog.i(TAG,"parseAbortResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseAbortResponse result less than 6 bytes"));
        } else {

            byte[] lastFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int lastFileHandle = ByteUtil.parseBytesToInt16(lastFileHandleBytes);
            Sol2DfuAbortResponse resp = new Sol2DfuAbortResponse(lastFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Reads the two-byte handle at offset 4; bytes after offset 5 are ignored.
     */
    private static SFOtaResponseResult parseCancelResponse(byte[] data) {
        SFLog.i(TAG,"parseCancelResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseCancelResponse result less than 6 bytes"));
        } else {

            byte[] lastFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int lastFileHandle = ByteUtil.parseBytesToInt16(lastFileHandleBytes);

            Sol2DfuCancelResponse resp = new Sol2DfuCancelResponse(lastFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Reads a two-byte error type at offset 4 and passes it both to the constructor and to
     * setErrorType.
     */
    private static SFOtaResponseResult parsePreviewVideoErrorResponse(byte[] data) {
        SFLog.i(TAG,"parsePreviewVideoErrorResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parsePreviewVideoErrorResponse result less than 6 bytes"));
        } else {
            byte[] errorTypeBytes = ByteUtil.copyFrom(data, 4, 2);
            int errorType = ByteUtil.parseBytesToInt16(errorTypeBytes);
            SFWatchfaceVideoDataErrorResponse resp = new SFWatchfaceVideoDataErrorResponse(errorType);
            resp.setErrorType(errorType);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Reads the two-byte handle at offset 4 from the continual packet mode response.
     */
    private static SFOtaResponseResult parsePreviewVideoModeChangeResponse(byte[] data) {
        SFLog.i(TAG,"parsePreviewVideoModeChangeResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parsePreviewVideoModeChangeResponse result less than 6 bytes"));
        } else {
            byte[] nextFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int nextFileHandle = ByteUtil.parseBytesToInt16(nextFileHandleBytes);
            Sol2DfuWatchfaceVideoModeResponse resp = new Sol2DfuWatchfaceVideoModeResponse(nextFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }

    /**
     * Reads the two-byte handle at offset 4 from the link lose check finish response.
     */
    private static SFOtaResponseResult parseLoseCheckFinishResponse(byte[] data) {
        SFLog.i(TAG,"parseLoseCheckFinishResponse");
        if (data.length < 6) {
            return new SFOtaResponseResult(false, null, makeError("parseLoseCheckFinishResponse result less than 6 bytes"));
        } else {

            byte[] lastFileHandleBytes = ByteUtil.copyFrom(data, 4, 2);
            int lastFileHandle = ByteUtil.parseBytesToInt16(lastFileHandleBytes);

            Sol2DfuLoseCheckFinishResponse resp = new Sol2DfuLoseCheckFinishResponse(lastFileHandle);
            return new SFOtaResponseResult(true, resp, null);
        }
    }



    /**
     * Builds every parser's error with code 110, the same code parseData uses for short frames and
     * unknown commands.
     */
    private static SFError makeError(String message) {
        return new SFError(110, message);
    }

}
