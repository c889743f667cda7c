/*
 * Names the four transfer-type values, 0 to 3, whose range SFWatchfaceVideoDataRequest checks.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

public class SFWatchfaceVideoDataType {
    public static final int SINGLE = 0;
    public static final int FIRST = 1;
    public static final int CONTINUE = 2;
    public static final int LAST = 3;
}
