// Stand-in for AMap search's VisualSearchResult, which the served search 9.7.1 lacks (AMapPoiImpl names it only).
package com.amap.api.services.poisearch;

public class VisualSearchResult {
}
