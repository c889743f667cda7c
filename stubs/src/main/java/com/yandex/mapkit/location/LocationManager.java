// Stand-in for Yandex MapKit's LocationManager: the map SDK's location service is not rebuilt, so every
// subscriber hears that no location is available.
package com.yandex.mapkit.location;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Empty here, whereas MapKit pauses and restarts its location updates with suspend and resume.
 */
public class LocationManager {

    private WeakReference<LocationListener> listener;

    public void requestSingleUpdate(WeakReference<LocationListener> listener) {
        subscribe(listener);
    }

    public void subscribeForLocationUpdates(SubscriptionSettings settings, WeakReference<LocationListener> listener) {
        subscribe(listener);
    }

    private void subscribe(WeakReference<LocationListener> listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationListener subscriber = listener.get();
            if (subscriber != null && this.listener == listener) {
                subscriber.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
            }
        });
    }

    public void unsubscribe(WeakReference<LocationListener> listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void resume() {
    }

    public void suspend() {
    }
}
