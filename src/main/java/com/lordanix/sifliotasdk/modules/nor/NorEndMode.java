/*
 * Constants for the NOR end mode; isEndModeValid accepts only 0 to 2 inclusive, so 3 or -1 gives
 * false.
 */
package com.lordanix.sifliotasdk.modules.nor;

public class NorEndMode {
    public final static int NO_SEND = 0;
    public final static int WAIT_RSP = 1;
    public final static int SEND_CMD = 2;

    public static boolean isEndModeValid(int endMode){
        if (endMode >= NO_SEND && endMode <= SEND_CMD){
            return true;
        }
        return false;
    }
}
