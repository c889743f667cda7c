package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The weather was synchronised (or should be): its type, and the site it is for.
 */
public class WeatherEvent {
    private int weatherType;
    private String siteId;
    private String siteName;

    public WeatherEvent() {
    }

    public WeatherEvent(int weatherType) {
        this.weatherType = weatherType;
    }

    public WeatherEvent(int weatherType, String siteId, String siteName) {
        this.weatherType = weatherType;
        this.siteId = siteId;
        this.siteName = siteName;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
