/*
 * Runs keyword place searches through the Google Places SDK and turns the results into
 * XunPoiSearchBean lists for a single registered listener. initPoi must run first, because it
 * creates the client that poiSearch needs. A search first asks for autocomplete predictions and
 * then fetches the details of each prediction one at a time. The counter and flag created in the
 * autocomplete callback are shared by all of that search's fetch callbacks. The listener is called
 * once per search, after the last fetch finishes, or straight away when there are no predictions
 * or the autocomplete request fails.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.evdevan.mapadapter.api.XunPoi;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunPoiSearchBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GoogleMapPoiImpl implements XunPoi {

    private String TAG = this.getClass().getName();
    private PlacesClient placesClient;
    private OnPoiSearchCallBack mOnPoiSearchCallBack = null;

    @Override
    public void initPoi(Context context) {
        // Initialize the SDK
        if( !Places.isInitialized()) {
            // The SDK keeps process-wide state, so it is set up only once; passing the application
            // context keeps it from holding on to an Activity.
            Places.initializeWithNewPlacesApiEnabled(context.getApplicationContext(), "YOUR_PLACES_API_KEY");
        }

        // Create new Places client instance
        placesClient = Places.createClient(context);
    }

    @Override
    public void setPoiListener(OnPoiSearchCallBack onPoiSearchCallBack) {
        this.mOnPoiSearchCallBack = onPoiSearchCallBack;
    }

    @Override
    public void poiSearch(Context mContext, String mPoiKey, XunLatLng mactXunLat) {
        // If initPoi was never called, or destroy has cleared the client, the search does nothing
        // and the listener is never called.
        if (placesClient == null) return;
        // These fields are requested for every fetched place; LOCATION is required because its
        // latitude and longitude are read for each bean below.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION);
        // 构建 FindAutocompletePredictionsRequest
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(mPoiKey)
                .build();

        // 调用 API 并处理结果
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener((FindAutocompletePredictionsResponse response) -> {
                    List<AutocompletePrediction> placeLikelihoods = response.getAutocompletePredictions();
                    ArrayList<XunPoiSearchBean> xunPoiSearchBeans = new ArrayList<>();
                    // Counts the fetches that have finished, whether they succeeded or failed, so
                    // the final callback knows when all of them are done.
                    AtomicInteger completedCount = new AtomicInteger(0);
                    AtomicBoolean hasError = new AtomicBoolean(false);
                    // With no predictions no fetch would ever bump the counter, so the empty list
                    // is delivered here instead.
                    if (placeLikelihoods.isEmpty()) {
                        if (mOnPoiSearchCallBack != null) {
                            mOnPoiSearchCallBack.onPoiSearchResult(xunPoiSearchBeans);
                        }
                    } else {
                        // 逐个获取地点详情，全部完成后统一回调
                        for (AutocompletePrediction prediction : placeLikelihoods) {
                            FetchPlaceRequest build = FetchPlaceRequest.newInstance(prediction.getPlaceId(), fields);
                            placesClient.fetchPlace(build)
                                    .addOnSuccessListener((OnSuccessListener<FetchPlaceResponse>) fetchPlaceResponse -> {
                                        // Catching inside the listener means a bad place, such as
                                        // one with no location, still reaches the finally block
                                        // and is counted; without it the total would never be
                                        // reached and the listener would never fire.
                                        try {
                                            com.google.android.libraries.places.api.model.Place place = fetchPlaceResponse.getPlace();
                                            LatLng placeLatLng = place.getLocation();
                                            String displayName = place.getDisplayName();
                                            // Beans are added in the order fetches complete, not
                                            // in prediction order. Listeners registered without an
                                            // executor run on the main thread, so these adds don't
                                            // overlap. Longitude is passed before latitude.
                                            xunPoiSearchBeans.add(new XunPoiSearchBean(displayName,
                                                    prediction.getFullText(null).toString(),
                                                    placeLatLng.longitude, placeLatLng.latitude));
                                            Log.d(TAG, "【googleMapPoi】里层 " + prediction.getFullText(null));
                                        } catch (Exception e) {
                                            Log.e(TAG, "【googleMapPoi】解析 Place 数据出错", e);
                                            hasError.set(true);
                                        } finally {
                                            // Example: with 3 predictions, where 2 fetches succeed
                                            // and 1 throws, the third completion makes the count 3
                                            // and a list of 2 beans is delivered.
                                            checkAndCallbackWhenAllDone(completedCount.incrementAndGet(), placeLikelihoods.size(), xunPoiSearchBeans, hasError.get());
                                        }
                                    })
                                    .addOnFailureListener(e -> {
                                        Log.e(TAG, "【googleMapPoi】Place 获取失败: " + e.getMessage(), e);
                                        hasError.set(true);
                                        // A failed fetch counts toward the total just like a
                                        // success, so a partial list is still delivered.
                                        checkAndCallbackWhenAllDone(completedCount.incrementAndGet(), placeLikelihoods.size(), xunPoiSearchBeans, true);
                                    });
                            // This is logged as each fetch is issued, so it appears before the
                            // matching inner log.
                            Log.d(TAG, "【googleMapPoi】外层 "+prediction.getFullText(null));
                        }
                    }
                })
                .addOnFailureListener(error -> {
                    // A failed autocomplete request looks to the listener the same as finding
                    // nothing, because both give an empty list.
                    Log.e(TAG, "【googleMapPoi】Place not found: " + error.getMessage(), error);
                    if (mOnPoiSearchCallBack != null) {
                        mOnPoiSearchCallBack.onPoiSearchResult(new ArrayList<XunPoiSearchBean>());
                    }
                });
    }

    /**
     * The callback fires only when the count equals the total. Each fetch calls this once, from
     * either its success path or its failure path, so the listener is called exactly once per
     * search.
     */
    private void checkAndCallbackWhenAllDone(int completedCount, int totalCount, ArrayList<XunPoiSearchBean> xunPoiSearchBeans, boolean hasError) {
        if (completedCount == totalCount) {
            if (mOnPoiSearchCallBack != null) {
                mOnPoiSearchCallBack.onPoiSearchResult(xunPoiSearchBeans);
            }
        }
    }

    @Override
    public void destroy() {
        // Only the client is dropped; requests already in flight still finish and call the
        // listener that is still set.
        if(placesClient!=null){
            placesClient = null;
        }
    }
}
