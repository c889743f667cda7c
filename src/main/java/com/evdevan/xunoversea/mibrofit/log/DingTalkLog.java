/*
 * Builds a JSON text-message object whose content is the given message prefixed with "MiBroFit ",
 * printing any exception raised while the object is filled.
 */
package com.evdevan.xunoversea.mibrofit.log;

import org.json.JSONObject;

public class DingTalkLog {
    private static final String TAG = "DingTalkLog";

    public static final void sendDingTalkLog(String msg){
        JSONObject root = new JSONObject();
        try {
            root.put("msgtype", "text");
            JSONObject text = new JSONObject();
            text.put("content", "MiBroFit " + msg);
            root.put("text", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
