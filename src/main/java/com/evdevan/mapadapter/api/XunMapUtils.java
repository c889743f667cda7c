package com.evdevan.mapadapter.api;

import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.List;

/**
 * Distances and areas on the earth, by the provider's own formulas.
 */
public interface XunMapUtils {
    /** Area of the polygon through the points, in square metres. */
    float calculateArea(List<XunLatLng> xunLatLngList);

    /** Area of the rectangle with these corners, in square metres. */
    float calculateArea(XunLatLng startLatLng, XunLatLng endLatLng);

    /** Distance between two points, in metres. */
    float calculateLineDistance(XunLatLng startLatLng, XunLatLng endLatLng);
}
