/*
 * Builds a text-type JSON message body whose content is the given message after a fixed prefix;
 * any JSON error while filling it is printed as a stack trace.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.log;

import org.json.JSONObject;

public class DingTalkLog {

    private static final String TAG = "DingTalkLog";

    public static final void sendDingTalkLog(String message){

        JSONObject requestData = new JSONObject();
        try {
            requestData.put("msgtype", "text");
            JSONObject textBody = new JSONObject();
            textBody.put("content", "MiBroFit "+message);
            requestData.put("text", textBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
