// Stand-in for the app's backend: the routes for sojourns and posthouses and their orders.
// Sojourn orders: status 0 wait pay, 1 wait trip, 2 completed, 3 closed, 4 wait refund,
// 5 refunded; each paid unit gives one sojourn code (codeStatus 0 free, 1 reservation
// cancelled, 2 reserved, 3 confirmed, 4 used, 5 refunded) that books a hotel room for the
// product's nights. Station (posthouse) orders: status 1 wait pay, 2 wait use, 3 used, 4 refund
// (refundStatus 0 in progress, 1 refunded, 2 failed), 5 closed. Pay ways: 0 Alipay, 1 WeChat
// (both answer unpaid here), 2 points with the pay password, 3 a coin card at its discount.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps every order, stock count, coupon and balance as JSON objects in the shared store and
 * changes them in place, so this code says nothing certain about how the real backend prices, pays
 * or books. No route here ever marks an Alipay or WeChat order as paid; only the points and
 * coin-card callbacks move an order on to its paid status.
 */
final class SojournRoutes {

    /** The last day a stay can start on, counted from today, as the room calendar (HotelRoutes) offers days. */
    private static final int LAST_START_DAY = 89;

    private final Store store;
    private final Views views;

    SojournRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("mallTravelLife/list", Router.OPEN, this::sojournList);
        r.get("mallTravelLife/hotelList", Router.LOGIN, this::reserveHotels);
        r.get("mallTravelLife/hotelRoomList", Router.LOGIN, this::reserveRooms);
        r.get("mallTravelLifeOrder/view", Router.LOGIN, this::sojournPreview);
        r.post("mallTravelLifeOrder/save", Router.LOGIN, this::sojournSave);
        r.post("mallTravelLifeOrder/wallet/{orderId}/back", Router.LOGIN, req -> payByPoints(req, sojournOrder(req, req.path("orderId")), true));
        r.post("mallTravelLifeOrder/coin/{orderId}/back", Router.LOGIN, req -> payByCoin(req, sojournOrder(req, req.path("orderId")), true));
        r.post("mallTravelLifeOrder/dispose", Router.LOGIN, this::sojournDispose);
        r.get("mallTravelLifeOrder/list", Router.LOGIN, this::sojournOrders);
        r.get("mallTravelLifeOrder/detail", Router.LOGIN, this::sojournDetail);
        r.post("mallTravelLifeAppointment/submit", Router.LOGIN, this::reserve);
        r.post("mallTravelLifeAppointment/cancel", Router.LOGIN, this::cancelReservation);

