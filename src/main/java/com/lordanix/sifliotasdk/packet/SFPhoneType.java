/*
 * Integer codes for the phone side of the link: iOS, Android, or Android over SPP.
 */
package com.lordanix.sifliotasdk.packet;

/**
 * @hide
 */
public class SFPhoneType {

    public final static int IOS = 1;

    public final static int ANDROID = 2;

    /**
     * android over SPP.
     */
    public final static int ANDROID_SPP = 4;

}
