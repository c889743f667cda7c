package com.lordanix.sifliotasdk.modules.sol2.model;

/**
 * What every OTA v3 push offers, resources and images together.
 */
public interface ISol2PushInfo {
    int getOtaV3Type();

    boolean hasImageFile();

    boolean isTryResume();

    /** Files the device receives, the control file included when images are sent. */
    int getTotalFileCount();

    long getTotalBytes();

    long getCompletedBytes();

    /** MD5 of the resource package (16 bytes). */
    byte[] getMd532();
}