        r.get("mallStation/index", Router.OPEN, this::stationIndex);
        r.get("mallStation/list", Router.OPEN, this::stationList);
        r.get("stationOrder/view", Router.LOGIN, this::stationPreview);
        r.post("stationOrder/save", Router.LOGIN, this::stationSave);
        r.post("stationOrder/wallet/{orderId}/back", Router.LOGIN, req -> payByPoints(req, stationOrder(req, req.path("orderId")), false));
        r.post("stationOrder/coin/{orderId}/back", Router.LOGIN, req -> payByCoin(req, stationOrder(req, req.path("orderId")), false));
        r.post("stationOrder/{orderId}", Router.LOGIN, this::stationHandle);
        r.get("stationOrder/list", Router.LOGIN, this::stationOrders);
        r.get("stationOrder/detail", Router.LOGIN, this::stationDetail);
    }

    // ---- sojourns ----

    private Reply sojournList(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.all("sojourns")) {
            out.add(views.sojourn(req, s));
        }
        return Reply.page(req, out);
    }

    /** The hotels a sojourn's codes can book: those of the sojourn's city. */
    private List<JsonObject> sojournHotels(JsonObject sojourn) {
        return store.where("hotels", "cityId", Json.str(sojourn, "cityId"));
    }

    private Reply reserveHotels(Request req) {
        JsonObject sojourn = store.byId("sojourns", req.param("id"));
        if (sojourn == null) {
            return Reply.fail("旅居不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : sojournHotels(sojourn)) {
            out.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    private Reply reserveRooms(Request req) {
        JsonObject sojourn = store.byId("sojourns", req.param("id"));
        JsonObject hotel = sojourn == null ? null : sojournHotel(sojourn, req.param("hotelId"));
        if (hotel == null) {
            return Reply.fail("该旅居不含此酒店");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Json.objects(Json.array(hotel, "rooms"))) {
            out.add(Json.obj("id", Json.str(room, "id"), "name", Json.str(room, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    private JsonObject sojournHotel(JsonObject sojourn, String hotelId) {
        for (JsonObject h : sojournHotels(sojourn)) {
            if (Json.str(h, "id").equals(hotelId)) {
                return h;
            }
        }
        return null;
    }

    private JsonObject roomById(String roomId) {
        for (JsonObject h : store.all("hotels")) {
            for (JsonObject room : Json.objects(Json.array(h, "rooms"))) {
                if (Json.str(room, "id").equals(roomId)) {
                    return room;
                }
            }
        }
        return null;
    }

    /** The room's stock less the sojourn reservations that hold it on that night. */
    private int roomsLeft(JsonObject room, String roomId, String night) {
        int held = 0;
        for (JsonObject order : store.all("sojournOrders")) {
            for (JsonObject code : Json.objects(Json.array(order, "codes"))) {
                JsonObject a = code.getAsJsonObject("appointment");
                int status = Json.integer(code, "codeStatus", 0);
                if (a != null && (status == 2 || status == 3) && roomId.equals(Json.str(a, "roomId"))
                        && night.compareTo(Json.str(a, "startDate")) >= 0 && night.compareTo(Json.str(a, "endDate")) < 0) {
                    held++;
                }
            }
        }
        return Math.max(0, Json.integer(room, "stock", 0) - held);
    }

    private Reply sojournPreview(Request req) {
        JsonObject sojourn = store.byId("sojourns", req.param("travelLifeId"));
        if (sojourn == null) {
            return Reply.fail("旅居不存在");
        }
        List<JsonObject> products = store.where("sojournProducts", "travelLifeId", Json.str(sojourn, "id"));
        JsonObject product = product(products, req.param("travelLifeProductId"));
        if (product == null) {
            return Reply.fail("旅居套餐不存在");
        }
        int amount = Math.max(1, req.intParam("amount", 1));
        double total = Json.round2(Json.num(product, "price") * amount);
        Pricing p = new Pricing(req.user, total, req.intParam("payWay", -1), req.param("coinCardId"), req.param("userCouponId"));
        List<JsonObject> lifeProducts = new ArrayList<>();
        for (JsonObject sp : products) {
            double price = Json.num(sp, "price");
            JsonObject card = views.coinCardPriceInfo(req, price);
            lifeProducts.add(Json.obj("id", Json.str(sp, "id"), "name", Json.str(sp, "name"),
                    "price", money(price),
                    "coinPriceMap", Json.obj("showPicture", Json.str(card, "showPicture"), "vipPrice", money(Json.num(card, "vipPrice")))));
        }
        JsonObject data = Json.obj(
                "travelLifeInfo", Json.obj("picture", req.url(Json.str(sojourn, "cover")), "name", Json.str(sojourn, "name"),
                        "productName", Json.str(product, "name"), "endDate", Json.str(product, "endDate")),
                "lifeProducts", Json.arr(lifeProducts),
                "payWays", payWays(req),
                "transaction", p.transaction(),
                "coupon", p.couponView());
        return Reply.ok(data);
    }

    private static JsonObject product(List<JsonObject> products, String id) {
        for (JsonObject sp : products) {
            if (Json.str(sp, "id").equals(id)) {
                return sp;
            }
        }
        return id == null || id.isEmpty() ? (products.isEmpty() ? null : products.get(0)) : null;
    }

    private Reply sojournSave(Request req) {
        JsonObject sojourn = store.byId("sojourns", req.param("travelLifeId"));
        JsonObject product = store.byId("sojournProducts", req.param("travelLifeProductId"));
        if (sojourn == null || product == null || !Json.str(product, "travelLifeId").equals(Json.str(sojourn, "id"))) {
            return Reply.fail("旅居套餐不存在");
        }
        int amount = req.intParam("amount", 0);
        if (amount < 1) {
            return Reply.fail("请选择购买数量");
        }
        double price = Json.num(product, "price");
        Pricing p = new Pricing(req.user, Json.round2(price * amount), req.intParam("payWay", -1), req.param("coinCardId"), req.param("userCouponId"));
        String refused = p.refusal();
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject order = store.add("sojournOrders", "so", Json.obj(
                "no", orderNo("TL"),
                "userId", Json.str(req.user, "id"),
                "travelLifeId", Json.str(sojourn, "id"),
                "travelLifeProductId", Json.str(product, "id"),
                "amount", amount,
                "payWay", p.payWay,
                "status", 0,
                "createDate", now(),
                "price", price,
                "codes", new JsonArray()));
        p.writeTo(order);
        return Reply.ok(created(req, order, "paymentPrice", "no", p.payWay));
    }

    /** The sojourn order of the logged-in user, or null. */
    private JsonObject sojournOrder(Request req, String id) {
        JsonObject o = store.byId("sojournOrders", id);
        return o != null && Json.str(o, "userId").equals(Json.str(req.user, "id")) && !Json.bool(o, "deleted") ? o : null;
    }

    /** type 0 pay (answers how), 1 cancel an unpaid order, 2 delete a completed, closed or refunded one. */
    private Reply sojournDispose(Request req) {
        JsonObject order = sojournOrder(req, req.param("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = Json.integer(order, "status", 0);
        switch (req.intParam("type", -1)) {
            case 0:
                if (status != 0) {
                    return Reply.fail("订单不是待支付状态");
                }
                return Reply.ok(created(req, order, "paymentPrice", "no", Json.integer(order, "payWay", 0)));
            case 1:
                if (status != 0) {
                    return Reply.fail("只能取消待支付的订单");
                }
                order.addProperty("status", 3);
                releaseCoupon(order);
                return Reply.ok("订单已取消", Json.of(true));
            case 2:
                if (status != 2 && status != 3 && status != 5) {
                    return Reply.fail("该订单不能删除");
                }
                order.addProperty("deleted", true);
                return Reply.ok("订单已删除", Json.of(true));
            default:
                return Reply.fail("不支持的操作");
        }
    }

    private Reply sojournOrders(Request req) {
        int type = req.intParam("type", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("sojournOrders", "userId", Json.str(req.user, "id"))) {
            if (!Json.bool(o, "deleted") && (type < 0 || Json.integer(o, "status", 0) == type)) {
                JsonObject sojourn = store.byId("sojourns", Json.str(o, "travelLifeId"));
                JsonObject product = store.byId("sojournProducts", Json.str(o, "travelLifeProductId"));
                out.add(0, Json.obj(
                        "travelLifeOrderId", Json.str(o, "id"),
                        "createDate", Json.str(o, "createDate"),
                        "cover", req.url(Json.str(sojourn, "cover")),
                        "travelLifeName", Json.str(sojourn, "name"),
                        "travelLifeProductName", Json.str(product, "name"),
                        "payWay", Json.integer(o, "payWay", 0),
                        "paymentPrice", Json.num(o, "paymentPrice"),
                        "amount", String.valueOf(Json.integer(o, "amount", 1)),
                        "status", Json.integer(o, "status", 0)));
            }
        }
        return Reply.page(req, out);
    }

    private Reply sojournDetail(Request req) {
        JsonObject order = sojournOrder(req, req.param("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject sojourn = store.byId("sojourns", Json.str(order, "travelLifeId"));
        JsonObject product = store.byId("sojournProducts", Json.str(order, "travelLifeProductId"));
        int nights = Json.integer(product, "roomNights", 1);
        boolean split = Json.bool(product, "travelSplit");
        List<JsonObject> codes = new ArrayList<>();
        for (JsonObject c : Json.objects(Json.array(order, "codes"))) {
            JsonObject a = c.getAsJsonObject("appointment");
            JsonObject appointment = null;
            if (a != null) {
                JsonObject hotel = store.byId("hotels", Json.str(a, "hotelId"));
                JsonObject room = roomById(Json.str(a, "roomId"));
                appointment = Json.obj("id", Json.str(a, "id"), "hotelName", Json.str(hotel, "name"),
                        "roomName", Json.str(room, "name"), "hotelAddress", Json.str(hotel, "address"),
                        "startDate", Json.str(a, "startDate"), "endDate", Json.str(a, "endDate"),
                        "refundMsg", "入住前一天18:00前可取消");
            }
            codes.add(Json.obj("id", Json.str(c, "id"), "orderId", Json.str(order, "id"),
                    "travelLifeCode", Json.str(c, "travelLifeCode"), "codeStatus", Json.integer(c, "codeStatus", 0),
                    "appointment", appointment));
        }
        JsonObject card = store.byId("coinCards", Json.str(order, "coinCardId"));
        JsonObject data = Json.obj(
                "orderDetail", Json.obj(
                        "cover", req.url(Json.str(sojourn, "cover")),
                        "name", Json.str(sojourn, "name"),
                        "productName", Json.str(product, "name"),
                        "price", Json.num(order, "price"),
                        "roomNights", nights,
                        "endDate", Json.str(product, "endDate"),
                        "roomNightsDesc", split ? "每个旅居码可住1晚，共" + nights + "晚" : "每个旅居码可连住" + nights + "晚",
                        "travelLifeNotice", Json.str(product, "notice"),
                        "appointmentStatus", Json.bool(product, "appointmentStatus"),
                        "travelSplit", split),
                "orderCodes", Json.arr(codes),
                "order", Json.obj("createDate", Json.str(order, "createDate"), "no", Json.str(order, "no"),
                        "travelLifeId", Json.str(order, "travelLifeId"), "amount", Json.integer(order, "amount", 1)),
                "orderTransaction", Json.obj(
                        "price", Json.num(order, "totalPrice"),
                        "cardFreePrice", Json.num(order, "cardFreePrice"),
                        "cardNameDesc", card == null ? "会员卡优惠" : Json.str(card, "name") + "优惠",
                        "jiafenFreePrice", 0,
                        "couponPrice", Json.num(order, "couponPrice"),
                        "paymentPrice", Json.num(order, "paymentPrice"),
                        "payType", Json.integer(order, "payWay", 0)));
        return Reply.ok(data);
    }

    /** Books a code of a paid order into a room of the sojourn's hotels for the product's nights from startDate. */
    private Reply reserve(Request req) {
        JsonObject order = sojournOrder(req, req.param("orderId"));
        if (order == null || Json.integer(order, "status", 0) != 1) {
            return Reply.fail("订单不是待出行状态");
        }
        JsonObject code = null;
        for (JsonObject c : Json.objects(Json.array(order, "codes"))) {
            if (Json.str(c, "id").equals(req.param("orderCodeId"))) {
                code = c;
            }
        }
        if (code == null) {
            return Reply.fail("旅居码不存在");
        }
        int codeStatus = Json.integer(code, "codeStatus", 0);
        if (codeStatus != 0 && codeStatus != 1) {
            return Reply.fail("该旅居码已预约或已使用");
        }
        JsonObject product = store.byId("sojournProducts", Json.str(order, "travelLifeProductId"));
        if (!Json.bool(product, "appointmentStatus")) {
            return Reply.fail("该旅居请致电客服预约");
        }
        JsonObject sojourn = store.byId("sojourns", Json.str(order, "travelLifeId"));
        JsonObject hotel = sojournHotel(sojourn, req.param("hotelId"));
        if (hotel == null) {
            return Reply.fail("请选择入住酒店");
        }
        JsonObject room = null;
        for (JsonObject rm : Json.objects(Json.array(hotel, "rooms"))) {
            if (Json.str(rm, "id").equals(req.param("roomId"))) {
                room = rm;
            }
        }
        if (room == null) {
            return Reply.fail("请选择入住房型");
        }
        Date start = parse(req.param("startDate"));
        Calendar last = today();
        last.add(Calendar.DAY_OF_MONTH, LAST_START_DAY);
        if (start == null || start.before(today().getTime()) || start.after(last.getTime())) {
            return Reply.fail("请选择可预约的入住日期");
        }
        int nights = Json.bool(product, "travelSplit") ? 1 : Json.integer(product, "roomNights", 1);
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        for (int i = 0; i < nights; i++) {
            if (roomsLeft(room, Json.str(room, "id"), format(day.getTime())) < 1) {
                return Reply.fail(format(day.getTime()) + "该房型已订满");
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        code.add("appointment", Json.obj("id", store.newId("sa"), "hotelId", Json.str(hotel, "id"),
                "roomId", Json.str(room, "id"), "startDate", format(start), "endDate", format(day.getTime())));
        code.addProperty("codeStatus", 2);
        return Reply.ok("预约成功", Json.obj());
    }

    /** Only a reservation not yet confirmed by the hotel (code status 2) can be cancelled here. */
    private Reply cancelReservation(Request req) {
        String appointmentId = req.param("appointmentId");
        for (JsonObject order : store.where("sojournOrders", "userId", Json.str(req.user, "id"))) {
            for (JsonObject code : Json.objects(Json.array(order, "codes"))) {
                JsonObject a = code.getAsJsonObject("appointment");
                if (a != null && Json.str(a, "id").equals(appointmentId)) {
                    if (Json.integer(code, "codeStatus", 0) != 2) {
                        return Reply.fail("酒店已确认预约，请联系客服取消");
                    }
                    code.remove("appointment");
                    code.addProperty("codeStatus", 1);
                    return Reply.ok("预约已取消", Json.obj());
                }
            }
        }
        return Reply.fail("预约不存在");
    }

    // ---- stations ----

    private Reply stationIndex(Request req) {
        String id = req.param("id", "");
        List<JsonObject> stations = store.all("stations");
        JsonObject station = id.isEmpty() ? (stations.isEmpty() ? null : stations.get(0)) : store.byId("stations", id);
        if (station == null) {
            return Reply.fail("驿站不存在");
        }
        List<JsonObject> entertainments = new ArrayList<>();
        for (JsonObject e : store.where("entertainments", "stationId", Json.str(station, "id"))) {
            entertainments.add(Json.obj("name", Json.str(e, "name"), "cover", req.url(Json.str(e, "cover")),
                    "detailUrl", req.url("h5/entertainment/" + Json.str(e, "id"))));
        }
        JsonObject city = store.byId("cities", Json.str(station, "cityId"));
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject a : store.where("activities", "departPlace", Json.str(city, "name"))) {
            JsonObject v = views.activity(req, a);
            activities.add(Json.obj("name", Json.str(v, "name"), "cover", Json.str(v, "cover"),
                    "detailUrl", Json.str(v, "detailUrl"), "departPlace", Json.str(v, "departPlace"),
                    "days", String.valueOf(Json.integer(v, "days", 1)), "price", money(Json.num(v, "price")),
                    "tags", Json.array(v, "tags"), "joinNum", Json.integer(a, "joinNum", 0),
                    "departureDateNum", Json.integer(a, "departureDateNum", 1)));
        }
        List<JsonObject> vip = store.all("stationVipCards");
        JsonObject card = vip.isEmpty() ? null : vip.get(0);
        return Reply.ok(Json.obj(
                "id", Json.str(station, "id"),
                "name", Json.str(station, "name"),
                "address", Json.str(station, "address"),
                "picture", req.url(Json.str(station, "picture")),
                "vipPicture", card == null ? "" : req.url(Json.str(card, "picture")),
                "vipDetailUrl", card == null ? "" : req.url("h5/stationVip/" + Json.str(card, "id")),
                "entertainments", Json.arr(entertainments),
                "activities", Json.arr(activities)));
    }

    private Reply stationList(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.all("stations")) {
            out.add(Json.obj("id", Json.str(s, "id"), "name", Json.str(s, "name"), "address", Json.str(s, "address")));
        }
        return Reply.ok(Json.arr(out));
    }

    /** The entertainment and the stock (a time slot with its price) of a station, or null. */
    private JsonObject[] entertainmentStock(String stationId, String entertainmentId, String stockId) {
        JsonObject e = store.byId("entertainments", entertainmentId);
        if (e == null || !Json.str(e, "stationId").equals(stationId)) {
            return null;
        }
        for (JsonObject s : Json.objects(Json.array(e, "stocks"))) {
            if (Json.str(s, "id").equals(stockId)) {
                return new JsonObject[]{e, s};
            }
        }
        return null;
    }

    private Reply stationPreview(Request req) {
        JsonObject station = store.byId("stations", req.param("stationId"));
        JsonObject[] es = entertainmentStock(req.param("stationId"), req.param("entertainmentId"), req.param("entertainmentStockId"));
        if (station == null || es == null) {
            return Reply.fail("驿站项目不存在");
        }
        int amount = Math.max(1, req.intParam("amount", 1));
        Pricing p = new Pricing(req.user, Json.round2(Json.num(es[1], "price") * amount), req.intParam("payWay", -1),
                req.param("coinCardId"), req.param("userCouponId"));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : store.where("coinCards", "userId", Json.str(req.user, "id"))) {
            cards.add(Json.obj("payType", 3, "name", Json.str(c, "name"), "balance", money(Json.num(c, "balance")),
                    "state", Json.num(c, "balance") > 0, "picture", req.url(Json.str(store.settings().getAsJsonObject("vipCard"), "showPicture"))));
        }
        return Reply.ok(Json.obj(
                "stationInfo", Json.obj("id", Json.str(station, "id"), "name", Json.str(es[0], "name"),
                        "picture", req.url(Json.str(es[0], "cover")), "dateTypeName", Json.str(es[1], "dateTypeName"),
                        "supportPayWay", "0,1,2,3"),
                "payWays", payWays(req),
                "cards", Json.arr(cards),
                "transaction", p.transaction(),
                "coupon", p.couponView()));
    }

    private Reply stationSave(Request req) {
        JsonObject[] es = entertainmentStock(req.param("stationId"), req.param("entertainmentId"), req.param("entertainmentStockId"));
        if (es == null) {
            return Reply.fail("驿站项目不存在");
        }
        int amount = req.intParam("amount", 0);
        if (amount < 1) {
            return Reply.fail("请选择购买数量");
        }
        if (amount > Json.integer(es[1], "stock", 0)) {
            return Reply.fail("库存不足");
        }
        double price = Json.num(es[1], "price");
        Pricing p = new Pricing(req.user, Json.round2(price * amount), req.intParam("payWay", -1), req.param("coinCardId"), req.param("userCouponId"));
        String refused = p.refusal();
        if (refused != null) {
            return Reply.fail(refused);
        }
        es[1].addProperty("stock", Json.integer(es[1], "stock", 0) - amount);
        JsonObject order = store.add("stationOrders", "po", Json.obj(
                "orderSn", orderNo("ST"),
                "userId", Json.str(req.user, "id"),
                "stationId", Json.str(es[0], "stationId"),
                "entertainmentId", Json.str(es[0], "id"),
                "entertainmentStockId", Json.str(es[1], "id"),
                "amount", amount,
                "payType", p.payWay,
                "status", 1,
                "refundStatus", -1,
                "createDate", now(),
                "price", price));
        p.writeTo(order);
        return Reply.ok(created(req, order, "paymentPrice", "orderSn", p.payWay));
    }

    private JsonObject stationOrder(Request req, String id) {
        JsonObject o = store.byId("stationOrders", id);
        return o != null && Json.str(o, "userId").equals(Json.str(req.user, "id")) && !Json.bool(o, "deleted") ? o : null;
    }

    /** type 0 pay (answers how), 1 cancel an unpaid order, 2 delete a used or refunded one, 3 apply for a refund (comment: the reason). */
    private Reply stationHandle(Request req) {
        JsonObject order = stationOrder(req, req.path("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = Json.integer(order, "status", 0);
        switch (req.intParam("type", -1)) {
            case 0:
                if (status != 1) {
                    return Reply.fail("订单不是待支付状态");
                }
                return Reply.ok(created(req, order, "paymentPrice", "orderSn", Json.integer(order, "payType", 0)));
            case 1:
                if (status != 1) {
                    return Reply.fail("只能取消待支付的订单");
                }
                order.addProperty("status", 5);
                releaseCoupon(order);
                restock(order);
                return Reply.ok("订单已取消", Json.of(true));
            case 2:
                if (status != 3 && status != 5 && !(status == 4 && Json.integer(order, "refundStatus", -1) == 1)) {
                    return Reply.fail("该订单不能删除");
                }
                order.addProperty("deleted", true);
                return Reply.ok("订单已删除", Json.of(true));
            case 3:
                if (status != 2) {
                    return Reply.fail("只有待使用的订单可以申请退款");
                }
                String reason = req.param("comment", "").trim();
                if (reason.isEmpty()) {
                    return Reply.fail("请填写退款理由");
                }
                order.addProperty("status", 4);
                order.addProperty("refundStatus", 0);
                order.addProperty("refundReason", reason);
                return Reply.ok("退款申请已提交", Json.of(true));
            default:
                return Reply.fail("不支持的操作");
        }
    }

    private void restock(JsonObject order) {
        JsonObject[] es = entertainmentStock(Json.str(order, "stationId"), Json.str(order, "entertainmentId"), Json.str(order, "entertainmentStockId"));
        if (es != null) {
            es[1].addProperty("stock", Json.integer(es[1], "stock", 0) + Json.integer(order, "amount", 1));
        }
    }

    private Reply stationOrders(Request req) {
        int type = req.intParam("type", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("stationOrders", "userId", Json.str(req.user, "id"))) {
            if (!Json.bool(o, "deleted") && (type < 0 || Json.integer(o, "status", 0) == type)) {
                JsonObject station = store.byId("stations", Json.str(o, "stationId"));
                JsonObject[] es = entertainmentStock(Json.str(o, "stationId"), Json.str(o, "entertainmentId"), Json.str(o, "entertainmentStockId"));
                out.add(0, Json.obj(
                        "orderId", Json.str(o, "id"),
                        "stationName", Json.str(station, "name"),
                        "entertainmentName", es == null ? "" : Json.str(es[0], "name"),
                        "entertainmentCover", es == null ? "" : req.url(Json.str(es[0], "cover")),
                        "dateTypeName", es == null ? "" : Json.str(es[1], "dateTypeName"),
                        "payType", Json.integer(o, "payType", 0),
                        "paymentPrice", money(Json.num(o, "paymentPrice")),
                        "refundStatus", Json.integer(o, "refundStatus", -1),
                        "businessPhone", Json.str(station, "phone")));
            }
        }
        return Reply.page(req, out);
    }

    private static final String[] STATION_STATUS = {"", "待支付", "待使用", "已使用", "退款", "已关闭"};

    private Reply stationDetail(Request req) {
        JsonObject o = stationOrder(req, req.param("id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject station = store.byId("stations", Json.str(o, "stationId"));
        JsonObject[] es = entertainmentStock(Json.str(o, "stationId"), Json.str(o, "entertainmentId"), Json.str(o, "entertainmentStockId"));
        int status = Json.integer(o, "status", 0);
        JsonObject u = req.user;
        return Reply.ok(Json.obj(
                "orderId", Json.str(o, "id"),
                "orderSn", Json.str(o, "orderSn"),
                "createDate", Json.str(o, "createDate"),
                "stationName", Json.str(station, "name"),
                "stationAddress", Json.str(station, "address"),
                "entertainmentName", es == null ? "" : Json.str(es[0], "name"),
                "entertainmentCover", es == null ? "" : req.url(Json.str(es[0], "cover")),
                "dateTypeName", es == null ? "" : Json.str(es[1], "dateTypeName"),
                "amount", Json.integer(o, "amount", 1),
                "price", Json.num(o, "price"),
                "totalPrice", Json.num(o, "totalPrice"),
                "couponPrice", Json.num(o, "couponPrice"),
                "paymentPrice", Json.num(o, "paymentPrice"),
                "payType", Json.integer(o, "payType", 0),
                "type", status,
                "typeName", status >= 0 && status < STATION_STATUS.length ? STATION_STATUS[status] : "",
                "statusName", status >= 0 && status < STATION_STATUS.length ? STATION_STATUS[status] : "",
                "paymentStatus", status == 1 ? 0 : 1,
                "refundStatus", Json.integer(o, "refundStatus", -1),
                "refundReason", Json.str(o, "refundReason", ""),
                "account", Json.obj("payWay", Json.integer(o, "payType", 0), "noDisScoreCan", Json.num(u, "noDisScoreCan"),
                        "disScoreCan", Json.num(u, "disScoreCan"), "balance", Json.num(u, "jiabi"))));
    }

    // ---- payments shared by both kinds of order ----

    /** What the app needs to go on paying an unpaid order its chosen way. */
    private JsonObject created(Request req, JsonObject order, String priceField, String noField, int payWay) {
        double price = Json.num(order, priceField);
        String no = Json.str(order, noField);
        // The Alipay string carries a fixed app id and no signature. The WeChat object uses fixed
        // app and partner ids, the order number as prepay id and nonce, and an MD5 of that number
        // as its sign. The Alipay and WeChat Pay SDKs expect requests signed by a merchant server,
        // so they would refuse what is built here.
        return Json.obj(
                "orderId", Json.str(order, "id"),
                "price", price,
                "payWay", payWay,
                "alipay", payWay == 0 ? "app_id=stand-in&out_trade_no=" + no + "&total_amount=" + money(price) : "",
                "wechatPay", payWay == 1 ? Json.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", no,
                        "noncestr", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.md5(no)).toString() : "",
                "contractAccountId", "",
                "jiaFenAccountType", "");
    }

    /** Points payment: the pay password (sent as typed, kept as its MD5) and the usable points decide. */
    private Reply payByPoints(Request req, JsonObject order, boolean sojourn) {
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(order, "status", -1) != (sojourn ? 0 : 1)) {
            return Reply.fail("订单不是待支付状态");
        }
        if (Json.integer(order, sojourn ? "payWay" : "payType", -1) != 2) {
            return Reply.fail("该订单不是加分支付");
        }
        JsonObject u = req.user;
        Reply refused = Reply.payPasswordRefusal(u, req.param("payPwd", ""));
        if (refused != null) {
            return refused;
        }
        double price = Json.num(order, "paymentPrice");
        double noDis = Json.num(u, "noDisScoreCan");
        double dis = Json.num(u, "disScoreCan");
        if (price > noDis + dis) {
            return Reply.fail("加分余额不足");
        }
        double fromNoDis = Math.min(noDis, price);
        u.addProperty("noDisScoreCan", Json.round2(noDis - fromNoDis));
        u.addProperty("disScoreCan", Json.round2(dis - (price - fromNoDis)));
        u.addProperty("jiafen", Json.round2(Math.max(0, Json.num(u, "jiafen") - price)));
        return paid(order, sojourn);
    }

    /** Coin payment from the coin card the order names, at the card's discount. */
    private Reply payByCoin(Request req, JsonObject order, boolean sojourn) {
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(order, "status", -1) != (sojourn ? 0 : 1)) {
            return Reply.fail("订单不是待支付状态");
        }
        JsonObject card = store.byId("coinCards", Json.str(order, "coinCardId"));
        if (Json.integer(order, sojourn ? "payWay" : "payType", -1) != 3 || card == null
                || !Json.str(card, "userId").equals(Json.str(req.user, "id"))) {
            return Reply.fail("该订单不是加币支付");
        }
        double price = Json.num(order, "paymentPrice");
        if (price > Json.num(card, "balance")) {
            return Reply.fail("加币余额不足");
        }
        card.addProperty("balance", Json.round2(Json.num(card, "balance") - price));
        return paid(order, sojourn);
    }

    private Reply paid(JsonObject order, boolean sojourn) {
        order.addProperty("status", sojourn ? 1 : 2);
        order.addProperty("payDate", now());
        if (sojourn) {
            JsonArray codes = new JsonArray();
            for (int i = 0; i < Json.integer(order, "amount", 1); i++) {
                codes.add(Json.obj("id", store.newId("sc"), "travelLifeCode", "TLC" + Json.str(order, "no").substring(2) + (i + 1),
                        "codeStatus", 0));
            }
            order.add("codes", codes);
        }
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", Json.num(order, "paymentPrice"), "status", 0));
    }

    private void releaseCoupon(JsonObject order) {
        JsonObject uc = store.byId("userCoupons", Json.str(order, "userCouponId"));
        if (uc != null) {
            uc.addProperty("status", 0);
        }
    }

    /** The ways the logged-in user can pay: Alipay, WeChat, points, and each of their coin cards. */
    private JsonArray payWays(Request req) {
        JsonObject u = req.user;
        JsonArray out = new JsonArray();
        out.add(Json.obj("payWay", 0, "name", "支付宝", "state", true, "couponState", 1));
        out.add(Json.obj("payWay", 1, "name", "微信", "state", true, "couponState", 1));
        double noDis = Json.num(u, "noDisScoreCan");
        double dis = Json.num(u, "disScoreCan");
        out.add(Json.obj("payWay", 2, "name", "加分", "state", true, "couponState", 0,
                "balance", money(noDis + dis), "approveStatus", Json.bool(u, "approveStatus"),
                "noDisScoreCan", money(noDis), "disScoreCan", money(dis)));
        JsonObject vip = store.settings().getAsJsonObject("vipCard");
        for (JsonObject c : store.where("coinCards", "userId", Json.str(u, "id"))) {
            double discount = Json.num(c, "discount");
            out.add(Json.obj("payWay", 3, "id", Json.str(c, "id"), "name", Json.str(c, "name"),
                    "balance", money(Json.num(c, "balance")), "state", Json.num(c, "balance") > 0, "couponState", 1,
                    "picture", req.url(Json.str(vip, "showPicture")), "tag", money(discount * 10) + "折"));
        }
        return out;
    }

    /** The price of an order: total, the coin card's discount, the coupon, and what is left to pay. */
    private final class Pricing {
        final int payWay;
        final double total;
        double cardFree;
        double couponPrice;
        JsonObject card;
        JsonObject userCoupon;
        JsonObject coupon;
        String problem;

        Pricing(JsonObject user, double total, int payWay, String coinCardId, String userCouponId) {
            this.payWay = payWay;
            this.total = total;
            String uid = Json.str(user, "id");
            if (payWay == 3) {
                card = store.byId("coinCards", coinCardId);
                if (card == null || !Json.str(card, "userId").equals(uid)) {
                    card = null;
                    problem = "请选择加币卡";
                } else {
                    cardFree = Json.round2(total * (1 - Json.num(card, "discount")));
                }
            }
            if (payWay == 2 && !Json.bool(user, "approveStatus")) {
                problem = "加分支付需先完成实名认证";
            }
            if (payWay < 0 || payWay > 3) {
                problem = "请选择支付方式";
            }
            // Points cannot be combined with a coupon; "null" is what the app sends for none.
            if (payWay != 2 && userCouponId != null && !userCouponId.isEmpty() && !"null".equals(userCouponId)) {
                JsonObject uc = store.byId("userCoupons", userCouponId);
                JsonObject cp = uc == null ? null : store.byId("coupons", Json.str(uc, "couponId"));
                if (cp == null || !Json.str(uc, "userId").equals(uid)) {
                    problem = "优惠券不存在";
                } else if (Json.integer(uc, "status", 0) != 0) {
                    problem = "优惠券已经使用";
                } else if (total - cardFree >= Json.num(cp, "minPrice")) {
                    userCoupon = uc;
                    coupon = cp;
                    couponPrice = Json.num(cp, "price");
                }
            }
        }

        double payment() {
            return Json.round2(Math.max(0, total - cardFree - couponPrice));
        }

        String refusal() {
            return problem;
        }

        JsonObject transaction() {
            String desc;
            switch (payWay) {
                case 0: desc = "支付宝"; break;
                case 1: desc = "微信"; break;
                case 2: desc = "加分支付"; break;
                case 3: desc = card == null ? "加币卡" : Json.str(card, "name"); break;
                default: desc = "";
            }
            return Json.obj(
                    "payWay", payWay >= 0 && payWay <= 3 ? String.valueOf(payWay) : null,
                    "payWayDesc", desc,
                    "payWayDiscountDesc", cardFree > 0 ? desc + "立减" + money(cardFree) : "",
                    "coinCardId", card == null ? "" : Json.str(card, "id"),
                    "cardFreePrice", cardFree,
                    "jiafenFreePrice", 0,
                    "couponPrice", couponPrice,
                    "totalPrice", total,
                    "paymentPrice", payment());
        }

        JsonObject couponView() {
            return coupon == null ? null : Json.obj("id", Json.str(coupon, "id"), "userCouponId", Json.str(userCoupon, "id"),
                    "name", Json.str(coupon, "name"));
        }

        void writeTo(JsonObject order) {
            order.addProperty("totalPrice", total);
            order.addProperty("cardFreePrice", cardFree);
            order.addProperty("couponPrice", couponPrice);
            order.addProperty("paymentPrice", payment());
            order.addProperty("coinCardId", card == null ? "" : Json.str(card, "id"));
            order.addProperty("userCouponId", userCoupon == null ? "" : Json.str(userCoupon, "id"));
            if (userCoupon != null) {
                userCoupon.addProperty("status", 1);
            }
        }
    }

    // ---- small helpers ----

    private static String money(double v) {
        double r = Json.round2(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + store.newId("").replace("-n", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
    }

    private static Date parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
