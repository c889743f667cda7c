package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * @brief dfu update image file type
 */
public class OtaV3DfuFileType {
    /**
     * Plain int codes from 0 to 4 with no gaps. A new type would take the next free value.
     */
    public static final int ZIP_RESOURCE = 0;

    public static final int ZIP_RESOURCE_NO_FILE_PATH = 1;

    public static final int OTA_CTRL_FILE = 2;

    public static final int OTA_BIN_FILE = 3;

    public static final int OTA_TRANS_BIN_FILE = 4; // bin file transport.
}
