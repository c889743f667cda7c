/*
 * Adapts the provider-neutral XunMap calls onto one AMap instance held in mAMap. A createMap
 * overload stores the map and calls back synchronously. The other methods translate XunLatLng and
 * the Xun beans into AMap options and store the AMap object they get back in the bean's map field.
 * Later update and remove calls cast that stored object back and clear it once removed. Camera and
 * move listeners share one AMap slot, so their setters work through the cameraChangeListener and
 * mapMoveListener fields.
 */
package com.evdevan.mapadapter.amapimpl;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.bean.XunCircle;
import com.evdevan.mapadapter.bean.XunGroundOverlay;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMapScale;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolygon;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.mapadapter.indoor.MapIndoorInfo;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * XunMap backed by an AMap (GCJ-02 coordinates), in the same way GoogleMapImpl wraps a GoogleMap.
 * Every method except createMap and the static initializers needs the map, so they may only be
 * called after OnMapReadyCallback has fired.
 */
public class AMapImpl implements XunMap {

    /**
     * Null until a createMap overload runs; every instance method other than createMap
     * dereferences it.
     */
    private AMap mAMap;
    /**
     * Non-null once setOnCameraChangeListener has run, which tells setMapMoveListener that a
     * listener already forwards move-finished events.
     */
    private AMap.OnCameraChangeListener cameraChangeListener;
    /**
     * Read at each camera-finish event rather than captured, so replacing it takes effect without
     * reinstalling a camera listener.
     */
    private OnMapMoveListener mapMoveListener;

