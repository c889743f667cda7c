/*
 * Runs AMap keyword POI searches through PoiSearchV2 and converts each hit into a
 * XunPoiSearchBean. poiSearch builds a query with no city restriction and 20 results per page,
 * creates a new search with an anonymous listener and starts it asynchronously. The callback set
 * through setPoiListener gets a list in every outcome: the converted hits on success, and an empty
 * list on a non-success code, a null result or a setup exception.
 */
package com.evdevan.mapadapter.amapimpl;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.amap.api.services.poisearch.VisualSearchResult;
import com.evdevan.mapadapter.api.XunPoi;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunPoiSearchBean;

import java.util.ArrayList;

public class AMapPoiImpl implements XunPoi {

    /**
     * Read when results arrive, so a listener set after poiSearch started still receives that
     * search's result.
     */
    XunPoi.OnPoiSearchCallBack mOnPoiSearchCallBack = null;
    @Override
    public void initPoi(Context context) {

    }

    @Override
    public void setPoiListener(OnPoiSearchCallBack onPoiListener) {
        this.mOnPoiSearchCallBack = onPoiListener;
    }

    @Override
    public void poiSearch(Context context, String query, XunLatLng unLatLng) {
        PoiSearchV2.Query aMapquery = new PoiSearchV2.Query(query, "");
        aMapquery.setPageSize(20);

        try {
            PoiSearchV2.OnPoiSearchListener onPoiSearchListener = new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 poiResultV2, int rCode) {
                    // Built before the code check so failures deliver an empty list, never null.
                    ArrayList<XunPoiSearchBean> poiSearchBeans = new ArrayList<>();
                    // 1000 is the AMap success code; any other code leaves the list empty.
                    if (rCode == 1000) {
                        if (poiResultV2 != null && poiResultV2.getPois() != null) {
                            for (PoiItemV2 poiItem : poiResultV2.getPois()) {
                                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                                // The bean takes longitude before latitude; swapping these would
                                // misplace every result.
                                poiSearchBeans.add(new XunPoiSearchBean(poiItem.getTitle(),
                                        poiItem.getSnippet(),
                                        latLonPoint.getLongitude(),
                                        latLonPoint.getLatitude()));
                            }
                        }
                    }
                    // With no listener set, results are dropped silently.
                    if (mOnPoiSearchCallBack != null) {
                        mOnPoiSearchCallBack.onPoiSearchResult(poiSearchBeans);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {
                }

                // Not part of the served search SDK's listener (9.7.1), so it overrides nothing there.
                public void onVisualSearched(VisualSearchResult visualSearchResult, int i) {

                }
            };
            // A new search object per call; nothing here keeps it after the search starts.
            PoiSearchV2 mPoiSearchV2 = new PoiSearchV2(context, aMapquery);
            mPoiSearchV2.setOnPoiSearchListener(onPoiSearchListener);
            mPoiSearchV2.searchPOIAsyn();

        } catch (AMapException e) {
            // If setup fails, the error is printed and the callback gets an empty list.
            e.printStackTrace();
            if (mOnPoiSearchCallBack != null) {
                mOnPoiSearchCallBack.onPoiSearchResult(new ArrayList<XunPoiSearchBean>());
            }
        }
    }

    @Override
    public void destroy() {

    }
}
