package com.evdevan.mapadapter.bean;

/**
 * A point on the screen (pixels), e.g. a trace point drawn by XunTraceView.
 */
public class XunPoint {
    public float x;
    public float y;

    public XunPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
