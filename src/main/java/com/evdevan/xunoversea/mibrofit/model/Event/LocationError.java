package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Posted when a location fix fails; mapType is the purpose the location was asked for.
 */
public class LocationError {
    private String mapType;

    public LocationError(String mapType) {
        this.mapType = mapType;
    }

    public String getMapType() {
        return mapType;
    }
}
