/*
 * Wraps one request packet as a task that finishes when a matching response arrives.
 * handleRspPacket checks the response's command type against the request's through the fixed
 * pairing table in isCmdPairWithReqCmd. On a match it stores the response, stops the timer and
 * reports success to the callback if one is set. Otherwise it only logs a warning and leaves the
 * task as it was. getResponsePacket returns null until a paired response has been handled.
 */
package com.lordanix.sifliotasdk.modules.nand.task;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class SFOtaNandCommandTask extends SFTaskBase {
    private final String TAG = "SFOtaNandCommandTask";
    private SFOtaRequestPacket requestPacket;
    private SFOtaResponsePacket responsePacket;

    public SFOtaNandCommandTask(SFOtaRequestPacket requestPacket) {
        this.requestPacket = requestPacket;
    }

    public void handleRspPacket(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "handleRspPacket");
        // The static table decides the match, so a response that does not pair is ignored rather
        // than treated as a failure.
        Boolean isPaired = isCmdPairWithReqCmd(requestPacket.getCommandType(), packet.getCommandType());
        if(isPaired) {
            this.responsePacket = packet;
            this.stopTimer();
            if(callback!=null) {
                callback.bleTaskOnTaskCompete(this, true, null);
            }
        } else {
            SFLog.w(TAG, "cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), packet.getCommandType());
        }
    }

    public SFOtaRequestPacket getRequestPacket() {
        return requestPacket;
    }

    public SFOtaResponsePacket getResponsePacket() {
        return responsePacket;
    }


    /**
     * Each listed request code pairs only with the code one above it, such as 21 with 22 or 6 with
     * 7. Any other combination returns false, including a valid pair given in reverse order (22,
     * 21).
     */
    public static boolean isCmdPairWithReqCmd(int reqCmd, int responseCmd) {
        if (reqCmd == 21 && responseCmd == 22)
            return true;
        if (reqCmd == 24 && responseCmd == 25)
            return true;
        if (reqCmd == 26 && responseCmd == 27)
            return true;
        if (reqCmd == 28 && responseCmd == 29)
            return true;
        if (reqCmd == 30 && responseCmd == 31)
            return true;
        if (reqCmd == 32 && responseCmd == 33)
            return true;
        if (reqCmd == 6 && responseCmd == 7)
            return true;
        if (reqCmd == 10 && responseCmd == 11)
            return true;
        if (reqCmd == 8 && responseCmd == 9)
            return true;
        if (reqCmd == 12 && responseCmd == 13)
            return true;
        return false;
    }

}
