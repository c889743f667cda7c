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
 * Asynchronous geocoder. Results come back through onGeocode or onError on this same object.
 */
public class GoogleMapGeocoderImpl implements XunGeocoder, Geocoder.GeocodeListener {
    private static final String TAG = GoogleMapGeocoderImpl.class.getSimpleName();
    private OnGeocodeSearchListener onGeocodeSearchListener;
    /**
     * 0 marks a forward lookup and 1 a reverse lookup. It picks which listener method receives the
     * result.
     */
    private int reqType = 0;

    @Override
    public void startGeocode(Context context, String latlng) {
        // Without a geocoder on the device, this returns and the listener is never called.
        if (!Geocoder.isPresent()) {
            return;
        }
        reqType = 0;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // Below Android 13 no lookup is made and the listener is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(latlng,1,this);
        }
    }

    @Override
    public void startReGeocode(Context context, XunLatLng addr, MapConstant.CoordinateType coordinateType, Locale locale) {
        if (!Geocoder.isPresent()) {
            return;
        }
        reqType = 1;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(addr.latitude, addr.longitude, 1,this);
        }
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    /**
     * At most one address is requested, so only the first is used. The listener must be set before
     * any request starts.
     */
    @Override
    public void onGeocode(List<Address> addresses) {
        // no match: report it as a failed search
        if (addresses == null || addresses.isEmpty()) {
            onError(null);
            return;
        }
        Address address = addresses.get(0);
        String city = address.getLocality();
        // Falls back to the admin area when the address has no locality.
        if(TextUtils.isEmpty(city)){
            city = address.getAdminArea();
        }
        XunLatLng xunLatLng = new XunLatLng(address.getLatitude(), address.getLongitude(),
                0,address.getCountryName(),city,0);
        if(reqType == 1){
            onGeocodeSearchListener.onReGeocodeSearchResult(true,xunLatLng);
        }else {
            onGeocodeSearchListener.onGeocodeSearchResult(true,xunLatLng);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if(reqType == 1){
            onGeocodeSearchListener.onReGeocodeSearchResult(false,null);
        }else {
            onGeocodeSearchListener.onGeocodeSearchResult(false,null);
        }
    }

    @Override
    public void destroy() {
        onGeocodeSearchListener = null;
    }
}
