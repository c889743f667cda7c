// Stand-in for Yandex MapKit's MapObject: something placed on the map, valid while its collection holds it.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class MapObject {

    MapObjectCollection parent;
    private float zIndex;

    public boolean isValid() {
        return parent != null && parent.holds(this);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    abstract void draw(Canvas canvas, MapWindow window, Paint paint);
}
