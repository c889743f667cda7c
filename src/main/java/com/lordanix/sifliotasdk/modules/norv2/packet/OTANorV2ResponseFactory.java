/*
 * Turns a raw NorV2 message from the device into an SFOtaResponseResult. The first two bytes
 * select a parser, and each parser checks a minimum length, reads fixed byte offsets and wraps a
 * response object with success true. Every parser reads its fields from byte 4 onward, so bytes 2
 * and 3 are never read. Input that is too short or has an unknown type yields success false with
 * an SFError of code 110. Several parsers accept more than one length and read optional trailing
 * fields only when present, so shorter replies from older firmware still parse.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.NorV2ResumeInfos;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImageEndResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImageInitExtResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2LosCheckRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2RemoteAbortResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2TaskImageStartResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2TransEndResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

/**
 * NorV2 响应数据加载工厂
 */
public final class OTANorV2ResponseFactory {
    private static final String TAG = "SFOtaNorV2ResponseFactory";

    /**
     * 解析数据,返回封装的结果
     *
     * @param data 需要解析的bytes数据
     * @return SFOtaResponseResult[成功返回相应类型,失败返回具体error]
     */
    public static SFOtaResponseResult parseData(byte[] data) {
        SFLog.i(TAG, "parseData");
        // data总长度,不能小于2,即至少得有commandtype
        int dataLength = data.length;

        // Fewer than two bytes cannot hold a command type, so an error result is returned before
        // any field is read.
        if (dataLength < 2) {
            SFOtaResponseResult result = new SFOtaResponseResult();
            result.setSuccess(false);
            result.setError(new SFError(110, "Insufficient data length"));
            return result;
        }
        // 解析commandtype,前两个字节
        int commandType = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 0, 2));

        // Only seven type codes are handled; any other code, including the request codes in
        // NorV2MessageType, falls to the default error result.
        switch (commandType) {
            // v2 init response
            case NorV2MessageType.DFU_IMAGE_INIT_RESPONSE_EXT:
                return parseHcpuImageInitResponse(data);
            // image upgrade start response
            case NorV2MessageType.DFU_IMAGE_START_RESPONSE:
                return parseImageStartResponse(data);
            // image data pack response
            case NorV2MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE:
                return parseImageDataResponse(data);
            // image upgrade transfer end response
            case NorV2MessageType.DFU_IMAGE_END_RESPONSE:
                return parseImageEndResponse(data);
            // image end
            case NorV2MessageType.DFU_IMAGE_END:
                // DFU_IMAGE_END is parsed as the transmission-end reply, which carries a one-byte
                // result.
                return parseImageTransEndResponse(data);
            // los请求check
            case NorV2MessageType.LINK_LOSE_CHECK_REQUEST:
                // This type is a request from the device, yet it is returned through the same
                // result type as the replies.
                return parseLoseCheckRequest(data);
            // 终止
            case NorV2MessageType.ABORT:
                return parseAbortRsp(data);
            default:
                SFOtaResponseResult result = new SFOtaResponseResult();
                result.setSuccess(false);
                result.setError(new SFError(110, "unkown nor v2 respnose command type=" + commandType));
                return result;
        }
    }

    // HCPU 启动回复
    private static SFOtaResponseResult parseHcpuImageInitResponse(byte[] data) {
        SFLog.i(TAG, "parseHcpuImageInitResponse");
        // 长度小于15,不合法
        if (data.length < 15) {
            // Fifteen bytes cover every fixed field up to the patch flag at byte 14; the protocol
            // version at byte 15 is optional.
            SFError error = makeError("norv2 parseHcpuImageInitResponse  less than 15 bytes");
            return new SFOtaResponseResult(false, null, error);
        }
        // 协议版本,16+长度才有
        int version = 0;
        // Without a sixteenth byte the version stays 0, which later keeps enableResume false.
        if (data.length >= 16) {
            version = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 15, 1));
        }
        // 镜像ID
        int imageID = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));

        // 续传相关, start
        NorV2ResumeInfos resumeInfos = null;

        // 是否开启续传(1/2 开启 / 0 不开启)
        int isResume = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 6, 1));
        // 恢复动作包含 续传，重传与无效；当该字段值为0 时，表示无效(后面不再有相关字段)，值1表示“重传”，值2值“续传”
        if (isResume != 0) {
            // 恢复是否成功
            int isResumeSuccess = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 7, 1));
            // 续传时表示续传起始地址，重传时表示镜像包的INDEX值。
            long offset = ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 8, 4));
            // 当前分区，指HCPU本次续传（重传）时使用的分区，取值范围1~4
            int partition = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 12, 1));
            // Bytes 7 to 13 are read only when the resume action at byte 6 is nonzero; otherwise
            // resumeInfos stays null, although the length check still requires those bytes.
            int patch = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 13, 1));

            // 标记是否真实开启续传,version>=1且为续传时才开启
            boolean enableResume = (version >= 1 && isResume == 2);
            // 标记是否续传成功,true为成功,false为失败
            boolean isSuccess = (isResumeSuccess != 0);

            // Example: version 1 with action 2 enables resume. Version 0 with action 2, or version
            // 1 with action 1, leaves it disabled, but resume infos are still built from the
            // parsed offset and partition.
            if (enableResume) {
                SFLog.w(TAG, "⚠️启用’重传+续传‘：otaVersion=%d,resumeStatus=%d", version, isResume);
            } else {
                SFLog.w(TAG, "ℹ️未启用‘重传+续传’: otaVersion=%d,resumeStatus=%d", version, isResume);
            }

            // The 32-bit offset is read into a long and narrowed to int here.
            resumeInfos = new NorV2ResumeInfos(enableResume, isSuccess, (int) offset, partition, patch);
        }
        // 续传相关 end

        // Image补丁部分传输标志
        boolean nextPatchSuccess = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 14, 1)) != 0;

        // The patch flag at byte 14 is read whether or not resume fields are present.
        OTANorV2ImageInitExtResponse response = new OTANorV2ImageInitExtResponse(imageID, resumeInfos, nextPatchSuccess);
        return new SFOtaResponseResult(true, response, null);
    }

    // HCPU Image Start 回复
    private static SFOtaResponseResult parseImageStartResponse(byte[] data) {
        SFLog.i(TAG, "parseImageStartResponse");
        // 长度小于6,不合法
        if (data.length < 6) {
            SFError error = makeError("norv2 parseImageStartResponse  less than 6 bytes");
            return new SFOtaResponseResult(false, null, error);
        }

        // imageID用于区分主副版本的image信息。
        int imageID = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));

        // The defaults, end mode 0 and both skip flags false, are what a six-byte reply ends up
        // with.
        OTANorV2TaskImageStartResponse response = new OTANorV2TaskImageStartResponse(imageID, 0, false, false);

        if (data.length >= 7) {
            int endMode = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 6, 1));
            // An end mode other than 0, 1 or 2 fails the whole reply instead of falling back to 0.
            if (endMode == 0 || endMode == 1 || endMode == 2) {
                response.setEndMode(endMode);
            } else {
                SFError error = makeError("norv2 parseImageStartResponse  unkown endmode=" + endMode);
                return new SFOtaResponseResult(false, null, error);
            }
        } else {
            // 长度小于7,认为是旧版本
            SFLog.w(TAG, "⚠️Old Image Start Response, Set DFUEndMode With 'noSend'");
            // A six-byte reply gets end mode 0, the same as a longer reply that sends 0.
            response.setEndMode(0);
        }

        // Only an eighth byte marks the skip information as present; a nonzero value sets the
        // second flag to true.
        if (data.length >= 8) {
            int isHostOtaFirst = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 7, 1));
            response.setHasSkip(true, isHostOtaFirst != 0);
        }
        return new SFOtaResponseResult(true, response, null);
    }

    // HCPU Image Data 回复
    private static SFOtaResponseResult parseImageDataResponse(byte[] data) {
        SFLog.i(TAG, "parseImageDataResponse");
        // 长度小于6,不合法
        if (data.length < 6) {
            SFError error = makeError("norv2 parseImageDataResponse  less than 6 bytes");
            return new SFOtaResponseResult(false, null, error);
        }
        // Only the image ID is kept; any bytes after byte 5 are ignored.
        int imageID = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));
        OTANorV2ImagePacketDataResponse response = new OTANorV2ImagePacketDataResponse(imageID);
        return new SFOtaResponseResult(true, response, null);
    }

    // HCPU Image End 回复
    private static SFOtaResponseResult parseImageEndResponse(byte[] data) {
        SFLog.i(TAG, "parseImageEndResponse");
        // 长度小于6,不合法
        if (data.length < 6) {
            SFError error = makeError("norv2 parseImageEndResponse  less than 6 bytes");
            return new SFOtaResponseResult(false, null, error);
        }
        // Same layout as the packet data reply: image ID at bytes 4 and 5, nothing else read.
        int imageID = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));
        OTANorV2ImageEndResponse response = new OTANorV2ImageEndResponse(imageID);
        return new SFOtaResponseResult(true, response, null);
    }

    // HCPU Image Transmision End 回复
    private static SFOtaResponseResult parseImageTransEndResponse(byte[] data) {
        SFLog.i(TAG, "parseImageTransEndResponse");
        // 长度小于5,不合法
        if (data.length < 5) {
            SFError error = makeError("norv2 parseImageTransEndResponse  less than 5 bytes");
            return new SFOtaResponseResult(false, null, error);
        }
        // 用于表达数据传输结果
        int transResult = ByteUtil.parseBytesToInt8(ByteUtil.copyFrom(data, 4, 1));
        // The result byte at offset 4 is passed on without any range check.
        OTANorV2TransEndResponse response = new OTANorV2TransEndResponse(transResult);
        return new SFOtaResponseResult(true, response, null);
    }

    // LOS 请求检查
    private static SFOtaResponseResult parseLoseCheckRequest(byte[] data) {
        SFLog.i(TAG, "parseLoseCheckRequest");
        // 长度小于12,不合法
        if (data.length < 12) {
            SFError error = makeError("parseLoseCheckRequest result less than 12 bytes");
            return new SFOtaResponseResult(false, null, error);
        }

        // Count at bytes 4 and 5, interval at 6 and 7, and timeout at 8 to 11; the timeout is read
        // as a 32-bit value and narrowed to int.
        int losCheckCount = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));
        int losCheckInterval = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 6, 2));
        long losCheckTimeout = ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(data, 8, 4));
        OTANorV2LosCheckRequest request = new OTANorV2LosCheckRequest(losCheckCount, losCheckInterval, (int) losCheckTimeout);
        return new SFOtaResponseResult(true, request, null);
    }

    // 终止 回复
    private static SFOtaResponseResult parseAbortRsp(byte[] data) {
        SFLog.i(TAG, "parseAbortRsp");

        // 长度小于4,不合法
        if (data.length < 4) {
            // Only the four header bytes are required here; the image ID is optional.
            SFError error = makeError("parseAbortRsp result less than 4 bytes");
            return new SFOtaResponseResult(false, null, error);
        }

        // imageID用于区分主副版本的image信息,长度不足6时为0
        int imageID = 0x00;

        // A reply of 4 or 5 bytes keeps image ID 0.
        if (data.length >= 6) {
            imageID = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 4, 2));
        }

        OTANorV2RemoteAbortResponse response = new OTANorV2RemoteAbortResponse(imageID);
        return new SFOtaResponseResult(true, response, null);
    }

    // 封装生成error
    private static SFError makeError(String msg) {
        // Every parser error shares code 110, the same code parseData uses for short or unknown
        // input.
        return new SFError(110, msg);
    }
}
