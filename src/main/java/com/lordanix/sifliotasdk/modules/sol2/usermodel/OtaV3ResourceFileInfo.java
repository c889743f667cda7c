package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * A resource package (zip) of an OTA v3 push; withByteAlign pads each file to 4 bytes with a CRC.
 */
public class OtaV3ResourceFileInfo extends OtaV3FileInfo {
    private final boolean withByteAlign;

    public OtaV3ResourceFileInfo(int fileType, String filePath, boolean withByteAlign) {
        super(fileType, filePath);
        this.withByteAlign = withByteAlign;
    }

    public boolean isWithByteAlign() {
        return withByteAlign;
    }
}
