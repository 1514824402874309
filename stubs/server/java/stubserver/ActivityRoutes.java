// Stand-in for the app's backend: the routes for travel activities, activity orders, package cards and rank-vip travel.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Handlers for travel activities, their orders, contract points accounts and package (coin) cards,
 * all reading and changing records kept in the shared Store. Order status as used here: -1
 * cancelled or deleted, 0 unpaid, 1 paid and waiting for the trip, 2 journeyed, 3 completed, 5
 * refund.
 */
final class ActivityRoutes {

    /**
     * matches() needs the whole string, so a valid phone is exactly 11 digits with a leading 1.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Travellers this old or older pay the adult price (the app counts them the same way). */
    private static final int ADULT_AGE = 12;

    private final Store store;
    private final Views views;

    ActivityRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    /**
     * Paths ending in {orderId} are read back with req.path("orderId"); the LOGIN routes read
     * req.user as the caller.
     */
    void register(Router r) {
        r.get("activities", Router.OPEN, this::activities);
        r.get("activity/typeList", Router.OPEN, this::types);
        r.get("activity/trackContent", Router.OPEN, this::track);
        r.get("activityOrder/view", Router.LOGIN, this::preview);
        r.post("activityOrder", Router.LOGIN, this::createOrder);
        r.post("activityOrder/wallet/{orderId}/back", Router.LOGIN, this::payWithPoints);
        r.post("activityOrder/coin/{orderId}/back", Router.LOGIN, this::payWithCoins);
        r.get("activityOrders", Router.LOGIN, this::orders);
        r.get("activityOrder/{orderId}/detail", Router.LOGIN, this::order);
        r.post("activityOrder/{orderId}", Router.LOGIN, this::handleOrder);
        r.get("activity/account", Router.LOGIN, this::pointsAccounts);
        r.get("accountCoinCard/account/list", Router.LOGIN, this::cards);
        r.get("accountCoinCard/account/detail", Router.LOGIN, this::card);
        r.get("accountCoinCard/account/history", Router.LOGIN, this::cardHistory);
    }

    // ---- activities ----

