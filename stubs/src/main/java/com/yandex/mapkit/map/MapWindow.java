// Stand-in for Yandex MapKit's MapWindow: the map's view port, with a plain Web Mercator projection between
// screen pixels and the world around the camera.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.List;

public class MapWindow {

    static final double TILE = 256;
    private final View view;
    private final Map map = new Map(this);

    public MapWindow(View view) {
        this.view = view;
    }

    public Map getMap() {
        return map;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    static Point toPoint(double x, double y, double scale) {
        double longitude = x / scale * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new Point(latitude, longitude);
    }

    /**
     * Camera azimuth and tilt are ignored here and in screenToWorld, so screen up is always north;
     * MapKit projects through the rotated, tilted camera.
     */
    public ScreenPoint worldToScreen(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = TILE * Math.pow(2, camera.getZoom());
        double x = worldX(point.getLongitude(), scale) - worldX(camera.getTarget().getLongitude(), scale) + width() / 2.0;
        double y = worldY(point.getLatitude(), scale) - worldY(camera.getTarget().getLatitude(), scale) + height() / 2.0;
        return new ScreenPoint((float) x, (float) y);
    }

    public Point screenToWorld(ScreenPoint screenPoint) {
        CameraPosition camera = map.getCameraPosition();
        double scale = TILE * Math.pow(2, camera.getZoom());
        double x = worldX(camera.getTarget().getLongitude(), scale) + screenPoint.getX() - width() / 2.0;
        double y = worldY(camera.getTarget().getLatitude(), scale) + screenPoint.getY() - height() / 2.0;
        return toPoint(x, y, scale);
    }

    Path path(List<Point> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            ScreenPoint p = worldToScreen(points.get(i));
            if (i == 0) path.moveTo(p.getX(), p.getY());
            else path.lineTo(p.getX(), p.getY());
        }
        if (close) path.close();
        return path;
    }

    float metersToPixels(float meters, Point at) {
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(at.getLatitude()))
                / Math.pow(2, map.getCameraPosition().getZoom());
        return (float) (meters / metersPerPixel);
    }

    /** Draws the plain map: a ground colour for the map type and the placed objects on it. */
    public void draw(Canvas canvas) {
        canvas.drawColor(map.isNightModeEnabled() ? 0xFF263238 : map.getMapType() == MapType.SATELLITE ? 0xFF4E5B3A : 0xFFF2EFE9);
        map.getMapObjects().draw(canvas, this, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    void invalidate() {
        view.postInvalidate();
    }
}
