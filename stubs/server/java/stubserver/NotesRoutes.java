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
