// Stand-in for Yandex MapKit search's SearchType: bit flags of what to search for.
package com.yandex.mapkit.search;

public enum SearchType {
    NONE(0), GEO(1), BIZ(2);

    public final int value;

    SearchType(int value) {
        this.value = value;
    }
}
