/*
 * Adapts the Yandex MapKit search service to the XunGeocoder interface for both forward geocoding
 * (address text to point) and reverse geocoding (point to country, city and formatted address).
 * Each start method records the request kind in reqType, submits a search with this object as the
 * listener, and keeps the session so destroy can cancel it. The SDK then calls onSearchResponse or
 * onSearchError, which read reqType to choose which listener method gets the result. Only the
 * first result is used, and a later start call overwrites reqType and the session, so one instance
 * serves one request at a time.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.yandex.mapkit.BaseMetadata;
import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.Address;
import com.yandex.mapkit.search.BusinessObjectMetadata;
import com.yandex.mapkit.search.Response;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SearchManager;
import com.yandex.mapkit.search.SearchManagerType;
import com.yandex.mapkit.search.SearchOptions;
import com.yandex.mapkit.search.SearchType;
import com.yandex.mapkit.search.Session;
import com.yandex.mapkit.search.ToponymObjectMetadata;
import com.yandex.runtime.TypeDictionary;

import java.util.Locale;

public class YandexGeocoderImpl implements XunGeocoder, Session.SearchListener {
    private static final String TAG = "YandexGeocoder";

    /**
     * Shared by both start methods and both SDK callbacks; it decides whether results go to
     * onGeocodeSearchResult or onReGeocodeSearchResult.
     */
    private int reqType = 0;// 0-geocode  1-reGeocode
    private Session searchSession;
    /**
     * Must be set before any response arrives, because the success and error paths call it without
     * a null check.
     */
    private OnGeocodeSearchListener geocodeSearchListener;

    @Override
    public void startGeocode(Context context, String address) {
        reqType = 0;
        XunLogUtil.e(TAG, "startGeocode 地理编码 address=" + address);

        SearchManager searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED);

        SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchTypes(SearchType.NONE.value);
        searchOptions.setResultPageSize(32);
        // The session is stored so destroy can cancel it. The text query is searched around a
        // fixed point instead of a caller-supplied area, and up to 32 results may come back
        // although only the first is read.
        searchSession = searchManager.submit(address, Geometry.fromPoint(new Point(55.7558, 37.6176)), searchOptions, this);
    }


    @Override
    public void startReGeocode(Context context, XunLatLng xunLatLng, MapConstant.CoordinateType coordinateType, Locale locale) {
        reqType = 1;
        XunLogUtil.e(TAG, "startReGeocode 逆地理编码 xunLatLng=" + xunLatLng);

        SearchManager searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED);

        SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchTypes(SearchType.NONE.value);
        // Reverse search at the given point with zoom 15. The coordinate type and locale arguments
        // are not used here.
        searchSession = searchManager.submit(new Point(xunLatLng.latitude, xunLatLng.longitude), 15, searchOptions, this);
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.geocodeSearchListener = listener;
    }

    @Override
    public void destroy() {
        // Cancels any pending search and clears the field, so calling destroy again does nothing.
        if (searchSession != null) {
            searchSession.cancel();
            searchSession = null;
        }
    }

    @Override
    public void onSearchResponse(Response response) {
        // Stays null unless the first child carries a GeoObject, which makes an empty response a
        // failure.
        XunLatLng result = null;
        GeoObjectCollection collection = response.getCollection();
        XunLogUtil.e(TAG, "onSearchResponse size:" + collection.getChildren().size());

        if (!collection.getChildren().isEmpty()) {
            GeoObject geoObject = collection.getChildren().get(0).getObj();
            if (geoObject != null) {
                // Uses the first geometry's point. For example, a first hit at (59.93, 30.31)
                // gives a XunLatLng with those coordinates, altitude 0, empty country and city,
                // and accuracy 0.
                Point point = geoObject.getGeometry().get(0).getPoint();
                result = new XunLatLng(point.getLatitude(), point.getLongitude(), 0d, "", "", 0f);
                if (reqType == 1) {// 逆地理编码
                    parseAddress(geoObject.getMetadataContainer(), result);
                    // A reverse result counts only if both country and city were filled. An
                    // address with a country but no LOCALITY component is reported as an error
                    // instead.
                    if (TextUtils.isEmpty(result.country) || TextUtils.isEmpty(result.city)) {
                        onErrorCallback("fail get country、city");
                        return;
                    }
                }

                XunLogUtil.e(TAG, "lat:" + point.getLatitude() + "  lng:" + point.getLongitude() + "  " + "country: " + result.country + ", city: " + result.city);
            }
        }

        if (result == null) {
            onErrorCallback("xunLatLng == null");
        } else {
            if (reqType == 1) {// 逆地理编码
                geocodeSearchListener.onReGeocodeSearchResult(true, result);
            } else {
                geocodeSearchListener.onGeocodeSearchResult(true, result);
            }
        }
    }

    @Override
    public void onSearchError(com.yandex.runtime.Error error) {
        onErrorCallback(error.toString());
    }


    /**
     * Prefers business metadata over toponym metadata as the source of the address. If neither is
     * present, result keeps its empty fields.
     */
    private void parseAddress(TypeDictionary<BaseMetadata> container, XunLatLng result) {
        Address addressObj = null;
        BusinessObjectMetadata busMeta = container.getItem(BusinessObjectMetadata.class);
        if (busMeta != null) {
            addressObj = busMeta.getAddress();
        } else {
            ToponymObjectMetadata topMeta = container.getItem(ToponymObjectMetadata.class);
            if (topMeta != null) {
                addressObj = topMeta.getAddress();
            }
        }

        if (addressObj != null) {
            result.formatAddress = addressObj.getFormattedAddress();
            // A component can carry several kinds, and later components overwrite earlier ones of
            // the same kind. The last COUNTRY and the last LOCALITY therefore win.
            for (Address.Component component : addressObj.getComponents()) {
                for (Address.Component.Kind kind : component.getKinds()) {
                    switch (kind) {
                        case COUNTRY:
                            result.country = component.getName();
                            break;
                        case LOCALITY:
                            result.city = component.getName();
                            break;
                        default:
                    }
                }
            }
        }
    }

    /**
     * Reports failure with a null location to the listener method that matches the current
     * reqType.
     */
    private void onErrorCallback(String error) {
        XunLogUtil.e(TAG, "onErrorCallback   reqType: " + reqType + "  error:" + error);

        if (reqType == 1) {
            geocodeSearchListener.onReGeocodeSearchResult(false, null);
        } else {
            geocodeSearchListener.onGeocodeSearchResult(false, null);
        }
    }
}
