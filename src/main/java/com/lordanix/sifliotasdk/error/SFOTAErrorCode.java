/*
 * Numeric error codes the OTA SDK reports to the app, on top of the core SFErrorCode set. The
 * codes here lie between 100 and 530, mostly in steps of 10. They are grouped by flow: general
 * setup, NAND resources, NAND images, NOR V2, NOR V1, and the V3 push flow.
 */
package com.lordanix.sifliotasdk.error;

import com.lordanix.siflicore.error.SFErrorCode;

/**
 * Static fields of SFErrorCode are inherited, so the core codes and these OTA codes can both be
 * read through this class name.
 */
public class SFOTAErrorCode extends SFErrorCode {


    /**
     * 未定义错误码
     */
    public static final int DEBUG_ERROR        = 100;

    /**
     * 创建缓存目录失败
     */
    public static final int FAIL_TO_CREATE_CACHE_DIR = 120;

    /**
     * NAND,解析包失败
     */
    public static final int  FAIL_TO_PARSE_PACKET = 110;

    /**
     * 解压资源文件失败
     */
    public static final int FAIL_TO_UNZIP_RES_FILE = 130;

    // MARK:NAND RES

    public static final int NAND_RES_ORDER_FILE_NOT_EXIST =  140;

    public static final int NAND_RES_FILE_READ_ERROR = 150;

    public static final int NAND_RES_SUB_FILE_NOT_EXIST = 160;

    /**
     * The NAND resource group separates failures in the init response (170) from failures in the
     * data responses (180), so a log can tell which phase of the transfer failed.
     */
    public static final int NAND_RES_INIT_RSP_ERROR = 170;

    public static final int NAND_RES_DATA_RSP_ERROR = 180;

    // MARK:NAND HCPU

    public static final int NAND_HCPU_CTRL_DATA_MISSING = 190;

    /**
     * The NAND HCPU, NOR V2 and V3 HCPU groups each repeat the same four image checks with their
     * own code ranges, 190 to 220, 240 to 270 and 400 to 430. The code value alone therefore shows
     * which flow failed.
     */
    public static final int NAND_HCPU_UNKOWN_IMAGE_ID = 200;

    public static final int NAND_HCPU_IMAGE_ID_NOT_FOUND = 210;

    public static final int NAND_HCPU_IMAGE_DEVICE_COMPLETE_COUNT_INVALID = 220;

    /**
     * 远程连接终止
     */
    public static final int  REMOTE_USER_ABORT = 230;


    // MARK:NORV2

    /**
     * 控制数据丢失
     */
    public static final int NORV2_HCPU_CTRL_DATA_MISSING = 240;

    public static final int NOR_HCPU_UNKOWN_IMAGE_ID = 250;

    public static final int NOR_HCPU_IMAGE_ID_NOT_FOUND = 260;

    public static final int NOR_HCPU_IMAGE_DEVICE_COMPLETE_COUNT_INVALID = 270;

    public static final int NOR_HCPU_IMAGE_FILE_NOT_EXIST = 280;

    public static final int NOR_V2_RSP_COMMAND_NOT_MATCH = 290;

    // MARK:NOR V1

    public static final int NOR_V1_RSP_END_MODE_INVALID = 300;

    /**
     * NOR V1 has its own response-mismatch code, 310, separate from the NOR V2 one, 290.
     */
    public static final int NOR_V1_RSP_COMMAND_NOT_MATCH = 310;

    public static final int NOR_V1_RSP_RESUME_IMAGE_ID_INVALID = 320;

    // MARK:PUSH
    /**
     * 分片大小错误
     */
    public static final int V3_SLICE_ERROR = 330;

    /**
     * The V3 push group repeats the setup failures of 120 and 130 with its own codes, 340 and 350.
     */
    public static final int V3_PUSH_FAIL_TO_CREATE_CACHE_DIR = 340;

    public static final int V3_PUSH_FAIL_TO_UNZIP_FILE = 350;

    public static final int V3_PUSH_FAIL_TO_LIST_FILE = 360;

    public static final int V3_PUSH_FILE_NOT_EXIST = 370;

    public static final int V3_PUSH_FAIL_TO_GET_FILE_MD5 = 380;

    public static final int V3_RES_INIT_RSP_ERROR = 390;


    public static final int V3_HCPU_CTRL_DATA_MISSING = 400;

    public static final int V3_HCPU_UNKOWN_IMAGE_ID = 410;

    public static final int V3_HCPU_IMAGE_ID_NOT_FOUND = 420;

    public static final int V3_HCPU_IMAGE_DEVICE_COMPLETE_COUNT_INVALID = 430;

    /**
     * 无RSP写的时候收到图片响应
     */
    public static final int V3_HCPU_IMAGE_RSP_WHEN_NO_RSP_WRITING = 440;


    /**
     * 无RSP写的时候收到了资源响应
     */
    public static final int V3_RES_RSP_WHEN_NO_RSP_WRITING = 450;


    public static final int V3_FILE_DATA_RSP_ERROR = 460;


    /**
     * A cancel in the V3 flow has its own code, separate from REMOTE_USER_ABORT at 230.
     */
    public static final int V3_USER_CANCEL = 470;


    public static final int V3_CTRL_CHECK_IMAGE_SIZE_ERROR = 480;

    public static final int V3_CTRL_CHECK_IMAGE_ID_MISMATCH = 490;

    public static final int V3_CTRL_CHECK_IMAGE_ID_REPEAT = 500;


    public static final int V3_CTRL_DECRYPT_FAIL = 520;


    public static final int V3_FS_BLOCK_ZERO_FAIL = 530;
}
