// Stand-in for Yandex MapKit's CircleMapObject.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Circle;

public class CircleMapObject extends MapObject {

    private Circle geometry;

    CircleMapObject(Circle geometry) {
        this.geometry = geometry;
    }

    public Circle getGeometry() {
        return geometry;
    }

    public void setGeometry(Circle geometry) {
        this.geometry = geometry;
    }

    /**
     * Always a blue two-pixel outline here; MapKit uses the circle's own stroke and fill.
     */
    @Override
    void draw(Canvas canvas, MapWindow window, Paint paint) {
        ScreenPoint center = window.worldToScreen(geometry.getCenter());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(center.getX(), center.getY(), window.metersToPixels(geometry.getRadius(), geometry.getCenter()), paint);
    }
}
