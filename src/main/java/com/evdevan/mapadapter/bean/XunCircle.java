package com.evdevan.mapadapter.bean;

/**
 * A circle (radius in metres) for any map provider; the provider keeps its own circle in mapCircle.
 */
public class XunCircle {
    public XunLatLng xunLatLng;
    public int radius;
    public int fillColorId;
    public int strokeColorId;
    public float strokeWidth;
    /** The provider's circle, set by addCircle. */
    public Object mapCircle;

    public XunCircle(XunLatLng xunLatLng, int radius) {
        this.xunLatLng = xunLatLng;
        this.radius = radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