    /**
     * Exceptions from initialization are printed and swallowed, so the caller carries on even if
     * the SDK could not start.
     */
    public static void initAppMapManager(Context context) {
        try {
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null key leaves any key set earlier in place; the key is set before
     * initAppMapManager runs.
     */
    public static void initActivityMapManager(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            MapsInitializer.setApiKey(key);
        }
        initAppMapManager(context);
    }

    @Override
    public void createMap(Fragment fragment, OnMapReadyCallback callback, int type) {
        // The fragment must be a MapFragment or the cast throws. The callback receives the raw
        // AMap synchronously, before this method returns.
        mAMap = ((MapFragment) fragment).getMap();
        callback.onMapReady(mAMap);
    }

    @Override
    public void createMap(View mapContainer, OnMapReadyCallback callback) {
        // The container must be an AMap MapView; AMapViewImpl passes its own MapView here.
        mAMap = ((MapView) mapContainer).getMap();
        callback.onMapReady(mAMap);
    }

    @Override
    public void uiSetting(Context context) {
        // Turns off the compass, zoom buttons, rotate and tilt gestures, location button, 3D
        // buildings and indoor maps. Context is not used.
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.showBuildings(false);
        mAMap.showIndoorMap(false);
    }

    @Override
    public void customMapStyle(Context context) {
        // The only style change applied is making labels visible.
        mAMap.showMapText(true);
    }

    @Override
    public void clearMapStyle() {
        // Resets a satellite map to the normal type as well as restoring labels.
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.showMapText(true);
    }

    @Override
    public void showMapText(Context context, boolean visible) {
        mAMap.showMapText(visible);
    }

    /** AMap has no style without land and water, so only the labels go. */
    @Override
    public void hideMap(Context context) {
        mAMap.showMapText(false);
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener l) {
        // The tap point becomes a XunLatLng with altitude 0, an empty country and accuracy 0, the
        // same five-argument form the location client fills.
        mAMap.setOnMapClickListener(latLng -> l.onMapClick(new XunLatLng(latLng.latitude, latLng.longitude, 0, "", 0f)));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        // onCameraChange fires during movement and onCameraChangeFinish once it settles. Both pass
        // zoom, latitude and longitude in that order.
        cameraChangeListener = new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                l.onCameraChange(position.zoom, position.target.latitude, position.target.longitude);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                l.onCameraChangeFinish(position.zoom, position.target.latitude, position.target.longitude);
                // This listener also serves setMapMoveListener, whichever of the two setters runs
                // first.
                if (mapMoveListener != null) {
                    mapMoveListener.onMapMoveFinished();
                }
            }
        };
        // Replaces whatever listener AMap held, including the finish-only one setMapMoveListener
        // may have installed. That loses nothing, because this one also notifies mapMoveListener.
        mAMap.setOnCameraChangeListener(cameraChangeListener);
    }

    /** AMap takes one camera listener, so a move listener rides on the change listener. */
    @Override
    public void setMapMoveListener(OnMapMoveListener l) {
        mapMoveListener = l;
        // When a change listener is already installed it reads the new field itself, so only the
        // field changes. Otherwise a finish-only listener is installed. A later
        // setOnCameraChangeListener replaces it and keeps move events flowing.
        if (cameraChangeListener == null) {
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    if (mapMoveListener != null) {
                        mapMoveListener.onMapMoveFinished();
                    }
                }
            });
        }
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener l) {
        // Each AMap MotionEvent goes straight to the listener's onTouch.
        mAMap.setOnMapTouchListener(l::onTouch);
    }

    @Override
    public void setOnIndoorMapListener(OnIndoorMapListener l) {
    }

    @Override
    public void setIndoorMapFloor(MapIndoorInfo indoorInfo) {
    }

    @Override
    public void mapLoad(OnMapLoadListener l) {
        // The listener fires once AMap reports the map has loaded.
        mAMap.setOnMapLoadedListener(l::onMapLoaded);
    }

    @Override
    public void snapShot(OnMapScreenShotListener l) {
        // Only the single-argument screenshot callback forwards the bitmap; the status variant
        // does nothing.
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                l.onScreenShot(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
    }

    @Override
    public void clear() {
        // Removes every overlay from AMap. The Xun beans keep their stored map objects.
        mAMap.clear();
    }

    @Override
    public void setMapType(MapConstant.MapType mapType) {
        // Any type other than satellite maps to the normal map.
        mAMap.setMapType(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void setAllGesturesEnabled(boolean b) {
        mAMap.getUiSettings().setAllGesturesEnabled(b);
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        // The listener gets AMap's marker id, the same string addMarker returns and stores in
        // mapMarkerId.
        mAMap.setOnMarkerClickListener(marker -> l.onMarkerClick(marker.getId()));
    }

    @Override
    public String addMarker(Context context, XunMarker marker) {
        // Options are built first, but nothing is added if no icon can be made. In that case the
        // method returns null and the bean stays without a map marker.
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(marker.xunLatLng.latitude, marker.xunLatLng.longitude))
                .anchor(marker.anchorU, marker.anchorV)
                .zIndex(marker.zIndex)
                .rotateAngle(marker.rotateAngle)
                .setFlat(marker.isFlat);
        BitmapDescriptor descriptor = icon(context, marker);
        if (descriptor == null) {
            return null;
        }
        options.icon(descriptor);
        Marker m = mAMap.addMarker(options);
        // Storing both the AMap marker and its id lets remove and update find it later and lets
        // getId answer.
        marker.mapMarker = m;
        marker.mapMarkerId = m.getId();
        return m.getId();
    }

    /** The bitmap alone, or with a title the marker layout AMapUtilsImpl builds. */
    private static BitmapDescriptor icon(Context context, XunMarker marker) {
        // No title: the bitmap, or AMap's default pin when there is none. With a title,
        // AMapUtilsImpl composes the icon from title and bitmap.
        if (TextUtils.isEmpty(marker.title)) {
            return marker.bitmap == null ? BitmapDescriptorFactory.defaultMarker() : BitmapDescriptorFactory.fromBitmap(marker.bitmap);
        }
        return AMapUtilsImpl.getMapBitmapDescriptor(context, marker.title, marker.bitmap);
    }

    @Override
    public List<String> addMarkers(Context context, List<XunMarker> xunMarkers) {
        List<String> ids = new ArrayList<>();
        for (XunMarker marker : xunMarkers) {
            // The ids keep the input order, with null wherever addMarker returned null.
            ids.add(addMarker(context, marker));
        }
        return ids;
    }

    @Override
    public void removeMarker(XunMarker xunMarker) {
        // Acts only on a marker that was added. Clearing both references makes a second call a
        // no-op and makes updateMarker skip it.
        if (xunMarker != null && xunMarker.mapMarker != null) {
            ((Marker) xunMarker.mapMarker).remove();
            if (xunMarker.mapCircleMarker != null) {
                ((Circle) xunMarker.mapCircleMarker).remove();
            }
            xunMarker.mapMarker = null;
            xunMarker.mapCircleMarker = null;
        }
    }

    @Override
    public void updateMarkerPosition(Context context, XunMarker xunMarker, XunLatLng latLng) {
        // Moves only the map marker; xunMarker.xunLatLng is untouched, so a later updateMarker
        // puts it back at that position unless the field was also changed.
        if (xunMarker != null && xunMarker.mapMarker != null) {
            ((Marker) xunMarker.mapMarker).setPosition(new LatLng(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void updateMarker(Context context, XunMarker xunMarker) {
        // Reapplies position, anchor, z-index, icon and rotation from the bean, so changing bean
        // fields and calling this refreshes an added marker.
        if (xunMarker == null || xunMarker.mapMarker == null) {
            return;
        }
        BitmapDescriptor descriptor = icon(context, xunMarker);
        if (descriptor == null) {
            return;
        }
        LatLng latLng = new LatLng(xunMarker.xunLatLng.latitude, xunMarker.xunLatLng.longitude);
        Marker rawMarker = (Marker) xunMarker.mapMarker;
        rawMarker.setPosition(latLng);
        rawMarker.setAnchor(xunMarker.anchorU, xunMarker.anchorV);
        rawMarker.setZIndex(xunMarker.zIndex);
        rawMarker.setIcon(descriptor);
        rawMarker.setRotateAngle(xunMarker.rotateAngle);
        // The circle under the marker follows its centre and z-index.
        if (xunMarker.mapCircleMarker != null) {
            Circle circle = (Circle) xunMarker.mapCircleMarker;
            circle.setCenter(latLng);
            circle.setZIndex(xunMarker.zIndex);
        }
    }

    /**
     * Builds a new AMap list in the same order, so the bean's list is never handed to AMap.
     */
    private static List<LatLng> points(List<XunLatLng> xunLatLngs) {
        List<LatLng> points = new ArrayList<>();
        for (XunLatLng latLng : xunLatLngs) {
            points.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        return points;
    }

    @Override
    public void addPolyline(XunPolyline polyline) {
        PolylineOptions options = new PolylineOptions()
                .addAll(points(polyline.xunLatLngList))
                .color(polyline.colorId)
                .width(polyline.width)
                .zIndex(polyline.zIndex);
        // Per-segment colours and the gradient flag are applied only when colorList is set;
        // otherwise the single colorId is used.
        if (polyline.colorList != null) options.colorValues(polyline.colorList).useGradient(polyline.useGradient);
        polyline.mapPolyline = mAMap.addPolyline(options);
    }

    @Override
    public void addPolylinePoint(Context context, XunPolyline polyline, XunLatLng latLng) {
        if (polyline != null && polyline.mapPolyline != null) {
            // Appends to the bean's list and resends every point, so each call rebuilds the whole
            // line; for example a 500-point track sends 501 points.
            polyline.xunLatLngList.add(latLng);
            ((Polyline) polyline.mapPolyline).setPoints(points(polyline.xunLatLngList));
        }
    }

    @Override
    public void updatePolyline(XunPolyline polyline) {
        if (polyline != null && polyline.mapPolyline != null) {
            Polyline line = (Polyline) polyline.mapPolyline;
            // Only points and width are refreshed; colours and z-index stay as added.
            line.setPoints(points(polyline.xunLatLngList));
            line.setWidth(polyline.width);
        }
    }

    @Override
    public void removePolyline(XunPolyline polyline) {
        // Clearing mapPolyline makes later add-point, update and remove calls skip this line.
        if (polyline != null && polyline.mapPolyline != null) {
            ((Polyline) polyline.mapPolyline).remove();
            polyline.mapPolyline = null;
        }
    }

    @Override
    public void addPolygon(XunPolygon polygon) {
        // The AMap polygon is kept in the bean's polygon field for removePolygon.
        polygon.polygon = mAMap.addPolygon(new PolygonOptions()
                .addAll(points(polygon.xunLatLngList))
                .fillColor(polygon.fillColorId)
                .strokeColor(polygon.strokeColorId)
                .strokeWidth(polygon.strokeWidth));
    }

    @Override
    public void removePolygon(XunPolygon polygon) {
        if (polygon != null && polygon.polygon != null) {
            ((Polygon) polygon.polygon).remove();
            polygon.polygon = null;
        }
    }

    @Override
    public void addGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay) {
        // The overlay image covers exactly the region visible at this moment, opaque at
        // transparency 0. All gestures are then turned off so the user cannot drag the camera off
        // the covered area, and labels are hidden.
        LatLngBounds latLngBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        GroundOverlayOptions options = new GroundOverlayOptions().transparency(0)
                .zIndex(xunGroundOverlay.zIndex)
                .image(BitmapDescriptorFactory.fromResource(R.mipmap.bg_ground_overlay))
                .visible(true)
                .positionFromBounds(latLngBounds);
        xunGroundOverlay.mapGroundOverlay = mAMap.addGroundOverlay(options);
        mAMap.getUiSettings().setAllGesturesEnabled(false);
        showMapText(context, false);
    }

    @Override
    public void removeGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay) {
        if (xunGroundOverlay != null && xunGroundOverlay.mapGroundOverlay != null) {
            ((GroundOverlay) xunGroundOverlay.mapGroundOverlay).remove();
            xunGroundOverlay.mapGroundOverlay = null;
        }
        // Runs even when no overlay was attached. Enabling all gestures also turns back on the
        // rotate and tilt gestures that uiSetting turned off.
        mAMap.getUiSettings().setAllGesturesEnabled(true);
        showMapText(context, true);
    }

    @Override
    public void showMyLocation(Context context, boolean visible, Bitmap myHeadBitmap) {
        // The head bitmap replaces the location icon only when showing and a bitmap is given;
        // otherwise the previous style stays.
        if (visible && myHeadBitmap != null) {
            mAMap.setMyLocationStyle(new MyLocationStyle()
                    .myLocationIcon(BitmapDescriptorFactory.fromBitmap(myHeadBitmap))
                    .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER));
        }
        mAMap.setMyLocationEnabled(visible);
    }

    @Override
    public void animateCamera(Context context, XunLatLng latLng, float zoom, int duration) {
        // The duration is in milliseconds, and no completion callback is passed.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), zoom), duration, null);
    }

    @Override
    public void animateCamera(Context context, List<XunLatLng> boundsPoints, int padding, boolean moreOne) {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (XunLatLng xunLatLng : boundsPoints) {
            b.include(new LatLng(xunLatLng.latitude, xunLatLng.longitude));
        }
        // Jumps instantly to fit every point inside a 75 dp margin converted by
        // XunScreenUtils.dp2px.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), XunScreenUtils.dp2px(context, 75)));
        if (!moreOne) {
            // When moreOne is false, it then animates a further scroll of 25 dp on the y axis.
            mAMap.animateCamera(CameraUpdateFactory.scrollBy(0, XunScreenUtils.dp2px(context, 25)));
        }
    }

    @Override
    public void moveCamera(Context context, XunLatLng latLng, float zoom) {
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), zoom));
    }

    @Override
    public void scrollMapByPixels(Context context, float deltaX, float deltaY) {
        // Pixel deltas, applied without animation.
        mAMap.moveCamera(CameraUpdateFactory.scrollBy(deltaX, deltaY));
    }

    @Override
    public void zoomByAtScreenPoint(Context context, float zoom, Point point) {
        // Zooms by a relative amount around the given screen point, leaving that point fixed.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(zoom, point));
    }

    @Override
    public void stopAnimation() {
        mAMap.stopAnimation();
    }

    @Override
    public float getZoom() {
        return mAMap.getCameraPosition().zoom;
    }

    @Override
    public void zoomTo(float zoom, int duration) {
        // zoomTo is absolute and zoomBy relative: from zoom 12, zoomBy(2, d) ends at 14, while
        // zoomTo(2, d) ends at 2.
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(zoom), duration, null);
    }

    @Override
    public void zoomBy(float zoom, int duration) {
        mAMap.animateCamera(CameraUpdateFactory.zoomBy(zoom), duration, null);
    }

    @Override
    public void zoomIn(int duration) {
        // One level in, animated over duration; zoomOut goes one level out.
        mAMap.animateCamera(CameraUpdateFactory.zoomIn(), duration, null);
    }

    @Override
    public void zoomOut(int duration) {
        mAMap.animateCamera(CameraUpdateFactory.zoomOut(), duration, null);
    }

    @Override
    public XunMapScale getMapScaleParams(float zoom) {
        // No scale parameters are produced; callers always get null.
        return null;
    }

    @Override
    public XunLatLng fromScreenLocation(Point point) {
        // The two-argument XunLatLng carries only latitude and longitude.
        LatLng latLng = mAMap.getProjection().fromScreenLocation(point);
        return new XunLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public Point location2Screen(XunLatLng latLng) {
        return mAMap.getProjection().toScreenLocation(new LatLng(latLng.latitude, latLng.longitude));
    }

    @Override
    public void addCircle(XunCircle xunCircle) {
        // The radius is in metres, per XunCircle, and the AMap circle is kept in mapCircle.
        xunCircle.mapCircle = mAMap.addCircle(new CircleOptions()
                .center(new LatLng(xunCircle.xunLatLng.latitude, xunCircle.xunLatLng.longitude))
                .fillColor(xunCircle.fillColorId)
                .strokeWidth(xunCircle.strokeWidth)
                .strokeColor(xunCircle.strokeColorId)
                .radius(xunCircle.radius));
    }

    @Override
    public void updateCirclePosition(Context context, XunCircle circle, XunLatLng latLng) {
        if (circle != null && circle.mapCircle != null) {
            ((Circle) circle.mapCircle).setCenter(new LatLng(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void updateCircleRadius(Context context, XunCircle circle, int radius) {
        if (circle != null && circle.mapCircle != null) {
            // The bean's radius is updated first so it stays in step with the drawn circle.
            circle.setRadius(radius);
            ((Circle) circle.mapCircle).setRadius(radius);
        }
    }

    @Override
    public void setLoadOfflineData(boolean loadOfflineData) {
        // Passes straight to AMap whether stored offline map data is used.
        mAMap.setLoadOfflineData(loadOfflineData);
    }
}
