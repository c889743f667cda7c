// Stand-in for Yandex MapKit search's Session: one search request, whose answer goes to its listener unless
// it is cancelled first.
package com.yandex.mapkit.search;

public class Session {

    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(com.yandex.runtime.Error error);
    }

    private SearchListener listener;

    Session(SearchListener listener) {
        this.listener = listener;
    }

    void respond(Response response) {
        if (listener != null) listener.onSearchResponse(response);
    }

    void fail(com.yandex.runtime.Error error) {
        if (listener != null) listener.onSearchError(error);
    }

    public void cancel() {
        listener = null;
    }
}
