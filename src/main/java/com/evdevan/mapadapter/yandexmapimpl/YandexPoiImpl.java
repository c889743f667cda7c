/*
 * Runs Yandex MapKit business searches around a coordinate and reports them to the adapter's POI
 * callback as beans holding a name, description and coordinates. The callback is read when a
 * response arrives, so setPoiListener must be called before results come back for anyone to
 * receive them. The session is kept in a field so that a new search or destroy can cancel the one
 * still running. Empty queries, null collections and search errors all end with an empty list
 * rather than an error.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdevan.mapadapter.api.XunPoi;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunPoiSearchBean;
import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.Response;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SearchManager;
import com.yandex.mapkit.search.SearchManagerType;
import com.yandex.mapkit.search.SearchOptions;
import com.yandex.mapkit.search.SearchType;
import com.yandex.mapkit.search.Session;

import java.util.ArrayList;
import java.util.List;

public class YandexPoiImpl implements XunPoi {
    private static final String TAG = "YandexPoi";
    private XunPoi.OnPoiSearchCallBack poiSearchCallBack;
    private Session searchSession;
    private Session.SearchListener searchSessionListener;

    @Override
    public void initPoi(Context context) {
        // nothing to do
    }

    @Override
    public void setPoiListener(XunPoi.OnPoiSearchCallBack poiSearchCallBack) {
        this.poiSearchCallBack = poiSearchCallBack;
    }

    @Override
    public void poiSearch(Context context, String searchString, XunLatLng xunLatLng) {
        // A null or empty query is answered at once with an empty list and starts no search, and
        // any earlier session keeps running.
        if (TextUtils.isEmpty(searchString)) {
            if (poiSearchCallBack != null) {
                poiSearchCallBack.onPoiSearchResult(new ArrayList<>());
            }
            return;
        }

        SearchManager searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED);
        
        SearchOptions searchOptions = new SearchOptions();
        // Limits results to business (BIZ) objects, passing the enum's int value as the type mask,
        // and asks for up to 32 results per page.
        searchOptions.setSearchTypes(SearchType.BIZ.value);
        searchOptions.setResultPageSize(32);
        
        searchSessionListener = new Session.SearchListener() {
            @Override
            public void onSearchResponse(Response response) {
                GeoObjectCollection collection = response.getCollection();
                if (collection != null) {
                    List<GeoObjectCollection.Item> geoObjectCollectionItems = collection.getChildren();
                    List<XunPoiSearchBean> poiSearchBeans = new ArrayList<>();
                    // Items without a GeoObject are skipped, so the list can be shorter than the
                    // collection.
                    for (GeoObjectCollection.Item geoObjectCollectionItem : geoObjectCollectionItems) {
                        GeoObject geoObj = geoObjectCollectionItem.getObj();
                        if (geoObj != null) {
                            String name = geoObj.getName();
                            String description = geoObj.getDescriptionText();
                            
                            // 获取地理位置信息
                            Geometry geometry = geoObj.getGeometry().get(0);
                            Point point = geometry.getPoint();
                            double lon = point.getLongitude();
                            double lat = point.getLatitude();
                            
                            XunPoiSearchBean poiSearchBean = new XunPoiSearchBean(name, description, lon, lat);
                            poiSearchBeans.add(poiSearchBean);
                        }
                    }
                    if (poiSearchCallBack != null) {
                        poiSearchCallBack.onPoiSearchResult(poiSearchBeans);
                    } else {
                        Log.w(TAG, "poiSearchCallBack is null, cannot notify results");
                    }
                } else {
                    if (poiSearchCallBack != null) {
                        poiSearchCallBack.onPoiSearchResult(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onSearchError(com.yandex.runtime.Error error) {
                if (poiSearchCallBack != null) {
                    poiSearchCallBack.onPoiSearchResult(new ArrayList<>());
                }
            }
        };
        // Fall back to a fixed default point when no usable coordinate is given
        Point queryPoint = (xunLatLng != null && 
                                        (Double.compare(xunLatLng.latitude, 0d) != 0 || Double.compare(xunLatLng.longitude, 0d) != 0) &&
                                        isValidCoordinate(xunLatLng.latitude, xunLatLng.longitude)) 
                                  ? new Point(xunLatLng.latitude, xunLatLng.longitude) 
                                  : new Point(55.7558, 37.6176);
        
        // Each call cancels the earlier session, so at most one search runs and destroy cancels it.
        if (searchSession != null) {
            searchSession.cancel();
        }
        // Worked case: xunLatLng of (0, 0) or (91, 10) fails the checks above, so the search is
        // centred on the fixed default point instead.
        searchSession = searchManager.submit(searchString,
                Geometry.fromPoint(queryPoint),
                searchOptions, searchSessionListener);
    }

    @Override
    public void destroy() {
        if (searchSession != null) {
            searchSession.cancel();
            searchSession = null;
        }
        // The POI callback is not cleared here, so a later poiSearch still reports to it.
        searchSessionListener = null;
    }
    
    /**
     * Bounds are inclusive: (90, -180) passes, while (90.5, 0) fails.
     */
    private boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90.0 && latitude <= 90.0 && 
               longitude >= -180.0 && longitude <= 180.0;
    }
}
