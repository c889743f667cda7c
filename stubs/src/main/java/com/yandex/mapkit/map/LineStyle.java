// Stand-in for Yandex MapKit's LineStyle.
package com.yandex.mapkit.map;

public class LineStyle {

    private float strokeWidth = 5f;

    public LineStyle setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
