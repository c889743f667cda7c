// Stand-in for Yandex MapKit's SubscriptionSettings (the stand-in location service has nothing to tune).
package com.yandex.mapkit.location;

public class SubscriptionSettings {

    public SubscriptionSettings(UseInBackground useInBackground, Purpose purpose) {
    }
}
