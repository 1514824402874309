// Stand-in for the app's backend: the routes for the points shop: goods, goods orders, addresses, flash sales.
// Goods orders move 0 wait pay -> 1 wait deliver (paid) -> 2 delivered -> 3 completed; a paid order
// not yet delivered may be refunded (5 refund in progress); 6 is refunded. Pay ways: 0 Alipay,
// 1 WeChat (both answer unpaid here), 2 points ("加分", checked against the pay password and the
// user's spendable points noDisScoreCan + disScoreCan), 3 a coin card ("加币卡", its balance).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

final class ShopRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Postage of goods not tagged "包邮". */
    private static final double POSTAGE = 8;

    private static final int WAIT_PAY = 0;
    private static final int WAIT_DELIVER = 1;
    private static final int DELIVERED = 2;
    private static final int COMPLETED = 3;
    private static final int REFUNDING = 5;
    private static final int REFUNDED = 6;

    private final Store store;
    private final Views views;

    ShopRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("integral/productType", Router.OPEN, this::goodsTypes);
        r.get("integral/allIntegralProduct", Router.OPEN, this::goodsList);
        r.get("integral/getIntegralProductDetail", Router.OPEN, this::goodsDetail);
        r.get("integral/trackContent", Router.OPEN, this::goodsTrack);
        r.post("integralOrder/view", Router.LOGIN, this::preview);
        r.post("integral/IntegralExchange", Router.LOGIN, this::createOrder);
        r.post("integral/wallet/{orderId}/back", Router.LOGIN, this::payWithPoints);
        r.post("integral/coin/{orderId}/back", Router.LOGIN, this::payWithCoinCard);
        r.get("orderProduct", Router.LOGIN, this::orders);
        r.get("orderInfo/{orderId}", Router.LOGIN, this::orderDetail);
        r.post("orderProduct/{orderId}", Router.LOGIN, this::handleOrder);
        r.get("flashSaleList", Router.OPEN, this::flashSales);
        r.get("flashSale/remind", Router.LOGIN, this::remind);
        r.get("address/getAddress", Router.LOGIN, this::addresses);
        r.post("address/addAddress", Router.LOGIN, this::addAddress);
        r.post("address/updateAddress", Router.LOGIN, this::updateAddress);
        r.delete("address/deleteAddress", Router.LOGIN, this::deleteAddress);
    }

    // ---- goods ----

    /** Read as GoodsTpyesBean: each type with its second-level "childrens". */
    private Reply goodsTypes(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("goodsTypes")) {
            String id = Json.str(t, "id");
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject c : store.where("goodsSubTypes", "parentId", id)) {
                children.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "parentId", id));
            }
            out.add(Json.obj("id", id, "name", Json.str(t, "name"),
                    "picture", req.url(Json.str(t, "picture")), "childrens", Json.arr(children)));
        }
        return Reply.ok(Json.arr(out));
    }

    /**
     * Goods filtered by type (a first- or second-level type id), by name (part of the goods name,
     * or the name of its type), by a coupon (couponId: a coupon or a user's coupon; tagId: the
     * coupons of a promotion tag), which must be usable on goods, and paged.
     */
    private Reply goodsList(Request req) {
        String type = req.param("type", "");
        String name = req.param("name", "").trim();
        String couponId = req.param("couponId", "");
        String tagId = req.param("tagId", "");
        if (!couponId.isEmpty() || !tagId.isEmpty()) {
            JsonObject userCoupon = store.byId("userCoupons", couponId);
            List<JsonObject> coupons = tagId.isEmpty() ? new ArrayList<JsonObject>() : store.where("coupons", "tagId", tagId);
            JsonObject coupon = store.byId("coupons", userCoupon == null ? couponId : Json.str(userCoupon, "couponId"));
            if (coupon != null) {
                coupons.add(coupon);
            }
            boolean usable = false;
            for (JsonObject c : coupons) {
                usable |= !store.where("goodsCoupons", "couponId", Json.str(c, "id")).isEmpty();
            }
            if (!usable) {
                return Reply.page(req, new ArrayList<JsonObject>());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.all("goods")) {
            if (!type.isEmpty() && !typesOf(g).contains(type)) {
                continue;
            }
            if (!name.isEmpty() && !Json.str(g, "name").contains(name) && !typeNamesOf(g).contains(name)) {
                continue;
            }
            out.add(views.goods(req, g));
        }
        return Reply.page(req, out);
    }

    private List<String> typesOf(JsonObject g) {
        List<String> ids = new ArrayList<>();
        ids.add(Json.str(g, "typeId"));
        for (JsonObject c : store.all("goodsSubTypes")) {
            if (Json.strings(c, "productIds").contains(Json.str(g, "id"))) {
                ids.add(Json.str(c, "id"));
            }
        }
        return ids;
    }

    private List<String> typeNamesOf(JsonObject g) {
        List<String> names = new ArrayList<>();
        for (String id : typesOf(g)) {
            JsonObject t = store.byId("goodsTypes", id);
            if (t == null) {
                t = store.byId("goodsSubTypes", id);
            }
            if (t != null) {
                names.add(Json.str(t, "name"));
            }
        }
        return names;
    }

    /** Read as OneGoodMsg (and OneGoodsDetailBean). */
    private Reply goodsDetail(Request req) {
        JsonObject g = store.byId("goods", req.param("productId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject view = views.goods(req, g);
        view.addProperty("description", Json.str(g, "description", ""));
        view.addProperty("supportPayWay", Json.str(g, "supportPayWay", "0,1,2,3"));
        ProfileRoutes.exchangeTerms(store, req, g, view);
        return Reply.ok(view);
    }

    /** Read as GoodsLocus: the goods as the customer-service chat shows it. */
    private Reply goodsTrack(Request req) {
        JsonObject g = store.byId("goods", req.param("productId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        List<String> pictures = Json.strings(g, "pictures");
        return Reply.ok(Json.obj("productName", Json.str(g, "name"), "productPrice", Json.num(g, "price"),
                "productPic", pictures.isEmpty() ? "" : req.url(pictures.get(0))));
    }

    // ---- ordering ----

    /** The prices of an order of num goods with the given pay way, coin card and coupon; or a refusal. */
    private static final class Quote {
        JsonObject goods;
        int num;
        int payWay;
        JsonObject card;
        JsonObject userCoupon;
        JsonObject coupon;
        double totalPrice;
        double postage;
        double cardFreePrice;
        double couponPrice;
        double paymentPrice;
        String refusal;
    }

    private Quote quote(Request req, String productId, int num, int payWay, String coinCardId, String userCouponId) {
        Quote q = new Quote();
        q.goods = store.byId("goods", productId);
        if (q.goods == null) {
            q.refusal = "商品不存在";
            return q;
        }
        q.num = Math.max(1, num);
        q.payWay = payWay;
        String userId = Json.str(req.user, "id");
        if (payWay == 3 && coinCardId != null && !coinCardId.isEmpty()) {
            q.card = store.byId("coinCards", coinCardId);
            if (q.card == null || !userId.equals(Json.str(q.card, "userId"))) {
                q.refusal = "加币卡不存在";
                return q;
            }
        }
        q.totalPrice = Json.round2(Json.num(q.goods, "price") * q.num);
        q.postage = Json.strings(q.goods, "tags").contains("包邮") ? 0 : POSTAGE;
        if (q.card != null) {
            q.cardFreePrice = Json.round2(q.totalPrice * (1 - Json.num(q.card, "discount")));
        } else if (userCouponId != null && !userCouponId.isEmpty()) {
            q.userCoupon = store.byId("userCoupons", userCouponId);
            q.coupon = q.userCoupon == null ? null : store.byId("coupons", Json.str(q.userCoupon, "couponId"));
            if (q.coupon == null || !userId.equals(Json.str(q.userCoupon, "userId"))
                    || Json.integer(q.userCoupon, "status", 0) != 0
                    || store.where("goodsCoupons", "couponId", Json.str(q.coupon, "id")).isEmpty()) {
                q.refusal = "优惠券不可用";
                return q;
            }
            if (q.totalPrice < Json.num(q.coupon, "minPrice")) {
                q.refusal = "未达到优惠券使用金额";
                return q;
            }
            q.couponPrice = Json.num(q.coupon, "price");
        }
        q.paymentPrice = Json.round2(Math.max(0, q.totalPrice + q.postage - q.cardFreePrice - q.couponPrice));
        return q;
    }

    /** Read as GoodsPreViewMsgBean. */
    private Reply preview(Request req) {
        int payWay = req.intParam("payWay", 1);
        Quote q = quote(req, req.param("productId"), req.intParam("num", 1), payWay,
                req.param("coinCardId"), req.param("userCouponId"));
        if (q.refusal != null) {
            return Reply.fail(q.refusal);
        }
        JsonObject product = views.goods(req, q.goods);
        product.addProperty("supportPayWay", Json.str(q.goods, "supportPayWay", "0,1,2,3"));
        JsonObject data = new JsonObject();
        data.add("integralProductVo", product);
        data.add("coupon", q.coupon == null ? null : Json.obj("name", Json.str(q.coupon, "name"),
                "userCouponId", Json.str(q.userCoupon, "id")));
        data.add("payWays", payWays(req.user));
        data.add("transaction", Json.obj(
                "payWay", String.valueOf(payWay),
                "coinCardId", q.card == null ? "" : Json.str(q.card, "id"),
                "cardFreePrice", q.cardFreePrice,
                "payWayDiscountDesc", q.card == null ? "" : "加币卡立减" + q.cardFreePrice,
                "couponPrice", q.couponPrice,
                "postage", q.postage,
                "totalPrice", q.totalPrice,
                "paymentPrice", q.paymentPrice));
        return Reply.ok(data);
    }

    /** The pay ways the user may choose (VipCardsWithLocal); points need a verified name. */
    private JsonArray payWays(JsonObject user) {
        List<JsonObject> ways = new ArrayList<>();
        ways.add(Json.obj("payWay", 0, "name", "支付宝支付", "state", true, "couponState", 1));
        ways.add(Json.obj("payWay", 1, "name", "微信支付", "state", true, "couponState", 1));
        boolean approved = Json.bool(user, "approveStatus");
        ways.add(Json.obj("payWay", 2, "name", "加分支付", "state", approved, "couponState", 1,
                "approveStatus", approved,
                "noDisScoreCan", String.valueOf(Json.num(user, "noDisScoreCan")),
                "disScoreCan", String.valueOf(Json.num(user, "disScoreCan"))));
        for (JsonObject c : store.where("coinCards", "userId", Json.str(user, "id"))) {
            ways.add(Json.obj("payWay", 3, "name", Json.str(c, "name"), "state", true, "couponState", 0,
                    "id", Json.str(c, "id"), "balance", String.valueOf(Json.num(c, "balance"))));
        }
        return Json.arr(ways);
    }

    /** Multipart productId, number, addressId, comment, payWay, userCouponId, coinCardId; read as CreatGoodsOrder. */
    private Reply createOrder(Request req) {
        if (req.param("remark") != null) {
            return ProfileRoutes.exchange(store, req); // the older points mall's exchange
        }
        JsonObject address = store.byId("addresses", req.param("addressId"));
        if (address == null || !Json.str(req.user, "id").equals(Json.str(address, "userId"))) {
            return Reply.fail("请选择收货地址");
        }
        int payWay = req.intParam("payWay", -1);
        if (payWay < 0 || payWay > 3) {
            return Reply.fail("请选择支付方式");
        }
        if (payWay == 2 && !Json.bool(req.user, "approveStatus")) {
            return Reply.fail("请先完成实名认证");
        }
        Quote q = quote(req, req.param("productId"), req.intParam("number", 1), payWay,
                req.param("coinCardId"), req.param("userCouponId"));
        if (q.refusal != null) {
            return Reply.fail(q.refusal);
        }
        if (payWay == 3 && q.card == null) {
            return Reply.fail("请选择加币卡");
        }
        int stock = Json.integer(q.goods, "stock", 0);
        if (q.num > stock) {
            return Reply.fail("库存不足");
        }
        q.goods.addProperty("stock", stock - q.num);
        if (q.userCoupon != null) {
            q.userCoupon.addProperty("status", 1);
        }
        List<String> pictures = Json.strings(q.goods, "pictures");
        JsonObject order = store.add("goodsOrders", "go", Json.obj(
                "userId", Json.str(req.user, "id"),
                "orderNumber", "GO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                "productId", Json.str(q.goods, "id"),
                "productName", Json.str(q.goods, "name"),
                "productPicture", pictures.isEmpty() ? "" : pictures.get(0),
                "productPrice", Json.num(q.goods, "price"),
                "number", q.num,
                "totalPrice", q.totalPrice,
                "postage", q.postage,
                "couponPrice", q.couponPrice,
                "cardFreePrice", q.cardFreePrice,
                "paymentPrice", q.paymentPrice,
                "payWay", payWay,
                "coinCardId", q.card == null ? "" : Json.str(q.card, "id"),
                "userCouponId", q.userCoupon == null ? "" : Json.str(q.userCoupon, "id"),
                "comment", req.param("comment", ""),
                "address", Json.obj("name", Json.str(address, "receiver"), "phone", Json.str(address, "receiverTel"),
                        "address", Json.str(address, "province") + Json.str(address, "city")
                                + Json.str(address, "county") + Json.str(address, "address")),
                "status", WAIT_PAY,
                "createDate", now(),
                "orderRefunds", new JsonArray()));
        return Reply.ok("下单成功", payInfo(order));
    }

    /** What the app needs to pay an order (CreatGoodsOrder, CreatOrderBean, GoodsHandleResult). */
    private static JsonObject payInfo(JsonObject order) {
        int payWay = Json.integer(order, "payWay", 0);
        return Json.obj(
                "orderId", Json.str(order, "id"),
                "price", Json.num(order, "paymentPrice"),
                "payWay", payWay,
                "contractAccountId", "",
                "jiaFenAccountType", "",
                // Alipay and WeChat cannot be reached from here: the order stays unpaid.
                "alipay", "",
                "wechatPay", "");
    }

    /** Points payment: payPwd is the 6 digits the user typed; the store keeps their MD5. */
    private Reply payWithPoints(Request req) {
        JsonObject order = ownOrder(req);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(order, "status", -1) != WAIT_PAY || Json.integer(order, "payWay", -1) != 2) {
            return Reply.fail("订单不是待加分支付状态");
        }
        Reply refused = Reply.payPasswordRefusal(req.user, req.param("payPwd", ""));
        if (refused != null) {
            return refused;
        }
        double price = Json.num(order, "paymentPrice");
        double noDis = Json.num(req.user, "noDisScoreCan");
        double dis = Json.num(req.user, "disScoreCan");
        if (price > noDis + dis) {
            return Reply.fail("加分余额不足");
        }
        double fromNoDis = Math.min(noDis, price);
        req.user.addProperty("noDisScoreCan", Json.round2(noDis - fromNoDis));
        req.user.addProperty("disScoreCan", Json.round2(dis - (price - fromNoDis)));
        req.user.addProperty("jiafen", Json.round2(Json.num(req.user, "jiafen") - price));
        order.addProperty("status", WAIT_DELIVER);
        order.addProperty("payDate", now());
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", price, "status", 0));
    }

    /** Coin card payment from the card chosen at ordering; PayResultBean status 0 means paid. */
    private Reply payWithCoinCard(Request req) {
        JsonObject order = ownOrder(req);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(order, "status", -1) != WAIT_PAY || Json.integer(order, "payWay", -1) != 3) {
            return Reply.fail("订单不是待加币支付状态");
        }
        JsonObject card = store.byId("coinCards", Json.str(order, "coinCardId"));
        double price = Json.num(order, "paymentPrice");
        if (card == null || Json.num(card, "balance") < price) {
            return Reply.fail("加币卡余额不足");
        }
        card.addProperty("balance", Json.round2(Json.num(card, "balance") - price));
        order.addProperty("status", WAIT_DELIVER);
        order.addProperty("payDate", now());
        return Reply.ok("支付成功", Json.obj("orderId", Json.str(order, "id"), "price", price, "status", 0));
    }

    // ---- goods orders ----

    /** Orders of a state: type 0 wait pay, 1 wait deliver, 2 delivered, 3 completed, 5 refunds (5 and 6). */
    private Reply orders(Request req) {
        int type = req.intParam("type", 0);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = store.where("goodsOrders", "userId", Json.str(req.user, "id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            int status = Json.integer(o, "status", -1);
            if (status == type || (type == REFUNDING && status == REFUNDED)) {
                out.add(Json.obj(
                        "id", Json.str(o, "id"),
                        "createDate", Json.str(o, "createDate"),
                        "productPicture", req.url(Json.str(o, "productPicture")),
                        "productName", Json.str(o, "productName"),
                        "payWay", Json.integer(o, "payWay", 0),
                        "productPrice", Json.num(o, "productPrice"),
                        "paymentPrice", Json.num(o, "paymentPrice"),
                        "number", String.valueOf(Json.integer(o, "number", 1)),
                        "status", status));
            }
        }
        return Reply.page(req, out);
    }

    /** Read as GoodsOrderDetail. */
    private Reply orderDetail(Request req) {
        JsonObject o = ownOrder(req);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject detail = Json.obj(
                "payWay", Json.integer(o, "payWay", 0),
                "comment", Json.str(o, "comment", ""),
                "productPicture", req.url(Json.str(o, "productPicture")),
                "productName", Json.str(o, "productName"),
                "number", Json.integer(o, "number", 1),
                "productPrice", Json.num(o, "productPrice"),
                "totalPrice", Json.num(o, "totalPrice"),
                "postage", Json.num(o, "postage"),
                "couponPrice", Json.num(o, "couponPrice"),
                "paymentPrice", Json.num(o, "paymentPrice"),
                "orderNumber", Json.str(o, "orderNumber"),
                "createDate", Json.str(o, "createDate"));
        JsonObject data = new JsonObject();
        data.add("orderDetail", detail);
        data.add("address", o.get("address"));
        data.add("orderRefunds", Json.array(o, "orderRefunds"));
        data.add("expressInfo", o.get("expressInfo"));
        data.add("expressDetail", Json.array(o, "expressDetail"));
        return Reply.ok(data);
    }

    /**
     * type 0 pay (answers how to pay), 1 cancel an unpaid order, 2 delete a completed or refunded
     * order, 3 refund a paid order not yet delivered (remark: the reason), 4 confirm receipt.
     */
    private Reply handleOrder(Request req) {
        JsonObject o = ownOrder(req);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int status = Json.integer(o, "status", -1);
        switch (req.intParam("type", -1)) {
            case 0:
                if (status != WAIT_PAY) {
                    return Reply.fail("订单不是待支付状态");
                }
                return Reply.ok(payInfo(o));
            case 1:
                if (status != WAIT_PAY) {
                    return Reply.fail("只有待支付的订单可以取消");
                }
                giveBack(o);
                store.remove("goodsOrders", o);
                return Reply.ok("订单已取消", Json.of(true));
            case 2:
                if (status != COMPLETED && status != REFUNDED) {
                    return Reply.fail("只有已完成或已退款的订单可以删除");
                }
                store.remove("goodsOrders", o);
                return Reply.ok("订单已删除", Json.of(true));
            case 3:
                if (status != WAIT_DELIVER) {
                    return Reply.fail("只有待发货的订单可以申请退款");
                }
                JsonArray refunds = Json.array(o, "orderRefunds");
                refunds.add(Json.obj("comment", req.param("remark", ""), "refundProgress", 0, "refundRemark", "退款审核中"));
                o.add("orderRefunds", refunds);
                o.addProperty("status", REFUNDING);
                return Reply.ok("退款申请已提交", Json.of(true));
            case 4:
                if (status != DELIVERED) {
                    return Reply.fail("只有已发货的订单可以确认收货");
                }
                o.addProperty("status", COMPLETED);
                return Reply.ok("已确认收货", Json.of(true));
            default:
                return Reply.fail("不支持的操作");
        }
    }

    /** An unpaid order cancelled: its stock and coupon come back. */
    private void giveBack(JsonObject o) {
        JsonObject g = store.byId("goods", Json.str(o, "productId"));
        if (g != null) {
            g.addProperty("stock", Json.integer(g, "stock", 0) + Json.integer(o, "number", 1));
        }
        JsonObject uc = store.byId("userCoupons", Json.str(o, "userCouponId"));
        if (uc != null) {
            uc.addProperty("status", 0);
        }
    }

    private JsonObject ownOrder(Request req) {
        JsonObject o = store.byId("goodsOrders", req.path("orderId"));
        return o != null && Json.str(req.user, "id").equals(Json.str(o, "userId")) ? o : null;
    }

    // ---- flash sales ----

    /**
     * Read as FlashSaleBean: today's sessions (running or to come, each runs daily from startTime
     * to endTime) in start order; status 1 running, 0 not started.
     */
    private Reply flashSales(Request req) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        List<JsonObject> sessions = new ArrayList<>();
        List<Date> starts = new ArrayList<>();
        String userId = Json.str(req.user, "id");
        for (JsonObject sale : store.all("flashSales")) {
            Date start = atTime(now, Json.str(sale, "startTime"), 0);
            Date end = atTime(now, Json.str(sale, "endTime"), 0);
            if (!now.before(end)) {
                start = atTime(now, Json.str(sale, "startTime"), 1);
                end = atTime(now, Json.str(sale, "endTime"), 1);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : Json.objects(Json.array(sale, "items"))) {
                JsonObject g = store.byId("goods", Json.str(item, "productId"));
                if (g == null) {
                    continue;
                }
                String flashSaleProductId = Json.str(sale, "id") + "-" + Json.str(g, "id");
                JsonObject view = views.goods(req, g);
                view.addProperty("flashSaleProductId", flashSaleProductId);
                view.addProperty("originalPrice", Json.num(g, "price"));
                view.addProperty("price", Json.num(item, "price"));
                view.addProperty("stock", Json.integer(item, "stock", 0));
                view.addProperty("sales", Json.integer(item, "sales", 0));
                view.addProperty("remindUser", userId != null && reminder(userId, flashSaleProductId) != null);
                items.add(view);
            }
            int at = 0;
            while (at < starts.size() && starts.get(at).before(start)) {
                at++;
            }
            starts.add(at, start);
            sessions.add(at, Json.obj(
                    "startDate", format.format(start),
                    "endDate", format.format(end),
                    "status", now.before(start) ? 0 : 1,
                    "integralProducts", Json.arr(items)));
        }
        return Reply.ok(Json.arr(sessions));
    }

    /** type "0" sets a reminder for the flash-sale goods, "1" removes it. */
    private Reply remind(Request req) {
        String id = req.param("flashSaleProductId", "");
        int dash = id.indexOf('-');
        JsonObject sale = dash < 0 ? null : store.byId("flashSales", id.substring(0, dash));
        String productId = dash < 0 ? "" : id.substring(dash + 1);
        boolean found = false;
        for (JsonObject item : sale == null ? new ArrayList<JsonObject>() : Json.objects(Json.array(sale, "items"))) {
            found |= productId.equals(Json.str(item, "productId"));
        }
        if (!found) {
            return Reply.fail("抢购商品不存在");
        }
        String userId = Json.str(req.user, "id");
        JsonObject existing = reminder(userId, id);
        if ("0".equals(req.param("type"))) {
            if (existing == null) {
                store.add("flashSaleReminders", "fr", Json.obj("userId", userId, "productId", productId,
                        "flashSaleProductId", id));
            }
            return Reply.ok("设置提醒成功", new JsonObject());
        }
        if ("1".equals(req.param("type"))) {
            if (existing != null) {
                store.remove("flashSaleReminders", existing);
            }
            return Reply.ok("已取消提醒", new JsonObject());
        }
        return Reply.fail("不支持的操作");
    }

    private JsonObject reminder(String userId, String flashSaleProductId) {
        for (JsonObject r : store.where("flashSaleReminders", "userId", userId)) {
            if (flashSaleProductId.equals(Json.str(r, "flashSaleProductId"))) {
                return r;
            }
        }
        return null;
    }

    // ---- delivery addresses ----

    /** Read as AddressItem; the default address first. */
    private Reply addresses(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("addresses", "userId", Json.str(req.user, "id"))) {
            JsonObject view = Json.obj(
                    "id", Json.str(a, "id"),
                    "receiver", Json.str(a, "receiver"),
                    "receiverTel", Json.str(a, "receiverTel"),
                    "province", Json.str(a, "province"),
                    "city", Json.str(a, "city"),
                    "county", Json.str(a, "county"),
                    "address", Json.str(a, "address"),
                    "postage", 0,
                    "defaultStatus", Json.bool(a, "defaultStatus"));
            if (Json.bool(a, "defaultStatus")) {
                out.add(0, view);
            } else {
                out.add(view);
            }
        }
        return Reply.page(req, out);
    }

    private Reply addAddress(Request req) {
        String refusal = checkAddress(req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        String userId = Json.str(req.user, "id");
        boolean first = store.where("addresses", "userId", userId).isEmpty();
        JsonObject a = store.add("addresses", "ad", Json.obj("userId", userId));
        fill(a, req, first);
        return Reply.ok("保存成功", null);
    }

    private Reply updateAddress(Request req) {
        JsonObject a = ownAddress(req, req.param("id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        String refusal = checkAddress(req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        fill(a, req, false);
        return Reply.ok("修改成功", null);
    }

    /** Deleting the default address makes the next one default. */
    private Reply deleteAddress(Request req) {
        JsonObject a = ownAddress(req, req.param("addressId"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        String userId = Json.str(a, "userId");
        store.remove("addresses", a);
        if (Json.bool(a, "defaultStatus")) {
            List<JsonObject> rest = store.where("addresses", "userId", userId);
            if (!rest.isEmpty()) {
                rest.get(0).addProperty("defaultStatus", true);
            }
        }
        return Reply.ok("删除成功", null);
    }

    private static String checkAddress(Request req) {
        if (req.param("receiver", "").trim().isEmpty()) {
            return "请输入收货人";
        }
        if (!PHONE.matcher(req.param("tel", "").trim()).matches()) {
            return "请输入有效的手机号";
        }
        if (req.param("province", "").isEmpty() || req.param("city", "").isEmpty()) {
            return "请选择收货地址";
        }
        if (req.param("address", "").trim().isEmpty()) {
            return "请填写详细收货地址";
        }
        return null;
    }

    /** Sets the fields sent; a default address (or the user's first) clears the others' flag. */
    private void fill(JsonObject a, Request req, boolean first) {
        a.addProperty("receiver", req.param("receiver", "").trim());
        a.addProperty("receiverTel", req.param("tel", "").trim());
        a.addProperty("province", req.param("province", ""));
        a.addProperty("city", req.param("city", ""));
        a.addProperty("county", req.param("county", ""));
        a.addProperty("address", req.param("address", "").trim());
        boolean isDefault = first || "true".equals(req.param("defaultStatus"));
        if (isDefault) {
            for (JsonObject other : store.where("addresses", "userId", Json.str(a, "userId"))) {
                other.addProperty("defaultStatus", false);
            }
        }
        a.addProperty("defaultStatus", isDefault);
    }

    private JsonObject ownAddress(Request req, String id) {
        JsonObject a = store.byId("addresses", id);
        return a != null && Json.str(req.user, "id").equals(Json.str(a, "userId")) ? a : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Date atTime(Date now, String time, int daysLater) {
        String[] hms = time.split(":");
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DAY_OF_MONTH, daysLater);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
