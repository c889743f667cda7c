/*
 * Runs forward and reverse geocoding through the platform Geocoder's asynchronous, listener-based
 * calls, each asking for at most one result. A start method sets reqType and passes a listener
 * built by listenerFor. That listener takes this object's lock, writes its own request kind into
 * reqType and hands the result to onGeocode or onError. Those two then call the matching method of
 * the listener given to setOnGeocodeSearchListener, which must be registered before any start
 * call.
 */
package com.evdevan.mapadapter.system;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;
import java.util.Locale;

/**
 * description：逆地理编码、地理编码
 */
public class SystemGeocoderImpl implements XunGeocoder, Geocoder.GeocodeListener {
    private static final String TAG = "SystemGeocoderImpl";
    /**
     * 0 is geocode and 1 is reverse geocode. Each request's callback sets this field to its own
     * type before reporting.
     */
    private int reqType = 0;        //当前是逆地理编码还是地理编码
    /**
     * Receives every outcome, success or failure, so it has to be set before a start method runs.
     */
    private OnGeocodeSearchListener onGeocodeSearchListener;

    @Override
    public void startGeocode(Context context, String address) {
        // On a device without a geocoder the failure is reported at once, on the caller's thread.
        if (!Geocoder.isPresent()) {
            onError("geocoder not support");
            return;
        }
        reqType = 0;
        //参数一：上下文对象  参数二：语言
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        //参数一：输入地址  参数二：输入结果数量   参数三：地理位置监听
        geocoder.getFromLocationName(address, 1, listenerFor(0));
    }

    @Override
    public void startReGeocode(Context context, XunLatLng latLng, MapConstant.CoordinateType coordinateType,
                               Locale locale) {
        if (!Geocoder.isPresent()) {
            onError("geocoder not support");
            return;
        }
        reqType = 1;
        //参数一：上下文对象  参数二：语言
        Geocoder geocoder = new Geocoder(context, locale);
        //参数一：经纬度  参数二：经纬度  参数三：输入结果数量   参数四：地理位置监听
        geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1, listenerFor(1));
    }

    /**
     * Each listener carries its own type, so forward and reverse requests that overlap still
     * report on the right method even though reqType is shared. The lock stops one callback from
     * changing reqType while another is routing its result.
     */
    private Geocoder.GeocodeListener listenerFor(final int type) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                synchronized (SystemGeocoderImpl.this) {
                    reqType = type;
                    SystemGeocoderImpl.this.onGeocode(addresses);
                }
            }

            @Override
            public void onError(String errorMessage) {
                synchronized (SystemGeocoderImpl.this) {
                    reqType = type;
                    SystemGeocoderImpl.this.onError(errorMessage);
                }
            }
        };
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        onGeocodeSearchListener = listener;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        if (addresses.isEmpty()) {
            onError("address is empty");
        } else {
            // Only the first address is used, since each request asks for at most one.
            Address address = addresses.get(0);
            String countryName = address.getCountryName();
            String cityName = address.getLocality();
            //城市为空时使用行政区
            if (TextUtils.isEmpty(cityName)) {
                cityName = address.getAdminArea();
            }
            XunLogUtil.e(TAG, "reqType:" + reqType + "  countryName:" + countryName
                    + "  cityName:" + cityName);

            // The third and sixth arguments, which location fixes fill with altitude and accuracy,
            // are zero here.
            XunLatLng xunLatLng = new XunLatLng(address.getLatitude(), address.getLongitude()
                    , 0, address.getCountryName(), cityName, 0);
            // getMaxAddressLineIndex is -1 when the address has no lines, so formatAddress falls
            // back to an empty string, as it also does for a null first line.
            if (address.getMaxAddressLineIndex() >= 0) {
                String addressLine = address.getAddressLine(0);
                xunLatLng.formatAddress = null != addressLine ? addressLine : "";
            } else {
                xunLatLng.formatAddress = "";
            }

            // A reverse result, with reqType 1, goes to onReGeocodeSearchResult; any other value
            // goes to the forward callback.
            if (reqType == 1) {
                onGeocodeSearchListener.onReGeocodeSearchResult(true, xunLatLng);
            } else {
                onGeocodeSearchListener.onGeocodeSearchResult(true, xunLatLng);
            }
        }
    }

    /**
     * Failures carry no coordinate and are routed by reqType just as successes are; an empty
     * address list also ends up here.
     */
    @Override
    public void onError(String errorMessage) {
        XunLogUtil.e(TAG, "reqType:" + reqType + "  errorMessage:" + errorMessage);
        if (reqType == 1) {
            onGeocodeSearchListener.onReGeocodeSearchResult(false, null);
        } else {
            onGeocodeSearchListener.onGeocodeSearchResult(false, null);
        }
    }

    @Override
    public void destroy() {
        //不需要处理
    }
}
