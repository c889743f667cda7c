/*
 * Defines the provider-neutral map contract: a caller creates the map in a fragment or container
 * view, gets the underlying provider map back through OnMapReadyCallback, and then drives camera,
 * overlays, styling, gestures and listeners through this interface. Positions are exchanged as
 * XunLatLng and screen positions as android.graphics.Point, so callers never touch provider types.
 * The nested interfaces are the callbacks that implementations invoke for clicks, camera moves,
 * touches, loading, screenshots and indoor data. The single default method composes setMapType
 * with customMapStyle and clearMapStyle.
 */
package com.evdevan.mapadapter.api;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.bean.XunCircle;
import com.evdevan.mapadapter.bean.XunGroundOverlay;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMapScale;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolygon;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.mapadapter.indoor.MapIndoorInfo;

import java.util.List;

public interface XunMap {
    void createMap(Fragment fragment, OnMapReadyCallback callback, int type);
    void createMap(View mapContainer, OnMapReadyCallback callback);
    void uiSetting(Context context);
    void customMapStyle(Context context);
    void setOnMapClickListener(OnMapClickListener l);
    void setOnCameraChangeListener(OnCameraChangeListener l);
    void setOnIndoorMapListener(OnIndoorMapListener l);
    void mapLoad(OnMapLoadListener l);
    void snapShot(OnMapScreenShotListener l);
    void showMapText(Context context, boolean visible);
    void hideMap(Context context);
    void clear();
    void setMapType(MapConstant.MapType OnlyMapEnum);

    /**
     * Map type plus the app's dark mode: the normal map takes the custom (dark) style when
     * isDarkMode is set and the default look otherwise; satellite always shows the default look.
     */
    default void setMapType(Context context, MapConstant.MapType mapType, boolean isDarkMode) {
        // The type is applied before the null check, so a null context still switches the map type
        // but leaves whatever style was active untouched.
        setMapType(mapType);
        if (context == null) {
            return;
        }
        if (isDarkMode && mapType == MapConstant.MapType.MAP_TYPE_NORMAL) {
            customMapStyle(context);
        } else {
            clearMapStyle();
        }
    }
    void setAllGesturesEnabled(boolean b);
    void setOnMarkerClickListener(OnMarkerClickListener l);
    /**
     * Adding returns String IDs, but removing and updating take the XunMarker itself rather than
     * an ID.
     */
    String addMarker(Context context, XunMarker xunMarker);
    List<String> addMarkers(Context context, List<XunMarker> xunMarkers);
    void removeMarker(XunMarker xunMarker);
    void updateMarkerPosition(Context context, XunMarker xunMarker, XunLatLng latLng);
    void addPolyline(XunPolyline polyline);
    void updateMarker(Context context, XunMarker marker);
    /**
     * Points are appended one at a time to an existing polyline; updatePolyline below takes the
     * whole polyline instead.
     */
    void addPolylinePoint(Context context, XunPolyline polyline, XunLatLng latLng);
    void removePolyline(XunPolyline polyline);
    void addPolygon(XunPolygon polygon);
    void removePolygon(XunPolygon polygon);
    void addGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay);
    void removeGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay);
    void showMyLocation(Context context, boolean visible, Bitmap myHeadBitmap);
    /**
     * This overload centres on one point at a given zoom over a duration, while the list overload
     * fits a set of points with pixel padding.
     */
    void animateCamera(Context context, XunLatLng latLng, float zoom, int duration);
    float getZoom();
    void zoomTo(float zoom, int duration);
    void zoomBy(float zoom, int duration);
    void zoomIn(int duration);
    void zoomOut(int duration);
    XunMapScale getMapScaleParams(float zoom);
    void animateCamera(Context context, List<XunLatLng> boundsPoints, int padding, boolean moreOne);
    /**
     * The default setMapType calls this for every case other than dark mode on the normal type, so
     * it must also be harmless when no custom style is set.
     */
    void clearMapStyle();
    void addCircle(XunCircle xunCircle);
    void updateCirclePosition(Context context, XunCircle circle, XunLatLng latLng);
    /**
     * The radius is an int, unlike the float zoom values used elsewhere.
     */
    void updateCircleRadius(Context context, XunCircle circle, int radius);
    void setLoadOfflineData(boolean loadOfflineData);
    void setIndoorMapFloor(MapIndoorInfo indoorInfo);

    XunLatLng fromScreenLocation(android.graphics.Point point);
    android.graphics.Point location2Screen(XunLatLng latLng);
    void moveCamera(Context context, XunLatLng latLng, float zoom);
    void scrollMapByPixels(Context context, float deltaX, float deltaY);
    void zoomByAtScreenPoint(Context context, float zoom, android.graphics.Point point);
    void stopAnimation();
    void updatePolyline(XunPolyline polyline);
    void setMapMoveListener(OnMapMoveListener l);
    void setOnMapTouchListener(OnMapTouchListener l);
    interface OnMapReadyCallback{
        /**
         * The map arrives as Object so the interface stays free of provider classes; a caller
         * needing provider APIs must cast it to the concrete class.
         */
        void onMapReady(Object map);
    }

    interface OnMapClickListener{
        void onMapClick(XunLatLng latLng);
    }

    interface OnCameraChangeListener{
        /**
         * Zoom and centre arrive as plain numbers rather than a XunLatLng, once while the camera
         * moves and once when it settles.
         */
        void onCameraChange(float zoom, double latitude, double longitude);
        void onCameraChangeFinish(float zoom, double latitude, double longitude);
    }

    interface OnMapScreenShotListener{
        void onScreenShot(Bitmap bitmap);
    }

    interface OnMapLoadListener{
        void onMapLoaded();
    }

    interface OnMarkerClickListener {
        /**
         * Markers are identified here by a String ID, matching the type addMarker returns.
         */
        boolean onMarkerClick(String markerID);
    }

    interface OnIndoorMapListener{
        /**
         * The success flag travels with the info object, so a listener should check it before
         * relying on indoorInfo.
         */
        void onIndoormapInfo(boolean success, MapIndoorInfo indoorInfo);
    }
    interface OnMapMoveListener{
        void onMapMoveFinished();
    }
    interface OnMapTouchListener{
        void onTouch(android.view.MotionEvent event);
    }
}
