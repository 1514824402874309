// Stand-in for the app's backend: the routes for points hotels: lists, booking, hotel orders and their payments, travellers.
// Hotel orders: status 0 wait pay, 1 wait to live (becomes 3 once its end date has come), 3 wait
// comment, 4 complete, 5 refund (backOrderStatus 1 failed, 2 in progress: the hotel's review, set in the
// seed; 3 refunded); payWay 0 Alipay, 1 WeChat (both stay unpaid here: their
// callbacks never reach this stand-in), 2 points (pay password and points checked), 3 coin card
// (card balance checked). Actions on orderHotel/{orderId}: type 0 pay, 1 cancel (unpaid) or refund
// (paid, before the check-in day), 2 delete (complete or refunded).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

final class HotelRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    /** How many days ahead a room can be booked (the price calendar's range). */
    private static final int BOOKABLE_DAYS = 90;

    private final Store store;
    private final Views views;

    HotelRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("mallBusinessHotels", Router.OPEN, this::hotels);
        r.get("v2.2/mallBusinessHotel/{hotelId}", Router.OPEN, this::hotelDetail);
        r.get("mallBusinessHotel/trackContent", Router.OPEN, this::hotelTrack);
        r.get("mallBusinessHotel/{hresourceId}/order/condition", Router.OPEN, this::roomCondition);
        r.get("orderHotel/view", Router.LOGIN, this::preview);
        r.post("v3/orderHotel", Router.LOGIN, this::createOrder);
        r.post("orderHotel/wallet/{orderId}/newBack", Router.LOGIN, this::payWithPoints);
        r.post("orderHotel/coin/{orderId}/newBack", Router.LOGIN, this::payWithCoins);
        r.get("orderHotels", Router.LOGIN, this::orders);
        r.get("orderHotel/{orderId}", Router.LOGIN, this::order);
        r.post("orderHotel/{orderId}", Router.LOGIN, this::handleOrder);
        r.post("order/comment/{orderId}", Router.LOGIN, this::comment);
        r.get("usualUser", Router.LOGIN, this::travellers);
        r.post("usualUser", Router.LOGIN, this::addTraveller);
        r.post("usualUser/{usualUserId}", Router.LOGIN, this::editTraveller);
        r.delete("usualUser", Router.LOGIN, this::deleteTravellers);
    }

    // ---- hotels ----

    /** Hotel cards, filtered as the life search filters them (LifeRoutes.findHotels: cityName, keyword, type, couponId). */
    private Reply hotels(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : new LifeRoutes(store, views).findHotels(req)) {
            out.add(views.hotel(req, h));
        }
        return Reply.page(req, out);
    }

    /** Read as HotelDetailDjBean. */
    private Reply hotelDetail(Request req) {
        JsonObject h = store.byId("hotels", req.path("hotelId"));
        if (h == null) {
            return Reply.fail("酒店不存在");
        }
        List<JsonObject> details = store.where("hotelDetails", "hotelId", Json.str(h, "id"));
        JsonObject d = details.isEmpty() ? new JsonObject() : details.get(0);
        JsonArray pictures = new JsonArray();
        for (String p : Json.strings(d, "pictures")) {
            pictures.add(req.url(p));
        }
        if (pictures.size() == 0) {
            pictures.add(req.url(Json.str(h, "picture")));
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : Json.objects(Json.array(h, "rooms"))) {
            double price = Json.num(room, "price");
            JsonObject tag = views.coinCardPriceInfo(req, price);
            JsonArray roomPictures = new JsonArray();
            roomPictures.add(req.url(Json.str(room, "picture")));
            rooms.add(Json.obj(
                    "hresourceId", Json.str(room, "id"),
                    "name", Json.str(room, "name"),
                    "breakfast", Json.bool(room, "breakfast"),
                    "appropriateNum", String.valueOf(Json.integer(room, "appropriateNum", 2)),
                    "bedSize", Json.str(room, "bedSize"),
                    "bedNum", Json.integer(room, "bedNum", 1),
                    "haswindow", Json.integer(room, "haswindow", 1),
                    "picture", req.url(Json.str(room, "picture")),
                    "pictureArr", roomPictures,
                    "acreage", Json.str(room, "acreage"),
                    "price", price,
                    "counterPrice", price,
                    "showPriceTag", Json.obj("vipPrice", String.valueOf(Json.num(tag, "vipPrice")),
                            "showPicture", Json.str(tag, "showPicture"))));
        }
        List<JsonObject> detail = new ArrayList<>();
        List<JsonObject> info = new ArrayList<>();
        for (JsonObject group : Json.objects(Json.array(d, "facilities"))) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : Json.objects(Json.array(group, "items"))) {
                JsonObject f = Json.obj("name", Json.str(item, "name"), "picture", req.url(Json.str(item, "picture")));
                items.add(f);
                info.add(f);
            }
            detail.add(Json.obj("name", Json.str(group, "name"), "facilitiesList", Json.arr(items)));
        }
        JsonObject notes = d.has("notes") ? d.getAsJsonObject("notes") : new JsonObject();
        boolean collect = false;
        for (JsonObject c : store.where("userCollects", "merchantId", Json.str(h, "id"))) {
            collect |= req.user != null && Json.str(req.user, "id").equals(Json.str(c, "userId"))
                    && Json.integer(c, "type", 0) == 0;
        }
        return Reply.ok(Json.obj(
                "name", Json.str(h, "name"),
                "address", Json.str(h, "address"),
                "contact", Json.str(d, "contact", ""),
                "lat", String.valueOf(Json.num(h, "lat")),
                "lng", String.valueOf(Json.num(h, "lng")),
                "pictures", pictures,
                "commentScore", (double) Json.integer(h, "commentGrade", 5),
                "detailUrl", req.url("h5/hotel/" + Json.str(h, "id")),
                "collect", collect,
                "hresources", Json.arr(rooms),
                "facilitiesDetail", Json.arr(detail),
                "facilitiesInfo", Json.arr(info),
                "hotelNotes", Json.obj(
                        "nightDate", Json.str(notes, "nightDate", ""),
                        "leaveDate", Json.str(notes, "leaveDate", ""),
                        "refundType", Json.str(notes, "refundType", ""),
                        "deposit", Json.str(notes, "deposit", "")),
                "introduction", Json.str(d, "introduction", "")));
    }

    /** Read as HotelLocus: what the customer-service dialog shows of the hotel. */
    private Reply hotelTrack(Request req) {
        JsonObject h = store.byId("hotels", req.param("hotelId"));
        if (h == null) {
            return Reply.fail("酒店不存在");
        }
        return Reply.ok(Json.obj("hotelName", Json.str(h, "name"), "hotelPic", req.url(Json.str(h, "picture"))));
    }

    /** Read as HotelDateConditionBean: the room's price for each bookable day from today. */
    private Reply roomCondition(Request req) {
        JsonObject room = room(req.path("hresourceId"));
        if (room == null) {
            return Reply.fail("房型不存在");
        }
        int roomCount = Math.max(1, req.intParam("roomCount", 1));
        boolean available = roomCount <= Json.integer(room, "stock", 0);
        LocalDate today = LocalDate.now();
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < BOOKABLE_DAYS; i++) {
            days.add(Json.obj("time", today.plusDays(i).toString(), "price", Json.num(room, "price"), "status", available));
        }
        return Reply.ok(Json.obj(
                "supportPayWay", "0,1,2,3",
                "amount", BOOKABLE_DAYS / 30,
                "maxTime", today.plusDays(BOOKABLE_DAYS - 1).toString(),
                "dateAndPrices", Json.arr(days)));
    }

    // ---- booking ----

    /** The prices of a stay, worked out the same way for the preview and the order. */
    private static final class Quote {
        String error;
        JsonObject room;
        JsonObject hotel;
        int roomCount;
        String startDate;
        String endDate;
        int payWay;
        JsonObject coinCard;
        JsonObject userCoupon;
        JsonObject coupon;
        double totalPrice;
        double couponPrice;
        double cardFreePrice;
        double paymentPrice;
    }

    private Quote quote(JsonObject user, String roomId, String roomCount, String startDate, String endDate,
                        String payWay, String coinCardId, String userCouponId) {
        Quote q = new Quote();
        q.room = room(roomId);
        if (q.room == null) {
            q.error = "房型不存在";
            return q;
        }
        q.hotel = hotelOfRoom(roomId);
        try {
            q.roomCount = Integer.parseInt(roomCount == null ? "1" : roomCount.trim());
        } catch (NumberFormatException e) {
            q.error = "房间数不正确";
            return q;
        }
        if (q.roomCount < 1) {
            q.error = "请至少预订一间房";
            return q;
        }
        if (q.roomCount > Json.integer(q.room, "stock", 0)) {
            q.error = "房间数量不足";
            return q;
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(startDate == null ? "" : startDate);
            end = LocalDate.parse(endDate == null ? "" : endDate);
        } catch (DateTimeParseException e) {
            q.error = "请选择入住和离店日期";
            return q;
        }
        LocalDate today = LocalDate.now();
        if (start.isBefore(today) || !end.isAfter(start) || end.isAfter(today.plusDays(BOOKABLE_DAYS))) {
            q.error = "入住日期不在可预订范围内";
            return q;
        }
        q.startDate = start.toString();
        q.endDate = end.toString();
        try {
            q.payWay = payWay == null || payWay.trim().isEmpty() ? 1 : Integer.parseInt(payWay.trim());
        } catch (NumberFormatException e) {
            q.payWay = -1;
        }
        if (q.payWay < 0 || q.payWay > 3) {
            q.error = "不支持的支付方式";
            return q;
        }
        long nights = ChronoUnit.DAYS.between(start, end);
        q.totalPrice = Json.round2(Json.num(q.room, "price") * nights * q.roomCount);
        if (userCouponId != null && !userCouponId.trim().isEmpty()) {
            JsonObject uc = store.byId("userCoupons", userCouponId.trim());
            JsonObject c = uc == null ? null : store.byId("coupons", Json.str(uc, "couponId"));
            if (c == null || !Json.str(user, "id").equals(Json.str(uc, "userId")) || Json.integer(uc, "status", 0) != 0) {
                q.error = "优惠券不可用";
                return q;
            }
            if (q.totalPrice >= Json.num(c, "minPrice")) {
                q.userCoupon = uc;
                q.coupon = c;
                q.couponPrice = Math.min(Json.num(c, "price"), q.totalPrice);
            }
        }
        if (q.payWay == 3 && coinCardId != null && !coinCardId.trim().isEmpty()) {
            JsonObject card = store.byId("coinCards", coinCardId.trim());
            if (card == null || !Json.str(user, "id").equals(Json.str(card, "userId"))) {
                q.error = "加币卡不可用";
                return q;
            }
            q.coinCard = card;
            q.cardFreePrice = Json.round2((q.totalPrice - q.couponPrice) * (1 - Json.num(card, "discount")));
        }
        q.paymentPrice = Json.round2(Math.max(0, q.totalPrice - q.couponPrice - q.cardFreePrice));
        return q;
    }

    /** Read as PreviewOrderBean. */
    private Reply preview(Request req) {
        Quote q = quote(req.user, req.param("roomId"), req.param("roomCount"), req.param("startDate"),
                req.param("endDate"), req.param("payWay"), req.param("coinCardId"), req.param("userCouponId"));
        if (q.error != null) {
            return Reply.fail(q.error);
        }
        JsonObject u = req.user;
        String userId = Json.str(u, "id");
        List<JsonObject> payWays = new ArrayList<>();
        payWays.add(Json.obj("payWay", 0, "name", "支付宝", "state", true, "couponState", 1, "balance", ""));
        payWays.add(Json.obj("payWay", 1, "name", "微信", "state", true, "couponState", 1, "balance", ""));
        payWays.add(Json.obj("payWay", 2, "name", "加分支付", "state", true, "couponState", 1,
                "balance", String.valueOf(Json.round2(Json.num(u, "jiafen"))),
                "approveStatus", Json.bool(u, "approveStatus"),
                "disScoreCan", String.valueOf(Json.num(u, "disScoreCan")),
                "noDisScoreCan", String.valueOf(Json.num(u, "noDisScoreCan"))));
        for (JsonObject card : store.where("coinCards", "userId", userId)) {
            payWays.add(Json.obj("payWay", 3, "id", Json.str(card, "id"), "name", Json.str(card, "name"),
                    "state", Json.num(card, "balance") > 0, "couponState", 1,
                    "balance", String.valueOf(Json.round2(Json.num(card, "balance"))),
                    "picture", req.url(Json.str(store.settings().getAsJsonObject("vipCard"), "showPicture"))));
        }
        double discount = q.coinCard == null ? 1 : Json.num(q.coinCard, "discount");
        return Reply.ok(Json.obj(
                "hotelInfoVo", Json.obj("coinPriceMap", views.coinCardPriceInfo(req, Json.num(q.room, "price"))),
                "coupon", q.coupon == null ? null : Json.obj("name", Json.str(q.coupon, "name"),
                        "userCouponId", Json.str(q.userCoupon, "id")),
                "payWays", Json.arr(payWays),
                "transaction", Json.obj(
                        "totalPrice", q.totalPrice,
                        "couponPrice", q.couponPrice,
                        "cardFreePrice", q.cardFreePrice,
                        "paymentPrice", q.paymentPrice,
                        "payWay", String.valueOf(q.payWay),
                        "coinCardId", q.coinCard == null ? "" : Json.str(q.coinCard, "id"),
                        "payWayDesc", q.coinCard == null ? "" : Json.str(q.coinCard, "name") + "优惠",
                        "payWayDiscountDesc", q.coinCard == null ? "" : Json.round2(discount * 10) + "折")));
    }

    /** Multipart fields as HotelOrderWithJiaFenActivity sends them; the server's prices count, not the sent price. */
    private Reply createOrder(Request req) {
        String userId = Json.str(req.user, "id");
        Quote q = quote(req.user, req.param("hotelHresourceId"), req.param("roomCount"), req.param("startDate"),
                req.param("endDate"), req.param("payType"), req.param("coinCardId"), req.param("userCouponId"));
        if (q.error != null) {
            return Reply.fail(q.error);
        }
        if (q.payWay == 3 && q.coinCard == null) {
            return Reply.fail("请选择加币卡");
        }
        List<String> tourists = new ArrayList<>();
        for (String id : req.param("orderHotelTouristsStr", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject t = store.byId("usualUsers", id.trim());
            if (t == null || Json.bool(t, "deleted") || !userId.equals(Json.str(t, "userId"))) {
                return Reply.fail("入住人不存在");
            }
            tourists.add(id.trim());
        }
        if (tourists.isEmpty()) {
            return Reply.fail("请选择入住人");
        }
        String contact = req.param("contact", "").trim();
        String phone = req.param("phone", "").trim();
        if (contact.isEmpty()) {
            return Reply.fail("请选择联系人");
        }
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的联系电话");
        }
        JsonArray touristIds = new JsonArray();
        for (String t : tourists) {
            touristIds.add(t);
        }
        Date now = new Date();
        JsonObject order = store.add("hotelOrders", "ho", Json.obj(
                "orderNumber", "H" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (store.all("hotelOrders").size() + 1),
                "userId", userId,
                "hotelId", Json.str(q.hotel, "id"),
                "roomId", Json.str(q.room, "id"),
                "roomCount", q.roomCount,
                "startDate", q.startDate,
                "endDate", q.endDate,
                "totalPrice", q.totalPrice,
                "couponPrice", q.couponPrice,
                "cardFreePrice", q.cardFreePrice,
                "paymentPrice", q.paymentPrice,
                "payWay", q.payWay,
                "coinCardId", q.coinCard == null ? "" : Json.str(q.coinCard, "id"),
                "userCouponId", q.userCoupon == null ? "" : Json.str(q.userCoupon, "id"),
                "contact", contact,
                "phone", phone,
                "remark", req.param("remark", ""),
                "tourists", touristIds,
                "status", 0,
                "backOrderStatus", 0,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        if (q.userCoupon != null) {
            q.userCoupon.addProperty("status", 1);
        }
        return Reply.ok(payInfo(req, order));
    }

    /** What the app needs to pay an order: read as CreatGoodsOrder, GoodsHandleResult and CreatOrderBean. */
    private JsonObject payInfo(Request req, JsonObject order) {
        String orderId = Json.str(order, "id");
        int payWay = Json.integer(order, "payWay", 1);
        double price = Json.num(order, "paymentPrice");
        String number = Json.str(order, "orderNumber");
        String alipay = Views.alipay(payWay, number, price, Json.str(store.byId("hotels", Json.str(order, "hotelId")), "name"));
        String wechat = Views.wechatPay(payWay, number);
        return Json.obj("orderId", orderId, "price", price, "payWay", payWay, "alipay", alipay, "wechatPay", wechat);
    }

    /**
     * Certified users only. The pay password comes as its six digits; users keep its MD5. Points
     * must cover the price and today's offset quota.
     */
    private Reply payWithPoints(Request req) {
        JsonObject order = ownOrder(req, req.path("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (status(order) != 0) {
            return Reply.fail("订单已支付或已失效");
        }
        if (Json.integer(order, "payWay", -1) != 2) {
            return Reply.fail("该订单不是加分支付");
        }
        JsonObject u = req.user;
        if (!Json.bool(u, "approveStatus")) {
            return Reply.fail("请先完成实名认证");
        }
        Reply refused = Reply.payPasswordRefusal(u, req.param("payPwd", ""));
        if (refused != null) {
            return refused;
        }
        double price = Json.num(order, "paymentPrice");
        if (Json.num(u, "jiafen") < price) {
            return Reply.fail("加分余额不足");
        }
        double noDis = Json.num(u, "noDisScoreCan");
        double dis = Json.num(u, "disScoreCan");
        if (noDis + dis < price) {
            return Reply.fail("今日可抵现额度不足");
        }
        u.addProperty("jiafen", Json.round2(Json.num(u, "jiafen") - price));
        double fromNoDis = Math.min(noDis, price);
        u.addProperty("noDisScoreCan", Json.round2(noDis - fromNoDis));
        u.addProperty("disScoreCan", Json.round2(dis - (price - fromNoDis)));
        order.addProperty("status", 1);
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", price, "status", 0));
    }

    private Reply payWithCoins(Request req) {
        JsonObject order = ownOrder(req, req.path("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (status(order) != 0) {
            return Reply.fail("订单已支付或已失效");
        }
        JsonObject card = store.byId("coinCards", Json.str(order, "coinCardId"));
        if (Json.integer(order, "payWay", -1) != 3 || card == null) {
            return Reply.fail("该订单不是加币支付");
        }
        double price = Json.num(order, "paymentPrice");
        if (Json.num(card, "balance") < price) {
            return Reply.fail("加币卡余额不足");
        }
        card.addProperty("balance", Json.round2(Json.num(card, "balance") - price));
        order.addProperty("status", 1);
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", price, "status", 0));
    }

    // ---- hotel orders ----

    /** type: 0 wait pay, 1 wait to live, 3 wait comment, 4 complete, 5 refund; newest first. */
    private Reply orders(Request req) {
        int type = req.intParam("type", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.where("hotelOrders", "userId", Json.str(req.user, "id"))) {
            if (status(o) == type) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createDate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine) {
            JsonObject room = room(Json.str(o, "roomId"));
            JsonObject hotel = store.byId("hotels", Json.str(o, "hotelId"));
            out.add(Json.obj(
                    "id", Json.str(o, "id"),
                    "orderNumber", Json.str(o, "orderNumber"),
                    "picture", req.url(Json.str(room, "picture")),
                    "hresourceName", Json.str(room, "name"),
                    "hotelName", Json.str(hotel, "name"),
                    "breakfast", Json.bool(room, "breakfast") ? "含早" : "无早",
                    "appropriate", "宜居" + Json.integer(room, "appropriateNum", 2) + "人",
                    "acreage", Json.str(room, "acreage"),
                    "price", Json.num(room, "price"),
                    "totalPrice", Json.num(o, "totalPrice"),
                    "roomCount", String.valueOf(Json.integer(o, "roomCount", 1)),
                    "startDate", Json.str(o, "startDate"),
                    "endDate", Json.str(o, "endDate"),
                    "payWay", Json.integer(o, "payWay", 1),
                    "status", status(o),
                    "backStatus", status(o) == 5 ? 1 : 0,
                    "backOrderStatus", Json.integer(o, "backOrderStatus", 0),
                    "phone", Json.str(o, "phone"),
                    "labels", Json.array(hotel, "tags")));
        }
        return Reply.page(req, out);
    }

    /** Read as HotelOrderNewBean (and HotelOrderBean). */
    private Reply order(Request req) {
        JsonObject o = ownOrder(req, req.path("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject room = room(Json.str(o, "roomId"));
        JsonObject hotel = store.byId("hotels", Json.str(o, "hotelId"));
        JsonObject card = store.byId("coinCards", Json.str(o, "coinCardId"));
        List<JsonObject> tourists = new ArrayList<>();
        for (JsonElement id : Json.array(o, "tourists")) {
            JsonObject t = store.byId("usualUsers", id.getAsString());
            if (t != null) {
                tourists.add(Json.obj("userName", Json.str(t, "userName"), "IDCard", Json.str(t, "IDCard")));
            }
        }
        return Reply.ok(Json.obj(
                "id", Json.str(o, "id"),
                "orderNumber", Json.str(o, "orderNumber"),
                "createDate", Json.str(o, "createDate"),
                "status", status(o),
                "payWay", Json.integer(o, "payWay", 1),
                "picture", req.url(Json.str(room, "picture")),
                "businessName", Json.str(hotel, "name"),
                "hresourceName", Json.str(room, "name"),
                "breakfast", Json.bool(room, "breakfast") ? "含早" : "无早",
                "appropriate", "宜居" + Json.integer(room, "appropriateNum", 2) + "人",
                "price", Json.num(room, "price"),
                "roomCount", String.valueOf(Json.integer(o, "roomCount", 1)),
                "totalPrice", Json.num(o, "totalPrice"),
                "couponPrice", Json.num(o, "couponPrice"),
                "cardFreePrice", Json.num(o, "cardFreePrice"),
                "discountPrice", Json.round2(Json.num(o, "couponPrice") + Json.num(o, "cardFreePrice")),
                "paymentPrice", Json.num(o, "paymentPrice"),
                "cardNameDesc", card == null ? "" : Json.str(card, "name"),
                "remark", Json.str(o, "remark", ""),
                "startDate", Json.str(o, "startDate"),
                "endDate", Json.str(o, "endDate"),
                "contact", Json.str(o, "contact"),
                "phone", Json.str(o, "phone"),
                "backOrderStatus", Json.integer(o, "backOrderStatus", 0),
                "orderTourists", Json.arr(tourists)));
    }

    /** type 0 pay, 1 cancel or refund, 2 delete; api_data false (with the reason) when not allowed now. */
    private Reply handleOrder(Request req) {
        JsonObject o = ownOrder(req, req.path("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int type = req.intParam("type", -1);
        int status = status(o);
        switch (type) {
            case 0:
                if (status != 0) {
                    return Reply.fail("订单已支付或已失效");
                }
                return Reply.ok(payInfo(req, o));
            case 1:
                if (status == 0) {
                    o.addProperty("status", -1);
                    JsonObject uc = store.byId("userCoupons", Json.str(o, "userCouponId"));
                    if (uc != null) {
                        uc.addProperty("status", 0);
                    }
                    return Reply.ok("订单已取消", Json.of(true));
                }
                if (status == 1) {
                    if (!LocalDate.now().isBefore(LocalDate.parse(Json.str(o, "startDate")))) {
                        return Reply.ok("已到入住日期，不能退款", Json.of(false));
                    }
                    refund(o);
                    return Reply.ok("退款成功", Json.of(true));
                }
                return Reply.ok("该订单不能取消", Json.of(false));
            case 2:
                if (status == 4 || (status == 5 && Json.integer(o, "backOrderStatus", 0) == 3)) {
                    o.addProperty("status", -1);
                    return Reply.ok("删除成功", Json.of(true));
                }
                return Reply.ok("该订单不能删除", Json.of(false));
            default:
                return Reply.fail("不支持的操作");
        }
    }

    /** Gives back what was paid (points or coin card; Alipay/WeChat orders never get paid here). */
    private void refund(JsonObject o) {
        double price = Json.num(o, "paymentPrice");
        JsonObject u = store.byId("users", Json.str(o, "userId"));
        int payWay = Json.integer(o, "payWay", 1);
        if (payWay == 2 && u != null) {
            u.addProperty("jiafen", Json.round2(Json.num(u, "jiafen") + price));
        } else if (payWay == 3) {
            JsonObject card = store.byId("coinCards", Json.str(o, "coinCardId"));
            if (card != null) {
                card.addProperty("balance", Json.round2(Json.num(card, "balance") + price));
            }
        }
        o.addProperty("status", 5);
        o.addProperty("backOrderStatus", 3);
    }

    /** A stay review (type 0 hotel): the comment and four 1-5 ratings in half steps, optional "picture" files. */
    private Reply comment(Request req) {
        if (req.intParam("type", 0) == 1) {
            return CooperationRoutes.commentMerchantOrder(store, req);
        }
        JsonObject o = ownOrder(req, req.path("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (status(o) != 3) {
            return Reply.fail("该订单当前不能评价");
        }
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("请输入您的评价内容");
        }
        double sum = 0;
        for (String name : new String[]{"environmental", "service", "traffic", "performance"}) {
            double v;
            try {
                v = Double.parseDouble(req.param(name, "0").trim());
            } catch (NumberFormatException e) {
                v = 0;
            }
            if (v < 1 || v > 5) {
                return Reply.fail("评分须在1到5之间");
            }
            sum += v;
        }
        JsonArray pictures = new JsonArray();
        for (Request.Upload u : req.uploads("picture")) {
            pictures.add(store.keepFile(u));
        }
        store.add("hotelComments", "hc", Json.obj(
                "hotelId", Json.str(o, "hotelId"),
                "orderId", Json.str(o, "id"),
                "userName", Json.str(req.user, "name"),
                "userPicture", Json.str(req.user, "picture", ""),
                "comment", text,
                "score", Json.round2(sum / 4),
                "pictures", pictures,
                "likeNum", 0,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        o.addProperty("status", 4);
        return Reply.ok("评价成功", null);
    }

    // ---- travellers ----

    /** Read as UsualUser; complete when name, ID card and phone are all there. */
    private Reply travellers(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.where("usualUsers", "userId", Json.str(req.user, "id"))) {
            if (!Json.bool(t, "deleted")) {
                out.add(traveller(t));
            }
        }
        return Reply.page(req, out);
    }

    private static JsonObject traveller(JsonObject t) {
        boolean complete = !Json.str(t, "userName", "").isEmpty() && !Json.str(t, "IDCard", "").isEmpty()
                && !Json.str(t, "phone", "").isEmpty();
        return Json.obj(
                "id", Json.str(t, "id"),
                "userName", Json.str(t, "userName"),
                "IDCard", Json.str(t, "IDCard", ""),
                "phone", Json.str(t, "phone", ""),
                "passport", Json.str(t, "passport", ""),
                "hongkongMacaoPassPermit", Json.str(t, "hongkongMacaoPassPermit", ""),
                "taiwanPassPermit", Json.str(t, "taiwanPassPermit", ""),
                "firstNamePy", Json.str(t, "firstNamePy", ""),
                "lastNamePy", Json.str(t, "lastNamePy", ""),
                "complete", complete);
    }

    private Reply addTraveller(Request req) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", Json.str(req.user, "id"));
        String error = fillTraveller(req, t);
        if (error != null) {
            return Reply.fail(error);
        }
        store.add("usualUsers", "uu", t);
        return Reply.ok("保存成功", traveller(t));
    }

    private Reply editTraveller(Request req) {
        JsonObject t = store.byId("usualUsers", req.path("usualUserId"));
        if (t == null || Json.bool(t, "deleted") || !Json.str(req.user, "id").equals(Json.str(t, "userId"))) {
            return Reply.fail("出行人不存在");
        }
        JsonObject changed = t.deepCopy();
        String error = fillTraveller(req, changed);
        if (error != null) {
            return Reply.fail(error);
        }
        for (String k : changed.keySet()) {
            t.add(k, changed.get(k));
        }
        return Reply.ok("保存成功", traveller(t));
    }

    /** Name and phone are needed; an ID card, when sent, must be a valid 18-digit one. */
    private static String fillTraveller(Request req, JsonObject t) {
        String name = req.param("userName", req.param("name", "")).trim();
        String phone = req.param("phone", "").trim();
        String idCard = req.param("IDcard", "").trim();
        if (name.isEmpty()) {
            return "请填写姓名";
        }
        if (!PHONE.matcher(phone).matches()) {
            return "请输入有效的联系电话";
        }
        if (!idCard.isEmpty() && !validIdCard(idCard)) {
            return "身份证号码不正确";
        }
        t.addProperty("userName", name);
        t.addProperty("phone", phone);
        t.addProperty("IDCard", idCard.toUpperCase());
        for (String k : new String[]{"passport", "hongkongMacaoPassPermit", "taiwanPassPermit", "firstNamePy", "lastNamePy"}) {
            t.addProperty(k, req.param(k, "").trim());
        }
        return null;
    }

    /** Deleted travellers stay with the orders that name them, marked deleted. */
    private Reply deleteTravellers(Request req) {
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : req.param("ids", "").split(",")) {
            JsonObject t = store.byId("usualUsers", id.trim());
            if (t == null || Json.bool(t, "deleted") || !Json.str(req.user, "id").equals(Json.str(t, "userId"))) {
                return Reply.fail("出行人不存在");
            }
            chosen.add(t);
        }
        for (JsonObject t : chosen) {
            t.addProperty("deleted", true);
        }
        return Reply.ok("删除成功", null);
    }

    /** 18 characters, a real birth date, and the GB 11643 check character. */
    static boolean validIdCard(String id) {
        if (!ID_CARD.matcher(id).matches()) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            if (birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- helpers ----

    /** The order's state now: a paid stay whose leaving day has come waits for its review. */
    private static int status(JsonObject o) {
        int s = Json.integer(o, "status", 0);
        if (s == 1 && !LocalDate.now().isBefore(LocalDate.parse(Json.str(o, "endDate")))) {
            o.addProperty("status", 3);
            return 3;
        }
        return s;
    }

    private JsonObject ownOrder(Request req, String id) {
        JsonObject o = store.byId("hotelOrders", id);
        if (o == null || Json.integer(o, "status", 0) < 0 || !Json.str(req.user, "id").equals(Json.str(o, "userId"))) {
            return null;
        }
        return o;
    }

    private JsonObject room(String roomId) {
        JsonObject h = hotelOfRoom(roomId);
        if (h == null) {
            return null;
        }
        for (JsonObject r : Json.objects(Json.array(h, "rooms"))) {
            if (roomId.equals(Json.str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    private JsonObject hotelOfRoom(String roomId) {
        if (roomId == null) {
            return null;
        }
        for (JsonObject h : store.all("hotels")) {
            for (JsonObject r : Json.objects(Json.array(h, "rooms"))) {
                if (roomId.equals(Json.str(r, "id"))) {
                    return h;
                }
            }
        }
        return null;
    }
}
