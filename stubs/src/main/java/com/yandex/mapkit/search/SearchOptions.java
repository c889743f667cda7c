// Stand-in for Yandex MapKit search's SearchOptions (the stand-in search service answers every request alike).
package com.yandex.mapkit.search;

public class SearchOptions {

    public SearchOptions setSearchTypes(int searchTypes) {
        return this;
    }

    public SearchOptions setResultPageSize(Integer resultPageSize) {
        return this;
    }
}
