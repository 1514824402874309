// Stand-in for the app's backend: turns store records into the JSON shapes the app's beans read
// (field names as the beans' getters name them), with picture and page paths made absolute on
// this server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Each method copies fields of a Store record under the names the app expects, fills absent ones
 * with fixed defaults, and passes stored picture and page paths through the request's url. Nested
 * results come from the same methods: hotel, activity and sojourn cards each get a coin-card price
 * from the stored vipCard discount, and a hotel card takes its price and room from its cheapest
 * room.
 */
final class Views {

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /** The logged-in user as the app's User bean reads it. */
    JsonObject user(Request req, JsonObject u, String token) {
        String id = Json.str(u, "id");
        int coupons = 0;
        for (JsonObject c : store.where("userCoupons", "userId", id)) {
            if (Json.integer(c, "status", 0) == 0) {
                coupons++;
            }
        }
        return Json.obj(
                "id", id,
                "token", token,
                "phone", Json.str(u, "phone"),
                "name", Json.str(u, "name"),
                "picture", req.url(Json.str(u, "picture")),
                "sex", Json.str(u, "sex", ""),
                "area", Json.str(u, "area", ""),
                "areaDetail", Json.str(u, "areaDetail", ""),
                "approveStatus", Json.bool(u, "approveStatus"),
                "score", Json.num(u, "jiafen"),
                "noDisScoreCan", Json.num(u, "noDisScoreCan"),
                "disScoreCan", Json.num(u, "disScoreCan"),
                "coinBalance", Json.num(u, "jiabi"),
                "userCouponNum", coupons,
                "coinCardNum", store.where("coinCards", "userId", id).size(),
                "rechargeChannel", Json.bool(u, "rechargeChannel"),
                "hasPassword", !Json.str(u, "payPassword", "").isEmpty(),
                "accountMall", Json.obj("receiveMessage", Json.bool(u, "messageSwitch")));
    }

