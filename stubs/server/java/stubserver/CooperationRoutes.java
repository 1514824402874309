// Stand-in for the app's backend: the routes for the cooperation page (banner, modes, places), a mode's page, a project's customer-service card, and comments on merchant orders.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CooperationRoutes {

    private final Store store;
    private final Views views;

    CooperationRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("cooperation/head", Router.OPEN, this::head);
        r.get("cooperation/mode/{modeId}", Router.OPEN, this::mode);
        r.get("cooperation/projects", Router.OPEN, this::places);
        r.get("cooperation/project/trackContent", Router.OPEN, this::projectLocus);
    }

    /** Read as CooperationModelBean: the banner picture and the cooperation modes. */
    private Reply head(Request req) {
        List<JsonObject> modes = new ArrayList<>();
        for (JsonObject m : store.all("cooperationModes")) {
            modes.add(Json.obj("id", Json.str(m, "id"), "picture", req.url(Json.str(m, "picture"))));
        }
        List<JsonObject> banners = store.all("cooperationBanners");
        return Reply.ok(Json.obj(
                "cooperationPlatPic", banners.isEmpty() ? "" : req.url(Json.str(banners.get(0), "picture")),
                "cooperationModeVos", Json.arr(modes)));
    }

    /** Read as CooperationModelDetailBean: a mode's name, detail page and contact number. */
    private Reply mode(Request req) {
        JsonObject m = store.byId("cooperationModes", req.path("modeId"));
        if (m == null) {
            return Reply.fail("合作模式不存在");
        }
        return Reply.ok(Json.obj(
                "name", Json.str(m, "name"),
                "contact", Json.str(m, "contact"),
                "detail", req.url("h5/mode/" + Json.str(m, "id"))));
    }

    /** Read as CooperationChangeLiveBean: the projects (places) open for cooperation, paged. */
    private Reply places(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("systemProjects")) {
            out.add(views.project(req, p));
        }
        return Reply.page(req, out);
    }

    /** Read as KjProjectLocus: what the customer-service chat shows of a project. */
    private Reply projectLocus(Request req) {
        JsonObject p = store.byId("systemProjects", req.param("projectId"));
        if (p == null) {
            return Reply.fail("项目不存在");
        }
        return Reply.ok(Json.obj("name", Json.str(p, "name"), "picture", req.url(Json.str(p, "picture"))));
    }

    /**
     * "order/comment/{orderId}" with type 1 (HotelRoutes hands these over): comments a used
     * merchant order (status 4), which then counts as commented (5) and its comment shows on the
     * merchant's page.
     */
    static Reply commentMerchantOrder(Store store, Request req) {
        JsonObject o = store.byId("funOrders", req.path("orderId"));
        if (o == null || !Json.str(o, "userId").equals(Json.str(req.user, "id"))) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(o, "status", 0) != 4) {
            return Reply.fail("该订单当前不能评价");
        }
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("请输入您的评价内容");
        }
        int score = req.intParam("comprehensive", 0);
        if (score < 1 || score > 5) {
            return Reply.fail("请为商家打分");
        }
        store.add("funComments", "fcm", Json.obj(
                "merchantId", Json.str(o, "merchantId"),
                "userId", Json.str(req.user, "id"),
                "orderId", Json.str(o, "id"),
                "comment", text,
                "score", score,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        o.addProperty("status", 5);
        return Reply.ok("评价成功", null);
    }
}
