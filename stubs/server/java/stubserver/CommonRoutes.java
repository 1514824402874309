// Stand-in for the app's backend: version check, start-up guidance, pop-ups and single pictures
// by position.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommonRoutes {

    private final Store store;

    CommonRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("common/version", Router.OPEN, this::version);
        r.get("common/guidance", Router.OPEN, req -> Reply.ok(Json.obj(
                "status", Json.bool(store.settings().getAsJsonObject("guidance"), "status"))));
        r.get("mallPopup", Router.OPEN, this::popups);
        r.post("mallPopup/save", Router.OPEN, this::closePopup);
        r.get("sys/banner/{position}", Router.OPEN, this::positionPicture);
    }

    /**
     * "code" is the app's version code (digits) or version name ("3.5.0"). Api data always
     * describes the latest version; "code" is set and upgradeStatus true only when the app's is
     * older (upgradeType 0 forced, 1 optional; 2 when there is nothing to update).
     */
    private Reply version(Request req) {
        JsonObject latest = store.settings().getAsJsonObject("version");
        String asked = req.param("code", "").trim();
        boolean older = asked.matches("\\d+")
                ? Long.parseLong(asked) < Json.integer(latest, "versionCode", 0)
                : compareNames(asked, Json.str(latest, "versionName")) < 0;
        JsonObject data = Json.obj(
                "versionName", Json.str(latest, "versionName"),
                "versionDesc", Json.array(latest, "versionDesc"),
                "upgradeStatus", older,
                "upgradeType", older ? Json.integer(latest, "upgradeType", 1) : 2);
        if (older) {
            data.addProperty("code", String.valueOf(Json.integer(latest, "versionCode", 0)));
        }
        return Reply.ok(older ? "发现新版本" : "已是最新版本", data);
    }

    private static int compareNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** Pop-ups of a position ("0" home, "1" hotel, "2" shop, "3" posthouse) the user has not closed. */
    private Reply popups(Request req) {
        JsonArray closed = req.user == null ? new JsonArray() : Json.array(req.user, "closedPopups");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.where("popups", "position", req.param("position", ""))) {
            if (!closed.contains(Json.of(Json.str(p, "id")))) {
                out.add(Json.obj(
                        "popupId", Json.str(p, "id"),
                        "picture", req.url(Json.str(p, "picture")),
                        "pictureRatio", Json.num(p, "pictureRatio"),
                        "redirectionType", Json.integer(p, "redirectionType", -1),
                        "redirectionContent", redirection(req, p),
                        "parentTypeId", Json.str(p, "parentTypeId", "")));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    /** Types 5, 6, 8 and 11 carry a page address; the others an id. */
    private static String redirection(Request req, JsonObject p) {
        int type = Json.integer(p, "redirectionType", -1);
        String content = Json.str(p, "redirectionContent", "");
        return type == 5 || type == 6 || type == 8 || type == 11 ? req.url(content) : content;
    }

    /** A pop-up closed or followed by a logged-in user is not shown to them again. */
    private Reply closePopup(Request req) {
        String id = req.param("popupId", "");
        if (store.byId("popups", id) == null) {
            return Reply.fail("弹窗不存在");
        }
        if (req.user != null) {
            JsonArray closed = Json.array(req.user, "closedPopups");
            JsonElement e = Json.of(id);
            if (!closed.contains(e)) {
                closed.add(e);
            }
            req.user.add("closedPopups", closed);
        }
        return Reply.ok(new JsonObject());
    }

    /** The picture of the first banner at a position ("shopTop", "myIndexBottom", ...). */
    private Reply positionPicture(Request req) {
        List<JsonObject> banners = store.where("banners", "position", req.path("position"));
        if (banners.isEmpty()) {
            return Reply.fail("该位置暂无图片");
        }
        banners.sort((a, b) -> Json.integer(a, "sort", 0) - Json.integer(b, "sort", 0));
        return Reply.ok(Json.of(req.url(Json.str(banners.get(0), "picture"))));
    }
}
