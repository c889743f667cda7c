/*
 * Looks up coordinates from a place name, or a place from coordinates, with the platform Geocoder,
 * and passes the first match to the registered listener as an XunLatLng. Each start method checks
 * that a geocoder exists and records reqType. On API 33 and above, where the listener form of the
 * call exists, it then issues an asynchronous request whose listener comes from listenerFor and is
 * tied to that request's type. Results flow through the private onGeocode and onError, which pick
 * the forward or reverse callback by type. destroy clears the listener so later results are
 * dropped.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.List;
import java.util.Locale;

/**
 * Asynchronous geocoder. Results come back through a per-request listener that tags each result with its lookup type.
 */
public class GoogleMapGeocoderImpl implements XunGeocoder, Geocoder.GeocodeListener {
    private static final String TAG = GoogleMapGeocoderImpl.class.getSimpleName();
    private OnGeocodeSearchListener onGeocodeSearchListener;
    /**
     * 0 marks a forward lookup and 1 a reverse lookup. It picks which listener method receives a
     * result passed straight to onGeocode or onError.
     */
    private int reqType = 0;

    @Override
    public void startGeocode(Context context, String latlng) {
        // Without a geocoder on the device, a failed result is reported.
        if (!Geocoder.isPresent()) {
            // Goes through the shared error path with type 0, so the listener gets
            // onGeocodeSearchResult(false, null).
            onError(0, null);
            return;
        }
        reqType = 0;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for at most one result. The per-request listener carries type 0, so if a
            // reverse lookup starts meanwhile and sets reqType to 1, this result still reaches
            // onGeocodeSearchResult.
            geocoder.getFromLocationName(latlng,1,listenerFor(0));
        }
    }

    @Override
    public void startReGeocode(Context context, XunLatLng addr, MapConstant.CoordinateType coordinateType, Locale locale) {
        if (!Geocoder.isPresent()) {
            onError(1, null);
            return;
        }
        reqType = 1;
        // A null locale falls back to the device default.
        Geocoder geocoder = new Geocoder(context, locale != null ? locale : Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(addr.latitude, addr.longitude, 1,listenerFor(1));
        }
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        // The class-level callbacks use reqType as of the callback, which is the type of the most
        // recently started lookup.
        onGeocode(reqType, addresses);
    }

    private void onGeocode(int type, List<Address> addresses) {
        // no match: report it as a failed search
        if (addresses == null || addresses.isEmpty()) {
            onError(type, null);
            return;
        }
        // Only the first address is used. Its locality becomes the city, or the admin area if the
        // locality is empty.
        Address address = addresses.get(0);
        String city = address.getLocality();
        if(TextUtils.isEmpty(city)){
            city = address.getAdminArea();
        }
        XunLatLng xunLatLng = new XunLatLng(address.getLatitude(), address.getLongitude(),
                0,address.getCountryName(),city,0);
        // Reads the field once into a local, so the null check and the call below use the same
        // reference even if destroy runs in between.
        OnGeocodeSearchListener listener = onGeocodeSearchListener;
        if (listener == null) {
            return;
        }
        // Type 1 goes to the reverse callback, and any other value goes to the forward one.
        if(type == 1){
            listener.onReGeocodeSearchResult(true,xunLatLng);
        }else {
            listener.onGeocodeSearchResult(true,xunLatLng);
        }
    }

    @Override
    public void onError(String errorMessage) {
        onError(reqType, errorMessage);
    }

    /**
     * The error text is not passed on. The listener only sees a false result with a null location.
     */
    private void onError(int type, String errorMessage) {
        OnGeocodeSearchListener listener = onGeocodeSearchListener;
        if (listener == null) {
            return;
        }
        if(type == 1){
            listener.onReGeocodeSearchResult(false,null);
        }else {
            listener.onGeocodeSearchResult(false,null);
        }
    }

    /**
     * Captures type in the returned listener, so each request reports under the type it was
     * started with, whatever reqType holds later.
     */
    private Geocoder.GeocodeListener listenerFor(final int type) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                GoogleMapGeocoderImpl.this.onGeocode(type, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                GoogleMapGeocoderImpl.this.onError(type, errorMessage);
            }
        };
    }

    @Override
    public void destroy() {
        // Once the listener is cleared, results that are still pending hit the null check and are
        // discarded.
        onGeocodeSearchListener = null;
    }
}
