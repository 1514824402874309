// Stand-in for the app's backend: the routes for travel notes and topics, trips, project pages, merchants, cooperation projects and maps, and the owner centre.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class NotesRoutes {

    private static final int TOP_TOPICS = 3;

    private final Store store;
    private final Views views;

    NotesRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("travel", Router.OPEN, this::travels);
        r.post("travel", Router.LOGIN, this::addTravel);
        r.get("travel/my", Router.LOGIN, req -> Reply.ok(Json.arr(travelList(req, "userId", Json.str(req.user, "id")))));
        r.get("travel/account/{accountId}", Router.OPEN, req -> Reply.ok(Json.arr(travelList(req, "userId", req.path("accountId")))));
        r.get("travel/activity/{activityId}", Router.OPEN, req -> Reply.ok(Json.arr(travelList(req, "activityId", req.path("activityId")))));
        r.get("travel/getTopThreeActivity", Router.OPEN, this::topTopics);
        r.get("travel/getMoreActivity", Router.OPEN, this::moreTopics);
        r.get("travel/getJoinedActivity", Router.LOGIN, this::joinedTopics);
        r.get("travel/{travelId}", Router.OPEN, this::travelDetail);
        r.delete("travel/{travelId}", Router.LOGIN, this::deleteTravel);
        r.get("travel/{travelId}/comment", Router.OPEN, this::comments);
        r.post("travel/{travelId}/comment", Router.LOGIN, this::addComment);
        r.delete("travel/comment/{commentId}", Router.LOGIN, this::deleteComment);
        r.get("travel/{travelId}/like", Router.OPEN, this::likes);
        r.post("travel/{travelId}/like", Router.LOGIN, this::like);
        r.post("travel/{travelId}/share", Router.LOGIN, this::share);
        r.get("newProject/share", Router.OPEN, this::projectShare);
        r.get("travel/selection", Router.OPEN, this::selections);
        r.get("travel/selection/{travelId}", Router.OPEN, this::selection);
        r.get("h5/travel/{travelId}", Router.OPEN, this::travelPage);
        r.post("account/approveAccount", Router.LOGIN, this::approveOwner);
        r.get("activity/{id}/info", Router.OPEN, this::signUpInfo);
        r.get("activity/departPlaces", Router.OPEN, this::departPlaces);
        r.get("activity/index", Router.OPEN, this::activityHome);
        r.get("accountHistories/list", Router.OPEN, this::searchHistory);
        r.delete("accountHistories/all", Router.LOGIN, this::clearSearchHistory);
        r.get("bannerManage/banner", Router.OPEN, this::travelAds);
        r.get("bannerManage/newBannerInfo/{bannerId}", Router.OPEN, this::travelAd);
        r.get("travelStories", Router.OPEN, this::stories);
        r.get("travelStory/{id}/details", Router.OPEN, this::story);
        r.patch("travelStory/{id}/favour", Router.LOGIN, this::favourStory);

        r.get("businessFun", Router.OPEN, this::merchants);
        r.get("businessFun/{merchantId}", Router.OPEN, this::merchantDetail);
        r.get("businessCoupon", Router.OPEN, this::merchantCoupons);
        r.get("businessCoupon/{businessCouponId}", Router.OPEN, this::merchantCoupon);
        r.get("funComment", Router.OPEN, this::merchantComments);
        r.get("averageFunComment", Router.OPEN, this::merchantAverage);
        r.post("orderFun", Router.LOGIN, this::newMerchantOrder);
        r.get("orderFun", Router.LOGIN, this::merchantOrders);
        r.get("orderFun/pay/{orderId}", Router.LOGIN, this::merchantOrder);
        r.post("orderFun/{orderId}", Router.LOGIN, this::payMerchantOrder);
    }

    // ---- merchants (seed "merchants": type 1 eat, 2 play; the app's type 0 eat, 1 play) ----

    private static int appType(JsonObject m) {
        return Json.integer(m, "type", 1) - 1;
    }

    /** Merchants of a type, matching a keyword and the city named by "area", nearest first when a place is sent. */
    private Reply merchants(Request req) {
        int type = req.intParam("type", 0);
        String keyword = req.param("keyword", "");
        String area = req.param("area", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.all("merchants")) {
            JsonObject city = store.byId("cities", Json.str(m, "cityId"));
            if (appType(m) == type && (area.isEmpty() || area.equals(Json.str(city, "name", ""))) && (Json.str(m, "name").contains(keyword) || Json.str(m, "address", "").contains(keyword))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingDouble(m -> distanceKm(req, m)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : found) {
            List<JsonObject> coupons = store.where("funCoupons", "merchantId", Json.str(m, "id"));
            out.add(Json.obj(
                    "id", Json.str(m, "id"),
                    "type", appType(m),
                    "name", Json.str(m, "name"),
                    "cover", req.url(Json.str(m, "picture")),
                    "address", Json.str(m, "address"),
                    "expenditure", Json.num(m, "averagePrice"),
                    "couponTitle", coupons.isEmpty() ? "" : Json.str(coupons.get(0), "title"),
                    "distance", distanceKm(req, m),
                    "grade", Json.num(m, "score"),
                    "totalComment", store.where("funComments", "merchantId", Json.str(m, "id")).size(),
                    "lat", Json.num(m, "lat"),
                    "lng", Json.num(m, "lng")));
        }
        return Reply.page(req, out);
    }

    private Reply merchantDetail(Request req) {
        JsonObject m = store.byId("merchants", req.path("merchantId"));
        if (m == null) {
            return Reply.fail("商家不存在");
        }
        String id = Json.str(m, "id");
        List<JsonObject> comments = newestFirst(store.where("funComments", "merchantId", id));
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject f : store.where("funMenus", "merchantId", id)) {
            menus.add(Json.obj("name", Json.str(f, "name"), "picture", req.url(Json.str(f, "picture"))));
        }
        boolean collected = false;
        for (JsonObject c : store.where("userCollects", "targetId", id)) {
            collected |= mine(req, c, "userId") && Json.integer(c, "type", 0) == Json.integer(m, "type", 1);
        }
        return Reply.ok(Json.obj(
                "funInfo", Json.obj(
                        "businessId", id,
                        "name", Json.str(m, "name"),
                        "address", Json.str(m, "address"),
                        "phone", Json.str(m, "phone"),
                        "cover", req.url(Json.str(m, "picture")),
                        "expenditure", Json.num(m, "averagePrice"),
                        "introduction", Json.str(m, "description", ""),
                        "introductionH5", req.url("h5/merchant/" + id),
                        "lat", Json.num(m, "lat"),
                        "lng", Json.num(m, "lng"),
                        "type", appType(m),
                        "funType", appType(m),
                        "totalComment", comments.size(),
                        "status", true),
                "comprehensive", (int) Math.round(Json.num(m, "score")),
                "number", comments.size(),
                "isCollect", collected,
                "comment", comments.isEmpty() ? null : merchantComment(req, comments.get(0)),
                "label", new JsonArray(),
                "sale", Json.arr(merchantCoupons(id)),
                "menus", Json.arr(menus)));
    }

    private Reply merchantCoupons(Request req) {
        return Reply.ok(Json.arr(merchantCoupons(req.param("funId"))));
    }

    private List<JsonObject> merchantCoupons(String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("funCoupons", "merchantId", merchantId)) {
            out.add(merchantCouponView(c));
        }
        return out;
    }

    private Reply merchantCoupon(Request req) {
        JsonObject c = store.byId("funCoupons", req.path("businessCouponId"));
        return c == null ? Reply.fail("优惠不存在") : Reply.ok(merchantCouponView(c));
    }

    private Reply merchantComments(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirst(store.where("funComments", "merchantId", req.param("funId")))) {
            out.add(merchantComment(req, c));
        }
        return Reply.page(req, out);
    }

    /** The average score of a merchant's comments (every aspect scored as the comment's score). */
    private Reply merchantAverage(Request req) {
        List<JsonObject> comments = store.where("funComments", "merchantId", req.param("funId"));
        double sum = 0;
        for (JsonObject c : comments) {
            sum += Json.num(c, "score");
        }
        double avg = comments.isEmpty() ? 0 : Json.round2(sum / comments.size());
        return Reply.ok(Json.obj("id", req.param("funId"), "number", comments.size(), "comprehensive", avg,
                "service", avg, "environmental", avg, "performance", avg, "traffic", avg));
    }

    // ---- merchant orders: status 0 unpaid, 1 paid, 4 used (to comment), 5 commented ----

    /**
     * Buys a merchant's coupons: "businessCoupon" and "num" are comma-joined lists in step (the
     * play screens send "fc3,fc4," and "2,1,"); the order waits for payment.
     */
    private Reply newMerchantOrder(Request req) {
        JsonObject m = store.byId("merchants", req.param("funId"));
        String[] ids = req.param("businessCoupon", "").split(",");
        String[] nums = req.param("num", "").split(",");
        if (m == null || ids.length != nums.length) {
            return Reply.fail("商家或优惠不存在");
        }
        JsonArray items = new JsonArray();
        double price = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject coupon = store.byId("funCoupons", ids[i].trim());
            if (coupon == null || !Json.str(m, "id").equals(Json.str(coupon, "merchantId"))) {
                return Reply.fail("商家或优惠不存在");
            }
            int num = nums[i].trim().matches("[0-9]{1,6}") ? Integer.parseInt(nums[i].trim()) : 0;
            if (num < 1) {
                return Reply.fail("请选择购买数量");
            }
            if (Json.integer(coupon, "num", 0) - Json.integer(coupon, "buyNum", 0) < num) {
                return Reply.fail("库存不足");
            }
            items.add(Json.obj("couponId", Json.str(coupon, "id"), "num", num));
            price += Json.num(coupon, "price") * num;
        }
        String created = now();
        JsonObject o = store.add("funOrders", "fo", Json.obj(
                "userId", Json.str(req.user, "id"),
                "merchantId", Json.str(m, "id"),
                "items", items,
                "price", Json.round2(price),
                "status", 0,
                "createDate", created));
        o.addProperty("orderNumber", "F" + created.replaceAll("[^0-9]", "") + Json.str(o, "id").replaceAll("[^0-9]", ""));
        return Reply.ok(merchantOrderView(req, o));
    }

    private Reply merchantOrders(Request req) {
        int status = req.intParam("status", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(store.where("funOrders", "userId", Json.str(req.user, "id")))) {
            if (status < 0 || Json.integer(o, "status", 0) == status) {
                out.add(merchantOrderView(req, o));
            }
        }
        return Reply.page(req, out);
    }

    private Reply merchantOrder(Request req) {
        JsonObject o = store.byId("funOrders", req.path("orderId"));
        return o == null || !mine(req, o, "userId") ? Reply.fail("订单不存在") : Reply.ok(merchantOrderView(req, o));
    }

    /**
     * Pays an unpaid order. payType 2 is the wallet: the points balance pays, after the SMS code
     * ("walletPayFun") and the pay password (MD5 of the digits, "passWord") are checked. Alipay
     * and WeChat (0, 1) get the amount to pay and leave the order unpaid.
     */
    private Reply payMerchantOrder(Request req) {
        JsonObject o = store.byId("funOrders", req.path("orderId"));
        if (o == null || !mine(req, o, "userId")) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(o, "status", 0) != 0) {
            return Reply.fail("订单已支付");
        }
        double price = Json.num(o, "price");
        int payType = req.intParam("payType", 0);
        if (payType != 2) {
            String number = Json.str(o, "orderNumber");
            return Reply.ok(Json.obj("price", price,
                    "alipay", payType != 0 ? "" : "out_trade_no=" + number + "&total_amount=" + price,
                    "wechatPay", Views.wechatPay(payType, number)));
        }
        JsonObject u = req.user;
        String stored = Json.str(u, "payPassword", "");
        if (stored.isEmpty()) {
            return Reply.fail("您还未设置支付密码");
        }
        if (!store.useSmsCode(Json.str(u, "phone"), "walletPayFun", req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        if (!stored.equalsIgnoreCase(req.param("passWord", ""))) {
            return Reply.fail("支付密码错误");
        }
        if (Json.num(u, "jiafen") < price) {
            return Reply.fail("余额不足");
        }
        u.addProperty("jiafen", Json.round2(Json.num(u, "jiafen") - price));
        o.addProperty("status", 1);
        o.addProperty("payDate", now());
        for (JsonObject item : Json.objects(Json.array(o, "items"))) {
            JsonObject coupon = store.byId("funCoupons", Json.str(item, "couponId"));
            coupon.addProperty("buyNum", Json.integer(coupon, "buyNum", 0) + Json.integer(item, "num", 1));
        }
        return Reply.ok(Json.obj("price", price));
    }

    private JsonObject merchantOrderView(Request req, JsonObject o) {
        JsonObject m = store.byId("merchants", Json.str(o, "merchantId"));
        JsonArray coupons = new JsonArray();
        for (JsonObject item : Json.objects(Json.array(o, "items"))) {
            JsonObject bought = merchantCouponView(store.byId("funCoupons", Json.str(item, "couponId")));
            bought.addProperty("buyNum", Json.integer(item, "num", 1));
            coupons.add(bought);
        }
        int status = Json.integer(o, "status", 0);
        return Json.obj(
                "id", Json.str(o, "id"),
                "name", Json.str(m, "name"),
                "orderNumber", Json.str(o, "orderNumber"),
                "price", Json.num(o, "price"),
                "status", status,
                "merchantType", appType(m),
                "score", 0,
                "flag", false,
                "mallCoupon", new JsonArray(),
                "orderFunCoupon", coupons,
                "orderFun", Json.obj(
                        "id", Json.str(o, "id"),
                        "funId", Json.str(m, "id"),
                        "name", Json.str(m, "name"),
                        "phone", Json.str(m, "phone"),
                        "merchantType", appType(m),
                        "orderNumber", Json.str(o, "orderNumber"),
                        "status", status,
                        "createDate", Json.str(o, "createDate"),
                        "updateDate", Json.str(o, "payDate", Json.str(o, "createDate"))));
    }

    private static JsonObject merchantCouponView(JsonObject c) {
        return Json.obj(
                "id", Json.str(c, "id"),
                "title", Json.str(c, "title"),
                "price", Json.num(c, "price"),
                "desc", Json.str(c, "desc", ""),
                "startDate", Json.str(c, "startDate"),
                "endDate", Json.str(c, "endDate"),
                "useTime", Json.str(c, "useTime"),
                "num", Json.integer(c, "num", 0),
                "buyNum", Json.integer(c, "buyNum", 0),
                "type", Json.integer(c, "type", 0));
    }

    private JsonObject merchantComment(Request req, JsonObject c) {
        JsonObject u = store.byId("users", Json.str(c, "userId"));
        return Json.obj(
                "id", Json.str(c, "id"),
                "name", Json.str(u, "name", ""),
                "picture", req.url(Json.str(u, "picture")),
                "comment", Json.str(c, "comment"),
                "number", Json.integer(c, "score", 0),
                "createDate", Json.str(c, "createDate"));
    }

    /** Straight-line distance from the request's lat/lng, in km to one decimal; 0 without a place. */
    private static double distanceKm(Request req, JsonObject m) {
        String lat = req.param("lat");
        String lng = req.param("lng");
        if (lat == null || lng == null) {
            return 0;
        }
        double la1 = Math.toRadians(Double.parseDouble(lat));
        double la2 = Math.toRadians(Json.num(m, "lat"));
        double dLng = Math.toRadians(Json.num(m, "lng") - Double.parseDouble(lng));
        double cos = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng);
        return Math.round(6371.0 * Math.acos(Math.min(1, Math.max(-1, cos))) * 10) / 10.0;
    }

    // ---- selected notes (travels marked "selected") ----

    /** Read as TravelSelectBean and TravelSpecialNotes. */
    private Reply selections(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(store.all("travels"))) {
            if (Json.bool(t, "selected")) {
                List<String> pictures = Json.strings(t, "pictures");
                out.add(Json.obj(
                        "postition", out.size(),
                        "travelId", Json.str(t, "id"),
                        "name", Json.str(t, "selectionName", Json.str(t, "content")),
                        "content", Json.str(t, "content", ""),
                        "picture", pictures.isEmpty() ? "" : req.url(pictures.get(0))));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    private Reply selection(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        return t == null ? Reply.fail("游记不存在") : Reply.ok(Json.obj("url", req.url("h5/travel/" + Json.str(t, "id"))));
    }

    /** A note's shared page: its writer, text and pictures. */
    private Reply travelPage(Request req) throws Exception {
        JsonObject t = store.byId("travels", req.path("travelId"));
        if (t == null) {
            return Reply.raw(404, "text/html;charset=UTF-8", "<html><body>游记不存在</body></html>".getBytes("UTF-8"));
        }
        JsonObject u = store.byId("users", Json.str(t, "userId"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Json.str(u, "name", ""))).append("的游记</title></head><body><p>")
                .append(escape(Json.str(t, "content", ""))).append("</p>");
        for (String p : Json.strings(t, "pictures")) {
            html.append("<img src=\"").append(escape(req.url(p))).append("\">");
        }
        html.append("</body></html>");
        return Reply.raw(200, "text/html;charset=UTF-8", html.toString().getBytes("UTF-8"));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- joining a trip (JoinTripActivity) ----

    /** Read as JoinTripMsgBean: the activity's own dates and prices; type true for a trip at home (no passport asked). */
    private Reply signUpInfo(Request req) {
        JsonObject a = store.byId("activities", req.path("id"));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        List<JsonObject> agreements = store.all("tripAgreements");
        return Reply.ok(Json.obj(
                "activityId", Json.str(a, "id"),
                "name", Json.str(a, "name"),
                "cover", req.url(Json.str(a, "cover")),
                "startDate", Json.str(a, "startDate"),
                "endDate", Json.str(a, "endDate"),
                "price", Json.num(a, "price"),
                "childPrice", Json.num(a, "childPrice"),
                "type", !Json.bool(a, "abroad"),
                "agreementUrl", agreements.isEmpty() ? null : req.url("h5/tripAgreement/" + Json.str(agreements.get(0), "id"))));
    }

    // ---- the activity home (ActFagment): departure places, types, recommended activities ----

    /** The places activities start from; read as AllCitysBean. The place's name is its id, as the activities list filters by it. */
    private Reply departPlaces(Request req) {
        List<String> seen = new ArrayList<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            String place = Json.str(a, "departPlace");
            if (place != null && !seen.contains(place)) {
                seen.add(place);
                out.add(Json.obj("departPlaceId", place, "departPlaceName", place));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    /** Read as ActFirstBean: the activity banners, the types, and the recommended activities leaving from the place. */
    private Reply activityHome(Request req) {
        String place = req.param("departPlaceId", "");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : store.where("banners", "position", "activityIntroduction")) {
            banners.add(Json.obj("picture", req.url(Json.str(b, "picture"))));
        }
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : store.all("activityTypes")) {
            types.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"), "picture", req.url(Json.str(t, "picture"))));
        }
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            if (Json.bool(a, "recommend") && (place.isEmpty() || place.equals(Json.str(a, "departPlace")))) {
                JsonObject v = views.activity(req, a);
                v.addProperty("date", Json.str(a, "startDate") + "至" + Json.str(a, "endDate"));
                recommended.add(v);
            }
        }
        return Reply.ok(Json.obj("activityBanners", Json.arr(banners), "activityTypes", Json.arr(types),
                "recommendationActivities", Json.arr(recommended)));
    }

    /** The user's activity search keywords (kept by the activities search), newest first, each once; none when logged out. */
    private Reply searchHistory(Request req) {
        List<String> out = new ArrayList<>();
        if (req.user != null) {
            for (JsonObject h : newestFirst(store.where("searchHistories", "userId", Json.str(req.user, "id")))) {
                if (!out.contains(Json.str(h, "keyword"))) {
                    out.add(Json.str(h, "keyword"));
                }
            }
        }
        JsonArray data = new JsonArray();
        out.forEach(data::add);
        return Reply.ok(data);
    }

    private Reply clearSearchHistory(Request req) {
        for (JsonObject h : store.where("searchHistories", "userId", Json.str(req.user, "id"))) {
            store.remove("searchHistories", h);
        }
        return Reply.ok();
    }

    // ---- the travel tab's ads (seed "travelAds", by place) ----

    /** Read as TravelSelectAdBean. */
    private Reply travelAds(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : store.where("travelAds", "place", req.param("place", ""))) {
            out.add(Json.obj("id", Json.str(ad, "id"), "picture", req.url(Json.str(ad, "picture")),
                    "content", Json.str(ad, "shareText"), "hrefUrl", req.url("h5/travelAd/" + Json.str(ad, "id"))));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Read as TravelSelectAdDetialBean: the ad's page and what sharing it sends. */
    private Reply travelAd(Request req) {
        JsonObject ad = store.byId("travelAds", req.path("bannerId"));
        if (ad == null) {
            return Reply.fail("广告不存在");
        }
        return Reply.ok(Json.obj("hrefUrl", req.url("h5/travelAd/" + Json.str(ad, "id")),
                "sharePicture", req.url(Json.str(ad, "picture")),
                "shareTitle", Json.str(ad, "name"),
                "shareCount", Json.str(ad, "shareText")));
    }

    // ---- travel stories (seed "travelStories": type 0 sojourn life, 1 travel notes) ----

    /** Read as TravleStoriesBean, newest first. */
    private Reply stories(Request req) {
        int type = req.intParam("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : newestFirst(store.all("travelStories"))) {
            if (Json.integer(st, "type", 0) != type) {
                continue;
            }
            JsonObject u = store.byId("users", Json.str(st, "userId"));
            out.add(Json.obj(
                    "id", Json.str(st, "id"),
                    "type", type,
                    "title", Json.str(st, "name"),
                    "picture", req.url(Json.str(st, "picture")),
                    "accountName", Json.str(u, "name", ""),
                    "accountPicture", req.url(Json.str(u, "picture", "")),
                    "viewNum", Json.integer(st, "viewNum", 0),
                    "favourNum", store.where("travelStoryFavours", "storyId", Json.str(st, "id")).size(),
                    "favour", myFavour(req, Json.str(st, "id")) != null,
                    "createDate", Json.str(st, "createDate"),
                    "putawayDate", Json.str(st, "createDate").substring(0, 10)));
        }
        return Reply.page(req, out);
    }

    /** Opening a story counts a view; read as TravleStoryDetailBean. */
    private Reply story(Request req) {
        JsonObject st = store.byId("travelStories", req.path("id"));
        if (st == null) {
            return Reply.fail("内容不存在");
        }
        st.addProperty("viewNum", Json.integer(st, "viewNum", 0) + 1);
        return Reply.ok(Json.obj("favour", myFavour(req, Json.str(st, "id")) != null,
                "detailUrl", req.url("h5/travelStory/" + Json.str(st, "id"))));
    }

    /** Likes the story, or takes the like back; answers whether the user now likes it. */
    private Reply favourStory(Request req) {
        JsonObject st = store.byId("travelStories", req.path("id"));
        if (st == null) {
            return Reply.fail("内容不存在");
        }
        JsonObject mine = myFavour(req, Json.str(st, "id"));
        if (mine != null) {
            store.remove("travelStoryFavours", mine);
            return Reply.ok("已取消点赞", Json.of(false));
        }
        store.add("travelStoryFavours", "sf", Json.obj("storyId", Json.str(st, "id"), "userId", Json.str(req.user, "id")));
        return Reply.ok(Json.of(true));
    }

    private JsonObject myFavour(Request req, String storyId) {
        for (JsonObject f : store.where("travelStoryFavours", "storyId", storyId)) {
            if (mine(req, f, "userId")) {
                return f;
            }
        }
        return null;
    }

    // ---- owner verification ----

    /** The name and ID number sent must be those the owner registered (the user's realName and idCard). */
    private Reply approveOwner(Request req) {
        JsonObject u = req.user;
        String name = req.param("name", "").trim();
        String card = req.param("cardNumber", "").trim();
        if (Json.str(u, "realName", "").isEmpty() || !name.equals(Json.str(u, "realName"))
                || !card.equalsIgnoreCase(Json.str(u, "idCard", ""))) {
            return Reply.fail("未查询到您的业主信息，请核对姓名和身份证号");
        }
        u.addProperty("approveStatus", true);
        return Reply.ok("认证成功", null);
    }

    // ---- project pages ----

    /** What a project page shares; read as ProjectWithVideoMsg. */
    private Reply projectShare(Request req) {
        JsonObject p = store.byId("systemProjects", req.param("projectId"));
        if (p == null) {
            return Reply.fail("项目不存在");
        }
        return Reply.ok(Json.obj(
                "title", Json.str(p, "name"),
                "content", Json.str(p, "description", ""),
                "picture", req.url(Json.str(p, "picture")),
                "url", req.url("h5/project/" + Json.str(p, "id"))));
    }

    // ---- travel notes ----

    /** All notes, newest first, paged; read as TopicTravelListAllBean. */
    private Reply travels(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(store.all("travels"))) {
            out.add(travel(req, t));
        }
        return Reply.page(req, out);
    }

    private List<JsonObject> travelList(Request req, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(store.where("travels", field, value))) {
            out.add(travel(req, t));
        }
        return out;
    }

    private Reply travelDetail(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        return t == null ? Reply.fail("游记不存在") : Reply.ok(travel(req, t));
    }

    /**
     * A note with pictures (multipart "picture" parts), its text ("content"), place ("address")
     * and topic ("linkId", an activity id); a note needs a picture or some text.
     */
    private Reply addTravel(Request req) {
        JsonArray pictures = new JsonArray();
        for (Request.Upload u : req.uploads("picture")) {
            pictures.add(store.keepFile(u));
        }
        String content = req.param("content", "").trim();
        if (pictures.size() == 0 && content.isEmpty()) {
            return Reply.fail("请补全游记内容");
        }
        String linkId = req.param("linkId");
        if (linkId != null && !linkId.isEmpty() && store.byId("activities", linkId) == null) {
            return Reply.fail("关联的活动不存在");
        }
        JsonObject t = store.add("travels", "t", Json.obj(
                "userId", Json.str(req.user, "id"),
                "content", content,
                "address", req.param("address"),
                "activityId", linkId,
                "pictures", pictures,
                "createDate", now(),
                "share", 0));
        return Reply.ok(Json.obj("travelId", Json.str(t, "id")));
    }

    private Reply deleteTravel(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        if (t == null) {
            return Reply.fail("游记不存在");
        }
        if (!mine(req, t, "userId")) {
            return Reply.fail("只能删除自己的游记");
        }
        store.remove("travels", t);
        for (JsonObject c : store.where("travelComments", "travelId", Json.str(t, "id"))) {
            store.remove("travelComments", c);
        }
        for (JsonObject l : store.where("travelLikes", "travelId", Json.str(t, "id"))) {
            store.remove("travelLikes", l);
        }
        return Reply.ok();
    }

    // ---- comments, likes, shares ----

    private Reply comments(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("travelComments", "travelId", req.path("travelId"))) {
            out.add(comment(req, c));
        }
        return Reply.ok(Json.arr(out));
    }

    /** type 0 comments on the note; type 1 replies to the commenter whose account id is "reply". */
    private Reply addComment(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        if (t == null) {
            return Reply.fail("游记不存在");
        }
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        int type = req.intParam("type", 0);
        String reply = req.param("reply", "");
        if (type == 1 && store.byId("users", reply) == null) {
            return Reply.fail("回复的用户不存在");
        }
        store.add("travelComments", "tc", Json.obj(
                "travelId", Json.str(t, "id"),
                "userId", Json.str(req.user, "id"),
                "type", type == 1 ? 1 : 0,
                "comment", text,
                "reply", type == 1 ? reply : "",
                "createDate", now()));
        return Reply.ok();
    }

    private Reply deleteComment(Request req) {
        JsonObject c = store.byId("travelComments", req.path("commentId"));
        if (c == null) {
            return Reply.fail("评论不存在");
        }
        if (!mine(req, c, "userId")) {
            return Reply.fail("只能删除自己的评论");
        }
        store.remove("travelComments", c);
        return Reply.ok();
    }

    private Reply likes(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.where("travelLikes", "travelId", req.path("travelId"))) {
            out.add(likeView(req, l));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Likes the note, or takes the like back; answers whether the user now likes it. */
    private Reply like(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        if (t == null) {
            return Reply.fail("游记不存在");
        }
        JsonObject mine = myLike(req, Json.str(t, "id"));
        if (mine != null) {
            store.remove("travelLikes", mine);
            return Reply.ok(Json.of(false));
        }
        store.add("travelLikes", "tl", Json.obj("travelId", Json.str(t, "id"), "userId", Json.str(req.user, "id")));
        return Reply.ok(Json.of(true));
    }

    private Reply share(Request req) {
        JsonObject t = store.byId("travels", req.path("travelId"));
        if (t == null) {
            return Reply.fail("游记不存在");
        }
        t.addProperty("share", Json.integer(t, "share", 0) + 1);
        return Reply.ok(Json.of(true));
    }

    // ---- topics (the activities notes link to) ----

    /** The three activities with the most notes; read as ThreeTopicTravelBean. */
    private Reply topTopics(Request req) {
        List<JsonObject> linked = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            if (!store.where("travels", "activityId", Json.str(a, "id")).isEmpty()) {
                linked.add(a);
            }
        }
        linked.sort(Comparator.comparingInt((JsonObject a) -> store.where("travels", "activityId", Json.str(a, "id")).size()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : linked.subList(0, Math.min(TOP_TOPICS, linked.size()))) {
            out.add(topic(req, a));
        }
        return Reply.ok(Json.arr(out));
    }

    private Reply moreTopics(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            out.add(topic(req, a));
        }
        return Reply.page(req, out);
    }

    /** The activities the user has an order for. */
    private Reply joinedTopics(Request req) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject o : store.where("activityOrders", "userId", Json.str(req.user, "id"))) {
            String id = Json.str(o, "activityId");
            JsonObject a = store.byId("activities", id);
            if (a != null && !seen.contains(id)) {
                seen.add(id);
                out.add(topic(req, a));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    private JsonObject topic(Request req, JsonObject a) {
        return Json.obj(
                "activityId", Json.str(a, "id"),
                "name", Json.str(a, "name"),
                "cover", req.url(Json.str(a, "cover")),
                "joinValidDate", Json.str(a, "startDate"),
                "refundValidDate", Json.str(a, "endDate"));
    }

    // ---- views ----

    /** A note as TopicTravelListAllBean.ApiDataBean and TopicTravelDetailBean read it. */
    private JsonObject travel(Request req, JsonObject t) {
        String id = Json.str(t, "id");
        JsonArray pictures = new JsonArray();
        for (String p : Json.strings(t, "pictures")) {
            pictures.add(req.url(p));
        }
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject l : store.where("travelLikes", "travelId", id)) {
            likes.add(likeView(req, l));
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.where("travelComments", "travelId", id)) {
            comments.add(comment(req, c));
        }
        JsonObject activity = store.byId("activities", Json.str(t, "activityId"));
        return Json.obj(
                "travelId", id,
                "accountInfo", account(req, Json.str(t, "userId")),
                "content", Json.str(t, "content", ""),
                "address", Json.str(t, "address"),
                "createDate", Json.str(t, "createDate"),
                "publishDate", Json.str(t, "createDate"),
                "pictureList", pictures,
                "compressPictureList", pictures,
                "myTravel", mine(req, t, "userId"),
                "linkActivityName", activity == null ? null : Json.str(activity, "name"),
                "travelLikeList", Json.arr(likes),
                "travelLikeCount", likes.size(),
                "myTravelLike", myLike(req, id) != null,
                "travelCommentList", Json.arr(comments),
                "travelCommentCount", comments.size(),
                "share", Json.integer(t, "share", 0),
                "shareAddress", req.url("h5/travel/" + id));
    }

    private JsonObject comment(Request req, JsonObject c) {
        JsonObject author = store.byId("users", Json.str(c, "userId"));
        JsonObject replied = store.byId("users", Json.str(c, "reply"));
        return Json.obj(
                "commentId", Json.str(c, "id"),
                "type", Json.integer(c, "type", 0),
                "comment", Json.str(c, "comment"),
                "commentator", Json.str(c, "userId"),
                "commentatorName", Json.str(author, "name", ""),
                "commentatorPhoto", req.url(Json.str(author, "picture")),
                "replyName", replied == null ? "" : Json.str(replied, "name", ""),
                "myTravelComment", mine(req, c, "userId"),
                "createDate", Json.str(c, "createDate"));
    }

    private JsonObject likeView(Request req, JsonObject l) {
        JsonObject u = store.byId("users", Json.str(l, "userId"));
        return Json.obj("accountPhoto", req.url(Json.str(u, "picture")));
    }

    private JsonObject account(Request req, String userId) {
        JsonObject u = store.byId("users", userId);
        return Json.obj(
                "accountId", userId,
                "accountName", Json.str(u, "name", ""),
                "accountPhoto", req.url(Json.str(u, "picture")));
    }

    // ---- helpers ----

    private JsonObject myLike(Request req, String travelId) {
        for (JsonObject l : store.where("travelLikes", "travelId", travelId)) {
            if (mine(req, l, "userId")) {
                return l;
            }
        }
        return null;
    }

    private static boolean mine(Request req, JsonObject record, String userField) {
        return req.user != null && Json.str(req.user, "id").equals(Json.str(record, userField));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "createDate", "")).reversed());
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
