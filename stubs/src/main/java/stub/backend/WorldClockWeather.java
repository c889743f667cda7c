// Stand-in for the back end's world clock and weather services: the city list (sys/worldClock.json, searched by
// name) and, for the forecast (weatherInfo), sun and moon (astronomy), tides (ocean) and rain probability (pop), the
// nearest place in weather/v4/{kind}.json (one entry per place: lat, lon, data).
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class WorldClockWeather {

    private final Catalogue catalogue;

    WorldClockWeather(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (r.path.equals("sys/worldClock")) {
            String city = r.get("city") == null ? "" : r.get("city").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : catalogue.read("sys/worldClock", r).getAsJsonArray()) {
                if (e.getAsJsonObject().get("city").getAsString().toLowerCase().contains(city)) found.add(e);
            }
            return ok(found);
        }
        if (r.path.matches("weather/v4/(weatherInfo|astronomy|ocean|pop)/[^/]+/[^/]+")) {
            String[] at = r.path.split("/");
            String kind = at[2];
            double lat = Double.parseDouble(at[3]), lon = Double.parseDouble(at[4]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : catalogue.read("weather/v4/" + kind, r).getAsJsonArray()) {
                JsonObject place = e.getAsJsonObject();
                double d = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lon").getAsDouble() - lon);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            // places more than one degree away have no forecast here
            return best > 1 ? fail(Accounts.BAD_REQUEST, "no weather for this place") : ok(nearest.get("data"));
        }
        return null;
    }
}