    /** Banners of a position, in their sort order. */
    List<JsonObject> banners(Request req, String position) {
        List<JsonObject> list = store.where("banners", "position", position);
        list.sort(Comparator.comparingInt(b -> Json.integer(b, "sort", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list) {
            out.add(banner(req, b));
        }
        return out;
    }

    /**
     * hrefType: -1 promotion page (hrefUrl), 0 hotel, 2 goods, 3 activity, 6 project (hrefUrl +
     * hrefId), 7 sojourn.
     */
    JsonObject banner(Request req, JsonObject b) {
        String productId = Json.str(b, "productId");
        String activityId = Json.str(b, "activityId");
        String travelLifeId = Json.str(b, "travelLifeId");
        return Json.obj(
                "id", Json.str(b, "id"),
                "name", Json.str(b, "name", ""),
                "picture", req.url(Json.str(b, "picture")),
                "hrefType", Json.integer(b, "hrefType", -1),
                "hrefUrl", req.url(Json.str(b, "hrefUrl")),
                "hrefId", Json.str(b, "hrefId", ""),
                "hotelId", Json.str(b, "hotelId", ""),
                "productId", productId == null ? "" : productId,
                "productUrl", productId == null ? "" : goodsUrl(req, productId),
                "activityId", activityId == null ? "" : activityId,
                "activityDetailUrl", activityId == null ? "" : req.url("h5/activity/" + activityId),
                "travelLifeId", travelLifeId == null ? "" : travelLifeId,
                "travelLifeDetailUrl", travelLifeId == null ? "" : req.url("h5/sojourn/" + travelLifeId));
    }

    /** The home page entrances (type 0 global, 1 share, 2 service, 3 hotel, 4 posthouse, 5 life). */
    JsonObject mallIndexEntrance(Request req) {
        List<JsonObject> entrances = new ArrayList<>();
        for (JsonObject e : store.all("entrances")) {
            entrances.add(Json.obj(
                    "id", Json.str(e, "id"),
                    "name", Json.str(e, "name"),
                    "picture", req.url(Json.str(e, "picture")),
                    "type", Json.integer(e, "type", 0),
                    "associationId", Json.str(e, "associationId", "")));
        }
        JsonObject global = store.settings().getAsJsonObject("globalDistribution");
        return Json.obj(
                "entranceList", Json.arr(entrances),
                "globalDistribution", Json.obj("picture", req.url(Json.str(global, "picture"))));
    }

    /** The price for holders of the coin ("jiabi") card, with the card's badge. */
    JsonObject coinCardPriceInfo(Request req, double price) {
        JsonObject card = store.settings().getAsJsonObject("vipCard");
        return Json.obj(
                "showPicture", req.url(Json.str(card, "showPicture")),
                "vipPrice", Json.round2(price * Json.num(card, "discount")));
    }

    JsonObject life(Request req, JsonObject l) {
        return Json.obj(
                "id", Json.str(l, "id"),
                "name", Json.str(l, "name"),
                "cover", req.url(Json.str(l, "cover")),
                "homeCover", req.url(Json.str(l, "homeCover")),
                "homeListCover", req.url(Json.str(l, "homeListCover")),
                "homeSign", req.url(Json.str(l, "homeSign")),
                "homeTheme", Json.str(l, "homeTheme"),
                "introduction", Json.str(l, "introduction"),
                "star", Json.integer(l, "star", 0));
    }

    JsonObject activity(Request req, JsonObject a) {
        String id = Json.str(a, "id");
        double price = Json.num(a, "price");
        return Json.obj(
                "id", id,
                "activityId", id,
                "typeId", Json.str(a, "typeId"),
                "name", Json.str(a, "name"),
                "cover", req.url(Json.str(a, "cover")),
                "coverThumb", req.url(Json.str(a, "coverThumb", Json.str(a, "cover"))),
                "price", price,
                "childPrice", Json.num(a, "childPrice"),
                "startDate", Json.str(a, "startDate"),
                "endDate", Json.str(a, "endDate"),
                "days", Json.integer(a, "days", 1),
                "departPlace", Json.str(a, "departPlace"),
                "contact", Json.str(a, "contact"),
                "supportPayWay", Json.str(a, "supportPayWay", "0,1"),
                "abroad", Json.bool(a, "abroad"),
                "tags", Json.array(a, "tags"),
                "detailUrl", req.url("h5/activity/" + id),
                "coinCardPriceInfo", coinCardPriceInfo(req, price));
    }

    /** A goods item; "picture" is the list of its pictures, as the goods beans read it. */
    JsonObject goods(Request req, JsonObject g) {
        String id = Json.str(g, "id");
        return Json.obj(
                "id", id,
                "name", Json.str(g, "name"),
                "picture", urls(req, Json.array(g, "pictures")),
                "price", Json.num(g, "price"),
                "marketPrice", Json.num(g, "marketPrice"),
                "stock", Json.integer(g, "stock", 0),
                "sales", Json.integer(g, "sales", 0),
                "tag", Json.array(g, "tags"),
                "detailUrl", goodsUrl(req, id));
    }

    /** The goods page; the app's detail screen reads the goods id between "id=" and "&serviceAddress". */
    /** The Alipay order string the app hands to Alipay's SDK for pay way 0, else "". */
    static String alipay(int payWay, String number, double price, String subject) {
        // Unlike a real Alipay app order string, this one has no app_id, method, biz_content or
        // sign. It carries only the order number, amount and subject, as plain unencoded pairs.
        return payWay != 0 ? "" : "out_trade_no=" + number + "&total_amount=" + price + "&subject=" + subject;
    }

    /** The WeChat pay request the app hands to WeChat's SDK for pay way 1, else "". */
    static String wechatPay(int payWay, String number) {
        if (payWay != 1) {
            return "";
        }
        // Unlike a real WeChat Pay app request, appid and partnerid are empty here, and the
        // prepayid is made from the order number rather than obtained from WeChat. The sign is an
        // MD5 of the number, nonce and timestamp, not WeChat's signature over the sorted fields
        // with a merchant key.
        String nonce = Store.md5(number + System.nanoTime()).substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return Json.obj("appid", "", "partnerid", "", "prepayid", "wx" + number,
                "noncestr", nonce, "timestamp", timestamp, "sign", Store.md5(number + nonce + timestamp)).toString();
    }

    static String goodsUrl(Request req, String id) {
        return req.url("h5/goods/" + id + "?id=" + id + "&serviceAddress=" + req.baseUrl);
    }

    /** Goods of each type that has any, as {productTypeId, productTypeName, productTypePicture, list}. */
    List<JsonObject> goodsByType(Request req, int perType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("goodsTypes")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : store.where("goods", "typeId", Json.str(t, "id"))) {
                if (items.size() < perType) {
                    items.add(goods(req, g));
                }
            }
            if (!items.isEmpty()) {
                out.add(Json.obj(
                        "productTypeId", Json.str(t, "id"),
                        "productTypeName", Json.str(t, "name"),
                        "productTypePicture", req.url(Json.str(t, "picture")),
                        "list", Json.arr(items)));
            }
        }
        return out;
    }

