// Stand-in for the app's backend: the routes for the life modules: cities and dates, hotel search with projects, hotel notes, life contents, experiences, points and coins.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class LifeRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");

    private final Store store;
    private final Views views;

    LifeRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("mallBusinessHotel/cities", Router.OPEN, this::cities);
        r.get("mallBusinessHotels/new", Router.OPEN, this::hotelsWithProjects);
        r.get("hotelType/list", Router.OPEN, this::hotelTypes);
        r.get("cooperation/projects/more", Router.OPEN, this::projects);
        r.get("hotelCommentGood/list", Router.OPEN, this::hotelNotes);
        r.get("hotelCommentGood/detail", Router.OPEN, this::hotelNoteDetail);
        r.post("hotelCommentGood/{commentGoodId}/like", Router.LOGIN, this::hotelNoteLike);
        r.post("hotelCommentGood/{commentGoodId}/book", Router.OPEN, this::hotelNoteBook);
        r.get("mallLifeType/list", Router.OPEN, this::lifeTypes);
        r.get("mallLife/list", Router.OPEN, this::lifeList);
        r.get("mallLife/detail", Router.OPEN, this::lifeDetail);
        r.get("mallLifeContent/list", Router.OPEN, this::lifeContents);
        r.get("mallLifeContent/detail", Router.OPEN, this::lifeContentDetail);
        r.get("mallLifeContent/trackContent", Router.OPEN, this::lifeContentName);
        r.get("mallLifeContent/{id}/detail", Router.OPEN, this::lifeContentPage);
        r.post("mallLifeContent/{id}/like", Router.LOGIN, this::lifeContentLike);
        r.post("mallLifeContent/{id}/contract", Router.OPEN, this::lifeContentContract);
        r.get("coupon/new", Router.LOGIN, this::coupons);
        r.get("invite/indexData", Router.LOGIN, this::inviteIndex);
        r.post("invite/exchange", Router.LOGIN, this::inviteExchange);
        r.get("accountCoin/deal", Router.LOGIN, this::coinDeals);
        r.get("accountCoinRecharge/products", Router.OPEN, this::coinProducts);
        r.post("accountCoinRecharge/createOrder", Router.LOGIN, this::coinRechargeOrder);
        r.get("jiafen/info", Router.LOGIN, this::jiafenInfo);
        r.post("jiafen/info", Router.LOGIN, this::jiafenInfo);
        r.get("jiafen/deal", Router.LOGIN, this::jiafenDeals);
        r.post("jiafen/deal", Router.LOGIN, this::jiafenDeals);
        r.post("jiafen/approveAccount", Router.LOGIN, this::certify);
        r.get("mallExperience/registered", Router.LOGIN, this::experienceSignUps);
        r.get("mallExperience/index/{id}", Router.OPEN, this::experienceIndex);
        r.get("mallExperience/detail/{id}", Router.OPEN, this::experienceDates);
        r.post("mallExperience/signUp", Router.LOGIN, this::experienceSignUp);
    }

    // ---- cities and hotels ----

    /** The names of the cities that have hotels, in seed order. */
    private Reply cities(Request req) {
        JsonArray names = new JsonArray();
        for (JsonObject c : store.all("cities")) {
            if (!store.where("hotels", "cityId", Json.str(c, "id")).isEmpty()) {
                names.add(Json.str(c, "name"));
            }
        }
        return Reply.ok(names);
    }

    /** The hotels the search finds, with their rooms, and the coming projects the keyword finds. */
    private Reply hotelsWithProjects(Request req) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : findHotels(req)) {
            hotels.add(Json.obj(
                    "id", Json.str(h, "id"),
                    "name", Json.str(h, "name"),
                    "commentGrade", Json.integer(h, "commentGrade", 0),
                    "attributionAddress", Json.str(h, "attributionAddress"),
                    "address", Json.str(h, "address"),
                    "picture", req.url(Json.str(h, "picture")),
                    "rooms", rooms(req, h)));
        }
        String keyword = req.param("keyword", "");
        List<JsonObject> projects = new ArrayList<>();
        for (JsonObject p : store.all("systemProjects")) {
            if (contains(p, keyword, "name", "description")) {
                projects.add(views.project(req, p));
            }
        }
        return Reply.ok(Json.obj(
                "hotel", Json.obj("list", Json.arr(hotels), "num", String.valueOf(hotels.size())),
                "project", Json.obj("list", Json.arr(projects), "num", String.valueOf(projects.size()))));
    }

    /**
     * Hotels filtered by cityName, keyword (name, address or tag), type (hotel type id) and
     * couponId (hotels where the coupon can be used).
     */
    List<JsonObject> findHotels(Request req) {
        String cityName = req.param("cityName", "");
        String keyword = req.param("keyword", "");
        String type = req.param("type", "");
        JsonObject scope = couponScope(req.param("couponId", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            JsonObject city = store.byId("cities", Json.str(h, "cityId"));
            if (!cityName.isEmpty() && !cityName.equals(Json.str(city, "name", ""))) {
                continue;
            }
            if (!type.isEmpty() && !type.equals(Json.str(h, "typeId"))) {
                continue;
            }
            if (!keyword.isEmpty() && !contains(h, keyword, "name", "address", "attributionAddress")
                    && !Json.strings(h, "tags").contains(keyword)) {
                continue;
            }
            if (scope != null && !Json.bool(scope, "currency") && !Json.strings(scope, "hotelIds").contains(Json.str(h, "id"))) {
                continue;
            }
            if (!olderSearchFinds(req, h)) {
                continue;
            }
            out.add(h);
        }
        return out;
    }

    /**
     * The older search (ui/search) sends address (city name, or city name + area), hresourceType
     * (type words such as "酒店,民宿"), personNum and minPrice/maxPrice (some room must fit all three).
     */
    private boolean olderSearchFinds(Request req, JsonObject h) {
        String address = req.param("address", "");
        if (!address.isEmpty() && !Json.str(h, "attributionAddress", "").replace("·", "").startsWith(address)) {
            return false;
        }
        String typeName = Json.str(store.byId("hotelTypes", Json.str(h, "typeId")), "name", "");
        String types = req.param("hresourceType", "");
        if (!types.isEmpty() && java.util.Arrays.stream(types.split(",")).noneMatch(t -> !t.isEmpty() && typeName.contains(t))) {
            return false;
        }
        return Json.objects(Json.array(h, "rooms")).stream().anyMatch(r -> Json.integer(r, "appropriateNum", 2) >= req.intParam("personNum", 0)
                && Json.num(r, "price") >= req.intParam("minPrice", 0) && Json.num(r, "price") <= req.intParam("maxPrice", Integer.MAX_VALUE));
    }

    private JsonArray rooms(Request req, JsonObject h) {
        JsonArray out = new JsonArray();
        for (JsonObject r : Json.objects(Json.array(h, "rooms"))) {
            double price = Json.num(r, "price");
            out.add(Json.obj(
                    "hotelId", Json.str(h, "id"),
                    "roomId", Json.str(r, "id"),
                    "roomName", Json.str(r, "name"),
                    "picture", req.url(Json.str(r, "picture")),
                    "bedSize", Json.str(r, "bedSize", ""),
                    "bedNum", Json.str(r, "bedNum", ""),
                    "appropriateNum", String.valueOf(Json.integer(r, "appropriateNum", 2)),
                    "sellPrice", price,
                    "price", String.valueOf(r.has("marketPrice") ? Json.num(r, "marketPrice") : price),
                    "breakfast", Json.bool(r, "breakfast"),
                    "haswindow", Json.integer(r, "haswindow", 1),
                    "acreage", Json.str(r, "acreage")));
        }
        return out;
    }

    private Reply hotelTypes(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("hotelTypes")) {
            out.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    private Reply projects(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("systemProjects")) {
            out.add(views.project(req, p));
        }
        return Reply.page(req, out);
    }

    // ---- hotel notes ----

    /** Hotel notes, newest first, with whether the caller has liked each. */
    private Reply hotelNotes(Request req) {
        List<JsonObject> notes = store.all("hotelComments");
        notes.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createDate", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : notes) {
            JsonObject v = views.hotelComment(req, c);
            v.addProperty("likeNum", String.valueOf(Json.integer(c, "likeNum", 0)));
            v.addProperty("likeFlag", liked(req, "hotelNote", Json.str(c, "id")));
            out.add(v);
        }
        return Reply.page(req, out);
    }

    private Reply hotelNoteDetail(Request req) {
        JsonObject c = store.byId("hotelComments", req.param("commentId"));
        if (c == null) {
            return Reply.fail("游记不存在");
        }
        return Reply.ok(Json.obj(
                "commentGoodId", Json.str(c, "id"),
                "hotelId", Json.str(c, "hotelId"),
                "likeFlag", liked(req, "hotelNote", Json.str(c, "id")),
                "likeNum", Json.integer(c, "likeNum", 0)));
    }

    /** One like per user and note. */
    private Reply hotelNoteLike(Request req) {
        JsonObject c = store.byId("hotelComments", req.path("commentGoodId"));
        if (c == null) {
            return Reply.fail("游记不存在");
        }
        return like(req, "hotelNote", c);
    }

    /** Counts the notes' readers who went on to the hotel. */
    private Reply hotelNoteBook(Request req) {
        JsonObject c = store.byId("hotelComments", req.path("commentGoodId"));
        if (c == null) {
            return Reply.fail("游记不存在");
        }
        c.addProperty("bookNum", Json.integer(c, "bookNum", 0) + 1);
        return Reply.ok();
    }

    // ---- life ----

    private Reply lifeTypes(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("lifeTypes")) {
            out.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Lives filtered by keyword (name, theme or introduction) or type, paged. */
    private Reply lifeList(Request req) {
        String keyword = req.param("keyword", "");
        JsonObject type = store.byId("lifeTypes", req.param("type", ""));
        if (!req.param("type", "").isEmpty() && type == null) {
            return Reply.fail("生活类型不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.all("lifeList")) {
            if (type != null && !Json.strings(type, "lifeIds").contains(Json.str(l, "id"))) {
                continue;
            }
            if (!contains(l, keyword, "name", "homeTheme", "introduction")) {
                continue;
            }
            out.add(Json.obj(
                    "id", Json.str(l, "id"),
                    "name", Json.str(l, "name"),
                    "cover", req.url(Json.str(l, "cover")),
                    "content", Json.str(l, "introduction")));
        }
        return Reply.page(req, out);
    }

    /** A life's place: its hotel, pictures, contents, activities and goods. */
    private Reply lifeDetail(Request req) {
        JsonObject life = store.byId("lifeList", req.param("id"));
        if (life == null) {
            return Reply.fail("生活不存在");
        }
        String lifeId = Json.str(life, "id");
        List<JsonObject> places = store.where("lifePlaces", "lifeId", lifeId);
        JsonObject place = places.isEmpty() ? new JsonObject() : places.get(0);
        JsonArray pictures = new JsonArray();
        for (String p : Json.strings(place, "pictures")) {
            pictures.add(req.url(p));
        }
        List<JsonObject> contents = new ArrayList<>();
        for (JsonObject c : store.where("lifeContents", "lifeId", lifeId)) {
            contents.add(lifeContent(req, c));
        }
        List<JsonObject> activities = new ArrayList<>();
        for (String id : Json.strings(place, "activityIds")) {
            JsonObject a = store.byId("activities", id);
            if (a != null) {
                activities.add(Json.obj(
                        "name", Json.str(a, "name"),
                        "cover", req.url(Json.str(a, "cover")),
                        "detailUrl", req.url("h5/activity/" + id),
                        "days", String.valueOf(Json.integer(a, "days", 1)),
                        "departPlace", Json.str(a, "departPlace"),
                        "price", String.valueOf(Json.num(a, "price")),
                        "joinNum", Json.integer(a, "joinNum", 0),
                        "departureDateNum", 1));
            }
        }
        JsonObject goods = null;
        JsonObject goodsType = store.byId("goodsTypes", Json.str(place, "goodsTypeId", ""));
        if (goodsType != null) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : store.where("goods", "typeId", Json.str(goodsType, "id"))) {
                items.add(views.goods(req, g));
            }
            goods = Json.obj(
                    "productTypeId", Json.str(goodsType, "id"),
                    "productTypeName", Json.str(goodsType, "name"),
                    "list", Json.arr(items));
        }
        return Reply.ok(Json.obj(
                "hotelId", Json.str(place, "hotelId", ""),
                "pictures", pictures,
                "contentList", Json.arr(contents),
                "activities", Json.arr(activities),
                "integralProduct", goods));
    }

    private Reply lifeContents(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("lifeContents", "lifeId", req.param("mallLifeId", ""))) {
            out.add(lifeContent(req, c));
        }
        return Reply.page(req, out);
    }

    private JsonObject lifeContent(Request req, JsonObject c) {
        String id = Json.str(c, "id");
        return Json.obj(
                "id", id,
                "lifeId", Json.str(c, "lifeId"),
                "name", Json.str(c, "name"),
                "picture", req.url(Json.str(c, "picture")),
                "content", Json.str(c, "content"),
                "hotelContract", Json.str(c, "hotelContract"),
                "likeNum", String.valueOf(Json.integer(c, "likeNum", 0)),
                "likeFlag", liked(req, "lifeContent", id),
                "detailUrl", req.url("mallLifeContent/" + id + "/detail"));
    }

    private Reply lifeContentDetail(Request req) {
        JsonObject c = store.byId("lifeContents", req.param("id"));
        if (c == null) {
            return Reply.fail("内容不存在");
        }
        JsonObject v = lifeContent(req, c);
        v.addProperty("likeNum", Json.integer(c, "likeNum", 0));
        v.addProperty("contractNum", Json.integer(c, "contractNum", 0));
        return Reply.ok(v);
    }

    private Reply lifeContentName(Request req) {
        JsonObject c = store.byId("lifeContents", req.param("id"));
        return c == null ? Reply.fail("内容不存在") : Reply.ok(Json.of(Json.str(c, "name")));
    }

    private Reply lifeContentPage(Request req) {
        JsonObject c = store.byId("lifeContents", req.path("id"));
        if (c == null) {
            return Reply.raw(404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Json.str(c, "name"))
                + "</title></head><body><h1>" + escape(Json.str(c, "name")) + "</h1><p>"
                + escape(Json.str(c, "content")) + "</p></body></html>";
        return Reply.raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply lifeContentLike(Request req) {
        JsonObject c = store.byId("lifeContents", req.path("id"));
        if (c == null) {
            return Reply.fail("内容不存在");
        }
        return like(req, "lifeContent", c);
    }

    /** Counts a call to the content's hotel and answers its number. */
    private Reply lifeContentContract(Request req) {
        JsonObject c = store.byId("lifeContents", req.path("id"));
        if (c == null) {
            return Reply.fail("内容不存在");
        }
        c.addProperty("contractNum", Json.integer(c, "contractNum", 0) + 1);
        return Reply.ok(Json.of(Json.str(c, "hotelContract")));
    }

    private boolean liked(Request req, String kind, String targetId) {
        if (req.user == null) {
            return false;
        }
        for (JsonObject l : store.where("lifeLikes", "targetId", targetId)) {
            if (kind.equals(Json.str(l, "kind")) && Json.str(req.user, "id").equals(Json.str(l, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private Reply like(Request req, String kind, JsonObject target) {
        String id = Json.str(target, "id");
        if (liked(req, kind, id)) {
            return Reply.fail("您已经点过赞了");
        }
        store.add("lifeLikes", "like", Json.obj("userId", Json.str(req.user, "id"), "kind", kind, "targetId", id));
        target.addProperty("likeNum", Json.integer(target, "likeNum", 0) + 1);
        return Reply.ok("点赞成功", null);
    }

    // ---- coupons and invites ----

    private JsonObject couponScope(String couponId) {
        List<JsonObject> found = store.where("couponScopes", "couponId", couponId);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The caller's unused coupons. useType keeps those for that kind of purchase; with a
     * correlationId (the hotel, goods, ... being bought) a limited coupon is available only
     * where it applies; a couponType (sent when choosing one for an order) leaves out the coupons
     * exchanged offline (couponType 1).
     */
    private Reply coupons(Request req) {
        String useType = req.param("useType", "");
        String correlationId = req.param("correlationId", "");
        boolean forOrder = !req.param("couponType", "").isEmpty();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : store.where("userCoupons", "userId", Json.str(req.user, "id"))) {
            if (Json.integer(uc, "status", 0) != 0) {
                continue;
            }
            JsonObject c = store.byId("coupons", Json.str(uc, "couponId"));
            JsonObject scope = couponScope(Json.str(uc, "couponId"));
            if (c == null || scope == null) {
                continue;
            }
            if (!useType.isEmpty() && !useType.equals(String.valueOf(Json.integer(scope, "useType", 0)))) {
                continue;
            }
            if (forOrder && Json.integer(scope, "couponType", 2) == 1) {
                continue;
            }
            boolean currency = Json.bool(scope, "currency");
            List<String> hotelIds = Json.strings(scope, "hotelIds");
            List<String> stationIds = Json.strings(scope, "stationIds");
            boolean available = currency || correlationId.isEmpty()
                    || hotelIds.contains(correlationId) || stationIds.contains(correlationId);
            List<JsonObject> hotels = new ArrayList<>();
            for (String id : hotelIds) {
                JsonObject h = store.byId("hotels", id);
                if (h != null) {
                    hotels.add(Json.obj("name", Json.str(h, "name"), "address", Json.str(h, "address")));
                }
            }
            List<JsonObject> stations = new ArrayList<>();
            for (String id : stationIds) {
                JsonObject s = store.byId("stations", id);
                if (s != null) {
                    stations.add(Json.obj("name", Json.str(s, "name"), "address", Json.str(s, "address")));
                }
            }
            double price = Json.num(c, "price");
            out.add(Json.obj(
                    "userCouponId", Json.str(uc, "id"),
                    "id", Json.str(c, "id"),
                    "name", Json.str(c, "name"),
                    "couponType", Json.integer(scope, "couponType", 2),
                    "couponRule", Json.integer(scope, "couponRule", 1),
                    "useType", Json.integer(scope, "useType", 0),
                    "currency", currency,
                    "cutPrice", price,
                    "fullCutPrice", price,
                    "fullPrice", Json.num(c, "minPrice"),
                    "discount", Json.num(scope, "discount"),
                    "couponCode", Json.str(uc, "id").toUpperCase(Locale.ROOT),
                    "couponDesc", Json.str(c, "description"),
                    "expireDate", Json.str(c, "endDate") + " 23:59:59",
                    "scopeNum", String.valueOf(Json.integer(scope, "useType", 0) == 3 ? stations.size() : hotels.size()),
                    "hotels", Json.arr(hotels),
                    "stations", Json.arr(stations),
                    "available", available));
        }
        return Reply.ok(Json.arr(out));
    }

    private JsonObject invite(String userId) {
        List<JsonObject> found = store.where("invites", "userId", userId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        String no = ("KJ" + Store.md5("invite-" + userId).substring(0, 4)).toUpperCase(Locale.ROOT);
        return store.add("invites", "inv", Json.obj("userId", userId, "inviteNo", no, "couponId", "cp2"));
    }

    /** The caller's invite code; freeCoupon once they have redeemed a friend's code. */
    private Reply inviteIndex(Request req) {
        String userId = Json.str(req.user, "id");
        return Reply.ok(Json.obj(
                "accountId", userId,
                "inviteNo", Json.str(invite(userId), "inviteNo"),
                "inviteIndexMsg", "好友注册后填写你的邀请码，双方各得一张优惠券",
                "inviteIndexPic", req.url("img/invite-index.png"),
                "couponSharePic", req.url("img/invite-share.png"),
                "freeCoupon", !store.where("inviteExchanges", "userId", userId).isEmpty()));
    }

    /** Redeems a friend's invite code once: the caller and the friend each get the code's coupon. */
    private Reply inviteExchange(Request req) {
        String code = req.param("inviteCode", "").trim().toUpperCase(Locale.ROOT);
        String userId = Json.str(req.user, "id");
        if (code.isEmpty()) {
            return Reply.fail("请输入邀请码");
        }
        List<JsonObject> found = store.where("invites", "inviteNo", code);
        if (found.isEmpty()) {
            return Reply.fail("邀请码不存在");
        }
        JsonObject inv = found.get(0);
        if (userId.equals(Json.str(inv, "userId"))) {
            return Reply.fail("不能使用自己的邀请码");
        }
        if (!store.where("inviteExchanges", "userId", userId).isEmpty()) {
            return Reply.fail("您已领取过邀请礼包");
        }
        store.add("inviteExchanges", "ie", Json.obj("userId", userId, "inviteNo", code));
        String couponId = Json.str(inv, "couponId");
        store.add("userCoupons", "uc", Json.obj("userId", userId, "couponId", couponId, "status", 0));
        store.add("userCoupons", "uc", Json.obj("userId", Json.str(inv, "userId"), "couponId", couponId, "status", 0));
        return Reply.ok("领取成功", null);
    }

    // ---- coins and points ----

    private Reply coinDeals(Request req) {
        return Reply.ok(Json.obj(
                "coinBalance", Json.num(req.user, "jiabi"),
                "dealList", Json.arr(deals("coinDeals", Json.str(req.user, "id")))));
    }

    private List<JsonObject> deals(String list, String userId) {
        List<JsonObject> found = store.where(list, "userId", userId);
        found.sort(Comparator.comparing((JsonObject d) -> Json.str(d, "saleDate", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : found) {
            out.add(Json.obj(
                    "sorts", Json.str(d, "sorts"),
                    "saleDate", Json.str(d, "saleDate"),
                    "money", Json.num(d, "money"),
                    "type", Json.integer(d, "type", 0)));
        }
        return out;
    }

    private Reply coinProducts(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("coinProducts")) {
            JsonArray pictures = new JsonArray();
            for (String s : Json.strings(p, "pictures")) {
                pictures.add(req.url(s));
            }
            out.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"),
                    "picture", pictures, "price", Json.num(p, "price")));
        }
        return Reply.page(req, out);
    }

    /**
     * An unpaid recharge order (productId, number, payWay 0 Alipay / 1 WeChat) and what the pay
     * app needs to pay it; the coins are added only once it is paid, which never happens here.
     */
    private Reply coinRechargeOrder(Request req) {
        JsonObject product = store.byId("coinProducts", req.param("productId"));
        if (product == null) {
            return Reply.fail("商品不存在");
        }
        int number = req.intParam("number", 0);
        if (number < 1) {
            return Reply.fail("购买数量至少为1");
        }
        int payWay = req.intParam("payWay", -1);
        if (payWay != 0 && payWay != 1) {
            return Reply.fail("请选择支付方式");
        }
        double price = Json.round2(Json.num(product, "price") * number);
        JsonObject order = store.add("coinRechargeOrders", "jbo", Json.obj(
                "userId", Json.str(req.user, "id"),
                "productId", Json.str(product, "id"),
                "number", number,
                "coins", Json.integer(product, "coins", 0) * number,
                "price", price,
                "payWay", payWay,
                "status", 0,
                "createDate", now()));
        String orderId = Json.str(order, "id");
        // The order string holds only out_trade_no, total_amount and subject, with no app_id,
        // method, biz_content or sign, so unlike a real Alipay app-pay order string, the Alipay
        // SDK cannot start a payment from it.
        String alipay = "out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + Json.str(product, "name");
        // appid, partnerid and sign are empty, there is no package field, and prepayid is the
        // local order id rather than one issued by WeChat Pay, so unlike the parameters a real
        // WeChat Pay app request needs, these cannot open a payment.
        JsonObject wechat = Json.obj(
                "appid", "", "partnerid", "", "prepayid", orderId,
                "noncestr", Store.md5(orderId).substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        return Reply.ok(Json.obj(
                "orderId", orderId,
                "price", price,
                "payWay", payWay,
                "alipay", payWay == 0 ? alipay : "",
                "wechatPay", payWay == 1 ? wechat.toString() : ""));
    }

    /** The query password of a certified user's points account, posted in the form, checked as MD5. */
    private Reply checkQueryPassword(Request req) {
        List<JsonObject> accounts = store.where("jiafenAccounts", "userId", Json.str(req.user, "id"));
        if (accounts.isEmpty() || !Json.bool(req.user, "approveStatus")) {
            return Reply.fail("请先完成认证");
        }
        String password = req.param("password", "");
        if (password.isEmpty() || !Store.md5(password).equalsIgnoreCase(Json.str(accounts.get(0), "queryPassword"))) {
            return Reply.fail("查询密码错误");
        }
        return null;
    }

    private Reply jiafenInfo(Request req) {
        if ("GET".equals(req.method)) { // the older owner centre asks by GET, without a query password
            return new OwnerRoutes(store, views).ownerAccount(req);
        }
        Reply refused = checkQueryPassword(req);
        if (refused != null) {
            return refused;
        }
        return Reply.ok("查询成功", Json.obj("score", String.valueOf(Json.round2(Json.num(req.user, "jiafen")))));
    }

    private Reply jiafenDeals(Request req) {
        if ("GET".equals(req.method)) { // the older owner centre asks by GET, by contract account
            return new OwnerRoutes(store, views).ownerDeals(req);
        }
        Reply refused = checkQueryPassword(req);
        if (refused != null) {
            return refused;
        }
        return Reply.ok(Json.obj(
                "disScoreCan", Json.num(req.user, "disScoreCan"),
                "noDisScoreCan", Json.num(req.user, "noDisScoreCan"),
                "dealList", Json.arr(deals("jiafenDeals", Json.str(req.user, "id")))));
    }

    /** Certifies the caller with a real name and an ID card number and sets the query password. */
    private Reply certify(Request req) {
        String name = req.param("name", "").trim();
        String card = req.param("cardNumber", "").trim();
        String password = req.param("password", "");
        if (name.isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (!ID_CARD.matcher(card).matches()) {
            return Reply.fail("身份证号码格式错误");
        }
        if (password.length() < 6) {
            return Reply.fail("查询密码至少6位");
        }
        if (Json.bool(req.user, "approveStatus")) {
            return Reply.fail("您已认证");
        }
        req.user.addProperty("realName", name);
        req.user.addProperty("idCard", card.toUpperCase(Locale.ROOT));
        req.user.addProperty("approveStatus", true);
        store.add("jiafenAccounts", "jfa", Json.obj("userId", Json.str(req.user, "id"), "queryPassword", Store.md5(password)));
        return Reply.ok("认证成功", null);
    }

    // ---- experiences ----

    private Reply experienceSignUps(Request req) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = store.where("experienceSignUps", "userId", Json.str(req.user, "id"));
        Collections.reverse(mine);
        for (JsonObject s : mine) {
            JsonObject e = store.byId("experiences", Json.str(s, "experienceId"));
            JsonObject date = experienceDate(e, Json.str(s, "experienceActivityId"));
            out.add(Json.obj(
                    "experienceName", Json.str(e, "name", ""),
                    "experienceLevel", Json.str(e, "level", ""),
                    "setOutDate", Json.str(date, "date", ""),
                    "status", Json.integer(s, "status", 0),
                    "userName", Json.str(s, "userName"),
                    "phone", Json.str(s, "phone"),
                    "idCard", Json.str(s, "idCard"),
                    "inviteCode", Json.str(s, "inviteCode")));
        }
        return Reply.page(req, out);
    }

    private Reply experienceIndex(Request req) {
        JsonObject e = store.byId("experiences", req.path("id"));
        if (e == null) {
            return Reply.fail("体验活动不存在");
        }
        String id = Json.str(e, "id");
        return Reply.ok(Json.obj(
                "id", id,
                "contract", Json.str(e, "contract"),
                "joinNum", Json.integer(e, "joinNum", 0) + store.where("experienceSignUps", "experienceId", id).size(),
                "detailUrl", req.url("h5/experience/" + id)));
    }

    private Reply experienceDates(Request req) {
        JsonObject e = store.byId("experiences", req.path("id"));
        if (e == null) {
            return Reply.fail("体验活动不存在");
        }
        List<JsonObject> dates = new ArrayList<>();
        for (JsonObject d : Json.objects(Json.array(e, "dates"))) {
            dates.add(Json.obj("experienceActivityId", Json.str(d, "id"), "date", Json.str(d, "date"),
                    "amount", Json.integer(d, "amount", 0)));
        }
        return Reply.ok(Json.obj(
                "setOutTips", Json.str(e, "setOutTips"),
                "arriveTips", Json.str(e, "arriveTips"),
                "dateList", Json.arr(dates)));
    }

    private static JsonObject experienceDate(JsonObject e, String activityId) {
        if (e == null || activityId == null) {
            return null;
        }
        for (JsonObject d : Json.objects(Json.array(e, "dates"))) {
            if (activityId.equals(Json.str(d, "id"))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Signs the caller up for one date of an experience: the date must have places left, the
     * invite code must be a member's, and a user signs up for a date once.
     */
    private Reply experienceSignUp(Request req) {
        JsonObject e = store.byId("experiences", req.param("experienceId"));
        if (e == null) {
            return Reply.fail("体验活动不存在");
        }
        JsonObject date = experienceDate(e, req.param("experienceActivityId"));
        if (date == null) {
            return Reply.fail("请选择出发日期");
        }
        String userName = req.param("userName", "").trim();
        String phone = req.param("phone", "").trim();
        String idCard = req.param("idCard", "").trim();
        String inviteCode = req.param("inviteCode", "").trim().toUpperCase(Locale.ROOT);
        String tripMode = req.param("tripMode", "");
        if (userName.isEmpty()) {
            return Reply.fail("请输入姓名");
        }
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            return Reply.fail("身份证号码格式错误");
        }
        if (store.where("invites", "inviteNo", inviteCode).isEmpty()) {
            return Reply.fail("邀请码不存在");
        }
        if (tripMode.isEmpty()) {
            return Reply.fail("请选择出行方式");
        }
        String userId = Json.str(req.user, "id");
        for (JsonObject s : store.where("experienceSignUps", "userId", userId)) {
            if (Json.str(date, "id").equals(Json.str(s, "experienceActivityId"))) {
                return Reply.fail("您已报名该日期");
            }
        }
        int amount = Json.integer(date, "amount", 0);
        if (amount <= 0) {
            return Reply.fail("该日期名额已满");
        }
        date.addProperty("amount", amount - 1);
        store.add("experienceSignUps", "es", Json.obj(
                "userId", userId,
                "experienceId", Json.str(e, "id"),
                "experienceActivityId", Json.str(date, "id"),
                "userName", userName,
                "phone", phone,
                "idCard", idCard.toUpperCase(Locale.ROOT),
                "inviteCode", inviteCode,
                "tripMode", tripMode,
                "status", 0,
                "createDate", now()));
        return Reply.ok("报名成功", Json.of(true));
    }

    // ---- helpers ----

    private static boolean contains(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (Json.str(o, f, "").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
