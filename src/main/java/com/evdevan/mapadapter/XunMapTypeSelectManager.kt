/*
 * Chooses a map or location provider from the network country code, whether Google Play services
 * is available, and the requested map type, coordinates or system location state. One lazily
 * created instance is shared through getInstance. When the network country matches
 * COUNTRY_CODE_RU, selection also calls XunMapManager.initAppMapManager with YANDEX_MAP before
 * returning it, so choosing a provider can have that side effect.
 */
package com.evdevan.mapadapter

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.evdevan.mapadapter.MapConstant.MapProvider
import com.evdevan.mapadapter.utils.CoordinateConvertUtils

class XunMapTypeSelectManager {

    companion object {
        const val TAG = "XunMapTypeSelectManager"

        @Volatile
        private var instance: XunMapTypeSelectManager? = null

        const val COUNTRY_CODE_CN = "cn"
        const val COUNTRY_CODE_HK = "hk"
        const val COUNTRY_CODE_MO = "mo"
        const val COUNTRY_CODE_RU = "ru"
        const val MAPTYPE_GOOGLE_MAP = "谷歌"
        const val MAPTYPE_AMAP = "高德"
        const val MAPTYPE_YANDEX_MAP = "YANDEX"

        /**
         * The volatile field lets the unlocked first read see a fully built instance, and the
         * second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): XunMapTypeSelectManager {
            return instance ?: synchronized(this) {
                instance ?: XunMapTypeSelectManager().also { instance = it }
            }
        }
    }

    var forceMapProvider : MapProvider = MapProvider.DEFAULT

    private constructor()

    /**
     * Order decides the result: RU comes first, missing Play services forces A_MAP even if mapType
     * asks otherwise, and only then does mapType matter; null or any other string gives
     * GOOGLE_MAP.
     */
    fun getMapProviderByMapType(context: Context, mapType: String?) : MapProvider {
        val countryCode = getCountryByNet(context)
        if (COUNTRY_CODE_RU == countryCode) {
            XunMapManager.getInstance().initAppMapManager(context.applicationContext, MapProvider.YANDEX_MAP)
            return MapProvider.YANDEX_MAP
        }

        if (!isGooglePlayServicesAvailable(context)) {
            return MapProvider.A_MAP
        }

        if (MAPTYPE_AMAP == mapType) {
            return MapProvider.A_MAP
        }

        return MapProvider.GOOGLE_MAP
    }

    /**
     * This uses the same RU and Play services checks, then mainland coordinates choose A_MAP; for
     * example, (0.0, 0.0) with country "cn" gives A_MAP through the country-code fallback.
     */
    fun getMapProviderByLatLng(context: Context, latitude: Double, longitude: Double) : MapProvider {
        val countryCode = getCountryByNet(context)
        if (COUNTRY_CODE_RU == countryCode) {
            XunMapManager.getInstance().initAppMapManager(context.applicationContext, MapProvider.YANDEX_MAP)
            return MapProvider.YANDEX_MAP
        }

        if (!isGooglePlayServicesAvailable(context)) {
            return MapProvider.A_MAP
        }

        return if (isInChinaMainLand(
                latitude,
                longitude,
                countryCode
            )
        ) {
            MapProvider.A_MAP
        } else {
            MapProvider.GOOGLE_MAP
        }
    }

    fun getLocationProvider(context: Context) : MapProvider {
        val countryCode = getCountryByNet(context)
        // Passing 0.0 coordinates makes the decision rest only on the network country, so cn, hk
        // or mo return A_MAP before any other check.
        if (isInChinaMainLand(0.0, 0.0, countryCode)) {
            return MapProvider.A_MAP
        }
        // The system location service already has a usable fix
        if (isSystemLocationAvailable(context)) {
            return MapProvider.DEFAULT
        }
        if (COUNTRY_CODE_RU == countryCode) {
            XunMapManager.getInstance().initAppMapManager(context.applicationContext, MapProvider.YANDEX_MAP)
            return MapProvider.YANDEX_MAP
        }
        if (!isGooglePlayServicesAvailable(context)) {
            return MapProvider.A_MAP
        }
        return MapProvider.GOOGLE_MAP
    }

    /**
     * Returns TelephonyManager's network country code, or an empty string when it is null or
     * empty, which matches none of the COUNTRY_CODE constants.
     */
    fun getCountryByNet(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCode = telephonyManager?.networkCountryIso ?: return ""
        if (TextUtils.isEmpty(countryCode)) {
            return ""
        }
        return countryCode
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability: GoogleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance()
        val resultCode: Int = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS, such as a disabled or outdated install, counts as
        // unavailable.
        return resultCode == ConnectionResult.SUCCESS
    }

    fun isInChinaMainLand(latitude: Double, longitude: Double, countryZipCode: String): Boolean {
        // Without coordinates, fall back to the network country code
        if (0.0 == latitude || 0.0 == longitude) {
            return ((COUNTRY_CODE_CN == countryZipCode) || (COUNTRY_CODE_HK == countryZipCode) || (COUNTRY_CODE_MO == countryZipCode))
        }
        // Real coordinates are judged by CoordinateConvertUtils alone; the country code is ignored
        // here.
        return CoordinateConvertUtils.isChinaMainLand(latitude, longitude)
    }



    private fun isSystemLocationAvailable(context: Context): Boolean {
        val locationManager = (context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager)
        // On API 28 and above, a disabled location setting returns false at once; older versions
        // rely only on the provider scan.
        if (Build.VERSION.SDK_INT >= 28 && !locationManager.isLocationEnabled) {
            return false
        } else {
            // getProviders(true) lists only enabled providers; the first one with any last known
            // location returns true, however old that fix is.
            val providers = locationManager.getProviders(true)
            for (provider in providers) {
                val lastGPSLocation = locationManager.getLastKnownLocation(provider)
                if (lastGPSLocation != null) {
                    return true
                }
            }
        }
        return false
    }

}
