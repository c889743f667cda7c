/*
 * Runs forward and reverse geocoding with the platform Geocoder's blocking calls on one background
 * thread and posts every outcome to the main thread. A forward lookup reports only the coordinate
 * of the first match. A reverse lookup writes country, city and formatted address into the
 * XunLatLng the caller passed in and hands that same object back. destroy shuts the worker down,
 * after which no start call should follow.
 */
package com.evdevan.mapadapter.system;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description：逆地理编码、地理编码
 */
public class SystemGeocoderImpl2 implements XunGeocoder {
    private static final String TAG = "SystemGeocoderImpl2";
    /**
     * A single worker runs the blocking lookups one after another, so requests never overlap and
     * later ones wait for earlier ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every outcome, including the no-geocoder case, is posted through this handler, so the
     * listener always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener onGeocodeSearchListener;

    @Override
    public void startGeocode(Context context, String address) {
        // When no geocoder is present, a failed result is posted back.
        if (!Geocoder.isPresent()) {
            mainHandler.post(() -> onGeocodeSearchListener.onGeocodeSearchResult(false, null));
            return;
        }

        // The lookup blocks, so it runs on the worker rather than on the caller's thread.
        executor.execute(() -> {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                //参数一：输入地址  参数二：输入结果数量
                List<Address> addresses = geocoder.getFromLocationName(address, 1);
                mainHandler.post(() -> {
                    // A null or empty list counts as a failure.
                    if (null == addresses || addresses.isEmpty()) {
                        onGeocodeSearchListener.onGeocodeSearchResult(false, null);
                    } else {
                        Address addressResult = addresses.get(0);
                        // Forward results carry only latitude and longitude, with no country, city
                        // or address text.
                        onGeocodeSearchListener.onGeocodeSearchResult(true, new XunLatLng(addressResult.getLatitude(), addressResult.getLongitude()));
                    }
                });
            } catch (IOException e) {
                // An I/O failure from the lookup is reported as a failed result on the main thread
                // before the stack trace is printed.
                mainHandler.post(() -> {
                    onGeocodeSearchListener.onGeocodeSearchResult(false, null);
                    e.printStackTrace();
                });

            }
        });
    }

    @Override
    public void startReGeocode(Context context, XunLatLng latLng, MapConstant.CoordinateType coordinateType,
                               Locale locale) {
        if (!Geocoder.isPresent()) {
            mainHandler.post(() -> onGeocodeSearchListener.onReGeocodeSearchResult(false, null));
            return;
        }
        executor.execute(() -> {
            //参数一：上下文对象  参数二：语言
            Geocoder geocoder = new Geocoder(context, locale);
            try {
                //参数一：经纬度  参数二：经纬度  参数三：输入结果数量
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                mainHandler.post(() -> {
                    if (null == addresses || addresses.isEmpty()) {
                        onGeocodeSearchListener.onReGeocodeSearchResult(false, null);
                    } else {
                        Address address = addresses.get(0);
                        // The caller's own latLng is filled in place on the main thread and
                        // returned as the result, so the caller sees the new country, city and
                        // formatAddress on its own instance.
                        latLng.country = address.getCountryName();
                        //城市为空时使用行政区
                        latLng.city = address.getLocality();
                        if (TextUtils.isEmpty(latLng.city)) {
                            latLng.city = address.getAdminArea();
                        }

                        // getMaxAddressLineIndex is -1 when there are no lines, and formatAddress
                        // then becomes an empty string, as it also does for a null first line.
                        if (address.getMaxAddressLineIndex() >= 0) {
                            String addressLine = address.getAddressLine(0);
                            latLng.formatAddress = null != addressLine ? addressLine : "";
                        } else {
                            latLng.formatAddress = "";
                        }
                        XunLogUtil.e(TAG, "startReGeocode" + "  countryName:" + latLng.country + "  cityName:" + latLng.city);
                        onGeocodeSearchListener.onReGeocodeSearchResult(true, latLng);
                    }
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    onGeocodeSearchListener.onReGeocodeSearchResult(false, null);
                    e.printStackTrace();
                });
            }
        });
    }

    @Override
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        onGeocodeSearchListener = listener;
    }

    @Override
    public void destroy() {
        // Shutdown the executor
        if (null != executor && !executor.isShutdown()) {
            // Once shut down, the executor rejects new tasks, so start calls after destroy fail,
            // while tasks already queued still run.
            executor.shutdown();
        }
    }
}
