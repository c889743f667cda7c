package com.evdevan.mapadapter.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker for any map provider; the provider keeps its own marker in mapMarker once added.
 */
public class XunMarker {
    private final Context context;
    public XunLatLng xunLatLng;
    /** Anchor as fractions of the icon: 0.5, 1.0 puts the bottom centre on the position. */
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public float zIndex;
    public float rotateAngle;
    public boolean isFlat;
    public String title;
    public Bitmap bitmap;
    /** The provider's marker, set by addMarker. */
    public Object mapMarker;
    public String mapMarkerId;
    /** A circle some providers draw under the marker. */
    public Object mapCircleMarker;

    public XunMarker(Context context) {
        this.context = context;
    }

    public String getId() {
        return mapMarkerId;
    }

    public XunMarker setXunLatLng(XunLatLng xunLatLng) {
        this.xunLatLng = xunLatLng;
        return this;
    }

    /** The icon from a drawable or mipmap resource. */
    public XunMarker setResId(int resId) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return this;
    }

    public XunMarker setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public XunMarker setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    public XunMarker setTitle(String title) {
        this.title = title;
        return this;
    }

    public XunMarker setzIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public XunMarker setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public XunMarker setFlat(boolean flat) {
        this.isFlat = flat;
        return this;
    }
}
