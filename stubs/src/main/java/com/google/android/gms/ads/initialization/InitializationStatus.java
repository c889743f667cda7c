// Stand-in for the Mobile Ads API's InitializationStatus.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
