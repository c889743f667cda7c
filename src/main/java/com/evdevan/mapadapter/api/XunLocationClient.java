package com.evdevan.mapadapter.api;

import android.content.Context;

import com.evdevan.mapadapter.bean.XunLatLng;

/**
 * Location source contract. Each fix reaches OnLocationChangeListener as a XunLatLng paired with a
 * success flag.
 */
public interface XunLocationClient {
    /**
     * 初始化
     *
     * @param context        上下文
     * @param isGps          是否开启GPS定位
     * @param isNetLocal     是否开启网络定位：wifi定位和基站定位
     */
    void init(Context context, boolean isGps, boolean isNetLocal, boolean isDisableCache);

    /** The older three-flag form; the last flag defaults to false. */
    default void init(Context context, boolean isGps, boolean isNetLocal) {
        init(context, isGps, isNetLocal, false);
    }

    /**
     * 开始定位
     */
    void startLocation();

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 设置定位回调
     */
    void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener);

    interface OnLocationChangeListener {
        /**
         * 定位结果回调
         */
        void onLocationChanged(boolean success, XunLatLng result);
    }
}
