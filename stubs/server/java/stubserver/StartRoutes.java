// Stand-in for the app's backend: the routes for the start, login and main-tab jobs beyond the core routes.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StartRoutes {

    private final Store store;
    private final Views views;

    StartRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("hotCity", Router.OPEN, this::hotCities);
        r.get("account/huanXin", Router.LOGIN, this::chatAccount);
    }

    /** The city picker's hot cities, by name. */
    private Reply hotCities(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("cities")) {
            if (Json.bool(c, "hot")) {
                out.add(Json.obj("name", Json.str(c, "name")));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    /**
     * The customer-service chat account of the logged-in user: the service channel (seed-start's
     * first "chatChannels"), the phone as account and, as the app assumes when none is stored,
     * the phone's last six digits as password.
     */
    private Reply chatAccount(Request req) {
        String phone = Json.str(req.user, "phone");
        return Reply.ok(Json.obj(
                "kefuChannel", Json.str(store.all("chatChannels").get(0), "channel"),
                "phone", phone,
                "password", phone.substring(Math.max(0, phone.length() - 6))));
    }
}