    JsonObject room(Request req, JsonObject r) {
        return Json.obj(
                "roomId", Json.str(r, "id"),
                "roomName", Json.str(r, "name"),
                "acreage", Json.str(r, "acreage"),
                "appropriateNum", Json.integer(r, "appropriateNum", 2),
                "haswindow", Json.integer(r, "haswindow", 1),
                "breakfast", Json.bool(r, "breakfast"),
                "picture", req.url(Json.str(r, "picture")),
                "price", Json.num(r, "price"));
    }

    /** A hotel card; its price and room are those of its cheapest room. */
    JsonObject hotel(Request req, JsonObject h) {
        JsonObject cheapest = null;
        for (JsonObject r : Json.objects(Json.array(h, "rooms"))) {
            if (cheapest == null || Json.num(r, "price") < Json.num(cheapest, "price")) {
                cheapest = r;
            }
        }
        double price = cheapest == null ? 0 : Json.num(cheapest, "price");
        return Json.obj(
                "id", Json.str(h, "id"),
                "name", Json.str(h, "name"),
                "address", Json.str(h, "address"),
                "attributionAddress", Json.str(h, "attributionAddress"),
                "picture", req.url(Json.str(h, "picture")),
                "logo", req.url(Json.str(h, "picture")),
                "lat", Json.num(h, "lat"),
                "lng", Json.num(h, "lng"),
                "commentNum", Json.integer(h, "commentGrade", 0),
                "acreage", cheapest == null ? "" : Json.str(cheapest, "acreage"),
                "appropriateNum", cheapest == null ? 0 : Json.integer(cheapest, "appropriateNum", 2),
                "icon", req.url(Json.str(h, "icon", Json.str(h, "picture"))),
                "star", Json.integer(h, "star", 0),
                "commentGrade", Json.integer(h, "commentGrade", 0),
                "tags", Json.array(h, "tags"),
                "catepory", Json.array(h, "tags"),
                "price", price,
                "coinCardPriceInfo", coinCardPriceInfo(req, price),
                "room", cheapest == null ? null : room(req, cheapest));
    }

    JsonObject hotelComment(Request req, JsonObject c) {
        String id = Json.str(c, "id");
        JsonObject hotel = store.byId("hotels", Json.str(c, "hotelId"));
        return Json.obj(
                "id", id,
                "hotelId", Json.str(c, "hotelId"),
                "hotelName", Json.str(hotel, "name", ""),
                "name", Json.str(c, "userName"),
                "userPicture", req.url(Json.str(c, "userPicture")),
                "comment", Json.str(c, "comment"),
                "score", Json.num(c, "score"),
                "pictures", urls(req, Json.array(c, "pictures")),
                "likeNum", Json.integer(c, "likeNum", 0),
                "createDate", Json.str(c, "createDate"),
                "detailUrl", req.url("h5/hotelNote/" + id));
    }

    JsonObject sojourn(Request req, JsonObject s) {
        String id = Json.str(s, "id");
        double minPrice = Json.num(s, "minPrice");
        return Json.obj(
                "id", id,
                "name", Json.str(s, "name"),
                "cover", req.url(Json.str(s, "cover")),
                "description", Json.str(s, "description"),
                "minPrice", minPrice,
                "tags", Json.array(s, "tags"),
                "randomAvatars", urls(req, Json.array(s, "randomAvatars")),
                "virtualNumber", Json.integer(s, "virtualNumber", 0),
                "detailUrl", req.url("h5/sojourn/" + id),
                "coinCardPriceInfo", coinCardPriceInfo(req, minPrice));
    }

    JsonObject city(Request req, JsonObject c) {
        return Json.obj(
                "id", Json.str(c, "id"),
                "lineCityId", Json.str(c, "lineCityId", Json.str(c, "id")),
                "name", Json.str(c, "name"),
                "englishName", Json.str(c, "englishName"),
                "picture", req.url(Json.str(c, "picture")),
                "icon", req.url(Json.str(c, "icon")));
    }

    JsonObject travelLine(Request req, JsonObject t) {
        return Json.obj(
                "id", Json.str(t, "id"),
                "travelLineId", Json.str(t, "id"),
                "name", Json.str(t, "name"),
                "cover", req.url(Json.str(t, "cover")));
    }

    JsonObject project(Request req, JsonObject p) {
        String id = Json.str(p, "id");
        return Json.obj(
                "id", id,
                "name", Json.str(p, "name"),
                "picture", req.url(Json.str(p, "picture")),
                "contact", Json.str(p, "contact"),
                "url", req.url("h5/project/" + id));
    }

    private static JsonArray urls(Request req, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) {
            out.add(req.url(e.getAsString()));
        }
        return out;
    }
}
