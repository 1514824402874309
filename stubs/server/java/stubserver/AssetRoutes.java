// Stand-in for the app's backend: what the JSON answers point at on this server, the pictures
// (placeholders and uploaded files) and the small H5 detail pages the app opens in web views.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class AssetRoutes {

    /** The store list behind each kind of H5 page ("h5/{kind}/{id}"). */
    private static final Map<String, String> PAGE_LISTS = new HashMap<>();

    static {
        PAGE_LISTS.put("goods", "goods");
        PAGE_LISTS.put("activity", "activities");
        PAGE_LISTS.put("sojourn", "sojourns");
        PAGE_LISTS.put("life", "lifeList");
        PAGE_LISTS.put("project", "systemProjects");
        PAGE_LISTS.put("hotelNote", "hotelComments");
        PAGE_LISTS.put("page", "pages");
        PAGE_LISTS.put("tripAgreement", "tripAgreements");
        PAGE_LISTS.put("travelAd", "travelAds");
        PAGE_LISTS.put("travelStory", "travelStories");
        PAGE_LISTS.put("entertainment", "entertainments");
        PAGE_LISTS.put("stationVip", "stationVipCards");
        PAGE_LISTS.put("mode", "cooperationModes");
    }

    private final Store store;

    AssetRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("img/{name}", Router.OPEN, req -> Reply.raw(200, "image/png", Pictures.placeholderPng(req.path("name"))));
        r.get("files/{id}", Router.OPEN, this::file);
        r.get("h5/{kind}/{id}", Router.OPEN, this::page);
    }

    private Reply file(Request req) {
        Request.Upload f = store.file(req.path("id"));
        return f == null ? Reply.notFound("文件不存在") : Reply.raw(200, f.contentType, f.bytes);
    }

    private Reply page(Request req) {
        String list = PAGE_LISTS.get(req.path("kind"));
        JsonObject item = list == null ? null : store.byId(list, req.path("id"));
        if (item == null) {
            return Reply.raw(404, "text/html;charset=UTF-8", html("未找到", "页面不存在").getBytes(StandardCharsets.UTF_8));
        }
        String title = Json.str(item, "name", Json.str(item, "userName", ""));
        String text = Json.str(item, "description", Json.str(item, "introduction", Json.str(item, "comment", "")));
        return Reply.raw(200, "text/html;charset=UTF-8", html(title, text).getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
