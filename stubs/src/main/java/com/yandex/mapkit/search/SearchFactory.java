// Stand-in for Yandex MapKit search's SearchFactory.
package com.yandex.mapkit.search;

public class SearchFactory {

    private static final SearchFactory INSTANCE = new SearchFactory();

    public static SearchFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The manager type is ignored.
     */
    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager();
    }
}
