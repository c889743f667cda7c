// Stand-in for Yandex MapKit search's SearchManagerType.
package com.yandex.mapkit.search;

public enum SearchManagerType { ONLINE, OFFLINE, COMBINED }
