// Stand-in for Yandex MapKit's MapObjectCollection: the objects placed on a map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Polygon;
import com.yandex.mapkit.geometry.Polyline;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MapObjectCollection extends MapObject {

    private final List<MapObject> objects = new ArrayList<>();
    private final List<WeakReference<MapObjectTapListener>> tapListeners = new ArrayList<>();

    private <T extends MapObject> T add(T object) {
        object.parent = this;
        objects.add(object);
        return object;
    }

    boolean holds(MapObject object) {
        return objects.contains(object);
    }

    public PlacemarkMapObject addPlacemark() {
        return add(new PlacemarkMapObject());
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(polyline));
    }

    public PolygonMapObject addPolygon(Polygon polygon) {
        return add(new PolygonMapObject(polygon));
    }

    public CircleMapObject addCircle(Circle circle) {
        return add(new CircleMapObject(circle));
    }

    public void remove(MapObject object) {
        objects.remove(object);
    }

    public void clear() {
        objects.clear();
    }

    @Override
    void draw(Canvas canvas, MapWindow window, Paint paint) {
        List<MapObject> sorted = new ArrayList<>(objects);
        sorted.sort(Comparator.comparingDouble(MapObject::getZIndex));
        for (MapObject object : sorted) object.draw(canvas, window, paint);
    }

    /**
     * Tap listeners are stored but never called in this stub; MapKit calls them when an object in
     * the collection is tapped.
     */
    public void addTapListener(WeakReference<MapObjectTapListener> listener) {
        tapListeners.add(listener);
    }
}