    /** Filters: keyword (name), typeId, departPlace, couponId (activities the coupon can pay for); soonest first. */
    private Reply activities(Request req) {
        // A keyword is stored only for a logged-in caller and only on the first page, so paging
        // through one search's results adds one history entry, not one per page.
        String keyword = req.param("keyword", "").trim();
        if (!keyword.isEmpty() && req.user != null && req.intParam("curPage", 1) == 1) {
            // A search keeps the keyword in the user's history (accountHistories/list).
            store.add("searchHistories", "sh", Json.obj("userId", Json.str(req.user, "id"), "keyword", keyword,
                    "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())));
        }
        String typeId = req.param("typeId", "");
        String departPlace = req.param("departPlace", "");
        JsonObject coupon = null;
        String couponId = req.param("couponId", "");
        // A coupon that is unknown, or that no activityCoupons record links to, gives an empty
        // page rather than a failure.
        if (!couponId.isEmpty()) {
            coupon = store.byId("coupons", couponId);
            if (coupon == null || store.where("activityCoupons", "couponId", couponId).isEmpty()) {
                return Reply.page(req, new ArrayList<JsonObject>());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            // A plain substring test on the name, so it is case-sensitive and matches anywhere in
            // the name.
            if (!keyword.isEmpty() && !Json.str(a, "name").contains(keyword)) {
                continue;
            }
            if (!typeId.isEmpty() && !typeId.equals(Json.str(a, "typeId"))) {
                continue;
            }
            if (!departPlace.isEmpty() && !departPlace.equals(Json.str(a, "departPlace"))) {
                continue;
            }
            // The coupon only narrows by price: with a minPrice of 500, an activity priced 399 is
            // left out.
            if (coupon != null && Json.num(a, "price") < Json.num(coupon, "minPrice")) {
                continue;
            }
            found.add(a);
        }
        // Sorts by the startDate strings, which gives date order only while every date uses the
        // same zero-padded year-month-day form.
        found.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "startDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : found) {
            JsonObject v = views.activity(req, a);
            String id = Json.str(a, "id");
            // joinNum counts travellers, adults plus children, of orders in status 1 to 3 only. An
            // order in status 1 with 2 adults and 1 child gives 3, while unpaid, refund and
            // cancelled orders add nothing.
            int joined = 0;
            for (JsonObject o : store.where("activityOrders", "activityId", id)) {
                if (Json.integer(o, "status", 0) >= 1 && Json.integer(o, "status", 0) <= 3) {
                    joined += Json.integer(o, "adultNum", 0) + Json.integer(o, "childNum", 0);
                }
            }
            v.addProperty("joinNum", joined);
            // Every departure of the activity is counted, including those that have already
            // started.
            v.addProperty("departureDateNum", store.where("activityDates", "activityId", id).size());
            out.add(v);
        }
        return Reply.page(req, out);
    }

    private Reply types(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("activityTypes")) {
            // Only id and name go out, whatever other fields a type record has.
            out.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Read as ActLocus: the activity and the chosen departure. */
    private Reply track(Request req) {
        JsonObject date = store.byId("activityDates", req.param("activityDateId", ""));
        JsonObject a = store.byId("activities", req.param("activityId", ""));
        // The departure has to belong to the activity as well as exist; each of these cases gets
        // the same message.
        if (a == null || date == null || !Json.str(a, "id").equals(Json.str(date, "activityId"))) {
            return Reply.fail("活动不存在");
        }
        return Reply.ok(Json.obj(
                "activityInfo", Json.obj("name", Json.str(a, "name"), "picture", req.url(Json.str(a, "cover"))),
                "activityDateInfo", Json.obj("name", Json.str(date, "name"), "price", Json.num(date, "price"))));
    }

    // ---- sign-up: the quote and the order ----

    private static final class Quote {
        String error;
        JsonObject activity;
        JsonObject date;
        List<JsonObject> tourists = new ArrayList<>();
        int adultNum;
        int childNum;
        int payWay;
        JsonObject coinCard;
        JsonObject userCoupon;
        JsonObject coupon;
        /**
         * paymentPrice is totalPrice minus couponPrice minus cardFreePrice, never below 0, rounded
         * to cents.
         */
        double totalPrice;
        double couponPrice;
        double cardFreePrice;
        double paymentPrice;
    }

    /** The server's prices for a departure and its travellers; adults and children by the ID card's age on the start date. */
    private Quote quote(JsonObject user, String activityId, String activityDateId, String touristIds,
                        String payWay, String coinCardId, String userCouponId) {
        Quote q = new Quote();
        q.activity = store.byId("activities", activityId == null ? "" : activityId);
        q.date = store.byId("activityDates", activityDateId == null ? "" : activityDateId);
        // Null ids are looked up as empty strings; activityId.equals is reached only after the
        // activity was found.
        if (q.activity == null || q.date == null || !activityId.equals(Json.str(q.date, "activityId"))) {
            q.error = "活动不存在";
            return q;
        }
        LocalDate start = LocalDate.parse(Json.str(q.date, "startDate"));
        // Sign-up closes on the start day itself: the day before passes, the start day fails.
        if (!LocalDate.now().isBefore(start)) {
            q.error = "该团期已截止报名";
            return q;
        }
        String userId = Json.str(user, "id");
        // The ids are comma-separated, and blank pieces are skipped, so "a,,b" or a trailing comma
        // still work; an empty string yields no travellers, which preview accepts and createOrder
        // rejects.
        for (String id : (touristIds == null ? "" : touristIds).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject t = store.byId("usualUsers", id.trim());
            // A traveller must exist, not be deleted and belong to the caller; one bad id fails
            // the whole quote.
            if (t == null || Json.bool(t, "deleted") || !userId.equals(Json.str(t, "userId"))) {
                q.error = "出行人不存在";
                return q;
            }
            q.tourists.add(t);
            // Age is taken on the departure's start date, not today, so a child who turns 12
            // before departure pays the adult price; an unreadable ID card counts as age 0, a
            // child.
            if (age(Json.str(t, "IDCard", ""), start) >= ADULT_AGE) {
                q.adultNum++;
            } else {
                q.childNum++;
            }
        }
        try {
            // A blank payWay means 1. A non-number becomes -1 so that the range check below
            // rejects it.
            q.payWay = payWay == null || payWay.trim().isEmpty() ? 1 : Integer.parseInt(payWay.trim());
        } catch (NumberFormatException e) {
            q.payWay = -1;
        }
        // Only 0 to 3 are allowed. Ways 0 and 1 must also appear in the activity's supportPayWay
        // (default "0,1", tested as a substring), while 2 (points) and 3 (coin card) are not
        // checked against it.
        if (q.payWay < 0 || q.payWay > 3 || (q.payWay <= 1 && !Json.str(q.activity, "supportPayWay", "0,1").contains(String.valueOf(q.payWay)))) {
            q.error = "不支持的支付方式";
            return q;
        }
        // Example: price 300, childPrice 150, 2 adults and 1 child give 300×2 + 150×1 = 750.
        q.totalPrice = Json.round2(Json.num(q.date, "price") * q.adultNum + Json.num(q.date, "childPrice") * q.childNum);
        // A bad, foreign, used or unlinked coupon fails the quote. A valid coupon whose minPrice
        // the total does not reach is simply not applied: couponPrice stays 0 and the quote
        // succeeds.
        if (userCouponId != null && !userCouponId.trim().isEmpty()) {
            JsonObject uc = store.byId("userCoupons", userCouponId.trim());
            JsonObject c = uc == null ? null : store.byId("coupons", Json.str(uc, "couponId"));
            if (c == null || !userId.equals(Json.str(uc, "userId"))) {
                q.error = "优惠券不存在";
                return q;
            }
            // Status 0 means unused; createOrder sets it to 1 and cancelling an unpaid order sets
            // it back to 0.
            if (Json.integer(uc, "status", 0) != 0) {
                q.error = "优惠券已经使用";
                return q;
            }
            if (store.where("activityCoupons", "couponId", Json.str(c, "id")).isEmpty()) {
                q.error = "该优惠券不能用于旅行活动";
                return q;
            }
            if (q.totalPrice >= Json.num(c, "minPrice")) {
                q.userCoupon = uc;
                q.coupon = c;
                // The discount never exceeds the total: a 100 coupon on an 80 total gives
                // couponPrice 80.
                q.couponPrice = Math.min(Json.num(c, "price"), q.totalPrice);
            }
        }
        // A card is applied only with payWay 3 and a non-blank id; for other pay ways coinCardId
        // is ignored.
        if (q.payWay == 3 && coinCardId != null && !coinCardId.trim().isEmpty()) {
            JsonObject card = store.byId("coinCards", coinCardId.trim());
            if (card == null || !userId.equals(Json.str(card, "userId"))) {
                q.error = "加币卡不可用";
                return q;
            }
            q.coinCard = card;
            // discount is a fraction of the price still to pay. With total 750, coupon 50 and
            // discount 0.9, cardFreePrice = 700 × 0.1 = 70.
            q.cardFreePrice = Json.round2((q.totalPrice - q.couponPrice) * (1 - Json.num(card, "discount")));
        }
        // Continuing the example: 750 - 50 - 70 = 630. The max(0, …) keeps rounding or an
        // oversized card saving from giving a negative price.
        q.paymentPrice = Json.round2(Math.max(0, q.totalPrice - q.couponPrice - q.cardFreePrice));
        return q;
    }

    /** Whole years from the birth date in an 18-digit ID card to the day; 0 when it has none. */
    private static int age(String idCard, LocalDate on) {
        // Only 18-character IDs are read; characters 7 to 14 are taken as the birth date in
        // yyyyMMdd form.
        if (idCard.length() != 18) {
            return 0;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            // Whole years only; a birth date after `on` gives a negative age, which still counts
            // as a child.
            return Period.between(birth, on).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** Read as ActShowDefaultMsg (TravelActOrderActivity): sent as activityId, activityDateId, tourists, payWay, coinCardId, userCouponId. */
    private Reply preview(Request req) {
        // The traveller list arrives here as "tourists", while createOrder reads "touristIds".
        Quote q = quote(req.user, req.param("activityId"), req.param("activityDateId"), req.param("tourists"),
                req.param("payWay"), req.param("coinCardId"), req.param("userCouponId"));
        if (q.error != null) {
            return Reply.fail(q.error);
        }
        JsonObject u = req.user;
        String support = Json.str(q.activity, "supportPayWay", "0,1");
        List<JsonObject> payWays = new ArrayList<>();
        // Alipay (0) and WeChat (1) are offered only when supportPayWay contains them. Points (2)
        // are always offered, with the caller's balance and today's quotas, and each coin card of
        // the caller gets its own entry of way 3.
        if (support.contains("0")) {
            payWays.add(Json.obj("payWay", 0, "name", "支付宝", "state", true, "couponState", 1, "balance", ""));
        }
        if (support.contains("1")) {
            payWays.add(Json.obj("payWay", 1, "name", "微信", "state", true, "couponState", 1, "balance", ""));
        }
        payWays.add(Json.obj("payWay", 2, "name", "加分支付", "state", true, "couponState", 1,
                "balance", String.valueOf(Json.round2(Json.num(u, "jiafen"))),
                "approveStatus", Json.bool(u, "approveStatus"),
                "disScoreCan", String.valueOf(Json.num(u, "disScoreCan")),
                "noDisScoreCan", String.valueOf(Json.num(u, "noDisScoreCan"))));
        JsonObject vip = store.settings().getAsJsonObject("vipCard");
        for (JsonObject card : store.where("coinCards", "userId", Json.str(u, "id"))) {
            // A card with a zero balance is still listed, but with state false.
            payWays.add(Json.obj("payWay", 3, "id", Json.str(card, "id"), "name", Json.str(card, "name"),
                    "state", Json.num(card, "balance") > 0, "couponState", 1,
                    "balance", String.valueOf(Json.round2(Json.num(card, "balance"))),
                    "picture", req.url(Json.str(vip, "showPicture"))));
        }
        // With no card the discount is 1. A 0.85 card shows as "8.5折", its value times ten.
        double discount = q.coinCard == null ? 1 : Json.num(q.coinCard, "discount");
        return Reply.ok(Json.obj(
                "activityInfo", Json.obj(
                        "picture", req.url(Json.str(q.activity, "cover")),
                        "name", Json.str(q.activity, "name"),
                        "credentials", Json.bool(q.activity, "abroad") ? "1" : "0",
                        "supportPayWay", support),
                "activityDateInfo", Json.obj(
                        "name", Json.str(q.date, "name"),
                        "price", Json.num(q.date, "price"),
                        "childPrice", Json.num(q.date, "childPrice"),
                        "coinPriceMap", views.coinCardPriceInfo(req, Json.num(q.date, "price")),
                        "coinChildPriceMap", views.coinCardPriceInfo(req, Json.num(q.date, "childPrice"))),
                "coupon", q.coupon == null ? null : Json.obj("name", Json.str(q.coupon, "name")),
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

    /**
     * Multipart fields as TravelActOrderActivity sends them; the server's prices count. JoinTripActivity's
     * sign-up names no departure: it joins the one on the activity's start date and gets the order id back.
     */
    private Reply createOrder(Request req) {
        // Only an absent activityDateId marks a JoinTripActivity sign-up; an empty value still
        // takes the normal path.
        boolean signUp = req.param("activityDateId") == null;
        // When the activity has no departure on its own start date, signUpDate gives null, which
        // quote looks up as an empty id.
        Quote q = quote(req.user, req.param("activityId"), signUp ? signUpDate(req.param("activityId")) : req.param("activityDateId"), req.param("touristIds"),
                req.param("payWay"), req.param("coinCardId"), req.param("userCouponId"));
        if (q.error != null) {
            return Reply.fail(q.error);
        }
        // Checked after quote because quote accepts an empty traveller list.
        if (q.tourists.isEmpty()) {
            return Reply.fail("请选择出行人");
        }
        // quote attaches a card only when coinCardId is given, so pay way 3 without one is refused
        // here.
        if (q.payWay == 3 && q.coinCard == null) {
            return Reply.fail("请选择加币卡");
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
        for (JsonObject t : q.tourists) {
            touristIds.add(Json.str(t, "id"));
        }
        Date now = new Date();
        // orderNumber is "A", the creation time to the second, then the count of stored orders
        // plus one, cancelled ones included; with 7 orders stored the suffix is 8.
        JsonObject order = store.add("activityOrders", "ao", Json.obj(
                "orderNumber", "A" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (store.all("activityOrders").size() + 1),
                "userId", Json.str(req.user, "id"),
                "activityId", Json.str(q.activity, "id"),
                "activityDateId", Json.str(q.date, "id"),
                "tourists", touristIds,
                "adultNum", q.adultNum,
                "childNum", q.childNum,
                "contact", contact,
                "phone", phone,
                "payWay", q.payWay,
                "coinCardId", q.coinCard == null ? "" : Json.str(q.coinCard, "id"),
                "userCouponId", q.userCoupon == null ? "" : Json.str(q.userCoupon, "id"),
                "totalPrice", q.totalPrice,
                "couponPrice", q.couponPrice,
                "cardFreePrice", q.cardFreePrice,
                "paymentPrice", q.paymentPrice,
                "status", 0,
                "refundStatus", -1,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        // The coupon is used up when the order is created, not when it is paid; cancelling
        // (handleOrder type 1) frees it again.
        if (q.userCoupon != null) {
            q.userCoupon.addProperty("status", 1);
        }
        // A sign-up gets only the new order's id; the normal flow gets what it needs to pay
        // straight away.
        return signUp ? Reply.ok(Json.of(Json.str(order, "id"))) : Reply.ok(payInfo(order));
    }

    private String signUpDate(String activityId) {
        JsonObject a = store.byId("activities", activityId == null ? "" : activityId);
        // Takes the first departure whose startDate equals the activity's own startDate.
        for (JsonObject d : store.where("activityDates", "activityId", Json.str(a, "id", ""))) {
            if (Json.str(d, "startDate").equals(Json.str(a, "startDate"))) {
                return Json.str(d, "id");
            }
        }
        return null;
    }

    /** What the app needs to pay an order: read as CreatGoodsOrder and GoodsHandleResult. */
    private JsonObject payInfo(JsonObject order) {
        String orderId = Json.str(order, "id");
        // Both the Alipay and the WeChat strings are built for every order, with the order's
        // payWay (1 when missing) handed to Views for each.
        int payWay = Json.integer(order, "payWay", 1);
        double price = Json.num(order, "paymentPrice");
        String number = Json.str(order, "orderNumber");
        String alipay = Views.alipay(payWay, number, price, Json.str(store.byId("activities", Json.str(order, "activityId")), "name"));
        String wechat = Views.wechatPay(payWay, number);
        return Json.obj("orderId", orderId, "price", price, "payWay", payWay, "alipay", alipay, "wechatPay", wechat,
                "contractAccountId", "", "jiaFenAccountType", "");
    }

    private JsonObject ownOrder(Request req, String id) {
        JsonObject o = store.byId("activityOrders", id == null ? "" : id);
        // Other users' orders and orders in a negative status (cancelled or deleted) are treated
        // as not existing.
        return o == null || !Json.str(req.user, "id").equals(Json.str(o, "userId")) || status(o) < 0 ? null : o;
    }

    private static int status(JsonObject o) {
        return Json.integer(o, "status", 0);
    }

    /** The pay password comes as its six digits; users keep its MD5. Points must cover the price and today's offset quota. */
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
        // payPasswordRefusal gives a Reply when the password is refused and null when it is
        // accepted.
        Reply refused = Reply.payPasswordRefusal(u, req.param("payPwd", ""));
        if (refused != null) {
            return refused;
        }
        double price = Json.num(order, "paymentPrice");
        // Two separate limits apply: the points balance must cover the price, and so must today's
        // two offset quotas together.
        if (Json.num(u, "jiafen") < price) {
            return Reply.fail("加分余额不足");
        }
        double noDis = Json.num(u, "noDisScoreCan");
        double dis = Json.num(u, "disScoreCan");
        if (noDis + dis < price) {
            return Reply.fail("今日可抵现额度不足");
        }
        u.addProperty("jiafen", Json.round2(Json.num(u, "jiafen") - price));
        // The quota is spent from noDisScoreCan first, then from disScoreCan. With price 100,
        // noDis 60 and dis 80, this leaves noDis 0 and dis 40, and jiafen drops by 100.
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
        // The card comes from the order, fixed when the order was created, not from the request.
        JsonObject card = store.byId("coinCards", Json.str(order, "coinCardId"));
        if (Json.integer(order, "payWay", -1) != 3 || card == null) {
            return Reply.fail("该订单不是加币支付");
        }
        double price = Json.num(order, "paymentPrice");
        if (Json.num(card, "balance") < price) {
            return Reply.fail("加币卡余额不足");
        }
        // The balance drops and a deal with negative money, named after the activity, goes into
        // the card's history.
        card.addProperty("balance", Json.round2(Json.num(card, "balance") - price));
        deal(card, Json.str(store.byId("activities", Json.str(order, "activityId")), "name"), -price);
        order.addProperty("status", 1);
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", price, "status", 0));
    }

    private void deal(JsonObject card, String sorts, double money) {
        // Every deal written here has type 2; saleDate is the text cardHistory sorts on.
        store.add("coinCardDeals", "cd", Json.obj(
                "cardId", Json.str(card, "id"),
                "sorts", sorts,
                "saleDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "money", Json.round2(money),
                "type", 2));
    }

    // ---- activity orders ----

    /** type: 0 wait pay, 1 wait journey, 2 journeyed, 3 completed, 5 refund (refundStasus 0 in progress, 1 refunded, 2 refused); newest first. */
    private Reply orders(Request req) {
        int type = req.intParam("type", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.where("activityOrders", "userId", Json.str(req.user, "id"))) {
            // Only orders whose status equals the requested type are returned; type defaults to 0,
            // unpaid.
            if (status(o) == type) {
                mine.add(o);
            }
        }
        // createDate is written as "yyyy-MM-dd HH:mm:ss", so reversed string order is newest
        // first.
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createDate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine) {
            JsonObject a = store.byId("activities", Json.str(o, "activityId"));
            JsonObject date = store.byId("activityDates", Json.str(o, "activityDateId"));
            // endDate is the start plus days minus one, with days below 1 counted as 1: a 3-day
            // trip ends two days after it starts. The status label is picked with status capped at
            // 5.
            out.add(Json.obj(
                    "activityOrderId", Json.str(o, "id"),
                    "activityOrderNo", Json.str(o, "orderNumber"),
                    "createDate", Json.str(o, "createDate"),
                    "cover", req.url(Json.str(a, "cover")),
                    "activityName", Json.str(a, "name"),
                    "activityDate", Json.str(date, "name"),
                    "startDate", Json.str(date, "startDate"),
                    // The older activity orders list (PlayOrderAdapter) also reads these:
                    "endDate", LocalDate.parse(Json.str(date, "startDate")).plusDays(Math.max(1, Json.integer(a, "days", 1)) - 1).toString(),
                    "paymentStatus", status(o) == 0 ? 0 : 1,
                    "status", new String[]{"待支付", "待出行", "已出行", "已完成", "已关闭", "退款"}[Math.min(5, status(o))],
                    "paymentPrice", Json.num(o, "paymentPrice"),
                    "totalPrice", String.valueOf(Json.num(o, "totalPrice")),
                    "payWay", Json.integer(o, "payWay", 1),
                    "orderStatus", status(o),
                    "refundStasus", status(o) == 5 ? Json.integer(o, "refundStatus", 0) : null,
                    "businessPhone", Json.str(a, "contact")));
        }
        return Reply.page(req, out);
    }

    /** Read as ActDetail. */
    private Reply order(Request req) {
        JsonObject o = ownOrder(req, req.path("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject a = store.byId("activities", Json.str(o, "activityId"));
        JsonObject date = store.byId("activityDates", Json.str(o, "activityDateId"));
        // coinCardId is empty for orders not paid by card, which gives no card and hence discount
        // 1 and zero VIP prices.
        JsonObject card = store.byId("coinCards", Json.str(o, "coinCardId"));
        List<JsonObject> tourists = new ArrayList<>();
        for (JsonElement id : Json.array(o, "tourists")) {
            JsonObject t = store.byId("usualUsers", id.getAsString());
            if (t != null) {
                tourists.add(Json.obj("userName", Json.str(t, "userName"), "IDCard", Json.str(t, "IDCard")));
            }
        }
        double discount = card == null ? 1 : Json.num(card, "discount");
        // The VIP prices are the departure's prices times the card's discount: 300 at 0.9 gives
        // 270. For the older screen, orderStatus maps status 2 to 1, status 3 to 2 and anything
        // else to 0.
        return Reply.ok(Json.obj(
                "cover", req.url(Json.str(a, "cover")),
                "activityName", Json.str(a, "name"),
                "activityDate", Json.str(date, "name"),
                "payWay", Json.integer(o, "payWay", 1),
                "cardNameDesc", card == null ? "" : Json.str(card, "name"),
                "adultNum", Json.integer(o, "adultNum", 0),
                "childNum", Json.integer(o, "childNum", 0),
                "activityPrice", Json.num(date, "price"),
                "activityChildPrice", Json.num(date, "childPrice"),
                "vipCoinActivityPrice", card == null ? 0 : Json.round2(Json.num(date, "price") * discount),
                "vipCoinActivityChildPrice", card == null ? 0 : Json.round2(Json.num(date, "childPrice") * discount),
                "discountShowPicture", card == null ? "" : req.url(Json.str(store.settings().getAsJsonObject("vipCard"), "showPicture")),
                "contact", Json.str(o, "contact"),
                "activityOrderNo", Json.str(o, "orderNumber"),
                "createDate", Json.str(o, "createDate"),
                "tourists", Json.arr(tourists),
                "totalPrice", Json.num(o, "totalPrice"),
                "couponPrice", Json.num(o, "couponPrice"),
                "cardFreePrice", Json.num(o, "cardFreePrice"),
                "paymentPrice", Json.num(o, "paymentPrice"),
                "businessPhone", Json.str(a, "contact"),
                // Read by the older order screen (ui/search/PlayOrdercomfirmActivity) as PlayOrderBean.
                "activityOrderId", Json.str(o, "id"),
                "phone", Json.str(o, "phone"),
                "paymentStatus", status(o) == 0 ? 0 : 1,
                "orderStatus", status(o) == 2 ? 1 : status(o) == 3 ? 2 : 0,
                "refundStatus", status(o) == 5 ? Json.integer(o, "refundStatus", 0) : null,
                "status", new String[]{"待付款", "待出行", "已出行", "已完成", "", "退款"}[status(o)],
                "startDate", Json.str(date, "startDate"),
                "endDate", LocalDate.parse(Json.str(date, "startDate")).plusDays(Json.integer(a, "days", 1) - 1).toString()));
    }

    /**
     * type 0 pay (the order's pay info), 1 cancel an unpaid order, 2 delete a completed or refunded
     * order, 3 ask for a refund before the departure (comment: the reason), 4 confirm the trip
     * (journeyed → completed). api_data false when not allowed now.
     */
    private Reply handleOrder(Request req) {
        JsonObject o = ownOrder(req, req.path("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int status = status(o);
        // A missing type is -1 and falls to the default failure. Actions that are not allowed now
        // still answer ok with data false, so the app reads the result from api_data.
        switch (req.intParam("type", -1)) {
            case 0:
                if (status != 0) {
                    return Reply.fail("订单已支付或已失效");
                }
                String payWay = req.param("payWay", "");
                // A different payWay is quoted again with the order's travellers and card but no
                // coupon, only to check it. Just payWay is stored and the saved prices stay as
                // they were, and the new quote fails once the departure has started.
                if (!payWay.isEmpty() && !payWay.equals(String.valueOf(Json.integer(o, "payWay", 1)))) {
                    Quote q = quote(req.user, Json.str(o, "activityId"), Json.str(o, "activityDateId"),
                            String.join(",", Json.strings(o, "tourists")), payWay, Json.str(o, "coinCardId"), "");
                    if (q.error != null) {
                        return Reply.fail(q.error);
                    }
                    o.addProperty("payWay", q.payWay);
                }
                return Reply.ok(payInfo(o));
            case 1:
                if (status != 0) {
                    return Reply.ok("该订单不能取消", Json.of(false));
                }
                // Cancelling sets status -1, which hides the order from ownOrder, and frees its
                // coupon.
                o.addProperty("status", -1);
                JsonObject uc = store.byId("userCoupons", Json.str(o, "userCouponId"));
                if (uc != null) {
                    uc.addProperty("status", 0);
                }
                return Reply.ok("订单已取消", Json.of(true));
            case 2:
                // Only a completed order, or a refund that finished (refundStatus 1), can be
                // deleted. Deleting reuses status -1.
                if (status == 3 || (status == 5 && Json.integer(o, "refundStatus", 0) == 1)) {
                    o.addProperty("status", -1);
                    return Reply.ok("删除成功", Json.of(true));
                }
                return Reply.ok("该订单不能删除", Json.of(false));
            case 3:
                // Only a paid order waiting for its trip can be refunded, and only before its
                // start day. The refund then waits in refundStatus 0.
                if (status != 1) {
                    return Reply.ok("该订单不能退款", Json.of(false));
                }
                JsonObject date = store.byId("activityDates", Json.str(o, "activityDateId"));
                if (!LocalDate.now().isBefore(LocalDate.parse(Json.str(date, "startDate")))) {
                    return Reply.ok("超过活动规定的退款时间", Json.of(false));
                }
                o.addProperty("status", 5);
                o.addProperty("refundStatus", 0);
                o.addProperty("refundReason", req.param("comment", ""));
                return Reply.ok("退款申请已提交", Json.of(true));
            case 4:
                // Confirming moves a journeyed order (2) to completed (3) and nothing else.
                if (status != 2) {
                    return Reply.ok("该订单不能确认", Json.of(false));
                }
                o.addProperty("status", 3);
                return Reply.ok("操作成功", Json.of(true));
            default:
                return Reply.fail("不支持的操作");
        }
    }

    // ---- contract points accounts ----

    /**
     * Read as AllAccount (ChooseActPayAccountActivity): the caller's contract accounts, each with
     * its rent balance (A) and gift points (B); useJiaFen: a certified owner may pay with them.
     */
    private Reply pointsAccounts(Request req) {
        // The activity must exist, though the accounts listed do not depend on it.
        if (store.byId("activities", req.param("activityId", "")) == null) {
            return Reply.fail("活动不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("jiafenContractAccounts", "userId", Json.str(req.user, "id"))) {
            JsonObject p = store.byId("systemProjects", Json.str(a, "projectId"));
            out.add(Json.obj(
                    "contractAccountId", Json.str(a, "id"),
                    "projectId", Json.str(a, "projectId"),
                    "projectName", Json.str(p, "name", ""),
                    "roomDesc", Json.str(a, "roomDesc"),
                    "discount", Json.num(a, "discount"),
                    "A", Json.obj("balance", String.valueOf(Json.round2(Json.num(a, "rentBalance")))),
                    "B", Json.obj("balance", String.valueOf(Json.round2(Json.num(a, "giftBalance"))))));
        }
        // useJiaFen is true only for a certified (approveStatus) caller with at least one contract
        // account.
        return Reply.ok(Json.obj("useJiaFen", Json.bool(req.user, "approveStatus") && !out.isEmpty(), "jiaFenAccount", Json.arr(out)));
    }

    // ---- package (coin) cards ----

    private JsonObject ownCard(Request req, String id) {
        JsonObject c = store.byId("coinCards", id == null ? "" : id);
        // A card belonging to another user is treated as missing.
        return c == null || !Json.str(req.user, "id").equals(Json.str(c, "userId")) ? null : c;
    }

    private JsonObject details(JsonObject card) {
        List<JsonObject> d = store.where("coinCardDetails", "cardId", Json.str(card, "id"));
        // Only the first detail record is used. With none, an empty object lets the lookups below
        // fall back to empty strings.
        return d.isEmpty() ? new JsonObject() : d.get(0);
    }

    /** Read as PackageCardListBean. */
    private Reply cards(Request req) {
        List<JsonObject> out = new ArrayList<>();
        // Lists every card of the caller, with the balance as a string rounded to cents.
        for (JsonObject c : store.where("coinCards", "userId", Json.str(req.user, "id"))) {
            JsonObject d = details(c);
            out.add(Json.obj(
                    "cardId", Json.str(c, "id"),
                    "name", Json.str(c, "name"),
                    "balance", String.valueOf(Json.round2(Json.num(c, "balance"))),
                    "expirationDate", Json.str(d, "expirationDate", ""),
                    "picture", req.url(Json.str(d, "picture", ""))));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Read as PackageCardDetail: cardRangeMap names what the card pays for. */
    private Reply card(Request req) {
        JsonObject c = ownCard(req, req.param("cardId"));
        if (c == null) {
            return Reply.fail("卡券不存在");
        }
        JsonObject d = details(c);
        List<JsonObject> ranges = new ArrayList<>();
        // Each name in the detail's ranges becomes one {"name": …} entry.
        for (String name : Json.strings(d, "ranges")) {
            ranges.add(Json.obj("name", name));
        }
        return Reply.ok(Json.obj(
                "name", Json.str(c, "name"),
                "balance", String.valueOf(Json.round2(Json.num(c, "balance"))),
                "expirationDate", Json.str(d, "expirationDate", ""),
                "picture", req.url(Json.str(d, "picture", "")),
                "cardRangeMap", Json.arr(ranges)));
    }

    /** Read as PackageCardTypeOfOfferListBean: the card's deals, newest first. */
    private Reply cardHistory(Request req) {
        // This route takes the card as "id", while the card route uses "cardId".
        JsonObject c = ownCard(req, req.param("id"));
        if (c == null) {
            return Reply.fail("卡券不存在");
        }
        List<JsonObject> deals = new ArrayList<>(store.where("coinCardDeals", "cardId", Json.str(c, "id")));
        // saleDate strings share one format, so reversed string order puts the newest deal first.
        deals.sort(Comparator.comparing((JsonObject x) -> Json.str(x, "saleDate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : deals) {
            out.add(Json.obj("sorts", Json.str(x, "sorts"), "saleDate", Json.str(x, "saleDate"),
                    "money", Json.num(x, "money"), "type", Json.integer(x, "type", 2)));
        }
        return Reply.ok(Json.obj("dealList", Json.arr(out)));
    }
}
