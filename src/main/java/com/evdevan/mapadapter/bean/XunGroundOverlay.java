/*
 * Holds the settings for one ground overlay: a fill colour, a colour id, a position, a draw order
 * that starts at 1, and an untyped slot for the map's own overlay object.
 */
package com.evdevan.mapadapter.bean;

import android.content.Context;

public class XunGroundOverlay {
    public int fillColor;
    public int fillColorId;
    private Context context;
    public XunLatLng xunLatLng;
    public Object mapGroundOverlay;
    public int zIndex = 1;

    public XunGroundOverlay(Context context,XunLatLng xunLatLng) {
        this.context = context;
        this.xunLatLng = xunLatLng;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
