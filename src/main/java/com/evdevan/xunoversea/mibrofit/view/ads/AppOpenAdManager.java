/*
 * Loads and shows one Google Mobile Ads app-open ad at a time, keeping the loaded ad, its load
 * time and the loading and showing flags as state that the load and show callbacks share. loadAd
 * starts a portrait load only when nothing is loading and no fresh ad is held. showAdIfAvailable
 * shows an ad loaded under four hours ago and reports the result through OnShowAdCompleteListener.
 * After the ad is dismissed or fails to show, the ad is dropped and a new load is started. When no
 * ad is ready, the show call can retry once after a delay, and otherwise it fails and starts a
 * load.
 */
package com.evdevan.xunoversea.mibrofit.view.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {

    private static final String LOG_TAG = "AppOpenAdManager";
    // Hardcoded ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;

    // Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    private long loadTime = 0;

    /**
     * A call while a load is in flight, or while a fresh ad is held, does nothing. A null or empty
     * adUnitId falls back to AD_UNIT_ID.
     */
    public void loadAd(Context context, String adUnitId) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = AD_UNIT_ID;
        }

        String finalAdUnitId = adUnitId;
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Wall-clock milliseconds; wasLoadTimeLessThanNHoursAgo measures the ad's
                        // age from this value.
                        loadTime = (new Date()).getTime();

                        Log.d(LOG_TAG, "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the flag is cleared, so any ad already held is kept, and the next
                        // loadAd or showAdIfAvailable call can start a new load.
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                };
        // Set before the request so that a second call made during loading returns at the first
        // check.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, finalAdUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if the ad was loaded less than the given number of hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 14,400,000 ms. An ad loaded 3.5 h ago (12,600,000 ms)
        // passes, while one exactly 4 h old fails because the test is strict. A loadTime of 0
        // gives a huge difference, so the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Each path through showAdIfAvailable ends in one call with TYPE_FAIL, or in TYPE_SUCCESS only
     * after a shown ad is dismissed.
     */
    public interface OnShowAdCompleteListener {

        int TYPE_FAIL = 0;

        int TYPE_SUCCESS = 1;

        void onShowAdComplete(int showType);
    }

    public void showAdIfAvailable(
            final Activity activity,
            String adUnitId,
            final OnShowAdCompleteListener onShowAdCompleteListener,
            boolean needDelay) {
        // A call made while an ad is on screen is answered with TYPE_FAIL.
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.");
            isShowingAd = false;
            onShowAdCompleteListener.onShowAdComplete(OnShowAdCompleteListener.TYPE_FAIL);
            return;
        }

        // If the app open ad is not available yet, retry once after a delay or give up and reload.
        if (!isAdAvailable()) {

            // The retry runs on the calling thread's Looper after 2000 ms and passes needDelay
            // false, so at most one retry happens before the call gives up.
            if (needDelay) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdIfAvailable(activity, adUnitId, onShowAdCompleteListener, false);
                    }
                }, 2000);
            } else {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete(OnShowAdCompleteListener.TYPE_FAIL);

                // The failure is reported first, then a load begins, so that a later call may find
                // an ad ready.
                loadAd(activity, adUnitId);
            }

            return;
        }

        Log.d(LOG_TAG, "Will show ad.");

        // The callback is attached before show() so that dismissal and failure events are caught.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                        onShowAdCompleteListener.onShowAdComplete(OnShowAdCompleteListener.TYPE_SUCCESS);

                        // Preloads the next ad so that a later open can show it at once.
                        loadAd(activity, adUnitId);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        onShowAdCompleteListener.onShowAdComplete(OnShowAdCompleteListener.TYPE_FAIL);

                        loadAd(activity, adUnitId);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                    }
                });
        // Set before show() so that a call arriving during the ad hits the isShowingAd check.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
