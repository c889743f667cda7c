package com.evdevan.mapadapter.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled area for any map provider; the provider keeps its own shape in polygon.
 */
public class XunPolygon {
    public List<XunLatLng> xunLatLngList = new ArrayList<>();
    public int fillColorId;
    public int strokeColorId;
    public float strokeWidth;
    /** The provider's polygon, set by addPolygon. */
    public Object polygon;

    public XunPolygon(Context context) {
    }

    public XunPolygon setXunLatLngList(List<XunLatLng> xunLatLngList) {
        this.xunLatLngList = xunLatLngList;
        return this;
    }

    public XunPolygon setFillColorId(int fillColorId) {
        this.fillColorId = fillColorId;
        return this;
    }

    public XunPolygon setStrokeColorId(int strokeColorId) {
        this.strokeColorId = strokeColorId;
        return this;
    }

    public XunPolygon setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
