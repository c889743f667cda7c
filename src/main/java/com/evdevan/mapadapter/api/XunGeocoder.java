/*
 * Contract for turning an address into coordinates and coordinates into address details. Callers
 * register an OnGeocodeSearchListener, then call a start method; results arrive asynchronously
 * through that listener.
 */
package com.evdevan.mapadapter.api;

import android.content.Context;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.Locale;

public interface XunGeocoder {


    /**
     * 设置监听回调
     */
    void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener);
    /**
     * 启动地理编码--获取经纬度
     * @param address 地址
     */
    void startGeocode(Context context, String address);

    /**
     * 启动地理编码--获取详细地址信息
     * @param xunLatLng 经纬度
     */
    void startReGeocode(Context context, XunLatLng xunLatLng, MapConstant.CoordinateType coordinateType, Locale locale);

    /** Reverse geocoding in the device's language. */
    default void startReGeocode(Context context, XunLatLng xunLatLng, MapConstant.CoordinateType coordinateType) {
        // Lets callers leave out the locale; implementations need only the four-argument form.
        startReGeocode(context, xunLatLng, coordinateType, Locale.getDefault());
    }

    /**
     * 销毁
     */
    void destroy();

    /**
     * In the AMap implementation, a false success flag always comes with a null result.
     */
    interface OnGeocodeSearchListener {
        /**
         * 地址编码结果回调
         */
        void onGeocodeSearchResult(boolean success, XunLatLng result);

        /**
         * 反地址解析结果回调
         */
        void onReGeocodeSearchResult(boolean success, XunLatLng result);
    }
}
