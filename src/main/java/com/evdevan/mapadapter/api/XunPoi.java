package com.evdevan.mapadapter.api;

import android.content.Context;

import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunPoiSearchBean;

import java.util.List;

/**
 * Search of places by keyword near a point, for any provider.
 */
public interface XunPoi {
    void initPoi(Context context);

    void setPoiListener(OnPoiSearchCallBack onPoiSearchCallBack);

    void poiSearch(Context context, String poiKey, XunLatLng latLng);

    void destroy();

    interface OnPoiSearchCallBack {
        void onPoiSearchResult(List<XunPoiSearchBean> poiSearchBeans);
    }
}
