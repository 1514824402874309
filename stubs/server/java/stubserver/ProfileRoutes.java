// Stand-in for the app's backend: the routes for the profile centre: messages, feedback,
// favourites (hotels and merchants), the pay and points query passwords, coupons, invitations,
// points records, comment labels, hotel refund progress, activity order reviews, the agreement
// pages and the older points mall (exchange records, points details, the rule, its two address
// routes; its goods list, detail and exchange share ShopRoutes' paths and come here through
// exchangeTerms/exchange). (Saved contacts, "usualUser", are served by HotelRoutes.)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class ProfileRoutes {

    /** How many times one account may exchange the same goods in the older points mall. */
    private static final int EXCHANGE_LIMIT = 3;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /** How long a passed pay-password check (SMS code, old password or ID card) lets the new password be sent. */
    private static final long PAY_GRANT_MS = 10 * 60 * 1000L;

    private final Store store;
    private final Views views;

    ProfileRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("common/messages", Router.LOGIN, this::messages);
        r.delete("common/message", Router.LOGIN, this::deleteMessages);
        r.patch("account/message", Router.LOGIN, this::messageSwitch);
        r.get("common/feedBacks", Router.LOGIN, this::feedbacks);
        r.post("common/feedback", Router.LOGIN, this::addFeedback);
        r.get("userCollect", Router.LOGIN, this::collects);
        r.delete("userCollect", Router.LOGIN, this::deleteCollects);
        r.post("userCollect/{targetId}", Router.LOGIN, this::collect);
        r.get("walletPay", Router.LOGIN, req -> Reply.ok(Json.of(!Json.str(req.user, "payPassword", "").isEmpty())));
        r.post("walletPay/add/check", Router.LOGIN, this::checkForSet);
        r.post("walletPay/update/check", Router.LOGIN, this::checkForChange);
        r.post("walletPay/find/check", Router.LOGIN, this::checkForFind);
        r.post("walletPay/check", Router.LOGIN, this::checkForSet);
        r.post("walletPay/forget/check", Router.LOGIN,
                req -> req.param("oldPassword") == null ? checkForFind(req) : checkForChange(req));
        r.post("walletPay", Router.LOGIN, this::setPayPassword);
        r.post("walletPay/modification", Router.LOGIN, this::changePayPassword);
        r.post("jiafen/modifyPassword", Router.LOGIN, this::changeQueryPassword);
        r.get("coupon", Router.LOGIN, this::coupons);
        r.get("common/integralTransactionRecords", Router.LOGIN, this::pointRecords);
        r.get("account/invitationCode", Router.LOGIN, this::invitation);
        r.get("account/baseData/invite_rules", Router.OPEN,
                req -> Reply.ok(Json.of(Json.str(store.all("inviteTerms").get(0), "rules"))));
        r.get("common/systemLabels", Router.OPEN, req -> Reply.ok(Json.arr(store.all("commentLabels"))));
        r.get("orderHotel/{orderId}/progress", Router.LOGIN, this::hotelRefundProgress);
        r.get("integral/getIntegralExchangeRecord", Router.LOGIN, this::exchangeRecords);
        r.get("integral/getIntegralDetailsById", Router.LOGIN, this::pointDetails);
        r.get("integral/getIntegralRule", Router.OPEN,
                req -> Reply.ok(Json.obj("value", Json.str(store.all("pointsRules").get(0), "value"))));
        r.post("address/addAdrres", Router.LOGIN, this::addExchangeAddress);
        r.delete("address/deleteAdrres", Router.LOGIN, this::deleteExchangeAddress);
        r.get("protocol/{page}", Router.OPEN, this::protocol);
        r.post("activityOrder/{activityOrderId}/comment", Router.LOGIN, this::activityComment);
    }

    /**
     * A review of one of the user's journeyed activity orders (status 2, as ActivityRoutes keeps
     * them): the text, four 1-5 ratings, the chosen labels and optional "picture" files. The
     * review completes the order (3).
     */
    private Reply activityComment(Request req) {
        JsonObject o = store.byId("activityOrders", req.path("activityOrderId"));
        if (o == null || !Json.str(req.user, "id").equals(Json.str(o, "userId"))) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(o, "status", 0) != 2) {
            return Reply.fail("该订单当前不能评价");
        }
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("请输入您的评价内容");
        }
        JsonObject ratings = new JsonObject();
        for (String name : new String[]{"comprehensive", "travel", "service", "performance"}) {
            int v = req.intParam(name, 0);
            if (v < 1 || v > 5) {
                return Reply.fail("评分须在1到5之间");
            }
            ratings.addProperty(name, v);
        }
        JsonArray pictures = new JsonArray();
        for (Request.Upload u : req.uploads("picture")) {
            pictures.add(store.keepFile(u));
        }
        store.add("activityComments", "acm", Json.obj("orderId", Json.str(o, "id"),
                "activityId", Json.str(o, "activityId"), "userId", Json.str(req.user, "id"),
                "userName", Json.str(req.user, "name"), "comment", text, "ratings", ratings,
                "labelIds", String.join(",", idSet(req.param("labelIds", ""))),
                "pictures", pictures, "createDate", now()));
        o.addProperty("status", 3);
        return Reply.ok("评价成功", null);
    }

    /** The agreement pages the app opens in web views (seed "protocols", by file name). */
    private Reply protocol(Request req) {
        JsonObject p = store.byId("protocols", req.path("page"));
        if (p == null) {
            return Reply.raw(404, "text/html;charset=UTF-8", "<p>页面不存在</p>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Json.str(p, "name")
                + "</title></head><body><h1>" + Json.str(p, "name") + "</h1>" + Json.str(p, "html") + "</body></html>";
        return Reply.raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- messages ----

    /** The user's messages, newest first. */
    private Reply messages(Request req) {
        List<JsonObject> mine = store.where("messages", "userId", Json.str(req.user, "id"));
        mine.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "createDate", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mine) {
            out.add(Json.obj("id", Json.str(m, "id"), "title", Json.str(m, "title"),
                    "msg", Json.str(m, "msg"), "createDate", Json.str(m, "createDate")));
        }
        return Reply.page(req, out);
    }

    /** "ids" is a comma list (a trailing comma allowed); only the user's own messages go. */
    private Reply deleteMessages(Request req) {
        Set<String> ids = idSet(req.param("ids", ""));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的消息");
        }
        removeOwn(req, "messages", ids);
        return Reply.ok("删除成功", null);
    }

    /** The request carries no state: it turns the user's message receiving over. */
    private Reply messageSwitch(Request req) {
        boolean on = !Json.bool(req.user, "messageSwitch");
        req.user.addProperty("messageSwitch", on);
        return Reply.ok(on ? "消息接收已开启" : "消息接收已关闭", null);
    }

    // ---- feedback ----

    private Reply feedbacks(Request req) {
        List<JsonObject> mine = store.where("feedbacks", "userId", Json.str(req.user, "id"));
        mine.sort(Comparator.comparing((JsonObject f) -> Json.str(f, "createDate", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mine) {
            out.add(Json.obj("content", Json.str(f, "content"), "createDate", Json.str(f, "createDate"),
                    "reply", Json.str(f, "reply", ""), "accountPicture", req.url(Json.str(req.user, "picture"))));
        }
        return Reply.page(req, out);
    }

    private Reply addFeedback(Request req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入您要反馈的内容");
        }
        store.add("feedbacks", "f", Json.obj(
                "userId", Json.str(req.user, "id"),
                "content", content,
                "reply", "",
                "terminal", req.param("terminal", ""),
                "terminalVersion", req.param("terminalVersion", ""),
                "system", req.param("system", ""),
                "systemVersion", req.param("systemVersion", ""),
                "phoneName", req.param("phoneName", ""),
                "createDate", now()));
        return Reply.ok("提交成功", null);
    }

    // ---- favourites ----

    /**
     * Favourites of a type, newest first: 0 hotels (the default), as the hotel's id, name,
     * introduction and logo; 1 food and 2 play merchants (seed "merchants" types 1 and 2), as
     * the Merchant rows of the merchant lists, with the distance when the request sends lat/lng.
     */
    private Reply collects(Request req) {
        String type = req.param("type", "0");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = ownCollects(req, type);
        mine.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createDate", "")).reversed());
        for (JsonObject c : mine) {
            JsonObject m = "0".equals(type) ? null : store.byId("merchants", Json.str(c, "targetId"));
            if (m != null) {
                List<JsonObject> coupons = store.where("funCoupons", "merchantId", Json.str(m, "id"));
                out.add(Json.obj("id", Json.str(m, "id"), "type", Json.integer(m, "type", 1) - 1,
                        "name", Json.str(m, "name"), "cover", req.url(Json.str(m, "picture")),
                        "address", Json.str(m, "address"), "expenditure", Json.num(m, "averagePrice"),
                        "couponTitle", coupons.isEmpty() ? "" : Json.str(coupons.get(0), "title"),
                        "distance", distanceKm(req, m), "grade", Json.num(m, "score"),
                        "totalComment", store.where("funComments", "merchantId", Json.str(m, "id")).size()));
                continue;
            }
            JsonObject h = "0".equals(type) ? store.byId("hotels", Json.str(c, "targetId")) : null;
            if (h != null) {
                out.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name"),
                        "introduction", Json.str(h, "introduction", Json.str(h, "address", "")),
                        "logo", req.url(Json.str(h, "icon", Json.str(h, "picture")))));
            }
        }
        return Reply.page(req, out);
    }

    /** "ids" names the collected things (the ids the list shows), comma separated. */
    private Reply deleteCollects(Request req) {
        Set<String> ids = idSet(req.param("ids", ""));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的收藏");
        }
        int n = removeWhere(req, "userCollects", c -> ids.contains(Json.str(c, "targetId")));
        return n > 0 ? Reply.ok("删除成功", null) : Reply.fail("收藏不存在");
    }

    /**
     * With a type the thing is collected; without one the user's collection of it is cancelled.
     * Records name the thing as targetId and (as HotelRoutes reads them) merchantId.
     */
    private Reply collect(Request req) {
        String target = req.path("targetId");
        String type = req.param("type");
        if (type == null || type.isEmpty()) {
            removeWhere(req, "userCollects", c -> target.equals(Json.str(c, "targetId")));
            return Reply.ok("取消收藏成功", null);
        }
        if ("0".equals(type) && store.byId("hotels", target) == null) {
            return Reply.fail("酒店不存在");
        }
        if (!"0".equals(type) && store.byId("merchants", target) == null) {
            return Reply.fail("商家不存在");
        }
        for (JsonObject c : ownCollects(req, type)) {
            if (target.equals(Json.str(c, "targetId"))) {
                return Reply.ok("收藏成功", null);
            }
        }
        store.add("userCollects", "c", Json.obj("userId", Json.str(req.user, "id"),
                "type", Integer.parseInt(type), "targetId", target, "merchantId", target, "createDate", now()));
        return Reply.ok("收藏成功", null);
    }

    private List<JsonObject> ownCollects(Request req, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("userCollects", "userId", Json.str(req.user, "id"))) {
            if (type.equals(Json.str(c, "type"))) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- pay password ----
    // The app sends passwords as the MD5 (lower-case hex) of the six digits, as they are stored.
    // Each flow first passes a check (SMS code "walletPay", plus the old password or the ID card
    // for change and find); the check grants the next request that sends the new password. The
    // older screens (walletPay/check, walletPay/forget/check) send the used code again with the
    // new password; the grant stands for it.

    /** Setting a first password: the SMS code sent to the user's phone. */
    private Reply checkForSet(Request req) {
        if (!Json.str(req.user, "payPassword", "").isEmpty()) {
            return Reply.fail("您已设置过支付密码");
        }
        if (!store.useSmsCode(Json.str(req.user, "phone"), "walletPay", req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        grant(req, "set");
        return Reply.ok("验证成功", Json.of(true));
    }

    /** Changing: the SMS code and the old password. */
    private Reply checkForChange(Request req) {
        String stored = Json.str(req.user, "payPassword", "");
        if (stored.isEmpty()) {
            return Reply.fail("您还未设置支付密码");
        }
        if (!stored.equalsIgnoreCase(req.param("oldPassword", ""))) {
            return Reply.fail("原支付密码错误");
        }
        if (!store.useSmsCode(Json.str(req.user, "phone"), "walletPay", req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        grant(req, "change");
        return Reply.ok("验证成功", Json.of(true));
    }

    /** Finding: the SMS code and the last six characters of the user's ID card. */
    private Reply checkForFind(Request req) {
        String idCard = Json.str(req.user, "idCard", "");
        String given = req.param("IDcard", "").trim();
        if (idCard.length() < 6 || given.isEmpty() || !idCard.toUpperCase().endsWith(given.toUpperCase())
                || given.length() < 6) {
            return Reply.fail("身份证号后六位不正确");
        }
        if (!store.useSmsCode(Json.str(req.user, "phone"), "walletPay", req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        grant(req, "find");
        return Reply.ok("验证成功", Json.of(true));
    }

    private Reply setPayPassword(Request req) {
        if (!takeGrant(req, "set")) {
            return Reply.fail("请先验证手机号");
        }
        return storePassword(req, "设置成功");
    }

    private Reply changePayPassword(Request req) {
        if (!takeGrant(req, "change") && !takeGrant(req, "find")) {
            return Reply.fail("请先完成验证");
        }
        return storePassword(req, "修改成功");
    }

    private static Reply storePassword(Request req, String message) {
        String md5 = req.param("payPassWord", "").trim().toLowerCase();
        if (!md5.matches("[0-9a-f]{32}")) {
            return Reply.fail("支付密码格式不正确");
        }
        req.user.addProperty("payPassword", md5);
        return Reply.ok(message, Json.of(true));
    }

    private static void grant(Request req, String purpose) {
        req.user.addProperty("payGrant", purpose);
        req.user.addProperty("payGrantAt", System.currentTimeMillis());
    }

    private static boolean takeGrant(Request req, String purpose) {
        boolean ok = purpose.equals(Json.str(req.user, "payGrant"))
                && System.currentTimeMillis() - (long) Json.num(req.user, "payGrantAt") <= PAY_GRANT_MS;
        if (ok) {
            req.user.remove("payGrant");
            req.user.remove("payGrantAt");
        }
        return ok;
    }

    // ---- points query password and records ----

    /**
     * The points query password (seed "jiafenAccounts", stored as MD5): the SMS code
     * ("jiafenPassword"), the old password and the new one twice, all as the six digits typed.
     */
    private Reply changeQueryPassword(Request req) {
        List<JsonObject> accounts = store.where("jiafenAccounts", "userId", Json.str(req.user, "id"));
        if (accounts.isEmpty()) {
            return Reply.fail("请先完成实名认证");
        }
        String oldPassword = req.param("oldPassword", "");
        String newPassword = req.param("newPassword", "");
        if (!Store.md5(oldPassword).equalsIgnoreCase(Json.str(accounts.get(0), "queryPassword"))) {
            return Reply.fail("旧密码错误");
        }
        if (!store.useSmsCode(Json.str(req.user, "phone"), "jiafenPassword", req.param("smsCode"))) {
            return Reply.fail("验证码错误或已失效");
        }
        if (!newPassword.matches("\\d{6}")) {
            return Reply.fail("密码为6位数字");
        }
        if (!newPassword.equals(req.param("repeatNewPassword", ""))) {
            return Reply.fail("两次输入的新密码不一致");
        }
        accounts.get(0).addProperty("queryPassword", Store.md5(newPassword));
        return Reply.ok("修改成功", null);
    }

    /** The user's points records (seed "jiafenDeals"), newest first; deal_type 0 spent, 1 gained. */
    private Reply pointRecords(Request req) {
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (JsonObject d : pointDeals(req)) {
            double money = Json.num(d, "money");
            out.add(Json.obj("id", Json.str(d, "id", Json.str(req.user, "id") + "-" + (++n)),
                    "order_id", Json.str(d, "orderId", ""), "create_date", Json.str(d, "saleDate"),
                    "comment", Json.str(d, "sorts"), "deal_type", money < 0 ? 0 : 1, "price", Math.abs(money)));
        }
        return Reply.page(req, out);
    }

    private List<JsonObject> pointDeals(Request req) {
        List<JsonObject> mine = store.where("jiafenDeals", "userId", Json.str(req.user, "id"));
        mine.sort(Comparator.comparing((JsonObject d) -> Json.str(d, "saleDate", "")).reversed());
        return mine;
    }

    /** The same records for the older points mall (InterDetailBean): dealType 0 spent, 1 gained. */
    private Reply pointDetails(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : pointDeals(req)) {
            double money = Json.num(d, "money");
            out.add(Json.obj("comment", Json.str(d, "sorts"), "createDate", Json.str(d, "saleDate"),
                    "dealType", money < 0 ? 0 : 1, "price", Math.abs(money)));
        }
        return Reply.page(req, out);
    }

    // ---- the older points mall ----
    // Its goods are the shop's goods; one costs its price in points, rounded up, and is paid from
    // the user's points ("jiafen", the score the app shows) with no pay password. Each exchange
    // takes one from the stock and is kept in "integralExchanges" with a points record.

    /** Adds to a goods detail what OneGoodsDetailBean reads: the points, stock, limit and the caller's exchanges. */
    static void exchangeTerms(Store store, Request req, JsonObject g, JsonObject view) {
        view.addProperty("score", (int) Math.ceil(Json.num(g, "price")));
        view.addProperty("inventory", Json.integer(g, "stock", 0));
        view.addProperty("maxExchangeTimes", EXCHANGE_LIMIT);
        view.addProperty("curAccountExchanTime", req.user == null ? 0 : exchangesOf(store, req.user, Json.str(g, "id")));
    }

    private static int exchangesOf(Store store, JsonObject user, String productId) {
        int n = 0;
        for (JsonObject e : store.where("integralExchanges", "userId", Json.str(user, "id"))) {
            n += productId.equals(Json.str(e, "productId")) ? 1 : 0;
        }
        return n;
    }

    /** POST integral/IntegralExchange with productId, addressId and remark as query (read as ChangeOk). */
    static Reply exchange(Store store, Request req) {
        JsonObject g = store.byId("goods", req.param("productId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        String userId = Json.str(req.user, "id");
        JsonObject address = store.byId("addresses", req.param("addressId"));
        if (address == null || !userId.equals(Json.str(address, "userId"))) {
            return Reply.fail("请填写收货地址");
        }
        int stock = Json.integer(g, "stock", 0);
        if (stock <= 0) {
            return Reply.fail("已兑完");
        }
        if (exchangesOf(store, req.user, Json.str(g, "id")) >= EXCHANGE_LIMIT) {
            return Reply.fail("超过兑换次数");
        }
        int score = (int) Math.ceil(Json.num(g, "price"));
        double balance = Json.num(req.user, "jiafen");
        if (balance < score) {
            return Reply.fail("积分不足");
        }
        req.user.addProperty("jiafen", Json.round2(balance - score));
        g.addProperty("stock", stock - 1);
        List<String> pictures = Json.strings(g, "pictures");
        String date = now();
        store.add("integralExchanges", "ie", Json.obj("userId", userId, "productId", Json.str(g, "id"),
                "productName", Json.str(g, "name"), "picture", pictures.isEmpty() ? "" : pictures.get(0),
                "score", score, "remark", req.param("remark", ""), "logistics", "", "logisticsNumber", "",
                "receiver", Json.str(address, "receiver"), "receiverTel", Json.str(address, "receiverTel"),
                "address", Json.str(address, "province") + Json.str(address, "city")
                        + Json.str(address, "county") + Json.str(address, "address"),
                "createDate", date));
        store.add("jiafenDeals", "jd", Json.obj("userId", userId, "sorts", "积分商城兑换", "saleDate", date,
                "money", -score, "type", 1));
        return Reply.ok("兑换成功", null);
    }

    /** The user's exchanges, newest first (ChangeHistoryBean). */
    private Reply exchangeRecords(Request req) {
        List<JsonObject> mine = store.where("integralExchanges", "userId", Json.str(req.user, "id"));
        mine.sort(Comparator.comparing((JsonObject e) -> Json.str(e, "createDate", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : mine) {
            out.add(Json.obj("picture", req.url(Json.str(e, "picture")), "productName", Json.str(e, "productName"),
                    "score", String.valueOf(Json.integer(e, "score", 0)), "logistics", Json.str(e, "logistics", ""),
                    "logisticsNumber", Json.str(e, "logisticsNumber", ""), "remark", Json.str(e, "remark", ""),
                    "createDate", Json.str(e, "createDate")));
        }
        return Reply.page(req, out);
    }

    /**
     * The mall's own "add and use" address: receiver, tel and one address line. It becomes the
     * default, so it comes first in address/getAddress (ShopRoutes) where the screen looks for it.
     */
    private Reply addExchangeAddress(Request req) {
        String receiver = req.param("receiver", "").trim();
        String tel = req.param("tel", "").trim();
        String line = req.param("address", "").trim();
        if (receiver.isEmpty()) {
            return Reply.fail("请输入收货人");
        }
        if (!PHONE.matcher(tel).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        if (line.isEmpty()) {
            return Reply.fail("请输入收货地址");
        }
        String userId = Json.str(req.user, "id");
        for (JsonObject other : store.where("addresses", "userId", userId)) {
            other.addProperty("defaultStatus", false);
        }
        store.add("addresses", "ad", Json.obj("userId", userId, "receiver", receiver, "receiverTel", tel,
                "province", "", "city", "", "county", "", "address", line, "defaultStatus", true));
        return Reply.ok("添加成功", null);
    }

    /** Deletes one of the user's addresses; deleting the default makes the next one default. */
    private Reply deleteExchangeAddress(Request req) {
        JsonObject a = store.byId("addresses", req.param("addressId"));
        if (a == null || !Json.str(req.user, "id").equals(Json.str(a, "userId"))) {
            return Reply.fail("地址不存在");
        }
        store.remove("addresses", a);
        List<JsonObject> rest = store.where("addresses", "userId", Json.str(a, "userId"));
        if (Json.bool(a, "defaultStatus") && !rest.isEmpty()) {
            rest.get(0).addProperty("defaultStatus", true);
        }
        return Reply.ok("删除成功", null);
    }

    // ---- coupons ----

    /** The user's coupons of a status (0 unused, 1 used, 2 expired). */
    private Reply coupons(Request req) {
        int status = req.intParam("status", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : store.where("userCoupons", "userId", Json.str(req.user, "id"))) {
            JsonObject c = store.byId("coupons", Json.str(uc, "couponId"));
            if (c == null) {
                continue;
            }
            int s = Json.integer(uc, "status", 0);
            if (s == 0 && Json.str(c, "endDate", "9999").compareTo(today) < 0) {
                s = 2;
            }
            if (s == status) {
                out.add(Json.obj("id", Json.str(uc, "id"), "name", Json.str(c, "name"),
                        "startDate", Json.str(c, "startDate"), "endDate", Json.str(c, "endDate"),
                        "couponDesc", Json.str(c, "description", ""), "price", Json.num(c, "price")));
            }
        }
        return Reply.page(req, out);
    }

    // ---- invitations ----

    /** The user's invite code (seed "invites") with the points each side gets and the pages to share. */
    private Reply invitation(Request req) {
        String userId = Json.str(req.user, "id");
        List<JsonObject> mine = store.where("invites", "userId", userId);
        if (mine.isEmpty()) {
            return Reply.fail("暂无邀请码");
        }
        String code = Json.str(mine.get(0), "inviteNo");
        JsonObject terms = store.all("inviteTerms").get(0);
        return Reply.ok(Json.obj(
                "inviteNo", code,
                "inviteScore", Json.str(terms, "score"),
                "inviteRegisterAddr", req.url("h5/invite/" + code),
                "inviteShareUrl", req.url("h5/invite/" + code),
                "picture", req.url(Json.str(req.user, "picture")),
                "phone", Json.str(req.user, "phone"),
                "sharePic", req.url(Json.str(terms, "sharePic")),
                "paramStr", "inviteNo=" + code));
    }

    // ---- refund progress ----

    /**
     * The refund of one of the user's hotel orders (status 5; backOrderStatus 0 applied, 2
     * approved, 3 refunded). A points order gives back score, the others money; the steps are
     * the stages passed so far, each with the order's refund date.
     */
    private Reply hotelRefundProgress(Request req) {
        JsonObject o = store.byId("hotelOrders", req.path("orderId"));
        if (o == null || !Json.str(req.user, "id").equals(Json.str(o, "userId"))) {
            return Reply.fail("订单不存在");
        }
        if (Json.integer(o, "status", 0) != 5) {
            return Reply.fail("该订单没有退款");
        }
        int stage = Json.integer(o, "backOrderStatus", 0);
        boolean points = Json.integer(o, "payWay", 0) == 2;
        double paid = Json.num(o, "paymentPrice");
        String backNum = "TK" + Json.str(o, "orderNumber", Json.str(o, "id"));
        String date = Json.str(o, "refundDate", Json.str(o, "updateDate", Json.str(o, "createDate")));
        List<JsonObject> steps = new ArrayList<>();
        for (int s : new int[]{0, 2, 3}) {
            if (s <= stage) {
                steps.add(Json.obj("id", backNum + "-" + s, "backNum", backNum, "status", s,
                        "createDate", date, "updateDate", date, "content", ""));
            }
        }
        return Reply.ok(Json.obj(
                "id", backNum, "orderId", Json.str(o, "id"), "backNum", backNum, "status", stage,
                "price", points ? 0 : paid, "score", points ? paid : 0,
                "createDate", date, "updateDate", date,
                "mallOrderBackProgresses", Json.arr(steps)));
    }

    // ---- helpers ----

    private static Set<String> idSet(String ids) {
        Set<String> out = new HashSet<>();
        for (String s : Arrays.asList(ids.split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private void removeOwn(Request req, String list, Set<String> ids) {
        removeWhere(req, list, o -> ids.contains(Json.str(o, "id")));
    }

    /** Removes the user's records of a list that the test picks; answers how many went. */
    private int removeWhere(Request req, String list, Predicate<JsonObject> test) {
        String userId = Json.str(req.user, "id");
        int n = 0;
        for (JsonObject o : store.all(list)) {
            if (userId.equals(Json.str(o, "userId")) && test.test(o) && store.remove(list, o)) {
                n++;
            }
        }
        return n;
    }

    /** Kilometres from the lat/lng the request sends to a merchant, or 0 when it sends none. */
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
