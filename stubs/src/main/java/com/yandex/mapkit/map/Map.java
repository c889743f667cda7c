// Stand-in for Yandex MapKit's Map: holds the camera, the placed objects, the settings and the listeners.
// Camera moves take effect at once and are reported as finished.
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Map {

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapWindow window;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final List<WeakReference<CameraListener>> cameraListeners = new ArrayList<>();
    private final List<WeakReference<InputListener>> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 1, 0, 0);
    private MapType mapType = MapType.VECTOR_MAP;
    private boolean nightModeEnabled;

    Map(MapWindow window) {
        this.window = window;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Animation is ignored in this stub: the camera jumps at once and each listener gets one call
     * marked finished, while MapKit animates the move and reports the positions along the way as
     * unfinished.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        window.invalidate();
        for (WeakReference<CameraListener> ref : new ArrayList<>(cameraListeners)) {
            CameraListener listener = ref.get();
            if (listener != null) listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
        if (callback != null) callback.onMoveFinished(true);
    }

    /** The camera that shows the bounding box inside the given rectangle of the view. */
    public CameraPosition cameraPosition(Geometry geometry, ScreenRect rect) {
        BoundingBox box = geometry.getBoundingBox();
        double x0 = MapWindow.worldX(box.getSouthWest().getLongitude(), MapWindow.TILE);
        double x1 = MapWindow.worldX(box.getNorthEast().getLongitude(), MapWindow.TILE);
        double y0 = MapWindow.worldY(box.getNorthEast().getLatitude(), MapWindow.TILE);
        double y1 = MapWindow.worldY(box.getSouthWest().getLatitude(), MapWindow.TILE);
        double rectWidth = rect.getBottomRight().getX() - rect.getTopLeft().getX();
        double rectHeight = rect.getBottomRight().getY() - rect.getTopLeft().getY();
        double fit = Math.min(rectWidth / Math.max(x1 - x0, 1e-9), rectHeight / Math.max(y1 - y0, 1e-9));
        float zoom = (float) Math.max(0, Math.min(21, Math.log(fit) / Math.log(2)));
        double scale = MapWindow.TILE * Math.pow(2, zoom);
        // The box's centre goes to the rectangle's centre; the camera looks at the view's centre.
        double centerX = (x0 + x1) / 2 * scale / MapWindow.TILE
                + window.width() / 2.0 - (rect.getTopLeft().getX() + rectWidth / 2);
        double centerY = (y0 + y1) / 2 * scale / MapWindow.TILE
                + window.height() / 2.0 - (rect.getTopLeft().getY() + rectHeight / 2);
        return new CameraPosition(MapWindow.toPoint(centerX, centerY, scale), zoom, 0, 0);
    }

    public VisibleRegion getVisibleRegion() {
        float w = window.width(), h = window.height();
        return new VisibleRegion(window.screenToWorld(new ScreenPoint(0, 0)), window.screenToWorld(new ScreenPoint(w, 0)),
                window.screenToWorld(new ScreenPoint(0, h)), window.screenToWorld(new ScreenPoint(w, h)));
    }

    public void setMapLoadedListener(WeakReference<MapLoadedListener> listener) {
        // Nothing is fetched, so the map has loaded as soon as the listener is set.
        new Handler(Looper.getMainLooper()).post(() -> {
            MapLoadedListener loaded = listener.get();
            // Both load times are fixed at zero here rather than measured.
            if (loaded != null) loaded.onMapLoaded(new MapLoadStatistics(0, 0));
        });
    }

    public void addCameraListener(WeakReference<CameraListener> listener) {
        cameraListeners.add(listener);
    }

    public void addInputListener(WeakReference<InputListener> listener) {
        inputListeners.add(listener);
    }

    /** A tap on the view at that world point, from MapView. */
    public void tap(Point point) {
        for (WeakReference<InputListener> ref : new ArrayList<>(inputListeners)) {
            InputListener listener = ref.get();
            if (listener != null) listener.onMapTap(this, point);
        }
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setNightModeEnabled(boolean enabled) {
        nightModeEnabled = enabled;
    }

    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }

    /**
     * These five switches have empty bodies in this stub; in MapKit they turn indoor plans and the
     * named gestures on or off.
     */
    public void setIndoorEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
