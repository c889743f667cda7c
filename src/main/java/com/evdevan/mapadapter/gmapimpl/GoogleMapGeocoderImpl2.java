/*
 * Geocodes with the blocking Geocoder calls and reports each outcome to the listener before the
 * start method returns. The calls block the calling thread until the lookup finishes. The listener
 * is called without a null check, so setOnGeocodeSearchListener must come before any start call
 * and again after destroy.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapGeocoderImpl2 implements XunGeocoder {
    private static final String TAG = "GoogleMapGeocoderImpl";
    private OnGeocodeSearchListener onGeocodeSearchListener;

    @Override
    public void startGeocode(Context context, String addr) {
        // Without a geocoder on the device, a failed result is reported.
        if (!Geocoder.isPresent()) {
            onGeocodeSearchListener.onGeocodeSearchResult(false,null);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one match. A null or empty list is reported as a failed search.
            List<Address> list = geocoder.getFromLocationName(addr, 1);
            if(list != null && !list.isEmpty()){
                Address address = list.get(0);
                // Only the coordinates are filled in for a forward lookup.
                XunLatLng xunLatLng = new XunLatLng(address.getLatitude(), address.getLongitude());
                onGeocodeSearchListener.onGeocodeSearchResult(true,xunLatLng);
            }else {
                onGeocodeSearchListener.onGeocodeSearchResult(false,null);
            }
        } catch (IOException e) {
            // An IOException, such as a network or service failure, is reported as a failed
            // search.
            onGeocodeSearchListener.onGeocodeSearchResult(false,null);
            e.printStackTrace();
        }
    }

    @Override
    public void startReGeocode(Context context, XunLatLng addr, MapConstant.CoordinateType coordinateType, Locale locale) {
        if (!Geocoder.isPresent()) {
            onGeocodeSearchListener.onReGeocodeSearchResult(false,null);
            return;
        }
        Geocoder geocoder = new Geocoder(context, locale != null ? locale : Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(addr.latitude, addr.longitude,1);
            if(list != null && !list.isEmpty()){
                Address address = list.get(0);
                // Fills country and city into the caller's own addr object and returns that same
                // instance, so the caller sees its argument changed.
                addr.country = address.getCountryName();
                addr.city = address.getLocality();
                // Falls back to the admin area when there is no locality.
                if(TextUtils.isEmpty(addr.city)){
                    addr.city = address.getAdminArea();
                }
                onGeocodeSearchListener.onReGeocodeSearchResult(true,addr);
            }else {
                onGeocodeSearchListener.onReGeocodeSearchResult(false,null);
            }
        } catch (IOException e) {
            // An I/O failure in a reverse lookup gives a false result with a null location.
            onGeocodeSearchListener.onReGeocodeSearchResult(false,null);
            e.printStackTrace();
        }
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    @Override
    public void destroy() {
        // After this, a start call needs a new listener set first.
        onGeocodeSearchListener = null;
    }
}
