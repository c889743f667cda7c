/*
 * Picks one of three map backends (AMap, Google, Yandex) from a MapConstant.MapProvider value and
 * hands out that backend's version of each shared API interface: map view, map fragment, location
 * client, map utilities and geocoder. Callers reach it through the one instance from getInstance.
 * Setup is split into an app-level step and an activity-level step, each passed on to the chosen
 * provider's static methods. Every getter builds a new object on each call, so nothing is cached
 * or shared between callers. Any provider value without its own case falls back to AMap, except
 * location and geocoding, which fall back to system implementations.
 */
package com.evdevan.mapadapter;

import android.content.Context;

import com.evdevan.mapadapter.amapimpl.AMapFragmentImpl;
import com.evdevan.mapadapter.amapimpl.AMapImpl;
import com.evdevan.mapadapter.amapimpl.AMapLocationClientImpl;
import com.evdevan.mapadapter.amapimpl.AMapUtilsImpl;
import com.evdevan.mapadapter.amapimpl.AMapViewImpl;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.api.XunMapFragment;
import com.evdevan.mapadapter.api.XunMapUtils;
import com.evdevan.mapadapter.api.XunMapView;
import com.evdevan.mapadapter.gmapimpl.GoogleMapFragmentImpl;
import com.evdevan.mapadapter.gmapimpl.GoogleMapImpl;
import com.evdevan.mapadapter.gmapimpl.GoogleMapLocationClientImpl;
import com.evdevan.mapadapter.gmapimpl.GoogleMapUtilsImpl;
import com.evdevan.mapadapter.gmapimpl.GoogleMapViewImpl;
import com.evdevan.mapadapter.amapimpl.AMapGeocoderImpl;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.gmapimpl.GoogleMapGeocoderImpl;
import com.evdevan.mapadapter.system.SystemGeocoderImpl;
import com.evdevan.mapadapter.system.SystemLocationClientImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexGeocoderImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexLocationClientImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexMapFragmentImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexMapImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexMapUtilsImpl;
import com.evdevan.mapadapter.yandexmapimpl.YandexMapViewImpl;

public class XunMapManager {
    /**
     * Created lazily by getInstance; the class keeps no other state, so the singleton only gives
     * callers one shared access point.
     */
    private static XunMapManager instance = null;

    private XunMapManager() {}

    /**
     * Being synchronized makes the null check and the creation one step, so two threads calling at
     * once cannot build two instances.
     */
    public static synchronized XunMapManager getInstance() {
        if (instance == null) {
            instance = new XunMapManager();
        }
        return instance;
    }

    /**
     * Runs the provider's app-wide setup, which takes only the context and no API key.
     */
    public void initAppMapManager(Context context, MapConstant.MapProvider mapProvider) {
        // Switching on a null provider throws NullPointerException before any case runs; the same
        // holds for every method in this class.
        switch (mapProvider) {
            case A_MAP:
                AMapImpl.initAppMapManager(context);
                break;
            case GOOGLE_MAP:
                GoogleMapImpl.initAppMapManager(context);
                break;
            case YANDEX_MAP:
                YandexMapImpl.initAppMapManager(context);
                break;
            default:
                AMapImpl.initAppMapManager(context);
        }
    }

    /**
     * Passes the API key to the AMap and Google setups; any provider without its own case gets the
     * AMap activity setup with the key.
     */
    public void initActivityMapManager(Context context, String apiKey, MapConstant.MapProvider mapProvider) {
        switch (mapProvider) {
            case A_MAP:
                AMapImpl.initActivityMapManager(context, apiKey);
                break;
            case GOOGLE_MAP:
                GoogleMapImpl.initActivityMapManager(context, apiKey);
                break;
            case YANDEX_MAP:
                // For Yandex this step reuses the app-level setup, and the apiKey argument is not
                // passed on.
                YandexMapImpl.initAppMapManager(context);
                break;
            default:
                AMapImpl.initActivityMapManager(context, apiKey);
                break;
        }
    }

    /**
     * Returns a new, unshared view on each call, so two calls with the same provider give two
     * separate views.
     */
    public XunMapView getXunMapView(MapConstant.MapProvider mapProvider) {
        XunMapView mapView;
        switch (mapProvider) {
            case A_MAP:
                mapView = new AMapViewImpl();
                break;
            case GOOGLE_MAP:
                mapView = new GoogleMapViewImpl();
                break;
            case YANDEX_MAP:
                mapView = new YandexMapViewImpl();
                break;
            default:
                mapView = new AMapViewImpl();
        }
        return mapView;
    }

    /**
     * Same choice as the view getter: the three named providers map to their own fragment, and
     * anything else gets an AMap fragment.
     */
    public XunMapFragment getXunMapFragment(MapConstant.MapProvider mapProvider) {
        XunMapFragment mapFragment;
        switch (mapProvider) {
            case A_MAP:
                mapFragment = new AMapFragmentImpl();
                break;
            case GOOGLE_MAP:
                mapFragment = new GoogleMapFragmentImpl();
                break;
            case YANDEX_MAP:
                mapFragment = new YandexMapFragmentImpl();
                break;
            default:
                mapFragment = new AMapFragmentImpl();
        }
        return mapFragment;
    }

    /**
     * Unlike the map getters, a provider without its own case gets the system location client, not
     * AMap's.
     */
    public XunLocationClient getXunLocationClient(MapConstant.MapProvider mapProvider) {
        XunLocationClient locationClient;
        switch (mapProvider) {
            case A_MAP:
                locationClient = new AMapLocationClientImpl();
                break;
            case GOOGLE_MAP:
                locationClient = new GoogleMapLocationClientImpl();
                break;
            case YANDEX_MAP:
                locationClient = new YandexLocationClientImpl();
                break;
            default:
                locationClient = new SystemLocationClientImpl();
        }
        return locationClient;
    }

    /**
     * A provider without its own case gets the AMap utilities, matching the view and fragment
     * fallbacks.
     */
    public XunMapUtils getMXMapUtils(MapConstant.MapProvider mapProvider) {
        XunMapUtils mapUtils;
        switch (mapProvider) {
            case A_MAP:
                mapUtils = new AMapUtilsImpl();
                break;
            case GOOGLE_MAP:
                mapUtils = new GoogleMapUtilsImpl();
                break;
            case YANDEX_MAP:
                mapUtils = new YandexMapUtilsImpl();
                break;
            default:
                mapUtils = new AMapUtilsImpl();
        }
        return mapUtils;
    }

    /** Address look-up: the provider's own service, or Android's Geocoder for DEFAULT. */
    public XunGeocoder getXunGeocoder(MapConstant.MapProvider mapProvider) {
        // Each case returns at once, so no break is needed and no case falls through to the next.
        switch (mapProvider) {
            case A_MAP:
                return new AMapGeocoderImpl();
            case GOOGLE_MAP:
                return new GoogleMapGeocoderImpl();
            case YANDEX_MAP:
                return new YandexGeocoderImpl();
            default:
                return new SystemGeocoderImpl();
        }
    }
}
