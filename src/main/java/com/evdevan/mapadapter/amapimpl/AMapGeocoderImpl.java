/*
 * Implements forward and reverse geocoding on AMap's GeocodeSearch. Each start call creates a new
 * search, registers this object as its listener and queries asynchronously; AMap then calls
 * onGeocodeSearched or onRegeocodeSearched, which forward a success flag and a XunLatLng to the
 * listener given through setOnGeocodeSearchListener. That listener must be set before a result
 * arrives. The two modes share mXunLatLng: forward search clears it and replaces it with the found
 * point, while reverse search keeps the caller's own object and fills its address fields in place.
 */
package com.evdevan.mapadapter.amapimpl;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;
import java.util.Locale;

public class AMapGeocoderImpl implements XunGeocoder, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "AMapGeocoderImpl";
    /**
     * Receives all results; it is dereferenced without a null check in both AMap callbacks.
     */
    private OnGeocodeSearchListener onGeocodeSearchListener;

    /**
     * Holds the point being resolved; during a reverse search it is the same instance the caller
     * passed in.
     */
    private XunLatLng mXunLatLng;

    @Override
    public void startGeocode(Context context, String address) {
        // Cleared so a point left by an earlier reverse search is not reused.
        mXunLatLng = null;
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
            // 设置异步地理编码请求
            GeocodeQuery query = new GeocodeQuery(address, "");//第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
            geocodeSearch.getFromLocationNameAsyn(query);
        } catch (AMapException e) {
            // AMapException is checked; it is rethrown unchecked, so setup failure reaches the
            // caller as an exception rather than a false callback.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void startReGeocode(Context context, XunLatLng latLng, MapConstant.CoordinateType coordinateType, Locale locale) {
        mXunLatLng = latLng;
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
            // GCJ02 input is sent as AMap coordinates and any other type as GPS coordinates.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200,  coordinateType == MapConstant.CoordinateType.COORDINATE_GCJ02 ? GeocodeSearch.AMAP : GeocodeSearch.GPS);
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 1000 is the AMap success code. A successful search with an empty address list reports a
        // failed result.
        if (rCode == 1000) {
            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
            if (!geocodeAddressList.isEmpty()) {
                // Only the first candidate address is used, even when AMap returns several.
                GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
                LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
                mXunLatLng = new XunLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                XunLogUtil.e(TAG, "高德 mXunLatLng=" + mXunLatLng);
                onGeocodeSearchListener.onGeocodeSearchResult(true, mXunLatLng);
            } else {
                onGeocodeSearchListener.onGeocodeSearchResult(false, null);
            }
        } else {
            onGeocodeSearchListener.onGeocodeSearchResult(false, null);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Same success code as forward geocoding.
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (mXunLatLng != null) {
                // These writes change the XunLatLng the caller passed to startReGeocode, so the
                // caller's object now carries country, city, district and formatted address.
                mXunLatLng.country = regeocodeAddress.getCountry();
                mXunLatLng.city = regeocodeAddress.getCity();
                mXunLatLng.dist = regeocodeAddress.getDistrict();
                mXunLatLng.formatAddress = regeocodeAddress.getFormatAddress();
                XunLogUtil.e(TAG, "高德地图 mXunLatLng=" + mXunLatLng + " formatAddress = " + regeocodeAddress.getFormatAddress());
                onGeocodeSearchListener.onReGeocodeSearchResult(true, mXunLatLng);
            }
        } else {
            onGeocodeSearchListener.onReGeocodeSearchResult(false, null);
        }
    }


}
