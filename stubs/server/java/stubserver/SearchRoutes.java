// Stand-in for the app's backend: the routes for the older hotel search, hotel detail and booking screens.
// City areas for the location filter, the filter ranges, the older search-tab home pages (v1.3, v2,
// v2.1), travel lines and their city cards, sojourn membership cards, special-offer rooms by floor,
// the older hotel detail with its room list, the older room booking (v2.2/orderHotel) and the booking
// of a numbered special-offer room (v1/orderHotel; both an unpaid order in hotelOrders, see
// HotelRoutes) and a hotel's comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

final class SearchRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** The old screens send dates unpadded ("2027-3-5"). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private final Store store;
    private final Views views;

    SearchRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("area", Router.OPEN, this::areas);
        r.get("mallBusinessHotel/condition", Router.OPEN, this::filterRanges);
        r.get("common/v1.3/index", Router.OPEN, this::indexV13);
        r.get("common/v2/index", Router.OPEN, this::indexV2);
        r.get("common/v2.1/index", Router.OPEN, this::indexV2);
        r.get("travelLine", Router.OPEN, this::lines);
        r.get("travelLine/{id}", Router.OPEN, this::line);
        r.get("travelLine/{id}/cities", Router.OPEN, this::lineCities);
        r.get("travelLine/city/{lineCityId}/detail", Router.OPEN, this::lineCity);
        r.get("sojournCards", Router.OPEN, this::cards);
        r.get("sojournCards/{id}/detail", Router.OPEN, this::card);
        r.get("preferentialRooms", Router.OPEN, this::offers);
        r.get("mallBusinessHotel/{hotelId}/hresource/{hresourceId}", Router.OPEN, this::offer);
        r.get("hresource/{hresourceId}/rooms", Router.OPEN, this::offerRooms);
        r.post("v2.2/orderHotel", Router.LOGIN, this::book);
        r.post("v1/orderHotel", Router.LOGIN, this::bookOfferRoom);
        r.get("mallBusinessHotel/{hotelId}", Router.OPEN, this::hotel);
        r.get("v1/mallBusinessHotel/{hotelId}/hresources", Router.OPEN, this::hotelRooms);
        r.get("hotelComments", Router.OPEN, this::comments);
    }

    /** A hotel's comments, newest first, paged (read as HotelCommentsBean). */
    private Reply comments(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("hotelComments", "hotelId", req.param("hotelId", ""))) {
            out.add(views.hotelComment(req, c));
        }
        out.sort(java.util.Comparator.comparing((JsonObject c) -> Json.str(c, "createDate")).reversed());
        return Reply.page(req, out);
    }

    // ---- the older hotel detail (ChooseHotelDetailNewActivity) ----

    /**
     * Read as HotelDetailBean: the hotel, its pictures and notes, its introduction also as HTML
     * (introductionH5, which the detail screens hand WebActivity as a page), and whether the user
     * collected it (type 0).
     */
    private Reply hotel(Request req) {
        JsonObject h = store.byId("hotels", req.path("hotelId"));
        if (h == null) {
            return Reply.fail("酒店不存在");
        }
        JsonObject d = store.where("hotelDetails", "hotelId", Json.str(h, "id")).stream().findFirst().orElse(new JsonObject());
        JsonArray pictures = new JsonArray();
        for (String p : Json.strings(d, "pictures")) {
            pictures.add(req.url(p));
        }
        if (pictures.size() == 0) {
            pictures.add(req.url(Json.str(h, "picture")));
        }
        JsonObject notes = d.has("notes") ? d.getAsJsonObject("notes") : new JsonObject();
        List<JsonObject> noteList = new ArrayList<>();
        String[][] titles = {{"nightDate", "入住时间"}, {"leaveDate", "离店时间"}, {"refundType", "退订政策"}, {"deposit", "押金"}};
        for (String[] t : titles) {
            if (!Json.str(notes, t[0], "").isEmpty()) {
                noteList.add(Json.obj("title", t[1], "content", Json.str(notes, t[0])));
            }
        }
        boolean collect = false;
        for (JsonObject c : store.where("userCollects", "merchantId", Json.str(h, "id"))) {
            collect |= req.user != null && Json.str(req.user, "id").equals(Json.str(c, "userId"))
                    && Json.integer(c, "type", 0) == 0;
        }
        JsonObject card = views.hotel(req, h);
        JsonObject data = Json.obj(
                "id", Json.str(h, "id"),
                "name", Json.str(h, "name"),
                "address", Json.str(h, "address"),
                "lat", Json.num(h, "lat"),
                "lng", Json.num(h, "lng"),
                "price", Json.num(card, "price"),
                "logo", req.url(Json.str(h, "picture")),
                "comprehensive", (double) Json.integer(h, "commentGrade", 0),
                "introduction", introduction(h),
                "introductionH5", "<p>" + AssetRoutes.escape(introduction(h)) + "</p>",
                "commentNum", String.valueOf(store.where("hotelComments", "hotelId", Json.str(h, "id")).size()),
                "collect", collect,
                "mallBusinessHotelNotes", Json.arr(noteList));
        data.add("pictures", pictures);
        return Reply.ok(data);
    }

    /**
     * The hotel's room types within minPrice..maxPrice, for at least appropriateNum guests, of the
     * hotel's label and type and of one acreage when sent, by price (priceOrder asc/desc); a room
     * on special offer shows its offered price (read as HotelDetailBean.HouseDetail).
     */
    private Reply hotelRooms(Request req) {
        JsonObject h = store.byId("hotels", req.path("hotelId"));
        if (h == null) {
            return Reply.fail("酒店不存在");
        }
        String label = req.param("label", "");
        String typeId = req.param("roomTypeId", "");
        if (!label.isEmpty() && !Json.strings(h, "tags").contains(label)
                || !typeId.isEmpty() && !typeId.equals(Json.str(h, "typeId"))) {
            return Reply.ok(new JsonArray());
        }
        JsonObject type = store.byId("hotelTypes", Json.str(h, "typeId"));
        double min = Double.parseDouble(req.param("minPrice", "0"));
        double max = Double.parseDouble(req.param("maxPrice", String.valueOf(Double.MAX_VALUE)));
        int persons = req.intParam("appropriateNum", 0);
        String acreage = req.param("acreage", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Json.objects(Json.array(h, "rooms"))) {
            JsonObject offer = offerOf(Json.str(room, "id"));
            boolean preferential = offer != null && Json.str(offer, "hotelId").equals(Json.str(h, "id"));
            double price = preferential ? Json.num(offer, "preferentialPrice") : Json.num(room, "price");
            if (price < min || price > max || Json.integer(room, "appropriateNum", 2) < persons
                    || !acreage.isEmpty() && !acreage.equals(Json.str(room, "acreage"))) {
                continue;
            }
            List<JsonObject> facilities = new ArrayList<>();
            if (preferential) {
                for (String f : Json.strings(offer, "facilities")) {
                    facilities.add(Json.obj("name", f));
                }
            }
            facilities.add(Json.obj("name", Json.bool(room, "breakfast") ? "含早" : "不含早"));
            out.add(Json.obj(
                    "id", Json.str(room, "id"),
                    "name", Json.str(room, "name"),
                    "picture", req.url(Json.str(room, "picture")),
                    "preferential", preferential,
                    "roomTypeName", Json.str(type, "name", ""),
                    "acreage", Json.str(room, "acreage"),
                    "price", price,
                    "appropriateNum", Json.integer(room, "appropriateNum", 2),
                    "facilities", Json.arr(facilities)));
        }
        java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(r -> Json.num(r, "price"));
        out.sort("desc".equals(req.param("priceOrder", "")) ? byPrice.reversed() : byPrice);
        return Reply.ok(Json.arr(out));
    }

    // ---- search filters ----

    /** The areas of a city, by its name (read as HotCityBean). */
    private Reply areas(Request req) {
        JsonObject city = cityNamed(req.param("areaName", ""));
        if (city == null) {
            return Reply.fail("城市不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("areas", "cityId", Json.str(city, "id"))) {
            out.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "name")));
        }
        return Reply.ok(Json.arr(out));
    }

    /** Price and guest ranges of all rooms, or of one hotel's rooms when hotelId is sent (read as FilterMoreBean). */
    private Reply filterRanges(Request req) {
        String hotelId = req.param("hotelId", "");
        double min = Double.MAX_VALUE;
        double max = 0;
        int persons = 1;
        List<String> labels = new ArrayList<>();
        List<JsonObject> acreages = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            if (!hotelId.isEmpty() && !hotelId.equals(Json.str(h, "id"))) {
                continue;
            }
            for (String tag : Json.strings(h, "tags")) {
                if (!labels.contains(tag)) {
                    labels.add(tag);
                }
            }
            for (JsonObject room : Json.objects(Json.array(h, "rooms"))) {
                min = Math.min(min, Json.num(room, "price"));
                max = Math.max(max, Json.num(room, "price"));
                persons = Math.max(persons, Json.integer(room, "appropriateNum", 1));
                String acreage = Json.str(room, "acreage");
                acreages.add(Json.obj("name", acreage + "㎡", "value", acreage));
            }
        }
        if (max == 0) {
            return Reply.fail("酒店不存在");
        }
        List<JsonObject> labelList = new ArrayList<>();
        for (String l : labels) {
            labelList.add(Json.obj("id", l, "name", l));
        }
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : store.all("hotelTypes")) {
            types.add(Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name")));
        }
        return Reply.ok(Json.obj("minPrice", (int) Math.floor(min), "maxPrice", (int) Math.ceil(max), "personNum", persons,
                "mallLabels", Json.arr(labelList), "roomTypes", Json.arr(types), "acreages", Json.arr(acreages)));
    }

    // ---- the older search-tab home pages ----

    /** Read as SearchIndexNewBean: recommended hotels, special offers, recommended activities. */
    private Reply indexV13(Request req) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            if (Json.bool(h, "recommend")) {
                hotels.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name"),
                        "picture", req.url(Json.str(h, "picture")), "introduction", introduction(h)));
            }
        }
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : store.all("preferentialRooms")) {
            offers.add(offerCard(req, o));
        }
        JsonObject data = Json.obj("mallBusinessHotelDtos", Json.arr(hotels), "specialPriceRoom", Json.arr(offers),
                "mallHotelFeatures", new JsonArray());
        data.add("activities", Json.arr(recommendedActivities(req)));
        return Reply.ok(data);
    }

    /** Read as SearchCardBean (v2) and SojournExpBean (v2.1): the sojourn home page. */
    private Reply indexV2(Request req) {
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject b : store.where("banners", "position", "hotel")) {
            banner.add(Json.obj("picture", req.url(Json.str(b, "picture"))));
        }
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject c : store.all("cities")) {
            if (Json.bool(c, "hot")) {
                cities.add(views.city(req, c));
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        int position = 0;
        for (JsonObject t : store.all("travelLines")) {
            JsonObject line = views.travelLine(req, t);
            line.addProperty("position", position++);
            lines.add(line);
        }
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : store.all("hotels")) {
            if (Json.bool(h, "recommend")) {
                hotels.add(hotelCard(req, h));
            }
        }
        JsonObject data = Json.obj("banner", Json.arr(banner), "hotCities", Json.arr(cities), "travelLines", Json.arr(lines),
                "mallBusinessHotels", Json.arr(hotels));
        data.add("activities", Json.arr(recommendedActivities(req)));
        JsonObject card = null;
        for (JsonObject c : store.all("sojournCards")) {
            if (Json.bool(c, "index")) {
                card = Json.obj("sojournCardId", Json.str(c, "id"), "sojournCardIndexPic", req.url(Json.str(c, "picture")));
            }
        }
        data.add("sojournCardIndex", card);
        return Reply.ok(data);
    }

    // ---- travel lines and their cities ----

    /** Read as LineBean, paged. */
    private Reply lines(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("travelLines")) {
            out.add(views.travelLine(req, t));
        }
        return Reply.page(req, out);
    }

    /** Read as TravelDetailBean. */
    private Reply line(Request req) {
        JsonObject t = store.byId("travelLines", req.path("id"));
        JsonObject d = lineDetail(req.path("id"));
        if (t == null || d == null) {
            return Reply.fail("线路不存在");
        }
        return Reply.ok(Json.obj("name", Json.str(t, "name"), "content", Json.str(d, "content"),
                "picture", req.url(Json.str(d, "picture"))));
    }

    /** The line's cities in travel order (read as TravelCitiesBean). */
    private Reply lineCities(Request req) {
        JsonObject d = lineDetail(req.path("id"));
        if (d == null) {
            return Reply.fail("线路不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (String cityId : Json.strings(d, "cityIds")) {
            JsonObject c = store.byId("cities", cityId);
            if (c != null) {
                out.add(views.city(req, c));
            }
        }
        return Reply.ok(Json.arr(out));
    }

    /** A line city's card: its text and pictures, the activities leaving from it and its hotels (read as CityDetailBean). */
    private Reply lineCity(Request req) {
        JsonObject city = store.where("cities", "lineCityId", req.path("lineCityId")).stream().findFirst().orElse(null);
        if (city == null) {
            return Reply.fail("城市不存在");
        }
        String cityId = Json.str(city, "id");
        JsonObject d = store.where("lineCityDetails", "cityId", cityId).stream().findFirst().orElse(new JsonObject());
        JsonArray pictures = new JsonArray();
        for (String p : Json.strings(d, "pictures")) {
            pictures.add(req.url(p));
        }
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject a : store.where("activities", "departPlace", Json.str(city, "name"))) {
            activities.add(views.activity(req, a));
        }
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : store.where("hotels", "cityId", cityId)) {
            hotels.add(hotelCard(req, h));
        }
        JsonObject data = Json.obj("name", Json.str(city, "name"), "englishName", Json.str(city, "englishName"),
                "content", Json.str(d, "content"), "activities", Json.arr(activities), "mallBusinessHotels", Json.arr(hotels));
        data.add("picture", pictures);
        return Reply.ok(data);
    }

    // ---- membership cards ----

    /** Read as TravelMembershipCardListBean. */
    private Reply cards(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("sojournCards")) {
            JsonObject card = cardView(req, c);
            card.addProperty("sojournCardId", Json.str(c, "id"));
            out.add(card);
        }
        return Reply.ok(Json.arr(out));
    }

    /** Read as TravelMembershipCardDetailBean. */
    private Reply card(Request req) {
        JsonObject c = store.byId("sojournCards", req.path("id"));
        if (c == null) {
            return Reply.fail("旅居卡不存在");
        }
        JsonObject card = cardView(req, c);
        card.addProperty("contact", Json.str(c, "contact"));
        card.addProperty("detailUrl", req.url("h5/sojournCard/" + Json.str(c, "id")));
        return Reply.ok(card);
    }

    private JsonObject cardView(Request req, JsonObject c) {
        return Json.obj("name", Json.str(c, "name"), "price", Json.str(c, "price"), "type", Json.str(c, "type"),
                "theme", Json.str(c, "theme"), "introduction", Json.str(c, "introduction"),
                "picture", req.url(Json.str(c, "picture")));
    }

    // ---- special-offer rooms ----

    /** Read as SpecialRoomsBean and SearchIndexBean.specialPriceRoom, paged. */
    private Reply offers(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all("preferentialRooms")) {
            out.add(offerCard(req, o));
        }
        return Reply.page(req, out);
    }

    private JsonObject offerCard(Request req, JsonObject o) {
        JsonObject hotel = store.byId("hotels", Json.str(o, "hotelId"));
        JsonObject room = roomOf(hotel, Json.str(o, "hresourceId"));
        return Json.obj(
                "hotelId", Json.str(o, "hotelId"),
                "hresourceId", Json.str(o, "hresourceId"),
                "hotelHresourceId", Json.str(o, "hresourceId"),
                "hotelName", Json.str(hotel, "name"),
                "hresourceName", Json.str(room, "name"),
                "picture", req.url(Json.str(room, "picture")),
                "preferentialPrice", Json.num(o, "preferentialPrice"),
                "counterPrice", Json.num(room, "price"));
    }

    /** The offered room type (read as SpecialHotelDetailBean). */
    private Reply offer(Request req) {
        JsonObject o = offerOf(req.path("hresourceId"));
        if (o == null || !Json.str(o, "hotelId").equals(req.path("hotelId"))) {
            return Reply.fail("特惠房不存在");
        }
        JsonObject room = roomOf(store.byId("hotels", Json.str(o, "hotelId")), Json.str(o, "hresourceId"));
        JsonArray images = new JsonArray();
        for (String p : Json.strings(o, "pictures")) {
            images.add(req.url(p));
        }
        List<JsonObject> facilities = new ArrayList<>();
        for (String f : Json.strings(o, "facilities")) {
            facilities.add(Json.obj("name", f));
        }
        JsonObject data = Json.obj(
                "id", Json.str(o, "hresourceId"),
                "name", Json.str(room, "name"),
                "price", Json.num(o, "preferentialPrice"),
                "counterPrice", String.valueOf(Json.num(room, "price")),
                "roomTypeName", Json.str(o, "roomTypeName"),
                "bedNum", Json.str(o, "bedNum"),
                "acreage", Json.str(room, "acreage"),
                "appropriateNum", Json.integer(room, "appropriateNum", 2),
                "floor", Json.integer(o, "floor", 1),
                "facilities", Json.arr(facilities),
                "labelArr", Json.array(o, "labels"));
        data.add("imageArr", images);
        return Reply.ok(data);
    }

    /**
     * The offered room type's rooms by floor, within minFloor..maxFloor when sent; a room booked for
     * a night of the dates sent is type 1, hidden by the app (read as SpecialHotelAllroom).
     */
    private Reply offerRooms(Request req) {
        JsonObject o = offerOf(req.path("hresourceId"));
        if (o == null) {
            return Reply.fail("特惠房不存在");
        }
        int minFloor = req.intParam("minFloor", Integer.MIN_VALUE);
        int maxFloor = req.intParam("maxFloor", Integer.MAX_VALUE);
        LocalDate start = null;
        LocalDate end = null;
        try {
            start = LocalDate.parse(req.param("startDate", ""), DAY);
            end = LocalDate.parse(req.param("endDate", ""), DAY);
        } catch (DateTimeParseException e) {
            start = null;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Json.objects(Json.array(o, "floors"))) {
            int floor = Json.integer(f, "floor", 1);
            if (floor < minFloor || floor > maxFloor) {
                continue;
            }
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : Json.objects(Json.array(f, "rooms"))) {
                boolean held = start != null && taken(Json.str(room, "id"), start, end);
                rooms.add(Json.obj("id", Json.str(room, "id"), "name", Json.str(room, "name"), "type", held ? 1 : 0));
            }
            out.add(Json.obj("floor", String.valueOf(floor), "specialRoom", Json.str(f, "specialRoom"), "rooms", Json.arr(rooms)));
        }
        return Reply.ok(Json.arr(out));
    }

    // ---- booking ----

    /**
     * The older booking form: rooms, nights, guests (the user's travellers), contact. The price the
     * app sends must be the room's price for the nights and rooms. api_data is the new order's id.
     */
    private Reply book(Request req) {
        String roomId = req.param("hotelHresourceId", "");
        JsonObject hotel = null;
        JsonObject room = null;
        for (JsonObject h : store.all("hotels")) {
            if (roomOf(h, roomId) != null) {
                hotel = h;
                room = roomOf(h, roomId);
            }
        }
        if (room == null) {
            return Reply.fail("房型不存在");
        }
        return placeOrder(req, hotel, room, Json.num(room, "price"), "");
    }

    /**
     * A numbered room of a special offer (NewEditOrderActivity): the offered room type of the hotel,
     * its room free for the dates, priced at the offered price. api_data is the new order's id.
     */
    private Reply bookOfferRoom(Request req) {
        JsonObject o = offerOf(req.param("hotelHresourceId", ""));
        if (o == null || !Json.str(o, "hotelId").equals(req.param("businessHotelId", ""))) {
            return Reply.fail("特惠房不存在");
        }
        String numbered = req.param("hresourceRoomId", "");
        boolean known = false;
        for (JsonObject f : Json.objects(Json.array(o, "floors"))) {
            for (JsonObject room : Json.objects(Json.array(f, "rooms"))) {
                known |= Json.str(room, "id").equals(numbered);
            }
        }
        if (!known) {
            return Reply.fail("房间不存在");
        }
        JsonObject hotel = store.byId("hotels", Json.str(o, "hotelId"));
        return placeOrder(req, hotel, roomOf(hotel, Json.str(o, "hresourceId")), Json.num(o, "preferentialPrice"), numbered);
    }

    /**
     * The checks both booking forms rest on (rooms in stock, bookable dates, the numbered room free
     * for them, the user's own guests, contact, the price for the nights and rooms), then an unpaid
     * order in hotelOrders.
     */
    private Reply placeOrder(Request req, JsonObject hotel, JsonObject room, double nightly, String numbered) {
        String userId = Json.str(req.user, "id");
        String roomId = Json.str(room, "id");
        int roomCount = req.intParam("roomCount", 0);
        if (roomCount < 1) {
            return Reply.fail("请至少预订一间房");
        }
        if (roomCount > Json.integer(room, "stock", 0)) {
            return Reply.fail("房间数量不足");
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(req.param("startDate", ""), DAY);
            end = LocalDate.parse(req.param("endDate", ""), DAY);
        } catch (DateTimeParseException e) {
            return Reply.fail("请选择入住和离店日期");
        }
        if (start.isBefore(LocalDate.now()) || !end.isAfter(start)) {
            return Reply.fail("入住日期不在可预订范围内");
        }
        if (!numbered.isEmpty() && taken(numbered, start, end)) {
            return Reply.fail("该房间在所选日期已被预订");
        }
        JsonArray tourists = new JsonArray();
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
        if (tourists.size() == 0) {
            return Reply.fail("请选择入住人");
        }
        String contact = req.param("contact", "").trim();
        String phone = req.param("phone", "").trim();
        if (contact.isEmpty()) {
            return Reply.fail("请填写联系人姓名");
        }
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的联系电话");
        }
        double total = Json.round2(nightly * ChronoUnit.DAYS.between(start, end) * roomCount);
        String sent = req.param("price", "");
        try {
            if (Math.abs(Double.parseDouble(sent) - total) > 0.005) {
                return Reply.fail("价格已变动，请重新下单");
            }
        } catch (NumberFormatException e) {
            return Reply.fail("价格已变动，请重新下单");
        }
        Date now = new Date();
        JsonObject order = store.add("hotelOrders", "ho", Json.obj(
                "orderNumber", "H" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (store.all("hotelOrders").size() + 1),
                "userId", userId,
                "hotelId", Json.str(hotel, "id"),
                "roomId", roomId,
                "hresourceRoomId", numbered,
                "roomCount", roomCount,
                "startDate", start.toString(),
                "endDate", end.toString(),
                "totalPrice", total,
                "couponPrice", 0,
                "cardFreePrice", 0,
                "paymentPrice", total,
                "payWay", 1,
                "coinCardId", "",
                "userCouponId", "",
                "contact", contact,
                "phone", phone,
                "remark", req.param("remark", ""),
                "tourists", tourists,
                "status", 0,
                "backOrderStatus", 0,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        return Reply.ok(Json.of(Json.str(order, "id")));
    }

    // ---- helpers ----

    /** Whether an order not cancelled (-1) or refunded (5) holds the numbered room on a night of start..end. */
    private boolean taken(String numbered, LocalDate start, LocalDate end) {
        for (JsonObject order : store.where("hotelOrders", "hresourceRoomId", numbered)) {
            int status = Json.integer(order, "status", 0);
            if (status >= 0 && status != 5 && LocalDate.parse(Json.str(order, "startDate")).isBefore(end)
                    && LocalDate.parse(Json.str(order, "endDate")).isAfter(start)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject cityNamed(String name) {
        return store.where("cities", "name", name).stream().findFirst().orElse(null);
    }

    private JsonObject lineDetail(String travelLineId) {
        return store.where("lineDetails", "travelLineId", travelLineId).stream().findFirst().orElse(null);
    }

    private JsonObject offerOf(String hresourceId) {
        return store.where("preferentialRooms", "hresourceId", hresourceId).stream().findFirst().orElse(null);
    }

    private static JsonObject roomOf(JsonObject hotel, String roomId) {
        if (hotel == null) {
            return null;
        }
        for (JsonObject r : Json.objects(Json.array(hotel, "rooms"))) {
            if (Json.str(r, "id").equals(roomId)) {
                return r;
            }
        }
        return null;
    }

    private String introduction(JsonObject h) {
        return store.where("hotelDetails", "hotelId", Json.str(h, "id")).stream().findFirst()
                .map(d -> Json.str(d, "introduction")).orElse(Json.str(h, "address"));
    }

    /** A hotel card with the introduction and logo the old home pages show. */
    private JsonObject hotelCard(Request req, JsonObject h) {
        JsonObject card = views.hotel(req, h);
        card.addProperty("introduction", introduction(h));
        card.addProperty("logo", req.url(Json.str(h, "picture")));
        card.addProperty("commentCount", String.valueOf(store.where("hotelComments", "hotelId", Json.str(h, "id")).size()));
        return card;
    }

    private List<JsonObject> recommendedActivities(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            if (Json.bool(a, "recommend")) {
                out.add(views.activity(req, a));
            }
        }
        return out;
    }
}
