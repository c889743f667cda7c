// Stand-in for Yandex MapKit's Geometry: one of a point, a bounding box or a polygon.
package com.yandex.mapkit.geometry;

public class Geometry {

    private Point point;
    private BoundingBox boundingBox;
    private Polygon polygon;

    public static Geometry fromPoint(Point point) {
        Geometry geometry = new Geometry();
        geometry.point = point;
        return geometry;
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        Geometry geometry = new Geometry();
        geometry.boundingBox = boundingBox;
        return geometry;
    }

    public static Geometry fromPolygon(Polygon polygon) {
        Geometry geometry = new Geometry();
        geometry.polygon = polygon;
        return geometry;
    }

    public Point getPoint() {
        return point;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
