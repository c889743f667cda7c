/*
 * Holds the given byte array by reference, with no getter to read it back.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class ScreensaverBytesModel {

    public ScreensaverBytesModel(byte[] bytes) {
        this.bytes = bytes;
    }

    private byte[] bytes;


}
