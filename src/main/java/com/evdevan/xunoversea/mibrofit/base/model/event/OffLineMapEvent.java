/*
 * Read-only carrier for offline-map answers. Three constructors fill more and more fields, leaving
 * the rest at 0 or null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * An offline-map answer of the watch (order 102 report, 103 push, 104 map list, 106 delete) or of the map screen (-1, with the chosen map).
 */
public class OffLineMapEvent {
    private int order;
    private int binType;
    /**
     * A long, so offsets past the int range fit.
     */
    private long offset;
    private int state;
    /**
     * Untyped payload, so readers cast it to the type they expect for the order.
     */
    private Object bean;

    /**
     * Short form: offset and state stay 0 and bean stays null.
     */
    public OffLineMapEvent(int order, int binType) {
        this.order = order;
        this.binType = binType;
    }

    public OffLineMapEvent(int order, int binType, long offset, int state) {
        this.order = order;
        this.binType = binType;
        this.offset = offset;
        this.state = state;
    }

    public OffLineMapEvent(int order, int binType, long offset, int state, Object bean) {
        this.order = order;
        this.binType = binType;
        this.offset = offset;
        this.state = state;
        this.bean = bean;
    }

    public int getOrder() {
        return order;
    }

    public int getBinType() {
        return binType;
    }

    public long getOffset() {
        return offset;
    }

    public int getState() {
        return state;
    }

    public Object getBean() {
        return bean;
    }
}
