// Stand-in for Yandex MapKit search's SearchManager: the search service is not rebuilt, so every request
// ends with a network error.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public class SearchManager {

    private Session answer(Session.SearchListener listener) {
        Session session = new Session(listener);
        new Handler(Looper.getMainLooper()).post(() -> session.fail(new com.yandex.runtime.Error("network error: no search service")));
        return session;
    }

    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answer(listener);
    }

    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return answer(listener);
    }
}
