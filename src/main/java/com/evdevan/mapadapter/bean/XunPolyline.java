package com.evdevan.mapadapter.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points for any map provider; the provider keeps its own line in mapPolyline.
 */
public class XunPolyline {
    public List<XunLatLng> xunLatLngList = new ArrayList<>();
    public int colorId;
    public float width;
    public float zIndex;
    /** One colour per point; when set the line is drawn in these colours, blended if useGradient. */
    public List<Integer> colorList;
    public boolean useGradient;
    /** The provider's line, set by addPolyline. */
    public Object mapPolyline;

    public XunPolyline(Context context) {
    }

    public XunPolyline setXunLatLngList(List<XunLatLng> xunLatLngList) {
        this.xunLatLngList = xunLatLngList;
        return this;
    }

    public XunPolyline setColorId(int colorId) {
        this.colorId = colorId;
        return this;
    }

    public XunPolyline setWidth(float width) {
        this.width = width;
        return this;
    }

    public XunPolyline setColorList(List<Integer> colorList) {
        this.colorList = colorList;
        return this;
    }

    public XunPolyline setUseGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public XunPolyline setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
