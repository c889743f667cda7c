/*
 * Holds a mutable coordinate shared by every map provider, with optional altitude, accuracy and
 * address fields, and is Parcelable so it can travel through Android Bundles and Intents. The
 * constructor that takes a coordinate type and provider converts between GCJ-02 and WGS-84 through
 * CoordinateConvertUtils so the point suits the map that will show it. Parcel writing and the
 * CREATOR reader must keep the same field order.
 */
package com.evdevan.mapadapter.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;

public class XunLatLng implements Parcelable {
    public double latitude;
    public double longitude;
    public double altitude;   // 高度
    public String country;  // 所属国家
    public float accuracy;  // 精度
    public String city;     // 城市
    public String dist;     // 区县
    public String formatAddress; // 完整地址
    public double curDistance;   // 到此点的累计距离

    /**
     * Leaves altitude, accuracy and curDistance at 0 and every string field null.
     */
    public XunLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public XunLatLng(double latitude, double longitude, double altitude, String country, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.country = country;
        this.accuracy = accuracy;
    }

    public XunLatLng(double latitude, double longitude, double altitude, String country, String city, float accuracy) {
        // Delegates to the five-argument constructor, so city is the only extra field this one
        // sets.
        this(latitude, longitude, altitude, country, accuracy);
        this.city = city;
    }

    public XunLatLng(Context context, double latitude, double longitude, MapConstant.CoordinateType coordinateType, MapConstant.MapProvider provider) {
        // Converts only when the input system does not match the provider: GCJ-02 for Google
        // becomes WGS-84, WGS-84 for AMap becomes GCJ-02, and every other pair, including null
        // arguments, keeps the numbers unchanged.
        if (coordinateType == MapConstant.CoordinateType.COORDINATE_GCJ02 && provider == MapConstant.MapProvider.GOOGLE_MAP) {
            // 高德坐标转GPS84坐标
            double[] doubles = CoordinateConvertUtils.convertGCJ02ToWGS84(latitude, longitude);

            // The converter's result is read as latitude at index 0 and longitude at index 1.
            this.latitude = doubles[0];
            this.longitude = doubles[1];
        } else if (coordinateType == MapConstant.CoordinateType.COORDINATE_WGS84 && provider == MapConstant.MapProvider.A_MAP) {
            // 将GPS设备采集的原始GPS坐标转换成高德坐标
            double[] doubles = CoordinateConvertUtils.convertWGS84ToGCJ02(context, latitude, longitude);
            this.latitude = doubles[0];
            this.longitude = doubles[1];
        } else  {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final Creator<XunLatLng> CREATOR = new Creator<XunLatLng>() {
        @Override
        public XunLatLng createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order
            // latitude, longitude, altitude, country, city, accuracy; the six-argument constructor
            // takes city before accuracy to fit that order.
            XunLatLng latLng = new XunLatLng(in.readDouble(), in.readDouble(), in.readDouble(), in.readString(), in.readString(), in.readFloat());
            latLng.dist = in.readString();
            latLng.formatAddress = in.readString();
            return latLng;
        }

        @Override
        public XunLatLng[] newArray(int size) {
            return new XunLatLng[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // curDistance is not written, so it comes back as 0 after a parcel round trip; a new field
        // needs its write and its CREATOR read in the same position.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeFloat(accuracy);
        dest.writeString(dist);
        dest.writeString(formatAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // City, district, formatted address and curDistance are left out of this text.
        return "XunLatLng{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", country='" + country + '\'' +
                ", accuracy=" + accuracy +
                '}';
    }
}
