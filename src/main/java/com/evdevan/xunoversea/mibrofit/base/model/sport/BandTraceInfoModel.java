/*
 * Pairs a trace id with its size. Both are longs set in the constructor and can be changed by the
 * setters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

/**
 * Description:运动轨迹信息
 */
public class BandTraceInfoModel {
    private long traceId;//轨迹id
    private long traceSize;//轨迹大小

    /**
     * Both arguments are longs, so swapping them still compiles; the order is id, then size.
     */
    public BandTraceInfoModel(long traceId, long traceSize) {
        this.traceId = traceId;
        this.traceSize = traceSize;
    }

    public long getTraceId() {
        return traceId;
    }

    public void setTraceId(long traceId) {
        this.traceId = traceId;
    }

    public long getTraceSize() {
        return traceSize;
    }

    public void setTraceSize(long traceSize) {
        this.traceSize = traceSize;
    }
}
