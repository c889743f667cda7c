// Stand-in for Yandex MapKit's Location: a position with its altitude and accuracy in metres.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;

public class Location {

    private final Point position;
    private final Double altitude;
    private final Double accuracy;

    public Location(Point position, Double altitude, Double accuracy) {
        this.position = position;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }

    public Point getPosition() {
        return position;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Double getAccuracy() {
        return accuracy;
    }
}
