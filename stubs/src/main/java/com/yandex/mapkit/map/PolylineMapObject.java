// Stand-in for Yandex MapKit's PolylineMapObject.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.yandex.mapkit.geometry.Polyline;

public class PolylineMapObject extends MapObject {

    private Polyline geometry;
    private LineStyle style = new LineStyle();
    private int strokeColor;

    PolylineMapObject(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }

    public void setGeometry(Polyline geometry) {
        this.geometry = geometry;
    }

    public void setStyle(LineStyle style) {
        this.style = style;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    @Override
    void draw(Canvas canvas, MapWindow window, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(style.getStrokeWidth());
        paint.setColor(strokeColor);
        canvas.drawPath(window.path(geometry.getPoints(), false), paint);
    }
}
