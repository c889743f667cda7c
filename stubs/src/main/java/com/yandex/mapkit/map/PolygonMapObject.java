// Stand-in for Yandex MapKit's PolygonMapObject.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.yandex.mapkit.geometry.Polygon;

public class PolygonMapObject extends MapObject {

    private final Polygon geometry;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    PolygonMapObject(Polygon geometry) {
        this.geometry = geometry;
    }

    public Polygon getGeometry() {
        return geometry;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    @Override
    void draw(Canvas canvas, MapWindow window, Paint paint) {
        // Only the outer ring is drawn; inner rings are ignored here, so holes that MapKit would
        // cut out are filled.
        Path path = window.path(geometry.getOuterRing().getPoints(), true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);
    }
}
