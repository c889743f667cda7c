// Stand-in for Yandex MapKit search's SearchManager: the search service is not rebuilt. A search by text ends
// with a network error; a search at a point (reverse geocoding) answers the nearest place of places.tsv (beside
// this class: country, locality, latitude, longitude) within 50 km, or nothing.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.TypeDictionary;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchManager {

    private Session answer(Session.SearchListener listener) {
        Session session = new Session(listener);
        new Handler(Looper.getMainLooper()).post(() -> session.fail(new com.yandex.runtime.Error("network error: no search service")));
        return session;
    }

    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answer(listener);
    }

    /**
     * Zoom and options are ignored here, unlike MapKit, which uses them to shape the answer.
     */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        List<GeoObjectCollection.Item> found = new ArrayList<>();
        String[] nearest = null;
        double best = 50;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(SearchManager.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] place = line.split("\t");
                double dLat = Math.toRadians(Double.parseDouble(place[2]) - point.getLatitude());
                double dLon = Math.toRadians(Double.parseDouble(place[3]) - point.getLongitude()) * Math.cos(Math.toRadians(point.getLatitude()));
                double km = 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
                if (km < best) {
                    best = km;
                    nearest = place;
                }
            }
        } catch (Exception e) {
            // A missing places.tsv or a line that does not parse, such as one with fewer than four
            // tab-separated fields, ends in the same network error as a text search.
            return answer(listener);
        }
        if (nearest != null) {
            TypeDictionary<com.yandex.mapkit.BaseMetadata> metadata = new TypeDictionary<>();
            metadata.add(new ToponymObjectMetadata(new Address(nearest[1] + ", " + nearest[0], List.of(
                    new Address.Component(nearest[0], Collections.singletonList(Address.Component.Kind.COUNTRY)),
                    new Address.Component(nearest[1], Collections.singletonList(Address.Component.Kind.LOCALITY))))));
            Point at = new Point(Double.parseDouble(nearest[2]), Double.parseDouble(nearest[3]));
            found.add(new GeoObjectCollection.Item(new GeoObject(nearest[1], nearest[0], List.of(Geometry.fromPoint(at)), metadata)));
        }
        Session session = new Session(listener);
        new Handler(Looper.getMainLooper()).post(() -> session.respond(new Response(new GeoObjectCollection(found))));
        return session;
    }
}
