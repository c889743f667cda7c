/*
 * Holds a list of trace records and returns it unchanged when it has fewer than 20 entries, or
 * null otherwise.
 */
package com.evdevan.xunoversea.mibrofit.Biz.trace.algo;

import com.evdevan.xunoversea.mibrofit.model.sport.BandTraceRecordModel;

import java.util.ArrayList;
import java.util.List;

public class XunStaSmoothTool {
    private static final String TAG = "XunStaSmoothTool";

    private List<BandTraceRecordModel> sourceList;
    private List<BandTraceRecordModel> sortList;

    public void addPoints(List<BandTraceRecordModel> list) {
        // Keeps the caller's list itself plus a separate copy; getSmoothPoints throws on the null
        // list if called before this.
        this.sourceList = list;
        this.sortList = new ArrayList<>();
        sortList.addAll(list);
    }

    public List<BandTraceRecordModel> getSmoothPoints() {
        if (sourceList.size() < 20) {
            return sourceList;
        } else {
            return null;
        }
    }

}
