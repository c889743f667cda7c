/*
 * Adapts the map interface used by the rest of the app onto a MapKit MapView, turning the app's
 * own bean types (markers, polylines, polygons, circles, overlays) into MapKit map objects and
 * camera moves. createMap must run first, because almost every other method reads mMap, mMapView
 * or mMapObjects, which it fills in. Each add method stores the created MapKit object back into
 * the bean, and the matching update and remove methods cast that stored object back to its MapKit
 * type. Listener setters keep the listener in a field and hand the map only a WeakReference. The
 * static initAppMapManager sets the API key and initializes MapKit once per process.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.bean.XunCircle;
import com.evdevan.mapadapter.bean.XunGroundOverlay;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMapScale;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolygon;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.mapadapter.indoor.MapIndoorInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.LinearRing;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polygon;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.LineStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapLoadedListener;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.MapType;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolygonMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.mapkit.map.VisibleRegionUtils;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.view.PlatformGLSurfaceView;

import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YandexMapImpl implements XunMap {

    private static final String TAG = "YandexMapImpl";
    /**
     * Set only after MapKit initializes without throwing, so a failed attempt leaves it false and
     * the next call tries again.
     */
    private static boolean isInit = false;

    /**
     * Filled by createMap; the camera methods, screen conversions and the snapshot all read the
     * view and its map window from here.
     */
    private MapView mMapView;
    private Map mMap;
    /**
     * The single collection that every add, remove and clear call works on, so clear() drops
     * markers, lines, polygons, circles and overlays together.
     */
    private MapObjectCollection mMapObjects;
    /**
     * These fields hold strong references to the listeners, because the map is given only
     * WeakReferences to them and would otherwise lose them once garbage collected.
     */
    private InputListener inputListener;
    private MapObjectTapListener markerTapListener;
    private CameraListener mapMoveListener;
    private CameraListener cameraChangeListener;
    private MapLoadedListener mapLoadedListener;

    @Override
    public void createMap(View mapView, OnMapReadyCallback mapReadyCallback) {
        // The passed view must really be a MapKit MapView, or this cast throws ClassCastException.
        mMapView = (MapView) mapView;
        mMap = mMapView.getMapWindow().getMap();
        mMapObjects = mMap.getMapObjects();
        if (null != mapReadyCallback) {
            // The callback gets the raw MapKit Map, not this adapter.
            mapReadyCallback.onMapReady(mMap);
        }
    }

    //地图图层加载完成监听
    @Override
    public void mapLoad(OnMapLoadListener mapLoadListener) {
        // Logs the load statistics and then notifies the caller; a null mapLoadListener still gets
        // the logging.
        mapLoadedListener = mapLoadStatistics -> {
            XunLogUtil.e(TAG, "FullLoadedTime:" + mapLoadStatistics.getFullyLoaded() +
                    "    FullyAppearedTime:" + mapLoadStatistics.getFullyAppeared());
            if (null != mapLoadListener) {
                mapLoadListener.onMapLoaded();
            }
        };
        // The map can have only one loaded listener through this setter, so a second call replaces
        // the first.
        mMap.setMapLoadedListener(new WeakReference<>(mapLoadedListener));
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
    }

    @Override
    public void uiSetting(Context context) {
        // Turns on rotate, scroll, tilt and zoom gestures and switches off indoor plans; like the
        // other camera methods it needs createMap to have run.
        setAllGesturesEnabled(true);
        mMap.setIndoorEnabled(false);
    }

    @Override
    public void setAllGesturesEnabled(boolean gesturesEnabled) {
        // Unlike most methods here this one checks mMap, so calling it before createMap does
        // nothing instead of throwing.
        if (mMap != null) {
            mMap.setRotateGesturesEnabled(gesturesEnabled);
            mMap.setScrollGesturesEnabled(gesturesEnabled);
            mMap.setTiltGesturesEnabled(gesturesEnabled);
            mMap.setZoomGesturesEnabled(gesturesEnabled);
        }
    }

    @Override
    public void zoomIn(int autoFixType) {

        // Keeps the current target, azimuth and tilt and only raises zoom by one level, e.g. zoom
        // 14 becomes 15.
        CameraPosition currentCameraPosition = mMap.getCameraPosition();
        CameraPosition cameraPosition = new CameraPosition(
                currentCameraPosition.getTarget(),
                currentCameraPosition.getZoom() + 1f,
                currentCameraPosition.getAzimuth(),
                currentCameraPosition.getTilt()
        );
        // autoFixType is used as a duration in milliseconds: 300 gives a 0.3 s smooth animation,
        // and 0 moves at once.
        Animation animation = new Animation(Animation.Type.SMOOTH, (float) autoFixType / 1000);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public void zoomOut(int autoFixType) {

        // Same as zoomIn but lowers zoom by one level, keeping target, azimuth and tilt.
        CameraPosition currentCameraPosition = mMap.getCameraPosition();
        CameraPosition cameraPosition = new CameraPosition(
                currentCameraPosition.getTarget(),
                currentCameraPosition.getZoom() - 1f,
                currentCameraPosition.getAzimuth(),
                currentCameraPosition.getTilt()
        );
        Animation animation = new Animation(Animation.Type.SMOOTH, (float) autoFixType / 1000);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public void zoomBy(float zoomDelta, int autoFixType) {
        // Adds zoomDelta to the current zoom, so a negative delta zooms out; e.g. zoom 12 with
        // delta -2.5 gives 9.5.
        CameraPosition currentCameraPosition = mMap.getCameraPosition();
        CameraPosition cameraPosition = new CameraPosition(
                currentCameraPosition.getTarget(),
                currentCameraPosition.getZoom() + zoomDelta,
                currentCameraPosition.getAzimuth(),
                currentCameraPosition.getTilt()
        );
        Animation animation = new Animation(Animation.Type.SMOOTH, (float) autoFixType / 1000);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public void zoomTo(float zoom, int autoFixType) {
        // Sets an absolute zoom while keeping target, azimuth and tilt, unlike moveCamera and
        // animateCamera, which reset azimuth and tilt to 0.
        CameraPosition currentCameraPosition = mMap.getCameraPosition();
        CameraPosition cameraPosition = new CameraPosition(
                currentCameraPosition.getTarget(),
                zoom,
                currentCameraPosition.getAzimuth(),
                currentCameraPosition.getTilt()
        );
        Animation animation = new Animation(Animation.Type.SMOOTH, (float) autoFixType / 1000);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public float getZoom() {
        CameraPosition currentCameraPosition = mMap.getCameraPosition();
        return currentCameraPosition.getZoom();
    }

    @Override
    public void scrollMapByPixels(Context context, float deltaX, float deltaY) {
        // Drags smaller than half a pixel on both axes are dropped, so tiny jitter does not move
        // the camera.
        if (Math.abs(deltaX) < 0.5f && Math.abs(deltaY) < 0.5f) return;
        
        // 获取当前视图参数
        float currentZoom = getZoom();
        // The size of one pixel halves with each zoom level and shrinks with the cosine of the
        // center latitude; at the equator it is 156543.03392 at zoom 0 and about 152.87 at zoom
        // 10.
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(mMap.getCameraPosition().getTarget().getLatitude())) / Math.pow(2, currentZoom);

        // 计算经纬度变化量 (考虑纬度对经度实际距离的影响)
        double deltaLatitude = deltaY * metersPerPixel / 111320;
        // The cosine factor in metersPerPixel cancels the one in this divisor, so the longitude
        // step depends only on zoom; a positive deltaX lowers longitude and a positive deltaY
        // raises latitude.
        double deltaLongitude = -deltaX * metersPerPixel / (111320 * Math.cos(Math.toRadians(mMap.getCameraPosition().getTarget().getLatitude())));

        // 获取当前中心点
        CameraPosition currentPosition = mMap.getCameraPosition();
        Point currentCenter = currentPosition.getTarget();
        double newLatitude = currentCenter.getLatitude() + deltaLatitude;
        double newLongitude = currentCenter.getLongitude() + deltaLongitude;
        // Goes through moveCamera, so the jump is instant and azimuth and tilt are reset to 0.
        moveCamera(context, new XunLatLng(newLatitude, newLongitude), currentZoom);
    }

    @Override
    public void animateCamera(Context context, XunLatLng latLng, float zoom, int durationMs) {
        Point target = new Point(latLng.latitude, latLng.longitude);
        // Azimuth and tilt are forced to 0, so any rotation or tilt is cleared.
        CameraPosition cameraPosition = new CameraPosition(target, zoom, 0, 0);
        Animation animation = new Animation(Animation.Type.SMOOTH, durationMs / 1000f);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public void moveCamera(Context context, XunLatLng latLng, float zoom) {
        Point target = new Point(latLng.latitude, latLng.longitude);
        CameraPosition cameraPosition = new CameraPosition(target, zoom, 0, 0);
        // A LINEAR animation of length 0 makes the move immediate.
        Animation animation = new Animation(Animation.Type.LINEAR, 0);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public void zoomByAtScreenPoint(Context context, float v, android.graphics.Point point) {
        // Zooms by v with no animation around the current camera target.
        zoomBy(v,0);
    }

    @Override
    public void stopAnimation() {

    }

    @Override
    public void animateCamera(Context context, List<XunLatLng> pointList, int durationMs, boolean isFullScreen) {
        // A view that has not been laid out yet reports a size of 0, and then no camera move is
        // made.
        int mapViewWidth = mMapView.getWidth();
        int mapViewHeight = mMapView.getHeight();
        if (mapViewWidth <= 0 || mapViewHeight <= 0) {
            Log.i(TAG, "animateCamera not run, mapViewWidth:" + mapViewWidth + ",mapViewHeight:" + mapViewHeight);
            return;
        }
        // Starts the bounds at the first point, so an empty pointList throws
        // IndexOutOfBoundsException; for points (lat 10, lon 20) and (lat 12, lon 18) the box runs
        // from (10, 18) to (12, 20).
        double pointXMax = pointList.get(0).longitude, pointXMin = pointList.get(0).longitude, pointYMax = pointList.get(0).latitude, pointYMin = pointList.get(0).latitude;
        for (XunLatLng latLng : pointList) {
            pointYMax = Math.max(latLng.latitude, pointYMax);
            pointXMax = Math.max(latLng.longitude, pointXMax);

            pointYMin = Math.min(latLng.latitude, pointYMin);
            pointXMin = Math.min(latLng.longitude, pointXMin);
        }
        Log.e(TAG, "animateCamera pointMax:" + pointXMax + "," + pointYMax + "  pointMin:" + pointXMin + "," + pointYMin);
        // Point takes latitude first, so the Y (latitude) extremes go first here.
        Point pointMax = new Point(pointYMax, pointXMax);
        Point pointMin = new Point(pointYMin, pointXMin);
        ScreenRect screenRect;
        // For a 1000 x 2000 view the box is fitted into (200, 400)-(800, 1600) in full screen, and
        // into (200, 400)-(800, 1200) otherwise, leaving the lower part of the screen free.
        if (isFullScreen) {
            screenRect = new ScreenRect(new ScreenPoint(mapViewWidth / 5F, mapViewHeight / 5F),
                    new ScreenPoint(mapViewWidth * 4 / 5F, mapViewHeight * 4 / 5F));
        } else {
            screenRect = new ScreenRect(new ScreenPoint(mapViewWidth / 5F, mapViewHeight / 5F),
                    new ScreenPoint(mapViewWidth * 4 / 5F, mapViewHeight * 3 / 5F));
        }
        // MapKit works out the zoom and target that fit the bounding box inside screenRect.
        CameraPosition cameraPosition = mMap.cameraPosition(Geometry.fromBoundingBox(new BoundingBox(pointMin, pointMax)),
                screenRect);
        Animation animation = new Animation(Animation.Type.SMOOTH, durationMs / 1000F);
        mMap.move(cameraPosition, animation, null);
    }

    @Override
    public XunLatLng fromScreenLocation(android.graphics.Point point) {
        // Stays at (0, 0) and is returned as is when the screen point maps to no world point.
        XunLatLng mXunLatLng = new XunLatLng(0, 0);

        ScreenPoint screenPoint = new ScreenPoint(point.x, point.y);
        Point worldPoint = mMapView.getMapWindow().screenToWorld(screenPoint);
        XunLogUtil.e(TAG, "fromScreenLocation point x=" + point.x + " y=" + point.y);
        if (worldPoint != null) {
            XunLogUtil.e(TAG, "fromScreenLocation 截断前 worldPoint latitude =" + worldPoint.getLatitude()
                    + " longitude=" + worldPoint.getLongitude());
            // Math.floor cuts to six decimals toward negative infinity: 55.7558261 becomes
            // 55.755826, but -37.1234567 becomes -37.123457.
            double latitude = Math.floor(worldPoint.getLatitude() * 1e6) / 1e6;
            double longitude = Math.floor(worldPoint.getLongitude() * 1e6) / 1e6;
            mXunLatLng.latitude = latitude;
            mXunLatLng.longitude = longitude;
            XunLogUtil.e(TAG, "fromScreenLocation 截断后 point=" + point + " mXunLatLng = " + mXunLatLng);
            return mXunLatLng;
        }
        XunLogUtil.e(TAG, "fromScreenLocation worldPoint = " + worldPoint);
        return mXunLatLng;
    }

    @Override
    public android.graphics.Point location2Screen(XunLatLng latLng) {
        Point geoPoint = new Point(latLng.latitude, latLng.longitude);
        ScreenPoint screenPoint = mMapView.getMapWindow().worldToScreen(geoPoint);
        // Screen coordinates are cut to whole pixels by the int cast, e.g. 123.9 becomes 123.
        android.graphics.Point point = new android.graphics.Point((int) screenPoint.getX(), (int) screenPoint.getY());
        XunLogUtil.e(TAG, "location2Screen latLng=" + latLng + " mScreenPoint = " + point);
        return point;
    }

    @Override
    public String addMarker(Context context, XunMarker marker) {
        PlacemarkMapObject mMapMarker = mMapObjects.addPlacemark();
        mMapMarker.setGeometry(new Point(marker.xunLatLng.latitude, marker.xunLatLng.longitude));
        // With no title the bitmap is used as a plain icon; with a title a custom view with the
        // text and bitmap is shown instead.
        if (TextUtils.isEmpty(marker.title)) {
            mMapMarker.setIcon(ImageProvider.fromBitmap(marker.bitmap));
        } else {
            //使用自定义ViewProvider
            mMapMarker.setView(YandexMapUtilsImpl.getViewProvider(context, marker.title, marker.bitmap));
        }
        mMapMarker.setZIndex(marker.zIndex);
        marker.mapMarker = mMapMarker;
        // The id is the placemark's hashCode, the same value setOnMarkerClickListener passes to
        // its callback, so callers can match taps to markers by it.
        marker.mapMarkerId = String.valueOf(mMapMarker.hashCode());
        return marker.mapMarkerId;
    }

    @Override
    public List<String> addMarkers(Context context, List<XunMarker> xunMarkers) {
        List<String> markerIdList = new ArrayList<>();
        if (xunMarkers != null) {
            for (XunMarker xunMarker : xunMarkers) {
                String markId = addMarker(context, xunMarker);
                // Null ids are skipped, so the returned list can be shorter than the input and its
                // positions need not match the input list.
                if (markId != null) {
                    markerIdList.add(markId);
                }
            }
        }
        return markerIdList;
    }

    @Override
    public void updateMarker(Context context, XunMarker marker) {
        // The marker must have been added with addMarker first, since mapMarker is cast here and
        // used without a null check.
        PlacemarkMapObject mPlacemarkMapObject = ((PlacemarkMapObject) marker.mapMarker);
        mPlacemarkMapObject.setGeometry(new Point(marker.xunLatLng.latitude, marker.xunLatLng.longitude));
        // A null bitmap keeps the old icon; the title is not applied again here.
        if (marker.bitmap != null) {
            mPlacemarkMapObject.setIcon(ImageProvider.fromBitmap(marker.bitmap));
        }
        mPlacemarkMapObject.setZIndex(marker.zIndex);
    }

    @Override
    public void updateMarkerPosition(Context context, XunMarker marker, XunLatLng xulatlng) {
        PlacemarkMapObject mPlacemarkMapObject = ((PlacemarkMapObject) marker.mapMarker);
        mPlacemarkMapObject.setGeometry(new Point(xulatlng.latitude, xulatlng.longitude));
    }

    @Override
    public void addPolylinePoint(Context context, XunPolyline line, XunLatLng latLng) {
        // The point is added to the bean's own list and the whole line is then rebuilt from it, so
        // each append costs time in proportion to the line's length.
        line.xunLatLngList.add(latLng);
        // Needs addPolyline to have set mapPolyline before, otherwise setGeometry is called on
        // null.
        PolylineMapObject mPolyline = ((PolylineMapObject) line.mapPolyline);
        List<Point> mPoints = new ArrayList<>();
        for (XunLatLng xunLatLng : line.xunLatLngList) {
            mPoints.add(new Point(xunLatLng.latitude, xunLatLng.longitude));
        }
        mPolyline.setGeometry(new Polyline(mPoints));
    }

    @Override
    public void removeMarker(XunMarker marker) {
        if (marker != null && marker.mapMarker != null) {
            PlacemarkMapObject mPlacemarkMapObject = ((PlacemarkMapObject) marker.mapMarker);
            // An object already dropped, for example by clear(), is no longer valid, so it is not
            // removed a second time.
            if (mPlacemarkMapObject.isValid()) {
                mMapObjects.remove(mPlacemarkMapObject);
            }
            // Clearing both references makes a second removeMarker on the same bean a no-op.
            marker.mapMarker = null;
            marker.mapCircleMarker = null;
        }
    }

    @Override
    public void addPolyline(XunPolyline line) {

        List<Point> points = new ArrayList<>();

        for (XunLatLng point : line.xunLatLngList) {
            points.add(new Point(point.latitude, point.longitude));
        }

        PolylineMapObject mPolylineMapObject = mMapObjects.addPolyline(
                new Polyline(points)
        );
        LineStyle lineStyle = new LineStyle();
        // The width is scaled to a fifth, so a bean width of 10 draws a stroke of 2.
        lineStyle.setStrokeWidth(line.width * 0.2f);
        mPolylineMapObject.setStyle(lineStyle);
        // colorId is passed straight to MapKit as a stroke color value.
        mPolylineMapObject.setStrokeColor(line.colorId);
        mPolylineMapObject.setZIndex(line.zIndex);
        line.mapPolyline = mPolylineMapObject;
    }

    /**
     * The isLineDraw flag is ignored; this behaves exactly like addPolyline(line).
     */
    public void addPolyline(XunPolyline line, boolean isLineDraw) {
        addPolyline(line);
    }

    @Override
    public void updatePolyline(XunPolyline line) {
        // Replaces the whole geometry with the bean's current point list; the style, color and
        // z-index set in addPolyline stay as they were.
        List<Point> points = new ArrayList<>();

        for (XunLatLng point : line.xunLatLngList) {
            points.add(new Point(point.latitude, point.longitude));
        }

        PolylineMapObject mPolylineMapObject = (PolylineMapObject) line.mapPolyline;
        mPolylineMapObject.setGeometry(
                new Polyline(points)
        );
    }

    @Override
    public void removePolyline(XunPolyline line) {
        PolylineMapObject mPolylineMapObject = (PolylineMapObject) line.mapPolyline;
        // The isValid check stops a second removal of a line that clear() has already dropped;
        // mapPolyline itself must not be null here.
        if (mPolylineMapObject.isValid()) {
            mMapObjects.remove(mPolylineMapObject);
        }
        line.mapPolyline = null;
    }

    @Override
    public void addPolygon(XunPolygon polygon) {

        List<Point> points = new ArrayList<>();

        for (XunLatLng point : polygon.xunLatLngList) {
            points.add(new Point(point.latitude, point.longitude));
        }
        // The outer ring is built from the bean's points with no inner holes.
        Polygon mPolygon = new Polygon(new LinearRing(points), Collections.emptyList());
        PolygonMapObject mPolygonMapObject = mMapObjects.addPolygon(mPolygon);
        mPolygonMapObject.setFillColor(polygon.fillColorId);
        mPolygonMapObject.setStrokeColor(polygon.strokeColorId);
        mPolygonMapObject.setStrokeWidth(polygon.strokeWidth);
        polygon.polygon = mPolygonMapObject;
    }

    @Override
    public void removePolygon(XunPolygon polygon) {
        PolygonMapObject mPolygonMapObject = (PolygonMapObject) polygon.polygon;
        // As with polylines, the object is removed only if still valid, and the bean's reference
        // is always cleared.
        if (mPolygonMapObject.isValid()) {
            mMapObjects.remove(mPolygonMapObject);
        }
        polygon.polygon = null;
    }

    @Override
    public void addCircle(XunCircle circle) {
        // Radius is passed in the bean's units with no conversion, and no colors or stroke are set
        // on the circle.
        Circle mCircle = new Circle(
                new Point(circle.xunLatLng.latitude, circle.xunLatLng.longitude),
                circle.radius
        );
        circle.mapCircle = mMapObjects.addCircle(mCircle);
    }

    @Override
    public void updateCirclePosition(Context context, XunCircle circle, XunLatLng xulatlng) {
        CircleMapObject mMapCircle = (CircleMapObject) circle.mapCircle;
        Circle oldCircle = mMapCircle.getGeometry();
        // Moves the circle's center while keeping the radius stored on the map object.
        mMapCircle.setGeometry(new Circle(
                new Point(xulatlng.latitude, xulatlng.longitude),
                oldCircle.getRadius()
        ));
    }

    @Override
    public void updateCircleRadius(Context context, XunCircle circle, int radius) {
        CircleMapObject mMapCircle = (CircleMapObject) circle.mapCircle;
        Circle oldCircle = mMapCircle.getGeometry();
        // Keeps the current center; the bean's radius is also updated so it stays in step with the
        // map.
        mMapCircle.setGeometry(new Circle(
                oldCircle.getCenter(),
                radius
        ));
        circle.setRadius(radius);
    }

    @Override
    public void addGroundOverlay(Context context, XunGroundOverlay overlay) {
        // The overlay covers the region visible at the time of the call; if MapKit gives no
        // polygon, nothing is added and gestures stay as they were.
        Polygon polygon = VisibleRegionUtils.toPolygon(mMap.getVisibleRegion()).getPolygon();
        if (polygon == null) return;
        PolygonMapObject mPolygonMapObject = mMapObjects.addPolygon(polygon);
        mPolygonMapObject.setZIndex(overlay.zIndex);
        // A fill color of 0 means none was given, and a mid gray is used for both fill and stroke.
        int color = overlay.fillColor == 0 ? Color.rgb(119, 119, 119) : overlay.fillColor;
        mPolygonMapObject.setFillColor(color);
        mPolygonMapObject.setStrokeColor(color);
        mPolygonMapObject.setStrokeWidth(1);
        overlay.mapGroundOverlay = mPolygonMapObject;
        // Gestures are turned off while the overlay is shown, so the camera cannot move away from
        // the area it covers; removeGroundOverlay turns them back on.
        setAllGesturesEnabled(false);
        showMapText(context,false);
    }

    @Override
    public void removeGroundOverlay(Context context, XunGroundOverlay overlay) {
        if (overlay != null && overlay.mapGroundOverlay != null) {
            PolygonMapObject polygon = (PolygonMapObject) overlay.mapGroundOverlay;
            if (polygon.isValid()) {
                mMapObjects.remove(polygon);
            }
            overlay.mapGroundOverlay = null;
        }
        // Gestures are turned back on even when overlay is null or was already removed.
        setAllGesturesEnabled(true);
        showMapText(context,true);
    }

    @Override
    public void clear() {
        // Beans added earlier keep references to objects that are now invalid, which is why the
        // remove methods check isValid.
        mMapObjects.clear();
    }

    @Override
    public void snapShot(OnMapScreenShotListener onMapScreenShotListener) {
        if (mMapView == null || onMapScreenShotListener == null) {
            return;
        }
        // Only a GL surface as the MapView's first child can be read; any other child makes the
        // callback get null right away, on the calling thread.
        View childView = mMapView.getChildAt(0);
        if (childView instanceof PlatformGLSurfaceView) {
            PlatformGLSurfaceView glSurfaceView = (PlatformGLSurfaceView) childView;
            // The read runs on the GL thread through queueEvent, because glReadPixels needs the GL
            // context that is current there.
            glSurfaceView.queueEvent(() -> {
                try {
                    int width = glSurfaceView.getWidth();
                    int height = glSurfaceView.getHeight();
                    int[] screenShotArray = new int[width * height];
                    IntBuffer intBuffer = IntBuffer.wrap(screenShotArray);
                    intBuffer.position(0);
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);

                    // GL rows start at the bottom, so flip them vertically
                    int[] resultArray = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int pixel = screenShotArray[y * width + x];
                            // Bytes arrive as RGBA, so red and blue are swapped to get ARGB
                            resultArray[(height - y - 1) * width + x] = (pixel & 0xff00ff00)
                                    | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0xff);
                        }
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(resultArray, 0, width, 0, 0, width, height);
                    // The bitmap is posted back to the view's UI thread, so the listener is always
                    // called there in this branch, with null on any exception.
                    mMapView.post(() -> onMapScreenShotListener.onScreenShot(bitmap));
                } catch (Exception e) {
                    mMapView.post(() -> onMapScreenShotListener.onScreenShot(null));
                }
            });
        } else {
            onMapScreenShotListener.onScreenShot(null);
        }
    }

    @Override
    public void setMapType(MapConstant.MapType mapType) {
        // Passes no context and no dark mode, so a standard map type switches night mode off.
        setMapType(null, mapType, false, false);
    }

    @Override
    public void setMapType(Context context, MapConstant.MapType mapType, boolean isDarkMode) {
        setMapType(context, mapType, isDarkMode, false);
    }

    public void setMapType(Context context, MapConstant.MapType mapType, boolean isDarkMode, boolean needSaveSetting) {
        switch (mapType) {
            case MAP_TYPE_SATELLITE:
                // Satellite leaves night mode as it was, since only the default branch sets it.
                mMap.setMapType(MapType.SATELLITE);
                break;
            case MAP_TYPE_TERRAIN:
                // Terrain leaves the current map type unchanged.
                break;
            default:
                // Any type other than satellite or terrain gives the vector map with night mode
                // set from isDarkMode.
                mMap.setMapType(MapType.VECTOR_MAP);
                mMap.setNightModeEnabled(isDarkMode);
                break;
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener mapClickListener) {
        // Only single taps reach the callback; long taps are ignored.
        inputListener = new InputListener() {
            @Override
            public void onMapTap(Map map, Point point) {
                mapClickListener.onMapClick(new XunLatLng(point.getLatitude(), point.getLongitude()));
            }

            @Override
            public void onMapLongTap(Map map, Point point) {

            }
        };
        mMap.addInputListener(new WeakReference<>(inputListener));
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        // Returning true marks every tap on any object in the collection as handled, but only
        // placemarks are reported, by the same hashCode id that addMarker returns.
        markerTapListener = (mapObject, point) -> {
            if (mapObject instanceof PlacemarkMapObject) {
                markerClickListener.onMarkerClick(String.valueOf(mapObject.hashCode()));
            }
            return true;
        };
        mMapObjects.addTapListener(new WeakReference<>(markerTapListener));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener cameraChangeListener) {
        // One listener sends updates while the camera moves and a final call when the move
        // finishes, with zoom and target taken from the new position.
        this.cameraChangeListener = (map, cameraPosition, cameraUpdateReason, cameraFinish) -> {
            if (cameraFinish) {
                cameraChangeListener.onCameraChangeFinish(
                        cameraPosition.getZoom(),
                        cameraPosition.getTarget().getLatitude(),
                        cameraPosition.getTarget().getLongitude()
                );
            } else {
                cameraChangeListener.onCameraChange(
                        cameraPosition.getZoom(),
                        cameraPosition.getTarget().getLatitude(),
                        cameraPosition.getTarget().getLongitude()
                );
            }
        };
        mMap.addCameraListener(new WeakReference<>(this.cameraChangeListener));
    }

    @Override
    public void setMapMoveListener(OnMapMoveListener mapMoveListener) {
        // Registered as a separate camera listener, so it runs alongside any camera change
        // listener and reports only finished moves.
        this.mapMoveListener = (map, cameraPosition, cameraUpdateReason, cameraFinish) -> {
            if (cameraFinish && mapMoveListener != null) {
                mapMoveListener.onMapMoveFinished();
            }
        };
        mMap.addCameraListener(new WeakReference<>(this.mapMoveListener));
    }

    public static void initAppMapManager(Context context) {
        if (isInit) {
            return;
        }

        // Throwable is caught so that errors raised while loading the map library are logged
        // instead of crashing the caller.
        try {
            MapKitFactory.setApiKey("YOUR_YANDEX_MAPKIT_API_KEY");
            MapKitFactory.initialize(context);
            isInit = true;
            XunLogUtil.e(TAG, "Yandex MapKit initialized successfully");
        } catch (Throwable e) {
            XunLogUtil.e(TAG, "Yandex MapKit initialization failed: " + e.getMessage());
        }

    }

    public static void initActivityMapManager(Context context, String mapLanguageCode) {

    }

    @Override
    public XunMapScale getMapScaleParams(float zoom) {
        // Callers always receive null here and must handle that.
        return null;
    }


    @Override
    public void clearMapStyle() {
    }

    @Override
    public void customMapStyle(Context context) {
    }

    @Override
    public void setIndoorMapFloor(MapIndoorInfo mapIndoorInfo) {
    }

    @Override
    public void setOnIndoorMapListener(OnIndoorMapListener indoorMapListener) {
    }

    @Override
    public void showMapText(Context context, boolean showMapText) {

    }

    @Override
    public void showMyLocation(Context context, boolean showMyLocation, Bitmap myLocationBitmap) {
    }

    @Override
    public void hideMap(Context context) {
    }

    @Override
    public void setLoadOfflineData(boolean isOffLine) {

    }

    @Override
    public void createMap(Fragment fragment, OnMapReadyCallback mapReadyCallback, int layoutResId) {

    }
}
