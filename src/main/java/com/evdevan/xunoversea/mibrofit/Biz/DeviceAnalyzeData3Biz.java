/*
 * Holds a log tag and an analyzeData entry point with an empty body.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import java.util.List;

public class DeviceAnalyzeData3Biz {

    public static final String TAG = "FastBle";

    public static void analyzeData(String action, List<Integer> integers, byte[] bytes) {
    }
}
