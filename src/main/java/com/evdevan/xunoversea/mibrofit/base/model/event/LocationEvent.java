/*
 * Value object for one location result. Callers pick a constructor by whether the fix succeeded,
 * and afterwards only distance and speed can change, through their setters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * A location result of LocationUtils for the request named by type; without success it carries no
 * position.
 */
public class LocationEvent {
    private boolean locationSuccess;
    private double latitude;
    private double longitude;
    private String country;
    private String address;
    private double altitude;
    private float accuracy;
    /**
     * Kept exactly as the caller passes it; this class applies no unit or range.
     */
    private long createTime;
    private String type;
    private float distance;
    private float speed;

    /**
     * Failure form: latitude, longitude and altitude stay 0 and country and address stay null, so
     * check isLocationSuccess before reading a position.
     */
    public LocationEvent(boolean locationSuccess, String type) {
        this.locationSuccess = locationSuccess;
        this.type = type;
    }

    /**
     * Delegates with success true and an empty address rather than null, so getAddress is non-null
     * on this path.
     */
    public LocationEvent(double latitude, double longitude, String country, double altitude, float accuracy, long createTime, String type) {
        this(true, latitude, longitude, country, "", altitude, accuracy, createTime, type);
    }

    /**
     * Distance and speed are not parameters here; they stay 0 until their setters are called.
     */
    public LocationEvent(boolean locationSuccess, double latitude, double longitude, String country, String address,
                         double altitude, float accuracy, long createTime, String type) {
        this.locationSuccess = locationSuccess;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.address = address;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.createTime = createTime;
        this.type = type;
    }

    public boolean isLocationSuccess() {
        return locationSuccess;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    /** The request's type, the one its requester started LocationUtils with. */
    public String getMapType() {
        // Reads the same type field as getType, so the two getters always agree.
        return type;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Leaves out address, createTime, distance and speed, so two events that differ only there
     * print the same.
     */
    @Override
    public String toString() {
        return "LocationEvent{success=" + locationSuccess + ", latitude=" + latitude + ", longitude=" + longitude
                + ", country='" + country + "', altitude=" + altitude + ", accuracy=" + accuracy + ", type='" + type + "'}";
    }
}
