// Stand-in for the app's backend: the home pages the main tabs load (first tab in its three
// versions, hotel tab, shop tab), assembled from the store. A token, when sent, adds what is the
// user's own (points status, flash-sale reminders).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class HomeRoutes {

    private static final int GOODS_PER_TYPE = 6;
    private static final int ACTIVITIES_ON_HOME = 6;

    private final Store store;
    private final Views views;

    HomeRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("common/v3.0/index", Router.OPEN, this::indexV30);
        r.get("common/v3.3/index", Router.OPEN, this::indexV33);
        r.get("common/v3.5/index", Router.OPEN, this::indexV35);
        r.get("mallBusinessHotel/home", Router.OPEN, this::hotelHome);
        r.get("integral/allIntegralProduct/v1.1", Router.OPEN, this::shopHome);
    }

    /** Read as KjFirstPage, FirstPageBean, FirstWithGoodsBean and NewFirstReviseBean. */
    private Reply indexV30(Request req) {
        JsonObject data = new JsonObject();
        data.add("banner", Json.arr(views.banners(req, "home")));
        data.add("hotCities", Json.arr(hotCities(req)));
        data.add("mallBusinessHotels", Json.arr(recommendedHotels(req)));
        data.add("travelLines", Json.arr(travelLines(req)));
        data.add("jiaFenInfo", jiaFenInfo(req));
        data.add("lifeList", Json.arr(lifeList(req)));
        List<JsonObject> ad = store.where("banners", "position", "consumptionAd");
        data.add("consumptionProductAd", ad.isEmpty() ? null : Json.obj(
                "picture", req.url(Json.str(ad.get(0), "picture")),
                "detailUrl", views.banner(req, ad.get(0)).get("productUrl")));
        data.add("activities", Json.arr(recommendedActivities(req)));
        List<JsonObject> types = views.goodsByType(req, GOODS_PER_TYPE);
        data.add("integralProduct", types.isEmpty() ? null : Json.obj(
                "productTypeId", types.get(0).get("productTypeId"),
                "productTypeName", types.get(0).get("productTypeName")));
        List<JsonObject> goodsBanner = store.where("banners", "position", "integralProduct");
        data.add("integralProductBanner", goodsBanner.isEmpty() ? null : Json.obj(
                "img", req.url(Json.str(goodsBanner.get(0), "picture")),
                "address", req.url(Json.str(goodsBanner.get(0), "hrefUrl"))));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.all("goods")) {
            if (Json.bool(g, "recommend")) {
                goods.add(views.goods(req, g));
            }
        }
        data.add("integralProductList", Json.arr(goods));
        return Reply.ok(data);
    }

    /** Read as KjNewFirst. */
    private Reply indexV33(Request req) {
        JsonObject data = new JsonObject();
        data.add("banner", Json.arr(views.banners(req, "home")));
        data.add("mallIndexEntrance", views.mallIndexEntrance(req));
        data.add("lifeList", Json.arr(lifeList(req)));
        data.add("activities", Json.arr(recommendedActivities(req)));
        data.add("integralProducts", Json.arr(views.goodsByType(req, GOODS_PER_TYPE)));
        return Reply.ok(data);
    }

    /** Read as FirstRankVipBean. */
    private Reply indexV35(Request req) {
        JsonObject data = new JsonObject();
        data.add("banner", Json.arr(views.banners(req, "home")));
        data.add("mallIndexEntrance", views.mallIndexEntrance(req));
        List<JsonObject> intro = store.where("banners", "position", "activityIntroduction");
        data.add("activityIntroduction", intro.isEmpty() ? null : Json.obj(
                "picture", req.url(Json.str(intro.get(0), "picture")),
                "url", req.url(Json.str(intro.get(0), "hrefUrl"))));
        List<JsonObject> typeList = new ArrayList<>();
        for (JsonObject t : store.all("activityTypes")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : store.where("activities", "typeId", Json.str(t, "id"))) {
                items.add(views.activity(req, a));
            }
            if (!items.isEmpty()) {
                typeList.add(Json.obj(
                        "typeId", Json.str(t, "id"),
                        "typeName", Json.str(t, "name"),
                        "typePicture", req.url(Json.str(t, "picture")),
                        "list", Json.arr(items)));
            }
        }
        data.add("activityTypeList", Json.arr(typeList));
        data.add("integralProducts", Json.arr(views.goodsByType(req, GOODS_PER_TYPE)));
        List<JsonObject> sojourns = new ArrayList<>();
        for (JsonObject s : store.all("sojourns")) {
            sojourns.add(views.sojourn(req, s));
        }
        data.add("travelLifeList", Json.arr(sojourns));
        return Reply.ok(data);
    }

    /** Read as KjHotelFirstBean. */
    private Reply hotelHome(Request req) {
        JsonObject data = new JsonObject();
        data.add("banner", Json.arr(views.banners(req, "hotel")));
        data.add("mallBusinessHotelList", Json.arr(recommendedHotels(req)));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.all("hotelComments")) {
            comments.add(views.hotelComment(req, c));
        }
        comments.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createDate")).reversed());
        data.add("mallHotelCommentVoList", Json.arr(comments));
        List<JsonObject> projects = new ArrayList<>();
        for (JsonObject p : store.all("systemProjects")) {
            projects.add(views.project(req, p));
        }
        data.add("systemProjects", Json.arr(projects));
        return Reply.ok(data);
    }

    /** Read as KjShopFirst. */
    private Reply shopHome(Request req) {
        JsonObject data = new JsonObject();
        data.add("shopBanners", Json.arr(views.banners(req, "shop")));
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : store.all("goodsTypes")) {
            types.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"),
                    "picture", req.url(Json.str(t, "picture"))));
        }
        data.add("productTypes", Json.arr(types));
        data.add("flashSale", flashSale(req));
        data.add("integralProductList", Json.arr(views.goodsByType(req, GOODS_PER_TYPE)));
        return Reply.ok(data);
    }

    /**
     * Flash sales run daily from startTime to endTime. The one running now (status 1) is shown,
     * else the next to start (status 0); dates are "yyyy-MM-dd HH:mm:ss".
     */
    private JsonObject flashSale(Request req) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        JsonObject chosen = null;
        Date chosenStart = null;
        Date chosenEnd = null;
        for (JsonObject sale : store.all("flashSales")) {
            Date start = today(now, Json.str(sale, "startTime"));
            Date end = today(now, Json.str(sale, "endTime"));
            if (!now.before(end)) {
                start = nextDay(start);
                end = nextDay(end);
            }
            boolean running = !now.before(start);
            boolean chosenRunning = chosen != null && !now.before(chosenStart);
            if (chosen == null || (running && !chosenRunning) || (running == chosenRunning && start.before(chosenStart))) {
                chosen = sale;
                chosenStart = start;
                chosenEnd = end;
            }
        }
        if (chosen == null) {
            return null;
        }
        String userId = Json.str(req.user, "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(Json.array(chosen, "items"))) {
            JsonObject g = store.byId("goods", Json.str(item, "productId"));
            if (g == null) {
                continue;
            }
            JsonObject view = views.goods(req, g);
            view.addProperty("originalPrice", Json.num(g, "price"));
            view.addProperty("price", Json.num(item, "price"));
            view.addProperty("stock", Json.integer(item, "stock", 0));
            view.addProperty("sales", Json.integer(item, "sales", 0));
            boolean remind = false;
            for (JsonObject r : store.where("flashSaleReminders", "productId", Json.str(g, "id"))) {
                remind |= userId != null && userId.equals(Json.str(r, "userId"));
            }
            view.addProperty("remindUser", remind);
            items.add(view);
        }
        return Json.obj(
                "id", Json.str(chosen, "id"),
                "curDate", format.format(now),
                "startDate", format.format(chosenStart),
                "endDate", format.format(chosenEnd),
                "status", now.before(chosenStart) ? 0 : 1,
                "integralProducts", Json.arr(items));
    }

    private static Date today(Date now, String time) {
        String[] hms = time.split(":");
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date nextDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /** Status 0 not logged in, 1 logged in but not yet certified, 2 certified (jiafen shown). */
    private JsonObject jiaFenInfo(Request req) {
        if (req.user == null) {
            return Json.obj("status", 0, "jiafen", "");
        }
        if (!Json.bool(req.user, "approveStatus")) {
            return Json.obj("status", 1, "jiafen", "");
        }
        return Json.obj("status", 2, "jiafen", String.valueOf(Json.round2(Json.num(req.user, "jiafen"))));
    }

    private List<JsonObject> hotCities(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("cities")) {
            if (Json.bool(c, "hot")) {
                out.add(views.city(req, c));
            }
        }
        return out;
    }

    private List<JsonObject> recommendedHotels(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            if (Json.bool(h, "recommend")) {
                out.add(views.hotel(req, h));
            }
        }
        return out;
    }

    private List<JsonObject> travelLines(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("travelLines")) {
            out.add(views.travelLine(req, t));
        }
        return out;
    }

    private List<JsonObject> lifeList(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.all("lifeList")) {
            out.add(views.life(req, l));
        }
        return out;
    }

    /** Recommended activities, soonest first. */
    private List<JsonObject> recommendedActivities(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            if (Json.bool(a, "recommend")) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "startDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list.subList(0, Math.min(ACTIVITIES_ON_HOME, list.size()))) {
            out.add(views.activity(req, a));
        }
        return out;
    }
}
