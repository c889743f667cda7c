/*
 * Exposes two native functions from the tgc-pp library, which the static block loads when the
 * class initializes.
 */
package com.lorvevel.location;

import java.util.ArrayList;

public class TGnssProvider {

    public static native ArrayList<SimpleLocation> native_process_location(ArrayList<TGCData> tgcData, TGCParameter tgcParameter);
    public static native String native_get_version();

    static {
        System.loadLibrary("tgc-pp");
    }

}
