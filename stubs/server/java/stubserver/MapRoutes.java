// Stand-in for the app's backend: the routes for the maps: the world map of points, project maps and the nearby search.
// The nearby search also stands in for AMap's place search web service, which the app's PoiSearch
// (stand-in in stubs/java/com/amap) asks: places are the store's hotels and merchants with their
// points, and the seed's "mapPlaces" (sights, stations, ...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers three GET routes that need no login: a nearby search over places, a list of map areas,
 * and the points of one area or of every area for "-1". The search rebuilds its place list from
 * the store's hotels, merchants and mapPlaces on every call and drops any place that fails a
 * filter that was sent. When both lat and lng are sent, it keeps only places within the radius
 * (haversine on a 6371 km sphere), records each place's rounded distance in metres and sorts
 * nearest first before paging. Point stages are turned into two codes: type is 0 for operation, 1
 * for plan and 2 otherwise, while devProgress is 0 for plan, 1 for sign and 2 otherwise. The area
 * and point lists go out in an envelope built here by hand, with api_code "0".
 */
final class MapRoutes {

    private static final double EARTH_RADIUS_M = 6371000;

    private final Store store;
    private final Views views;

    MapRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("amap/place/around", Router.OPEN, this::placesAround);
        r.get("cooperation/mapPoint", Router.OPEN, this::areas);
        r.get("cooperation/mapPoint/{areaId}", Router.OPEN, this::points);
    }

    // ---- nearby search ----

    /**
     * Places matching keywords (name or category) and types (category, "|"-separated), in a city
     * (name or id) when one is sent, within radius metres (default 3000) of lat/lng when a point
     * is sent, nearest first; one page of curPage/pageSize.
     */
    private Reply placesAround(Request req) {
        String keyword = req.param("keywords", "");
        String types = req.param("types", "");
        String city = req.param("city", "");
        boolean near = req.param("lat") != null && req.param("lng") != null;
        double lat = near ? Double.parseDouble(req.param("lat")) : 0;
        double lng = near ? Double.parseDouble(req.param("lng")) : 0;
        int radius = req.intParam("radius", 3000);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            String name = Json.str(place, "name");
            String category = Json.str(place, "category");
            if (!keyword.isEmpty() && !name.contains(keyword) && !category.contains(keyword)) {
                continue;
            }
            if (!types.isEmpty() && !ofType(category, types)) {
                continue;
            }
            if (!city.isEmpty() && !inCity(Json.str(place, "cityId"), city)) {
                continue;
            }
            if (near) {
                double d = distance(lat, lng, Json.num(place, "lat"), Json.num(place, "lng"));
                if (d > radius) {
                    continue;
                }
                place.addProperty("distance", Math.round(d));
            }
            found.add(place);
        }
        if (near) {
            found.sort(Comparator.comparingDouble(p -> Json.num(p, "distance")));
        }
        return Reply.page(req, found);
    }

    /** Every place with a point: hotels, merchants (seed type 1 eat, 2 play) and the map's own places. */
    private List<JsonObject> places() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            out.add(place(h, "酒店"));
        }
        for (JsonObject m : store.all("merchants")) {
            out.add(place(m, Json.integer(m, "type", 1) == 1 ? "美食" : "休闲娱乐"));
        }
        for (JsonObject p : store.all("mapPlaces")) {
            out.add(place(p, Json.str(p, "category")));
        }
        return out;
    }

    private static JsonObject place(JsonObject o, String category) {
        return Json.obj("id", Json.str(o, "id"), "name", Json.str(o, "name"), "category", category,
                "address", Json.str(o, "address", ""), "cityId", Json.str(o, "cityId", ""),
                "lat", Json.num(o, "lat"), "lng", Json.num(o, "lng"));
    }

    private static boolean ofType(String category, String types) {
        for (String t : types.split("\\|")) {
            if (!t.isEmpty() && category.contains(t)) {
                return true;
            }
        }
        return false;
    }

    private boolean inCity(String cityId, String city) {
        JsonObject c = store.byId("cities", cityId);
        return city.equals(cityId) || (c != null && city.equals(Json.str(c, "name")));
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- project maps (seed "mapAreas" and "mapPoints"; a point's stage: plan, sign, operation) ----

    /** The first level: each area with the number of its points; read as CooperationFirstLevelMapBean. */
    private Reply areas(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.all("mapAreas")) {
            list.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "name"),
                    "lat", Json.num(a, "lat"), "lng", Json.num(a, "lng"),
                    "count", store.where("mapPoints", "areaId", Json.str(a, "id")).size(),
                    "devProgress", devProgress(Json.str(a, "stage"))));
        }
        return listReply("cooperationFirstLevelMap", list, false);
    }

    /**
     * The points of an area, or of all areas for "-1" (the world map). The world map reads them
     * from api_data as MapSecondBean (type: 0 operation, 1 plan, 2 sign), the project map from
     * cooperationSecondLevelMap as CooperationSecondLevelMapBean (devProgress: 0 plan, 1 sign,
     * 2 operation). A point run as a hotel has the hotel's id.
     */
    private Reply points(Request req) {
        String areaId = req.path("areaId");
        List<JsonObject> points = "-1".equals(areaId) ? store.all("mapPoints") : store.where("mapPoints", "areaId", areaId);
        JsonArray list = new JsonArray();
        for (JsonObject p : points) {
            String stage = Json.str(p, "stage");
            String hotelId = Json.str(p, "hotelId", "");
            JsonObject project = store.byId("systemProjects", Json.str(p, "projectId"));
            list.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"),
                    "lat", Json.num(p, "lat"), "lng", Json.num(p, "lng"),
                    "type", "operation".equals(stage) ? 0 : "plan".equals(stage) ? 1 : 2,
                    "devProgress", devProgress(stage),
                    "hotelId", hotelId,
                    "activityId", "",
                    "detailUrl", project != null ? req.url("h5/project/" + Json.str(project, "id")) : "",
                    "contact", project != null ? Json.str(project, "contact", "") : ""));
        }
        return listReply("cooperationSecondLevelMap", list, true);
    }

    private static int devProgress(String stage) {
        return "plan".equals(stage) ? 0 : "sign".equals(stage) ? 1 : 2;
    }

    /** The app's envelope with the list under the bean's own key (and under api_data too when asked). */
    private static Reply listReply(String key, JsonArray list, boolean alsoApiData) {
        JsonObject o = Json.obj("api_code", "0", "api_message", "成功", key, list);
        if (alsoApiData) {
            o.add("api_data", list);
        }
        return Reply.raw(200, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
